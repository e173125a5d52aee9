/*
 * Shows one order's details to the person taking it, and picks which two action buttons appear and
 * what they do from the order's state. onCreate reads the order, a "state" label and a history
 * flag from the intent extras. onResume then either renders the order through initData or, when no
 * order was passed, fetches it by the "orderid" extra and renders it once the request succeeds.
 * The buttons lead to grabbing the order (robOrder), confirming the service is done
 * (cuikuanRequest), a call dialog, or the evaluation screen with request code 10000. Returning
 * from evaluation with RESULT_OK refetches the order and re-renders it. mOrder is the shared state
 * that server responses replace and that every click listener reads.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;
import com.litesuits.common.utils.DisplayUtil;

import java.text.DecimalFormat;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.adapter.OrderImaeGridViewAdapter;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * The views are bound in initData, not onCreate, so they stay null until onResume or a successful
 * detail fetch has run initData.
 */
public class NewOrderDetailActivity extends IdoBaseActivity {

    BGATitlebar titleBar;
    TextView userNameTv;
    NetworkImageView mUserImg;
    ImageView phoneIv;
    TextView orderStatusDetailTv;
    FlexibleRatingBar starNumber;
    TextView taskAddressTv;
    /**
     * Shows the order's time length text.
     */
    TextView receiver_order_time;
    /**
     * First action button; depending on state its label and listener become grab order, contact
     * customer service or contact employer, or it is hidden.
     */
    TextView receiver_order_kefu;
    /**
     * Second action button; depending on state it becomes contact employer, service done, or
     * evaluate, or it is greyed out and disabled as already evaluated.
     */
    TextView receiver_order_queren;
    TextView xsMoneyTv;
    TextView expandable_text;
    GridView mGridImage;
    LinearLayout layout_gridview;
    OrderImaeGridViewAdapter adaptr;

    /**
     * Filled from the "orderData" extra, later replaced by the data of a successful confirm or
     * detail response; while null, onResume fetches the order instead of rendering.
     */
    private Order mOrder;

    ProgressHUD progressHUD;
    Context mContext;
    /**
     * Consulted only for history orders, where it must exactly match "已取消" or "已完成" for the
     * buttons to be configured.
     */
    String StateText = "";
    /**
     * Bundle.getBoolean yields false when the extra is absent, so such orders take the in-progress
     * branch.
     */
    boolean isHistory;

