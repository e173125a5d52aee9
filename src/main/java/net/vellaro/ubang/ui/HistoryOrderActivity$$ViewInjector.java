/*
 * Binds HistoryOrderActivity's radio group and title bar by id into its fields for ButterKnife.
 * inject needs both views to be present, and reset clears both fields again.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class HistoryOrderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.HistoryOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainRG, "field 'mainRG'");
    target.mainRG = finder.castView(view, R.id.mainRG, "field 'mainRG'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.mainRG = null;
    target.titleBar = null;
  }
}
