/*
 * Shows the business cards other users have sent as a paged list in a SuperRecyclerView with
 * pull-to-refresh. loadData fetches one page: page 1 replaces the list and any later page is
 * appended. A scroll listener asks for the next page when the last item is visible while scrolling
 * down, gated by isLoadingMore so a new scroll request is sent only after the previous one has
 * been answered. initData sets up the adapter and empty view, then starts with a refresh, and
 * uploadData reloads the current page.
 */
package net.vellaro.ubang.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.MemberCardView;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.ReceiverCardAdapter;

/**
 * 收到用户发来的名片
 */
public class ReceiverCardActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {
    private static final String TAG = "ReceiverCardActivity";
    private SuperRecyclerView orderRecyclerView;
    LinearLayoutManager mLayoutManager;

    /**
     * Gate for scroll-triggered loading: true allows the next page request; it is cleared when one
     * is sent and set again by any response unless a later page comes back short.
     */
    private boolean isLoadingMore = true;
    //list合集
    private List<MemberCardView> bean1;
    private ReceiverCardAdapter mAdapter;

    /**
     * Last page loaded with status 1; it changes only in the success branch, so a failed page+1 is
     * requested again on the next scroll.
     */
    private int mPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivercard);
        orderRecyclerView = (SuperRecyclerView) findViewById(R.id.orderRecyclerView);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiverCardActivity.this.finish();
            }
        });
        bean1 = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(mLayoutManager);
        orderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                      super.onScrolled(recyclerView, dx, dy);
                                                      int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                                                      int totalItemCount = mLayoutManager.getItemCount();
                                                      // Fires when the last item is visible and the list
                                                      // moves down, e.g. with 50 items once position 49
                                                      // shows.
                                                      if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                                                          if (isLoadingMore) {
                                                              loadData(mPage + 1);
                                                              Log.e("==", "ignore manually update!!!!!!");
                                                              // Cleared right away so further scroll events before
                                                              // the answer do not request the same page again.
                                                              isLoadingMore = false;
                                                          } else {
                                                              Log.e("==", "ignore manually update!");
                                                          }
                                                      }
                                                  }
                                              }
        );
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This is the same layout manager the scroll listener reads positions from.
        orderRecyclerView.setLayoutManager(mLayoutManager);
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        mAdapter = new ReceiverCardAdapter(mContext,mAccount);
        mAdapter.setDatas(bean1);
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
        TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable top = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to a
        // 60dp square; without them the icon would not be drawn.
        top.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        contentView.setCompoundDrawables(null, top, null, null);
        contentView.setText("暂无收到的名片数据");
        orderRecyclerView.showProgress();
        // The first refresh loads page 1, so the list starts from a clean first page.
        onRefresh();
    }

    @Override
    public void uploadData() {
        loadData(mPage);
    }

    private void loadData(final int page) {
        if (null != mAccount) {
            String user_id = mAccount.id;
            showLoadingDialog("请稍后");
            Request request = OtherApi.getMyMemberCards(user_id, page, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    orderRecyclerView.showRecycler();
                    Log.e(TAG, "返回的数据是：" + response.data.toString());
                    if (response.status == 1) {
                        // A first page empties both the activity's list and the adapter's before
                        // adding, so a refresh keeps no old cards.
                        if (page == 1) {
                            bean1.clear();
                            mAdapter.getDatas().clear();
                        }
                        mPage = page;
                        List<MemberCardView> data = (List<MemberCardView>) response.data;
                        bean1.addAll(data);
                        mAdapter.setDatas(bean1);
                        // The page size is taken as 50: a later page with fewer items stops scroll
                        // loading, e.g. page 3 returning 12 cards, while page 1 always leaves it
                        // on.
                        if (data.size() < 50 && page != 1) {
                            isLoadingMore = false;
                        } else {
                            isLoadingMore = true;

                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Status failures and errors re-open the gate, so scrolling again retries
                        // the load.
                        isLoadingMore = true;
                        showToast(response.info);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isLoadingMore = true;
                    showToast(VolleyErrorHelper.getErrorType(error, ReceiverCardActivity.this));
                    orderRecyclerView.showRecycler();
                    mAdapter.notifyDataSetChanged();
                    showToast("回调失败");
                }
            });
            startRequest(request);
            // The dialog is dismissed right after the request is queued, not in either listener.
            dismissLoadingDialog();
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads page 1, which replaces the list.
        loadData(1);
    }
}
