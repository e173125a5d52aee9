/*
 * Drives the main order-sending map screen. It locates the device with the AMap location client,
 * centers the map there, shows the address, and loads nearby users from the server to draw as
 * clustered markers. A fix flows from onLocationChanged into the address label, the location cache
 * and getNearUserInfo. That response then passes through initList and drawMarkers into resetMarks,
 * which groups the visible markers by screen distance. Each finished camera move repeats the
 * address lookup and the nearby-user fetch for the new map center, while two floating buttons can
 * be dragged and act as taps only when released without moving. Two broadcast receivers keep a
 * stored red-envelope count that drives a badge, and the static redIdList and the single cached
 * fragment instance are state that outlives any one view.
 */
package net.vellaro.ubang.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.litesuits.android.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.heightlight.HighLight;
import net.vellaro.ubang.ui.LoginActivity;
import net.vellaro.ubang.ui.MyOrderActivity;
import net.vellaro.ubang.ui.OrderDetailActivity1;
import net.vellaro.ubang.ui.redEnevlope.ReceiveRedEnevlopeListActivity;
import net.vellaro.ubang.utils.SharedPreferencesHelper;
import net.vellaro.ubang.utils.SpUtil;
import net.vellaro.ubang.view.CircleView;
import net.vellaro.ubang.view.wheelview.BadgeView;

/**
 * 功能： 发单主页面的fragent
 */
