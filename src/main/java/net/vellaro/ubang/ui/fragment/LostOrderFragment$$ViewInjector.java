/*
 * Binds a LostOrderFragment's orderRecyclerView field to the view with that id in the source.
 * inject fails if the view is missing, and reset sets the field back to null.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class LostOrderFragment$$ViewInjector<T extends LostOrderFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
      // castView casts the found view to the field's SuperRecyclerView type, using the field name
      // in its error message.
      target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    }

    @Override public void reset(T target) {
      target.orderRecyclerView = null;
    }
  }
