/*
 * Fills an order row for orders still open for pickup. The person shown is the order's fadanren,
 * or its member if that is null; their avatar and nickname are set, or hidden and cleared when
 * neither exists. Money, content, time length and address come straight from the order, and the
 * status text is the same for every row.
 */
package net.vellaro.ubang.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;

public class ReceiveOrderAdapter extends OrderAdapter {

	@Override
	public void bindViewHolder(final ViewHolder viewHolder, final Order order, int position) {
		// A null order throws IllegalArgumentException instead of leaving the row with stale
		// content.
		if (order == null) {
			throw new IllegalArgumentException("order is null...");
		}
		Member member = order.getFadanren();
		if (member == null) {
			member = order.getMember();
		}
		if (member != null) {
			if (!TextUtils.isEmpty(member.getSex())) {

			}
			if ("1".equals(member.getLevel())) {
			}
			// The default image shows while the URL loads and when no URL is set.
			viewHolder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
			if (!TextUtils.isEmpty(member.getImg())) {
				// a recycled holder may have hidden the avatar for a previous item
				viewHolder.userHeadIv.setVisibility(View.VISIBLE);
				// 48dp is converted to pixels for the screen density before being passed to
				// setRounded.
				viewHolder.userHeadIv.setRounded(DisplayUtil.dip2px(viewHolder.userHeadIv.getContext(), 48.0f));
				viewHolder.userHeadIv.setImageUrl(member.getAvatarUrl(), AgileVolley.getImageLoader());
			} else {
				viewHolder.userHeadIv.setVisibility(View.GONE);
			}
			// An empty nickname clears the text, so a recycled holder does not show another
			// poster's name.
			if (!TextUtils.isEmpty(member.getNikename())) {
				viewHolder.userNameTv.setText(member.getNikename());
			} else {
				viewHolder.userNameTv.setText("");
			}
			float dis = AMapUtils.calculateLineDistance(new LatLng(
							member.getLat(), member.getLng()),
					new LatLng(order.getLat(), order.getLng()));
			if (dis < 1000) {

				String s = (int) dis + "米";
			} else {
				String s = ((float) Math.round(dis / 1000 * 10) / 10) + "公里";
			}
		} else {
			// With no person on the order, the avatar is hidden and the name cleared, so a
			// recycled row shows nobody.
			viewHolder.userHeadIv.setVisibility(View.GONE);
			viewHolder.userNameTv.setText("");
		}
		String orderMoney = order.getMoney();  //金钱
		String orderContent = order.getContent(); //订单内容
		String orderTime = order.getTimelength();   //订单将要花费的总时间
		String orderAddress = order.getServiceaddress();  //所在地址

		// Set on every bind so a recycled row never keeps an earlier order's values; a null string
		// shows as empty text.
		viewHolder.orderMoneyTv.setText(orderMoney);
		viewHolder.orderContentTv.setText(orderContent);
		viewHolder.orderTimeTv.setText(orderTime);
		viewHolder.orderAddressTv.setText(orderAddress);
		// This status does not depend on the order's own state.
		viewHolder.orderStatusTv.setText("等待抢单");
	}
}
