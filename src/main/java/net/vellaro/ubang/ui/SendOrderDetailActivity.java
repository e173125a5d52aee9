/*
 * Shows one order that the current user published and lets them act on it according to its state.
 * The order id comes from the launching intent. getOrderDetailFromServer fetches the order on
 * creation, in onStart and onResume, and whenever the confirm receiver hears its broadcast; it
 * copies the order's status flags into fields, then initSendOrderView fills the views and wires
 * the buttons for the matching state. Those buttons lead to cancleSendOrder, operationSendOrder or
 * the two calling dialogs, and successful operations send ACTION_OPEARATE_ORDER broadcasts so
 * other screens can reload. The receiver is registered in initView and released in onDestroy.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.adapter.OrderImaeGridViewAdapter;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.TimeCountUtil;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * Detail screen for a published order; state lives in mOrderData plus the copied flag fields, and
 * every refresh rebuilds the button wiring from them.
 */
public class SendOrderDetailActivity extends IdoBaseActivity  {

    private LinearLayout LL_Header;
    private static final String TAG = "SendOrderDetailActivity";
    protected Order mOrderData;
    /**
     * status, ask_money_times, haspay, hasconfpay and hascommenttoperson are copied from the
     * fetched Order and together pick the branch in initSendOrderView; they keep their previous
     * values if a response carries no order.
     */
    private int status;
    private int ask_money_times;
    private int haspay;
    private int hasconfpay;
    /**
     * Receiver registered in initView and unregistered in onDestroy; holding it in a field is what
     * lets onDestroy find the same instance.
     */
    private confirm queren;

    /**
     * Results of getOrderType: DETAIL_SEND when the order's sender id equals the logged-in account
     * id, DETAIL_RECEIVE otherwise.
     */
    public static final int DETAIL_SEND = 1;
    public static final int DETAIL_RECEIVE = 2;
    private String type;
    private String orderid;
    private int hascommenttoperson;
    /**
     * Sent with every detail request; starts as "1" and is replaced by the "type" extra in
     * initData.
     */
    protected String orderType = "1";
    protected CountDownTimer mAskCancleDownTimer;
    private CountDownTimer mCountDownTimer;
    TextView userNameTv;
    NetworkImageView mUserImg;
    FlexibleRatingBar starNumber;
    private TextView sendCallService;
    private TextView sendToComment;
    private Button serviceCall;
    private LinearLayout lLSendOrderCancel;
    private LinearLayout lLWaitToComment;
    private LinearLayout lLWaitToPay;
    private TextView lijipay;
    private TextView sendXuanShang;
    private TextView orderTimes;
    private TextView tvSendCancleOrder;
    private TextView xuanshangMoney;
    private TextView shengyuTimes;
    ImageView phoneIv;
    private ImageView iv_tu;
    TextView orderStatusDetailTv;
    TextView taskAddressTv;
    TextView sender_order_time;
    TextView xsMoneyTv;
    TextView expandable_text;
    private GridView sendPics;
    private OrderImaeGridViewAdapter imgadapter;
    private LinearLayout ll_orderPics;
    private BGATitlebar titlebar;

    /**
     * Passed to the detail request and reset to false whenever a response arrives.
     */
    private boolean isPay = false;

