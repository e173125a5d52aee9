/*
 * Shows the received red envelopes in a pull-to-refresh list that also loads the next page when
 * scrolled to the bottom, and opens RedEnevlopeDetailActivity for a tapped row. onCreate attaches
 * the bottom-of-list scroll listener, and then initData sets up the adapter, empty view and
 * refresh handler and starts the first load. Every load goes through loadData. Its success
 * callback clears the lists for page 1, appends the page to bean1, hands bean1 to the adapter and
 * records mPage. The flag isLoadingMore is shared between the scroll listener and those callbacks,
 * and it decides whether another scroll load may start.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.ReceiveRedEnevlopeAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

/**
 * Lists the red envelopes the current account has received, one page at a time. It serves as both
 * the pull-to-refresh listener and the IUploadDataListener. A refresh reloads page 1, and an
 * upload reloads the page in mPage.
 */
public class ReceiveRedEnevlopeListActivity extends IdoBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {
    private SuperRecyclerView orderRecyclerView;
    private static final String TAG = ReceiveRedEnevlopeListActivity.class.getSimpleName();
    LinearLayoutManager mLayoutManager;
    /**
     * The scroll listener clears this after asking for a page, and the callbacks set it again. An
     * error or a status other than 1 sets it to true. A success sets it to false only when a page
     * above 1 brought 50 items or fewer, so a refresh's page 1 always sets it back to true.
     */
    private boolean isLoadingMore = true;//判断是否可以更新数据
    /**
     * This is the last page that answered with status 1. An upload reloads this page.
     */
    private int mPage = 1;//记录当前页
    private ReceiveRedEnevlopeAdapter mAdapter;
    /**
     * Holds the items of every loaded page in order. The adapter receives this list through
     * setDatas, and it is emptied together with the adapter's list when page 1 succeeds.
     */
    private List<NearRedEvenlopeListBean> bean1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiveredenevlopelist);
        orderRecyclerView = (SuperRecyclerView) findViewById(R.id.orderRecyclerView);

        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveRedEnevlopeListActivity.this.finish();
            }
        });
        bean1 = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(mLayoutManager);
        orderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once the last visible position reaches the final item
                // while scrolling down, for example position 19 of 20 items (19 >= 20 - 1).
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // dy>0 表示向下滑动
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    if (isLoadingMore) {

                        // mPage moves only in the success callback, so after a failed load the
                        // following scroll asks for the same next page.
                        loadData(mPage +1);
                        Log.e("==","ignore manually update!!!!!!");
                        isLoadingMore=false;
                    } else {
                        Log.e("==","ignore manually update!");
                    }
                }
            }
        });

        initData();
    }
    private void initData() {
        // This keeps the manager set in onCreate, so the scroll listener reads its positions
        // from the attached instance.
        orderRecyclerView.setLayoutManager(mLayoutManager);
        orderRecyclerView.setRefreshingColorResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        mAdapter = new ReceiveRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);

        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter's list, and that row's bean goes to the
                // detail screen through startActivityForReceive.
                NearRedEvenlopeListBean itemData = mAdapter.getDatas().get(position);
                RedEnevlopeDetailActivity.startActivityForReceive(ReceiveRedEnevlopeListActivity.this,itemData);

            }
        }));
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(ReceiveRedEnevlopeListActivity.this);

        // The empty view shows a 60dp square icon above the text. setCompoundDrawables draws with
        // the bounds already set on the drawable, so setBounds must come first.
        TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);//只放上面
        contentView.setText("暂无收到的红包数据");
        // The progress view stays up until one of loadData's callbacks calls showRecycler.
        orderRecyclerView.showProgress();
        // The first load goes through onRefresh, which means page 1.
        onRefresh();
    }

    @Override
    public void uploadData() {
        // Reuses loadData's handling, so a page 1 replaces the list and a later page is appended
        // to it.
        loadData(mPage);
    }
    private void loadData(final int page) {
        // Without an account no request is sent and nothing changes.
        if(mAccount != null){
            showLoadingDialog("请稍后");
            // The request is for the account's id and the given page. The page is final so the
            // callbacks can compare it with 1 and store it in mPage.
            startRequest(RedEvenlopeApi.GetREDRRABTODOLISTRequest(mAccount.id,page,new Response.Listener<BaseResultBean>() {

                @Override
                public void onResponse(BaseResultBean response) {
                    orderRecyclerView.showRecycler();
                    showToast("回调成功"+response.status);
                    if(response.status ==1){
                        if(page==1) {
                            bean1.clear();
                            mAdapter.getDatas().clear();
                        }
                        mPage=page;
                        // The data field is cast to the item list without a check, and its size
                        // then drives isLoadingMore below.
                        List<NearRedEvenlopeListBean> data = (List<NearRedEvenlopeListBean>) response.data;
                        bean1.addAll(data);
                        mAdapter.setDatas(bean1);
                        if(data.size()<=50&&page!=1){
                            isLoadingMore=false;
                        }else{
                            isLoadingMore=true;
                        }
                        mAdapter.notifyDataSetChanged();
                    }else{
                        isLoadingMore=true;
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Re-enabling scroll loads lets the next bottom scroll retry page mPage + 1.
                    isLoadingMore=true;
                    showToast(VolleyErrorHelper.getErrorType(error, ReceiveRedEnevlopeListActivity.this));
                    orderRecyclerView.showRecycler();
                    mAdapter.notifyDataSetChanged();
                    showToast("回调失败");
                }
            }));
            dismissLoadingDialog();
        }
    }



    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        loadData(1);
    }
}
