/*
 * Binds GuideActivity's views for ButterKnife. inject looks up three required views by id in the
 * source, casts them into the target's fields, and wires the button's click to target.show. reset
 * clears the same three fields again.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class GuideActivity$$ViewInjector<T extends net.vellaro.ubang.ui.GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    target.welcomeViewPagerId = finder.castView(view, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    view = finder.findRequiredView(source, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    target.welcomeLinearlayoutId = finder.castView(view, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    // The button view is looked up once and used for both the field and the click listener, so the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.welcome_btnId, "field 'welcomeBtnId' and method 'show'");
    target.welcomeBtnId = finder.castView(view, R.id.welcome_btnId, "field 'welcomeBtnId'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps runs show once
    // instead of starting several activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.show(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the button
   * view.
   */
  @Override public void reset(T target) {
    target.welcomeViewPagerId = null;
    target.welcomeLinearlayoutId = null;
    target.welcomeBtnId = null;
  }
}
