/*
 * Base for paged order lists. Subclasses supply the adapter, the page loader and the row click
 * action, and this class wires a SuperRecyclerView for pull-to-refresh, load-more and item taps.
 * Refresh, resume, refreshData and uploadData each reload page 1. Load-more asks for mPage + 1, so
 * loadData implementations must keep mPage current. The host activity can switch pull-to-refresh
 * on or off through onChangeRefreshState, and it receives scroll callbacks when it implements
 * ObservableScrollViewCallbacks.
 */
package net.vellaro.ubang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.ui.BaseOrderActivity;
import net.vellaro.ubang.utils.RecyclerUtils;

public abstract class OrderFragment extends IdoBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, BaseOrderActivity.OnChangeRefreshStateWatcher, BaseTabFragment.OnScrollable, IUploadDataListener {


    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;

    /**
     * Last page loaded. It is never changed here; the subclass's loadData is responsible for
     * updating it.
     */
    protected int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.inject(this, view);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        orderRecyclerView.setRefreshListener(this);
        orderRecyclerView.setupMoreListener(this, 1);
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are found by a touch listener on the list rather than by the adapter, and
                // are passed to the subclass with their adapter position.
                onItemClickAction(view, position);
            }
        }));
        // setAdapter runs only after the layout manager and all listeners are set.
        setAdapter();
        orderRecyclerView.showProgress();
        // Hands touch interception to the activity's view with id container, so the activity must
        // contain that view before this fragment's view is created.
        orderRecyclerView.getRecyclerView().setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.container));
        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            orderRecyclerView.getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }
        return view;
    }

    /**
     * Does nothing before the view is created or after onDestroyView has reset the field.
     */
    public void refreshData() {
        if (orderRecyclerView != null) {
            // Posted so the refresh spinner is set after the swipe layout is attached; setting it
            // does not call the refresh listener, so page 1 is reloaded here.
            orderRecyclerView.getSwipeToRefresh().post(new Runnable() {
                @Override
                public void run() {
                    orderRecyclerView.getSwipeToRefresh().setRefreshing(true);
                }
            });
            onRefresh();
        }
    }

    public abstract void loadData(int page);

    public abstract void setAdapter();

    public abstract void onItemClickAction(View v, int position);

    @Override
    public Scrollable getScrollable() {
        // Returns null while no view exists, so callers must allow for it.
        return orderRecyclerView != null ? orderRecyclerView.getRecyclerView() : null;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadData(mPage + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls orderRecyclerView. The null checks in refreshData, getScrollable and
        // onChangeRefreshState depend on this.
        ButterKnife.reset(this);
    }

    @Override
    public void onChangeRefreshState(boolean canRefresh) {
        if (orderRecyclerView != null) {
            orderRecyclerView.getSwipeToRefresh().setEnabled(canRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, which also performs the first load right
        // after the view is created.
        onRefresh();
    }

    @Override
    public void uploadData() {
       loadData(1);
    }


}
