/*
 * Fills the title bar, the ClearEditText count field, the checkbox and the label of
 * RedEnevlopeNumSetActivity from the layout by id, and reset clears them. Each lookup is required,
 * so a missing id or a view of another type fails during inject with the quoted field name in the
 * message.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.view.ClearEditText;

public class RedEnevlopeNumSetActivity$$ViewInjector<T extends RedEnevlopeNumSetActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = (BGATitlebar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.moneyEt = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'"), R.id.moneyEt, "field 'moneyEt'");
        target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
        target.mianyiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mianyiTv, "field 'mianyiTv'"), R.id.mianyiTv, "field 'mianyiTv'");
    }

    /**
     * Nulls every bound field so the activity stops holding these views.
     */
    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.moneyEt = null;
        target.checkbox = null;
        target.mianyiTv = null;
    }
}
