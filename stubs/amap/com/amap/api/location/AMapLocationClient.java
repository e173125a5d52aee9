// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClient): a simulated device.
// startLocation delivers fixes to the listener on the main thread: once with a once-location
// option, otherwise every interval until stopLocation. Each fix is read from the system
// properties amap.latitude and amap.longitude (default 39.9087, 116.3975) and, unless the option
// turns addresses off, amap.province, amap.city, amap.district, amap.street, amap.adcode and
// amap.citycode (default a Beijing address), the address being those parts joined. While
// amap.errorCode is set to a code other than 0 (e.g. 12, no location permission), each fix fails
// with that code and carries no position.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    /**
     * The context is ignored in this stub; the AMap SDK's client needs it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        // Fixes come from system properties in this stub, while the AMap SDK reports real
        // positions from the device's positioning.
        int errorCode = Integer.parseInt(System.getProperty("amap.errorCode", "0"));
        if (errorCode != 0) {
            location.setErrorCode(errorCode);
            return location;
        }
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "39.9087")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "116.3975")));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            String province = System.getProperty("amap.province", "北京市");
            String city = System.getProperty("amap.city", "北京市");
            String district = System.getProperty("amap.district", "东城区");
            String street = System.getProperty("amap.street", "东长安街");
            location.setProvince(province);
            location.setCity(city);
            location.setDistrict(district);
            location.setStreet(street);
            location.setAdCode(System.getProperty("amap.adcode", "110101"));
            location.setCityCode(System.getProperty("amap.citycode", "010"));
            // A municipality's city repeats its province, and is written once.
            location.setAddress(province + (city.equals(province) ? "" : city) + district + street);
        }
        return location;
    }
}
