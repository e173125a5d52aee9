/*
 * Read-only profile of the person who published a lost order, with id, name, avatar, sex and level
 * all kept as strings. Since level is a String, a VIP check must compare it with the text "2"
 * rather than a number.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

/**
 * Publisher of a lost order. The lost-order answer uses camelCase keys, unlike Member; level "2"
 * marks a VIP. Serializable because LostOrder is.
 */
public class LostMember implements Serializable {
    private String id;
    private String nickName;
    private String avatarUrl;
    private String sex;
    private String level;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }
}
