/*
 * Screen for composing and sending a location-based red envelope. Money, count and address come
 * from picker screens through onActivityResult, or from cached and live map locations, and are
 * kept as strings in shared fields. Each location change recenters the map and reloads nearby
 * users as markers. confirmOrder validates the form and posts the envelope; on success it opens
 * payment, and a successful payment result reports the push count and closes the screen. The map
 * drives live positioning through activate and deactivate, and every fix arrives in
 * onLocationChanged.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.BaseMapActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.AddressSearchActivity2;
import net.vellaro.ubang.ui.PayActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.IdoMapView;

/**
 * Acts as the map's location source, so the map asks it to start and stop fixes. As the location
 * listener it then receives those fixes.
 */
public class SendRedEnvelopeActivity extends BaseMapActivity implements LocationSource, AMapLocationListener{

    private static final String TAG = SendRedEnvelopeActivity.class.getSimpleName();

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.confirmBt)
    TextView confirmBt;
    @InjectView(R.id.map)
    IdoMapView map;
    @InjectView(R.id.orderAddressTv)
    TextView orderAddressTv;
    @InjectView(R.id.orderAddressLl)
    LinearLayout orderAddressLl;
    @InjectView(R.id.redMoneyTv)
    TextView redMoneyTv;
    @InjectView(R.id.redNumTv)
    TextView redNumTv;
    @InjectView(R.id.redMoneyLl)
    LinearLayout redMoneyLl;
    @InjectView(R.id.redNumLl)
    LinearLayout redNumLl;

    @InjectView(R.id.orderContentEt)
    EditText orderContentEt;
    @InjectView(R.id.dingweiTv)
    TextView dingweiTv;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;

    @InjectView(R.id.redevenloperule)
    LinearLayout redevenloperule;

    /**
     * Request codes: BASE marks the payment result, and 101 to 103 mark the money, count and
     * address pickers. onActivityResult switches on them.
     */
    private final static int BASE = 100;
    private final static int CODE_MONEY = 101;
    private final static int CODE_NUM = 102;
    private final static int CODE_ADDRESS = 103;

    /**
     * Form state is held as text. lat and lng are decimal strings that are parsed back with
     * Double.valueOf before use, and an empty value means no location yet, which skips map moves.
     * money and num start as "0".
     */
    private String address = "";
    private String money = "0";
    private String num = "0";
    private String lng = "";
    private String lat = "";
    private String adcode = "";
    private String orderContent;
    /**
     * Filled from the server's reply to the send request, then used by getTzPersonNum after
     * payment succeeds.
     */
    private String redEvenlopeId;

    private RedEvenlopeBean redEvenlopeBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Prefers the last order location over the device's last fix. With neither cached, the
        // location fields keep their empty defaults.
        IDoLocation orderLoc = IdoCache.getLastOrderLocation();
        if (orderLoc == null) {
            orderLoc = IdoCache.getLastMyLocation();
        }
        if (orderLoc != null) {
            lng = orderLoc.lng + "";
            lat = orderLoc.lat + "";
            address = orderLoc.address;
            adcode = orderLoc.adCode;

            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:"
                    + lng);
        }
        // Runs only after the cached location is copied into the fields, so any view setup run
        // from here already sees it.
        super.onCreate(savedInstanceState);

        // 定制我的位置小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Custom blue-dot icon with no outline and a translucent fill for the accuracy circle
        // (alpha 40 of 255).
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_circle));
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(Color.argb(40, 75, 62, 159));
        myLocationStyle.strokeWidth(0);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
            }
        });
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置是否显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Enabling my-location with a source set makes the map call activate, which creates
        // mlocationClient. The startLocation call below relies on that client already existing.
        aMap.setMyLocationEnabled(true);
        mlocationClient.startLocation();



    }

    @Override
    protected void initView() {
        // Must run before any injected field below is touched.
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderAddressTv.setText(address);
        // money is still "0" here, so the row shows a formatted zero. redNumTv is not set and
        // keeps its layout text.
        redMoneyTv.setText(CommonUtils.formatMoney(money));

        orderContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 超过100字符提示
               if(orderContentEt.getText().toString().length() >= 100){
                   final Dialog successDialog = DialogTool.showCustomLayoutDialog(mContext, R.layout.dialog_redenvelope_send_bashi, new DialogTool.IDialogLayoutInit() {
                       @Override
                       public void initLayout(View layoutView, final Dialog dialog) {

                           TextView okButton = (TextView) layoutView.findViewById(R.id.okButton);

                           okButton.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   dialog.dismiss();
                               }
                           });

                       }
                   });
                   successDialog.show();

               }

            }
        });


        // Both are empty when no location was cached. The map then waits for the first fix in
        // onLocationChanged.
        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(latLng);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }


    }


    @Override
    protected int getRootViewRes() {
        return R.layout.activity_sendredenvelope;
    }


    @Override
    protected MapView getMapView() {
        return map.getMapView();
    }

    /**
     * Asks the server for users near the given point and draws them as map markers.
     */
    private void getAroundUser(final double lat, final double lng) {


        Request request = UserApi.getAroundUser(lat, lng,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        // Only status 1 draws markers. Other statuses and network errors leave the
                        // current markers as they are.
                        if (response.status == 1) {
                            List<Member> list = (List<Member>) response.data;
                            // 显示周边用户
                            map.drawMarkers(list, new AMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker) {
                                    Member member = (Member) marker.getObject();
                                    // Returning false lets the map apply its default marker-click
                                    // handling.
                                    return false;
                                }
                            });
                            // Recenters on the coordinates this request was made with, not the
                            // current fields, which later fixes may have changed while the request
                            // ran.
                            LatLng point = new LatLng(lat, lng);
                            map.moveToPoint(point);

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

        // A cancelled picker or payment leaves every field as it was.
        if (resultCode != RESULT_OK) {

            return;
        }

        switch (requestCode) {
            case CODE_MONEY:
                money = data.getStringExtra("money");
                // Shown unformatted, unlike initView. confirmOrder reads this label back, so the
                // picker's text must parse as a number.
                redMoneyTv.setText(money);
                break;
            case CODE_NUM:
                num = data.getStringExtra("num");
                redNumTv.setText(num);
                break;

            case CODE_ADDRESS:
                // Replaces the whole location, including adcode, then recenters the map and
                // reloads nearby users for the picked point.
                IDoLocation locationBean = (IDoLocation) data.getSerializableExtra("location");
                address = locationBean.address;
                lat = locationBean.lat + "";
                lng = locationBean.lng + "";
                adcode = locationBean.adCode;
                orderAddressTv.setText(address);
                map.moveToPoint(new LatLng(locationBean.lat, locationBean.lng));
                getAroundUser(locationBean.lat, locationBean.lng);

                break;
            // Payment succeeded. Confirm is disabled so a second envelope cannot be sent, the push
            // count is reported for the envelope just paid, and the dialog's OK returns RESULT_OK
            // and closes the screen.
            case BASE:
                confirmBt.setEnabled(false);
                getTzPersonNum(redEvenlopeId);
                final Dialog successDialog = DialogTool.showCustomLayoutDialog(mContext, R.layout.dialog_red_send_success, new DialogTool.IDialogLayoutInit() {
                    @Override
                    public void initLayout(View layoutView, final Dialog dialog) {

                        TextView okButton = (TextView) layoutView.findViewById(R.id.okButton);

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                SendRedEnvelopeActivity.this.setResult(RESULT_OK);
                                SendRedEnvelopeActivity.this.finish();
                            }
                        });

                    }
                });
                successDialog.show();
                break;
            default:
                break;

        }
    }


    // 统计向谁推送了小红包
    private void getTzPersonNum(String orderid){
        // Fire and forget: the response and any error are ignored. The request goes out under the
        // "other" tag.
        Request request = OrderApi.getTzPersonNum_RedRequest(orderid, "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request, "other");
    }

    @OnClick(R.id.redevenloperule)
    public void redevenloperule(View view) {

        startActivity(new Intent(this, RedEvenlopeRule.class));
    }

    @OnClick(R.id.redMoneyLl)
    public void setRedMoney(View view) {
        // Each picker returns its value through onActivityResult under its own request code.
        startActivityForResult(new Intent(this, RedEnevlopeMoneySetActivity.class), CODE_MONEY);
    }

    @OnClick(R.id.redNumLl)
    public void setRedNum(View view) {
        startActivityForResult(new Intent(this, RedEnevlopeNumSetActivity.class), CODE_NUM);
    }

    @OnClick(R.id.orderAddressLl)
    public void setOrderAddress(View view) {
        startActivityForResult(new Intent(this, AddressSearchActivity2.class), CODE_ADDRESS);
    }

    @OnClick(R.id.dingweiTv)
    public void dingwei(View view) {

        // Same cache lookup as onCreate, but adcode is left unchanged. With nothing cached, the
        // current values are shown again, and the map only moves if lat and lng are set.
        IDoLocation orderLoc = IdoCache.getLastOrderLocation();
        if (orderLoc == null) {
            orderLoc = IdoCache.getLastMyLocation();
        }
        if (orderLoc != null) {
            lng = orderLoc.lng + "";
            lat = orderLoc.lat + "";
            address = orderLoc.address;

            Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:"
                    + lng);
        }
        orderAddressTv.setText(address);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            map.moveToPoint(latLng);
            getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
        }

    }

    @OnClick(R.id.confirmBt)
    public void confirmOrder(View view) {
        // Without an account, tapping does nothing and shows no message.
        if (mAccount != null) {
            //1. 判断金额
            money = redMoneyTv.getText().toString().trim();
            Log.e("----------","===钱数=="+money );
            // Accepted total range is 0.01 to 200 inclusive.
            if (Double.valueOf(money) < 0.01) {
                showToast("红包总金额不能少于0.01元...");
                return;
            }
            if (Double.valueOf(money) > 200) {
                showToast("红包总金额不能多于200元...");
                return;
            }
            //2. 判断个数
            num = redNumTv.getText().toString().trim();
            // Accepted count range is 1 to 50. Above 50, a dialog is shown instead of a toast.
            if (Float.valueOf(num) < 1) {
                showToast("红包个数不能少于1个...");
                return;
            }
            if (Float.valueOf(num) > 50) {
                final Dialog successDialog = DialogTool.showCustomLayoutDialog(mContext, R.layout.dialog_redenvelope_send_wubai, new DialogTool.IDialogLayoutInit() {
                    @Override
                    public void initLayout(View layoutView, final Dialog dialog) {

                        TextView okButton = (TextView) layoutView.findViewById(R.id.okButton);

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
                successDialog.show();
                return;
            }
            // Requires at least one cent per envelope. For 0.30 and 50 envelopes, (int)(30.0) is
            // 30 and 30/50 is 0.6, below 1, so the request is blocked. For 0.50 and 50, 50/50 is
            // 1.0, which passes. The cast drops fractional cents before the division.
            if((int)(Double.valueOf(money)*100)/Double.valueOf(num) < 1){

                final Dialog successDialog = DialogTool.showCustomLayoutDialog(mContext, R.layout.dialog_redenvelope_send_success, new DialogTool.IDialogLayoutInit() {
                    @Override
                    public void initLayout(View layoutView, final Dialog dialog) {

                        TextView okButton = (TextView) layoutView.findViewById(R.id.okButton);

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
                successDialog.show();

                return;
            }
            //3. 判断发布的小红包内容
            orderContent = orderContentEt.getText().toString().trim();
            // Content is required after trimming. Whitespace alone counts as empty.
            if (TextUtils.isEmpty(orderContent)) {
                showToast("请填写红包内容...");
                return;
            }
            //4. 判断地址
            if (TextUtils.isEmpty(address)) {
                showToast("请填写红包地址...");
                return;
            }
            // 防止重复提交
            confirmBt.setEnabled(false);

            showLoadingDialog("正在提交");

            // The server creates the envelope before any payment. On success, its id is kept for
            // the push-count report and payment opens.
            startRequest(RedEvenlopeApi.sendRedEnvelopeRequest(
                    mAccount.id, orderContent, money, num, address, lng, lat, //调取红包发布接口
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {

                            if (response != null) {
                                if (response.status == 1) {


                                    // If data is null, the button is enabled again and nothing
                                    // else happens.
                                    redEvenlopeBean = (RedEvenlopeBean) response.data;
                                    confirmBt.setEnabled(true);
                                    if (redEvenlopeBean != null) {
                                        redEvenlopeId = redEvenlopeBean.getRedId();
                                        toPay(redEvenlopeBean);
                                    }
                                } else {
                                    confirmBt.setEnabled(true);
                                    showToast(response.info);
                                }
                            } else {
                                confirmBt.setEnabled(true);
                                showToast("发布失败");

                            }
                            // Closes the loading dialog on every response path. The error callback
                            // closes it too.
                            dismissLoadingDialog();
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            confirmBt.setEnabled(true);
                            dismissLoadingDialog();
                            showToast(VolleyErrorHelper.getErrorType(error, mContext));
                        }
                    }));

        }
    }

    private void toPay(RedEvenlopeBean redEvenlopeBean) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("redEvenlopeBean", redEvenlopeBean);
        // The payment result comes back to onActivityResult under BASE.
        startActivityForResult(intent, BASE);
    }

    /**
     * Non-null only between activate and deactivate. onLocationChanged ignores fixes while it is
     * null.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient = null;

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created and started only once. Later calls just replace the listener and
        // do not call startLocation.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        mlocationClient.stopLocation();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops fixes whenever the screen leaves the foreground.
        deactivate();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a successful fix. Failed fixes change nothing.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                // Each successful fix overwrites lat, lng and address, including a place the user
                // picked from the address screen.
                lat = amapLocation.getLatitude() + "";
                lng = amapLocation.getLongitude() + "";
                address = amapLocation.getAddress();

                // The fix is cached and shown only when it has an address. Its coordinates are
                // used below either way.
                if (!TextUtils.isEmpty(address)) {
                    IDoLocation loboj = new IDoLocation();
                    loboj.address = address;
                    loboj.lat = amapLocation.getLatitude();
                    loboj.lng = amapLocation.getLongitude();
                    loboj.city = amapLocation.getCity();
                    loboj.cityCode = amapLocation.getCityCode();
                    loboj.province = amapLocation.getProvince();
                    loboj.adCode = amapLocation.getAdCode();
                    IdoCache.saveMyLocation(loboj);
                    orderAddressTv.setText(address);
                }
                LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                map.moveToPoint(latLng);
                getAroundUser(Double.valueOf(lat), Double.valueOf(lng));
                // Stores the new position on the saved account and uploads it with the app's
                // version code. The server reply is ignored.
                IdoAccount account = UserManager.getInstance().getMyAccount();
                if (account != null) {
                    account.lat = lat;
                    account.lng = lng;
                    account.address = address;
                    UserManager.getInstance().saveMyAccount(account);
                    PackageInfo pi = AppUtil.getPackageInfo(this);
                    int versionCode = pi.versionCode;
                    startRequest(OtherApi.updateLocationInfo(account.id,
                            amapLocation.getLatitude(), amapLocation.getLongitude(), versionCode + "", new Response.Listener<BaseResultBean>() {
                                @Override
                                public void onResponse(BaseResultBean response) {
                                }
                            }, new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }));
                }
                // Forwarded last, so the map draws the blue dot at this fix.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            }
        }
    }
}
