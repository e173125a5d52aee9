/*
 * Wraps one public string field, time, with no logic.
 */
package net.vellaro.ubang.bean;

public class RobOrderBean {
    /**
     * 抢单时间
     */
    public  String time;
}
