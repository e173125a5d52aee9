// Stand-in for AMap search SDK (com.amap.api.services.route.RouteSearch): walking routes answered
// locally with a single path straight from start to target, its length the haversine distance
// and no intermediate steps. Results are delivered on the main thread with result code 0, the
// code the app treats as success.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;

public class RouteSearch {
    public static final int WalkDefault = 0;

    private static final double EARTH_RADIUS_METRES = 6371000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Drops the mode here; AMap keeps it.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from local math on the calling thread, with no request to AMap's route service.
     */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        LatLonPoint a = query.getFromAndTo().getFrom();
        LatLonPoint b = query.getFromAndTo().getTo();
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin((lat2 - lat1) / 2) * Math.sin((lat2 - lat1) / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double distance = 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
        WalkPath path = new WalkPath((float) distance);
        final WalkRouteResult result = new WalkRouteResult(query, Collections.singletonList(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always reports 0 here, whereas AMap's search SDK reports 1000 for a
                    // successful search.
                    listener.onWalkRouteSearched(result, 0);
                }
            }
        });
    }
}
