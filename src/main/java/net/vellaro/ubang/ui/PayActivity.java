/*
 * Lets the user pay for an order or a red envelope through Alipay, WeChat or the in-app wallet.
 * onCreate binds the views, registers the WeChat API, selects Alipay by default and hides the
 * wallet row. initData then reads the intent extras to set id, money and isOrder, and asks the
 * server for the wallet balance; the wallet row appears only when the balance covers the amount.
 * Tapping a row sets payType, and payCommit branches on it: each branch asks the server for signed
 * payment data or a wallet charge and returns RESULT_OK on success. Broadcasts arriving at
 * RefreshReceiver can also close the screen or re-enable the button.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.AlipayInfo;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.WXPayInfo;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.alipay.AlipayUtils;
import net.vellaro.ubang.utils.alipay.PayResult;
import net.vellaro.ubang.utils.alipay.PayResultCallback;

/**
 * 支付页面
 */
public class PayActivity extends IdoBaseActivity {

    /**
     * Broadcast action on which RefreshReceiver closes this screen with RESULT_OK via setFINSH.
     */
    public static final String PAY_FINSH = "PayFinsh";
    
    /**
     * Broadcast action on which RefreshReceiver hides the loading dialog and re-enables the commit
     * button so the user can try again.
     */
    public static final String PAY_ABNORMAL = "PayAbnormal";
    
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @InjectView(R.id.blance_tv)
    TextView blanceTv;
    @InjectView(R.id.iv_check_wallet)
    ImageView ivCheckWallet;
    @InjectView(R.id.iv_check_weixin)
    ImageView ivCheckWeixin;
    @InjectView(R.id.pay_wallet_ll)
    LinearLayout payWalletLl;
    @InjectView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @InjectView(R.id.pay_alipay_ll)
    LinearLayout payAlipayLl;
    @InjectView(R.id.pay_commit_btn)
    Button payCommitBtn;

    /**
     * Set from the "order" extra in initData. payOk dereferences it directly, so payOk needs that
     * extra.
     */
    private Order mOrder;
    /**
     * Set from the "redEvenlopeBean" extra. When it is non-null, its red id goes back in the
     * result intent after an Alipay or wallet success.
     */
    private RedEvenlopeBean redEvenlopeBean;
    /**
     * Taken from the "receiverID" extra and echoed back in the result. On the Alipay path it is
     * joined to an empty string, so a null value is sent as the text "null".
     */
    private String memberid;
    /** 支付方式 */
    private int payType = PAY_WALLET;
    /**
     * Values for payType. The field starts at PAY_WALLET, but the performClick in onCreate
     * switches it to PAY_ALIPAY before the user can choose.
     */
    public static final int PAY_WALLET = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_WEIXIN = 3;
    /**
     * Registered in onCreate for both PAY_FINSH and PAY_ABNORMAL, and unregistered in onDestroy.
     */
    RefreshReceiver mRefreshRecevier;
    //支付宝支付成功后延迟返回用的Handler
    private Handler handler;
    /**
     * Amount that is displayed and compared against the wallet balance. It stays empty if the
     * intent has neither extra.
     */
    String money = "";
    /**
     * Sent with isOrder to every payment request: an order id when isOrder is true, a red id when
     * it is false.
     */
    String id; //订单id
    /**
     * True when paying an order and false for a red envelope. initData sets it and every payCommit
     * branch sends it to the server.
     */
    private boolean isOrder=true;
    /** 是否已经支付完成 */
    private boolean hasPay;
    /** 微信移动应用AppId */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.inject(this);
        //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // The WeChat API object is registered with APP_ID here, and the WeChat branch of payCommit
        // registers it again before use.
        api.registerApp(APP_ID);
        // The wallet row starts hidden and only getWalletInfo can reveal it, so wallet payment
        // cannot be picked before the balance is known to be enough.
        payWalletLl.setVisibility(View.GONE);
        // Simulates a tap so checkAliPay runs through the injected listener. This makes Alipay the
        // default, with the matching check icons.
        payAlipayLl.performClick();
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created on the main thread inside onCreate, so the delayed runnable in the Alipay
        // success path runs on the UI thread.
        handler = new Handler();
        mRefreshRecevier = new RefreshReceiver();
        IntentFilter intent = new IntentFilter(PAY_FINSH);
        registerReceiver(mRefreshRecevier, intent);
        IntentFilter intent2 = new IntentFilter(PAY_ABNORMAL);
        registerReceiver(mRefreshRecevier, intent2);

