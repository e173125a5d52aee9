/*
 * Connects the six annotated views of a card-list row to its ReceiverCardAdapter.ViewHolder, and
 * disconnects them again. inject looks up each view by resource id inside source through the
 * finder. It casts the view to the field's declared type and stores it on the target. reset sets
 * the same six fields back to null.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.FlexibleRatingBar;

public class ReceiverCardAdapter$ViewHolder$$ViewInjector<T extends ReceiverCardAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each lookup is required. If the layout lacks one of these ids, the finder fails and its
     * message quotes the field name, instead of leaving the field null.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cardName, "field 'receiverCardName'");
        target.receiverCardName = finder.castView(view, R.id.tv_cardName, "field 'receiverCardName'");
        view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
        target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
        view = finder.findRequiredView(source, R.id.tv_pingfen, "field 'tv_Pingfen'");
        target.tv_Pingfen = finder.castView(view, R.id.tv_pingfen, "field 'tv_Pingfen'");
        view = finder.findRequiredView(source, R.id.tv_card_tel, "field 'cardTel'");
        target.cardTel = finder.castView(view, R.id.tv_card_tel, "field 'cardTel'");
        view = finder.findRequiredView(source, R.id.tv_card_adresss, "field 'address'");
        target.address = finder.castView(view, R.id.tv_card_adresss, "field 'address'");
        view = finder.findRequiredView(source, R.id.iv_card_tel, "field 'iv_callTel'");
        target.iv_callTel = finder.castView(view, R.id.iv_card_tel, "field 'iv_callTel'");
    }

    /**
     * Must null exactly the fields that inject sets, so the target holds no views after reset.
     */
    @Override public void reset(T target) {
        target.receiverCardName = null;
        target.commentStar = null;
        target.tv_Pingfen = null;
        target.cardTel = null;
        target.address = null;
        target.iv_callTel = null;
    }
}
