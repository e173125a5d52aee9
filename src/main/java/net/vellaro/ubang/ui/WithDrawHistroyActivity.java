/*
 * Shows a paged list of withdrawal records for the current account, with pull-to-refresh and
 * load-more. onCreate binds the views, wires the refresh and more listeners, then requests page 1.
 * Every load goes through getBillData, which builds a WalletApi request and hands it to
 * startRequest. The response callback writes into the adapter's list and the shared mPage field,
 * so refresh and load-more rely on mPage advancing only after a successful page.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import net.vellaro.ubang.bean.WithdrawBillBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.WithdrawAdapter;

public class WithDrawHistroyActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.rv_bill)
    SuperRecyclerView rvBill;

    WithdrawAdapter billAdapter;
    /**
     * Last page number that loaded successfully; load-more asks for the page after it.
     */
    int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_histroy);

        // Injection must run before titleBar and rvBill are touched below, or they are still null.
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvBill.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) rvBill.getEmptyView().findViewById(R.id.textView)).setText("暂无处理信息");
        rvBill.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Refresh reloads page 1, which clears the list only once that response
                    // succeeds.
                    getBillData(1);
            }
        });

        rvBill.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getBillData(mPage + 1);
            }
        }, 1);

        billAdapter = new WithdrawAdapter();
        rvBill.setAdapter(billAdapter);
        rvBill.showProgress();
        getBillData(1);
    }

    private void getBillData(final int page) {
        if (mAccount != null) {
            Request request = WalletApi.buildWithDrawList(mAccount.id,page, new Response.Listener<BaseResultBean<List<WithdrawBillBean>
                    >>() {
                @Override
                public void onResponse(BaseResultBean<List<WithdrawBillBean>> response) {
                    // Switches back to the list view on every response, whatever its status.
                    rvBill.showRecycler();
                    if (response.status == 1) {
                        if (page == 1) {
                            billAdapter.getDatas().clear();
                        }
                        // Set only on status 1, so after a failed page the next load-more asks for
                        // the same page again.
                        mPage = page;

                        List<WithdrawBillBean> data = response.data;
                        billAdapter.getDatas().addAll(data);
                        // A page of fewer than 50 items is taken as the last: 50 items leave
                        // load-more on, 37 turn it off.
                        if (data.size() < 50) {
                            rvBill.setCanLoadMore(false);
                        } else {
                            rvBill.setCanLoadMore(true);
                        }
                    } else {
                        showToast(response.info);
                    }
                    // Runs after both branches so the list redraws after any response.
                    billAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    rvBill.showRecycler();
                    // On a Volley error the list and mPage stay unchanged; only a toast is shown.
                    showToast(VolleyErrorHelper.getErrorType(volleyError, WithDrawHistroyActivity.this));
                    billAdapter.notifyDataSetChanged();
                }
            });
            startRequest(request);
        }
    }
}
