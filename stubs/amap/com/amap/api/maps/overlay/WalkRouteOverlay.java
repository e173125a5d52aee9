// Stand-in for AMap's WalkRouteOverlay (com.amap.api.maps.overlay): shows a walking route on an
// AMap as a start marker and an end marker. The stand-in route is a straight line with no
// intermediate nodes, and lines are not drawn, so getWalkColor is only a hook for subclasses.
package com.amap.api.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay {
    private final AMap map;
    private final WalkPath walkPath;
    private final LatLng start;
    private final LatLng end;
    private final List<Marker> markers = new ArrayList<>();

    public WalkRouteOverlay(Context context, AMap map, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.walkPath = walkPath;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
    }

    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return null;
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return null;
    }

    public void setNodeIconVisibility(boolean visible) {
        // A straight route has no nodes to show or hide.
    }

    public void addToMap() {
        markers.add(map.addMarker(new MarkerOptions().position(start).title("起点")
                .snippet(walkPath.getDistance() + "米").icon(getStartBitmapDescriptor())));
        markers.add(map.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(getEndBitmapDescriptor())));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(Math.min(start.latitude, end.latitude), Math.min(start.longitude, end.longitude)),
                new LatLng(Math.max(start.latitude, end.latitude), Math.max(start.longitude, end.longitude)));
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
