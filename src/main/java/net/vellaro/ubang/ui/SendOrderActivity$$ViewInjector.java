/*
 * Connects SendOrderActivity's layout to its fields and click methods. inject finds each required
 * view by resource id, casts it to the field's type and stores it in the target. For seven of
 * those views it also installs a click listener that forwards the clicked view to a method on the
 * target. reset clears the same 23 fields. inject has to run after the activity's layout is set;
 * the activity calls it through ButterKnife.inject(this) in initView.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class SendOrderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.SendOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * One pass fills every field in the target. findRequiredView fails when an id is missing from
   * the source layout, so one absent view stops all the binding. The quoted text names the field
   * or method in that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The description names both the field and the method because one view backs both of them.
    // castView gets the field-only text because it only does the cast.
    view = finder.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'confirmOrder'");
    target.confirmBt = finder.castView(view, R.id.confirmBt, "field 'confirmBt'");
    // DebouncingOnClickListener drops a repeated tap that comes before the previous click has been
    // handled, so a quick double tap does not call confirmOrder twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.orderAddressTv, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.orderAddressTv, "field 'orderAddressTv'");
    // The address row is bound as a field and also routed to setOrderAddress. The money, time and
    // range rows below follow the same pattern with their own methods.
    view = finder.findRequiredView(source, R.id.orderAddressLl, "field 'orderAddressLl' and method 'setOrderAddress'");
    target.orderAddressLl = finder.castView(view, R.id.orderAddressLl, "field 'orderAddressLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOrderAddress(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.orderMoneyLl, "field 'orderMoneyLl' and method 'setOrderMoney'");
    target.orderMoneyLl = finder.castView(view, R.id.orderMoneyLl, "field 'orderMoneyLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOrderMoney(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.orderTimeLl, "field 'orderTimeLl' and method 'setOrderTime'");
    target.orderTimeLl = finder.castView(view, R.id.orderTimeLl, "field 'orderTimeLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOrderTime(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderContentEt, "field 'orderContentEt'");
    target.orderContentEt = finder.castView(view, R.id.orderContentEt, "field 'orderContentEt'");
    view = finder.findRequiredView(source, R.id.orderRangeTv, "field 'orderRangeTv'");
    target.orderRangeTv = finder.castView(view, R.id.orderRangeTv, "field 'orderRangeTv'");
    view = finder.findRequiredView(source, R.id.orderRangeLl, "field 'orderRangeLl' and method 'setOrderRange'");
    target.orderRangeLl = finder.castView(view, R.id.orderRangeLl, "field 'orderRangeLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOrderRange(p0);
        }
      });
    // The location text view is clickable and calls dingwei, which reloads the cached location
    // into the form.
    view = finder.findRequiredView(source, R.id.dingweiTv, "field 'dingweiTv' and method 'dingwei'");
    target.dingweiTv = finder.castView(view, R.id.dingweiTv, "field 'dingweiTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dingwei(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The layout id mGridView fills the field noScrollgridview. The id and the field name differ,
    // so a rename has to change both this line and the @InjectView annotation.
    view = finder.findRequiredView(source, R.id.mGridView, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.mGridView, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    // The layout id iv_vip fills the field vipIv.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findRequiredView(source, R.id.vipOrderIv, "field 'vipOrderIv'");
    target.vipOrderIv = finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
    view = finder.findRequiredView(source, R.id.userInfoLl, "field 'userInfoLl'");
    target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
    // ll_content is the name of both the field and the click method, and both are bound from the
    // same view.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content' and method 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_content(p0);
        }
      });
  }

  /**
   * Sets each field bound in inject back to null, so the target stops holding the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.confirmBt = null;
    target.map = null;
    target.orderAddressTv = null;
    target.orderAddressLl = null;
    target.orderMoneyTv = null;
    target.orderMoneyLl = null;
    target.orderTimeTv = null;
    target.orderTimeLl = null;
    target.orderContentEt = null;
    target.orderRangeTv = null;
    target.orderRangeLl = null;
    target.dingweiTv = null;
    target.scrollview = null;
    target.noScrollgridview = null;
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.vipIv = null;
    target.hasSendCountTv = null;
    target.vipOrderIv = null;
    target.userInfoLl = null;
    target.ll_content = null;
  }
}
