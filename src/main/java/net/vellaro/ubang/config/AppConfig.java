/*
 * Static string constants holding the WXPAY app ID and secret and the QQ app ID and key.
 */
package net.vellaro.ubang.config;

/**
 * 第三方平台的配置常量
 */
public class AppConfig {

    public static final String WXPAY_APPID = "YOUR_WXPAY_APPID";
    public static final String WXPAY_APPSECRET = "YOUR_WXPAY_APPSECRET";
    public static final String QQ_APPID="YOUR_QQ_APPID";
    public static final String QQ_APPKEY="YOUR_QQ_APPKEY";
}
