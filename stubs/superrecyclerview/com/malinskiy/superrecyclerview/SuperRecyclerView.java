// Stand-in for SuperRecyclerView (com.malinskiy.superrecyclerview.SuperRecyclerView), in the
// variant the app uses: an ObservableRecyclerView inside a SwipeRefreshLayout, plus a ProgressBar
// and an empty view, all in one FrameLayout. The empty view is the element's own child in the
// layout XML (for example a TextView with id textView); it is shown while the adapter has no
// items. Pull-to-refresh is off until a refresh listener is set. Every adapter change hides the
// progress, ends refreshing and ends a pending load-more.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final ObservableRecyclerView recyclerView;
    private final ProgressBar progress;
    private View emptyView;
    private RecyclerView.OnScrollListener externalScrollListener;
    private OnMoreListener moreListener;
    private int itemsLeftToLoadMore;
    private boolean canLoadMore = true;
    private boolean loadingMore;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new ObservableRecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(view, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dx > 0 || dy > 0) {
                    askForMore();
                }
                if (externalScrollListener != null) {
                    externalScrollListener.onScrolled(view, dx, dy);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != swipeToRefresh && child != progress) {
                emptyView = child;
                emptyView.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * Asks the more listener once the last visible item is within the given number of items of
     * the end; no further ask until the adapter changes.
     */
    private void askForMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In this stub, load-more is checked only when the layout manager is a LinearLayoutManager
        // or a subclass such as GridLayoutManager, so a StaggeredGridLayoutManager never triggers
        // it; the SuperRecyclerView library also finds the last visible position of a staggered
        // grid.
        if (moreListener == null || !canLoadMore || loadingMore
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int total = layoutManager.getItemCount();
        if (total > 0 && total - 1 - lastVisible < itemsLeftToLoadMore) {
            // This stub only sets the flag and calls the listener, with no progress view at the
            // bottom of the list; the library also shows its load-more progress view at this
            // point.
            loadingMore = true;
            moreListener.onMoreAsked(recyclerView.getAdapter().getItemCount(), itemsLeftToLoadMore, lastVisible);
        }
    }

    private void update() {
        swipeToRefresh.setRefreshing(false);
        loadingMore = false;
        showRecycler();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    /**
     * Replaces the app's scroll listener; it is called along with the load-more check.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        externalScrollListener = listener;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int color1, int color2, int color3, int color4) {
        swipeToRefresh.setColorSchemeResources(color1, color2, color3, color4);
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        moreListener = listener;
        itemsLeftToLoadMore = max;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
        swipeToRefresh.setVisibility(INVISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Hides the progress and shows the list, with the empty view over it while there are no items.
     */
    public void showRecycler() {
        progress.setVisibility(GONE);
        swipeToRefresh.setVisibility(VISIBLE);
        if (emptyView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    public ObservableRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public View getEmptyView() {
        return emptyView;
    }
}
