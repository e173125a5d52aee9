/*
 * Binds the view with id rl_selectaddress from the layout to the rlSelectaddress field of an
 * OrderDetailActivity1 when inject runs, and sets that field back to null in reset.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailActivity1$$ViewInjector<T extends net.vellaro.ubang.ui.OrderDetailActivity1> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the view is missing, so the cast
    // below always receives a view.
    view = finder.findRequiredView(source, R.id.rl_selectaddress, "field 'rlSelectaddress'");
    target.rlSelectaddress = finder.castView(view, R.id.rl_selectaddress, "field 'rlSelectaddress'");
  }

  @Override public void reset(T target) {
    target.rlSelectaddress = null;
  }
}
