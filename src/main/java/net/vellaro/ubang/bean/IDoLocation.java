/*
 * Serializable location record holding address parts as strings and coordinates as doubles. The
 * JSON samples show lat and lng quoted, but the fields are primitive doubles defaulting to 0.0.
 */
package net.vellaro.ubang.bean;

import java.io.Serializable;

public class IDoLocation implements Serializable {
    //    "address":"北京市海淀区后厂村路",
    public String address;
    //    "city":"北京市",
    public String city;
    //    "adCode":"110108",
    public String adCode;
    //    "cityCode":"110000",
    public String cityCode;
    //    "district":"海淀区",
    public String district;
    //    "lat":"0",
    public double lat;
    //    "lng":"0",
    public double lng;
    //    "province":"北京市",
    public String province;
    //    "street":"六道口街道"
    public String street;
}
