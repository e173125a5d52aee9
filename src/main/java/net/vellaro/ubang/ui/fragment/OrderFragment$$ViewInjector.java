/*
 * Looks up orderRecyclerView in the inflated layout and casts it into OrderFragment's field. reset
 * clears that field again; OrderFragment calls it from onDestroyView.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class OrderFragment$$ViewInjector<T extends net.vellaro.ubang.ui.fragment.OrderFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
      target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    }

    @Override public void reset(T target) {
      target.orderRecyclerView = null;
    }
  }
