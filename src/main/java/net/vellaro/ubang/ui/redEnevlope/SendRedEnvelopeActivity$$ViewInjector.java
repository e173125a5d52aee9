/*
 * Binds the send-red-envelope screen's views to the activity's fields and wires its tap handlers.
 * inject looks up each id in the source, casts it to the field's type, and stores it on the
 * target. For the six tappable views (confirm button, address row, money row, count row, locate
 * text and rule row), it also attaches a listener that forwards the click to the matching activity
 * method. reset clears every field that inject set, so the activity no longer holds those views.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.IdoMapView;

/**
 * Typed on the activity, so the fields and handler methods it touches must stay visible to this
 * package and keep their names and types.
 */
public class SendRedEnvelopeActivity$$ViewInjector<T extends net.vellaro.ubang.ui.redEnevlope.SendRedEnvelopeActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string passed with each lookup only feeds the error raised when an id is
   * missing from the layout or the view has the wrong type. The single view variable is reused, so
   * each setOnClickListener attaches to the view found just above it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // Looked up once but used for both the field and the click binding, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'confirmOrder'");
    target.confirmBt = finder.castView(view, R.id.confirmBt, "field 'confirmBt'");
    // The debouncing listener drops a click that follows too soon after another, so a quick double
    // tap on confirm starts one submission.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.orderAddressTv, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.orderAddressTv, "field 'orderAddressTv'");
    // Same pattern as the confirm button. The clicked view p0 is forwarded, but the target methods
    // shown do not read it.
    view = finder.findRequiredView(source, R.id.orderAddressLl, "field 'orderAddressLl' and method 'setOrderAddress'");
    target.orderAddressLl = finder.castView(view, R.id.orderAddressLl, "field 'orderAddressLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOrderAddress(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.redMoneyTv, "field 'redMoneyTv'");
    target.redMoneyTv = finder.castView(view, R.id.redMoneyTv, "field 'redMoneyTv'");
    view = finder.findRequiredView(source, R.id.redNumTv, "field 'redNumTv'");
    target.redNumTv = finder.castView(view, R.id.redNumTv, "field 'redNumTv'");
    view = finder.findRequiredView(source, R.id.redMoneyLl, "field 'redMoneyLl' and method 'setRedMoney'");
    target.redMoneyLl = finder.castView(view, R.id.redMoneyLl, "field 'redMoneyLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setRedMoney(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.redNumLl, "field 'redNumLl' and method 'setRedNum'");
    target.redNumLl = finder.castView(view, R.id.redNumLl, "field 'redNumLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setRedNum(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderContentEt, "field 'orderContentEt'");
    target.orderContentEt = finder.castView(view, R.id.orderContentEt, "field 'orderContentEt'");
    view = finder.findRequiredView(source, R.id.dingweiTv, "field 'dingweiTv' and method 'dingwei'");
    target.dingweiTv = finder.castView(view, R.id.dingweiTv, "field 'dingweiTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dingwei(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.redevenloperule, "field 'redevenloperule' and method 'redevenloperule'");
    target.redevenloperule = finder.castView(view, R.id.redevenloperule, "field 'redevenloperule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.redevenloperule(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. Listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.confirmBt = null;
    target.map = null;
    target.orderAddressTv = null;
    target.orderAddressLl = null;
    target.redMoneyTv = null;
    target.redNumTv = null;
    target.redMoneyLl = null;
    target.redNumLl = null;
    target.orderContentEt = null;
    target.dingweiTv = null;
    target.scrollview = null;
    target.redevenloperule = null;
  }
}
