/*
 * Binds the five views of the sent-envelope detail screen into SendRedEnevlopeDetailListActivity:
 * the title bar, the avatar image, the summary and name texts, and the claim-record list. inject
 * looks each one up as a required view by resource id and casts it to the field's declared type.
 * reset nulls the same five fields.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.ui.NetworkImageView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

/** A class calls methods to inject the annotated View members. */
public class SendRedEnevlopeDetailListActivity$$ViewInjector<T extends net.vellaro.ubang.ui.redEnevlope.SendRedEnevlopeDetailListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The avatar field touxaing is bound to the id touxaingid; field name and id differ here.
    view = (View) finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
    target.touxaing = (NetworkImageView) finder.castView(view, R.id.touxaingid, "field 'touxaing'");
    view = (View) finder.findRequiredView(source, R.id.miaoshuTv, "field 'miaoshuTv'");
    target.miaoshuTv = (TextView) finder.castView(view, R.id.miaoshuTv, "field 'miaoshuTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
  }

  /**
   * Nulls every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.touxaing = null;
    target.miaoshuTv = null;
    target.tv_name = null;
    target.orderRecyclerView = null;
  }
}
