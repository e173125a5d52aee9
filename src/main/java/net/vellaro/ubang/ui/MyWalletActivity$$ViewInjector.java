/*
 * Binds the wallet screen's title bar, four amount text views, two detail rows and the withdraw
 * button into a MyWalletActivity. It also attaches click listeners that forward to the activity's
 * goToBillDetail, goToWithDrawDetail and applyWithdraw methods. Every lookup is required, so a
 * view absent from the layout makes inject fail instead of leaving a null field. reset clears the
 * eight fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class MyWalletActivity$$ViewInjector<T extends net.vellaro.ubang.ui.MyWalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
    target.tvTotalIncome = (TextView) finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
    view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = (View) finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'");
    target.tvConsume = (TextView) finder.castView(view, R.id.tv_consume, "field 'tvConsume'");
    view = (View) finder.findRequiredView(source, R.id.tv_extract, "field 'tvExtract'");
    target.tvExtract = (TextView) finder.castView(view, R.id.tv_extract, "field 'tvExtract'");
    // The description names both the field and the method, so a failed lookup reports every user
    // of this view.
    view = (View) finder.findRequiredView(source, R.id.rl_billdetail, "field 'rlBilldetail' and method 'goToBillDetail'");
    target.rlBilldetail = (RelativeLayout) finder.castView(view, R.id.rl_billdetail, "field 'rlBilldetail'");
    // The listener goes on the same view that was just found by id, and DebouncingOnClickListener
    // filters out rapid repeated clicks so a quick double tap does not open the bill screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; the clicked view is passed
          // through unchanged.
          target.goToBillDetail(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_withdraw_detail, "field 'rlWithdrawDetail' and method 'goToWithDrawDetail'");
    target.rlWithdrawDetail = (RelativeLayout) finder.castView(view, R.id.rl_withdraw_detail, "field 'rlWithdrawDetail'");
    // Same debounced forwarding as the bill row, here to goToWithDrawDetail.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goToWithDrawDetail(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'applyWithdraw'");
    target.btnApplyWithdraw = (Button) finder.castView(view, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'");
    // Debouncing matters most here, since each accepted click can start another
    // ApplyWithdrawActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.applyWithdraw(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views and still reference
   * the target.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvTotalIncome = null;
    target.tvBalance = null;
    target.tvConsume = null;
    target.tvExtract = null;
    target.rlBilldetail = null;
    target.rlWithdrawDetail = null;
    target.btnApplyWithdraw = null;
  }
}
