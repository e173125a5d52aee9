// Stand-in for AMap 3D map SDK (com.amap.api.maps.UiSettings): which built-in map controls are
// shown. Nothing is drawn, so the switches are only kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
