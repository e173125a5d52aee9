package net.vellaro.ubang.bean;

/**
 *  订单支付成功之后,接口返回的信息
 */
public class PayOkBean {

    /**
     * 雇员ID
     */
    public String tomemberid;
    /**
     * 支付人的id
     */
    public String frommemberid;
}
