/*
 * Binds one list row per order the current user has published, choosing the status label, which
 * buttons show, and what each click does. The choice comes from the order's status, haspay,
 * askMoneyTimes, hasconfpay and commentToSubscriber values. Clicks lead to one of three places:
 * cancleSendOrder for cancelling, operationSendOrder for paying, accepting or commenting, or a
 * confirm dialog that places a phone call. A successful cancel or acceptance sends an
 * ACTION_OPEARATE_ORDER broadcast so listeners can refresh. Each bind overwrites the per-row
 * fields, and one ProgressHUD is created lazily and reused across requests.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.Volley;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.JudgeActivity;
import net.vellaro.ubang.ui.MyOrderActivity;
import net.vellaro.ubang.ui.OrderDetialActivity3;
import net.vellaro.ubang.ui.PayActivity;
import net.vellaro.ubang.ui.SendOrderDetailActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.TimeCountUtil;

/**
 * Uses mContext and the ViewHolder views inherited from OrderAdapter. Several click paths cast
 * mContext to MyOrderActivity to call startActivityForResult, so those paths need the adapter to
 * run inside that activity.
 */
public class DoingSendAdapter extends OrderAdapter {
    /**
     * Action of the broadcast sent after a successful cancel or acceptance; receivers register an
     * IntentFilter for this exact string.
     */
    public static final String ACTION_OPEARATE_ORDER = "ido_action_opearate_order";
    /**
     * Request code used when PayActivity is started for a result, so the host's onActivityResult
     * can tell a payment result from a comment result.
     */
    public static int REQUEST_CODE_PAY = 100;
    /**
     * Request code used every time JudgeActivity is started, from the comment button and from
     * operationSendOrder when the real status is 4.
     */
    public static int REQUEST_CODE_COMMENT = 101;
    private static final String TAG = DoingSendAdapter.class.getSimpleName();
    /**
     * Refreshed from UserManager on each bind of a non-null order; cancleSendOrder does nothing
     * while it is null, because the cancel request needs its id.
     */
    protected IdoAccount mAccount;
    /**
     * Created on first use by cancleSendOrder or operationSendOrder and reused after that, so all
     * rows share one progress dialog.
     */
    ProgressHUD progressHUD;
    private long countdown;
    private String orderid;
    /**
     * These four fields are overwritten at the start of each bind and read right away in the same
     * call to pick a branch. After binding they hold only the last row's values, while the click
     * listeners work on the captured order.
     */
    private int status;
    private int askMoneyTimes;
    private int haspay, commentToSubscriber, hasconfpay;


