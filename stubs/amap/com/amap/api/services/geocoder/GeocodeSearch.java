// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch): reverse geocoding
// answered locally. The address parts come from the system properties amap.province, amap.city,
// amap.district, amap.street, amap.adcode and amap.citycode (defaults: a Beijing address), and
// the formatted address ends with the queried point. Results are delivered on the main thread
// with result code 0, the code the app treats as success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The query's radius and coordinate type are not read in this stub, while AMap uses the
        // radius to choose the address near the point; only the point itself reaches the result.
        LatLonPoint point = query.getPoint();
        String province = System.getProperty("amap.province", "北京市");
        String city = System.getProperty("amap.city", "北京市");
        String district = System.getProperty("amap.district", "东城区");
        String street = System.getProperty("amap.street", "东长安街");
        String formatAddress = province + (city.equals(province) ? "" : city) + district + street
                + String.format(Locale.US, "(%.6f,%.6f)", point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(formatAddress,
                province, city, System.getProperty("amap.citycode", "010"),
                System.getProperty("amap.adcode", "110101")));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
