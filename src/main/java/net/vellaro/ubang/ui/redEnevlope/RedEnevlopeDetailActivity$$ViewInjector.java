/*
 * Fills the four view fields of RedEnevlopeDetailActivity from the layout by id, and reset clears
 * them again. Each lookup is required, so a layout lacking one of these ids fails at inject time
 * with the quoted field name in the message. castView checks that the view is the field's type.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

public class RedEnevlopeDetailActivity$$ViewInjector<T extends RedEnevlopeDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.touxaing = (NetworkImageView) finder.castView((View) finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'"), R.id.touxaingid, "field 'touxaing'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receivehongbao_money, "field 'tv_money'"), R.id.tv_receivehongbao_money, "field 'tv_money'");
        target.tvGethongbao = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tv_gethongbao, "field 'tvGethongbao'"), R.id.tv_gethongbao, "field 'tvGethongbao'");
    }

    /**
     * Nulls the fields so the activity no longer holds these views.
     */
    @Override
    public void reset(T target) {
        target.touxaing = null;
        target.tv_name = null;
        target.tv_money = null;
        target.tvGethongbao = null;
    }
}
