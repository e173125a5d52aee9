/*
 * Binds ModifyGenderActivity's title bar, its two gender radio buttons and their group by id,
 * failing if any view is missing or of another type. reset nulls the same four fields.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class ModifyGenderActivity$$ViewInjector<T extends net.vellaro.ubang.ui.ModifyGenderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = (View) finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen'");
    target.rbWomen = (RadioButton) finder.castView(view, R.id.rb_women, "field 'rbWomen'");
    view = (View) finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = (RadioGroup) finder.castView(view, R.id.rg_gender, "field 'rgGender'");
  }

  /**
   * Clears all four fields so the target no longer refers to the views; this list has to match the
   * one in inject.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rgGender = null;
  }
}
