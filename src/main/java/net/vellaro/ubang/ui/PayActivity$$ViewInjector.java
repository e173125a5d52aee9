/*
 * Binds PayActivity's view fields and click handlers to the views found in a source, and clears
 * those fields again on reset. inject looks up each required view by resource id through the
 * Finder and casts it to the field's declared type. For the three payment rows and the commit
 * button it also attaches a DebouncingOnClickListener that passes the clicked view to the matching
 * PayActivity method. Each lookup carries a description naming the field or method, so a missing
 * or wrongly typed view fails with a message that says what was being bound.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class PayActivity$$ViewInjector<T extends PayActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView treats a missing view as an error, which is why each result is cast and used
   * with no null check.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.order_money_tv, "field 'orderMoneyTv'");
    target.orderMoneyTv = (TextView) finder.castView(view, R.id.order_money_tv, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.blance_tv, "field 'blanceTv'");
    target.blanceTv = (TextView) finder.castView(view, R.id.blance_tv, "field 'blanceTv'");
    view = finder.findRequiredView(source, R.id.iv_check_wallet, "field 'ivCheckWallet'");
    target.ivCheckWallet = (ImageView) finder.castView(view, R.id.iv_check_wallet, "field 'ivCheckWallet'");
    view = finder.findRequiredView(source, R.id.iv_check_weixin, "field 'ivCheckWeixin'");
    target.ivCheckWeixin = (ImageView) finder.castView(view, R.id.iv_check_weixin, "field 'ivCheckWeixin'");
    view = finder.findRequiredView(source, R.id.pay_wallet_ll, "field 'payWalletLl' and method 'checkWalletPay'");
    target.payWalletLl = (LinearLayout) finder.castView(view, R.id.pay_wallet_ll, "field 'payWalletLl'");
    // The listener goes on the same view that was just stored in payWalletLl, so a tap on the
    // wallet row calls checkWalletPay. Debouncing guards against rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkWalletPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'");
    target.ivCheckAlipay = (ImageView) finder.castView(view, R.id.iv_check_alipay, "field 'ivCheckAlipay'");
    view = finder.findRequiredView(source, R.id.pay_alipay_ll, "field 'payAlipayLl' and method 'checkAliPay'");
    target.payAlipayLl = (LinearLayout) finder.castView(view, R.id.pay_alipay_ll, "field 'payAlipayLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkAliPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_commit_btn, "field 'payCommitBtn' and method 'payCommit'");
    target.payCommitBtn = (Button) finder.castView(view, R.id.pay_commit_btn, "field 'payCommitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.payCommit(p0);
        }
      });
    // PayActivity has no field for pay_weixin_ll. The view is looked up only to attach the
    // checkWeixinPay listener, so it is neither stored here nor cleared in reset.
    view = finder.findRequiredView(source, R.id.pay_weixin_ll, "method 'checkWeixinPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkWeixinPay(p0);
        }
      });
  }

  /**
   * Nulls the nine injected fields so the activity stops holding the views. The click listeners
   * set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.orderMoneyTv = null;
    target.blanceTv = null;
    target.ivCheckWallet = null;
    target.ivCheckWeixin = null;
    target.payWalletLl = null;
    target.ivCheckAlipay = null;
    target.payAlipayLl = null;
    target.payCommitBtn = null;
  }
}
