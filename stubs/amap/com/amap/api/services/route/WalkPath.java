// Stand-in for AMap search SDK (com.amap.api.services.route.WalkPath): one walking route and its
// length in metres.
package com.amap.api.services.route;

public class WalkPath {
    private final float distance;

    WalkPath(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
