/*
 * Binds GalleryImgActivity's title bar and pager fields by resource id, failing if either is
 * missing or of the wrong type. reset nulls both fields.
 */
package net.vellaro.ubang.ui.updateImage;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class GalleryImgActivity$$ViewInjector<T extends GalleryImgActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mViewPageFixed, "field 'mViewPageFixed'");
    target.mViewPageFixed = (ViewPagerFixed) finder.castView(view, R.id.mViewPageFixed, "field 'mViewPageFixed'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.mViewPageFixed = null;
  }
}
