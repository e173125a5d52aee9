/*
 * Shows the sent-orders list inside a no-network layout that has a reload button. onCreateView
 * inflates that layout instead of OrderFragment's own view, binds the list through ButterKnife,
 * attaches a DoingSendAdapter and wires the button to loadData(1). loadData posts the account id
 * and page to a fixed order-list endpoint through OrderApi. On status 1 it clears the list for
 * page 1, records mPage, appends the orders and sets load-more by the size of the page.
 */
package net.vellaro.ubang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.DoingSendAdapter;

public class SendOrderFragmentNoNet extends OrderFragment {
    private View rootview;
    private DoingSendAdapter mAdapter;
    private Button loadmore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button listener is set on this inflated view, which is what gets returned and
        // shown.
        rootview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nonet, null);
        // The layout holds the order list below the message, bound as in OrderFragment.
        ButterKnife.inject(this, rootview);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapter();
        loadmore = ((Button) (rootview.findViewById(R.id.btn_loadmore)));
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always asks for page 1, so a successful reload replaces the list rather than
                // adding to it.
                loadData(1);
                showToast("加载中....");
            }
        });
        return rootview;
    }

    @Override
    public void setAdapter() {
        mAdapter = new DoingSendAdapter();
        orderRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClickAction(View view, int position) {

    }

    @Override
    public void loadData(final int page) {
        // Without an account the button does nothing but show its toast.
        if (mAccount != null) {
            startRequest(OrderApi.sendOrderListRequet("http://agent.example/app/?action=orderfadaning", mAccount.id, page, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    orderRecyclerView.showRecycler();
                    if (response != null) {
                        if (response.status == 1) {
                            if (page == 1)
                                mAdapter.getDatas().clear();
                            List<Order> orders = (List<Order>) response.data;
                            mPage = page;

                            mAdapter.getDatas().addAll(orders);
                            // Fewer than 50 orders marks the last page and turns load-more off; a
                            // full page of 50 keeps it on.
                            if (orders.size() < 50) {
                                orderRecyclerView.setCanLoadMore(false);
                            } else {
                                orderRecyclerView.setCanLoadMore(true);
                            }
                        } else {
                            // A status other than 1 shows the server message and leaves the list
                            // and mPage unchanged.
                            showToast(response.info);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast("response is null...");
                    }
                    // Runs for every response; for a non-null one it repeats the redraw just made.
                    mAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the list keeps its current contents.
                    orderRecyclerView.showRecycler();
                    showToast("获取列表数据失败");
                    mAdapter.notifyDataSetChanged();
                }
            }));
        }
    }
}
