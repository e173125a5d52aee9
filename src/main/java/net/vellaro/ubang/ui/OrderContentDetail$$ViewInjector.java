/*
 * Binds OrderContentDetail's title bar, content text view and image grid into the activity's
 * fields by resource id, and reset nulls all three. Each lookup goes through findRequiredView and
 * castView, so a missing id or a wrong view type fails during ButterKnife.inject rather than
 * leaving a null field.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class OrderContentDetail$$ViewInjector<T extends net.vellaro.ubang.ui.OrderContentDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_ordercontent, "field 'tv_ordercontent'");
    target.tv_ordercontent = (TextView) finder.castView(view, R.id.tv_ordercontent, "field 'tv_ordercontent'");
    view = (View) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.mGridView, "field 'mGridView'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tv_ordercontent = null;
    target.mGridView = null;
  }
}
