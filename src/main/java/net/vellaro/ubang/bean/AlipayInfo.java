/*
 * Data holder whose single public string carries the payment parameters.
 */
package net.vellaro.ubang.bean;

/**
 * 用于提交支付宝支付订单时得到的bean
 */

public class AlipayInfo {
    public String aliPayParam;
}
