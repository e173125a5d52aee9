/*
 * Binds NewMyOrderActivity's three header views by id. It attaches debounced click listeners to
 * the cancel and right-hand buttons, forwarding to mBackClick and mHistoryClick. reset nulls the
 * three fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class NewMyOrderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.NewMyOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener goes on the view just found, before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.user_cancel, "field 'mTvCancle' and method 'mBackClick'");
    target.mTvCancle = finder.castView(view, R.id.user_cancel, "field 'mTvCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.user_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.user_makesure, "field 'mTvHistory' and method 'mHistoryClick'");
    target.mTvHistory = finder.castView(view, R.id.user_makesure, "field 'mTvHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mHistoryClick(p0);
        }
      });
  }

  /**
   * Reached through ButterKnife.reset in onDestroy; it clears only the three field references.
   */
  @Override public void reset(T target) {
    target.mTvCancle = null;
    target.mTvTitle = null;
    target.mTvHistory = null;
  }
}
