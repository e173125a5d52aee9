/*
 * Connects TousuActivity's annotated fields to the views of its inflated layout and sends clicks
 * to its handler methods. inject looks up each id in source through the finder, casts the view to
 * the field's type and stores it on target. For the back icon, the five option rows and the commit
 * button it also installs a click listener that calls the matching method on target. reset clears
 * every field that inject set, so the activity stops holding those views after unbinding. inject
 * must run after the layout exists, or each required lookup fails.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class TousuActivity$$ViewInjector<T extends TousuActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for each id, so each listener is attached right after its
   * lookup and before the next findRequiredView overwrites the variable.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled this one,
    // so rapid taps reach back only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
    // The check boxes get no listener here; their checked state is changed through the select row
    // handlers instead.
    view = finder.findRequiredView(source, R.id.select1Cb, "field 'select1Cb'");
    target.select1Cb = finder.castView(view, R.id.select1Cb, "field 'select1Cb'");
    view = finder.findRequiredView(source, R.id.select1Ll, "field 'select1Ll' and method 'select1'");
    target.select1Ll = finder.castView(view, R.id.select1Ll, "field 'select1Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.select1(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select2Cb, "field 'select2Cb'");
    target.select2Cb = finder.castView(view, R.id.select2Cb, "field 'select2Cb'");
    view = finder.findRequiredView(source, R.id.select2Ll, "field 'select2Ll' and method 'select2'");
    target.select2Ll = finder.castView(view, R.id.select2Ll, "field 'select2Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.select2(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select3Cb, "field 'select3Cb'");
    target.select3Cb = finder.castView(view, R.id.select3Cb, "field 'select3Cb'");
    view = finder.findRequiredView(source, R.id.select3Ll, "field 'select3Ll' and method 'select3'");
    target.select3Ll = finder.castView(view, R.id.select3Ll, "field 'select3Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.select3(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select4Cb, "field 'select4Cb'");
    target.select4Cb = finder.castView(view, R.id.select4Cb, "field 'select4Cb'");
    view = finder.findRequiredView(source, R.id.select4Ll, "field 'select4Ll' and method 'select4'");
    target.select4Ll = finder.castView(view, R.id.select4Ll, "field 'select4Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.select4(p0);
        }
      });
    // The text field is only bound, not given a listener; commit reads its text when it runs.
    view = finder.findRequiredView(source, R.id.weiyueContentEt, "field 'weiyueContentEt'");
    target.weiyueContentEt = finder.castView(view, R.id.weiyueContentEt, "field 'weiyueContentEt'");
    view = finder.findRequiredView(source, R.id.select5Cb, "field 'select5Cb'");
    target.select5Cb = finder.castView(view, R.id.select5Cb, "field 'select5Cb'");
    view = finder.findRequiredView(source, R.id.select5Ll, "field 'select5Ll' and method 'select5'");
    target.select5Ll = finder.castView(view, R.id.select5Ll, "field 'select5Ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.select5(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commitBt, "field 'commitBt' and method 'commit'");
    target.commitBt = finder.castView(view, R.id.commitBt, "field 'commitBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned; the listeners set on the views are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.backIv = null;
    target.select1Cb = null;
    target.select1Ll = null;
    target.select2Cb = null;
    target.select2Ll = null;
    target.select3Cb = null;
    target.select3Ll = null;
    target.select4Cb = null;
    target.select4Ll = null;
    target.weiyueContentEt = null;
    target.select5Cb = null;
    target.select5Ll = null;
    target.commitBt = null;
  }
}
