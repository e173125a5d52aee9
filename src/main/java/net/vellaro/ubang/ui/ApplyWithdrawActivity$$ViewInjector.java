/*
 * Binds five views of the ApplyWithdrawActivity layout to its fields and wires the commit button.
 * Each view is found by id and cast to its field's type. The btn_commit view also gets a listener
 * that forwards clicks to target.commit, passing the clicked view. reset nulls all five fields,
 * but it does not remove the click listener from the button.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class ApplyWithdrawActivity$$ViewInjector<T extends ApplyWithdrawActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tvAlipayId'");
    target.tvAlipayId = finder.castView(view, R.id.tv_alipay_id, "field 'tvAlipayId'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current click has
    // been handled. This keeps a quick double tap from calling commit twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
  }

  /**
   * Only the field references are cleared. The button keeps its listener.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.etMoney = null;
    target.tvAlipayId = null;
    target.btnCommit = null;
    target.tvAlias = null;
  }
}
