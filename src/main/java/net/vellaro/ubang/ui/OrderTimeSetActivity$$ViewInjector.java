/*
 * Binds the time-picker screen's three wheels to their fields and forwards taps on the back icon
 * and confirm button to back and confirm. The two buttons are not stored in fields, so reset
 * clears only the wheels.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.wheelview.WheelView;

public class OrderTimeSetActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderTimeSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here with a message naming the field.
    view = (View) finder.findRequiredView(source, R.id.dayWv, "field 'dayWv'");
    target.dayWv = (WheelView) finder.castView(view, R.id.dayWv, "field 'dayWv'");
    view = (View) finder.findRequiredView(source, R.id.hourWv, "field 'hourWv'");
    target.hourWv = (WheelView) finder.castView(view, R.id.hourWv, "field 'hourWv'");
    view = (View) finder.findRequiredView(source, R.id.minsWv, "field 'minsWv'");
    target.minsWv = (WheelView) finder.castView(view, R.id.minsWv, "field 'minsWv'");
    view = (View) finder.findRequiredView(source, R.id.backIv, "method 'back'");
    // Quick repeat taps are suppressed, so each burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.confirmBt, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirm(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.dayWv = null;
    target.hourWv = null;
    target.minsWv = null;
  }
}
