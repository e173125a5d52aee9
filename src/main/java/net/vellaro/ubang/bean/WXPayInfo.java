/*
 * Holds payment request parameters as public strings, with no logic of its own.
 */
package net.vellaro.ubang.bean;

public class WXPayInfo {
    public String appid;
    public String noncestr;
    public String package_alia;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
