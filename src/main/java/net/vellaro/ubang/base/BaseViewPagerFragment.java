/*
 * Builds a nested pager inside a fragment. onViewCreated binds the strip and pager, creates the
 * adapter on the child fragment manager, adds one page per TabBean from the arguments and then
 * connects the strip to the pager. getCurFragment reads the page shown now back through the same
 * adapter, so it works only after onViewCreated.
 */
package net.vellaro.ubang.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.TabBean;
import net.vellaro.ubang.config.AppDatas;
import net.vellaro.ubang.ui.adapter.ViewPageFragmentAdapter;
import net.vellaro.ubang.view.smarttablayout.SmartTabLayout;

/**
 * A tab that holds its own tabs: a tab strip over a pager of child fragments, one per TabBean in
 * the AppDatas.KEY_TABS argument. Without that argument the pager stays empty.
 */
public class BaseViewPagerFragment extends IdoBaseFragment {
    /**
     * Argument key (boolean) asking for a new-message indicator on the child tabs.
     */
    public static final String NEW_MESSAGE_INDICATOR_ENABLE = "new_message_indicator_enable";

    protected SmartTabLayout mSmartTabLayout;
    protected ViewPager mViewPager;
    private ViewPageFragmentAdapter mTabsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_viewpager, container, false);
    }

    /**
     * The layout must hold the tab strip base_tab_layout and the pager base_tab_pager.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartTabLayout = (SmartTabLayout) view.findViewById(R.id.base_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.base_tab_pager);
        // The children belong to this fragment, so they live in its child fragment manager.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mViewPager);
        // A missing arguments bundle and a missing tab list both leave the adapter empty rather
        // than failing.
        ArrayList<TabBean> tabs = getArguments() == null ? null
                : getArguments().<TabBean>getParcelableArrayList(AppDatas.KEY_TABS);
        if (tabs != null) {
            for (TabBean tab : tabs) {
                // One page per list entry, so the TabBean list alone decides how many child
                // fragments the pager can show; each tab's name fills both the first and the third
                // argument.
                mTabsAdapter.addTab(tab.tabName, tab.tabImageSrcId, tab.tabName, tab.klass, tab.args);
            }
        }
        // The strip is bound only after every tab is added, so it builds its titles from the
        // filled adapter.
        mSmartTabLayout.setViewPager(mViewPager);
    }

    /**
     * The child fragment on the page shown now.
     */
    public Fragment getCurFragment() {
        // Precondition: onViewCreated has run, since mTabsAdapter and mViewPager are set only
        // there.
        return mTabsAdapter.getItemAt(mViewPager.getCurrentItem());
    }
}
