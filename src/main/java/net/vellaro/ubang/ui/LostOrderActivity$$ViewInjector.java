/*
 * Binds LostOrderActivity's title bar by id into its titleBar field, failing if the view is
 * missing or not a BGATitlebar. reset clears the field to null.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class LostOrderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.LostOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
  }
}
