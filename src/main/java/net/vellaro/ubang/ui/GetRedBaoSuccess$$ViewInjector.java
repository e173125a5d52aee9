/*
 * Binds GetRedBaoSuccess's three card text views and its tag flow layout by id and fails on a
 * missing id. reset nulls the same four fields. The title bar is not bound here, because the
 * activity looks it up itself with findViewById.
 */
package net.vellaro.ubang.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.flowlayout.TagFlowLayout;

public class GetRedBaoSuccess$$ViewInjector<T extends GetRedBaoSuccess> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView converts the found view to the field's declared type, such as TagFlowLayout
    // for flowMyTag.
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_tel, "field 'tvCardTel'");
    target.tvCardTel = finder.castView(view, R.id.tv_card_tel, "field 'tvCardTel'");
    view = finder.findRequiredView(source, R.id.tv_card_address, "field 'tvCardAddress'");
    target.tvCardAddress = finder.castView(view, R.id.tv_card_address, "field 'tvCardAddress'");
    view = finder.findRequiredView(source, R.id.flow_my_tag, "field 'flowMyTag'");
    target.flowMyTag = finder.castView(view, R.id.flow_my_tag, "field 'flowMyTag'");
  }

  @Override public void reset(T target) {
    target.tvCardName = null;
    target.tvCardTel = null;
    target.tvCardAddress = null;
    target.flowMyTag = null;
  }
}