public class SendOrderFragment1 extends IdoBaseFragment implements View.OnClickListener,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        LocationSource, AMap.OnCameraChangeListener, Serializable,
        View.OnTouchListener {

    /**
     * Map controller taken from mapView in onCreateView. Every marker, camera and projection call
     * goes through it, so the methods that use it assume onCreateView has already run.
     */
    private AMap aMap;
    private View mapLayout;
    private CircleView ivbtnMyorderbutton;
    private CircleView ivbtnHongbaoyuan;
    /**
     * Raw touch coordinates of the previous drag step. Each ACTION_MOVE shifts the dragged view by
     * the difference from these and then overwrites them.
     */
    int lastX;
    int lastY;
    /**
     * Set true on press and false by the first move that actually shifts a button; onTouch treats
     * the release as a tap only while it is still true.
     */
    private boolean isOnClick;
    private Button askfohelp;
    /**
     * Coordinates of the latest successful fix, written in onLocationChanged.
     */
    double geoLat;
    double geoLng;
    /**
     * Address text of the latest fix. When it is empty, onLocationChanged stops before moving the
     * camera or fetching nearby users.
     */
    private String address1 = "";
    private String adcode = "";
    private MapView mapView;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Given by the map through activate and cleared in deactivate, onPause, onDestroy and
     * onDestroyView. onLocationChanged forwards a fix only while it is non-null, and that
     * forwarding is what draws the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    private AMapLocationClient mlocationClient;
    private ImageView reLocation;
    private GeocodeSearch geocoderSearch;
    /**
     * Raw press coordinates kept for the whole gesture, used both to ignore tiny moves and to
     * decide whether the release is a tap.
     */
    private int downX;
    private int downY;
    /**
     * Screen size in pixels, filled in by removeButton, with 50 taken off the height. The drag
     * clamp and the visibility filter in resetMarks read these, so both stay 0 until
     * initRemoveView has run.
     */
    private int screenWidth;
    private int screenHeight;
    private TextView detailaddress;
    private int dx;
    private int dy;
    private String city;
    private ImageView iv_increase;
    private ImageView iv_reduce;
    /**
     * String forms of the cached location loaded by loadLastLocation; address is also what that
     * method shows in detailaddress.
     */
    private String lng = "";
    private String lat = "";
    private String address = "";
    private RelativeLayout rl_location;
    /**
     * Icon snapshot left by the latest getBitMap call. initList and drawMarkers read it right
     * after each call, so each MarkerOptions takes the icon built for the member just processed.
     */
    private Bitmap bitmap;
    /**
     * Avatar decoded by the download thread in getBitMap and handed to userView on the UI thread.
     */
    private Bitmap bitmap1;
    private static final String TAG = "SendOrderFragment1";
    private static Marker loctionMarker;
    /**
     * The one instance handed out by newInstance. Being static, it and every view it holds stay
     * alive as long as the class does, and nothing in this class resets it.
     */
    private static SendOrderFragment1 cachedInstance = null;
    /**
     * Ids appended by startNewsDetailActivity and passed whole to the envelope list screen. It is
     * static, so every instance shares it, and this class never clears it.
     */
    private static List redIdList = new ArrayList();
    /**
     * Action strings the two receivers registered in onCreateView filter on; a sender must use
     * exactly these values.
     */
    public static final String ACTION_PUSH = "push_redevenlope";
    public static final String ACTION_RB_PUSH = "push_rb_redevenlope";


    /**
     * Guide overlay built by showTipMask each time it runs.
     */
    private HighLight mHightLight;
    private BadgeView hongbaoBadge;

    /**
     * Lazily creates the fragment, checking twice with the class lock held in between so that
     * concurrent first calls still end up sharing one object. Every later call returns that same
     * fragment, together with whatever view and map state it already holds.
     */
    public static SendOrderFragment1 newInstance() {
        if (cachedInstance == null) {
            synchronized (SendOrderFragment1.class) {
                if (cachedInstance == null) {
                    cachedInstance = new SendOrderFragment1();
                }
            }
        }
        return cachedInstance;
    }

    Member receverMember;
    /**
     * Views of the marker layout most recently inflated by getBitMap; each call replaces all
     * three.
     */
    private RelativeLayout rl_user_bitmap;
    private NetworkImageView userView;
    public TextView number;
    //当前正在绘制的周围用户
    private Member member;

    /**
     * 地图上显示的周围用户的点
     */
    private List<Marker> myMarkers = new ArrayList<Marker>();
    /**
     * Every nearby-user option built by initList for the latest response. resetMarks uses it as
     * the input to clustering.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
    /**
     * Subset of markerOptionsList whose screen point lies inside the screen bounds, rebuilt on
     * every resetMarks call.
     */
    private ArrayList<MarkerOptions> markerOptionsListInView = new ArrayList<MarkerOptions>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per fragment object. Later calls, for example after the
        // view was destroyed and is rebuilt, return the same mapLayout, so map setup, receiver
        // registration and the location start all run a single time.
        if (mapLayout == null) {
            mapLayout = inflater.inflate(R.layout.activity_sendorderfragment, null);
            mapView = (MapView) mapLayout.findViewById(R.id.mapView);
            //地图控件的父view
            rl_location = (RelativeLayout) mapLayout.findViewById(R.id.rl_locationbackground);
            // MapView must get onCreate with the saved state before getMap, and before the
            // lifecycle forwarding in onResume, onPause and onDestroy.
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
                // The camera listener drives the "moving" label during a move and the lookups
                // after it ends.
                aMap.setOnCameraChangeListener(this);
            }

            //动态注册广播 判断用户是否有红包
            sendOrderReceiver = new SendOrderFragmentReceiver();
            IntentFilter intentfilter1 = new IntentFilter(ACTION_PUSH);
            // Registered on the host activity. onDestroy unregisters through getActivity(), so
            // both calls must reach the same activity.
            getActivity().registerReceiver(sendOrderReceiver, intentfilter1);
            chaihongbao = new ChaiHongbaoReceiver();
            IntentFilter intentfilter2 = new IntentFilter(ACTION_RB_PUSH);
            getActivity().registerReceiver(chaihongbao, intentfilter2);


            // initData has to run before any view field is used. It also moves the camera to the
            // last stored location, so the first camera-finish callback looks up that spot.
            initLocation();
            initSetting();
            initData();
            // Paired with ButterKnife.reset in onDestroyView.
            ButterKnife.inject(this, mapLayout);

        }
        return mapLayout;
    }

    /**
     * 功能：地图设置
     */
    private void initSetting() {
        // Turns on the map's location layer with this fragment as its LocationSource; the map then
        // calls activate with the listener that onLocationChanged feeds.
        UiSettings uisetting = aMap.getUiSettings();
        uisetting.setMyLocationButtonEnabled(true);
        aMap.setLocationSource(this);// 设置定位监听
        // 设置默认定位按钮是否显示  只显示自定按钮
        uisetting.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.dian));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //  设置自定义缩放按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 功能 初始化定位
     */
    private void initLocation() {
        // Builds a high-accuracy client that asks for an address with each fix, refuses mock
        // locations and is set to single-fix mode. Fixes arrive in onLocationChanged; onResume
        // restarts the client when it is not running and onPause stops it.
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(20000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true); // 设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false); // 不允许模拟位置
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        mlocationClient.startLocation();

    }

    /**
     * 功能 发起求助按钮、回到当前定位点按钮
     */
    private void initData() {
        // Finds the buttons and labels, wires their handlers, creates the reverse geocoder, then
        // builds the badge and drag handling. initRemoveView must come after both round buttons
        // are looked up, because it attaches the badge and the touch listeners to them.
        askfohelp = (Button) mapLayout.findViewById(R.id.btn_askforhelp);
        askfohelp.setOnClickListener(this);
        ivbtnMyorderbutton = (CircleView) mapLayout.findViewById(R.id.ivbtn_myorderbutton);
        ivbtnMyorderbutton.setOnClickListener(this);
        ivbtnHongbaoyuan = (CircleView) mapLayout.findViewById(R.id.ivbtn_hongbaoyuan);
        ivbtnHongbaoyuan.setOnClickListener(this);
        detailaddress = (TextView) mapLayout.findViewById(R.id.tv_detailaddress);
        reLocation = (ImageView) mapLayout.findViewById(R.id.iv_dingweiButton);
        mDingWeiGan = (ImageView) mapLayout.findViewById(R.id.iv_dingweigan);
        iv_increase = (ImageView) mapLayout.findViewById(R.id.iv_increase);
        iv_increase.setOnClickListener(this);
        iv_reduce = (ImageView) mapLayout.findViewById(R.id.iv_reduce);
        iv_reduce.setOnClickListener(this);
        reLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recenters on the cached location, not on a fresh fix.
                loadLastLocation();
            }
        });

        // 构造 GeocodeSearch 对象，并设置监听。 检索监听对象。
        geocoderSearch = new GeocodeSearch(getActivity());
        // The anonymous listener set here receives the reverse-geocode results; the fragment's own
        // empty onRegeocodeSearched does not.
        setGeoCoderListener();
        initRemoveView();
        loadLastLocation();
    }

    /**
     * 把地图移到上次下单或定位的位置
     */
    private void loadLastLocation() {
        // Prefers the last order location and falls back to the device's last saved location. When
        // both are null the camera stays where it is and the label shows whatever address already
        // holds, which is "" on first use.
        IDoLocation mLasetLocation = IdoCache.getLastOrderLocation();
        if (mLasetLocation == null) {
            mLasetLocation = IdoCache.getLastMyLocation();
        }
        if (mLasetLocation != null) {
            // Concatenating with "" turns each double into its decimal string, for example 121.5
            // becomes "121.5".
            lng = mLasetLocation.lng + "";
            lat = mLasetLocation.lat + "";
            address = mLasetLocation.address;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLasetLocation.lat, mLasetLocation.lng), 18));
        }
        detailaddress.setText(address);
    }

    /**
     * 功能 设置坐标点的监听
     */
    private void setGeoCoderListener() {
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //逆地址编码监听
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Result code 0 counts as success. Only then, and with a non-null formatted
                // address, does the label show that address with a fixed suffix. Any other code
                // leaves the label as it was, for example still showing the moving text set by
                // onCameraChange.
                if (i == 0 && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    Log.e("TAG", regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近");
                    detailaddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近");
                }
            }

            //地址编码监听
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 功能 红包按钮和我的订单按钮的初始化
     */
    private void initRemoveView() {
        // The badge sits on the red-envelope button at position 2 with 8-size white text and
        // starts at "0". removeButton then makes both round buttons draggable.
        BadgeView badge = new BadgeView(getActivity(), ivbtnHongbaoyuan);
        badge.setBadgePosition(2);
        badge.setTextSize(8);
        badge.setTextColor(Color.WHITE);
        badge.setText("0");
        hongbaoBadge = badge;
        removeButton(ivbtnHongbaoyuan, ivbtnMyorderbutton);
    }

    /**
     * 作用：添加Marks
     */
    public void drawMarkers(List<Member> memberList, AMap.OnMarkerClickListener listener) {
        if (aMap != null) {
            // The options list is rebuilt for every response, so clustering uses the current
            // positions and icons.
            initList(memberList);
            android.util.Log.e("TAG", "drawMarkers----------------------");
            // The signed-in account is read once. A member whose id, as a string, equals the
            // account id is the user and is skipped; with no account, every member is drawn.
            IdoAccount mAccount = UserManager.getInstance().getMyAccount();
            clearMarkers();
            for (int i = 0; i < memberList.size(); i++) {
                member = memberList.get(i);
                if (mAccount == null || !mAccount.id.equals("" + member.getId())) {
                    // A latitude of exactly 0 is taken as "no position", and that member gets no
                    // marker.
                    if (member.getLat() != 0) {
                        LatLng point = new LatLng(memberList.get(i).getLat(), memberList.get(i).getLng());
                        MarkerOptions options = new MarkerOptions().position(point).draggable(false);
                        android.util.Log.e("TAG", "覆盖物----------------------");
                        android.util.Log.e("TAG", "memberList.size----------------------" + memberList.size());
                        Marker marker = null;
                        // The frame depends only on the level: "2" gives getBitMap(2) and anything
                        // else getBitMap(1). getBitMap leaves its result in the bitmap field,
                        // which is read on the next line.
                        if (member.getSex().equals("1")) {
                            if (memberList.get(i).getLevel().equals("2")) {
                                getBitMap(2);
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            } else {
                                getBitMap(1);
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                        } else {
                            if (member.getLevel().equals("2")) {
                                getBitMap(2);
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            } else {
                                getBitMap(1);
                                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                        }
                        marker = aMap.addMarker(options);
                        myMarkers.add(marker);
                        marker.setObject(member);
                        // The same listener is set again for each marker; the map keeps a single
                        // marker-click listener, so the last one set is the one in effect.
                        aMap.setOnMarkerClickListener(listener);
                    }
                }
            }
            // resetMarks removes the markers just added and replaces them with one marker per
            // cluster built from markerOptionsList.
            resetMarks();
        }
    }

    /**
     * Applies the same filter as drawMarkers (skip the own account, skip latitude 0) and builds
     * one MarkerOptions per remaining member. The member field is pointed at each member in turn
     * because getBitMap reads it.
     */
    private void initList(List<Member> memberList) {
        IdoAccount mAccount = UserManager.getInstance().getMyAccount();
        // Cleared first so that options from an earlier response never mix with this one.
        markerOptionsList.clear();
        for (int i = 0; i < memberList.size(); i++) {
            member = memberList.get(i);
            if (mAccount == null || !mAccount.id.equals("" + member.getId())) {
                if (member.getLat() != 0) {
                    LatLng point = new LatLng(memberList.get(i).getLat(), memberList.get(i).getLng());
                    MarkerOptions options = new MarkerOptions().position(point).draggable(false);
                    android.util.Log.e("TAG", "memberList===" + memberList.toString());
                    if (member.getSex().equals("1")) {
                        if (memberList.get(i).getLevel().equals("2")) {
                            getBitMap(2);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else {
                            getBitMap(1);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    } else {
                        if (member.getLevel().equals("2")) {
                            getBitMap(2);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else {
                            getBitMap(1);
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    }
                    markerOptionsList.add(options);
                }
            }
        }

    }

    /**
     * 清除添加在地图上的标记
     */
    private void clearMarkers() {
        // Removes every tracked marker from the map and empties the list. Markers not added to
        // myMarkers are left on the map.
        for (int i = 0; i < myMarkers.size(); i++) {
            myMarkers.get(i).remove();
        }
        myMarkers.clear();
    }

    /**
     * 功能 对红包和我的订单设置监听
     */
    private void removeButton(View libtn, View liview) {
        // Records the screen size for the drag clamp and the marker filter, and routes touches on
        // both round buttons to onTouch, which also handles their taps.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;                 //获取屏幕宽度
        // 50 px is taken off the height, so resetMarks treats points in the bottom 50 px as off
        // screen.
        screenHeight = (dm.heightPixels) - 50;      //获取屏幕高度
        liview.setOnTouchListener(this);
        libtn.setOnTouchListener(this);
    }

    /**
     * 功能 同时对用户点击事件和移动事件做判断
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press records the start point, a move shifts the button, and a release may count as a
        // tap. Returning true from the press keeps the rest of the gesture coming to this method.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:                 //手指按下要做的操作
                downX = lastX = (int) event.getRawX();      //获取触摸事件触摸位置的原始X坐标
                downY = lastY = (int) event.getRawY();      //获取触摸事件触摸位置的原始Y坐标
                isOnClick = true;
                break;
            case MotionEvent.ACTION_MOVE:                 //手指移动时要做的操作
                // While the pointer is within 2 px of the press point on either axis, the move is
                // ignored and reported as unhandled. For example, 10 px to the right and 1 px down
                // does not shift the button.
                if (Math.abs(event.getRawX() - downX) < 2
                        || Math.abs(event.getRawY() - downY) < 2) {
                    return false;
                } else {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // The offset is taken from the previous step, not from the press, so the
                    // button follows each small finger motion.
                    dx = x - lastX;
                    dy = y - lastY;
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    //下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (t < rl_location.getBottom()) {
                        t = rl_location.getBottom();
                        b = t + v.getHeight();
                    }
                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - v.getWidth();
                    }
                    if (b > askfohelp.getTop()) {
                        android.util.Log.e("TAG", "askfohelp.getBottom()" + askfohelp.getBottom());
                        b = askfohelp.getTop();
                        t = b - v.getHeight();
                    }
                    v.layout(l, t, r, b);                 // 更新主界面UI组件的位置
                    lastX = x;
                    lastY = y;
                    v.postInvalidate();
                    // Any real shift cancels the tap, even if the finger returns to the start
                    // point before lifting.
                    isOnClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:                 //手指抬起要做的操作
                // A release counts as a tap only when no drag happened and both axes moved less
                // than 2 px from the press point.
                if (isOnClick && Math.abs(event.getRawX() - downX) < 2 && Math.abs(event.getRawY() - downY) < 2) {
                    // A tap on any other view routed here does nothing.
                    if (v == ivbtnMyorderbutton) {
                        ivbtnMyorderbutton();
                    } else if (v == ivbtnHongbaoyuan) {
                        ivbtnHongbaoyuan();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 功能 我的红包         点击进入我的红包详细页
     */
    private void ivbtnHongbaoyuan() {
        // A signed-out user is sent to login. A signed-in user opens the envelope list with the
        // static redIdList as an extra, so the ids gathered by startNewsDetailActivity reach that
        // screen.
        Toast.makeText(mapLayout.getContext(), "我的红包", Toast.LENGTH_SHORT).show();
        //判断是否已经登录
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(getActivity(), "请先登录请先登录请先登录请先登录请先登录请先登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent redIntent = new Intent(getActivity(), ReceiveRedEnevlopeListActivity.class);
            redIntent.putExtra("redIdList", (Serializable) redIdList);
            startActivity(redIntent);
        }
    }

    /**
     * 功能 我的订单         点击进入我的订单页
     */
    private void ivbtnMyorderbutton() {
        Toast.makeText(mapLayout.getContext(), "我的订单", Toast.LENGTH_SHORT).show();
        // Same login gate as the envelope button; on the signed-out path it also stores false
        // under "isFirst".
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(getActivity(), "请先登录请先登录请先登录请先登录请先登录请先登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            SharedPreferencesHelper.getInstance().putBoolean("isFirst", false);
        } else {
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
        }
    }

    /**
     * 功能： 发起求助按钮         点击跳转至 订单填写页面
     */

    @Override
    public void onClick(View v) {
        // Handles only the ask-for-help button (login gate, then the order form) and the two zoom
        // buttons, each of which animates one zoom level. Taps on the round buttons come through
        // onTouch instead.
        switch (v.getId()) {
            case R.id.btn_askforhelp:
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), OrderDetailActivity1.class));
                }
                break;
            case R.id.iv_increase:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_reduce:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Error code 0 marks a usable fix. A null location or any other code is dropped silently.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            geoLat = aMapLocation.getLatitude();
            geoLng = aMapLocation.getLongitude();
            address1 = aMapLocation.getAddress();
            city = aMapLocation.getCity();
            // The city is saved under "cityName" even when the address turns out to be missing.
            if (city != null) {
                SpUtil.putString(getActivity(), "cityName", city);
            }
            // Without an address there is only a toast; the camera, the dot, the nearby users and
            // the cached location are all left alone.
            if (address1 == null || address1.length() == 0) {
                showToast("未获取到地址");
            } else {
                Log.e(TAG, "我的定位地址是：" + address1);
                detailaddress.setText(address1);
                // The first move sets the center and zoom 18; the second re-centers on the same
                // point at that zoom.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoLat, geoLng), 18));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(geoLat, geoLng)));
                // Forwarding to the map's listener draws the location dot. It is skipped while the
                // listener is null, for example after onPause.
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
                // Nearby users are requested around this fix, and their markers are drawn when the
                // response arrives.
                getNearUserInfo(geoLat, geoLng);
                if (TextUtils.isEmpty(address1)) {
                    LatLng center = new LatLng(geoLat, geoLng);
                    LatLonPoint latLonPoint = new LatLonPoint(center.latitude, center.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);

                } else {
                    // The saved IDoLocation carries the address, coordinates and region fields of
                    // this fix. loadLastLocation falls back to it when no order location is
                    // cached.
                    String locationCity = aMapLocation.getCity();
                    String cityCode = aMapLocation.getCityCode();
                    adcode = aMapLocation.getAdCode();
                    IDoLocation location1 = new IDoLocation();
                    location1.address = address1;
                    location1.lat = geoLat;
                    location1.lng = geoLng;
                    location1.city = locationCity;
                    location1.province = aMapLocation.getProvince();
                    location1.cityCode = cityCode;
                    location1.adCode = adcode;
                    location1.street =aMapLocation.getStreet();
                    location1.district =aMapLocation.getDistrict();
                    IdoCache.saveMyLocation(location1);
                }
            }
        }
    }

    /**
     * 功能：网络获取周围用户的信息
     */
    private void getNearUserInfo(final double mLat, final double mLng) {
        // Asks OtherApi for all points near the given coordinates and runs the request through
        // startRequest. The response data is cast to a list of Member and handed to drawMarkers.
        startRequest(OtherApi.getAllPoints(mLat + "", mLng + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {

                List<Member> data = (List<Member>) response.getData();
                // An answer that arrives after the fragment has left its activity draws nothing.
                if (data != null && isAdded()) {
                    android.util.Log.e("TAG111", data.toString());
                    // Returning false does not consume the click, so the map's default
                    // marker-click handling stays in place.
                    drawMarkers(data, new AMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            return false;
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only a toast appears; markers from an earlier response stay on the map.
                Toast.makeText(getActivity(), "未获取到信息，抱歉", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 逆地址编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 地址编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }


    //----------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------

    /**
     * 方法必须重写
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its listener when the location layer is enabled, and
        // onLocationChanged pushes fixes to it.
        mListener = onLocationChangedListener;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onResume() {
        // MapView needs onResume forwarded. Visibility is restored because onPause hides the map.
        super.onResume();
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        if (!mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
        //更新动态红包数量
        int hongbaoNumber = SpUtil.getInt(getActivity(), "hongbaoNumber");
        myHongBaoBadgeView(hongbaoNumber);
    }

    @Override
    public void onPause() {
        // Mirrors onResume: it hides and pauses the map, drops the location listener and stops the
        // client.
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        mListener = null;
        if (mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that is later passed back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // mapView.onDestroy releases the map. The receivers are unregistered from the host
        // activity, matching their registration in onCreateView.
        mListener = null;
        super.onDestroy();
        mapView.onDestroy();
        if (sendOrderReceiver != null) {
            getActivity().unregisterReceiver(sendOrderReceiver);
        }
        if (chaihongbao != null) {
            getActivity().unregisterReceiver(chaihongbao);
        }

    }

    @Override
    public void onDestroyView() {
        // The view tree stays in mapLayout for reuse; only the ButterKnife binding is released.
        mListener = null;
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void resetMarks() {
        System.out.println("markerOptionsList.size():" + markerOptionsList.size());
        // Half-width, in pixels, of each cluster's square capture area.
        int clusterRadius = 60;
        // The projection converts between map coordinates and screen pixels for the current
        // camera, so the clusters reflect the zoom at the time of the call.
        Projection projection = aMap.getProjection();
        markerOptionsListInView.clear();
        if (markerOptionsList != null) {
            for (MarkerOptions mp : markerOptionsList) {
                //排除掉不在屏幕可视区域里面的Marker
                Point p = projection.toScreenLocation(mp.getPosition());
                // A point outside 0..screenWidth or 0..screenHeight is skipped; with a width of
                // 1080, a point at x 1100 is dropped.
                if (p.x < 0 || p.y < 0 || p.x > screenWidth || p.y > screenHeight) {
                    continue;
                }
                markerOptionsListInView.add(mp);
            }
        }
//region Title 聚类算法
        ArrayList<MyMarkerCluster> clustersMarker = new ArrayList<MyMarkerCluster>();
        // Each visible option joins the first cluster whose bounds contain it, otherwise it starts
        // a new one, so the list order decides which marker anchors each cluster. With radius 60,
        // a first marker at (300,500) covers x 240..360 and y 440..560; a marker at (350,520)
        // joins it, and one at (400,500) starts a second cluster.
        for (MarkerOptions mp : markerOptionsListInView) {
            if (clustersMarker.size() == 0) {
                clustersMarker.add(new MyMarkerCluster(getActivity(), mp, projection, clusterRadius));
                continue;
            }
            boolean isIn = false;
            for (MyMarkerCluster cluster : clustersMarker) {
                if (cluster.getBounds().contains(mp.getPosition())) {
                    cluster.addMarker(mp);
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                clustersMarker.add(new MyMarkerCluster(getActivity(), mp, projection, clusterRadius));
            }
        }
        // A cluster with more than one member moves to the average position of its members and
        // gets a count icon.
        for (MyMarkerCluster mmc : clustersMarker) {
            mmc.setpositionAndIcon();
        }
//endregion//依次是1.清除所有Marker   2.绘制算法计算出来的Marker
        clearMarkers();
//region Title //2.绘制算法计算出来的Marker
        for (MyMarkerCluster cluster : clustersMarker) {
            // Every cluster yields one marker. A single-member cluster keeps the icon of its only
            // member.
            Marker marker = aMap.addMarker(cluster.getOptions());
            myMarkers.add(marker);
        }
//endregion
    }

    /**
     * 添加标记的自定义对象
     */
    public class MyMarkerCluster {
        /**
         * Used only to inflate the count view.
         */
        private Activity activity;
        /**
         * Fixed at construction from the first marker; later members never move or grow it.
         */
        private LatLngBounds bounds;
        /**
         * What gets drawn for the cluster. It starts with the first marker's title, position, icon
         * and snippet, and a centered anchor.
         */
        private MarkerOptions options = new MarkerOptions();
        /**
         * Every member of the cluster, the first one included.
         */
        private ArrayList<MarkerOptions> includeMarkers;

        /**
         * The bounds are a square of 2 * gridSize pixels around the first marker's screen point,
         * turned back into map coordinates. Screen y grows downward, so south-west is (x - g, y +
         * g). With g 60 and point (300,500), that is (240,560), and north-east is (360,440).
         */
        public MyMarkerCluster(Activity activity, MarkerOptions firstMarkers, Projection projection, int gridSize) {
            this.activity = activity;

            Point point = projection.toScreenLocation(firstMarkers.getPosition());
            Point southwestPoint = new Point(point.x - gridSize, point.y + gridSize);
            Point northeastPoint = new Point(point.x + gridSize, point.y - gridSize);
            bounds = new LatLngBounds(projection.fromScreenLocation(southwestPoint), projection.fromScreenLocation(northeastPoint));

            options.anchor(0.5f, 0.5f)
                    .title(firstMarkers.getTitle())
                    .position(firstMarkers.getPosition())
                    .icon(firstMarkers.getIcon())
                    .snippet(firstMarkers.getSnippet());
            includeMarkers = new ArrayList<MarkerOptions>();
            includeMarkers.add(firstMarkers);
        }

        public void addMarker(MarkerOptions markerOptions) {
            includeMarkers.add(markerOptions);
        }

        public void setpositionAndIcon() {
            int size = includeMarkers.size();
            // With one member, the options copied from the first marker stay as they are.
            if (size == 1)//只有一个的时候直接显示
            {
                return;
            } else {
                //取各点坐标的平均值作为中心点
                double lat = 0, lng = 0;
                String snippet = "";
                for (MarkerOptions op : includeMarkers) {
                    // The center is the plain average of the members' coordinates; latitudes 30.0
                    // and 30.2 give 30.1. The snippet joins the members' titles, one per line.
                    lat += op.getPosition().latitude;
                    lng += op.getPosition().longitude;
                    snippet += op.getTitle() + "\n";
                }
                options.position(new LatLng(lat / size, lng / size));
                //设置标题，就是点击后显示的那个
                options.title("聚合点");
                //设置显示
                options.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(getView(size))));
                options.snippet(snippet);
            }
        }

        public LatLngBounds getBounds() {
            return bounds;
        }

        public MarkerOptions getOptions() {
            return options;
        }

        public void setOptions(MarkerOptions options) {
            this.options = options;
        }


        /**
         * 生成显示聚合数量的view
         */
        public View getView(int number) {
            // Inflated without a parent and never attached; the number is shown as text over the
            // background resource.
            View layout = activity.getLayoutInflater().inflate(R.layout.my_car_cluster_view, null);
            TextView mCarNum = (TextView) layout.findViewById(R.id.my_car_num);

            RelativeLayout rl_bg = (RelativeLayout) layout.findViewById(R.id.my_car_bg);
            rl_bg.setBackgroundResource(R.drawable.tx);
            mCarNum.setText(String.valueOf(number));//设置文字
            return layout;
        }

        public Bitmap getViewBitmap(View view) {

            // Measuring with UNSPECIFIED lets the view take its natural size, and the layout at
            // (0,0) gives it that size so the drawing cache can hold its pixels.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();

            return bitmap;

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // A placeholder until the reverse-geocode result replaces it.
        detailaddress.setText("移动中...");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The target is captured as final so the worker thread can read it. The thread starts an
        // asynchronous reverse geocode within 200 m and a nearby-user request for the new center;
        // both results are handled by their own callbacks.
        final LatLng target = cameraPosition.target;
        new Thread() {
            @Override
            public void run() {
                double mLat = target.latitude;
                double mLng = target.longitude;
                LatLonPoint latLonPoint = new LatLonPoint(mLat, mLng);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                //会返回移动后的地址
                geocoderSearch.getFromLocationAsyn(query);
                //移动后根据经纬度再次联网获取周围的点
                getNearUserInfo(mLat, mLng);
            }
        }.start();
    }

    /**
     * Builds a marker icon view with the tx frame for level 1 and tx2 for any other level. The
     * avatar download reads member.getImg() when its thread runs, not when this method is called.
     * The bitmap field is set from the view's snapshot at the end of this method, while the
     * downloaded image goes only to userView.
     */
    public void getBitMap(int level) {

        View view = View.inflate(getActivity(), R.layout.user_bitmap, null);
        userView = (NetworkImageView) view.findViewById(R.id.net_iamge);
        number = (TextView) view.findViewById(R.id.number);
        rl_user_bitmap = (RelativeLayout) view.findViewById(R.id.rl_user_bitmap);
        if (level == 1) {
            rl_user_bitmap.setBackgroundResource(R.drawable.tx);
        } else {
            rl_user_bitmap.setBackgroundResource(R.drawable.tx2);
        }

        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL u = new URL(member.getImg());
                    conn = (HttpURLConnection) u.openConnection();
                    // The connect timeout is 4 s, and only an HTTP 200 body is decoded.
                    conn.setConnectTimeout(4000);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                        bitmap1 = BitmapFactory.decodeStream(is);
                        // userView may only be touched on the UI thread, so the decoded image is
                        // posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userView.setImageBitmap(bitmap1);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The connection and the stream are closed whatever the outcome; exceptions
                    // are only printed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
        bitmap = getViewBitmap(view);
    }

    public Bitmap getViewBitmap(View view) {
        // Same rendering steps as the cluster's getViewBitmap: natural size, laid out at the
        // origin, pixels taken from the drawing cache of a view that is not on screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    //动态注册的广播

    SendOrderFragmentReceiver sendOrderReceiver;
    /**
     * Both receivers are created and registered in onCreateView, and onDestroy unregisters each
     * one that is non-null.
     */
    ChaiHongbaoReceiver chaihongbao;
    private ImageView mDingWeiGan;

    /**
     * Static, so it can be called without an instance. It logs its arguments except source and
     * appends id to redIdList; nothing is started here.
     */
    public static void startNewsDetailActivity(Context context, String id, int redcount, String source, String content, String time) {
        Log.e("----------", "=接收红包===" + content + "   " + time + "  " + id + "红包数量" + redcount);
        redIdList.add(id);
        Log.e(TAG, "集合长度是：" + redIdList.size());
    }

    private void myHongBaoBadgeView(int hongbaoNumber1) {
        // Each call reuses the single BadgeView attached to the button in initRemoveView.
        BadgeView badge = hongbaoBadge;
        String hongbaoNumber = String.valueOf(hongbaoNumber1);
        // From 1 to 99 the badge shows the bare number, for example 5 gives "5", and the button is
        // visible.
        if (hongbaoNumber1 > 0 && hongbaoNumber1 <= 99) {
            badge.setText(hongbaoNumber);
            badge.show();
            ivbtnHongbaoyuan.setVisibility(View.VISIBLE);
        } else if (hongbaoNumber1 > 99) {
            badge.setText(hongbaoNumber + "+");
            badge.show();
            ivbtnHongbaoyuan.setVisibility(View.INVISIBLE);
        } else {
            badge.setVisibility(View.INVISIBLE);
            ivbtnHongbaoyuan.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示红包按钮的引导遮罩
     */
    private void showTipMask() {
        // Anchored on root_view, the overlay highlights the red-envelope button with the guide
        // layout. Its top margin is the bottom edge of the highlighted area: top 400 and height
        // 120 give 520.
        mHightLight = new HighLight(getActivity())
                .anchor(mapLayout.findViewById(R.id.root_view))
                .addHighLight(R.id.ivbtn_hongbaoyuan, R.layout.info_guide_userhongbao, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin,
                                       RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = rightMargin;
                        marginInfo.topMargin = rectF.top + rectF.height();
                    }
                })
                .setClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {

                    }
                });
        mHightLight.show();
    }

    /**
     * 接收是否有红包的广播
     */
    class SendOrderFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_PUSH)) {
                // Bundle.getInt returns 0 when the key is absent, and that 0 then hides the badge
                // and the button.
                int number = intent.getExtras().getInt("hongbaoNumber");
                // Stored so that onResume can restore the badge after the screen comes back.
                SpUtil.putInt(getActivity(), "hongbaoNumber", number);
                myHongBaoBadgeView(number);
                Log.e(TAG, "收到的红包数是：" + number);
                // The guide overlay shows only for a signed-in user when the count is exactly 1.
                // It is posted to the button's queue, so it runs on the UI thread after the
                // current work.
                if (UserManager.getInstance().isLogin() && (number == 1)) {
                    ivbtnHongbaoyuan.post(new Runnable() {
                        @Override
                        public void run() {
                            showTipMask();
                        }
                    });
                }

            }
        }
    }

    class ChaiHongbaoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_RB_PUSH)) {
                Log.e(TAG, "拆红包呀拆红包呀拆红包呀");
                // Takes one off the stored count, so 3 becomes 2. The badge is not redrawn here;
                // the next onResume reads the new value.
                int hongbaoNumber = SpUtil.getInt(context, "hongbaoNumber");
                int shengyuhb = hongbaoNumber - 1;
                SpUtil.putInt(context, "hongbaoNumber", shengyuhb);
                Log.e(TAG, "剩余的红包数：" + shengyuhb);
            }
        }
    }

}
