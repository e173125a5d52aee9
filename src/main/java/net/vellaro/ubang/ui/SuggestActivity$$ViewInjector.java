/*
 * Binds SuggestActivity's text field, submit button and title bar to its fields, and routes submit
 * clicks through a debouncing listener to commit. reset nulls the three fields again.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class SuggestActivity$$ViewInjector<T extends net.vellaro.ubang.ui.SuggestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = finder.castView(view, R.id.suggestEt, "field 'suggestEt'");
    view = finder.findRequiredView(source, R.id.commitBt, "field 'commitBt' and method 'commit'");
    target.commitBt = finder.castView(view, R.id.commitBt, "field 'commitBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit(p0);
        }
      });
    // The title bar is required as well, so a layout missing any of the three ids fails here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.suggestEt = null;
    target.commitBt = null;
    target.titleBar = null;
  }
}
