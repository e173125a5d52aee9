/*
 * Shows the signed-in user's assessment records as a paged, pull-to-refresh list, with the base
 * class's tab strip and pager hidden. setViewStubLayout inflates the list, sets up its empty view
 * and listeners, then loads page 1. Refresh, uploadData and reaching the list's end all go through
 * loadData, which sends a UserApi request and fills the adapter in its callback. mPage holds the
 * last page that loaded successfully, and a short page turns load-more off.
 */
package net.vellaro.ubang.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.AssessRecordBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.AssessRecordAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

/**
 * 我的评价记录
 */
public class MyCommentRecordFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, BaseTabFragment.OnScrollable,
        IUploadDataListener, OnMoreListener{
    /**
     * Record type sent with every request and given to the adapter; it is reset to 1 before the
     * adapter is built.
     */
    private int type = 1;
    private AssessRecordAdapter mAdapter;
    /**
     * Last page loaded successfully; starts at 1 and changes only in the success branch of
     * loadData.
     */
    private int mPage = 1;

    SuperRecyclerView recyclerView;
    @Override
    protected void setViewStubLayout(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.fragment_mycommentrecord);
        View view = viewStub.inflate();
        type = 1;
        recyclerView = (SuperRecyclerView)view.findViewById(R.id.recyclerView);
        mSmartTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        // The empty view shows a 60dp square icon above its text; setCompoundDrawables draws
        // nothing unless the drawable's bounds are set first.
        TextView contentView = (TextView)recyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);
        contentView.setText("暂无评价");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(this);
        // Asks for more once the list is scrolled to within one item of its end.
        recyclerView.setupMoreListener(this, 1);

        recyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        mAdapter = new AssessRecordAdapter(type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.getRecyclerView().setTouchInterceptionViewGroup(
                (ViewGroup) getActivity().findViewById(R.id.container));
        final Activity activity = getActivity();
        // Scroll callbacks are attached only when the hosting activity implements them, so the
        // fragment still works in other activities.
        if (activity instanceof ObservableScrollViewCallbacks) {
            recyclerView.getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
        }
        // The first page is requested before super.setViewStubLayout runs; its response arrives
        // later and fills the adapter already set above.
        onRefresh();//加载数据

        mSmartTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        super.setViewStubLayout(viewStub);
    }
    /**
     * 加载数据
     *
     * @param p 页码
     */
    private void loadData(final int p) {
        // With no signed-in account nothing is requested and the list stays as it was.
        if (mAccount != null) {
            Request request = UserApi.assessRecordRequest(type, mAccount.id,  p,
                    new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    // Both callbacks call showRecycler to leave the loading state whatever the
                    // outcome.
                    recyclerView.showRecycler();
                    if(response != null) {
                        if (response.status == 1) {
                            // Page 1 replaces the list and later pages append, so a refresh does
                            // not duplicate rows.
                            if (p == 1) {
                                mAdapter.getDatas().clear();
                            }
                            List<AssessRecordBean> orders = (List<AssessRecordBean>)response.data;
                            mPage = p;
                            mAdapter.getDatas().addAll(orders);
                            // 50 serves as the page size: a full page of 50 leaves load-more on,
                            // while 23 rows means the last page was reached and turns it off.
                            if (orders.size() < 50) {
                                recyclerView.setCanLoadMore(false);
                            } else {
                                recyclerView.setCanLoadMore(true);
                            }
                        } else {
                            // 失败
                            showToast(response.info);
                        }
                        mAdapter.notifyDataSetChanged();
                    }else{
                        showToast("response is null...");
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    recyclerView.showRecycler();
                    // Errors leave mPage and the current rows unchanged, so the next load-more
                    // asks for the same page again.
                    showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
                    mAdapter.notifyDataSetChanged();
                }
            });
            startRequest(request);
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void uploadData() {
        loadData(1);
    }

    @Override
    public Scrollable getScrollable() {
        return recyclerView != null? recyclerView.getRecyclerView() : null;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The scroll positions are ignored; after pages 1 to 3 have loaded mPage is 3, so this
        // asks for page 4.
        loadData(mPage + 1);
    }
}
