package net.vellaro.ubang.view.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per adapter page, inflated from the custom tab layout with
 * the page title in its text view (a plain text view when no custom layout was set), all tabs
 * sharing the width equally. Tapping a tab shows its
 * page; the tab of the current page is selected (View.setSelected), so the tab layout's selector
 * drawables and colour lists mark it.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /**
     * Implemented by a pager adapter whose pages have icons; the icon is set in the tab's icon
     * view. Tabs of other adapters keep the icon view as the tab layout has it.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private final LinearLayout tabStrip;
    private int tabLayoutId;
    private int tabTextViewId;
    private int tabIconViewId;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the layout each tab is inflated from, and the ids of its title and icon views. The last
     * argument is not used (the app passes -1).
     */
    public void setCustomTabView(int layoutId, int textViewId, int iconViewId, int unused) {
        tabLayoutId = layoutId;
        tabTextViewId = textViewId;
        tabIconViewId = iconViewId;
    }

    /** Builds the tabs from the pager's current adapter and follows its page changes. */
    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (tabLayoutId == 0) {
                // No custom tab view set: a plain centred text tab, as the library's default.
                TextView text = new TextView(getContext());
                text.setGravity(android.view.Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                tab = text;
            } else {
                tab = inflater.inflate(tabLayoutId, tabStrip, false);
                ((TextView) tab.findViewById(tabTextViewId)).setText(adapter.getPageTitle(i));
            }
            ImageView icon = (ImageView) tab.findViewById(tabIconViewId);
            if (icon != null && adapter instanceof IconTabProvider) {
                icon.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
