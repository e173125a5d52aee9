/*
 * Loads the news list page by page into InfoCenterAdapter. Three triggers call getNewsData: the
 * first load in onCreate, pull to refresh with page 1, and the more listener with mPage + 1. Its
 * listeners update mPage, the adapter's list and whether more may be asked for. Row taps read the
 * adapter's list by position, so that list must match the rows shown.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.NewsListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.InfoCenterAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

/**
 * 信息中心: the news list, 10 a page. Pull to refresh reloads page 1, scrolling to the end loads
 * the next page until totalCount news are shown; a row opens the news page.
 */
public class InfoCenterActivity extends IdoBaseActivity {

    BGATitlebar titleBar;
    SuperRecyclerView rvNews;

    /**
     * Its list is changed in place by getNewsData and read by the row click listener.
     */
    InfoCenterAdapter mAdapter;
    /**
     * Last page that loaded successfully.
     */
    int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_center);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        rvNews = (SuperRecyclerView) findViewById(R.id.rv_news);

        titleBar.setTitleText("信息中心");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) rvNews.getEmptyView().findViewById(R.id.textView)).setText("暂无消息");
        rvNews.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsData(1);
            }
        });
        // mPage only moves forward on a successful answer, so after a failed page the next ask
        // repeats the same page number.
        rvNews.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getNewsData(mPage + 1);
            }
        }, 1);

        mAdapter = new InfoCenterAdapter();
        rvNews.setAdapter(mAdapter);
        rvNews.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this,
                new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsListBean.News news = mAdapter.getDatas().get(position);
                NewsDetailActivity.startNewsDetailActivity(mContext, news.title, news.url, news.share_url,
                        news.img_brief_url, news.description);
            }
        }));

        // showProgress covers the list until the first answer, and both listeners switch back with
        // showRecycler.
        rvNews.showProgress();
        getNewsData(1);
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    private void getNewsData(final int page) {
        // The page number is sent as a string.
        Request request = OtherApi.getNewsList("" + page, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                rvNews.showRecycler();
                // status 1 is the only case taken as success. Any other status shows the server's
                // info and leaves the rows and mPage as they were.
                if (response.status == 1) {
                    NewsListBean bean = (NewsListBean) response.data;
                    // Clearing only on page 1 makes refresh replace the list, while later pages
                    // are appended.
                    if (page == 1) {
                        mAdapter.getDatas().clear();
                    }
                    mPage = page;
                    if (bean.list != null) {
                        mAdapter.getDatas().addAll(bean.list);
                    }
                    // Example: totalCount 25 with 10 a page. After page 3 the list holds 25, so
                    // loading more stops. A null list adds nothing, so the count does not grow and
                    // more stays allowed.
                    rvNews.setCanLoadMore(mAdapter.getDatas().size() < bean.totalCount);
                } else {
                    showToast(response.info);
                }
                // Runs on both branches so the view matches the list even when nothing was added.
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rvNews.showRecycler();
                showToast(VolleyErrorHelper.getErrorType(volleyError, InfoCenterActivity.this));
                mAdapter.notifyDataSetChanged();
            }
        });
        startRequest(request);
    }
}