    private static final String TAG = "NewOrderDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_order_details);
        // The order extra is optional; a null here is handled later by onResume fetching from the
        // server.
        mOrder = (Order) getIntent().getExtras().getSerializable("orderData");
        StateText = getIntent().getExtras().getString("state");
        //是否是历史订单
        isHistory = getIntent().getExtras().getBoolean("isHistory");
    }

    /**
     * Binds every view, then fills them from mOrder. It runs on each onResume and after each
     * detail fetch, so it replaces progressHUD and reattaches all listeners every time. With a
     * null mOrder only the back button is wired.
     */
    private void initData() {
        mContext = this;
        progressHUD = new ProgressHUD(mContext);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        mUserImg = (NetworkImageView) findViewById(R.id.headIv);
        userNameTv = (TextView) findViewById(R.id.userNameTv);
        phoneIv = (ImageView) findViewById(R.id.phoneIv);
        starNumber = (FlexibleRatingBar) findViewById(R.id.comment_star);
        orderStatusDetailTv = (TextView) findViewById(R.id.orderStatusDetailTv);
        taskAddressTv = (TextView) findViewById(R.id.taskAddressTv);
        receiver_order_time = (TextView) findViewById(R.id.receiver_order_time);
        xsMoneyTv = (TextView) findViewById(R.id.xsMoneyTv);
        expandable_text = (TextView) findViewById(R.id.expandable_text);
        receiver_order_kefu = (TextView) findViewById(R.id.receiver_order_kefu);
        receiver_order_queren = (TextView) findViewById(R.id.receiver_order_queren);
        mGridImage = (GridView) findViewById(R.id.receiver_order_imgs);
        layout_gridview = (LinearLayout) findViewById(R.id.layout_gridview);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewOrderDetailActivity.this.finish();
            }
        });

        if (mOrder != null) {
            if (mOrder.getFadanren() != null) {
                userNameTv.setText(mOrder.getFadanren().getNikename());
                starNumber.setRating(mOrder.getFadanren().getStar());
                mUserImg.setDefaultImageResId(R.drawable.ic_avatar_default);
                // The rounding radius is 47dp converted to pixels for the current screen density.
                mUserImg.setRounded(DisplayUtil.dip2px(this, 47));
                // The default avatar is set before the URL so it shows while loading or when the
                // image cannot be fetched.
                mUserImg.setImageUrl(mOrder.getFadanren().getImg(), AgileVolley.getImageLoader());
            }

            /**
             *放单人电话号码显示
             */
            phoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getFadanren() can be null, as for the header views above.
                    if (mOrder.getFadanren() != null)
                        showTelDialog(mOrder.getFadanren().getTel());
                }
            });

            // In-progress orders are classified from several fields rather than status alone. With
            // status 3: haspay 0 gives 待支付; otherwise ask_money_times 0 gives 待服务; otherwise
            // hasconfpay 1 gives 已验收 and hasconfpay 0 gives 待验收. Status 1 means open for grabbing.
            // Any other combination leaves the layout's default button texts and no listeners.
            if (!isHistory) {
                //进行中订单
                //进行中订单初始化（状态十分复杂,需要根据状态进行细分）

            /**
             * 待抢单
             */
                if (mOrder.getStatus() == 1) {
                    // Only the grab button stays visible, and it sends the order's orderid field
                    // rather than the id used by the other requests.
                    orderStatusDetailTv.setText("待抢单");
                    receiver_order_queren.setText("联系雇主");
                    receiver_order_queren.setVisibility(View.GONE);
                    receiver_order_kefu.setText("立即抢单");
                    receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReceiverOrderClick(mOrder.getOrderid());
                        }
                    });
                }

                /**
                 * 已取消订单
                 */
                if (mOrder.getStatus() == 2) {
                    //已取消，只能联系客服
                    orderStatusDetailTv.setText("已取消");
                    // Cancelled: only the customer-service call remains, using a fixed number.
                    receiver_order_kefu.setText("联系客服");
                    receiver_order_queren.setVisibility(View.GONE);
                    receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog("13000000000");
                        }
                    });
                }

                /**
                 * 待支付，未付款,不仅是待支付，还需要判断状态
                 */
                else if (mOrder.getHaspay() == 0 && mOrder.getStatus() == 3) {
                    //状态： 待支付订单
                    orderStatusDetailTv.setText("待支付");

                    // Both buttons stay visible: the first calls the fixed service number, the
                    // second calls the poster's number when a poster is present.
                    receiver_order_queren.setText("联系雇主");
                    receiver_order_kefu.setText("联系客服");
                    receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog("13000000000");
                        }
                    });
                    receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOrder.getFadanren() != null)
                                showTelDialog(mOrder.getFadanren().getTel());
                        }
                    });

                }

                /**
                 * 待服务
                 */
                else if (mOrder.getAsk_money_times() == 0 && mOrder.getStatus() == 3) {
                    //已付款，开始服务，状态为待服务

                    orderStatusDetailTv.setText("待服务");
                    // Paid and not yet asked for money: the second button sends the completion
                    // confirmation through makeSuerOrder.
                    receiver_order_kefu.setText("联系客服");
                    receiver_order_queren.setText("服务完成");
                    receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog("13000000000");
                        }
                    });
                    receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            makeSuerOrder();
                        }
                    });
                }

                else {
                    /**
                     * 已验收
                     */
                    if (mOrder.getHasconfpay() == 1 && mOrder.getStatus() == 3) {
                        // Accepted: the first button is hidden. The second either offers
                        // evaluation or is greyed out and disabled once hascommentfromperson is
                        // non-zero. The listener is attached in both cases, but a disabled view
                        // does not receive clicks.
                        orderStatusDetailTv.setText("已验收");
                        receiver_order_kefu.setVisibility(View.GONE);

                        //未评价
                        if (mOrder.getHascommentfromperson() == 0) {
                            receiver_order_queren.setText("去评价");
                            receiver_order_queren.setEnabled(true);
                        } else {
                            receiver_order_queren.setText("已评价");
                            receiver_order_queren.setTextColor(Color.parseColor("#ffffff"));
                            receiver_order_queren.setBackgroundColor(Color.parseColor("#d1d1d1"));
                            receiver_order_queren.setEnabled(false);
                        }


                        receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToEvaluateActivity(mOrder.getId());
                            }
                        });
                    }

                    /**
                     * 待验收
                     */
                    if (mOrder.getHasconfpay() == 0 && mOrder.getStatus() == 3) {

                        // Awaiting acceptance: the first button calls the poster.
                        orderStatusDetailTv.setText("待验收");
                        receiver_order_kefu.setText("联系雇主");

                        // Two separate checks, so a hascommentfromperson value other than 0 or 1
                        // leaves the second button's text and state as they were.
                        if (mOrder.getHascommentfromperson() == 0) {
                            receiver_order_queren.setText("去评价");
                            receiver_order_queren.setEnabled(true);
                        } if (mOrder.getHascommentfromperson() == 1) {
                            receiver_order_queren.setText("已评价");
                            receiver_order_queren.setTextColor(Color.parseColor("#ffffff"));
                            receiver_order_queren.setBackgroundColor(Color.parseColor("#d1d1d1"));
                            receiver_order_queren.setEnabled(false);
                        }

                        receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOrder.getFadanren() != null)
                                    showTelDialog(mOrder.getFadanren().getTel());
                            }
                        });

                        receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToEvaluateActivity(mOrder.getId());
                            }
                        });
                    }
                }

            } else {

                // History orders rely on the passed label, not the order fields. A cancelled one
                // keeps only the customer-service call.
                if (StateText.equals("已取消")) {
                    receiver_order_queren.setText("去评价");
                    receiver_order_queren.setVisibility(View.GONE);
                    receiver_order_kefu.setText("联系客服");
                    orderStatusDetailTv.setText("已取消");
                    receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog("13000000000");
                        }
                    });
                }

                // A finished history order always offers the service call. Evaluation is offered
                // only while hascommentfromperson is 0; otherwise the second button is shown
                // greyed out and disabled.
                if (StateText.equals("已完成")) {
                    //历史的已完成，要判断有没有评价
                    orderStatusDetailTv.setText("已完成");

                    if (mOrder.getHascommentfromperson() == 0) {
                        receiver_order_kefu.setText("联系客服");
                        receiver_order_queren.setText("去评价");

                        receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTelDialog("13000000000");
                            }
                        });
                        receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToEvaluateActivity(mOrder.getId());
                            }
                        });
                    } else {
                        receiver_order_kefu.setText("联系客服");
                        receiver_order_queren.setText("已评价");
                        receiver_order_queren.setTextColor(Color.parseColor("#ffffff"));
                        receiver_order_queren.setBackgroundColor(Color.parseColor("#d1d1d1"));
                        receiver_order_queren.setEnabled(false);

                        receiver_order_kefu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTelDialog("13000000000");
                            }
                        });
                    }

                }
            }


            // These fields are written outside the state branches, so they are filled for every
            // non-null order.
            taskAddressTv.setText(mOrder.getServiceaddress());
            receiver_order_time.setText(mOrder.getTimelength());

            DecimalFormat df = new DecimalFormat("0.00");
            // getMoney must hold a numeric string, because Double.parseDouble throws on null or
            // non-numeric text. For example "12.5" is formatted with the "0.00" pattern as "¥
            // 12.50".
            xsMoneyTv.setText("¥ " + df.format(Double.parseDouble(mOrder.getMoney())));
            expandable_text.setText(mOrder.getContent());

            //展示图片ImageUrl,
            if (mOrder.getImageUrls() != null && mOrder.getImageUrls().toString().length() != 0 && !mOrder.getImageUrls().equals("")) {
                // The grid is shown only when the image list is non-null and its toString is
                // non-empty. Otherwise both the grid and its container are hidden so no empty
                // space remains.
                adaptr = new OrderImaeGridViewAdapter(mOrder.getImageUrls(), mContext);
                mGridImage.setAdapter(adaptr);
                mGridImage.setVisibility(View.VISIBLE);
            } else {
                //如果该订单没有图片，将图片隐藏
                layout_gridview.setVisibility(View.GONE);
                mGridImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 等待雇主确认
     */
    private void makeSuerOrder() {

        // Shows the HUD and posts the completion confirmation for mOrder's id. On status 1 the
        // screen switches to 待评价 without a refetch: the first button is hidden, the second goes to
        // evaluation, a broadcast is sent and an evaluation prompt appears. A non-1 status toasts
        // the server's info, and a null response or network error toasts a generic failure.
        RequestQueue queue = AgileVolley.getRequestQueue();
        progressHUD.setMessage("正在加载,请稍等...");
        progressHUD.show();

        Request request = OrderApi.cuikuanRequest(mOrder.getId(), new Response.Listener<BaseResultBean>() {

            @Override
            public void onResponse(BaseResultBean response) {
                // Hidden before any branch, so the HUD never stays up whatever the outcome.
                progressHUD.hide();

                if (response != null) {
                    if (response.status == 1) {
                        //确认成功，
                        mOrder = (Order) response.data;
                        orderStatusDetailTv.setText("待评价");

                        sendOperateOrderBroatCast(mOrder);

                        receiver_order_queren.setText("去评价");
                        receiver_order_kefu.setVisibility(View.GONE);

                        receiver_order_queren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToEvaluateActivity(mOrder.getId());
                            }
                        });

                        //直接弹框去评价
                        DialogTool.showAlertDialogOptionFour(mContext, "恭喜！已确认完成:", "请对雇主进行评价", "取消", "去评价", new DialogTool.OnAlertDialogOptionListener() {
                            @Override
                            protected void onClickOption(int position) {
                                super.onClickOption(position);
                                // Position 1 opens evaluation with the same request code 10000 as
                                // goToEvaluateActivity, so onActivityResult handles both paths
                                // alike; every other position does nothing.
                                switch (position) {
                                    case 1:
                                        Intent itent = new Intent(mContext, EvaluateActivity.class);
                                        itent.putExtra("orderID", mOrder.getId());
                                        startActivityForResult(itent, 10000);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    } else {
                        showToast(response.info);
                    }
                } else {
                    showToast("确认失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.hide();
                showToast("确认失败");
            }
        });
        // Added straight to the shared Volley queue, unlike the other requests, which go through
        // startRequest.
        queue.add(request);
    }

    /**
     * Fetches full order details; the false and "2" arguments are passed through to OrderApi as
     * they are. On status 1 the response replaces mOrder and the whole screen is rebuilt. Other
     * statuses toast the server info, and network errors toast the message VolleyErrorHelper
     * derives from the error.
     */
    private void getOrderDetailFromServer(String orderid) {

        showLoadingDialog("请稍后");

        Request request = OrderApi.orderDetailRequest(false, orderid, "2", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {

                dismissLoadingDialog();

                if (response != null) {
                    if (response.status == 1) {
                        mOrder = (Order) response.data;
                        //初始化界面元素和内容  判断接口返回的订单状态
                        initData();
                    } else {
                        showToast(response.info);
                    }
                } else {
                    showToast("获取数据失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(mContext, NewOrderDetailActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * Grabs the order for the logged-in account. On status 1 a success dialog appears, and
     * confirming it (position 0) marks the order 待支付 and disables the grab button, greyed out, so
     * it cannot be sent twice. Any other status shows an "already taken" dialog and toasts the
     * server info.
     */
    public void ReceiverOrderClick(String orderidS) {


        // A fresh HUD replaces the one from initData; the onResume and onDestroy handling then act
        // on this newest instance.
        progressHUD = new ProgressHUD(mContext);
        progressHUD.setMessage("请稍等");
        // mAccount is read at click time, so the id sent is that of whoever is logged in at the
        // moment of the tap.
        mAccount = UserManager.getInstance().getMyAccount();

        Request request = OrderApi.robOrder(orderidS, mAccount.id, new Response.Listener<BaseResultBean>() {

            @Override
            public void onResponse(BaseResultBean response) {
                progressHUD.hide();
                if (response.status == 1) {
                    DialogTool.showAlertDialogOptionThree(mContext, "恭喜！接单成功", "请耐心等待发单人付款", "确定", new DialogTool.OnAlertDialogOptionListener() {

                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 0:
                                    orderStatusDetailTv.setText("待支付");
                                    receiver_order_kefu.setEnabled(false);
                                    receiver_order_kefu.setBackgroundColor(Color.parseColor("#d1d1d1"));
                                    break;
                            }
                        }
                    });
                } else {

                    DialogTool.showAlertDialogOptionThree(mContext, "订单已经被抢", "", "知道了", new DialogTool.OnAlertDialogOptionListener() {

                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 0:
                                    break;
                            }
                        }
                    });
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.hide();
                showToast(VolleyErrorHelper.getErrorType(mContext, NewOrderDetailActivity.this));
            }
        });
        startRequest(request);
    }


    /**
     * Runs before onResume on return, so onResume first re-renders the old order, then the refetch
     * re-renders with updated evaluation flags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the code used by both evaluation launches; a cancelled or failed evaluation
        // triggers no refetch.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            getOrderDetailFromServer(mOrder.getId());
        }
    }

    /**
     * Opens evaluation for the given id and expects a result, so the screen can refresh through
     * onActivityResult.
     */
    private void goToEvaluateActivity(String orderId) {
        Intent itent = new Intent(mContext, EvaluateActivity.class);

        itent.putExtra("orderID", orderId);

        startActivityForResult(itent, 10000);
    }

    /**
     * The HUD is null only if initData and ReceiverOrderClick never ran, for instance when the
     * activity is destroyed before onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    //发送广播
    private void sendOperateOrderBroatCast(Order order) {
        // Receivers must register for exactly this action string and read the id from the
        // "orderid" extra.
        Intent intent = new Intent();
        intent.putExtra("orderid", order.getId());
        intent.setAction("ido_action_opearate_order");
        sendBroadcast(intent);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    private void showTelDialog(final String phoneNum) {
        // Concatenating with "" makes a null number display as "null" instead of throwing.
        DialogTool.showAlertDialogOptionFour(this, "您是否要拨打电话:", "" + phoneNum,
                "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        // Only position 1, the "确定" option, dials. ACTION_CALL places the call
                        // directly and needs the CALL_PHONE permission.
                        if (position == 1) {
                            Intent in = new Intent(Intent.ACTION_CALL, Uri
                                    .parse("tel:" + phoneNum));
                            startActivity(in);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and after every return to this screen, so the order is re-rendered
        // or refetched each time.
        super.onResume();

        //如果上个页面没有传递订单过来，那么需要这边从服务器获取
        if (mOrder == null) {
            // The fallback id uses the "orderid" key, distinct from the "orderData" key read in
            // onCreate.
            String orderid = getIntent().getExtras().getString("orderid");
            getOrderDetailFromServer(orderid);
        } else {
            initData();
        }
    }
}
