/*
 * Fills the four view fields of ReceiveRedEnevlopeAdapter.ViewHolder from a red-envelope row. For
 * each field it looks up the view by id and casts it to the field's type, and ButterKnife reports
 * an error if an id is missing or a view has the wrong type. The holder's constructor triggers
 * this through ButterKnife.inject.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

public class ReceiveRedEnevlopeAdapter$ViewHolder$$ViewInjector<T extends ReceiveRedEnevlopeAdapter.ViewHolder> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
        target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
        view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
        target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
        view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
        target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
        view = finder.findRequiredView(source, R.id.montyTv, "field 'montyTv'");
        target.montyTv = finder.castView(view, R.id.montyTv, "field 'montyTv'");
    }

    /**
     * Clears every field that inject set, so the list of fields must match inject exactly.
     */
    @Override public void reset(T target) {
        target.userHeadIv = null;
        target.userNameTv = null;
        target.userSexIv = null;
        target.montyTv = null;
    }
}
