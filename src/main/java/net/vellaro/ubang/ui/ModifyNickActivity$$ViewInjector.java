/*
 * Binds the nickname screen's title bar and nickname input into a ModifyNickActivity when
 * ButterKnife.inject runs. Each view is looked up as required and then cast to its field's type,
 * and the quoted text names the field in any failure message.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.ClearEditText;

public class ModifyNickActivity$$ViewInjector<T extends net.vellaro.ubang.ui.ModifyNickActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (ClearEditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.etNickname = null;
  }
}
