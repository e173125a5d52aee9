/*
 * Signs a user in with a phone number and an SMS code of up to four digits, and collects the
 * device location that login requires. onCreate starts location updates, wires the get-code and
 * confirm buttons, and listens for incoming SMS to fill in the code. A get-code tap picks a random
 * number and sends it through UserApi; only on success is it stored per phone in verCodeMap. A
 * confirm tap checks the typed code against that map and calls login, which on success saves the
 * account, registers the push id, broadcasts ACTION_LOGIN_RESULT and opens the main screen.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.receiver.SmsReceiver;

import java.security.SecureRandom;
import java.util.HashMap;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.CommonUtils;

public class LoginActivity extends IdoBaseActivity implements AMapLocationListener {
    private static final String TAG = "LoginActivity";
    public static final String ACTION_LOGIN_RESULT = "action_ido_login_result";

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @InjectView(R.id.tv_phone)
    EditText tvPhone;

    @InjectView(R.id.tv_verifi_code)
    EditText tvVerifiCode;

    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;

    @InjectView(R.id.ll_confirm)
    LinearLayout llConfirm;

    /**
     * Keyed by trimmed phone number. It holds only the last code whose send request succeeded, so
     * a new send for the same number replaces the old code, and a failed send leaves the previous
     * entry in place.
     */
    private HashMap<String,String> verCodeMap = new HashMap<>();  //按手机号保存已发送的验证码

    /**
     * Last code picked by a get-code tap, from 0 to 9999. It is sent as plain decimal text with no
     * padding, so 42 goes out as "42".
     */
    private int verCode;

    private SmsReceiver smsReceiver;

    /**
     * One timer is reused for every send: 60 s in total, ticking once a second, while the get-code
     * label counts down and is not clickable.
     */
    private TimeCount timeCount;

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //上传所用的
    double geoLat;
    /**
     * Together with geoLat, this stays 0.0 until onLocationChanged gets a fix without error; login
     * sends whatever the two fields hold.
     */
    double geoLng;
    String province;
    String city;
    String district;
    String cityCode;
    String street;

    /**
     * Starts empty and is filled from the cached location or from a fix; the confirm tap refuses
     * to log in while it is empty.
     */
    String address ="";
    String adcode="";

    private GeocodeSearch geocoderSearch;



    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before the listener setup below, since it fills
        // titleBar, tvGetCode and the other view fields used there.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //开始定位
        mlocationClient.startLocation();
        timeCount = new TimeCount(60000, 1000);

        // Pre-fills address and adcode from the last cached location, so the confirm check can
        // pass before a fresh fix arrives.
        if(IdoCache.getLastMyLocation()!=null&&!IdoCache.getLastMyLocation().equals("")&&IdoCache.getLastMyLocation().toString().length()!=0){
            address = IdoCache.getLastMyLocation().address;
            adcode = IdoCache.getLastMyLocation().adCode;
        }
        Log.e("address:", "" + address);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = tvPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (!CommonUtils.judgePhone(phone)) {
                    showToast("请输入正确的手机号");
                } else {
                    // The code is chosen here on the device and handed to the send request; it
                    // only becomes valid once the server accepts that request.
                    verCode = new SecureRandom().nextInt(10000);
                    getVerCode(phone, "" + verCode);
                    tvVerifiCode.requestFocus();
                }
            }
        });


        llConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = tvPhone.getText().toString().trim();
                String code = tvVerifiCode.getText().toString().trim();
                // The checks run in order: phone present, phone format, code present, location
                // known. Each failure only shows a toast, and the location check may pass on a
                // cached address rather than a fresh fix.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (!CommonUtils.judgePhone(phone)) {
                    showToast("请输入正确的手机号");
                }else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                }  else if (TextUtils.isEmpty(address)) {
                    showToast("系统未获取到您的当前位置，请更改手机设置后再次登录");
                } else {
                    // localCode is null when no send for this phone has succeeded, so any typed
                    // code is rejected. Matching is exact text, so typing 042 for a stored 42
                    // fails.
                    String localCode = verCodeMap.get(phone);
                    if (!TextUtils.isEmpty(localCode) && (""+localCode).equals(code)) {
                        login(phone, ""+localCode, address, geoLat, geoLng, adcode);
                    } else {
                        showToast("验证码错误");
                    }
                }
            }
        });

        // The receiver stays registered for the activity's whole life. Only messages from one
        // fixed sender that mention 验证码 are used.
        smsReceiver = new SmsReceiver();
        smsReceiver.registerSmsReceiver(this, new SmsReceiver.SmsListener() {
            @Override
            public void onMessage(String messageBody, String fromAddress, String serviceCenterAddress) {
                // *** 处理短信内容为验证码，并自动设置到输入框中
                if (fromAddress.equals("1069057693479457") && messageBody.contains("")&&messageBody.contains("验证码")){
                    // If the message has no ， or has it before 是, substring throws and the catch
                    // leaves the field unchanged.
                    try {
                        // 截取“是”与“，”之间的验证码
                        String code = messageBody.substring(messageBody.indexOf("是") + 1, messageBody.indexOf("，"));
                        if (!TextUtils.isEmpty(code)) {
                            tvVerifiCode.setText(code);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // to a destroyed activity.
        smsReceiver.unRegisterSmsReceiver(this);
        super.onDestroy();
    }
    private void requestLocation(){
        //开始定位
        mlocationClient.startLocation();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates once the screen is no longer visible.
        mlocationClient.stopLocation();
    }

    /**
     * The countdown starts before the request is sent, so the button stays disabled for 60 s even
     * if the send fails. sms is stored under phone only in the success callback.
     */
    private void getVerCode(final String phone, final String sms) {
        timeCount.start();
        Request request = UserApi.buildGetSMSCodeRequest(phone, sms, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                verCodeMap.put(phone, sms);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                showToast(VolleyErrorHelper.getMessage(error, LoginActivity.this));
            }
        });
        startRequest(request);
    }


    /**
     * Shows a loading dialog that both callbacks dismiss. Status 1 means success: the account and
     * token are stored before the push-id request, which needs account.id, and before the
     * broadcast and the move to the main screen. Any other status shows the server's info text and
     * keeps this screen open.
     */
    private void login(final String phone, final String sms, String address, double lat, double lng,String ad) {

        showLoadingDialog("正在登录");
        Request request = UserApi.buildLoginRequest(phone, address, lat, lng, ad, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                Log.i(TAG, "请求登录相应结果：" + response);
                dismissLoadingDialog();
                if (response.getStatus() == 1) {
                    IdoAccount account = (IdoAccount) response.data;
                    UserManager.getInstance().saveMyAccount(account);
                    IdoCache.setToken(account.token);
                    // *** JPush
                    String jpushId = IdoCache.getJpushId();
                    // The push id is fetched from the SDK only when none is cached, and the push
                    // request is skipped if both sources are empty.
                    if (TextUtils.isEmpty(jpushId)){
                        jpushId = JPushInterface.getRegistrationID(LoginActivity.this); //获取极光推送JPushID
                        IdoCache.setJpushId(jpushId);
                    }
                    if (!TextUtils.isEmpty(jpushId)) {
                        Request request = UserApi.buildSetJpushIdRequest(account.id, jpushId, null, null);
                        startRequest(request, "other");
                        AgileVolley.getRequestQueue().add(request);
                    }
                    // Tells any receiver registered for ACTION_LOGIN_RESULT that login succeeded;
                    // the intent carries no extras.
                    Intent intent = new Intent();
                    intent.setAction(ACTION_LOGIN_RESULT);
                    sendBroadcast(intent);
                    //跳转到主界面
                    BaseMainActivity.gotoMainActivity(LoginActivity.this);
                    finish();
                } else {
                    showToast(response.getInfo());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, LoginActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the label and the clickability that onTick took away, so a new code can be
         * requested.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }

        /**
         * CountDownTimer calls this once right after start and then about every second. The
         * division truncates, so 59800 ms shows 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }


    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        // An error code of 0 marks success. Only then are the fields overwritten and the fix saved
        // to IdoCache, which the next onCreate reads.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            geoLat = aMapLocation.getLatitude();//获取纬度
            geoLng = aMapLocation.getLongitude();//获取经度

            address = aMapLocation.getAddress();
            adcode = aMapLocation.getAdCode();
            city = aMapLocation.getCity();
            cityCode = aMapLocation.getCityCode();
            province = aMapLocation.getProvince();
            street = aMapLocation.getStreet();
            district = aMapLocation.getDistrict();

            IDoLocation iDoLocation = new IDoLocation();
            iDoLocation.address = address;
            iDoLocation.lat = geoLat;
            iDoLocation.lng = geoLng;
            iDoLocation.city = city;
            iDoLocation.province = province;
            iDoLocation.cityCode = cityCode;
            iDoLocation.adCode = adcode;
            iDoLocation.street = street;
            iDoLocation.district = district;
            Log.e("定位成功address:", "" + address);

            IdoCache.saveMyLocation(iDoLocation);
        } else {
            // On failure only address is refreshed from the cache; adcode and the coordinates keep
            // their earlier values.
            if (IdoCache.getLastMyLocation() != null) {
                address = IdoCache.getLastMyLocation().address;
            }
            Log.e("定位失败address:",""+address);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
