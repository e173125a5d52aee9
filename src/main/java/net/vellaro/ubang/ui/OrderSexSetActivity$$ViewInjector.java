/*
 * Binds the gender-picker screen's views to its fields and hooks up its clicks. The back icon and
 * confirm button are stored and forwarded to back and confirm. Each of the three option rows is
 * stored and forwarded to its own click method, while the three indicator images are only stored.
 * reset nulls all eight fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

/**
 * The type parameter lets the same wiring serve the screen and any subclass of it.
 */
public class OrderSexSetActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderSexSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the description names both the
    // field and the method so the error points at the failing binding.
    view = (View) finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'back'");
    target.backIv = (ImageView) finder.castView(view, R.id.backIv, "field 'backIv'");
    // Reuses the view just found, so the stored field and the click target are the same widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'confirm'");
    target.confirmBt = (TextView) finder.castView(view, R.id.confirmBt, "field 'confirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirm(p0);
      }
    });
    // The image views get no listener; taps are handled by the enclosing rows bound next.
    view = (View) finder.findRequiredView(source, R.id.buxianIv, "field 'buxianIv'");
    target.buxianIv = (ImageView) finder.castView(view, R.id.buxianIv, "field 'buxianIv'");
    view = (View) finder.findRequiredView(source, R.id.buxianLl, "field 'buxianLl' and method 'buxianClick'");
    target.buxianLl = (LinearLayout) finder.castView(view, R.id.buxianLl, "field 'buxianLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buxianClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.manIv, "field 'manIv'");
    target.manIv = (ImageView) finder.castView(view, R.id.manIv, "field 'manIv'");
    view = (View) finder.findRequiredView(source, R.id.manLl, "field 'manLl' and method 'manClick'");
    target.manLl = (LinearLayout) finder.castView(view, R.id.manLl, "field 'manLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.manClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.womenIv, "field 'womenIv'");
    target.womenIv = (ImageView) finder.castView(view, R.id.womenIv, "field 'womenIv'");
    view = (View) finder.findRequiredView(source, R.id.womenLl, "field 'womenLl' and method 'womenClick'");
    target.womenLl = (LinearLayout) finder.castView(view, R.id.womenLl, "field 'womenLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.womenClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the screen's references to its views, but listeners already set
   * remain on the views.
   */
  @Override public void reset(T target) {
    target.backIv = null;
    target.confirmBt = null;
    target.buxianIv = null;
    target.buxianLl = null;
    target.manIv = null;
    target.manLl = null;
    target.womenIv = null;
    target.womenLl = null;
  }
}
