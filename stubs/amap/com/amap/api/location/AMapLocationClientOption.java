// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClientOption). The client
// honours interval, once-location and need-address; mode, Wi-Fi scan and mock switches only
// matter to a real device and are not kept.
package com.amap.api.location;

public class AMapLocationClientOption {
    private long interval = 2000;
    private boolean onceLocation;
    private boolean needAddress = true;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * The AMap SDK uses this mode to pick its positioning sources, such as GPS and network
     * together for high accuracy.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }
}
