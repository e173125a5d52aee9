/*
 * Binds LoginActivity's five views by id into its fields and clears them again. inject looks up
 * each id in source through finder, which fails when a view is absent, then casts it to the
 * field's type. The quoted field name goes into any failure message. reset sets every field back
 * to null.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class LoginActivity$$ViewInjector<T extends net.vellaro.ubang.ui.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (EditText) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_verifi_code, "field 'tvVerifiCode'");
    target.tvVerifiCode = (EditText) finder.castView(view, R.id.tv_verifi_code, "field 'tvVerifiCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = (View) finder.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm'");
    target.llConfirm = (LinearLayout) finder.castView(view, R.id.ll_confirm, "field 'llConfirm'");
  }

  /**
   * Nulls the same five fields that inject sets, so the target stops holding the views; the two
   * lists must be kept in step when a view is added.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvPhone = null;
    target.tvVerifiCode = null;
    target.tvGetCode = null;
    target.llConfirm = null;
  }
}
