/*
 * Binds NearbyOrderFragment's five view fields to views found by id inside the fragment's inflated
 * layout. No click handlers are attached here, and reset nulls the same five fields.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class NearbyOrderFragment$$ViewInjector<T extends NearbyOrderFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the view passed in by the fragment. Every lookup is required, so a layout lacking
   * any of these ids fails at injection time rather than later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_lost_order, "field 'lostOrderBtn'");
    target.lostOrderBtn = finder.castView(view, R.id.btn_lost_order, "field 'lostOrderBtn'");
    view = finder.findRequiredView(source, R.id.rednumTV, "field 'rednumTV'");
    target.rednumTV = finder.castView(view, R.id.rednumTV, "field 'rednumTV'");
    view = finder.findRequiredView(source, R.id.qiangIV, "field 'qiangIV'");
    target.qiangIV = finder.castView(view, R.id.qiangIV, "field 'qiangIV'");
    view = finder.findRequiredView(source, R.id.RedLL, "field 'RedLL'");
    target.RedLL = finder.castView(view, R.id.RedLL, "field 'RedLL'");
  }

  /**
   * Clears the references set by inject so the fragment no longer points at views of a discarded
   * hierarchy.
   */
  @Override public void reset(T target) {
    target.orderRecyclerView = null;
    target.lostOrderBtn = null;
    target.rednumTV = null;
    target.qiangIV = null;
    target.RedLL = null;
  }
}
