/*
 * Binds ModifyAlipayActivity's title bar and account field by id, failing if either view is
 * missing or of another type. reset nulls both fields so the target drops the views.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.ClearEditText;

public class ModifyAlipayActivity$$ViewInjector<T extends net.vellaro.ubang.ui.ModifyAlipayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The view with this id must be a ClearEditText, the type that castView checks against.
    view = (View) finder.findRequiredView(source, R.id.et_alipay_id, "field 'etAlipayId'");
    target.etAlipayId = (ClearEditText) finder.castView(view, R.id.et_alipay_id, "field 'etAlipayId'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.etAlipayId = null;
  }
}
