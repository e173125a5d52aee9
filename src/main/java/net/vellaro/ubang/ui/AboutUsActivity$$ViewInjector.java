/*
 * Binds AboutUsActivity's views and click handlers. inject looks up each required view by id,
 * casts it into the matching target field, and attaches debouncing click listeners that call
 * goToSuggest, call and mUrl. reset sets the four fields back to null. findRequiredView throws
 * when an id is missing from the current layout, so inject only works after the layout is set.
 */
package net.vellaro.ubang.ui;

import android.view.View;

import net.vellaro.ubang.R;

public class AboutUsActivity$$ViewInjector<T extends net.vellaro.ubang.ui.AboutUsActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The suggestLl view fills the field named userNotesLl. The quoted string only labels the
        // error raised if the view is missing.
        view = finder.findRequiredView(source, R.id.suggestLl, "field 'userNotesLl' and method 'goToSuggest'");
        target.userNotesLl = finder.castView(view, R.id.suggestLl, "field 'userNotesLl'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    )

                    {
                        target.goToSuggest(p0);
                    }
                });
        // title_bar gets no click binding here; onCreate attaches the listener to its left button.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.about_tel, "field 'mTvTel' and method 'call'");
        target.mTvTel = finder.castView(view, R.id.about_tel, "field 'mTvTel'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    )

                    {
                        target.call(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.about_url, "field 'mTvUrl' and method 'mUrl'");
        target.mTvUrl = finder.castView(view, R.id.about_url, "field 'mTvUrl'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    )

                    {
                        target.mUrl(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Clears only the field references; the click listeners stay attached to the views.
        target.userNotesLl = null;
        target.titleBar = null;
        target.mTvTel = null;
        target.mTvUrl = null;
    }
}
