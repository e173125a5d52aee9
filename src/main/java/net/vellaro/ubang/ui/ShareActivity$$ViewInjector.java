/*
 * Binds the share screen's views to ShareActivity's fields and wires its three share buttons.
 * inject looks up each view by id in source and casts it into the target field. For the buttons it
 * also attaches a click listener that calls the matching target method, and reset clears the same
 * fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class ShareActivity$$ViewInjector<T extends net.vellaro.ubang.ui.ShareActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field, and the method where there is one, for that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'shareQQ'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
    // The listener goes on the view just cast, and the debouncing base class passes the clicked
    // view on to shareQQ, filtering rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareQQ(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_wx_circle, "field 'tvShareWxCircle' and method 'shareWXC'");
    target.tvShareWxCircle = finder.castView(view, R.id.tv_share_wx_circle, "field 'tvShareWxCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareWXC(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'shareWX'");
    target.tvShareWx = finder.castView(view, R.id.tv_share_wx, "field 'tvShareWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareWX(p0);
        }
      });
    // The tip is looked up as optional, so on a layout without that id the field ends up null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.tv_share_tip, null);
    target.tvShareTip = finder.castView(view, R.id.tv_share_tip, "field 'tvShareTip'");
  }

  /**
   * Nulls every field that inject sets, so the target stops holding the views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvShareQq = null;
    target.tvShareWxCircle = null;
    target.tvShareWx = null;
    target.tvShareTip = null;
  }
}
