/*
 * Binds each field of an order row holder to the view with the matching resource id in the row
 * layout, and clears those fields again. inject looks up the sixteen views one by one through the
 * finder and casts each to the field's declared type. reset sets the same sixteen fields back to
 * null. The description strings carry field names rather than ids, so a lookup or cast failure
 * names the holder field that could not be filled.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * The bound on T lets this injector fill any subclass of the holder, since it only touches fields
 * declared on the base holder.
 */
public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view that the holder constructor passes in; lookups are independent of each
   * other, so their order does not matter, and the local view is just reused between each find and
   * cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    // Id and field name differ here, as they also do for comment_state, receiver_order_times and
    // totetail; the error text follows the field name.
    view = finder.findRequiredView(source, R.id.comment_star, "field 'userStar'");
    target.userStar = finder.castView(view, R.id.comment_star, "field 'userStar'");
    view = finder.findRequiredView(source, R.id.comment_state, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.comment_state, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.receiver_order_address, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.receiver_order_address, "field 'orderAddressTv'");
    view = finder.findRequiredView(source, R.id.receiver_order_time, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.receiver_order_time, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.receiver_order_money, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.receiver_order_money, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.receiver_order_content, "field 'orderContentTv'");
    target.orderContentTv = finder.castView(view, R.id.receiver_order_content, "field 'orderContentTv'");
    view = finder.findRequiredView(source, R.id.receiver_order_times, "field 'user_time_'");
    target.user_time_ = finder.castView(view, R.id.receiver_order_times, "field 'user_time_'");
    view = finder.findRequiredView(source, R.id.receiver_order_kefu, "field 'user_kefu'");
    target.user_kefu = finder.castView(view, R.id.receiver_order_kefu, "field 'user_kefu'");
    view = finder.findRequiredView(source, R.id.receiver_order_guzhu, "field 'user_guzhu'");
    target.user_guzhu = finder.castView(view, R.id.receiver_order_guzhu, "field 'user_guzhu'");
    view = finder.findRequiredView(source, R.id.comment_state_wait, "field 'orderStatusTvWait'");
    target.orderStatusTvWait = finder.castView(view, R.id.comment_state_wait, "field 'orderStatusTvWait'");
    view = finder.findRequiredView(source, R.id.ll_header_status, "field 'llHeaderStatus'");
    target.llHeaderStatus = finder.castView(view, R.id.ll_header_status, "field 'llHeaderStatus'");
    view = finder.findRequiredView(source, R.id.rl_state_wait, "field 'rl_stateWait'");
    target.rl_stateWait = finder.castView(view, R.id.rl_state_wait, "field 'rl_stateWait'");
    // A view missing from the layout stops injection at that lookup, so fields after it stay unset
    // on the holder.
    view = finder.findRequiredView(source, R.id.send_order_cancle, "field 'SendOrderCancle'");
    target.SendOrderCancle = finder.castView(view, R.id.send_order_cancle, "field 'SendOrderCancle'");
    view = finder.findRequiredView(source, R.id.totetail, "field 'detail'");
    target.detail = finder.castView(view, R.id.totetail, "field 'detail'");
  }

  /**
   * Nulls exactly the fields that inject assigns; a field added to inject needs a matching line
   * here, or the holder keeps a reference to its old view after reset.
   */
  @Override public void reset(T target) {
    target.userHeadIv = null;
    target.userNameTv = null;
    target.userStar = null;
    target.orderStatusTv = null;
    target.orderAddressTv = null;
    target.orderTimeTv = null;
    target.orderMoneyTv = null;
    target.orderContentTv = null;
    target.user_time_ = null;
    target.user_kefu = null;
    target.user_guzhu = null;
    target.orderStatusTvWait = null;
    target.llHeaderStatus = null;
    target.rl_stateWait = null;
    target.SendOrderCancle = null;
    target.detail = null;
  }
}
