/*
 * Holds four wallet amount fields as strings, with no parsing or arithmetic.
 */
package net.vellaro.ubang.bean;

public class WalletInfoBean {
    public String shourumoney;
    public String xiaofeimoney;
    public String txmoney;
    public String yue;
}
