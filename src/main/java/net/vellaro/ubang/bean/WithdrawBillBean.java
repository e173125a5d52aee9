/*
 * Read-only record with the amount, time and status all kept as strings, so the status is matched
 * as text against the four flag values.
 */
package net.vellaro.ubang.bean;

/**
 * One withdrawal record. flag is "1" or "2" while it is being processed, "3" once approved and
 * "4" when refused.
 */
public class WithdrawBillBean {
    private String money;
    private String time;
    private String flag;

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getFlag() {
        return flag;
    }
}
