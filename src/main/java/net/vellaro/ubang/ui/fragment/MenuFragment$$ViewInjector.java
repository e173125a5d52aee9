/*
 * Binds the menu fragment's views and click handlers by resource id. inject looks up nine views
 * and stores them in the target's fields, then attaches click listeners that forward taps to nine
 * methods on the target; reset later clears the stored references. Every lookup is required, so
 * inject throws an exception naming the field or method if the layout lacks a listed id or holds a
 * view of the wrong type. The fields are usable only between inject and reset.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.FlexibleRatingBar;

/**
 * Bound to T so any subclass of MenuFragment is injected with the same field and method bindings.
 */
public class MenuFragment$$ViewInjector<T extends MenuFragment> implements ButterKnife.Injector<T> {
  /**
   * finder resolves each id against source, and castView checks the view's type before the field
   * is set, so a mismatch fails here rather than at first use. The single view local is reused, so
   * each step reads only the id it has just found.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error message, e.g. a missing R.id.touxaingid
    // reports field 'touxiang'.
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxiang'");
    target.touxiang = (NetworkImageView) finder.castView(view, R.id.touxaingid, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.nameid, "field 'nametv'");
    target.nametv = (TextView) finder.castView(view, R.id.nameid, "field 'nametv'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    target.vipIv = (ImageView) finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
    target.commentStar = (FlexibleRatingBar) finder.castView(view, R.id.comment_star, "field 'commentStar'");
    view = finder.findRequiredView(source, R.id.tv_blance, "field 'blanceTv'");
    target.blanceTv = (TextView) finder.castView(view, R.id.tv_blance, "field 'blanceTv'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionTv'");
    target.versionTv = (TextView) finder.castView(view, R.id.tv_version, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.ads_vp, "field 'viewpager'");
    target.viewpager = (AutoScrollViewPager) finder.castView(view, R.id.ads_vp, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'tvUnreadCount'");
    target.tvUnreadCount = (TextView) finder.castView(view, R.id.tv_unread_count, "field 'tvUnreadCount'");
    view = finder.findRequiredView(source, R.id.menuid, "field 'menuid'");
    target.menuid = (RelativeLayout) finder.castView(view, R.id.menuid, "field 'menuid'");
    // From here on views are bound to methods, not fields; DebouncingOnClickListener drops taps
    // that arrive before the previous click has been handled, so a quick double tap does not run a
    // handler twice.
    view = finder.findRequiredView(source, R.id.menu_user_set, "method 'userSet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          // userSet and receiverCard take no argument, while the other handlers receive the
          // clicked view.
          target.userSet();
        }
      });
    view = finder.findRequiredView(source, R.id.redevenloperuleLl, "method 'redevenloperuleLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.redevenloperuleLl(view);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_receiver_card, "method 'receiverCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.receiverCard();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_info, "method 'goToUserInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.goToUserInfo(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "method 'goToMyWallet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.goToMyWallet(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_info_center, "method 'gotoInfoCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.gotoInfoCenter(view);
        }
      });
    view = finder.findRequiredView(source, R.id.helpLl, "method 'gotoHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.gotoHelp(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.logout(view);
        }
      });
    view = finder.findRequiredView(source, R.id.aboutusLl, "method 'goTOAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.goTOAboutUs(view);
        }
      });
  }

  /**
   * Clears only the nine field references so the target no longer refers to those views; the click
   * listeners attached in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.touxiang = null;
    target.nametv = null;
    target.vipIv = null;
    target.commentStar = null;
    target.blanceTv = null;
    target.versionTv = null;
    target.viewpager = null;
    target.tvUnreadCount = null;
    target.menuid = null;
  }
}
