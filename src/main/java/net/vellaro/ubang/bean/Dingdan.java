/*
 * Plain order record with private fields reached only through getters and setters. It holds the
 * two parties as Member objects, their numeric ids, location ids, content, payment, completion and
 * two-way comment data. No method computes or checks anything: each getter returns its field and
 * each setter overwrites it. Flags mix types, since haspay and status are ints while hasover and
 * the has-comment flags are strings.
 */
package net.vellaro.ubang.bean;

public class Dingdan {
    /**
     * Member objects for the two sides of the order; they are independent of frommemberid and
     * tomemberid and are not cross-checked.
     */
    private Member fadanren;
    private Member jiedanren;
    private String publishtime;
    private String content;
    /**
     * Money, time length and personnumber are strings, so callers must parse them before doing
     * arithmetic and handle null or malformed text.
     */
    private String money;
    private String timelength;
    private String serviceaddress;
    private String sex;
    /**
     * Primitive int fields default to 0 when never set, so 0 cannot be told apart from an absent
     * value; the String fields default to null instead.
     */
    private int id;
    private String img;
    private String range;
    /**
     * Status is a bare int with no constants or checks here; its meaning comes only from whoever
     * sets it.
     */
    private int status;
    private String paytime;
    private String commenttimefromperson;
    private String personnumber;
    private String qiangdantime;
    private String commentstartoperson;
    private String ordernumber;
    /**
     * Unlike AssessRecordBean, which stores member ids as strings, this class stores them as ints,
     * so comparing ids across the two needs a conversion.
     */
    private int tomemberid;
    private String hascommenttoperson;
    private String commentstarfromperson;
    private String commenttimetoperson;

    private String commentcontentfromperson;
    /**
     * hasover is a string while haspay below is an int, so completion and payment flags need
     * different comparisons.
     */
    private String hasover;
    private int districtid;
    private int haspay;
    private String commentcontenttoperson;
    private String hascommentfromperson;
    private int frommemberid;
    private int cityid;

    /**
     * Accessors do no validation: setId accepts any int, including zero or negative values.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public int getFrommemberid() {
        return frommemberid;
    }

    public void setFrommemberid(int frommemberid) {
        this.frommemberid = frommemberid;
    }

    public int getTomemberid() {
        return tomemberid;
    }

    public void setTomemberid(int tomemberid) {
        this.tomemberid = tomemberid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getDistrictid() {
        return districtid;
    }

    public void setDistrictid(int districtid) {
        this.districtid = districtid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTimelength() {
        return timelength;
    }

    public void setTimelength(String timelength) {
        this.timelength = timelength;
    }

    public String getServiceaddress() {
        return serviceaddress;
    }

    public void setServiceaddress(String serviceaddress) {
        this.serviceaddress = serviceaddress;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }


    /**
     * paytime is a string like the other time fields, and its format is not checked here.
     */
    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    /**
     * getHaspay returns 0 both for an order marked unpaid and for one whose payment flag was never
     * set.
     */
    public int getHaspay() {
        return haspay;
    }

    public void setHaspay(int haspay) {
        this.haspay = haspay;
    }

    /**
     * getHasover returns null, not an empty string, when the flag was never set, so compare with
     * the literal on the left.
     */
    public String getHasover() {
        return hasover;
    }

    public void setHasover(String hasover) {
        this.hasover = hasover;
    }

    public String getHascommenttoperson() {
        return hascommenttoperson;
    }

    public void setHascommenttoperson(String hascommenttoperson) {
        this.hascommenttoperson = hascommenttoperson;
    }

    public String getCommenttimetoperson() {
        return commenttimetoperson;
    }

    public void setCommenttimetoperson(String commenttimetoperson) {
        this.commenttimetoperson = commenttimetoperson;
    }

    public String getCommentstartoperson() {
        return commentstartoperson;
    }

    public void setCommentstartoperson(String commentstartoperson) {
        this.commentstartoperson = commentstartoperson;
    }

    public String getCommentcontenttoperson() {
        return commentcontenttoperson;
    }

    public void setCommentcontenttoperson(String commentcontenttoperson) {
        this.commentcontenttoperson = commentcontenttoperson;
    }

    public String getHascommentfromperson() {
        return hascommentfromperson;
    }

    public void setHascommentfromperson(String hascommentfromperson) {
        this.hascommentfromperson = hascommentfromperson;
    }

    public String getCommenttimefromperson() {
        return commenttimefromperson;
    }

    public void setCommenttimefromperson(String commenttimefromperson) {
        this.commenttimefromperson = commenttimefromperson;
    }

    public String getCommentstarfromperson() {
        return commentstarfromperson;
    }

    public void setCommentstarfromperson(String commentstarfromperson) {
        this.commentstarfromperson = commentstarfromperson;
    }

    public String getCommentcontentfromperson() {
        return commentcontentfromperson;
    }

    public void setCommentcontentfromperson(String commentcontentfromperson) {
        this.commentcontentfromperson = commentcontentfromperson;
    }

    /**
     * getStatus has the same zero default as haspay, so an unset status reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPersonnumber() {
        return personnumber;
    }

    public void setPersonnumber(String personnumber) {
        this.personnumber = personnumber;
    }

    public String getQiangdantime() {
        return qiangdantime;
    }

    public void setQiangdantime(String qiangdantime) {
        this.qiangdantime = qiangdantime;
    }

    /**
     * getFadanren and getJiedanren return the stored Member reference itself, so changes made
     * through it affect this order.
     */
    public Member getFadanren() {
        return fadanren;
    }

    public void setFadanren(Member fadanren) {
        this.fadanren = fadanren;
    }

    public Member getJiedanren() {
        return jiedanren;
    }

    public void setJiedanren(Member jiedanren) {
        this.jiedanren = jiedanren;
    }
}
