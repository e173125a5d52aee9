/*
 * Keeps a TabInfo per tab with its title, icon, fragment class and arguments. These serve both the
 * ViewPager and, through IconTabProvider, a SmartTabLayout. getItem builds a fresh fragment by
 * class name when the pager needs one. instantiateItem records whichever fragment ends up on the
 * page, so getItemAt can hand it out.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.vellaro.ubang.view.smarttablayout.SmartTabLayout;

/**
 * Pages of a tabbed screen: one fragment per added tab, created from its class and arguments. The
 * adapter sets itself on the pager it is given, so the caller only adds the tabs.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter implements SmartTabLayout.IconTabProvider {

    private final Context mContext;
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        // The pager's context is kept for Fragment.instantiate.
        mContext = pager.getContext();
        // Because the adapter is set in the constructor, tabs added later reach the pager through
        // notifyDataSetChanged.
        pager.setAdapter(this);
    }

    /**
     * The tag is not used for the fragment: FragmentPagerAdapter names its pages itself.
     */
    public void addTab(String title, int iconRes, String tag, Class<?> clss, Bundle args) {
        mTabs.add(new TabInfo(title, iconRes, clss, args));
        // Tabs are only appended, so positions follow the order of the addTab calls.
        notifyDataSetChanged();
    }

    /**
     * The fragment shown at this position, or null while the pager has not created it yet.
     */
    public Fragment getItemAt(int position) {
        return mTabs.get(position).fragment;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // Fragment.instantiate needs a public no-argument constructor on the class, and the Bundle
        // becomes the fragment's arguments.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may hand back a fragment it already has instead of calling getItem,
        // so the page is recorded here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mTabs.get(position).fragment = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    @Override
    public int getPageIconResId(int position) {
        return mTabs.get(position).iconRes;
    }

    private static class TabInfo {
        final String title;
        final int iconRes;
        final Class<?> clss;
        final Bundle args;
        /**
         * Set by instantiateItem and null until then.
         */
        Fragment fragment;

        TabInfo(String title, int iconRes, Class<?> clss, Bundle args) {
            this.title = title;
            this.iconRes = iconRes;
            this.clss = clss;
            this.args = args;
        }
    }
}
