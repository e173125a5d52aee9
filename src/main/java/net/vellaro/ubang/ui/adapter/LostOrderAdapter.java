/*
 * Shows a missed order in the row views supplied by BaseLostOrderAdapter. It fills in the order's
 * content, time, address and money, then the publisher's nickname, avatar, VIP badge, sex icon and
 * publish count. The status label is the same fixed text for every order. A null order only logs
 * an error, so the recycled row keeps whatever it showed before.
 */
package net.vellaro.ubang.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.LostMember;
import net.vellaro.ubang.bean.LostOrder;
import net.vellaro.ubang.bean.MemberStat;
import net.vellaro.ubang.utils.CommonUtils;

public class LostOrderAdapter extends BaseLostOrderAdapter {
    private static final String TAG = LostOrderAdapter.class.getSimpleName();

    @Override
    public void bindViewHolder(BaseLostOrderAdapter.ViewHolder holder, LostOrder order, int position) {
        if (order != null) {
            String orderNumber = order.getOrderNumber();
            String orderContent = order.getPublishContent();
            String orderTime = formatDate(order.getPublishTime());
            // Concatenating with an empty string turns the money value into text before
            // CommonUtils.formatMoney formats it for display.
            String orderMoney = order.getMoney() + "";
            String orderAddress = order.getAddress();
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            holder.orderAddressTv.setText(orderAddress);
            holder.orderMoneyTv.setText(CommonUtils.formatMoney(orderMoney));
            LostMember member = order.getMember();

            String username = member.getNickName();
            String userhead = member.getAvatarUrl();
            String usersex = member.getSex();
            holder.userNameTv.setText(username);
            // Only a level of "2" shows the VIP badge. Any other level, including null, hides it,
            // so a recycled row never keeps a stale badge.
            if("2".equals(member.getLevel())){
                holder.vipIv.setVisibility(View.VISIBLE);
            }else{
                holder.vipIv.setVisibility(View.GONE);
            }

            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            // The corner radius is 48dp converted to pixels for the screen density of the avatar
            // view's context.
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());

            // A null or empty sex hides the icon. "1" and "2" each pick their own drawable. Any
            // other non-empty value shows the icon without setting a new image on it.
            if (TextUtils.isEmpty(usersex)) {
                holder.userSexIv.setVisibility(View.GONE);
            } else {
                holder.userSexIv.setVisibility(View.VISIBLE);
                if ("1".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nan);
                }

                if ("2".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nv);
                }
            }

            MemberStat memberStat = order.getMemberStat();

            int successCount = 0;
            // getTotalPublish returns a boxed value, so it is null-checked before unboxing.
            // Missing stats or a missing total fall back to 0.
            if (memberStat != null && memberStat.getTotalPublish() != null)
                successCount = memberStat.getTotalPublish();

            // The count is placed inside the fixed label, so a count of 5 reads "成功发单5次".
            holder.hasSendCountTv.setText("成功发单" + successCount + "次");

            holder.orderStatusTv.setText("订单已错过");

        } else {
            Log.e(TAG, "order is null");
        }
    }
}
