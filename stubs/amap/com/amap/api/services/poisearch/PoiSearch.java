// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch): keyword search
// answered locally. A page holds pageSize places titled "<keyword><n>" (n counting on across
// pages), spread in a line north-east of the point given by the system properties amap.latitude
// and amap.longitude (default 39.9087, 116.3975). City name is the query's city when that is a
// name, else amap.city; area name, area code and street come from amap.district, amap.adcode and
// amap.street. Results are delivered on the main thread with result code 0, the code the app
// treats as success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * The category argument is dropped, so results are never narrowed to a POI type, unlike
         * AMap's search, which filters by it.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        double lat = Double.parseDouble(System.getProperty("amap.latitude", "39.9087"));
        double lng = Double.parseDouble(System.getProperty("amap.longitude", "116.3975"));
        // The app passes a city code as the query's city; only a city name is used as the name.
        String cityName = TextUtils.isEmpty(query.getCity()) || TextUtils.isDigitsOnly(query.getCity())
                ? System.getProperty("amap.city", "北京市") : query.getCity();
        String district = System.getProperty("amap.district", "东城区");
        String street = System.getProperty("amap.street", "东长安街");
        String adCode = System.getProperty("amap.adcode", "110101");
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = 0; i < query.getPageSize(); i++) {
            int n = query.getPageNum() * query.getPageSize() + i + 1;
            PoiItem item = new PoiItem(String.valueOf(n), new LatLonPoint(lat + n * 0.001, lng + n * 0.001),
                    query.getQueryString() + n, street + n + "号");
            item.setCityName(cityName);
            item.setAdName(district);
            item.setAdCode(adCode);
            items.add(item);
        }
        final PoiResult result = new PoiResult(query, items);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }
}
