/*
 * Binds the thirteen views of a lost-order row into BaseLostOrderAdapter.ViewHolder by resource
 * id, from the user info block and avatar to the order text fields and the two VIP icons. Each
 * lookup goes through findRequiredView, which throws when the id is absent, so the row layout must
 * contain every one of them. reset later nulls the same set of fields.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class BaseLostOrderAdapter$ViewHolder$$ViewInjector<T extends net.vellaro.ubang.ui.adapter.BaseLostOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userInfoLl, "field 'userInfoLl'");
    target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View, so the found view is stored without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    // The id is iv_vip while the field is vipIv; the description string names the field, so an
    // error message points at vipIv.
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.orderContentTv, "field 'orderContentTv'");
    target.orderContentTv = finder.castView(view, R.id.orderContentTv, "field 'orderContentTv'");
    view = finder.findRequiredView(source, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.orderAddressTv, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.orderAddressTv, "field 'orderAddressTv'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.vipOrderIv, "field 'vipOrderIv'");
    // vipOrderIv is the icon BaseLostOrderAdapter shows or hides by the order's VIP id; vipIv is a
    // separate view.
    target.vipOrderIv = finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
  }

  /**
   * Nulls every field set by inject, in the same order, so the holder keeps no view after reset.
   */
  @Override public void reset(T target) {
    target.userInfoLl = null;
    target.line1 = null;
    target.userHeadIv = null;
    target.userNameTv = null;
    target.vipIv = null;
    target.hasSendCountTv = null;
    target.orderTimeTv = null;
    target.orderContentTv = null;
    target.orderMoneyTv = null;
    target.orderAddressTv = null;
    target.orderStatusTv = null;
    target.vipOrderIv = null;
    target.userSexIv = null;
  }
}
