/*
 * Shows a paged list of evaluations for one member. onCreate reads the type and member from the
 * intent, wires pull-to-refresh to page 1 and load-more to the page after mPage, and starts the
 * first load. loadData sends the request, and its callbacks update the adapter, mPage and whether
 * more can load. mPage moves only on success, so a failed page is requested again next time.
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
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.AssessRecordBean;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.AssessRecordAdapter;

/**
 * Evaluation records of one member (extra "receverMember"), 50 a page. Extra "type" 1 asks
 * guzhucomment, any other value huobaocomment; the same type picks the adapter's count line.
 */
public class AssessRecordActivity extends IdoBaseActivity {

    BGATitlebar titleBar;
    SuperRecyclerView rvAssess;

    AssessRecordAdapter mAdapter;
    private int type;
    /**
     * Must be present in the intent, since loadData reads its id on every request.
     */
    private Member receverMember;
    /**
     * Last page that loaded successfully.
     */
    int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_record);
        // A missing extra counts as type 1.
        type = getIntent().getIntExtra("type", 1);
        receverMember = (Member) getIntent().getSerializableExtra("receverMember");
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        rvAssess = (SuperRecyclerView) findViewById(R.id.rv_assess);

        titleBar.setTitleText("评价记录");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvAssess.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) rvAssess.getEmptyView().findViewById(R.id.textView)).setText("暂无评价");
        rvAssess.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
        // The second argument sets how close to the end the list must scroll before onMoreAsked
        // runs; the callback asks for the page after the last good one, so with pages 1 and 2
        // loaded it asks for 3.
        rvAssess.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadData(mPage + 1);
            }
        }, 1);

        mAdapter = new AssessRecordAdapter(type);
        rvAssess.setAdapter(mAdapter);
        // The progress view stays until the first answer or error calls showRecycler.
        rvAssess.showProgress();
        loadData(1);
    }

    /**
     * Page 1 replaces the rows, later pages are appended; a page of fewer than 50 records is the
     * last one.
     */
    private void loadData(final int page) {
        Request request = UserApi.assessRecordRequest(type, String.valueOf(receverMember.getId()), page,
                new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Any answer, successful or not, swaps the progress view back for the list.
                rvAssess.showRecycler();
                if (response.status == 1) {
                    if (page == 1) {
                        // Cleared only when the page arrives, so a refresh keeps the old rows on
                        // screen until the new ones are ready.
                        mAdapter.getDatas().clear();
                    }
                    mPage = page;
                    // The unchecked cast relies on the request having parsed data into
                    // AssessRecordBean items.
                    List<AssessRecordBean> records = (List<AssessRecordBean>) response.data;
                    mAdapter.getDatas().addAll(records);
                    // Example: 50 records leave load-more on, and the next scroll asks for page
                    // mPage + 1; 37 records turn it off.
                    rvAssess.setCanLoadMore(records.size() >= 50);
                } else {
                    // A refused request keeps the current rows and mPage, so a retry asks for the
                    // same page.
                    showToast(response.info);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rvAssess.showRecycler();
                showToast(VolleyErrorHelper.getErrorType(volleyError, AssessRecordActivity.this));
                // Errors also leave the rows and mPage unchanged; only the list is redrawn.
                mAdapter.notifyDataSetChanged();
            }
        });
        startRequest(request);
    }
}
