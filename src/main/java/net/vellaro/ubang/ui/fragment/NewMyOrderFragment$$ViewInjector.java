/*
 * Binds the rating bar, the star-count text and six click targets in NewMyOrderFragment's inflated
 * layout. inject looks up each id through the Finder and casts the two views into the target's
 * fields. Each click target gets a DebouncingOnClickListener that passes the clicked view to the
 * matching target method. Every lookup carries a description of its field or method, so a missing
 * id is reported against that member. reset clears only the two fields and leaves the click
 * listeners on the views.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.FlexibleRatingBar;

public class NewMyOrderFragment$$ViewInjector<T extends net.vellaro.ubang.ui.fragment.NewMyOrderFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the inflated root passed to ButterKnife.inject, so this must run after inflation.
     * The single local view variable is reused for every lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
      target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
      view = finder.findRequiredView(source, R.id.comment_star_num, "field 'commentStarNum'");
      target.commentStarNum = finder.castView(view, R.id.comment_star_num, "field 'commentStarNum'");
      view = finder.findRequiredView(source, R.id.user_near, "method 'mNearUser'");
      // A debouncing listener ignores a second click that arrives before the first has been
      // handled, so a quick double tap opens the target screen once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mNearUser(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.user_near_wall, "method 'mMyWall'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mMyWall(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.user_near_card, "method 'mMyCard'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mMyCard(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.user_near_order, "method 'mOrder'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mOrder(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.user_near_evaluate, "method 'mEvaluate'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mEvaluate(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.user_near_receiver_order, "method 'mReceiverOrder'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.mReceiverOrder(p0);
          }
        });
    }

    /**
     * Only the two view fields are nulled here; the six click listeners set in inject stay
     * attached to their views.
     */
    @Override public void reset(T target) {
      target.commentStar = null;
      target.commentStarNum = null;
    }
  }
