/*
 * Binds three views of the AddressSearchActivity2 layout to its fields, then clears them again.
 * inject finds each view by id with findRequiredView, whose text names the field in any failure
 * message. castView then gives the view the field's type. reset sets the same three fields back to
 * null.
 */
package net.vellaro.ubang.ui;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;

public class AddressSearchActivity2$$ViewInjector<T extends AddressSearchActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.keyword_tv, "field 'tvKeyword'");
    target.tvKeyword = finder.castView(view, R.id.keyword_tv, "field 'tvKeyword'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
  }

  /**
   * Clears exactly the fields that inject set. No listeners were attached, so nothing else needs
   * undoing.
   */
  @Override public void reset(T target) {
    target.tv_back = null;
    target.tvKeyword = null;
    target.lvAddress = null;
  }
}
