/*
 * Holds a longitude and latitude pair, both kept as strings.
 */
package net.vellaro.ubang.bean;

public class PointBean {
    public String lng;
    public String lat;
}
