/*
 * Binds the six injected view fields of SendRedEnevlopeListActivity to views found by resource id,
 * and clears them again. ButterKnife.inject calls inject once after the layout is set, so the
 * fields are usable from then on. reset undoes the same six fields.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;

public class SendRedEnevlopeListActivity$$ViewInjector<T extends SendRedEnevlopeListActivity> implements ButterKnife.Injector<T> {
    /**
     * Each pair first finds the view as required, so a layout lacking the id fails here with the
     * quoted field name in the message. It then casts the view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
        target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
        view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.red_numTV, "field 'red_numTV'");
        target.red_numTV = finder.castView(view, R.id.red_numTV, "field 'red_numTV'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
        target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    }

    /**
     * Nulls exactly the fields that inject set, dropping the activity's references to those views.
     */
    @Override public void reset(T target) {
        target.touxaing = null;
        target.backIv = null;
        target.red_numTV = null;
        target.tv_money = null;
        target.tv_name = null;
        target.orderRecyclerView = null;
    }
}
