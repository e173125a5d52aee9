/*
 * Binds the rows of the list of orders the user published, using OrderAdapter's row holder.
 * bindViewHolder fills the money, content, time, address and the receiver's rating, then maps
 * getOrderRealStatus to a status label and a button setup. The three cancelled codes share
 * hasCancled, the completed-but-unevaluated code uses yiWanCheng, and the evaluated code shows a
 * grey label. Receiver details come from showReceiverInfo, and the phone buttons go through
 * callReceiverTel, which asks in a dialog before dialling the receiver.
 */
package net.vellaro.ubang.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.ui.JudgeActivity;
import net.vellaro.ubang.ui.SendOrderDetailActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;

/**
 * 我发出的订单
 */
public class HistorySendAdapter extends OrderAdapter {

    private static final String TAG = HistorySendAdapter.class.getSimpleName();
    /**
     * Overwritten with each bound order, so it holds the last row bound rather than any particular
     * row.
     */
    private Order mOrder;

    /**
     * The request code used when JudgeActivity is started for a result, so the hosting activity
     * can recognise the returned evaluation.
     */
    public static int  REQUEST_CODE_COMMENT = 101;
    /**
     * The status of the most recently bound order, read only inside bindViewHolder.
     */
    private int orderStatus;
    @Override
    public void bindViewHolder(final ViewHolder holder, final Order order, int position) {
        if (order != null) {
            mOrder = order;

            order.getOrdernumber();
            String orderMoney   = order.getMoney(); // 金额
            String orderContent = order.getContent(); // 订单内容
            String orderTime  = order.getTimelength(); // 时间
            String orderAddress = order.getServiceaddress(); // 地址

            // Orders cancelled before being grabbed have no receiver and show no stars.
            float star = order.getJiedanren() != null ? order.getJiedanren().getStar() : 0;
            holder.userStar.setRating(star);
            // Unlike the receive list, the money is shown without the bounty prefix, and the time
            // goes through CommonUtils.formatTime.
            holder.orderMoneyTv.setText(CommonUtils.formatMoney(orderMoney));
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            holder.orderAddressTv.setText(orderAddress);
            // 如果用户头像为空、显示一个默认图片
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            holder.orderStatusTv.setTextColor(holder.orderStatusTv.getContext().getResources().getColor(R.color.color_858585));
            // 100, 101 and 102 are the cancelled cases, 4 is completed and awaiting evaluation,
            // and 5 is completed and evaluated; any other value changes neither the status text
            // nor the buttons.
            orderStatus = order.getOrderRealStatus();
            if (orderStatus == 100) {// 未抢单取消订单
                holder.orderStatusTv.setText("已取消");
                // Clears the avatar and name first, because showReceiverInfo writes them only for
                // a receiver with a non-zero id and would otherwise leave the recycled row's
                // values.
                holder.userHeadIv.setImageUrl("", AgileVolley.getImageLoader());
                holder.userNameTv.setText("");
                showReceiverInfo(holder,order);
                hasCancled(holder, order);
            } else if (orderStatus == 101) {// 已抢单取消、我要联系接单的人

                holder.orderStatusTv.setText("已取消");
                showReceiverInfo(holder, order);
                hasCancled(holder, order);
            } else if (orderStatus == 102) {// 超时取消
                holder.orderStatusTv.setText("已取消");
                showReceiverInfo(holder, order);
                hasCancled(holder, order);
            }else if (orderStatus == 4) {// 已完成，显示联系帮客和评价按钮
                holder.orderStatusTv.setText("已完成");
                showReceiverInfo(holder, order);
                yiWanCheng(holder, order);
            } else if (orderStatus == 5){//最后一个评论按钮显示 已评
                holder.orderStatusTv.setText("已完成");
                showReceiverInfo(holder, order);

                holder.user_kefu.setVisibility(View.VISIBLE);
                holder.user_kefu.setText("联系帮客");
                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callReceiverTel(order);
                    }
                });

                holder.user_guzhu.setVisibility(View.VISIBLE);
                holder.user_guzhu.setText("已评价");
                // Unlike the receive list, the button stays enabled here but has no click
                // listener.
                holder.user_guzhu.setOnClickListener(null);
                holder.user_guzhu.setBackgroundResource(R.drawable.hui);

            }

        } else {
            Log.e(TAG, "order is null");
        }

        // Passes the order as data, the current status label as state, type "1" for a published
        // order, and the order id; state is read at click time.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SendOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", order);
                bundle.putString("state", holder.orderStatusTv.getText().toString());
                bundle.putString("type", "1"); // 1:我发的订单 ; 2接收的订单
                bundle.putString("orderid", order.getOrderid());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    // 打电话
    private void callReceiverTel(final Order order){
        // The receiver's tel is read both for the dialog text and again when option 1 is chosen,
        // so the order must have a receiver; ACTION_CALL dials without a further prompt.
        DialogTool.showAlertDialogOptionFour(mContext, "您是否要拨打客服电话:", order.getJiedanren().getTel(), "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
                if (position == 1) {
                    Intent in = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getJiedanren().getTel()));
                    mContext.startActivity(in);
                }
            }
        });
    }

    // 显示接单人的信息
    private void showReceiverInfo(final ViewHolder holder, Order order){
        // A missing receiver, or one with id 0, leaves the avatar and name untouched; callers that
        // need blank fields must clear them before the call.
        Member recevierMember = order.getJiedanren();
        if (recevierMember != null && recevierMember.getId() != 0) {
            String username = recevierMember.getNikename();
            String headimgurl = recevierMember.getAvatarUrl();
            recevierMember.getSex();
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            if (!TextUtils.isEmpty(headimgurl)) {
                holder.userHeadIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
            }
            holder.userNameTv.setText(username);
        }
    }

   // 已完成时评论
   private void yiWanCheng(final ViewHolder holder,final Order order){
       // Makes both buttons visible because hasCancled hides user_kefu in a recycled holder;
       // user_kefu then dials the receiver.
       holder.user_kefu.setVisibility(View.VISIBLE);
       holder.user_kefu.setText("联系帮客");
       holder.user_kefu.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               callReceiverTel(order);
           }
       });

       holder.user_guzhu.setVisibility(View.VISIBLE);
       holder.user_guzhu.setText("去评价");
       // Launches JudgeActivity with the whole order for a result tagged REQUEST_CODE_COMMENT;
       // mContext must be an Activity for the cast to succeed.
       holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(mContext, JudgeActivity.class);
               intent.putExtra("order",order);
               ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_COMMENT);
           }
       });
    }

    /**
     * Hides the first button and turns the second into a button that dials the receiver, for all
     * three cancelled codes.
     */
    private void hasCancled(final ViewHolder holder, final Order order){
        holder.user_kefu.setVisibility(View.INVISIBLE);
        holder.user_guzhu.setText("联系帮客");
        holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReceiverTel(order);
            }
        });
    }

    private void callService(){
        DialogTool.showAlertDialogOptionFour(mContext, "您是否要拨打客服电话:", "13000000000", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);

                if (position == 1) {
                    Intent in = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "13000000000"));
                    mContext.startActivity(in);
                }

            }
        });
    }
}
