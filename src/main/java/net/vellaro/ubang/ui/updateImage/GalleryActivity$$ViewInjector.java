/*
 * Binds GalleryActivity's four view fields by resource id and wires click handlers for three of
 * them. Each handler is a debouncing listener that forwards the clicked view to the target method
 * of the same name. reset clears the fields again.
 */
package net.vellaro.ubang.ui.updateImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class GalleryActivity$$ViewInjector<T extends GalleryActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with the given description if the id is absent from the source, and
   * castView fails if the found view is not of the field's type, so a layout mismatch fails at
   * injection time rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_back, "field 'gallery_back' and method 'gallery_back'");
    target.gallery_back = (LinearLayout) finder.castView(view, R.id.gallery_back, "field 'gallery_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gallery_back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'iv_del'");
    target.iv_del = (ImageView) finder.castView(view, R.id.iv_del, "field 'iv_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_del(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_button, "field 'send_button' and method 'send_button'");
    target.send_button = (TextView) finder.castView(view, R.id.send_button, "field 'send_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send_button(p0);
      }
    });
    // The pager only gets its field bound; it has no click handler.
    view = finder.findRequiredView(source, R.id.mViewPageFixed, "field 'mViewPageFixed'");
    target.mViewPageFixed = (ViewPagerFixed) finder.castView(view, R.id.mViewPageFixed, "field 'mViewPageFixed'");
  }

  /**
   * Nulls every field set in inject so the activity no longer refers to its views.
   */
  @Override public void reset(T target) {
    target.gallery_back = null;
    target.iv_del = null;
    target.send_button = null;
    target.mViewPageFixed = null;
  }
}
