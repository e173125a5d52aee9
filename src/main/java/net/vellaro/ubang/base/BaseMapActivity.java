/*
 * Screens that embed a map subclass this and supply three things: the layout, their view binding
 * and the MapView. The base class forwards the activity's create, resume, pause, save and destroy
 * calls to that MapView. It keeps the map's AMap in aMap for the subclass to use after
 * super.onCreate.
 */
package net.vellaro.ubang.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * Base of the screens built around a map. onCreate sets the layout, lets the subclass bind its
 * views in initView, then starts the map and fills aMap, so all three are ready once
 * super.onCreate returns. The map view follows the activity's lifecycle.
 */
public abstract class BaseMapActivity extends IdoBaseActivity {
    /**
     * Null until onCreate has started the map view, so subclasses must not read it before calling
     * super.onCreate.
     */
    protected AMap aMap;

    protected abstract int getRootViewRes();

    /**
     * Binds the views of the layout; getMapView is called only after it.
     */
    protected abstract void initView();

    protected abstract MapView getMapView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewRes());
        initView();
        // The saved bundle is passed on so the map can restore its own state, which
        // onSaveInstanceState below writes into the same bundle.
        getMapView().onCreate(savedInstanceState);
        aMap = getMapView().getMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMapView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMapView().onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMapView().onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base activity's onDestroy runs, the reverse of the order
        // used in onCreate.
        getMapView().onDestroy();
        super.onDestroy();
    }
}
