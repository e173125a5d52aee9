/*
 * Read-only holder for the three card fields; none of them has a setter in this class.
 */
package net.vellaro.ubang.base;

/**
 * The member's own card (getMemberCard): the name, phone and address others receive.
 */
public class CardInfo {
    private String nickName;
    private String tel;
    private String address;

    public String getNickName() {
        return nickName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }
}
