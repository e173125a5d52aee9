/*
 * Fills the four view fields of a SendRedEnevlopeAdapter.ViewHolder from a red-envelope row's
 * layout, and nulls them again on reset. Each lookup fails with the quoted field text if the id is
 * missing or the view has the wrong type. The ids differ from the field names; for example,
 * montyTv fills userMoney.
 */
package net.vellaro.ubang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;

import net.vellaro.ubang.R;

public class SendRedEnevlopeAdapter$ViewHolder$$ViewInjector<T extends SendRedEnevlopeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.montyTv, "field 'userMoney'");
    target.userMoney = finder.castView(view, R.id.montyTv, "field 'userMoney'");
    view = finder.findRequiredView(source, R.id.nickNameTv, "field 'userNickName'");
    target.userNickName = finder.castView(view, R.id.nickNameTv, "field 'userNickName'");
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.userHeadIv, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.userSexIv, "field 'userSex'");
  }

  /**
   * Clears the same four fields inject set.
   */
  @Override public void reset(T target) {
    target.userMoney = null;
    target.userNickName = null;
    target.userHead = null;
    target.userSex = null;
  }
}
