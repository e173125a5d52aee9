// Stand-in for AMap 3D map SDK (com.amap.api.maps.AMap): nothing is rendered; the map keeps its
// camera, markers, settings and listeners and reports to the listeners as the real map would.
// Camera callbacks are posted to the main looper, like a renderer reporting after a frame.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // nothing is drawn: the map has no my-location dot to move
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        // In this stub the camera jumps at once, just as moveCamera does; the AMap SDK animates
        // the move over time.
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        final CameraPosition position = update.apply(cameraPosition, mapView.getWidth(), mapView.getHeight());
        cameraPosition = position;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    /**
     * The style is ignored in this stub; the AMap SDK uses it to draw the my-location marker and
     * its accuracy circle.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        deactivateLocation();
        locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    /**
     * Enabling the location layer activates the location source at once; disabling deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void activateLocation() {
        if (locationSource != null && !locationActive) {
            locationActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    private void deactivateLocation() {
        if (locationSource != null && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    // MapView lifecycle: the location source is deactivated while paused and activated again on
    // resume if the location layer is on.
    void onResume() {
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    void onPause() {
        deactivateLocation();
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /**
     * A tap within 24dp of a visible marker clicks the nearest one; unless the click listener
     * consumes it, the info window adapter's view is shown over the marker. A tap elsewhere hides
     * the info window.
     */
    void onTap(float x, float y) {
        hideInfoWindow();
        Projection projection = getProjection();
        float radius = 24 * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = radius * radius;
        for (Marker marker : markers) {
            if (!marker.getOptions().isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit == null) {
            return;
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
            return;
        }
        if (infoWindowAdapter != null) {
            View view = infoWindowAdapter.getInfoWindow(hit);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(hit);
            }
            if (view != null) {
                Point p = projection.toScreenLocation(hit.getPosition());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = p.x;
                lp.topMargin = p.y;
                mapView.addView(view, lp);
                infoWindow = view;
            }
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
    }
}