        // Must come after ButterKnife.inject, because initData writes into orderMoneyTv and
        // payCommitBtn.
        initData();
    }

    private void initData() {
        
        // Both extras are read unconditionally; the hasExtra checks below decide which one
        // supplies id and money.
        mOrder = (Order) getIntent().getSerializableExtra("order");
        redEvenlopeBean = (RedEvenlopeBean) getIntent().getSerializableExtra(
                "redEvenlopeBean");
        memberid = getIntent().getStringExtra("receiverID");
        if (getIntent().hasExtra("redEvenlopeBean")) {
            isOrder=false;
            money = String.valueOf(redEvenlopeBean.getMoney());
            id=redEvenlopeBean.getRedId();
        }
        // This check comes after the red envelope check, so if both extras are present the order
        // wins: isOrder ends true and id and money come from mOrder.
        if (getIntent().hasExtra("order")) {
            isOrder=true;
            id =mOrder.getId();
            money = String.valueOf(mOrder.getMoney());
        }
        // For example, an order whose money is 12.5 shows "12.5" here, and getWalletInfo later
        // parses that same string.
        orderMoneyTv.setText(money);
        payCommitBtn.setEnabled(true);
        getWalletInfo();
    }

    /**
     * 获取钱包余额信息，余额足够时显示钱包支付
     */
    public void getWalletInfo() {
        // With no logged-in account nothing is requested, so the wallet row stays hidden and
        // Alipay stays selected.
        IdoAccount account = UserManager.getInstance().getMyAccount();
        if (account != null) {
            Request request = WalletApi.buildWalletInfoRequest(account.id,
                    new Response.Listener<BaseResultBean>() {

                        @Override
                        public void onResponse(BaseResultBean response) {
                            dismissLoadingDialog();
                            if (response.status == 1) {
                                WalletInfoBean walletInfoBean = (WalletInfoBean) response.data;
                                // Balance and amount are compared as floats. With yue "20.00" and
                                // money "12.5" the row appears with the balance text; with yue
                                // "10.00" it stays hidden.
                                if (Float.parseFloat(walletInfoBean.yue) >= Float
                                        .parseFloat(money)) {
                                    payWalletLl.setVisibility(View.VISIBLE);
                                    blanceTv.setText("可用余额："
                                            + walletInfoBean.yue + "元");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissLoadingDialog();
                        }
                    });
            startRequest(request);
        }
    }
    /**
     * Called by RefreshReceiver on PAY_FINSH. It closes the dialog and finishes with RESULT_OK and
     * no data intent.
     */
    public void setFINSH() {
        dismissLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver never outlives the activity.
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }

    /**
     * Each check method sets exactly one of the three icons to ic_pay_check and records the choice
     * in payType. Nothing is sent until payCommit.
     */
    @OnClick(R.id.pay_weixin_ll)
    public void checkWeixinPay(View view) {
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_check);
        ivCheckWallet.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_uncheck);
        payType = PAY_WEIXIN;
    }

    /**
     * Reachable only after getWalletInfo has made the wallet row visible.
     */
    @OnClick(R.id.pay_wallet_ll)
    public void checkWalletPay(View view) {
        ivCheckWallet.setImageResource(R.drawable.ic_pay_check);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_uncheck);
        payType = PAY_WALLET;
    }

    @OnClick(R.id.pay_alipay_ll)
    public void checkAliPay(View view) {
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckWallet.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_check);
        payType = PAY_ALIPAY;
    }

    @OnClick(R.id.pay_commit_btn)
    public void payCommit(View view) {
        if (payType == PAY_ALIPAY) {//支付宝支付
            // hasPay turns true only after a "9000" result, so taps during the delay before
            // closing start no second payment.
            if (!hasPay) {//订单未支付
                    showLoadingDialog("请稍后");
                    payCommitBtn.setEnabled(false);
                    //获取支付宝客户端签名的订单信息
                    Request request = OrderApi.getAlipayInfo(id,isOrder,
                            new Response.Listener<BaseResultBean>() {
    
                                @Override
                                public void onResponse(BaseResultBean response) {
                                    if (response.status == 1) {
                                        // The response data is cast to AlipayInfo, and its
                                        // aliPayParam string from the server is handed unchanged
                                        // to AlipayUtils.pay.
                                        AlipayInfo alipayInfo = (AlipayInfo) response.data;
                                        AlipayUtils.pay(PayActivity.this,
                                                alipayInfo.aliPayParam,
                                                new PayResultCallback() {
        
                                                    @Override
                                                    public void onPayResult(
                                                            String resultStatus,
                                                            PayResult payResult) {
                                                        // The dialog shown before the request stays up while
                                                        // the Alipay client runs and is closed only here or
                                                        // in the error branches.
                                                        dismissLoadingDialog();
                                                        if (TextUtils.equals(
                                                                resultStatus,
                                                                "9000")) {
                                                            // 判断resultStatus 为“9000”则代表
                                                            // 支付成功，具体状态码代表含义详见支付宝接口文档
                                                            hasPay = true;
                                                            // After success the dialog is shown again and the
                                                            // screen closes with RESULT_OK 1500 ms later.
                                                            showLoadingDialog("支付确认中");
                                                            //延迟返回支付结果
                                                            handler.postDelayed(
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Intent intent = new Intent();
                                                                            // receiverID is always added here, unlike the wallet
                                                                            // branch, which adds it only for a red envelope with
                                                                            // a non-null memberid.
                                                                            if (redEvenlopeBean != null) {
                                                                                intent.putExtra(
                                                                                        "redId",
                                                                                        redEvenlopeBean
                                                                                                .getRedId());
                                                                            }
                                                                            intent.putExtra(
                                                                                    "receiverID",
                                                                                    "" + memberid);
                                                                            setResult(
                                                                                    RESULT_OK,
                                                                                    intent);
                                                                            finish();
                                                                        }
                                                                    }, 1500);
                                                        } else {
                                                            // 判断resultStatus 为非“9000”则代表可能支付失败
                                                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                                                            payCommitBtn
                                                                    .setEnabled(true);
                                                            if (TextUtils
                                                                    .equals(
                                                                            resultStatus,
                                                                            "8000")) {
                                                                showToast("支付结果确认中");
                                                            } else {
                                                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                                                showToast("支付失败");
                                                            }
                                                        }
                                                    }
                                                });
                                    } else {
                                        // A status other than 1 means no payment data came back;
                                        // the server's info text is shown and the button is
                                        // enabled again.
                                        dismissLoadingDialog();
                                        payCommitBtn.setEnabled(true);
                                        showToast(response.info);
                                    }
                                }
                            }, new Response.ErrorListener() {
    
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dismissLoadingDialog();
                                    payCommitBtn.setEnabled(true);
                                    showToast(com.android.volley.error.VolleyErrorHelper
                                            .getErrorType(error,
                                                    PayActivity.this));
                                }
                            });
    
                    startRequest(request);
                }
        } else if (payType == PAY_WALLET) { //我的钱包支付
            showLoadingDialog("请稍后");
            // The server charges the wallet directly, so this response alone decides success; no
            // client app or broadcast is involved.
            Request request = WalletApi.payByWalletRequest(id,isOrder,
                    new Response.Listener<BaseResultBean>() {

                        @Override
                        public void onResponse(BaseResultBean response) {

                            dismissLoadingDialog();

                            if (response.status == 1) {
                                showToast("支付成功");
                                Intent intent = new Intent();
                                // An order payment, or a red envelope without a receiver, returns
                                // an intent with no extras.
                                if (redEvenlopeBean != null&& memberid!=null) {
                                    intent.putExtra("redId",
                                            redEvenlopeBean.getRedId());
                                    intent.putExtra("receiverID", "" + memberid);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // On failure the screen stays open with the dialog already closed,
                                // and the user can tap commit again.
                                showToast(response.info);
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissLoadingDialog();
                            showToast(com.android.volley.error.VolleyErrorHelper
                                    .getErrorType(error, PayActivity.this));
                        }
                    });
            startRequest(request);
        }
        else if (payType == PAY_WEIXIN) { //微信支付
            showLoadingDialog("请稍后");
            payCommitBtn.setEnabled(false);
            api.registerApp(APP_ID);
            boolean  isPaySupported;
            //判断是否安装了微信客户端
            if (api.isWXAppInstalled()) {
                isPaySupported = true;
            } else {
                isPaySupported = false;
            }
            // isPaySupported just mirrors isWXAppInstalled. When it is false no server request is
            // made, and the else branch restores the button.
            if (isPaySupported) {
                //获取微信客户端签名的订单信息
                Request request = OrderApi.getWX_AlipayInfo(id,isOrder,
                        new Response.Listener<BaseResultBean>() {

                            @Override
                            public void onResponse(BaseResultBean response) {
                                if (response.status == 1) {
                                    
                                    try {
                                        WXPayInfo mWXPayInfo = (WXPayInfo) response.data;
                                       
                                        // Fields are copied one to one from the server's prepay
                                        // data. Only packageValue is a fixed string rather than a
                                        // server value.
                                        PayReq request = new PayReq();
                                        request.appId = mWXPayInfo.appid;
                                        request.partnerId = mWXPayInfo.partnerid;
                                        request.prepayId = mWXPayInfo.prepayid;
                                        request.nonceStr =mWXPayInfo.noncestr;
                                        request.timeStamp =mWXPayInfo.timestamp;
                                        request.packageValue="Sign=WXPay";
                                        request.sign =mWXPayInfo.sign;
                                      
                                        // sendReq hands the request to the WeChat client and gives
                                        // this method no payment outcome. Among the code here,
                                        // only RefreshReceiver re-enables the button after a
                                        // request is sent, and only on PAY_ABNORMAL.
                                        api= WXAPIFactory.createWXAPI(PayActivity.this, APP_ID,false);
                                        api.sendReq(request);
                                    }
                                    catch (Exception e){
                                        // An exception while building or sending is only logged;
                                        // the button stays disabled and the dialog is still
                                        // dismissed below.
                                        Log.e("--------","异常："+e.getMessage());
                                    }

                                } else {
                                    showToast(response.info);
                                    payCommitBtn.setEnabled(true);
                                    
                                }
                                // Runs for both status outcomes, so the dialog closes once the
                                // request has been handed off or rejected.
                                dismissLoadingDialog();
                            }
                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissLoadingDialog();
                                Log.e("--------","异常："+com.android.volley.error.VolleyErrorHelper
                                        .getErrorType(error,
                                                PayActivity.this));
                                showToast(com.android.volley.error.VolleyErrorHelper
                                        .getErrorType(error,
                                                PayActivity.this));
                                payCommitBtn.setEnabled(true);
                            }
                        });
                startRequest(request);
            }
            else {
             
                dismissLoadingDialog();
                payCommitBtn.setEnabled(true);
                showToast("您没有安装微信，请选择其他支付方式");
            }
        }
       
    }

    /**
     * Reports a finished order payment with the order id, payer account id, receiver and amount.
     * It needs mOrder and a logged-in account, since both are dereferenced before the request is
     * built. The screen finishes with RESULT_OK whether the server confirms or not; only a network
     * error keeps it open and re-enables the button.
     */
    private void payOk() {
        showLoadingDialog("请稍后");
        Request request = OrderApi.buildPayOk(
                mOrder.getOrderid(),
                UserManager.getInstance().getMyAccount().id,
                "" + mOrder.getTomemberid(),
                "" + mOrder.getMoney(), new Response.Listener<BaseResultBean>() {

                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        if (response.status == 1) {
                            showToast("确认支付成功");
                            Intent intent = new Intent();
                            // The receiver id is read from redEvenlopeBean, so this success branch
                            // needs that extra as well as mOrder.
                            intent.putExtra("receiverID",
                                    redEvenlopeBean.getId());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showToast("确认支付失败，请联系官方人员");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            dismissLoadingDialog();
            showToast(com.android.volley.error.VolleyErrorHelper
                    .getErrorType(error, PayActivity.this)
                    + ",确认支付失败");
            payCommitBtn.setEnabled(true);
            }
        });
        startRequest(request);
    }
    /**
     * Handles only the two actions registered in onCreate and ignores any other action.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PAY_ABNORMAL.equals(intent.getAction())){
                dismissLoadingDialog();
                payCommitBtn.setEnabled(true);
            }
            else if (PAY_FINSH.equals(intent.getAction())){
                setFINSH();
            }

        }
    }
}
