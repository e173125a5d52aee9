/*
 * Wires the range-picker screen's views to its fields and click handlers. inject looks up each
 * view by id in the source, casts it to the field's type and stores it, then attaches click
 * listeners that forward to the screen's buxian, nan and nv methods. reset clears the stored view
 * fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class OrderRangeSetActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderRangeSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks this id, so a renamed or
    // removed id breaks injection rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = (View) finder.findRequiredView(source, R.id.buxiantuid, "field 'buxianimg'");
    target.buxianimg = (ImageView) finder.castView(view, R.id.buxiantuid, "field 'buxianimg'");
    view = (View) finder.findRequiredView(source, R.id.nantuid, "field 'nanimg'");
    target.nanimg = (ImageView) finder.castView(view, R.id.nantuid, "field 'nanimg'");
    view = (View) finder.findRequiredView(source, R.id.nvtuid, "field 'nvimg'");
    target.nvimg = (ImageView) finder.castView(view, R.id.nvtuid, "field 'nvimg'");
    view = (View) finder.findRequiredView(source, R.id.buxianid, "method 'buxian'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buxian(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nanid, "method 'nan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nan(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nvid, "method 'nv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nv(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.titlebar = null;
    target.buxianimg = null;
    target.nanimg = null;
    target.nvimg = null;
  }
}
