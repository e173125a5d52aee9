/*
 * Lets the user pick an order address by panning a map under a fixed centre pin. The camera starts
 * at the cached last order location, or else the cached own location. Each time panning stops, the
 * centre is stored in lat/lng and reverse-geocoded asynchronously, and the returned address fills
 * selectadr. Confirming, from the title bar's right button or tiaotiaotuClick, saves lat, lng and
 * selectadr through IdoCache.saveLastOrderLocation and finishes with RESULT_OK. selectadr is
 * emptied whenever the map stops at a new centre, so confirmation is refused until the address for
 * that centre has arrived.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.config.IdoCache;

public class OrderAddressSetActivity extends IdoBaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.InfoWindowAdapter, AMap.OnCameraChangeListener {
    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.hujiao_dingweiadr)
    ImageView hujiaoDingweiadr;
    @InjectView(R.id.zhongxindianid)
    ImageView zhongxindianid;
    @InjectView(R.id.hujiao_zhongxinid)
    ImageView hujiaoZhongxinid;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;


    private Marker mark;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    /**
     * Address for the current centre. An empty value, or a null one from a cached location, means
     * there is no address to confirm yet.
     */
    private String selectadr = "";
    /**
     * Coordinates of the map centre, set from the cache on start and from the camera target after
     * each pan.
     */
    double lat;
    double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_changeaddress);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming saves the map centre and its address, then returns RESULT_OK to
                // the caller.
                if (TextUtils.isEmpty(selectadr)) {
                    showToast("请选择位置");
                } else {
                    IDoLocation location = new IDoLocation();
                    location.lat = lat;
                    location.lng = lng;
                    location.address = selectadr;
                    IdoCache.saveLastOrderLocation(location);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });


        // MapView must receive onCreate before initMap fetches its map, and the lifecycle
        // overrides below forward the remaining lifecycle calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
    }

    /**
     * Public View handler with the same check, save and finish sequence as the right title button.
     */
    public void tiaotiaotuClick(View v) {
        if (TextUtils.isEmpty(selectadr)) {
            showToast("请选择位置");
        } else {
            IDoLocation location = new IDoLocation();
            location.lat = lat;
            location.lng = lng;
            location.address = selectadr;
            IdoCache.saveLastOrderLocation(location);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // aMap is fetched and its listeners attached only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            Log.i("area", "创建地图");
        }
        // The last order location takes precedence and the own location is the fallback. If both
        // are null, lat and lng keep their 0.0 defaults and selectadr stays empty.
        IDoLocation location = IdoCache.getLastOrderLocation();
        if (location == null)
            location = IdoCache.getLastMyLocation();
        if (location != null) {
            lat = location.lat;
            lng = location.lng;
            selectadr = location.address;
        }
        Log.i("area", "没获取到上次的经纬度" + lat + ":::::" + lng);
        // The camera moves to zoom 18 only when both coordinates are non-negative. 0.0 passes this
        // check, while a negative latitude or longitude leaves the camera where the map placed it.
        if (lat >= 0 && lng >= 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
            Log.i("area", "地图移动：：：：" + lat + ":::::" + lng);
        }
    }

    private void setUpMap() {
        aMap.setInfoWindowAdapter(this);// 给marker设置第二屏
        // This single GeocodeSearch serves every reverse lookup issued from onCameraChangeFinish,
        // and its results arrive in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter callbacks inflate a fresh copy of the same layout on each call and ignore
        // the marker.
        View view = getLayoutInflater().inflate(R.layout.mark_infowindow, null);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.mark_infowindow, null);
        return view;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 with a non-null formatted address fills selectadr. Every other outcome
        // leaves it empty, as onCameraChangeFinish set it, and shows a toast, so confirmation
        // stays blocked. Codes 27 and 32 get their own messages.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                selectadr = result.getRegeocodeAddress().getFormatAddress();
            } else {
                showToast("查询不到地址");
            }
        } else if (rCode == 27) {
            showToast("网络故障：27");
        } else if (rCode == 32) {
            showToast("网络故障：32");
        } else {
            showToast("获取位置错误");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The button stays hidden while the camera moves. onCameraChangeFinish shows it again once
        // the first pin animation ends.
        hujiaoDingweiadr.setClickable(true);
        hujiaoDingweiadr.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Animation top0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top0);
        Animation top_alpha0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_alpha0);
        top0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Runs after top0 finishes: it plays the second pair of pin animations, then makes the
            // button visible and animates it in.
            @Override
            public void onAnimationEnd(Animation animation) {
                Animation top1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top1);

                hujiaoZhongxinid.startAnimation(top1);
                Animation top_alpha1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_alpha1);
                zhongxindianid.startAnimation(top_alpha1);

                hujiaoDingweiadr.setVisibility(View.VISIBLE);
                Animation bb = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right);
                hujiaoDingweiadr.startAnimation(bb);
                hujiaoDingweiadr.setClickable(true);
            }

        });
        hujiaoZhongxinid.startAnimation(top0);
        zhongxindianid.startAnimation(top_alpha0);

        // Reads the centre from aMap rather than from the cameraPosition argument. For example,
        // stopping at 31.2, 121.4 sets lat 31.2 and lng 121.4, clears selectadr and queries with
        // radius 200 around that point.
        LatLng a = aMap.getCameraPosition().target;
        LatLonPoint latLonPoint = new LatLonPoint(a.latitude, a.longitude);
        lat = a.latitude;
        lng = a.longitude;
        selectadr = "";
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,
                200, GeocodeSearch.AMAP);
        // The answer arrives later in onRegeocodeSearched. Until then selectadr stays empty and
        // the confirm actions show a toast.
        geocoderSearch.getFromLocationAsyn(query);

    }

}
