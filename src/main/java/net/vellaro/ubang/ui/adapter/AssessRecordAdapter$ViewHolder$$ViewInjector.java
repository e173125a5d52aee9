/*
 * Looks up the four views of an assess record row, the avatar, sex icon, name and count text, by
 * resource id and assigns them to the ViewHolder's fields; findRequiredView throws if any id is
 * missing.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class AssessRecordAdapter$ViewHolder$$ViewInjector<T extends net.vellaro.ubang.ui.adapter.AssessRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
  }

  /**
   * Clears all four fields so the holder drops its references to the row's views.
   */
  @Override public void reset(T target) {
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.hasSendCountTv = null;
  }
}
