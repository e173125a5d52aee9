// Stand-in for AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, 0, null, 0);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, 0, null, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1, null, 0);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, 0, bounds, padding);
    }
}
