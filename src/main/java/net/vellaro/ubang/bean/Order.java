/*
 * Models one service order as a serializable data holder, with plain getters and setters over
 * fields describing the order, both parties and their mutual comments. getOrderRealStatus combines
 * the raw status with the payment, confirmation, cancellation and comment flags into one display
 * code from the ORDER_ constants. It first calls getOrderType, which compares the order's
 * publisher id with the signed-in account from UserManager, so the result depends on who is
 * viewing. A few getters reshape values: id comes back as a string, and an empty or "0" sex is
 * reported as "1".
 */
package net.vellaro.ubang.bean;

import android.text.TextUtils;

import java.io.Serializable;

import net.vellaro.ubang.config.UserManager;

/**
 * Default serialization also writes the three Member fields, so a non-null Member that is not
 * Serializable makes writing fail with NotSerializableException.
 */
public class Order implements Serializable {

	/* 为可以进行序列化  */
	private static final long serialVersionUID = -7060210544600464481L;


	private long id;
	private String commentcontentfromperson;
	private int hascommentfromperson; // 0代表未评论，1代表已评论

	private String commentstartoperson; // 评论对方的分数
	private String commentcontenttoperson; // 对对方的评论
	/**
	 * Read by getOrderRealStatus when the viewer is the publisher (getOrderType 1); a value of 1
	 * there yields ORDER_COMPLETE.
	 */
	private int hascommenttoperson;
	private String commentstarfromperson; // 对方评论给你的分数

	private String time;
	private String gettime;
	private Member member;
	private String ordernumber;
	/**
	 * Kept as a boxed Long, but getFrommemberid returns long, so reading it before a non-null
	 * value is set throws NullPointerException; getOrderType depends on that getter.
	 */
	private Long frommemberid;
	private String content;
	private String money;
	private String timelength;
	private String serviceaddress;
	private String sex;
	private String range;
	private String img;
	private String publishtime;
	private String personnumber;
	private String djs;
	private String qiangdantime;
	/**
	 * Raw status; getOrderRealStatus only acts on 1, 2 and 3 and maps every other value to
	 * ORDER_NO_CANCEL.
	 */
	private int status;
	private Member jiedanren;
	private String distance;
	private float star;
	/**
	 * Read only when status is 3 and haspay is 1: 1 leads to ORDER_COMFPAY or ORDER_COMPLETE, 0 to
	 * ORDER_PAYED, and any other value to ORDER_NO_CANCEL.
	 */
	private int hasconfpay;

	private String imageUrls;
	private String submittime;
	private short hasCommentToSubscriber;

	private double latEmployee;
	private double lngEmployee;
	private String fromMemberAskCancelTime;
	private int afterpaycancel;
	private String tomemberAskCancelTime;
	private int tomemberAskCancel;
	private int fromMemberAllowCancel;
	private int toMemberAllowCancel;
	/**
	 * In getOrderRealStatus, a value of 0 gives ORDER_SENDED under status 1 and ORDER_NO_CANCEL
	 * under status 2.
	 */
	private long tomemberid;
	private String robtime;
	private long vipID;
	private int fromMemberAskCancel;
	/**
	 * Under status 3, 0 gives ORDER_RECEVIED and 1 goes on to the hasconfpay check; under status
	 * 2, 1 gives ORDER_DISPUTE_CANCEL.
	 */
	private int haspay;
	private short hasCommentToPublisher;
	/**
	 * Every new instance starts at true; only setIsOpen changes it.
	 */
	private boolean IsOpen = true;
	private String countdown;
	private Member fadanren;
	private int ask_money_times;
	private double lat;
	private double lng;
	/**
	 * Checked under status 2 only after haspay is not 1; a value of 1 gives ORDER_CUSTOMER_CANCEL.
	 */
	private int tomembercancel;

	/**
	 * 待抢单
	 */
	public static final int ORDER_SENDED = 1;
	/**
	 * 待开始
	 */
	public static final int ORDER_RECEVIED = 2;
	/**
	 * 新的支付，雇员未确认
	 */
	public static final int ORDER_PAYED = 3;

	/**
	 * 交易完成
	 */
	public static final int ORDER_COMFPAY = 4;
	/**
	 * Returned instead of ORDER_COMFPAY once the viewer's own comment flag is 1.
	 */
	public static final int ORDER_COMPLETE = 5;

	/**
	 * Codes 100 to 103 are produced only by getOrderRealStatus; the class never compares status
	 * against them.
	 */
	public static final int  ORDER_NO_CANCEL = 100;
	public static final int  ORDER_PAY_OVERTIME = 101;
	public static final int  ORDER_DISPUTE_CANCEL = 102;
	public static final int  ORDER_CUSTOMER_CANCEL = 103;

	public Order() {
		super();
	}

