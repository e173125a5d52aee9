/*
 * Shows a newly sent order while it waits: an animated scan image, a countdown and the number of
 * people who received the order. initData wires the title bar, reads the orderid and countdown
 * extras, starts a TimeCountUtil2 on the remaining-time TextView, requests the receiver count and
 * starts an endless rotation. onResume starts the timer only when initData did not already start
 * one. The right title button opens a confirmation dialog. After confirmation it sends a cancel
 * request to one of two endpoints chosen by haspay. On success it broadcasts ACTION_OPEARATE_ORDER
 * with the order id. Back navigation from the title bar or the system back key opens
 * MyOrderActivity.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.litesuits.android.log.Log;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.TimeCountUtil2;

/**
 * 发单扫描
 *
 */
public class OrderDetialActivity3 extends IdoBaseActivity {

    private static final String TAG = "OrderDetialActivity3";
    protected String orderid;
    private TextView personMember;
    private BGATitlebar titleBar;
    /**
     * Action string of the broadcast sent after a successful cancel; the intent carries only the
     * orderid extra.
     */
    public static final String ACTION_OPEARATE_ORDER = "ido_action_opearate_order";
    /**
     * 0 makes cancleSendOrder call the delorder endpoint; any other value makes it call
     * askCancelOrder.
     */
    protected int haspay = 0;
    /**
     * Countdown from the intent extra, parsed as a long, and handed to TimeCountUtil2 along with
     * 1000 and the TextView.
     */
    private long countdown1;
    private TextView mCurrentDownTime;
    private TimeCountUtil2 mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail3);
        initData();
    }


    /**
     * Must run after setContentView, because every findViewById here depends on
     * activity_orderdetail3.
     */
    private void initData() {
        mCurrentDownTime = (TextView) findViewById(R.id.tv_shengyutime);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                cancleSendOrder();
            }
        });

        // Without the orderid extra, orderid stays null and is still passed to the receiver-count
        // request and to the cancel request.
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("countdown")) {
            String countdown = getIntent().getStringExtra("countdown");
            // Long.parseLong throws NumberFormatException when the extra is not a plain integer
            // string, and that exception ends onCreate.
            countdown1 = Long.parseLong(countdown);
            mTimer = new TimeCountUtil2(countdown1, 1000, mCurrentDownTime, true);
            mTimer.start();
        }
        personMember = (TextView) findViewById(R.id.iv_zhongxin);

        // Runs after orderid and personMember are set, because the response handler writes into
        // personMember.
        getReceiveMember();

        ImageView rotateView = (ImageView)findViewById(R.id.iv_saomiao);
        //旋转动画
        RotateAnimation  ra = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        ra.setDuration(3000);
        // The animation repeats until the view is gone.
        ra.setRepeatCount(Animation.INFINITE);// 动画的重复次数
        ra.setRepeatMode(Animation.RESTART);// 设置动画的重复模式
        ra.setInterpolator(new LinearInterpolator());

        rotateView.startAnimation(ra);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the timer only if none is running yet, so a single timer drives the TextView.
        if (mTimer == null && getIntent().hasExtra("countdown")) {
            String countdown = getIntent().getStringExtra("countdown");
            countdown1 = Long.parseLong(countdown);
            mTimer = new TimeCountUtil2(countdown1, 1000, mCurrentDownTime, true);
            mTimer.start();
        }
    }

    /**
     * 获取接收到订单的人数
     */
    private void getReceiveMember() {
        startRequest(OrderApi.getTzPersonNumRequest(orderid, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // The count is whatever response.data prints as, trimmed and shown unchanged.
                String receiveMember =response.data.toString().trim() ;
                personMember.setText(receiveMember);
                Log.e(TAG, "返回的人数：" + response.toString());

                showToast("获取成功");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取接收到的人数失败");
            }
        }));


    }

    /**
     * 取消发单
     */
    public void cancleSendOrder() {
        // With no logged-in account the button does nothing: no dialog appears and no request is
        // sent.
        if (mAccount != null) {
            DialogTool.showAlertDialogOptionFour(this, "是否取消订单？", null, DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE, new DialogTool.OnAlertDialogOptionListener() {
                @Override
                protected void onClickOption(int position) {
                    super.onClickOption(position);
                    // Only option position 1 starts a cancel; any other position just closes the
                    // dialog.
                    switch (position) {
                        case 1:
                            showLoadingDialog("正在取消");
                            String url = "";
                            if (haspay == 0) {
                                url = "http://orders.example/api/?action=delorder";
                            }else{
                                url = "http://orders.example/api/?action=askCancelOrder";
                            }
                            // The final copy exists because url is assigned more than once, so the
                            // anonymous listener below cannot capture it; the copy lets onResponse
                            // tell which endpoint was called.
                            final String cancelUrl = url;
                            startRequest(OrderApi.cancleOrder(url, String.valueOf(orderid), mAccount.id, new Response.Listener<BaseResultBean>() {
                                @Override
                                public void onResponse(BaseResultBean response) {
                                    dismissLoadingDialog();
                                    // A null response only closes the loading dialog, with no
                                    // broadcast and no toast.
                                    if (response != null) {
                                        // A deleted order (haspay 0) is announced, confirmed by
                                        // toast and left for BaseOrderActivity1; a cancel request
                                        // is only broadcast, and the user stays on this screen.
                                        if(cancelUrl.equals("http://orders.example/api/?action=delorder")){
                                            sendOperateOrderBroatCast();
                                            showToast("取消成功...");
                                            startActivity(new Intent(getApplicationContext(), BaseOrderActivity1.class));
                                        }else{
                                            sendOperateOrderBroatCast();
                                            }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dismissLoadingDialog();
                                    showToast("取消失败...");
                                }
                            }));
                            break;
                    }
                }
            });

        }
    }

    private void sendOperateOrderBroatCast() {
        Intent intent = new Intent();
        intent.putExtra("orderid", orderid);
        intent.setAction(ACTION_OPEARATE_ORDER);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; MyOrderActivity is then opened on top.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));
    }

}
