/*
 * Lazily built singleton that wraps the AMap location client and keeps one shared IDoLocation.
 * getInstance seeds that location from IdoCache, creates the client in high-accuracy mode with a
 * 2000 ms interval, registers itself as the client's listener, and sets up a reverse geocoder.
 * After startLocationRequest, each successful fix updates the shared location directly if the fix
 * has an address. If the fix has no address, it sends an async reverse-geocode query, and that
 * query's callback does the same update. Both paths save to IdoCache, post LocationChangeEvent,
 * and pass the coordinates to updateLocationInfo. All state is held in static fields shared by the
 * instance and the callbacks.
 */
package net.vellaro.ubang.config;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;

import de.greenrobot.event.EventBus;

import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.event.LocationChangeEvent;
import net.vellaro.ubang.bean.response.BaseResultBean;

/**
 * Implementing AMapLocationListener lets the client deliver each fix to onLocationChanged.
 */
public class IdoLocationManager implements AMapLocationListener{
    private static final String TAG = IdoLocationManager.class.getSimpleName();
    //高德定位相关
    private static IdoLocationManager instance;
    /**
     * The current location, shared and changed in place by both the fix callback and the geocode
     * callback. It starts as the cached value, which may be null.
     */
    private static IDoLocation iDoLocation;

    //声明mLocationOption对象
    public static AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    public static AMapLocationClient mlocationClient = null;
    //地图逆地理查询
    private static GeocodeSearch geocoderSearch;

    /**
     * 获得 IdoLocationManager 的本 APP 内唯一实例.
     *
     * @return IdoLocationManager
     */
    public static IdoLocationManager getInstance() {
        // The first call builds everything; later calls return the same instance. initLocation
        // must run before setLocationListener because it creates mlocationClient.
        if (instance == null) {
            instance = new IdoLocationManager();
            iDoLocation = IdoCache.getLastMyLocation();

            // The client and options are set up here, and this object receives the client's fixes.
            initLocation();
            mlocationClient.setLocationListener(instance);

            //初始化地址解析类-逆地理编码功能
            geocoderSearch = new GeocodeSearch(IdoApplication.getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Only rCode 0 with a non-null formatted address is handled; any other result
                    // leaves the stored location unchanged.
                    if (rCode == 0) {
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {
                            //获得当前地址
                            String streetName = result.getRegeocodeAddress().getFormatAddress();
                            //获得经纬度
                            double lat = result.getRegeocodeQuery().getPoint().getLatitude();
                            double lng = result.getRegeocodeQuery().getPoint().getLongitude();
                            //获得地点信息
                            String city = result.getRegeocodeAddress().getCity();
                            String cityCode = result.getRegeocodeAddress().getCityCode();
                            String adCode = result.getRegeocodeAddress().getAdCode();
                            // Null when nothing was cached and no earlier fix filled it.
                            if (iDoLocation == null) {
                                iDoLocation = new IDoLocation();
                            }
                            iDoLocation.address = streetName;
                            iDoLocation.lat = lat;
                            iDoLocation.lng = lng;
                            iDoLocation.city = city;
                            iDoLocation.province = result.getRegeocodeAddress().getProvince();
                            iDoLocation.cityCode = cityCode;
                            iDoLocation.adCode = adCode;
                            IdoCache.saveMyLocation(iDoLocation);
                            //更新坐标和地址信息
                            updateLocationInfo(lat,lng,streetName);
                            EventBus.getDefault().post(new LocationChangeEvent());
                            Log.i(TAG,"onRegeocodeSearched------address:" + streetName+"---lat:"+lat +"---lng:" + lng);
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });


        }
        return instance;
    }


    /**
     * 初始化定位
     */
    private static void initLocation(){
        //初始化client
        mlocationClient = new AMapLocationClient(IdoApplication.getContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000L);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 停止定位
     */
    private void stopLocation(){
        Log.i(TAG, "stopLocation");
        // 停止定位
        mlocationClient.stopLocation();
    }

    /**
     * 开始定位
     */
    public void startLocationRequest() {
        Log.i(TAG, "startLocationRequest");
        //启动定位
        mlocationClient.startLocation();
    }



    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or a non-zero error code is dropped, and the previous location stays in
        // place.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                //获得经纬度
                double myLat = aMapLocation.getLatitude();
                double myLng = aMapLocation.getLongitude();
                //获得地点信息
                String city = aMapLocation.getCity();
                String citycode = aMapLocation.getCityCode();
                String province = aMapLocation.getProvince();
                String address = aMapLocation.getAddress();
                String adCode = aMapLocation.getAdCode();

                // A fix that already has an address is used at once; without one, the address is
                // resolved by reverse geocoding.
                if(!TextUtils.isEmpty(address)){
                    if (iDoLocation == null) {
                        iDoLocation = new IDoLocation();
                    }
                    iDoLocation.address = address;
                    iDoLocation.lat = myLat;
                    iDoLocation.lng = myLng;
                    iDoLocation.city = city;
                    iDoLocation.cityCode = citycode;
                    iDoLocation.province = province;
                    iDoLocation.adCode = adCode;
                    IdoCache.saveMyLocation(iDoLocation);
                    EventBus.getDefault().post(new LocationChangeEvent());
                    //更新坐标和地址信息
                    updateLocationInfo(myLat,myLng,address);
                }else{
                    LatLonPoint latLonPoint = new LatLonPoint(myLat, myLng);
                    // The query asks for an address within 200 metres of the fix, in AMAP
                    // coordinates. The result arrives later in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                            GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);// 设置异步逆解析请求
                }


                // Logged on both branches; on the geocoding branch, address is still empty here.
                Log.i(TAG,"onLocationChanged----address:" + address+"---lat:"+myLat +"---lng:" + myLng);

            }
        }
    }

    /**
     * 更新地址信息
     *
     * @param lat
     * @param lng
     * @param address
     */
    private static void updateLocationInfo(double lat, double lng, String address) {
        IdoAccount iDoAccount = UserManager.getInstance().getMyAccount();
        if (iDoAccount != null) {
            iDoAccount.lat = "" + lat;
            iDoAccount.lng = "" + lng;
            iDoAccount.address = address;
            UserManager.getInstance().saveMyAccount(iDoAccount);
            PackageInfo packageInfo = AppUtil.getPackageInfo(IdoApplication.getContext());
            // The versionCode is sent to the server as a string.
            final int versionCode = packageInfo.versionCode;
            Request request = OtherApi.updateLocationInfo(iDoAccount.id, lat, lng, "" + versionCode, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Queuing returns at once; the request runs asynchronously on the Volley queue.
            AgileVolley.getRequestQueue().add(request);
        }
    }

    /**
     * Returns the live shared object, not a copy. It is null if nothing was cached and no fix has
     * arrived yet.
     */
    public IDoLocation getiDoLocation() {
        return iDoLocation;
    }

}
