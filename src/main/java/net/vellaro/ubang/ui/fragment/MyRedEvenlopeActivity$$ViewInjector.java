/*
 * Binds the six view fields of MyRedEvenlopeActivity to views found by resource id, and wires four
 * of them to the activity's click handlers of the same names; reset clears the same six fields.
 * inject must run after the activity's layout is in place, because every lookup is required and
 * fails when the id is absent.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

public class MyRedEvenlopeActivity$$ViewInjector<T extends MyRedEvenlopeActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can call back into it. Each findRequiredView call
   * fails with the quoted description if the view is missing, and castView converts the found view
   * to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
    target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap calls backIv only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backIv(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shouIV, "field 'shouIV' and method 'shouIV'");
    target.shouIV = finder.castView(view, R.id.shouIV, "field 'shouIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.shouIV(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paiIV, "field 'paiIV' and method 'paiIV'");
    target.paiIV = finder.castView(view, R.id.paiIV, "field 'paiIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.paiIV(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.helpIv, "field 'helpIv' and method 'helpIv'");
    target.helpIv = finder.castView(view, R.id.helpIv, "field 'helpIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.helpIv(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulls every field set by inject so the activity stops holding view references; the click
   * listeners remain attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.touxaing = null;
    target.backIv = null;
    target.shouIV = null;
    target.paiIV = null;
    target.helpIv = null;
    target.tv_name = null;
  }
}
