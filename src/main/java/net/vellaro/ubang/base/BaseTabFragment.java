/*
 * Home screen tabs extend this class. It swaps in a layout that adds a stub under the strip and
 * pager, and lets the base class wire the child tabs from the arguments. It then hands the stub to
 * setViewStubLayout for the subclass's content.
 */
package net.vellaro.ubang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.github.ksoichiro.android.observablescrollview.Scrollable;

import net.vellaro.ubang.R;

/**
 * A home screen tab. It is the tab strip and pager of BaseViewPagerFragment with a ViewStub
 * below them, which a subclass fills with its own content in setViewStubLayout (hiding the
 * strip and pager when it has no child tabs).
 */
public class BaseTabFragment extends BaseViewPagerFragment {

    /**
     * A tab whose content scrolls; the home screen moves its header with this view.
     */
    public interface OnScrollable {
        Scrollable getScrollable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must also contain base_tab_layout and base_tab_pager, because the parent's
        // onViewCreated looks them up and uses them right away, plus the base_tab_stub read below.
        return inflater.inflate(R.layout.fragment_base_tab, container, false);
    }

    /**
     * The tab strip and pager are set up first, so setViewStubLayout can use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that inflates the stub gets its content below the already bound strip and
        // pager.
        setViewStubLayout((ViewStub) view.findViewById(R.id.base_tab_stub));
    }

    /**
     * Hook for the tab's own content: inflate the stub here. The stub is left empty by default.
     */
    protected void setViewStubLayout(ViewStub viewStub) {
    }
}
