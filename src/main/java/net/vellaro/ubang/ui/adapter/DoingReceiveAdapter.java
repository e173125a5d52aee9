/*
 * Binds each order row for the receiving side of an order list, choosing status text, button
 * actions and a countdown from the order's payment and request-money fields. bindViewHolder fills
 * the row and attaches listeners, which lead to showTelDialog for calls, EvaluateActivity for
 * rating, NewOrderDetailActivity for details and makeSureOrder for confirming service.
 * makeSureOrder sends a request through the shared Volley queue and, on success, broadcasts the
 * change and asks the hosting activity to rebuild its view. The progressHUD field is shared state:
 * each bind replaces it, and makeSureOrder shows and hides whichever instance was created last.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.EvaluateActivity;
import net.vellaro.ubang.ui.NewMyOrderActivity;
import net.vellaro.ubang.ui.NewOrderDetailActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.TimeCountUtil;

public class DoingReceiveAdapter extends OrderAdapter {
    private static final String TAG = DoingReceiveAdapter.class.getSimpleName();

    /**
     * Replaced on every bind with a new instance for mContext, so it holds the one from the most
     * recent row; makeSureOrder relies on at least one bind having run, since the field is null
     * until then.
     */
    private ProgressHUD progressHUD;

    @Override
    public void bindViewHolder(final ViewHolder holder, final Order order, int position) {
        if (order != null) {

            progressHUD = new ProgressHUD(mContext);
            order.getOrdernumber();
            String orderMoney = order.getMoney();
            String orderContent = order.getContent();
            String orderTime = order.getTimelength();
            String orderAddress = order.getServiceaddress();
            holder.orderMoneyTv.setText("赏金：¥ " + CommonUtils.formatMoney(orderMoney));
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(orderTime);
            holder.orderAddressTv.setText(orderAddress);
            // getFadanren must not be null here; the star, name, avatar and later phone lookups
            // all dereference it.
            final float userStar = order.getFadanren().getStar();
            final Member member = order.getFadanren();
            String username = member.getNikename();
            String userhead = member.getAvatarUrl();
            Log.e("我的星级：", "" + userStar);
            member.getSex();
            holder.userStar.setRating(userStar);
            holder.userNameTv.setText(username);

            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            // The rounding radius is 48dp converted to pixels for the view's display density, e.g.
            // 96 px at a density of 2.
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());
            final int haspay = order.getHaspay();
            order.getTimelength();
            // Re-enabled on every bind because the rated branch disables it, and a recycled row
            // must not stay disabled for another order.
            holder.user_guzhu.setEnabled(true);
            // A timer started for an earlier order on this holder would keep writing into
            // user_time_; cancelling it before any branch runs leaves at most one running timer
            // per holder.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            if (haspay == 0) { //待支付
                holder.orderStatusTv.setText("待支付");
                holder.user_guzhu.setText("联系雇主");
                holder.user_kefu.setText("联系客服");
                // Null, empty and the literal text null all mean no countdown. Any other value
                // goes to Long.parseLong, so it must be plain integer text or binding throws
                // NumberFormatException.
                if (order.getCountdown() != null && !order.getCountdown().equals("") && !order.getCountdown().equals("null")) {
                    //计时器
                    holder.user_time_.setVisibility(View.VISIBLE);
                    // The started timer is stored on the holder so that the next bind of this row
                    // can cancel it at the check above.
                    holder.countDownTimer = new TimeCountUtil(Long.parseLong(order.getCountdown()), 1000,holder.user_time_,false).start();
                }

                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTelDialog("13000000000");
                    }
                });
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The employer's number is read at click time from the order captured by
                        // this listener.
                        showTelDialog(order.getFadanren().getTel());

                    }
                });
            } else {
                if (order.getAsk_money_times() == 0) {//待服务
                    holder.orderStatusTv.setText("待服务");
                    holder.user_kefu.setText("联系客服");
                    holder.user_guzhu.setText("服务完成");
                    // Rows are recycled, so each branch sets its own text, background and
                    // visibility. Text colour is only set in the rated branch, so a recycled row
                    // can keep that colour in other states.
                    holder.user_guzhu.setBackgroundResource(R.drawable.receiver_order_gz);
                    holder.user_time_.setVisibility(View.INVISIBLE);
                    holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog("13000000000");
                        }
                    });
                    holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirms service for this order through the network request in
                            // makeSureOrder.
                            makeSureOrder(order);
                        }
                    });
                } else {//待验收
                    holder.orderStatusTv.setText("待验收");
                    if (order.getHascommentfromperson() == 0) {
                        holder.user_guzhu.setText("去评价");

                        holder.user_kefu.setText("联系雇主");
                        holder.user_guzhu.setBackgroundResource(R.drawable.receiver_order_gz);

                    } else {
                        holder.user_kefu.setText("联系雇主");
                        holder.user_guzhu.setText("已评价");
                        holder.user_guzhu.setTextColor(Color.parseColor("#ffffff"));
                        holder.user_guzhu.setBackgroundResource(R.drawable.hui);
                        holder.user_guzhu.setEnabled(false);

                    }
                    holder.user_time_.setVisibility(View.INVISIBLE);
                    // Attached in both the rated and unrated cases; in the rated case the button
                    // was disabled above, so it does not react to taps.
                    holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent itent = new Intent(mContext, EvaluateActivity.class);
                            itent.putExtra("orderID", order.getId());
                            mContext.startActivity(itent);
                        }
                    });
                    holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTelDialog(order.getFadanren().getTel());
                        }
                    });
                }
            }

            order.getFadanren().getTel();

            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state string is read from the status label at click time, so it carries
                    // whatever state text this row last showed, e.g. the unpaid label when haspay
                    // is 0.
                    Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                    Bundle bundel = new Bundle();
                    bundel.putSerializable("orderData", order);
                    bundel.putString("state", holder.orderStatusTv.getText().toString());
                    bundel.putBoolean("isHistory", false);
                    intent.putExtras(bundel);
                    mContext.startActivity(intent);
                }
            });

        } else {
            Log.e(TAG, "order is null");
        }

    }

    /**
     * Shows the progress dialog, sends a request keyed by getOrderid and hides the dialog on both
     * the success and error paths. Only status 1 counts as success: it broadcasts using getId, a
     * different field from the one sent to the server, then casts mContext to NewMyOrderActivity
     * and calls initView to refresh. Any other status shows the server's info text; a null
     * response or a network error shows a fixed failure toast.
     */
    public void makeSureOrder(final Order order) {
        RequestQueue queue = AgileVolley.getRequestQueue();
        progressHUD.setMessage("正在加载,请稍等...");
        progressHUD.show();
        Request request = OrderApi.cuikuanRequest(order.getOrderid(), new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                progressHUD.hide();
                if (response != null) {
                    if (response.status == 1) {
                        sendOperateOrderBroatCast(order);
                        Toast.makeText(mContext, "已成功确认！", Toast.LENGTH_LONG).show();
                        ((NewMyOrderActivity) mContext).initView();
                    } else {
                        Toast.makeText(mContext, response.info, Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(mContext, "确认失败...", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHUD.hide();
                Toast.makeText(mContext, "确认失败...", Toast.LENGTH_LONG).show();
            }
        });
        // The request runs asynchronously; the callbacks above fire later, after this method has
        // returned.
        queue.add(request);
    }

    /**
     * Sends a broadcast with action ido_action_opearate_order and the order's getId under the
     * orderid extra, so any receiver registered for that action can react to the confirmed order.
     */
    private void sendOperateOrderBroatCast(Order order) {
        Intent intent = new Intent();
        intent.putExtra("orderid", order.getId());
        intent.setAction("ido_action_opearate_order");
        mContext.sendBroadcast(intent);

    }

    /**
     * Asks before dialing. Only option position 1 starts an ACTION_CALL intent, which dials
     * straight away and on Android needs the CALL_PHONE permission; any other position does
     * nothing beyond the base handler. A null number is concatenated as the text null.
     */
    private void showTelDialog(final String telNumber) {
        DialogTool.showAlertDialogOptionFour(mContext, "您是否要拨打客服电话:", telNumber + "", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
                switch (position) {
                    case 1:

                        Intent in = new Intent(Intent.ACTION_CALL, (Uri.parse("tel:"
                                + telNumber)));
                        mContext.startActivity(in);

                        break;
                    default:
                        break;
                }
            }
        });
    }

}
