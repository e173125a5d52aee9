/*
 * Shows a paged, pull-to-refresh list of orders fetched through OrderApi for the current account
 * and the last cached location, and opens an order's detail screen when a row is tapped. onCreate
 * wires up the list, registers a broadcast receiver and loads page 1. Pull refresh, a broadcast on
 * the order action and scrolling near the end all go through loadData, which records the last page
 * that loaded successfully in mPage. The receiver is registered in onCreate and unregistered in
 * onDestroy, so reloads from broadcasts only happen while this activity exists.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.adapter.ReceiveOrderAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

public class ReceiverOrderActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.sendorderRecyclerView)
    SuperRecyclerView sendorderRecyclerView;

    private ReceiveOrderAdapter mAdapter;
    private String lng;
    private String lat;
    private List<Order> mOrderList;
    private int mPage;

    RefreshReceiver mRefreshRecevier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido);
        ButterKnife.inject(this);

        mRefreshRecevier = new RefreshReceiver();
        // Only broadcasts whose action string matches this one exactly trigger a reload of page 1.
        IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
        registerReceiver(mRefreshRecevier, intentFilter);

        // If no location is cached, lat and lng stay null and are passed to the request that way.
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            lat = "" + location.lat;
            lng = "" + location.lng;
        }

        sendorderRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        sendorderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        sendorderRecyclerView.setRefreshListener(this);
        // The 1 is the count of remaining items at which onMoreAsked is called to load the next
        // page.
        sendorderRecyclerView.setupMoreListener(this, 1);

        mAdapter = new ReceiveOrderAdapter();
        sendorderRecyclerView.setAdapter(mAdapter);
        sendorderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this
                , new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes getDatas() directly, so it relies on the rows matching that
                // list's order after each notifyDataSetChanged.
                Order mOrder = (Order) mAdapter.getDatas().get(position);
                OrderDetailActivity.startRecevieOrderDetailActivity(mContext, mOrder.getOrderid());
            }
        }));

        TextView emptyView = (TextView) sendorderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable leftImage = getResources().getDrawable(R.drawable.ic_no_data_recevie);
        // setCompoundDrawables needs explicit bounds, so the drawable is set to a 60 dp square
        // converted to pixels and placed in the top slot, above the text.
        leftImage.setBounds(0,0, DisplayUtil.dip2px(this, 60f),DisplayUtil.dip2px(this, 60f));
        emptyView.setCompoundDrawables(null, leftImage, null, null);
        emptyView.setText("主人，对不起，暂时没有新任务哦！\n" +
                "一会我们再去拯救地球吧~");

        // The progress view stays up until the first response or error calls showRecycler.
        sendorderRecyclerView.showProgress();

        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }


    /**
     * Any status other than 1 clears the list only for page 1; a rejected later page keeps the
     * pages already shown. On success page 1 replaces the rows and later pages are
     * appended.
     */
    private void loadData(final int page){
        startRequest(OrderApi.unRecevierOrderListRequest(mAccount.id, lng, lat, page, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                sendorderRecyclerView.showRecycler();
                if(response.status==1){
                    // mPage only advances on success. After a failed or rejected page, onMoreAsked
                    // asks for the same page again.
                    mPage = page;
                    mOrderList = (List<Order>) response.data;
                    if (page == 1) {
                        mAdapter.getDatas().clear();
                    }
                    mAdapter.getDatas().addAll(mOrderList);
                }else if (page == 1){
                    mAdapter.getDatas().clear();
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the rows are left unchanged and mPage is not advanced.
                sendorderRecyclerView.showRecycler();
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    @OnClick(R.id.backIv)
    public void back(View v){
        finish();
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Example: after pages 1 and 2 have loaded, mPage is 2, so this requests page 3. If it is
        // called again while that request is still pending, mPage is still 2, so page 3 is
        // requested again.
        loadData(mPage + 1);
    }

    class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Showing the spinner is posted to the view's message queue, while the page-1 load
            // starts right away, the same way a pull refresh starts it.
            sendorderRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    sendorderRecyclerView.getSwipeToRefresh().setRefreshing(true);
                }
            });
            onRefresh();
        }
    }
}
