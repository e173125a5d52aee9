/*
 * Binds the four view fields of an OrderMoneySetActivity by resource id and clears them in reset.
 * No click listeners are set, so OrderMoneySetActivity wires its own buttons in onCreate.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class OrderMoneySetActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderMoneySetActivity> implements ButterKnife.Injector<T> {
  /**
   * A layout missing any of the four ids makes findRequiredView fail before the later fields are
   * assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.mianyiTv, "field 'mianyiTv'");
    target.mianyiTv = finder.castView(view, R.id.mianyiTv, "field 'mianyiTv'");
  }

  /**
   * Nulls exactly the four fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.moneyEt = null;
    target.checkbox = null;
    target.mianyiTv = null;
  }
}
