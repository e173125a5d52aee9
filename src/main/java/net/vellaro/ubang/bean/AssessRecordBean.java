/*
 * Holds one two-way rating record. For each direction, from-person and to-person, it keeps the
 * comment text, star value and time, all as strings, plus the two member ids and two Member
 * objects. Fields are public and also exposed through plain getters and setters, so both access
 * paths read and write the same value.
 */
package net.vellaro.ubang.bean;

public class AssessRecordBean {

    public String commentcontentfromperson;
    public String commentcontenttoperson;
    /**
     * Star ratings are kept as strings, not numbers, so anything needing arithmetic or comparison
     * must parse them first and handle null or non-numeric text.
     */
    public String commentstarfromperson;
    public String commentstartoperson;
    public String commenttimefromperson;
    public String commenttimetoperson;
    public String frommemberid;
    /**
     * These two Member objects are separate from the string ids; nothing here keeps them
     * consistent with frommemberid or tomemberid.
     */
    public Member huobaomes;
    public Member guzhumes;
    public String tomemberid;

    /**
     * Accessors do no conversion or validation: a setter accepts null, and a getter returns
     * whatever was last assigned, directly or through the public field.
     */
    public String getTomemberid() {
        return tomemberid;
    }

    public void setTomemberid(String tomemberid) {
        this.tomemberid = tomemberid;
    }

    public String getFrommemberid() {
        return frommemberid;
    }

    public void setFrommemberid(String frommemberid) {
        this.frommemberid = frommemberid;
    }

    public String getCommenttimefromperson() {
        return commenttimefromperson;
    }

    public void setCommenttimefromperson(String commenttimefromperson) {
        this.commenttimefromperson = commenttimefromperson;
    }

    public String getCommenttimetoperson() {
        return commenttimetoperson;
    }

    public void setCommenttimetoperson(String commenttimetoperson) {
        this.commenttimetoperson = commenttimetoperson;
    }

    public String getCommentstarfromperson() {
        return commentstarfromperson;
    }

    public void setCommentstarfromperson(String commentstarfromperson) {
        this.commentstarfromperson = commentstarfromperson;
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

    public Member getHuobaomes() {
        return huobaomes;
    }

    public void setHuobaomes(Member huobaomes) {
        this.huobaomes = huobaomes;
    }

    public Member getGuzhumes() {
        return guzhumes;
    }

    public void setGuzhumes(Member guzhumes) {
        this.guzhumes = guzhumes;
    }

    public String getCommentcontentfromperson() {
        return commentcontentfromperson;
    }

    public void setCommentcontentfromperson(String commentcontentfromperson) {
        this.commentcontentfromperson = commentcontentfromperson;
    }
}
