/*
 * Parsed push payload. getType decides the handling branch, and each branch reads only the fields
 * its type fills, many of them public. getAvatarUrl turns the private picture field into a full
 * image address.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

/**
 * The JPush extras JSON. type selects what the app does with it (news, hasRed, grabRed,
 * redPayback, dept, orderpayover, ...); the other fields are filled only by the types that need
 * them. Serializable because it travels as the "pushdata" extra.
 */
public class PushBean implements Serializable {
    private String type;
    public String orderid;
    public String redId;
    public String title;
    public String desc;
    public String url;
    public String share_url;
    public String img_url;
    public String content;
    public String name;
    public String money;
    /**
     * Avatar file name of the envelope sender, as in the red envelope list beans.
     */
    private String picture;

    public String getType() {
        return type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRedId() {
        return redId;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getAvatarUrl() {
        // Joins a fixed upload folder and picture, so picture must be a bare file name; a null
        // picture yields a path ending in the text null, because Java string concatenation turns
        // it into that.
        return "http://agent.example/img_server/uploads/pic/" + picture;
    }
}
