/*
 * Lists the account's past grabbed orders page by page, fetched from the "historyqiangdan" action.
 * setAdapter sets the empty-view text and creates the adapter. loadData(page) sends the request
 * through startRequest, and its listener merges each page into the adapter. Page 1 replaces the
 * list, and a batch under 50 rows ends paging.
 */
package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.HistoryReceiveAdapter;

public class HistoryReceiveOrderFragment extends OrderFragment {

	private HistoryReceiveAdapter mAdapter;

	@Override
	public void setAdapter() {
		((TextView) orderRecyclerView.getEmptyView().findViewById(
				R.id.textView)).setText("暂无历史订单");
		// The adapter must exist before loadData, because both callbacks write to it.
		mAdapter = new HistoryReceiveAdapter(getActivity());
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View childview, int position) {

	}

	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			// Nothing is requested while mAccount is null, so no callback fires and the list keeps
			// whatever it last showed.
			startRequest(OrderApi.receiveOrderListRequet("http://service.example/api/?action=historyqiangdan",mAccount.id,page,new Response.Listener<BaseResultBean>() {

				@Override
				public void onResponse(BaseResultBean response) {
					orderRecyclerView.showRecycler();    
					if (response != null) {
						if (response.status == 1) {
							List<Order> orders = (List<Order>) response.data;
							mPage = page;
							// Only page 1 clears the list, so a refresh replaces the rows while
							// later pages extend them.
							if(page == 1){
								mAdapter.getDatas().clear();
							}
							mAdapter.getDatas().addAll(orders);

							// With 50 rows per page, 50 returned keeps load-more on and 30 turns
							// it off.
							if (orders.size() < 50) {
								// 总数
								orderRecyclerView.setCanLoadMore(false);
							} else {
								orderRecyclerView.setCanLoadMore(true);
							}
						} else {
							showToast(response.info);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						showToast("response is null...");
					}
					mAdapter.notifyDataSetChanged();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					orderRecyclerView.showRecycler();
					// A fixed message is shown on network failure; the rows already loaded stay in
					// the list.
					showToast("获取列表数据失败");
					mAdapter.notifyDataSetChanged();
				}
			}));
		}
	}

}
