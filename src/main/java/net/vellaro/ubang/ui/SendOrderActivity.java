/*
 * Screen for composing and publishing an order, built on a map of nearby users. The starting
 * location comes from cache, the picker screens or live AMap fixes, and it fills the lat, lng,
 * address and adcode fields. The same location is used to draw markers of members around it.
 * Money, time, range, content and address come back from child screens through onActivityResult.
 * Photos and content live in the static Bimp state that the grid adapter reads. confirmOrder
 * validates the form, uploads any photos first, then calls SendOrder. SendOrder posts the order
 * either to everyone or to one VIP member chosen from a marker.
 */
package net.vellaro.ubang.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;
import com.litesuits.common.utils.DisplayUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.BaseMapActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.updateImage.Bimp;
import net.vellaro.ubang.ui.updateImage.ImageFileUtils;
import net.vellaro.ubang.ui.updateImage.GalleryActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.IdoMapView;

/**
 * 发布任务
 */

public class SendOrderActivity extends BaseMapActivity implements LocationSource, AMapLocationListener {
    private static final String TAG = SendOrderActivity.class.getSimpleName();
    /**
     * Request codes 101 to 107 are distinct, so onActivityResult can tell which child screen
     * returned.
     */
    private static final int BASE = 100;
    private static final int CODE_MONEY = BASE + 1;
    private static final int CODE_TIME = BASE + 2;
    private static final int CODE_ADDRESS = BASE + 3;
    private static final int CODE_SEX = BASE + 4;
    private static final int CODE_CALL = BASE + 5;
    private static final int CODE_RANGE = BASE + 6;
    private static final int CODE_CONTENT=BASE + 7;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.confirmBt)
    TextView confirmBt;
    @InjectView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * sDateFormat produces the short time shown in orderTimeTv. df produces the full timestamp in
     * formatTime, which is what SendOrder sends to the server.
     */
    private SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000). It pushes the default task time
     * forward; if the clock reads 14:05:30, time becomes "14:15" and formatTime ends in
     * "14:15:30".
     */
    private final long extraTime = 10 * 60 * 1000;
    private String time;//任务时间
    private String orderContent;
    private String address = "";
    private String sex = "0";
    /**
     * Starts at "0". confirmOrder rejects amounts below 1.0, so the user has to set a value
     * through the money screen before publishing.
     */
    private String money = "0";
    /**
     * Stays empty when there are no photos. Otherwise it is set from the upload response's data
     * before SendOrder runs.
     */
    private String imageUrls="";
    private String range ="1";  //查询半径
    String locrange;  //为了取出来的那个值做个记录
    String check;   //为了取出来的那个值做个记录
    private String lng = "";
    private String lat = "";
    private String adcode = "";
    /**
     * Set from the range screen's "check" result: "0" gives 5, "1" gives 10, "2" gives 15. Any
     * other value keeps the current number. It is sent as a string in the order request.
     */
    private int positions =10;  //任务的位置半径，由范围选择决定
    String formatTime;

    /**
     * 地图
     */
    @InjectView(R.id.map)
    IdoMapView map;
    /**
     * 地址
     */
    @InjectView(R.id.orderAddressTv)
    TextView orderAddressTv;
    @InjectView(R.id.orderAddressLl)
    LinearLayout orderAddressLl;

    /**
     * 悬赏金额
     */
    @InjectView(R.id.orderMoneyTv)
    TextView orderMoneyTv;
    @InjectView(R.id.orderMoneyLl)
    LinearLayout orderMoneyLl;

    @InjectView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @InjectView(R.id.orderTimeLl)
    LinearLayout orderTimeLl;

    /**
     * 领跑内容
     */
    @InjectView(R.id.orderContentEt)
    TextView orderContentEt;

    /**
     * 范围
     */
    @InjectView(R.id.orderRangeTv)
    TextView orderRangeTv;
    @InjectView(R.id.orderRangeLl)
    LinearLayout orderRangeLl;

    @InjectView(R.id.dingweiTv)
    TextView dingweiTv;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;

    @InjectView(R.id.mGridView)
    GridView noScrollgridview;
    private GridAdapter adapter;

    @InjectView(R.id.userHeadIv)
    NetworkImageView userHeadIv;
    @InjectView(R.id.userSexIv)
    ImageView userSexIv;
    @InjectView(R.id.userNameTv)
    TextView userNameTv;
    @InjectView(R.id.iv_vip)
    ImageView vipIv;
    @InjectView(R.id.hasSendCountTv)
    TextView hasSendCountTv;
    @InjectView(R.id.vipOrderIv)
    ImageView vipOrderIv;
    @InjectView(R.id.userInfoLl)
    RelativeLayout userInfoLl;
    /**
     * Null means the order is published to everyone. It is set only through the VIP marker dialog
     * in getAroundUser, and resumeVipUser shows this member's card.
     */
    Member receverMember;

    /**
     * mlocationClient is created in onCreate and reused by activate. activate builds a new client
     * only when this field is still null.
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The last order location wins over the last own location. Both fill the fields before
        // super.onCreate, and initView later reads these fields to fill the address text and
        // center the map.
        IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
        //如果没有上次存储的订单位置，则使用之前的位置
        if (iDoLocation == null) {
            iDoLocation = IdoCache.getLastMyLocation();
        }
        if (iDoLocation != null) {
            lng = iDoLocation.lng + "";
            lat = iDoLocation.lat + "";
            address = iDoLocation.address;
            adcode = iDoLocation.adCode;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
        }
        // aMap is configured only after super.onCreate, because the map fields come from the base
        // activity.
        super.onCreate(savedInstanceState);
        //定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_circle));// 设置小蓝点的图标
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(40, 75, 62, 159));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this class as the location source makes the map call activate and
        // deactivate. setMyLocationEnabled(true) below is what starts that.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否显示缩放按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Bimp holds the content text and selected photos in static state. Clearing it here makes
        // each new order start with empty content and an empty photo grid.
        Bimp.content="";
        Bimp.tempSelectBitmap.clear();
        mlocationClient = new AMapLocationClient(this);
        mlocationClient.startLocation();
    }

    @Override
    protected void initView() {
        // Must come first: every @InjectView field is null until inject runs.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderAddressTv.setText(address);
        orderMoneyTv.setText(CommonUtils.formatMoney(money));
        // Both strings use the same offset of now plus ten minutes. One is for display and one is
        // for the request, so orderTimeTv shows "今天 " followed by the short time.
        time = sDateFormat.format(System.currentTimeMillis() + extraTime);
        formatTime = df.format(System.currentTimeMillis() + extraTime);

        orderTimeTv.setText("今天 " + time);

        //移动至当前位置
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng source = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(source);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }

        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        // Tapping a photo opens GalleryActivity with the tapped index under "ID". That screen is
        // started without a result code, so onResume is what refreshes the grid when it closes.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SendOrderActivity.this, GalleryActivity.class);
                intent.putExtra("position", "1");
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the chosen receiver's card when a member is set and hides it otherwise. A level of "2"
     * shows the VIP badge.
     */
    private void resumeVipUser() {
        if (receverMember != null) {
            userInfoLl.setVisibility(View.VISIBLE);
            userNameTv.setText(receverMember.getNikename());
            if ("2".equals(receverMember.getLevel())) {
                vipIv.setVisibility(View.VISIBLE);
            } else {
                vipIv.setVisibility(View.GONE);
            }
            // The 48dp rounding is converted to pixels for the current screen density before the
            // avatar loads.
            userHeadIv.setRounded(DisplayUtil.dip2px(userHeadIv.getContext(), 48));
            userHeadIv.setImageUrl(receverMember.getAvatarUrl(), AgileVolley.getImageLoader());
            hasSendCountTv.setText("成功抢单" + receverMember.getJiedannumber() + "次");
            // An empty sex value hides the icon. "1" and "2" choose one of two drawables. Any
            // other value leaves the icon in whatever state it was already in.
            if (TextUtils.isEmpty(receverMember.getSex())) {
                userSexIv.setVisibility(View.GONE);
            } else {
                if ("1".equals(receverMember.getSex())) {
                    userSexIv.setImageResource(R.drawable.nan);
                }
                if ("2".equals(receverMember.getSex())) {
                    userSexIv.setImageResource(R.drawable.nv);
                }
            }
        } else {
            userInfoLl.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getRootViewRes() {
        return R.layout.activity_callhuobao1;
    }

    @Override
    protected MapView getMapView() {
        return map.getMapView();
    }


    /**
     * Fetches the members around the given point and draws them as markers. Only a status of 1 is
     * handled, and a failed request changes nothing on screen.
     */
    private void getAroundUser(double lat, double lng) {
        Request request = UserApi.getAroundUser(lat, lng, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    List<Member> members = (List<Member>) response.data;
                    // Each marker carries its Member object. Tapping a level "2" member opens a
                    // two-option dialog, and option 1 makes that member the order's direct
                    // receiver. Returning false lets the map run its own marker click behavior as
                    // well.
                    map.drawMarkers(members, new AMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            //查看设置定向推送的用户
                            final Member member = (Member) marker.getObject();
                            if (member.getLevel().equals("2")) {
                                DialogTool.showAlertDialogOptionFour(SendOrderActivity.this, "向VIP用户指定派单", "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                    @Override
                                    protected void onClickOption(int position) {
                                        super.onClickOption(position);
                                        //定向发布用户信息
                                        switch (position) {
                                            case 0:
                                                break;
                                            case 1:
                                                receverMember = member;
                                                resumeVipUser();
                                                break;
                                        }
                                    }
                                });
                            }
                            return false;
                        }
                    });
                    // After the markers are drawn, the map is re-centered on the point that was
                    // queried.
                    LatLng latlng = new LatLng(lat, lng);
                    map.moveToPoint(latlng);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are applied. A cancelled picker leaves every field as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case CODE_TIME:
                    // The time screen returns two values: a display string and a "format_time"
                    // string for the request. Both have to be replaced together, or the shown time
                    // and the sent time will disagree.
                    time = data.getStringExtra("time");
                    orderTimeTv.setText(time);
                    formatTime = data.getStringExtra("format_time");
                    break;

                case CODE_MONEY:
                    money = data.getStringExtra("money");
                    orderMoneyTv.setText(money);
                    break;

                case CODE_RANGE:
                    locrange = data.getExtras().getString("range");
                    check = data.getExtras().getString("check");
                    orderRangeTv.setText(locrange);
                    // check selects the radius: for example, check "2" shows the returned range
                    // text and sets positions to 15.
                    if (TextUtils.equals("0", check)) {
                        positions = 5;
                    } else if (TextUtils.equals("1", check)) {
                        positions = 10;
                    } else if (TextUtils.equals("2", check)) {
                        positions = 15;
                    }
                    break;

                case CODE_ADDRESS:
                    // Picking an address replaces lat, lng, address and adcode together. It then
                    // re-centers the map and reloads the nearby users for the new point.
                    IDoLocation iDoLocation = (IDoLocation) data.getSerializableExtra("location");
                    address = iDoLocation.address;
                    lat = iDoLocation.lat + "";
                    lng = iDoLocation.lng + "";
                    adcode = iDoLocation.adCode;
                    orderAddressTv.setText(address);
                    map.moveToPoint(new LatLng(iDoLocation.lat, iDoLocation.lng));
                    getAroundUser(iDoLocation.lat, iDoLocation.lng);
                    break;

                case CODE_SEX:
                    sex = data.getStringExtra("lab");
                    break;
                case CODE_CONTENT:
                    // The content screen writes into Bimp rather than the result intent, so the
                    // text and the grid are both reloaded from Bimp.
                    orderContentEt.setText(Bimp.content);
                    adapter.update();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including from GalleryActivity, which returns no
        // result. This keeps the content text and photo grid in step with Bimp.
        orderContentEt.setText(Bimp.content);
        adapter.update();
    }

    @OnClick(R.id.ll_content)
    public void ll_content(View v){
        startActivityForResult(new Intent(this,SendOrderContent.class),CODE_CONTENT);
    }

    @OnClick(R.id.orderMoneyLl)
    public void setOrderMoney(View view) {
        startActivityForResult(new Intent(this, OrderMoneySetActivity.class), CODE_MONEY);
    }

    @OnClick(R.id.orderTimeLl)
    public void setOrderTime(View view) {
        startActivityForResult(new Intent(this, OrderTimeSetActivity.class), CODE_TIME);
    }

    @OnClick(R.id.orderAddressLl)
    public void setOrderAddress(View view) {
        // The current address text is passed to the search screen under "address". The choice
        // comes back in onActivityResult under CODE_ADDRESS.
        Intent intent = new Intent(this, AddressSearchActivity2.class);
        intent.putExtra("address", orderAddressTv.getText().toString());
        startActivityForResult(intent, CODE_ADDRESS);
    }

    @OnClick(R.id.orderRangeLl)
    public void setOrderRange(View view) {
        startActivityForResult(new Intent(this, OrderRangeSetActivity.class), CODE_RANGE);
    }

    /**
     * Restores the cached order location, or the last own location, including adcode. The map only
     * moves when lat and lng are not empty.
     */
    @OnClick(R.id.dingweiTv)
    public void dingwei(View view) {
        IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
        if (iDoLocation == null) {
            iDoLocation = IdoCache.getLastMyLocation();
        }
        if (iDoLocation != null) {
            lng = iDoLocation.lng + "";
            lat = iDoLocation.lat + "";
            address = iDoLocation.address;
            adcode = iDoLocation.adCode;
            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
        }
        // The text is set even when no location is cached; it then shows whatever address the form
        // already held.
        orderAddressTv.setText(address);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng source = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(source);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }
    }


    /**
     * 确认发布
     *
     * @param view
     */
    @OnClick(R.id.confirmBt)
    public void confirmOrder(View view) {
        // Nothing happens without a logged-in account. The checks below stop at the first empty
        // field and show a toast for it.
        if (mAccount != null) {
            orderContent = orderContentEt.getText().toString().trim();
            if (TextUtils.isEmpty(orderContent)) {
                showToast("请填写发单内容...");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                showToast("请填写悬赏金额...");
                return;
            }
            if (TextUtils.isEmpty(time)) {
                showToast("请填写任务时间...");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showToast("请填写任务地址...");
                return;
            }
            if (TextUtils.isEmpty(sex)) {
                showToast("请填写性别要求...");
                return;
            }
            // Runs only after the empty check, so money holds text. "0.5" is rejected here, while
            // "1" passes.
            if (Float.valueOf(money) < 1.0f) {
                showToast("悬赏金额不得低于一元...");
                return;
            }

            showLoadingDialog("正在提交");
            // Disabled so a second tap cannot submit twice. Each failure path below enables it
            // again.
            confirmBt.setEnabled(false);


            // Three paths depending on photo count. With none, the order is sent directly. With
            // one or more, the photos are compressed, saved and uploaded first, and SendOrder runs
            // only when the upload returns status 1.
            if (Bimp.tempSelectBitmap.size() == 0) {  //图片张数为0张时，直接调取接口
                SendOrder();
            } else if (Bimp.tempSelectBitmap.size() == 1) {   //图片张数为一张时，以File形式上传
                // The saved file is named after the current time in milliseconds. The File to
                // upload is then rebuilt from SDPATH, that name and the .JPEG suffix.
                String imgPath = String.valueOf(System.currentTimeMillis());
                ImageFileUtils.saveBitmap(ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(0).imagePath), imgPath);
                String thumbnail = ImageFileUtils.SDPATH + imgPath + ".JPEG";
                File file = new File(thumbnail);

                Request sendOrderRequest_file = OrderApi.sendOrderRequest_file(file, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseResultBean resultBean = gson.fromJson(response, BaseResultBean.class);
                            if (1 == resultBean.status) {
                                // The upload's data is stored as text in imageUrls, which
                                // SendOrder passes along with the order.
                                imageUrls = resultBean.data.toString();
                                SendOrder();
                            } else {
                                dismissLoadingDialog();
                                showToast(resultBean.info);
                                confirmBt.setEnabled(true);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        confirmBt.setEnabled(true);
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error, mContext));
                    }
                });
                startRequest(sendOrderRequest_file);
            } else {   //图片张数为多张时，以File数组形式上传
                List<File> mFileParts = new ArrayList();
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    // The "_i" suffix keeps the file names distinct when several photos are saved
                    // within the same millisecond; for example, "…_0" and "…_1".
                    String imgPath = System.currentTimeMillis() + "_" + i;
                    ImageFileUtils.saveBitmap(ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(i).imagePath), imgPath);
                    String thumbnail = ImageFileUtils.SDPATH + imgPath + ".JPEG";
                    File file = new File(thumbnail);
                    mFileParts.add(file);
                }
                Request sendOrderRequest = OrderApi.sendOrderRequest_files(mFileParts, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Gson gson = new Gson();
                            BaseResultBean resultBean = gson.fromJson(response, BaseResultBean.class);
                            if (1 == resultBean.status) {
                                imageUrls = resultBean.data.toString();
                                SendOrder();
                            } else {
                                dismissLoadingDialog();
                                showToast(resultBean.info);
                                confirmBt.setEnabled(true);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        confirmBt.setEnabled(true);
                        dismissLoadingDialog();
                        showToast(VolleyErrorHelper.getErrorType(error, mContext));
                    }
                });
                startRequest(sendOrderRequest);
            }

        }
    }


    /**
     * A receiver id is sent only for a directed order; an empty tomemberid means the order goes to
     * everyone.
     */
    private void SendOrder() {
        String tomemberid = "";
        if (receverMember != null) {
            tomemberid = receverMember.getId() + "";
        }
        // Sends every form field along with the account id. positions becomes a string such as
        // "10", and imageUrls is empty when no photos were uploaded.
        Request sendOrderRequest = OrderApi.sendOrderRequest(mAccount.id, tomemberid, orderContent, money, formatTime, address, sex, range, positions + "", lng, lat, adcode, imageUrls, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(final BaseResultBean response) {
                if (response != null) {
                    // On status 1 the data is an Order. Its orderid is broadcast before either
                    // success dialog appears.
                    if (response.status == 1) {
                        final Order order = (Order) response.data;
                        sendOperateOrderBroatCast(order.getOrderid());
                        // Publishing to everyone triggers the push request and clears the cached
                        // order location, so the next form falls back to the last own location.
                        // Pressing OK returns RESULT_OK and closes the screen.
                        if (receverMember == null) {
                            //全局推送
                            getTzPersonNum(order.getOrderid());
                            IdoCache.saveLastOrderLocation(null);
                            Dialog successDialog = DialogTool.showCustomLayoutDialog(mContext, R.layout.dialog_order_send_success, new DialogTool.IDialogLayoutInit() {
                                @Override
                                public void initLayout(View layoutView, final Dialog dialog) {
                                    TextView okButton = (TextView) layoutView.findViewById(R.id.okButton);
                                    okButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                }
                            });
                            successDialog.show();
                        } else {
                            //定向推送
                            DialogTool.showAlertDialogOptionThree(mContext, "向VIP用户派单成功", "可到正在进行的订单中关注状态", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    switch (position) {
                                        case 0: //查看详情
                                            // The detail screen is opened with the order's id
                                            // rather than its orderid.
                                            OrderDetailActivity.startSendOrderDetailActivity(mContext, order.getId());
                                            finish();
                                            break;
                                    }
                                }
                            });
                        }

                    } else {
                        confirmBt.setEnabled(true);
                        showToast(response.info);
                    }
                } else {
                    confirmBt.setEnabled(true);
                    showToast("发布失败");
                }
                // Runs after every non-error response, success or failure, so the loading dialog
                // never outlives the reply.
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                confirmBt.setEnabled(true);
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, mContext));
            }
        });
        startRequest(sendOrderRequest);
    }

    //请求服务端推送新发布的订单
    private void getTzPersonNum(final String orderid) {

        // Asks the server to push the new order. Both outcomes are only logged, and a failure does
        // not affect the publish that has already succeeded.
        Request request = OrderApi.getTzPersonNumRequest(orderid, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                Log.e(TAG, "发单推送成功！");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "发单推送失败！");
            }
        });
        // Queued under the "other" tag instead of the default used by startRequest(request).
        startRequest(request, "other");

    }

    /**
     * Builds the push request with no listeners, so its reply is not handled.
     */
    private void pushSendOrder(String orderId) {
        Request request = OrderApi.pushSendOrder(orderId, null, null);
        startRequest(request);
    }

    /**
     * Broadcasts the new order's orderid under the action "ido_action_opearate_order" to any
     * registered receiver.
     */
    private void sendOperateOrderBroatCast(String orderid) {
        Intent intent = new Intent();
        intent.putExtra("orderid", orderid);
        intent.setAction("ido_action_opearate_order");
        sendBroadcast(intent);
    }


    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Instead of refreshing directly, this posts a message. The handler then calls
         * notifyDataSetChanged on the thread that created the adapter.
         */
        public void update() {
            loading();
        }

        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        /**
         * Recycles cells through the ViewHolder stored in the tag. position has to stay below the
         * Bimp list size, or get(position) throws.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_gridview, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * The no-argument Handler binds to the looper of the thread that builds the adapter, which
         * is the UI thread in initView. It then notifies the activity's adapter field, which
         * refers to this same instance.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public void loading() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }



    private LocationSource.OnLocationChangedListener mListener;


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;

        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
        }
        mlocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore later fixes even before the client
        // stops.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Location updates stop while the screen is paused.
        deactivate();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error-free fixes are used, and only while the map listener is active.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude() + "";
                lng = aMapLocation.getLongitude() + "";
                // The address is replaced even when empty. In that case confirmOrder asks for an
                // address until one is picked. A non-empty address is also cached as the last own
                // location.
                address = aMapLocation.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    IDoLocation iDoLocation = new IDoLocation();
                    iDoLocation.address = address;
                    iDoLocation.lat = aMapLocation.getLatitude();
                    iDoLocation.lng = aMapLocation.getLongitude();
                    iDoLocation.city = aMapLocation.getCity();
                    iDoLocation.cityCode = aMapLocation.getCityCode();
                    iDoLocation.province = aMapLocation.getProvince();
                    iDoLocation.adCode = aMapLocation.getAdCode();  //城市代码
                    IdoCache.saveMyLocation(iDoLocation);
                    orderAddressTv.setText(address);

                }
                // Every fix re-centers the map and reloads nearby users.
                LatLng source = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                map.moveToPoint(source);
                getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
                // 保存当前位置
                IdoAccount account = UserManager.getInstance().getMyAccount();
                if (account != null) {
                    account.lat = lat;
                    account.lng = lng;
                    account.address = address;
                    UserManager.getInstance().saveMyAccount(account);
                    //更新最新的地理位置
                    int versionCode = AppUtil.getPackageInfo(this).versionCode;
                    Request request = OtherApi.updateLocationInfo(account.id, aMapLocation.getLatitude(), aMapLocation.getLongitude(), versionCode + "", new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            //上传成功
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            //上传失败
                        }
                    });
                    startRequest(request);
                }
                // Passing the fix to the map listener draws the location dot with the style set in
                // onCreate.
                mListener.onLocationChanged(aMapLocation);// 显示系统图标
            }
        }
    }

}
