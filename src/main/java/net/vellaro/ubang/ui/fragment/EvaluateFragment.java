/*
 * Base class for a paged order list whose subclasses supply the adapter, item-click handling and
 * loadData(page). onCreateView injects the recycler, wires pull-to-refresh, load-more and item
 * taps, and calls setAdapter before showing progress. Refresh, onResume and uploadData all load
 * page 1. Load-more asks for mPage + 1, so a subclass must update mPage after each successful
 * load.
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

public abstract class EvaluateFragment extends IdoBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, BaseOrderActivity.OnChangeRefreshStateWatcher,
        BaseTabFragment.OnScrollable, IUploadDataListener {
    @InjectView(R.id.rv_bill)
    SuperRecyclerView orderRecyclerView;
    /**
     * Last page loaded; onMoreAsked requests the page after it.
     */
    protected int mPage;

    public abstract void setAdapter();

    public abstract void onItemClickAction(View view, int position);

    public abstract void loadData(int page);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver_evaluate, null);
        ButterKnife.inject(this, view);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        orderRecyclerView.setRefreshListener(this);
        // Routes the recycler's load-more trigger to onMoreAsked.
        orderRecyclerView.setupMoreListener(this, 1);
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                onItemClickAction(view, position);
            }
        }));
        // Called after injection because subclasses use orderRecyclerView to set the empty view
        // and adapter.
        setAdapter();
        orderRecyclerView.showProgress();

        // 处理滑动冲突
        orderRecyclerView.getRecyclerView().setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.container));
        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            orderRecyclerView.getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }
        return view;
    }

    /**
     * 显示刷新数据效果
     */
    public void refreshData() {
        if (orderRecyclerView != null) {
            // Posting runs the change after the swipe layout has been laid out, so the spinner
            // actually appears when this is called early.
            orderRecyclerView.getSwipeToRefresh().post(new Runnable() {
                @Override
                public void run() {
                    orderRecyclerView.getSwipeToRefresh().setRefreshing(true);
                }
            });
        }
    }


    @Override
    public Scrollable getScrollable() {
        return orderRecyclerView != null ? orderRecyclerView.getRecyclerView() : null;
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // For example, with mPage 2 this requests page 3.
        loadData(mPage + 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onChangeRefreshState(boolean canRefresh) {
        // The null check covers calls that arrive after onDestroyView has reset the injected
        // field.
        if (orderRecyclerView != null) {
            orderRecyclerView.getSwipeToRefresh().setEnabled(canRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including its first display.
        onRefresh();
    }

    @Override
    public void uploadData() {
        loadData(1);
    }
}