    /**
     * Sets the shared row content, restarts the countdown, then runs at most one state branch.
     * Example: status 3, haspay 1, askMoneyTimes 2, hasconfpay 0 skips the unpaid and "no money
     * request" branches and lands on 待验收 with a 确认验收 button.
     */
    @Override
    public void bindViewHolder(final ViewHolder holder, final Order order, int position) {
        if (order != null) {

            // Reread on every bind so a cancel started from this row uses the account that is
            // logged in now.
            mAccount = UserManager.getInstance().getMyAccount();

            //订单号
            order.getOrdernumber();
            //赏金
            String orderMoney = order.getMoney();
            //任务描述
            String orderContent = order.getContent();
            //任务时限
            String orderTime = order.getTimelength();
            //任务地点
            String orderAddress = order.getServiceaddress();

            // formatMoney formats the raw string amount before the label and currency sign are put
            // in front of it.
            holder.orderMoneyTv.setText("赏金：¥" + CommonUtils.formatMoney(orderMoney));
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            holder.orderAddressTv.setText(orderAddress);
            // Every bind resets this to orange because the already-commented branch turns the
            // button grey. Without the reset, a recycled row would keep the grey look for a
            // different order.
            holder.user_guzhu.setBackgroundResource(android.R.color.holo_orange_dark);

            //秒数倒计时
            if (holder.countDownTimer != null) {
                // Holders are recycled, so the timer from the previous order must stop. Otherwise
                // it keeps writing its countdown into user_time_ for the new order.
                holder.countDownTimer.cancel();
            }
            // Long.parseLong throws NumberFormatException if getCountdown is null or not numeric.
            // The tick interval is 1000 ms.
            holder.countDownTimer = new TimeCountUtil(Long.parseLong(order.getCountdown()), 1000, holder.user_time_, false).start();

            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            status = order.getStatus();

            askMoneyTimes = order.getAsk_money_times();
            haspay = order.getHaspay();
            commentToSubscriber = order.getHasCommentToSubscriber().shortValue();
            hasconfpay = order.getHasconfpay();
            // Default detail action, which opens SendOrderDetailActivity with the order, its
            // countdown and id. The status 1 branch later replaces it, because a view keeps only
            // its last click listener.
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SendOrderDetailActivity.class);
                    intent.putExtra("data", order);
                    intent.putExtra("type", "1");
                    intent.putExtra("countdown", order.getCountdown());
                    intent.putExtra("orderid", order.getOrderid());
                    mContext.startActivity(intent);
                }
            });
            // Fills the taker's name, rating and avatar before the state branch, so every state
            // shows the same receiver block.
            showReceiverInfo(holder, order);
            // Waiting to be taken: the header status row is hidden, the waiting circle with its
            // countdown is shown, and the only action is cancelling.
            if (status == 1) {
                holder.llHeaderStatus.setVisibility(View.GONE);
                holder.rl_stateWait.setVisibility(View.VISIBLE);
                //待抢单
                holder.orderStatusTvWait.setText("待抢单");
                //倒计时文本
                holder.user_time_.setVisibility(View.VISIBLE);
                //右边button联系客服
                holder.user_kefu.setVisibility(View.INVISIBLE);
                //右边button取消订单
                holder.SendOrderCancle.setVisibility(View.VISIBLE);
                //取消订单
                holder.SendOrderCancle.setText("取消订单");
                //操作
                holder.SendOrderCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleSendOrder(order);
                        Log.e(TAG, "点击了列表中取消订单按钮");
                    }
                });
                // Replaces the listener set above, so orders still waiting to be taken open
                // OrderDetialActivity3 without the countdown extra.
                holder.detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderDetialActivity3.class);
                        intent.putExtra("data", order);
                        intent.putExtra("type", "1");
                        intent.putExtra("orderid", order.getOrderid());
                        mContext.startActivity(intent);

                    }
                });
            } else if (status == 3 &&  haspay == 0) {
                holder.llHeaderStatus.setVisibility(View.VISIBLE);
                holder.rl_stateWait.setVisibility(View.GONE);
                //待付款
                holder.orderStatusTv.setText("待付款");
                holder.SendOrderCancle.setVisibility(View.INVISIBLE);
                //左边按钮
                holder.user_kefu.setVisibility(View.VISIBLE);
                //倒计时文本显示
                holder.user_time_.setVisibility(View.VISIBLE);
                //取消订单
                holder.user_kefu.setText("取消订单");
                //操作
                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "点击了列表中取消订单按钮yibeiqiangdan");
                        cancleSendOrder(order);
                    }
                });
                //立即支付
                holder.user_guzhu.setText("立即支付");
                //操作
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "立即支付");
                        operationSendOrder(order);
                    }
                });

            } else if (status == 3 && haspay == 1 && askMoneyTimes == 0) {
                // Paid with no money request yet (askMoneyTimes 0). The branches after this one
                // do not reset llHeaderStatus visibility, so they rely on the recycled view's
                // earlier state.
                holder.llHeaderStatus.setVisibility(View.VISIBLE);
                // Both buttons must be made visible here because other branches hide user_kefu or
                // show it with different text.
                holder.user_kefu.setVisibility(View.VISIBLE);
                holder.orderStatusTv.setText("待服务");
                //左边 联系客服
                holder.user_kefu.setText("联系客服");
                //左边 文本圆圈
                holder.rl_stateWait.setVisibility(View.GONE);
                //左边 圆圈 时间不显示
                holder.user_time_.setVisibility(View.INVISIBLE);
                //左边联系客服
                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Shows the confirm dialog for the fixed service number, and dials only if
                        // the user picks option 1.
                        callService();

                    }

                });
                //右边 联系帮客
                holder.user_guzhu.setText("联系帮客");
                //右边 联系帮客
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the taker's phone number from getJiedanren in the dialog.
                        // Selecting option 1 places the call to that same number.
                        DialogTool.showAlertDialogOptionFour(mContext,
                                "您是否要拨打客服电话:", order.getJiedanren().getTel()
                                , "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                    @Override
                                    protected void onClickOption(int position) {
                                        super.onClickOption(position);
                                        if (position == 1) {
                                            // ACTION_CALL dials without the dialer's confirmation
                                            // screen, and Android requires the CALL_PHONE
                                            // permission for it.
                                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getJiedanren().getTel()));
                                            mContext.startActivity(in);
                                        }

                                    }
                                });
                    }
                });
            } else if (status == 3 && haspay == 1 && askMoneyTimes > 0 && hasconfpay == 0) {
                // Paid, and the taker has asked for money at least once, but payment is not
                // confirmed yet. The right button runs the acceptance flow in operationSendOrder.
                holder.orderStatusTv.setText("待验收");
                //左边 文本是否显示 不显示
                holder.rl_stateWait.setVisibility(View.GONE);

                // 左边 联系客服
                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Same dialog and fixed number as callService, built inline. Only option 1
                        // starts the call.
                        DialogTool.showAlertDialogOptionFour(mContext,
                                "您是否要拨打客服电话:", "13000000000"
                                , "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                    @Override
                                    protected void onClickOption(int position) {
                                        super.onClickOption(position);
                                        if (position == 1) {
                                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13000000000"));
                                            mContext.startActivity(in);
                                        }

                                    }
                                });

                    }
                });
                // 右边确认验收
                holder.user_guzhu.setText("确认验收");
                // 右边确认验收
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operationSendOrder(order);
                    }
                });
            } else if (status == 3 && haspay == 1 && askMoneyTimes > 0 && hasconfpay == 1 && commentToSubscriber == 0) {
                // Accepted but not yet commented on: the left button is hidden and the right one
                // opens JudgeActivity for a result.
                holder.orderStatusTv.setText("待评价");
                holder.rl_stateWait.setVisibility(View.GONE);
                holder.user_kefu.setVisibility(View.INVISIBLE);
                holder.user_guzhu.setText("去评价");
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result comes back to MyOrderActivity with REQUEST_CODE_COMMENT,
                        // which lets the host refresh the list after a comment.
                        Intent intent = new Intent(mContext, JudgeActivity.class);
                        intent.putExtra("order", order);

                        ((MyOrderActivity) mContext).startActivityForResult(intent, REQUEST_CODE_COMMENT);
                    }
                });
            } else if (status == 3 && haspay == 1 && askMoneyTimes > 0 && hasconfpay == 1 && commentToSubscriber == 1) {
                // Fully finished: the left button contacts service, and the right button is only a
                // grey 已评价 label.
                holder.orderStatusTv.setText("已评价");
                holder.rl_stateWait.setVisibility(View.GONE);
                holder.user_kefu.setText("联系客服");
                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService();

                    }
                });
                //倒计时时间未显示
                holder.user_time_.setVisibility(View.INVISIBLE);
                //右边 已评价
                holder.user_guzhu.setText("已评价");
                // The grey background marks the button as finished; the click listener is
                // cleared in this branch.
                holder.user_guzhu.setBackgroundResource(R.drawable.hui);
                holder.user_guzhu.setOnClickListener(null);
            }

            else if (order.getFromMemberAskCancel() == 1) {
                holder.orderStatusTv.setText("已取消");
                holder.rl_stateWait.setVisibility(View.GONE);
                holder.user_kefu.setVisibility(View.INVISIBLE);
                holder.user_guzhu.setVisibility(View.VISIBLE);
                holder.user_guzhu.setText("联系客服");
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogTool.showAlertDialogOptionFour(mContext,
                                "您是否要拨打客服电话:", "13000000000"
                                , "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                    @Override
                                    protected void onClickOption(int position) {
                                        super.onClickOption(position);
                                        if (position == 1) {
                                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13000000000"));
                                            mContext.startActivity(in);
                                        }

                                    }
                                });

                    }
                });

            }
        } else {
            // A null order is only logged; no view is changed for that position.
            Log.e(TAG, "order is null");
        }

    }

    /**
     * Asks for confirmation with the fixed service number and, on option 1, calls it directly
     * through ACTION_CALL.
     */
    private void callService() {

        DialogTool.showAlertDialogOptionFour(mContext,
                "您是否要拨打客服电话:", "13000000000"
                , "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        if (position == 1) {
                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13000000000"));
                            mContext.startActivity(in);
                        }

                    }
                });


    }


    /**
     * Fills the receiver block from getJiedanren. If there is no receiver, no view is touched.
     */
    private void showReceiverInfo(ViewHolder holder, Order order) {
        Member recevierMember = order.getJiedanren();
        if (recevierMember != null) {
            holder.userStar.setRating(recevierMember.getStar());
            String username = recevierMember.getNikename();
            String headimgurl = recevierMember.getImg();
            recevierMember.getSex();
            Log.e("", "recevierMember.getStar():" + recevierMember.getStar() + "username:" + username + "headimgurl:" + headimgurl);
            // The avatar URL is loaded only when it is non-empty; otherwise the default avatar set
            // during binding stays.
            if (!TextUtils.isEmpty(headimgurl)) {
                // Converts 48 dp to pixels for the rounding radius. At a display density of 2.0
                // that comes to about 96 px.
                holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
                holder.userHeadIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
            }
            holder.userNameTv.setText(username);

        }
    }

    /**
     * 取消订单
     */
    private void cancleSendOrder(final Order order) {
        // Without a logged-in account nothing happens, not even the confirm dialog.
        if (mAccount != null) {
            if (progressHUD == null) {
                progressHUD = new ProgressHUD(mContext);
            }

            DialogTool.showAlertDialogOptionFour(mContext,
                    "确定要取消订单吗？", null, DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE,
                    new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            // Only position 1 sends the request; any other choice just closes the
                            // dialog.
                            switch (position) {
                                case 1:
                                    // The HUD shows before the request goes out, and both the
                                    // success and error listeners dismiss it.
                                    progressHUD.setMessage("正在取消");
                                    progressHUD.show();
                                    RequestQueue queue = Volley.newRequestQueue(mContext);
                                    // The cancel request carries the order id and the current
                                    // account id; the reply is parsed into a BaseResultBean.
                                    Request request = OrderApi.cancleOrder("http://api.example/app/?action=delorder",
                                            order.getOrderid(), mAccount.id,
                                            new Response.Listener<BaseResultBean>() {
                                                @Override
                                                public void onResponse(BaseResultBean response) {
                                                    // Dismissed before the status check so the HUD
                                                    // closes for every server reply, including a null or
                                                    // non-1 result.
                                                    progressHUD.dismiss();
                                                    // Only a response with status 1 is treated as success here.
                                                    if (response != null && response.status == 1) {
                                                        sendOperateOrderBroatCast();
                                                        Log.e(TAG, "取消成功");
                                                        Log.e(TAG, "ni" + response.getInfo());
                                                        Log.e(TAG, "hao" + response.getErrorCode());
                                                        Log.e(TAG, "ya" + response.getStatus());
                                                        Log.e(TAG, "bu" + response.getData());
                                                         // After a successful cancel, MyOrderActivity is
                                                         // started again from the adapter's context on top of
                                                         // the broadcast.
                                                         mContext.startActivity(new Intent(mContext, MyOrderActivity.class));
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // A failed request only dismisses the HUD and logs;
                                                    // the user sees no message.
                                                    progressHUD.dismiss();
                                                    Log.e(TAG, "取消失败");
                                                }
                                            });
                                    queue.add(request);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Routes on getOrderRealStatus: 2 opens PayActivity for a result, 3 asks for confirmation and
     * sends confirmPayRequest, 4 opens JudgeActivity, and any other value does nothing. Example:
     * the 确认验收 button on an order whose real status is 3 shows the acceptance dialog.
     */
    private void operationSendOrder(final Order order) {
        if (progressHUD == null) {
            progressHUD = new ProgressHUD(mContext);
        }

        int orderRealStatus = order.getOrderRealStatus();
        if (orderRealStatus == 2) {
            Intent intent = new Intent(mContext, PayActivity.class);
            intent.putExtra("order", order);
            ((MyOrderActivity) mContext).startActivityForResult(intent, REQUEST_CODE_PAY);
        } else if (orderRealStatus == 3) {
            DialogTool.showAlertDialogOptionFour(mContext, "任务验收",
                    "确定后订单金额将向抢单人实时支付",
                    DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE, new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            switch (position) {
                                case 1:

                                    progressHUD.setMessage("加载中，请稍等...");

                                    RequestQueue queue = Volley.newRequestQueue(mContext);
                                    // Only the order id is sent; confirming releases the order
                                    // amount to the taker, as the dialog text states.
                                    Request request = OrderApi.confirmPayRequest(order.getOrderid(),
                                            new Response.Listener<BaseResultBean>() {
                                                @Override
                                                public void onResponse(BaseResultBean response) {
                                                    progressHUD.dismiss();
                                                    if (response != null) {

                                                        // Status 1 broadcasts the change and shows a success
                                                        // dialog. Any other status shows the server's info
                                                        // text in a Toast.
                                                        if (response.status == 1) {
                                                            sendOperateOrderBroatCast();
                                                            DialogTool.showAlertDialogOptionThree(mContext, "恭喜", "任务验收成功！", "确认", new DialogTool.OnAlertDialogOptionListener() {
                                                                @Override
                                                                protected void onClickOption(int position) {
                                                                    super.onClickOption(position);
                                                                    switch (position) {
                                                                        // The success dialog has a single button, reported
                                                                        // as position 0, which reopens MyOrderActivity.
                                                                        case 0:
                                                                            ((MyOrderActivity) mContext).startActivity(new Intent(mContext, MyOrderActivity.class));
                                                                            break;
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            Toast.makeText(mContext, response.info, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A network or parsing failure only shows a short
                                            // Toast.
                                            Toast.makeText(mContext, "校验失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    queue.add(request);
                                    break;
                            }
                        }
                    });
        } else if (orderRealStatus == 4) {
            Intent intent = new Intent(mContext, JudgeActivity.class);
            intent.putExtra("order", order);

            ((MyOrderActivity) mContext).startActivityForResult(intent, REQUEST_CODE_COMMENT);
        }

    }


    /**
     * Broadcasts ACTION_OPEARATE_ORDER with the orderid field as an extra, so receivers can tell
     * which order changed.
     */
    private void sendOperateOrderBroatCast() {
        Intent intent = new Intent();
        intent.putExtra("orderid", orderid);
        intent.setAction(ACTION_OPEARATE_ORDER);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends the same action with no orderid extra.
     */
    private void sendRefreshListBroatCast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_OPEARATE_ORDER);
        mContext.sendBroadcast(intent);
    }
}
