/*
 * Fills the view fields of an OrderDetailActivity from a layout source and clears them again.
 * inject looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on target. For eight of the views it also attaches a
 * DebouncingOnClickListener that forwards the click to a method on target. reset nulls the same 29
 * fields that inject sets, so a field added to or removed from one method has to be added to or
 * removed from the other as well.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

/**
 * The type bound ties the injector to OrderDetailActivity and its subclasses, because every
 * assignment below writes straight to fields and calls methods declared on that activity.
 */
public class OrderDetailActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes injection fail
   * at that point; the string argument only names the field or method in that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener must be set right after its own
    // findRequiredView and before the next lookup replaces view.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.contentLl, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.contentLl, "field 'contentLl'");
    // The description names both the field and the click method because this one view feeds both
    // of them.
    view = finder.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'gotoPersonInfo'");
    target.headIv = finder.castView(view, R.id.headIv, "field 'headIv'");
    // The listener goes on the view just found, so gotoPersonInfo receives the clicked headIv
    // itself as p0; DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoPersonInfo(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    // The layout id and the field name differ here (iv_vip goes to vipIv), so renaming either side
    // means editing both the id and the description text.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.vipOrderIv, "field 'vipOrderIv'");
    target.vipOrderIv = finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findRequiredView(source, R.id.imIv, "field 'imIv'");
    target.imIv = finder.castView(view, R.id.imIv, "field 'imIv'");
    view = finder.findRequiredView(source, R.id.phoneIv, "field 'phoneIv' and method 'phone'");
    target.phoneIv = finder.castView(view, R.id.phoneIv, "field 'phoneIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.phone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userInfoLl, "field 'userInfoLl'");
    target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
    view = finder.findRequiredView(source, R.id.taskTimeTv, "field 'taskTimeTv'");
    target.taskTimeTv = finder.castView(view, R.id.taskTimeTv, "field 'taskTimeTv'");
    // orderContentLl gets both the field and a click handler that calls toContent with the clicked
    // layout.
    view = finder.findRequiredView(source, R.id.ll_order_content, "field 'orderContentLl' and method 'toContent'");
    target.orderContentLl = finder.castView(view, R.id.ll_order_content, "field 'orderContentLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toContent(p0);
        }
      });
    // The text shown inside the order content is bound from the id expandable_text, not from an id
    // named after the field.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'orderContentTv'");
    target.orderContentTv = finder.castView(view, R.id.expandable_text, "field 'orderContentTv'");
    view = finder.findRequiredView(source, R.id.rl_money, "field 'moneyRl'");
    target.moneyRl = finder.castView(view, R.id.rl_money, "field 'moneyRl'");
    view = finder.findRequiredView(source, R.id.xsMoneyTv, "field 'xsMoneyTv'");
    target.xsMoneyTv = finder.castView(view, R.id.xsMoneyTv, "field 'xsMoneyTv'");
    view = finder.findRequiredView(source, R.id.taskAddressTv, "field 'taskAddressTv'");
    target.taskAddressTv = finder.castView(view, R.id.taskAddressTv, "field 'taskAddressTv'");
    view = finder.findRequiredView(source, R.id.tousuTv, "field 'tousuTv' and method 'tousu'");
    target.tousuTv = finder.castView(view, R.id.tousuTv, "field 'tousuTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tousu(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancleTv, "field 'cancleTv' and method 'cancle'");
    target.cancleTv = finder.castView(view, R.id.cancleTv, "field 'cancleTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancle(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderNumTv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.orderNumTv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.lastTimeTv, "field 'lastTimeTv'");
    target.lastTimeTv = finder.castView(view, R.id.lastTimeTv, "field 'lastTimeTv'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.orderStatusDetailTv, "field 'orderStatusDetailTv'");
    target.orderStatusDetailTv = finder.castView(view, R.id.orderStatusDetailTv, "field 'orderStatusDetailTv'");
    // Clicking orderStatusBtn calls operationOrder, and the button itself arrives as the argument.
    view = finder.findRequiredView(source, R.id.orderStatusBtn, "field 'orderStatusBtn' and method 'operationOrder'");
    target.orderStatusBtn = finder.castView(view, R.id.orderStatusBtn, "field 'orderStatusBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.operationOrder(p0);
        }
      });
    // tvAllowCancel and tvRefuseCancel, bound below, each route their click to a separate target
    // method (allowCancle and refuseCancle).
    view = finder.findRequiredView(source, R.id.tv_allow_cancel, "field 'tvAllowCancel' and method 'allowCancle'");
    target.tvAllowCancel = finder.castView(view, R.id.tv_allow_cancel, "field 'tvAllowCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.allowCancle(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderCancleDownTimeTv, "field 'orderCancleDownTimeTv'");
    target.orderCancleDownTimeTv = finder.castView(view, R.id.orderCancleDownTimeTv, "field 'orderCancleDownTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_refuse_cancel, "field 'tvRefuseCancel' and method 'refuseCancle'");
    target.tvRefuseCancel = finder.castView(view, R.id.tv_refuse_cancel, "field 'tvRefuseCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.refuseCancle(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order_allow_ornot, "field 'llOrderAllowOrNot'");
    target.llOrderAllowOrNot = finder.castView(view, R.id.ll_order_allow_ornot, "field 'llOrderAllowOrNot'");
    view = finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tipsTv, "field 'tipsTv'");
    // iv_tu is the last binding; reset ends with the same field, which makes the two lists easy to
    // compare.
    view = finder.findRequiredView(source, R.id.iv_tu, "field 'iv_tu'");
    target.iv_tu = finder.castView(view, R.id.iv_tu, "field 'iv_tu'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views, and those
   * listeners still hold target.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.contentLl = null;
    target.headIv = null;
    target.nameTv = null;
    target.vipIv = null;
    target.vipOrderIv = null;
    target.hasSendCountTv = null;
    target.imIv = null;
    target.phoneIv = null;
    target.userInfoLl = null;
    target.taskTimeTv = null;
    target.orderContentLl = null;
    target.orderContentTv = null;
    target.moneyRl = null;
    target.xsMoneyTv = null;
    target.taskAddressTv = null;
    target.tousuTv = null;
    target.cancleTv = null;
    target.orderNumTv = null;
    target.lastTimeTv = null;
    target.map = null;
    target.orderStatusDetailTv = null;
    target.orderStatusBtn = null;
    target.tvAllowCancel = null;
    target.orderCancleDownTimeTv = null;
    target.tvRefuseCancel = null;
    target.llOrderAllowOrNot = null;
    target.tipsTv = null;
    target.iv_tu = null;
  }
}
