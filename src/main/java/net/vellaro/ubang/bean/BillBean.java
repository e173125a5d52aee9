/*
 * Read-only entry; money and time are kept as strings, so any formatting or arithmetic is left to
 * the code that shows them.
 */
package net.vellaro.ubang.bean;

/**
 * One entry of the wallet statement (getshouzhi). type 1 is an expense, 2 an income, 3 a refund.
 */
public class BillBean {
    private int type;
    private String money;
    private String time;

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
