/*
 * Binds the rules screen's title bar and its two text views into the RedEvenlopeRule fields of the
 * same names. inject finds each required view by resource id and casts it to the field's type.
 * reset nulls the same three fields again.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

/** A class calls methods to inject the annotated View members. */
public class RedEvenlopeRule$$ViewInjector<T extends net.vellaro.ubang.ui.redEnevlope.RedEvenlopeRule> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
    target.tv_one = (TextView) finder.castView(view, R.id.tv_one, "field 'tv_one'");
    view = (View) finder.findRequiredView(source, R.id.tv_two, "field 'tv_two'");
    target.tv_two = (TextView) finder.castView(view, R.id.tv_two, "field 'tv_two'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.tv_one = null;
    target.tv_two = null;
  }
}
