/*
 * Shows one sent red envelope: the sender's avatar and name, a summary of how many envelopes were
 * claimed or returned, and a list of claim records. The envelope id and an optional money amount
 * arrive as intent extras. initData reads them, sets up the list and calls onRefresh, which calls
 * loadData in the same way uploadData does. loadData requests the envelope's detail and, on status
 * 1, passes the response to resumeView, which fills the header and replaces the adapter's rows.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.SendRedEnevlopeAdapter;

public class SendRedEnevlopeDetailListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {

    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;

    @InjectView(R.id.tv_name)
    TextView tv_name;


    @InjectView(R.id.miaoshuTv)
    TextView miaoshuTv;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;



    private SendRedEnevlopeAdapter mAdapter;

    /**
     * Sent as the request parameter; it stays empty if the launching intent has no redId extra.
     */
    private String redEvenlopeId="";
    /**
     * Optional amount from the money extra; when it is non-empty, it replaces totalMoney in the
     * returned-to-balance summary. Of the three starters, only startSendRedDetailListActivity3
     * supplies it.
     */
    private String YEMoney="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_sendedenevlopedetaillist);
        ButterKnife.inject(this);
        // initData uses the injected views, so it must run after ButterKnife.inject.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets getIntent in initData see the new extras; a new intent without money
        // leaves YEMoney at its earlier value, because the field is assigned only when the extra
        // is present.
        setIntent(intent);
        initData();
    }

    private void initData() {
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(getIntent().hasExtra("redId")){
            redEvenlopeId=getIntent().getStringExtra("redId");
        }
        if(getIntent().hasExtra("money")){
            YEMoney=getIntent().getStringExtra("money");
        }
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // Each initData call makes a new adapter, so a new intent starts with an empty list.
        mAdapter = new SendRedEnevlopeAdapter();
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
        // Sets up the empty view shown when there are no claim rows: a 60dp icon above a
        // no-records message.
        TextView textView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable drawableTop = getResources().getDrawable(R.drawable.red_noreceiver);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        drawableTop.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        textView.setCompoundDrawables(null, drawableTop, null, null);
        textView.setText("没有领取记录哦！");
        // The progress indicator stays until the response or error callback calls showRecycler.
        orderRecyclerView.showProgress();
        onRefresh();
    }

    /**
     * Starts the screen with only the envelope id; startSendRedDetailListActivity2 builds the same
     * intent.
     */
    public static void startSendRedDetailListActivity(Context context ,String redId) {
        Intent intent = new Intent(context, SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        context.startActivity(intent);
    }
    public static final void startSendRedDetailListActivity2(Context context ,String redId) {
        Intent intent=new Intent(context,SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        context.startActivity(intent);
    }

    /**
     * Also passes money, which changes the amount shown when unclaimed envelopes were returned.
     */
    public static final void startSendRedDetailListActivity3(Context context ,String redId,String money) {
        Intent intent=new Intent(context,SendRedEnevlopeDetailListActivity.class);
        intent.putExtra("redId",redId);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }


    @Override
    public void uploadData() {
        loadData();
    }

    private void loadData() {
        showLoadingDialog("请稍后");
        // On status 1 the response is rendered; any other status shows the server's info text as a
        // toast and keeps the current rows.
        startRequest(RedEvenlopeApi.GetREDRGABDETAILRequest(redEvenlopeId, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                orderRecyclerView.showRecycler();
                if(response.status==1){
                     NearRedEvenlopeListBean bean=(NearRedEvenlopeListBean)response.data;
                     resumeView(response);
                }else{
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request failure the existing rows are shown again in place of the progress
                // view, with the error text from VolleyErrorHelper.
                showToast(VolleyErrorHelper.getErrorType(error, SendRedEnevlopeDetailListActivity.this));
                orderRecyclerView.showRecycler();
                mAdapter.notifyDataSetChanged();
            }
        }));
        dismissLoadingDialog();
    }


    /**
     * Casts the response data to NearRedEvenlopeListBean, which the status-1 response is expected
     * to carry.
     */
    private void resumeView(BaseResultBean mbean){
        NearRedEvenlopeListBean bean=(NearRedEvenlopeListBean)mbean.data;
        String totalMoney=bean.getTotalMoney();
        String name=bean.getName();
        int count=bean.getCount();
        int grabCount=bean.getGrabCount();
        // Always two decimals, e.g. a totalMoney of "12.5" is shown as 12.50.
        DecimalFormat df =new DecimalFormat("0.00");

        touxaing.setRounded(DisplayUtil.dip2px(SendRedEnevlopeDetailListActivity.this,60));
        touxaing.setImageUrl(bean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name+"的红包");
        // Status "2" shows the count and the total as fully claimed. Status "1" shows the
        // unclaimed count, e.g. count 10 and grabCount 3 gives 7, with YEMoney if it is set,
        // otherwise totalMoney. Status "0" or any other value leaves miaoshuTv unchanged.
        if(!bean.getStatus().equals("0")){
            if(bean.getStatus().equals("2")){
                miaoshuTv.setText("其中"+count+"个红包共"+ df.format(Double.parseDouble(totalMoney)) +"元,已全部被领取");
            }else if(bean.getStatus().equals("1")) {
                miaoshuTv.setText("其中"+(count-grabCount)+"个红包共"+  df.format(Double.parseDouble(TextUtils.isEmpty(YEMoney) ? totalMoney : YEMoney)) +"元未被领取,已返还至账户余额");
            }
        }
        List<NearRedEvenlopeListBean> beabList=bean.getList();
        // Clearing before adding makes each refresh replace the rows instead of appending to them.
        mAdapter.getDatas().clear();
        mAdapter.getDatas().addAll(beabList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole detail, header included, not just the list.
        loadData();
    }



}
