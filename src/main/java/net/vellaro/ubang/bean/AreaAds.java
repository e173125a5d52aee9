/*
 * Data holder pairing two AdItem lists; either stays null unless assigned.
 */
package net.vellaro.ubang.bean;

import java.util.List;

public class AreaAds {
    //省级广告
    public List<AdItem> province;
    //市级广告
    public List<AdItem> city;
}
