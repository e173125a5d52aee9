/*
 * Read-only row of the received-cards list, with every field kept as a String. Because star is
 * text, a caller must parse it before feeding the rating bar and must handle a null or non-numeric
 * value.
 */
package net.vellaro.ubang.bean;

/**
 * One card in the list of received cards (getMyMemberCards). star is a numeric string, parsed for
 * the rating bar.
 */
public class MemberCardView {
    private String memberId;
    private String nickName;
    private String tel;
    private String address;
    private String star;

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getStar() {
        return star;
    }
}