    /**
     * Request codes used when launching PayActivity and JudgeActivity from operationSendOrder.
     */
    public static int REQUEST_CODE_PAY = 100;
    public static int REQUEST_CODE_COMMENT = 101;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendorderdetail);
        // initView must run before initData because it binds the views and registers the receiver
        // that later refreshes rely on.
        initView();
        initData();



    }

    private void initView() {

        queren=new confirm();
        IntentFilter filter=new IntentFilter("queren_yanshou");
        // Registered on the application context, so onDestroy must unregister from that same
        // context or the receiver stays attached.
        getApplicationContext().registerReceiver(queren,filter);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control opens the order list as a new activity instead of finishing
                // this one.
                startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));
            }
        });
        // Hidden by default; only the cancelled-and-paid, awaiting-payment and awaiting-service
        // branches of initSendOrderView reveal it and give it a handler.
        titlebar.getRightCtv().setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // getExtras is dereferenced directly, so the launching intent must carry extras;
        // startSendOrderDetailActivity always supplies "type" and "orderid".
        Bundle bundle = intent.getExtras();
        type = bundle.getString("type");
        orderid = bundle.getString("orderid");
        mUserImg = (NetworkImageView) findViewById(R.id.headIv);
        userNameTv = (TextView) findViewById(R.id.userNameTv);
        phoneIv = (ImageView) findViewById(R.id.phoneIv);
        starNumber=(FlexibleRatingBar)findViewById(R.id.comment_star);
        orderStatusDetailTv=(TextView)findViewById(R.id.orderStatusDetailTv);
        taskAddressTv=(TextView)findViewById(R.id.taskAddressTv);
        sender_order_time=(TextView)findViewById(R.id.sender_order_time);
        xsMoneyTv=(TextView)findViewById(R.id.xsMoneyTv);
        expandable_text=(TextView)findViewById(R.id.expandable_text);
        lLSendOrderCancel = (LinearLayout) findViewById(R.id.ll_sendorder_cancle);
        serviceCall = (Button) findViewById(R.id.btn_call_service);
        lLWaitToComment = (LinearLayout) findViewById(R.id.ll_wait_comment);
        sendCallService = (TextView) findViewById(R.id.send_order_callservice);
        sendToComment = (TextView) findViewById(R.id.send_order_gocomment);
        lLWaitToPay = (LinearLayout) findViewById(R.id.ll_wait_topay);
        sendXuanShang = (TextView) findViewById(R.id.tv_xuanshang);
        orderTimes = (TextView) findViewById(R.id.receiver_order_times);
        tvSendCancleOrder = (TextView) findViewById(R.id.sendorder_cancle);
        lijipay = (TextView) findViewById(R.id.send_order_gopay);
        sendPics = (GridView) findViewById(R.id.gv_pic);
        LL_Header=(LinearLayout)findViewById(R.id.LL_Head_content);


        // Dialing the order's taker is available from the start, but callReceiveNumber returns
        // silently until an order with a taker has been loaded.
        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReceiveNumber();
            }
        });


    }

    /**
     * Picks the order id from the intent: a serialized "data" order supplies it first, and an
     * "orderid" extra, when present, overrides it and triggers the fetch.
     */
    private void initData() {
        if (getIntent().hasExtra("data")) {
            mOrderData = (Order) getIntent().getSerializableExtra("data");
            if (mOrderData != null) {
                orderid = String.valueOf(mOrderData.getOrderid());
            }
        }
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
            // The request is built before orderType is read from the intent, so this first fetch
            // uses the field's prior value ("1" by default); the fetches from onStart and onResume
            // use the extra's value.
            getOrderDetailFromServer(orderid);
            orderType = getIntent().getStringExtra("type");
        }

    }


    /**
     * Fills the views from mOrderData and wires buttons for exactly one state branch chosen from
     * the copied flags; it does nothing when no order is loaded.
     */
    private void initSendOrderView() {
        if (mOrderData != null) {
            mUserImg.setDefaultImageResId(R.drawable.ic_avatar_default);

            // The taker member is used without a null check, so the server must return an order
            // that carries one.
            Member receiverMember = mOrderData.getJiedanren();

            if(!TextUtils.isEmpty(receiverMember.getImg())) {
                mUserImg.setRounded(DisplayUtil.dip2px(this, 48));
                mUserImg.setImageUrl(receiverMember.getImg(), AgileVolley.getImageLoader());
            }
            userNameTv.setText(receiverMember.getNikename());
            starNumber.setRating(receiverMember.getStar());



            String pics = mOrderData.getImageUrls();
            // The grid is only populated when the order has image URLs; an empty or null string
            // leaves it without an adapter.
            if(pics!=null&&pics.length()!=0&&!pics.equals("")){
                imgadapter=new OrderImaeGridViewAdapter(pics,mContext);
                sendPics.setAdapter(imgadapter);
                sendPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showToast("显示大图");
                    }
                });
            }

            taskAddressTv.setText(mOrderData.getServiceaddress());
            sender_order_time.setText(mOrderData.getTimelength());
            xsMoneyTv.setText("¥ "+mOrderData.getMoney());
            expandable_text.setText(mOrderData.getContent());

            sendXuanShang.setText("¥ "+mOrderData.getMoney());

            // The countdown string must parse as a long or parseLong throws; it is handed to
            // TimeCountUtil with a 1000 ms tick and shown in orderTimes.
            new TimeCountUtil(Long.parseLong(mOrderData.getCountdown()), 1000, orderTimes,false)
                    .start();

            // Branches are tested top to bottom and the first match wins. For example status 3,
            // haspay 1, ask_money_times 2, hasconfpay 0 fails the earlier tests and lands in the
            // acceptance branch, whose second button runs operationSendOrder. Any combination not
            // listed, such as status 4, leaves the buttons unwired.
            if(status==1){
                orderStatusDetailTv.setText("待抢单");
                lLSendOrderCancel.setVisibility(View.VISIBLE);
                serviceCall.setText("取消订单");
                serviceCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleSendOrder();
                    }
                });

            }
            else if(status==2&&haspay==0){
                LL_Header.setVisibility(View.GONE);
                orderStatusDetailTv.setText("订单已取消");
                lLSendOrderCancel.setVisibility(View.VISIBLE);
                serviceCall.setText("联系客服");
                serviceCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       callService();
                    }
                });


            }
            else if(status==2&&haspay==1){
                LL_Header.setVisibility(View.GONE);
                titlebar.getRightCtv().setVisibility(View.VISIBLE);
                titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleSendOrder();
                    }
                });
                orderStatusDetailTv.setText("订单已取消");
                lLSendOrderCancel.setVisibility(View.VISIBLE);
                serviceCall.setText("联系客服");
                serviceCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       callService();
                    }
                });


            }

            else if(status==3&&haspay==0){

                lLWaitToPay.setVisibility(View.VISIBLE);
                orderStatusDetailTv.setText("待付款");
                titlebar.getRightCtv().setVisibility(View.VISIBLE);
                titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleSendOrder();
                    }
                });
                // These views are looked up inside the pay panel rather than at activity level, so
                // they resolve to that panel's own copies of the ids.
                xuanshangMoney=(TextView) lLWaitToPay.findViewById(R.id.tv_xuanshang);
                xuanshangMoney.setText("￥"+mOrderData.getMoney());
                shengyuTimes=(TextView) lLWaitToPay.findViewById(R.id.receiver_order_times);
                tvSendCancleOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cancleSendOrder();

                    }
                });

                lijipay.setText("立即支付");
                lijipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        operationSendOrder();
                    }
                });


            }
            else if(status==3&&haspay==1&&ask_money_times==0){

                orderStatusDetailTv.setText("待服务");
                lLSendOrderCancel.setVisibility(View.VISIBLE);
                lLWaitToPay.setVisibility(View.INVISIBLE);
                titlebar.getRightCtv().setVisibility(View.VISIBLE);
                titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       callService();
                    }
                });
                serviceCall.setText("联系帮客");
                serviceCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callReceiveNumber();

                    }
                });


            }

            else if(status==3&&haspay==1&&ask_money_times>0&&hasconfpay==0){

                orderStatusDetailTv.setText("待验收");
                lLWaitToComment.setVisibility(View.VISIBLE);
                sendCallService.setText("联系客服");
                sendCallService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       callService();
                    }
                });
                sendToComment.setText("确认验收");
                sendToComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationSendOrder();
                    }
                });


            }
            else if(status==3&&haspay==1&&ask_money_times>0&&hasconfpay==1&&hascommenttoperson==0){

                orderStatusDetailTv.setText("待评价");
                lLWaitToComment.setVisibility(View.VISIBLE);
                sendCallService.setText("联系帮客");
                sendCallService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callReceiveNumber();
                    }
                });
                sendToComment.setText("去评价");
                sendToComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationSendOrder();
                    }
                });

            }
            else if(status==3&&haspay==1&&ask_money_times>0&&hasconfpay==1&&hascommenttoperson==1){

                orderStatusDetailTv.setText("已评价");
                lLWaitToComment.setVisibility(View.VISIBLE);
                sendCallService.setText("联系帮客");
                sendCallService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callReceiveNumber();
                    }
                });
                sendToComment.setText("已评价");
                sendToComment.setBackgroundResource(R.drawable.hui);

            }

        }






    }


    /**
     * Asks before dialing the order's taker; it returns without a dialog when no order or no taker
     * is loaded yet.
     */
    private void callReceiveNumber() {
        if (mOrderData == null || mOrderData.getJiedanren() == null) {
            return;
        }
        DialogTool.showAlertDialogOptionFour(this, "您是否要拨打电话:", mOrderData.getJiedanren().getTel() + "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
                // The options are listed as cancel then confirm, so position 1 is the confirm
                // choice; any other position just closes.
                switch (position) {
                    case 1:
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // the app needs the call permission at runtime.
                        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrderData.getJiedanren().getTel()));
                        startActivity(in);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same confirm-then-call flow as callReceiveNumber, but with a fixed service number for both
     * the dialog text and the tel URI.
     */
    private void callService() {
        DialogTool.showAlertDialogOptionFour(this, "您是否要拨打客服电话:","00000000000",
                "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
                switch (position) {
                    case 1:
                        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:00000000000"));
                        startActivity(in);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches the order and, on a successful response, replaces mOrderData, refreshes the flag
     * fields and rebuilds the views. A non-1 status shows the server's message, a null response or
     * a network error shows a toast, and the current order stays as it is.
     */
    private void getOrderDetailFromServer(String orderid) {
        Request request = OrderApi.orderDetailRequest(isPay,
                orderid,
                orderType, new Response.Listener<BaseResultBean>() {

                    @Override
                    public void onResponse(BaseResultBean response) {
                        // Reset before any other handling, so the next request is sent with isPay
                        // false whatever this response contains.
                        isPay = false;
                        dismissLoadingDialog();

                        if (response != null) {
                            if (response.status == 1) {
                                Order order = (Order) response.data;

                                // A refresh broadcast is sent only when an order was already
                                // loaded and its real status changed; the first load never
                                // broadcasts.
                                if (mOrderData != null && mOrderData.getOrderRealStatus() != order.getOrderRealStatus()) {
                                    sendRefreshListBroatCast();
                                }

                                mOrderData = order;
                                // The flags are copied only when the response holds an order; with
                                // null data the old flags stay, and initSendOrderView then does
                                // nothing because mOrderData is null.
                                if (mOrderData != null) {
                                    status=mOrderData.getStatus();
                                    haspay=mOrderData.getHaspay();
                                    hasconfpay=mOrderData.getHasconfpay();
                                    ask_money_times=mOrderData.getAsk_money_times();
                                    hascommenttoperson=mOrderData.getHascommenttoperson();

                                }
                                initSendOrderView();

                            } else {
                                showToast(response.info);
                            }

                        } else {
                            if (mOrderData == null) {
                            }
                            showToast("获取数据失败");
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                if (mOrderData == null) {
                }
                showToast(VolleyErrorHelper.getErrorType(mContext, SendOrderDetailActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * Launch helper for the sender's view; type "1" ends up as orderType for later requests.
     */
    public static void startSendOrderDetailActivity(Context context, String orderid) {
        Intent intent = new Intent(context, SendOrderDetailActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }

    /**
     * 取消我的-发布订单
     */
    private void cancleSendOrder() {
        // Nothing happens when mAccount is null; the account id is sent with the cancel request.
        if(mAccount!=null){
            DialogTool.showAlertDialogOptionFour(SendOrderDetailActivity.this, "确定要取消订单吗？", "",
                    DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE,
                    new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 1://确认取消

                                    showLoadingDialog("正在取消");
                                    String url;
                                    // 判断是否支付：0未支付，1已支付
                                    // 未支付请求删除，支付请求取消
                                    if (haspay == 0) {
                                        url = "http://api.example/ubang/?action=delorder";
                                    } else {
                                        url = "http://api.example/ubang/?action=askCancelOrder";
                                    }
                                    // The chosen URL is kept in a final local so the response
                                    // listener can tell which path was taken.
                                    final String sentUrl = url;
                                    startRequest(OrderApi.cancleOrder(url,
                                            String.valueOf(orderid), mAccount.id,
                                            new Response.Listener<BaseResultBean>() {

                                                @Override
                                                public void onResponse(BaseResultBean response) {
                                                    dismissLoadingDialog();
                                                    // A null response only dismisses the loading dialog;
                                                    // a non-1 status shows the server's message, and a
                                                    // status of 1 falls through to the success handling.
                                                    if (response != null && response.status != 1) {
                                                        showToast(response.info);
                                                    } else if (response != null) {

                                                        // On the unpaid (delete) path the screen broadcasts,
                                                        // toasts and opens the order list; on the paid path
                                                        // it only broadcasts and stays, leaving the next
                                                        // refresh to show the new state.
                                                        if (sentUrl == "http://api.example/ubang/?action=delorder") {
                                                            sendOperateOrderBroatCast();
                                                            showToast("取消成功...");
                                                            Log.e(TAG, "xiangqingquxiaochenggong");
                                                            Log.e(TAG, "ni" + response.getInfo());
                                                            Log.e(TAG, "hao" + response.getErrorCode());
                                                            Log.e(TAG, "ya" + response.getStatus());
                                                            Log.e(TAG, "bu" + response.getData());
                                                            startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));

                                                        } else {
                                                            sendOperateOrderBroatCast();
                                                        }

                                                    }
                                                }
                                            }, new Response.ErrorListener() {

                                                @Override
                                                public void onErrorResponse(
                                                        VolleyError error) {
                                                    dismissLoadingDialog();
                                                    showToast("取消失败...");
                                                }
                                            }));
                                    break;


                                default:
                                    break;
                            }
                        }

                    });

        }
    }

    /**
     * Cancels and clears both countdown timers before anything else, so a later call never leaves
     * an older timer ticking; the sender branch after that has no body.
     */
    private void setViewData(Order order) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mAskCancleDownTimer != null) {
            mAskCancleDownTimer.cancel();
            mAskCancleDownTimer = null;
        }

        int orderType = getOrderType(order);
        if (orderType == DETAIL_SEND) { // 我发的单

        }
    }

    /**
     * 获取order类型  发 接
     */
    private int getOrderType(Order order) {
        IdoAccount userInfo = UserManager.getInstance().getMyAccount();
        // The sender id is turned into a string before comparing, because the account id is a
        // string: sender 42 and account id "42" give DETAIL_SEND. A null account from UserManager
        // would throw here.
        return ("" + order.getFrommemberid()).equals(userInfo.id) ? DETAIL_SEND : DETAIL_RECEIVE;
    }



    /**
     * Chooses the action from the order's real status rather than the copied flag fields: 2 opens
     * payment, 3 asks to confirm acceptance, 4 opens the review screen, and 5 redraws the reviewed
     * state. Other values do nothing. mOrderData must be loaded, which holds because only
     * initSendOrderView wires the buttons that call this.
     */
    private void operationSendOrder() {
        int orderRealStatus = mOrderData.getOrderRealStatus();
        if (orderRealStatus == 2) {// 待付款
            Intent intent = new Intent(SendOrderDetailActivity.this, PayActivity.class);
            intent.putExtra("order", mOrderData);
            // Started for a result with REQUEST_CODE_PAY; onStart and onResume both refetch when
            // the user comes back, so the view reflects the new payment state.
            startActivityForResult(intent,REQUEST_CODE_PAY);

        } else if (orderRealStatus == 3) {//验收

            DialogTool.showAlertDialogOptionFour(SendOrderDetailActivity.this, "任务验收",
                    "确定后订单金额将向抢单人实时支付", DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE,
                    new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 1:

                                    showLoadingDialog("加载中，请稍等...");

                                    // Confirming acceptance releases the order money to the taker;
                                    // the request carries only the order id.
                                    startRequest(OrderApi.confirmPayRequest(
                                            String.valueOf(orderid),
                                            new Response.Listener<BaseResultBean>() {

                                                @Override
                                                public void onResponse(BaseResultBean response) {
                                                    dismissLoadingDialog();
                                                    // A null response dismisses the loading dialog and
                                                    // shows nothing more.
                                                    if (response != null) {

                                                        if(response.status==1){
                                                            sendOperateOrderBroatCast();
                                                            // A single-button dialog reports position 0 for its
                                                            // button, which opens the order list.
                                                            DialogTool.showAlertDialogOptionThree(SendOrderDetailActivity.this, "恭喜", "任务验收成功！", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                                                @Override
                                                                protected void onClickOption(int position) {
                                                                    super.onClickOption(position);
                                                                    switch (position) {
                                                                        case 0:
                                                                            startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));
                                                                            break;
                                                                        default:


                                                                            break;
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            showToast(response.info);
                                                        }

                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    dismissLoadingDialog();
                                                    showToast("验收失败...");
                                                }
                                            }));


                                    break;


                                default:
                                    break;
                            }
                        }

                    });




        } else if (orderRealStatus == 4) {// 待评价
            Intent intent = new Intent(SendOrderDetailActivity.this, JudgeActivity.class);
            intent.putExtra("order", mOrderData);
            // The review screen is started with REQUEST_CODE_COMMENT; the refetch on return
            // updates hascommenttoperson and therefore the branch shown.
            startActivityForResult(intent,REQUEST_CODE_COMMENT);

        } else if (orderRealStatus == 5) {// 已评价
            // Repeats the reviewed branch of initSendOrderView locally without a new fetch.
            orderStatusDetailTv.setText("已评价");
            lLWaitToComment.setVisibility(View.VISIBLE);
            sendCallService.setText("联系帮客");
            sendCallService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callReceiveNumber();
                }
            });
            sendToComment.setText("已评价");
            sendToComment.setBackgroundResource(R.drawable.hui);
        }
    }

    /**
     * Carries the order id with ACTION_OPEARATE_ORDER; sendRefreshListBroatCast sends the same
     * action without it, so receivers can tell an operation on this order from a plain status
     * change.
     */
    private void sendOperateOrderBroatCast() {
        Intent intent = new Intent();
        intent.putExtra( "orderid", orderid);
        intent.setAction(ACTION_OPEARATE_ORDER);
        sendBroadcast(intent);

    }

    private void sendRefreshListBroatCast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_OPEARATE_ORDER);
        sendBroadcast(intent);
    }

    /**
     * Launch helper for the receiver's side; unlike startSendOrderDetailActivity it opens
     * NewOrderDetailActivity with type "2".
     */
    public static void startRecevieOrderDetailActivity(Context context, String orderid) {
        Intent intent = new Intent(context, NewOrderDetailActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume each request the order, so every return to the screen reloads it;
        // on a fresh launch initData, onStart and onResume each issue a request.
        getOrderDetailFromServer(orderid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetailFromServer(orderid);
    }




    /**
     * Action shared by both outgoing broadcasts; list screens listening for it reload their data.
     */
    public static final String ACTION_OPEARATE_ORDER = "ido_action_opearate_order";

    /**
     * Same action string as the IntentFilter built in initView, so the receiver only ever gets
     * this action and the check in onReceive always passes.
     */
    public static final String COFIRM="queren_yanshou";
    /**
     * Refetches the current order when the confirm broadcast arrives, so an acceptance made from
     * another screen is reflected here.
     */
    class confirm extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(COFIRM)){
                Log.e(TAG,"接收到了广播消息");
                getOrderDetailFromServer(orderid);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against initView not having run; unregistering a receiver that was
        // never registered would throw.
        if(queren!=null){
            getApplicationContext().unregisterReceiver(queren);
        }
    }
}
