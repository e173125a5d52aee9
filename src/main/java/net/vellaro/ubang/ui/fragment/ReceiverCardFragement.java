/*
 * Lists the member cards received by the signed-in account, using the paged recycler that
 * OrderFragment provides. setAdapter gives the empty view a 60dp icon and a no-cards message, then
 * attaches a ReceiverCardAdapter built with the account. loadData fetches one page through
 * OtherApi.getMyMemberCards. A successful page 1 replaces the list, later pages are appended
 * through resumeView, mPage records the page, and the page size decides whether more loading stays
 * enabled.
 */
package net.vellaro.ubang.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.bean.MemberCardView;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.ReceiverCardAdapter;

public class ReceiverCardFragement extends OrderFragment {
    private ReceiverCardAdapter mAdapter;

    @Override
    public void setAdapter() {
        TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
        // first; here they are a 60dp square converted to pixels for this screen.
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);
        contentView.setText("您目前没有收到名片");
        mAdapter = new ReceiverCardAdapter(getActivity(),mAccount);
        orderRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClickAction(View view, int position) {

    }

    @Override
    public void onMoreAsked(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // OrderFragment asks for the last page that loaded successfully plus one, so a failed
        // request leaves mPage unchanged and the same page is asked for again.
        super.onMoreAsked(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void loadData(final int page) {
        // With no account, no request is made and the list stays as it is.
        if (mAccount != null) {
            String id = mAccount.id;
            showLoadingDialog("请稍后");

            startRequest(OtherApi.getMyMemberCards(id, page, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    orderRecyclerView.showRecycler();
                    if (response != null) {
                        if (response.status == 1) {
                            // Page 1 replaces the list; later pages are appended to it.
                            if (page == 1)
                                mAdapter.getDatas().clear();
                            List<MemberCardView> orders = (List<MemberCardView>) response.data;
                            // mPage moves only when the server reports status 1, so an error
                            // status or network failure leaves it where it was.
                            mPage = page;
                            resumeView(orders);
                            // A page shorter than 50 items is taken as the last one: 49 items turn
                            // load-more off and 50 leave it on. If the page after a full one comes
                            // back empty, it is turned off there.
                            if (orders.size() < 50) {
                                orderRecyclerView.setCanLoadMore(false);
                            } else {
                                orderRecyclerView.setCanLoadMore(true);
                            }
                        } else {
                            showToast(response.info);
                        }
                    } else {
                        showToast("response is null...");
                    }
                    // Redraws on every response, including an error status or a null response; on
                    // success resumeView has already redrawn once.
                    mAdapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the recycler is shown again and the list keeps its
                    // current contents and mPage.
                    orderRecyclerView.showRecycler();
                    showToast("获取列表数据失败");
                    mAdapter.notifyDataSetChanged();
                }
            }));
            dismissLoadingDialog();
        }
    }

    /**
     * Appends the given list to the adapter contents and redraws; the list must not be null.
     */
    private void resumeView(List<MemberCardView> bean){
        mAdapter.getDatas().addAll(bean);
        mAdapter.notifyDataSetChanged();
    }
}
