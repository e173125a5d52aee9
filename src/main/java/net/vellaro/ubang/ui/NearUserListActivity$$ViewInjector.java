/*
 * Binds NearUserListActivity's five view fields by resource id and wires the bulk-send button.
 * inject looks up each required view in source and casts it into the matching field. It attaches a
 * debounced click listener to sendCardToAllUser that forwards to mSendToALl. reset clears the same
 * fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class NearUserListActivity$$ViewInjector<T extends net.vellaro.ubang.ui.NearUserListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_cancel, "field 'mTvCancle'");
    target.mTvCancle = finder.castView(view, R.id.user_cancel, "field 'mTvCancle'");
    view = finder.findRequiredView(source, R.id.user_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.user_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.user_makesure, "field 'mTvHistory'");
    target.mTvHistory = finder.castView(view, R.id.user_makesure, "field 'mTvHistory'");
    view = finder.findRequiredView(source, R.id.rv_bill_, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill_, "field 'rvBill'");
    view = finder.findRequiredView(source, R.id.sendCardToAllUser, "field 'sendCardToAllUser' and method 'mSendToALl'");
    target.sendCardToAllUser = finder.castView(view, R.id.sendCardToAllUser, "field 'sendCardToAllUser'");
    // The listener is attached to the view just found for sendCardToAllUser, before view could be
    // reassigned.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mSendToALl(p0);
        }
      });
  }

  /**
   * Nulls all five fields bound in inject; ButterKnife.reset in the activity's onDestroy reaches
   * this, so the activity stops referencing its views.
   */
  @Override public void reset(T target) {
    target.mTvCancle = null;
    target.mTvTitle = null;
    target.mTvHistory = null;
    target.rvBill = null;
    target.sendCardToAllUser = null;
  }
}
