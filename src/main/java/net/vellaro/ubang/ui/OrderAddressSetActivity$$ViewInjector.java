/*
 * Binds five views of OrderAddressSetActivity's layout, found by resource id, into the activity's
 * package-visible fields, and reset clears them again. The activity calls ButterKnife.inject after
 * setContentView, so every id must exist in that layout.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps.MapView;

import net.vellaro.ubang.R;

public class OrderAddressSetActivity$$ViewInjector<T extends net.vellaro.ubang.ui.OrderAddressSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails the same way when the view is not of the field's type. A layout change therefore shows
    // up at inject time rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.hujiao_dingweiadr, "field 'hujiaoDingweiadr'");
    target.hujiaoDingweiadr = (ImageView) finder.castView(view, R.id.hujiao_dingweiadr, "field 'hujiaoDingweiadr'");
    view = (View) finder.findRequiredView(source, R.id.zhongxindianid, "field 'zhongxindianid'");
    target.zhongxindianid = (ImageView) finder.castView(view, R.id.zhongxindianid, "field 'zhongxindianid'");
    view = (View) finder.findRequiredView(source, R.id.hujiao_zhongxinid, "field 'hujiaoZhongxinid'");
    target.hujiaoZhongxinid = (ImageView) finder.castView(view, R.id.hujiao_zhongxinid, "field 'hujiaoZhongxinid'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.mapView = null;
    target.hujiaoDingweiadr = null;
    target.zhongxindianid = null;
    target.hujiaoZhongxinid = null;
    target.titleBar = null;
  }
}
