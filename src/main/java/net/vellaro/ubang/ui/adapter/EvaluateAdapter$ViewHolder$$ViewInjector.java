/*
 * Binds the seven view fields of EvaluateAdapter.ViewHolder to the views of an inflated row, and
 * clears them again. inject looks up each id in the source view through the finder and casts the
 * view to the field's type. reset sets every one of those fields back to null, so the holder no
 * longer keeps the row's views.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.FlexibleRatingBar;

public class EvaluateAdapter$ViewHolder$$ViewInjector<T extends EvaluateAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required: findRequiredView fails with the quoted field description if the id
     * is missing from the row layout, so the layout must contain all seven ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
        target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
        view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
        target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
        view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
        target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
        // Field names do not always match the ids: comment_star fills starNumber, and
        // tv_start_number fills evaluate_star_number.
        view = finder.findRequiredView(source, R.id.comment_star, "field 'starNumber'");
        target.starNumber = finder.castView(view, R.id.comment_star, "field 'starNumber'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tv_evaluate_content'");
        target.tv_evaluate_content = finder.castView(view, R.id.tv_evaluate_content, "field 'tv_evaluate_content'");
        view = finder.findRequiredView(source, R.id.evaluate_time, "field 'evaluate_time'");
        target.evaluate_time = finder.castView(view, R.id.evaluate_time, "field 'evaluate_time'");
        view = finder.findRequiredView(source, R.id.tv_start_number, "field 'evaluate_star_number'");
        target.evaluate_star_number = finder.castView(view, R.id.tv_start_number, "field 'evaluate_star_number'");
    }

    @Override public void reset(T target) {
        target.userHeadIv = null;
        target.userNameTv = null;
        target.hasSendCountTv = null;
        target.starNumber = null;
        target.tv_evaluate_content = null;
        target.evaluate_time = null;
        target.evaluate_star_number = null;
    }
}