	/**
	 * Branches on status first, then on the flags; any unmatched path, such as status 1 with a
	 * nonzero tomemberid, ends at ORDER_NO_CANCEL. Example: status 3, haspay 1, hasconfpay 1,
	 * viewer is the publisher and hascommenttoperson 0 gives ORDER_COMFPAY (4). getOrderType runs
	 * before the branching even when its result is unused, so UserManager's account is read on
	 * every call.
	 */
	public int getOrderRealStatus(){
		int type = getOrderType();
		if(status == ORDER_SENDED){
			if(tomemberid == 0){
				return ORDER_SENDED;
			}
		}else if(status == ORDER_PAYED){
			if(haspay == 0){
				return ORDER_RECEVIED;
			}else if(haspay ==1){
				if(hasconfpay==1){
					// The publisher's completion depends on hascommenttoperson, the other party's
					// on hascommentfromperson.
					if(type == 1){
						if(hascommenttoperson == 1){
							return ORDER_COMPLETE;
						}else{
							return ORDER_COMFPAY;
						}
					}else{
						if(hascommentfromperson == 1){
							return ORDER_COMPLETE;
						}else{
							return ORDER_COMFPAY;
						}
					}
				}else if(hasconfpay == 0){
					return ORDER_PAYED;
				}
			}
		}else if(status == ORDER_RECEVIED) {
			// Status 2 with a tomemberid of 0 counts as unclaimed; otherwise the cause is chosen
			// in this order: paid, then tomembercancel set, then payment timeout.
			if (tomemberid == 0) {
				//超时,待接单
				return ORDER_NO_CANCEL;
			} else {
				if (haspay == 1) {
					//争议单
					return ORDER_DISPUTE_CANCEL;
				}else if (tomembercancel == 1) {
					//服务者取消
					return ORDER_CUSTOMER_CANCEL;
				}else{
					//支付超时
					return ORDER_PAY_OVERTIME;
				}
			}
		}
		return ORDER_NO_CANCEL;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public short getHasCommentToPublisher() {
		return hasCommentToPublisher;
	}

	public void setHasCommentToPublisher(short hasCommentToPublisher) {
		this.hasCommentToPublisher = hasCommentToPublisher;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(String imageUrls) {
		this.imageUrls = imageUrls;
	}

	/**
	 * Boxes the short field into a Short; the setter unboxes its argument, so passing null to
	 * setHasCommentToSubscriber throws NullPointerException.
	 */
	public Short getHasCommentToSubscriber() {
		return hasCommentToSubscriber;
	}

	public void setHasCommentToSubscriber(Short hasCommentToSubscriber) {
		this.hasCommentToSubscriber = hasCommentToSubscriber;
	}

	/**
	 * Returns 1 when the decimal string of frommemberid equals the current account's id by
	 * String.equals, else 2; e.g. frommemberid 42 matches an account id of "42" but not "042".
	 */
	public int getOrderType(){
		IdoAccount account = UserManager.getInstance().getMyAccount();
		String id = getFrommemberid()+"";
		if(id.equals(account.id)){//1发单人
			return 1;
		}else{
			return 2;
		}
	}

	public double getLatEmployee() {
		return latEmployee;
	}

	public void setLatEmployee(double latEmployee) {
		this.latEmployee = latEmployee;
	}

	public double getLngEmployee() {
		return lngEmployee;
	}

	public void setLngEmployee(double lngEmployee) {
		this.lngEmployee = lngEmployee;
	}

	public String getFromMemberAskCancelTime() {
		return fromMemberAskCancelTime;
	}

	public void setFromMemberAskCancelTime(String fromMemberAskCancelTime) {
		this.fromMemberAskCancelTime = fromMemberAskCancelTime;
	}

	public String getTomemberAskCancelTime() {
		return tomemberAskCancelTime;
	}

	public void setTomemberAskCancelTime(String tomemberAskCancelTime) {
		this.tomemberAskCancelTime = tomemberAskCancelTime;
	}

	public int getAfterpaycancel() {
		return afterpaycancel;
	}

	public void setAfterpaycancel(int afterpaycancel) {
		this.afterpaycancel = afterpaycancel;
	}

	public Member getJiedanren() {
		return jiedanren;
	}

	public void setJiedanren(Member jiedanren) {
		this.jiedanren = jiedanren;
	}

	public boolean isIsOpen() {
		return IsOpen;
	}

	public void setIsOpen(boolean isOpen) {
		IsOpen = isOpen;
	}

	public Member getFadanren() {
		return fadanren;
	}

	public void setFadanren(Member fadanren) {
		this.fadanren = fadanren;
	}

	/**
	 * Both getId and getOrderid return the long id as a decimal string, so an unset id reads as
	 * "0".
	 */
	public String getId() {
		return id + "";
	}
	public String getOrderid() {
		return id + "";
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getVipID() {
		return vipID;
	}
	public void setVipID(long vipID) {
		this.vipID = vipID;
	}

	public long getTomemberid() {
		return tomemberid;
	}
	public void setTomemberid(long tomemberid) {
		this.tomemberid = tomemberid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getGettime() {
		return gettime;
	}
	public void setGettime(String gettime) {
		this.gettime = gettime;
	}
	public Member getMember() {
		return member;
	}
	public void setMember(Member member) {
		this.member = member;
	}
	public String getOrdernumber() {
		return ordernumber;
	}
	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}
	public long getFrommemberid() {
		return frommemberid;
	}
	public void setFrommemberid(Long frommemberid) {
		this.frommemberid = frommemberid;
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
		// TextUtils.isEmpty covers both null and "", so null, "" and "0" all read as "1"; a stored
		// "2" is returned unchanged. toString prints the raw field instead.
		if("0".equals(sex) || TextUtils.isEmpty(sex)){
			return "1";
		}else{
			return sex;
		}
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
	public String getPersonnumber() {
		return personnumber;
	}
	public void setPersonnumber(String personnumber) {
		this.personnumber = personnumber;
	}
	public String getDjs() {
		return djs;
	}
	public void setDjs(String djs) {
		this.djs = djs;
	}
	public String getQiangdantime() {
		return qiangdantime;
	}
	public void setQiangdantime(String qiangdantime) {
		this.qiangdantime = qiangdantime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public int getHaspay() {
		return haspay;
	}

	public void setHaspay(int haspay) {
		this.haspay = haspay;
	}

	public int getHasconfpay() {
		return hasconfpay;
	}

	public void setHasconfpay(int hasconfpay) {
		this.hasconfpay = hasconfpay;
	}

	public int getFromMemberAskCancel() {
		return fromMemberAskCancel;
	}

	public void setFromMemberAskCancel(int fromMemberAskCancel) {
		this.fromMemberAskCancel = fromMemberAskCancel;
	}

	public int getToMemberAllowCancel() {
		return toMemberAllowCancel;
	}

	public void setToMemberAllowCancel(int toMemberAllowCancel) {
		this.toMemberAllowCancel = toMemberAllowCancel;
	}

	public int getTomembercancel() {
		return tomembercancel;
	}

	public void setTomembercancel(int tomembercancel) {
		this.tomembercancel = tomembercancel;
	}

	public int getTomemberAskCancel() {
		return tomemberAskCancel;
	}

	public void setTomemberAskCancel(int tomemberAskCancel) {
		this.tomemberAskCancel = tomemberAskCancel;
	}

	public int getFromMemberAllowCancel() {
		return fromMemberAllowCancel;
	}

	public void setFromMemberAllowCancel(int fromMemberAllowCancel) {
		this.fromMemberAllowCancel = fromMemberAllowCancel;
	}

	public int getHascommenttoperson() {
		return hascommenttoperson;
	}
	public void setHascommenttoperson(int hascommenttoperson) {
		this.hascommenttoperson = hascommenttoperson;
	}
	public String getCommentcontenttoperson() {
		return commentcontenttoperson;
	}
	public void setCommentcontenttoperson(String commentcontenttoperson) {
		this.commentcontenttoperson = commentcontenttoperson;
	}


	public int getHascommentfromperson() {
		return hascommentfromperson;
	}
	public void setHascommentfromperson(int hascommentfromperson) {
		this.hascommentfromperson = hascommentfromperson;
	}
	public String getCommentcontentfromperson() {
		return commentcontentfromperson;
	}
	public void setCommentcontentfromperson(String commentcontentfromperson) {
		this.commentcontentfromperson = commentcontentfromperson;
	}
	public String getCommentstartoperson() {
		return commentstartoperson;
	}
	public void setCommentstartoperson(String commentstartoperson) {
		this.commentstartoperson = commentstartoperson;
	}
	public String getCommentstarfromperson() {
		return commentstarfromperson;
	}
	public void setCommentstarfromperson(String commentstarfromperson) {
		this.commentstarfromperson = commentstarfromperson;
	}
	public String getCountdown() {
		return countdown;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}
	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}
	public String getSubmittime() {
		return submittime;
	}
	public String getRobtime() {
		return robtime;
	}
	public void setRobtime(String robtime) {
		this.robtime = robtime;
	}
	public int getAsk_money_times() {
		return ask_money_times;
	}
	public void setAsk_money_times(int ask_money_times) {
		this.ask_money_times = ask_money_times;
	}
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}


	@Override
	public String toString() {
		// Lists only a subset of the fields, leaving out comment, cancellation, location and
		// payment-confirmation state.
		return "Order [id=" + id + ",, tomemberid=" + tomemberid + ", time=" + time
				+ ", gettime=" + gettime + ", jiedanren=" + jiedanren
				+ ", ordernumber=" + ordernumber + ", frommemberid=" + frommemberid
				+ ", content=" + content + ", money=" + money + ", timelength="
				+ timelength + ", serviceaddress=" + serviceaddress + ", sex="
				+ sex + ", range=" + range + ", img=" + img + ", publishtime="
				+ publishtime + ", personnumber=" + personnumber + ", djs=" + djs
				+ ", qiangdantime=" + qiangdantime + ", status=" + status
				+ ", haspay=" + haspay + ", IsOpen=" + IsOpen + ", countdown="
				+ countdown + ", fadanren=" + fadanren + "]";
	}


}
