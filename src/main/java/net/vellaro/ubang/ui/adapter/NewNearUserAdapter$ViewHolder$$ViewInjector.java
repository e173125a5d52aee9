/*
 * Butter Knife injector that binds the six view fields of NewNearUserAdapter.ViewHolder from their
 * ids. inject looks up each view in the source, casts it to the field's type and stores it. reset
 * sets every field back to null.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class NewNearUserAdapter$ViewHolder$$ViewInjector<T extends NewNearUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The source is the row's item view that the ViewHolder constructor passes to
   * ButterKnife.inject. A required view that is missing makes the lookup fail, and the quoted
   * field name is used in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = (NetworkImageView) finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = (ImageView) finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = (TextView) finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    // The id name differs from the field name here, so the user_motto view fills userMotto.
    view = finder.findRequiredView(source, R.id.user_motto, "field 'userMotto'");
    target.userMotto = (TextView) finder.castView(view, R.id.user_motto, "field 'userMotto'");
    view = finder.findRequiredView(source, R.id.userAddressDistance, "field 'userDistance'");
    target.userDistance = (TextView) finder.castView(view, R.id.userAddressDistance, "field 'userDistance'");
    view = finder.findRequiredView(source, R.id.user_dashang, "field 'userShang'");
    target.userShang = (ImageView) finder.castView(view, R.id.user_dashang, "field 'userShang'");
  }

  /**
   * All six fields are cleared, so the holder stops holding references to the row's views.
   */
  @Override public void reset(T target) {
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.userMotto = null;
    target.userDistance = null;
    target.userShang = null;
  }
}
