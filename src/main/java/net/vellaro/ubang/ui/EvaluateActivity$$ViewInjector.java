/*
 * Binds the views of EvaluateActivity's layout to its fields and wires the five star views to the
 * activity's star1 through star5 methods. inject looks up each id in source, casts the view to the
 * field's type and stores it on target. reset nulls the same eleven fields, so the activity holds
 * no view references after unbinding. inject has to run after the layout is in place, because
 * every lookup is required.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

public class EvaluateActivity$$ViewInjector<T extends EvaluateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.star1id, "field 'star1' and method 'star1'");
    target.star1 = finder.castView(view, R.id.star1id, "field 'star1'");
    // The listener goes on the same view just stored in star1. DebouncingOnClickListener drops
    // repeat clicks that arrive before it re-arms, so one tap calls target.star1 once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.star1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star2id, "field 'star2' and method 'star2'");
    target.star2 = finder.castView(view, R.id.star2id, "field 'star2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.star2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star3id, "field 'star3' and method 'star3'");
    target.star3 = finder.castView(view, R.id.star3id, "field 'star3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.star3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star4id, "field 'star4' and method 'star4'");
    target.star4 = finder.castView(view, R.id.star4id, "field 'star4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.star4(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.star5id, "field 'star5' and method 'star5'");
    target.star5 = finder.castView(view, R.id.star5id, "field 'star5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.star5(p0);
        }
      });
    // starid and edittv get no listeners. The activity reads edittv only when the title bar's
    // right button is pressed.
    view = finder.findRequiredView(source, R.id.starid, "field 'starid'");
    target.starid = finder.castView(view, R.id.starid, "field 'starid'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'edittv'");
    target.edittv = finder.castView(view, R.id.et_comment, "field 'edittv'");
  }

  /**
   * Clears every field that inject set. The listeners on the star views stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.userSexIv = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.starid = null;
    target.edittv = null;
  }
}
