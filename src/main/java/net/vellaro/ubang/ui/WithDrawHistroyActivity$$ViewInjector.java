/*
 * Copies the title bar and bill list views, looked up by resource id, into the activity's fields;
 * findRequiredView throws if either id is missing from the inflated layout.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class WithDrawHistroyActivity$$ViewInjector<T extends net.vellaro.ubang.ui.WithDrawHistroyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rvBill = null;
  }
}
