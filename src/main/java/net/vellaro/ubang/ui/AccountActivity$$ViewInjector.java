/*
 * Binds the account screen's views to AccountActivity's fields and click handlers, and clears
 * those bindings again. inject looks up each view by resource id in source through the finder,
 * casts it to the field's declared type and stores it on the target. Four of the views also get a
 * debounced click listener that forwards the tap to a method on the target. reset clears only the
 * stored field references, so it applies to a target that inject has already filled.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.vellaro.ubang.R;

public class AccountActivity$$ViewInjector<T extends net.vellaro.ubang.ui.AccountActivity > implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the finder fail, and
   * the quoted description names the field or method involved. One local view variable is reused
   * for every id, so each setOnClickListener call has to come right after its own lookup, before
   * view is reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.user_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.user_makesure, "field 'mMakeSure' and method 'mMakeSureClick'");
    target.mMakeSure = finder.castView(view, R.id.user_makesure, "field 'mMakeSure'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, then calls doClick. doClick passes the clicked view to mMakeSureClick, which starts
    // the save request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mMakeSureClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_star_number, "field 'mStartNum'");
    target.mStartNum = finder.castView(view, R.id.tv_star_number, "field 'mStartNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'picPhoto'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // Avatar taps go to picPhoto, which opens the dialog for choosing an image source.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.picPhoto(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = (View) finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
    target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
    view = (View) finder.findRequiredView(source, R.id.tv_sendorder_num, "field 'tvSendOrderNum'");
    target.tvSendOrderNum = finder.castView(view, R.id.tv_sendorder_num, "field 'tvSendOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");
    target.tvRecevierOrderNum = finder.castView(view, R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_complain_num, "field 'tvComplainNum'");
    target.tvComplainNum = finder.castView(view, R.id.tv_complain_num, "field 'tvComplainNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_user_name, "field 'tvUsername'");
    view = (View) finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = (View) finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen'");
    target.rbWomen = finder.castView(view, R.id.rb_women, "field 'rbWomen'");
    view = (View) finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tvAlipayId'");
    target.tvAlipayId = finder.castView(view, R.id.tv_alipay_id, "field 'tvAlipayId'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_info, "field 'tvVipInfo'");
    target.tvVipInfo = finder.castView(view, R.id.tv_vip_info, "field 'tvVipInfo'");
    view = (View) finder.findRequiredView(source, R.id.iv_voice_control, "field 'ivVoiceControl' and method 'setVoiceControl'");
    target.ivVoiceControl = finder.castView(view, R.id.iv_voice_control, "field 'ivVoiceControl'");
    // Taps on the voice icon go to setVoiceControl, which flips the notification sound setting.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setVoiceControl(p0);
        }
      });
    // user_cancel is bound only for its click and has no field, so reset has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.user_cancel, "method 'mCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mCancelClick(p0);
        }
      });
  }

  /**
   * Nulls the eighteen view fields that inject set. The click listeners stay attached to their
   * views, and each still holds the final target it captured.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mMakeSure = null;
    target.mStartNum = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.vipIv = null;
    target.commentStar = null;
    target.tvSendOrderNum = null;
    target.tvRecevierOrderNum = null;
    target.tvComplainNum = null;
    target.tvPhone = null;
    target.tvNickname = null;
    target.tvUsername = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.tvAlipayId = null;
    target.tvVipInfo = null;
    target.ivVoiceControl = null;
  }
}
