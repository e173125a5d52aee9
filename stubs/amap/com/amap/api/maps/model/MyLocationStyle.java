// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle): how the my-location
// dot would be drawn. Nothing is drawn, so the builder only chains.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
