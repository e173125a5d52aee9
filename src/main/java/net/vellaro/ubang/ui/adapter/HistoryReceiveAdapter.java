/*
 * Binds the rows of the list of orders the user accepted, using OrderAdapter's row holder.
 * bindViewHolder fills the order text and the publisher's name, avatar and rating, then branches
 * on the order status. Status 2 is shown as cancelled and any other status as completed, and the
 * two action buttons are relabelled and given handlers that dial a fixed number or open the
 * evaluation screen. The detail handler is attached for every non-null order and opens the order
 * details.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import net.vellaro.ubang.ui.EvaluateActivity;
import net.vellaro.ubang.ui.NewOrderDetailActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DialogTool;

/**
 * 我接受的订单
 */
public class HistoryReceiveAdapter extends OrderAdapter {

    private static final String TAG = HistoryReceiveAdapter.class.getSimpleName();
    /**
     * Set only by the one-argument constructor; it starts the evaluation screen, while the other
     * intents go through the inherited mContext.
     */
    private Context mContextI ;
    private Order mOrder;
    private String type;

    public HistoryReceiveAdapter() {
        super();
    }

    public HistoryReceiveAdapter(Context pContext) {
        super();
        mContextI = pContext;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final Order order, int position) {

        if (order != null) {
            order.getOrdernumber();
            String orderContent = order.getContent(); // 内容
            String orderTime = order.getTimelength(); // 时长
            String orderMoney = order.getMoney(); // 金额
            String orderAddress = order.getServiceaddress();
            String timelength = order.getTimelength();

            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(orderTime);
            holder.orderAddressTv.setText(orderAddress);
            holder.orderMoneyTv.setText("赏金: ¥ " + CommonUtils.formatMoney(orderMoney));
            holder.user_time_.setText(timelength);
            // The duration is also written to user_time_, but that view is hidden in every row.
            holder.user_time_.setVisibility(View.INVISIBLE);
            // getFadanren() must not be null here, since its nickname, avatar, sex and star are
            // read directly.
            Member member = order.getFadanren();
            final String username = member.getNikename();
            final String userhead = member.getAvatarUrl();
            final String usersex = member.getSex();
             float userStar = order.getFadanren().getStar();
            holder.userNameTv.setText(username);
            holder.userStar.setRating(userStar);

            if ("2".equals(member.getLevel())){
            }
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            // A rounding radius of 48 dp, converted to pixels for the current density.
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());
            if (TextUtils.isEmpty(usersex)) {
            }

            // The grey status colour is applied on each bind before either branch runs.
            holder.orderStatusTv.setTextColor(holder.orderStatusTv.getContext().getResources()
                    .getColor(R.color.color_858585));

            // Status 2 is the only value shown as cancelled; every other status falls to the
            // completed branch.
            if (order.getStatus() == 2) {
                holder.orderStatusTv.setText("已取消");
                // The orange contact-support style is applied only when getHasCommentToPublisher()
                // is 0; otherwise the buttons keep whatever text, colour and visibility the holder
                // last had.
                if (order.getHasCommentToPublisher() == 0){
                    holder.user_kefu.setText("联系客服");
                    holder.user_guzhu.setText("联系客服");
                    holder.user_guzhu.setBackgroundResource(R.drawable.receiver_order_likf);
                    holder.user_guzhu.setTextColor(Color.parseColor("#ff6700"));
                    holder.user_kefu.setVisibility(View.GONE);
                }
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks before dialling: only option 1 of the dialog starts the call, and
                        // ACTION_CALL dials at once, which needs the CALL_PHONE permission.
                        DialogTool.showAlertDialogOptionFour(mContext,"您是否要拨打电话:","13000000000","取消","确定",new DialogTool.OnAlertDialogOptionListener(){
                            @Override
                            protected void onClickOption(int position) {
                                super.onClickOption(position);
                                if(position == 1){
                                    Intent in = new Intent("android.intent.action.CALL", Uri.parse(
                                            "tel:"+"13000000000"));
                                    mContext.startActivity(in);
                                }
                            }
                        });
                    }
                });

            } else {
                holder.orderStatusTv.setText("已完成");
                // Made visible again because the cancelled branch may have set it to GONE in a
                // recycled holder.
                holder.user_kefu.setVisibility(View.VISIBLE);
                // 订单完成未取消
                if (order.getHascommentfromperson() == 0) {// 未评价
                    holder.user_kefu.setText("联系客服");
                    holder.user_guzhu.setText("去评价");
                    holder.user_guzhu.setEnabled(true);
                } else {// 已评价不能点击
                    // 把button做成灰色
                    holder.user_kefu.setText("联系客服");
                    holder.user_guzhu.setText("已评价");
                    holder.user_guzhu.setTextColor(Color.parseColor("#ffffff"));
                    holder.user_guzhu.setBackgroundResource(R.drawable.hui);
                    // The unevaluated branch above sets the button back to enabled when a
                    // recycled holder is reused.
                    holder.user_guzhu.setEnabled(false); // 一旦评价了。设为灰色
                }

                holder.user_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogTool.showAlertDialogOptionFour(mContext,"您是否要拨打电话:","13000000000","取消","确定",new DialogTool.OnAlertDialogOptionListener(){
                            @Override
                            protected void onClickOption(int position) {
                                super.onClickOption(position);
                                if(position == 1){
                                    Intent in = new Intent("android.intent.action.CALL", Uri.parse(
                                            "tel:"+"13000000000"));
                                    mContext.startActivity(in);
                                }
                            }
                        });
                    }
                });

                // Set in both completed cases, but a disabled button delivers no click, so only
                // unevaluated rows reach EvaluateActivity, which gets the order id as orderID.
                holder.user_guzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent itent = new Intent(mContext,EvaluateActivity.class);
                        itent.putExtra("orderID",order.getId());
                        // Started from mContextI, so this handler relies on the adapter having
                        // been built with the one-argument constructor.
                        mContextI.startActivity(itent);
                    }
                });
            }

            // Opens the detail screen with the whole order as a Serializable, the status text as
            // state and isHistory set to true; state is read when clicked, so it is the label set
            // by the latest bind.
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
                    Bundle bundel = new Bundle();
                    bundel.putSerializable("orderData", order);
                    bundel.putString("state", holder.orderStatusTv.getText()
                            .toString());
                    bundel.putBoolean("isHistory", true);
                    intent.putExtras(bundel);
                    mContext.startActivity(intent);
                }
            });
        } else {
            Log.e(TAG, "order is null");
        }
    }
}
