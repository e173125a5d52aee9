/*
 * Shows a summary of the red envelopes the signed-in account has sent, with a list of the
 * individual envelopes below it. onCreate sets the layout, injects the views and calls initData,
 * which configures the list and triggers onRefresh. Pull-to-refresh and uploadData also lead to
 * loadData. loadData requests the list for the account id, and its success callback passes the
 * returned bean to resumeView. resumeView fills the header views and replaces the adapter's items
 * before notifyDataSetChanged redraws them. Tapping a row opens the detail list for that
 * envelope's id.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.SendRedEnevlopeAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

public class SendRedEnevlopeListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {

    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;
    @InjectView(R.id.red_numTV)
    TextView red_numTV;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;
    private SendRedEnevlopeAdapter mAdapter;
    private int mPage;

    private String  redEvenlopeId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_sendredenevlopelist);
        // Must follow setContentView, since injection looks up the views in the layout just set,
        // and every later use of the fields depends on it.
        ButterKnife.inject(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }
    private void initData() {
        // Without this extra, redEvenlopeId keeps its empty default.
        if(getIntent().hasExtra("redEvenlopeId")){
            redEvenlopeId  =  getIntent().getStringExtra("redEvenlopeId");
        }
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        mAdapter = new SendRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);
    orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the adapter's own data list, the same list resumeView refills,
            // so tapped rows and items match.
            NearRedEvenlopeListBean itemData = (NearRedEvenlopeListBean) mAdapter.getDatas().get(position);
            SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity(SendRedEnevlopeListActivity.this, itemData.getRedId());
        }
    }));
    orderRecyclerView.getSwipeToRefresh().setEnabled(true);
    orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
    // The empty view shown when the list has no items gets a 60dp-square icon above its text.
    // setBounds is needed because setCompoundDrawables draws the drawable with the bounds exactly
    // as given.
    TextView textView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
    Drawable drawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
    drawable.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
    textView.setCompoundDrawables(null, drawable, null, null);
    textView.setText("暂无派出的红包数据");
    // The progress indicator stays until a response or error callback calls showRecycler.
    orderRecyclerView.showProgress();
    onRefresh();
}
    @Override
    public void uploadData() {
        loadData(1);
    }

    private void loadData(int page) {
        // With no account, no request is made and the progress indicator is left showing.
        if(mAccount!=null){
            String   id = mAccount.id;
            showLoadingDialog("请稍后");
            startRequest(RedEvenlopeApi.GetREDRSENDLISTRequest(id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    orderRecyclerView.showRecycler();
                    // Status 1 counts as success. Any other status shows the server's info text
                    // and keeps the current items.
                    if (response.status == 1) {
                        NearRedEvenlopeListBean bean = (NearRedEvenlopeListBean) response.data;
                        resumeView(bean);
                    } else {
                        showToast(response.info);
                    }
                    // Runs on both branches so the list redraws whatever resumeView changed.
                    mAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(VolleyErrorHelper.getErrorType(error, SendRedEnevlopeListActivity.this));
                    orderRecyclerView.showRecycler();
                    mAdapter.notifyDataSetChanged();
                }
            }));
            dismissLoadingDialog();
        }
    }
    private void resumeView(NearRedEvenlopeListBean bean){
        String currMoney = bean.getTotalMoney() ;
        String name = bean.getName() ;
        int count  = bean.getCount();


        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        touxaing.setImageUrl(bean.getAvatarUrl(), AgileVolley.getImageLoader());

        tv_name.setText(name+"共派出");
        tv_money.setText(currMoney);

        List<NearRedEvenlopeListBean> beabList = bean.getList();

        red_numTV.setText(String.valueOf(count));
        // Clear then addAll replaces the whole list, so each refresh shows only the latest
        // response rather than appending to it.
        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
    }

    @Override
    public void onRefresh() {
        // The initial load from initData and each pull-to-refresh both come through here.
        loadData(1);
    }

}
