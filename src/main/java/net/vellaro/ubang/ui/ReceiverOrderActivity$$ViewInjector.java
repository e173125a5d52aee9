/*
 * Binds the activity's back image and order list to their layout views by id, and sends debounced
 * clicks on the back image to the activity's back method. Reset nulls both fields so the views can
 * be released.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class ReceiverOrderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.ReceiverOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout the
    // activity sets must contain both views.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendorderRecyclerView, "field 'sendorderRecyclerView'");
    target.sendorderRecyclerView = finder.castView(view, R.id.sendorderRecyclerView, "field 'sendorderRecyclerView'");
  }

  @Override public void reset(T target) {
    target.backIv = null;
    target.sendorderRecyclerView = null;
  }
}
