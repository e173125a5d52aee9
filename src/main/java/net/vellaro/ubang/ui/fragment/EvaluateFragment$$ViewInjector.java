/*
 * Binds the required view rv_bill to the fragment's orderRecyclerView field when injected, failing
 * if the view is missing, and clears the field on reset.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class EvaluateFragment$$ViewInjector<T extends EvaluateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_bill, "field 'orderRecyclerView'");
    target.orderRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.rv_bill, "field 'orderRecyclerView'");
  }

  @Override public void reset(T target) {
    target.orderRecyclerView = null;
  }
}
