/*
 * Lists the account's income and expense entries page by page. onCreate sets up the list, refresh
 * and load-more, then requests page 1. getBillData sends the request for the signed-in account,
 * and its callbacks replace or extend the adapter's rows, update mPage and decide whether more can
 * load. mAccount is inherited from the base activity and read on every call.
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

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.BillBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.BillAdapter;

/**
 * 收支明细: the wallet's bill entries, loaded 50 a page.
 */
public class BillActivity extends IdoBaseActivity {

    BGATitlebar titleBar;
    SuperRecyclerView rvBill;

    BillAdapter billAdapter;
    /**
     * Last page that loaded successfully.
     */
    int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        rvBill = (SuperRecyclerView) findViewById(R.id.rv_bill);

        titleBar.setTitleText("收支明细");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvBill.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) rvBill.getEmptyView().findViewById(R.id.textView)).setText("暂无收支记录");
        rvBill.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBillData(1);
            }
        });
        rvBill.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Example: after pages 1 to 3 have loaded, mPage is 3 and this asks for page 4; a
                // failed page 4 leaves mPage at 3, so page 4 is asked for again.
                getBillData(mPage + 1);
            }
        }, 1);

        billAdapter = new BillAdapter();
        rvBill.setAdapter(billAdapter);
        // The progress view is shown before the first request and replaced when a callback runs.
        rvBill.showProgress();
        getBillData(1);
    }

    /**
     * Page 1 replaces the rows, later pages are appended; a page of fewer than 50 entries is the
     * last one. Nothing is requested without an account.
     */
    private void getBillData(final int page) {
        if (mAccount != null) {
            // The account id ties the statement to the signed-in member.
            Request request = WalletApi.buildBillList(mAccount.id, page, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    rvBill.showRecycler();
                    if (response.status == 1) {
                        if (page == 1) {
                            // Cleared on arrival, so refreshing keeps the old rows visible until
                            // the new page is in.
                            billAdapter.getDatas().clear();
                        }
                        // mPage advances only here, on success.
                        mPage = page;
                        // The unchecked cast relies on the request having parsed data into
                        // BillBean items.
                        List<BillBean> data = (List<BillBean>) response.data;
                        billAdapter.getDatas().addAll(data);
                        // Example: 50 entries keep load-more on; 12 entries mark the last page and
                        // stop further onMoreAsked calls.
                        rvBill.setCanLoadMore(data.size() >= 50);
                    } else {
                        // The server's info text is shown, and the rows and mPage stay unchanged.
                        showToast(response.info);
                    }
                    billAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    rvBill.showRecycler();
                    // The toast text is the error type VolleyErrorHelper derives from the failure;
                    // the rows are redrawn unchanged.
                    showToast(VolleyErrorHelper.getErrorType(volleyError, BillActivity.this));
                    billAdapter.notifyDataSetChanged();
                }
            });
            startRequest(request);
        }
    }
}
