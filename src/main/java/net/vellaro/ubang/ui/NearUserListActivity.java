/*
 * Shows a paged list of nearby users fetched for the account's position and lets the user send a
 * red envelope to all listed users. initView requests page 1 and installs a scroll listener that
 * requests the next page at the end of the list; loadData's callbacks fill the shared userList,
 * update mPage and set isLoadingMore, which gates further page requests. The bulk-send button
 * builds ReceiverUserIds from userList and opens an amount popup, then senRedEvaluate posts the
 * total. On success toPay opens PayActivity, and an OK result makes onActivityResult call
 * getTzPersonNum with the saved envelope id and ids.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SwipeItemManagerInterface;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IcBack;
import net.vellaro.ubang.config.IcRedBack;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.adapter.NewNearUserAdapter;
import net.vellaro.ubang.utils.PopwindowUtils;
import net.vellaro.ubang.utils.RedPopwindowUtils;

/**
 * 附近的人
 */
public class NearUserListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Request code used by toPay; onActivityResult matches it to push the paid envelope to the
     * receivers.
     */
    private static final int BASE = 100;
    private static final int CODE_MONEY = BASE + 1; //红包任务金额
    private static final int CODE_NUM = BASE + 2; //红包任务子单数
    private static final int CODE_ADDRESS = BASE + 3; //地址
    @InjectView(R.id.user_cancel)
    TextView mTvCancle;
    @InjectView(R.id.user_title)
    TextView mTvTitle;
    @InjectView(R.id.user_makesure)
    TextView mTvHistory;
    @InjectView(R.id.rv_bill_)
    SuperRecyclerView rvBill;
    @InjectView(R.id.sendCardToAllUser)
    TextView sendCardToAllUser;
    /**
     * Holds every loaded page; mSendToALl sends to exactly these users, and the adapter's data is
     * replaced with this list on each successful load.
     */
    List<NearUser> userList;
    NewNearUserAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    Intent intent;
    protected IdoAccount mAccount;
    private Context mContext;
    public String[] user;
    /**
     * Changed only when a page loads successfully, so a failed next-page request is retried with
     * the same number on the next scroll.
     */
    private int mPage = 1; //当前页
    /**
     * Passed to loadData as its sex argument; set from the filter popup and reused by refresh and
     * next-page loads.
     */
    private int type = 0; //筛选类型
    private RedEvenlopeBean redEvenlopeBean = null;
    private String redEvenlopeId; //任务id
    /**
     * True means the scroll listener may request another page. It is set false when a request
     * starts and restored by loadData's callbacks.
     */
    private boolean isLoadingMore = true;
    /**
     * Comma-separated receiver ids, built by mSendToALl or read back in onActivityResult, and sent
     * by getTzPersonNum.
     */
    private String ReceiverUserIds = ""; //接单人的ids
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_user_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        userList = new ArrayList<>();
        mContext = this;
        // Must be set before loadData below runs, because loadData sends nothing when the account
        // is null.
        mAccount = UserManager.getInstance().getMyAccount();
        mTvCancle.setOnClickListener(this);
        mTvTitle.setText("附近的人");
        mTvHistory.setText("筛选");
        mTvHistory.setOnClickListener(this);
        // The empty view's textView is reused by loadData to show the server's message.
        TextView tvNodata = (TextView) rvBill.getEmptyView().findViewById(R.id.textView);
        tvNodata.setText("暂无附近的人");
        mLayoutManager = new LinearLayoutManager(this);
        rvBill.setLayoutManager(mLayoutManager);
        loadData(mPage, type);
        mAdapter = new NewNearUserAdapter(type);
        mAdapter.getDatas().addAll(userList);
        mAdapter.setMode(SwipeItemManagerInterface.Mode.Single);
        rvBill.setAdapter(mAdapter);
        // Progress stays visible until a successful response calls showRecycler.
        rvBill.showProgress();
        rvBill.setOnScrollListener(new RecyclerView.OnScrollListener() { //实现滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // Fires when the last item is visible while scrolling down: with 50 items, last
                // visible index 49 gives 49 >= 49, so page mPage + 1 is requested.
                if (lastVisibleItem >= (totalItemCount - 1) && dy > 0) {
                    if (((!isLoadingMore))) {
                        Log.e("==", "ignore manually update!");
                    } else {
                        loadData(mPage + 1, type);
                        Log.e("==", "ignore manually update!!!!!!");
                        // Cleared after the request so later scroll events don't request the same
                        // page again before a callback resets the flag.
                        isLoadingMore = false;
                    }
                }
            }
        });
        rvBill.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        rvBill.setRefreshListener(this);

    }

    /**
     * Requests one page of nearby users; sex carries the filter type. Page 1 replaces the list and
     * later pages append to it.
     */
    private void loadData(final int page, int sex) {
        if (null != mAccount) {
            RequestQueue queue = AgileVolley.getRequestQueue();
            // The coordinates are strings on the account. Double.parseDouble throws
            // NumberFormatException for a non-numeric value and NullPointerException for null.
            double lat = Double.parseDouble(mAccount.lat);
            double lng = Double.parseDouble(mAccount.lng);
            Request request = UserApi.getAroundUser(page, lat, lng, sex, mAccount.id,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // rvBill is null after ButterKnife.reset in onDestroy, so a response
                            // arriving later skips this.
                            if(rvBill!=null){
                                rvBill.showRecycler();
                            }

                            if (null != response) {
                                if (response.status == 1) {
                                    // A first-page load (initial, refresh or new filter) drops
                                    // earlier users so the page isn't appended to stale results.
                                    if (page == 1) {
                                        userList.clear();
                                        mAdapter.getDatas().clear();
                                    }
                                    List<NearUser> orders = (List<NearUser>) response.data;
                                    mPage = page;
                                    userList.addAll(orders);
                                    mAdapter.setDatas(userList);
                                    // A short later page ends paging: page 3 returning 20 users
                                    // sets false. Page 1 always leaves paging on, whatever its
                                    // size.
                                    if (orders.size() < 50 && page != 1) {
                                        isLoadingMore = false;
                                    } else {
                                        isLoadingMore = true;
                                    }

                                } else {
                                    // A failed later page re-enables paging so scrolling can retry
                                    // it.
                                    if (page != 1) {
                                        isLoadingMore = true;
                                    }
                                    // Status 0 on page 1 empties the list, and the empty view
                                    // shows a 60 dp top icon with the server's info text.
                                    if (response.status == 0 && page == 1 && rvBill != null) {
                                        mAdapter.getDatas().clear();
                                        TextView contentView = (TextView) rvBill.getEmptyView().findViewById(R.id.textView);
                                        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
                                        topDrawable.setBounds(0, 0,
                                                DisplayUtil.dip2px(mContext, 60),
                                                DisplayUtil.dip2px(mContext, 60));//必须要设置，否则不会显示
                                        contentView.setCompoundDrawables(null, topDrawable, null, null);//只放上面
                                        contentView.setText(response.info);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Every non-success status also shows the server's info as a
                                    // toast.
                                    Toast.makeText(NearUserListActivity.this, response.info, Toast.LENGTH_LONG).show();
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(NearUserListActivity.this, "response is null...", Toast.LENGTH_LONG).show();
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same retry rule as a non-success response; a failed first page leaves the
                    // flag unchanged.
                    if (page != 1) {
                        isLoadingMore = true;
                    }
                    Toast.makeText(NearUserListActivity.this, VolleyErrorHelper.getErrorType(error, mContext), Toast.LENGTH_LONG).show();
                    mAdapter.notifyDataSetChanged();
                }
            });
            queue.add(request);
        }
    }
    /**
     * 发全部
     *
     * @param view
     */
    @OnClick(R.id.sendCardToAllUser)
    public void mSendToALl(View view) {
        // Reset so ids from an earlier send aren't carried over. The loop joins ids with commas
        // and no trailing comma: ids 7, 9, 12 give "7,9,12", and an empty list gives an empty
        // string.
        ReceiverUserIds = "";
        for (int i = 0; i < userList.size(); i++) {
            if (i == userList.size() - 1) {
                ReceiverUserIds += userList.get(i).getId();
            } else {
                ReceiverUserIds += userList.get(i).getId() + ",";
            }
        }
        // The popup gets the user count as text; the callback registered next receives the amount
        // per user.
        RedPopwindowUtils.showPopwindow(this, rvBill, userList.size() + "");
        RedPopwindowUtils.setCallBack(new IcRedBack() {
            @Override
            public void SendRedEvaluate(double money) {
                // The popup amount is per user: 2.5 for 4 users gives a total of 10.0.
                double allMoney = money * userList.size();
                senRedEvaluate(allMoney);
            }
        });
    }

    /**
     * 发送给附近的人
     *
     * @param money
     */
    private void senRedEvaluate(final double money) {
        Log.e("allMoney:", "" + money);
        if (mAccount != null) {
            showLoadingDialog("正在提交");
            RequestQueue queue = AgileVolley.getRequestQueue();

            // Creates the envelope task with the total amount, the user count, and the account's
            // address and position; both callbacks dismiss the loading dialog.
            Request request = RedEvenlopeApi.sendRedEnvelopeRequest(mAccount.id, "",
                    "" + money, "" + userList.size(), mAccount.address, mAccount.lng, mAccount.lat,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            if (null != response) {
                                if (response.status == 1) {
                                    // The bean and its id are kept in fields because
                                    // onActivityResult needs the id after PayActivity returns.
                                    redEvenlopeBean = (RedEvenlopeBean) response.data;
                                    redEvenlopeId = redEvenlopeBean.getRedId();
                                    if (redEvenlopeBean != null) {
                                        toPay(redEvenlopeBean);
                                    }


                                } else {
                                    Toast.makeText(mContext, response.info, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                            }
                            dismissLoadingDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_LONG).show();
                    dismissLoadingDialog();
                }
            });
            queue.add(request);
        }
    }

    private void toPay(final RedEvenlopeBean redEvenlopeBean) {
        Intent intent = new Intent(NearUserListActivity.this, PayActivity.class);
        intent.putExtra("redEvenlopeBean", redEvenlopeBean);
        // Request code BASE routes the payment result to the first case in onActivityResult.
        startActivityForResult(intent, BASE);
    }


    @Override
    public void onClick(View v) {

        // Filter button: each selection restarts from page 1 with the chosen type.
        if (v.getId() == R.id.user_makesure) {
            PopwindowUtils.showPopwindow(mContext, mTvHistory);
            PopwindowUtils.setCallBack(new IcBack() {
                @Override
                public void SelectNearUser(int ptype) {
                    System.out.print("type:" + ptype);
                    mPage = 1;
                    type = ptype;
                    loadData(mPage, type);

                }
            });
        }
        if (v.getId() == R.id.user_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result continues; any other result pushes nothing.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case BASE:
                    getTzPersonNum(redEvenlopeId);
                    break;
                // For this request code both the receiver ids and the envelope id come from the
                // returned intent, replacing the values set by mSendToALl.
                case 1000:
                    ReceiverUserIds = data.getStringExtra("receiverID");
                    redEvenlopeId = data.getStringExtra("redId");
                    getTzPersonNum(redEvenlopeId);
                    break;
            }
        }

    }

    /**
     * Sends the envelope id with the comma-separated receiver ids; the outcome is only logged.
     */
    private void getTzPersonNum(String orderid) {
        Log.e("ReceiverUserIds:=", "" + ReceiverUserIds);
        RequestQueue queue = AgileVolley.getRequestQueue();

        Request request = OrderApi.getTzPersonNum_RedRequest(orderid, ReceiverUserIds,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {

                        Log.e("", "推送成功");

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "推送失败");
            }
        });
        queue.add(request);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current filter; a successful response clears the old list first.
        loadData(1, type);
    }
}
