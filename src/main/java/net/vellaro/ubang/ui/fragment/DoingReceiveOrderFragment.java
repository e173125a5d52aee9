/*
 * Tab listing received orders that are still in progress, built on OrderFragment's recycler and
 * page counter. setAdapter installs the empty-list text and the adapter. loadData fetches one page
 * from a fixed URL. A page-1 response replaces the list, and later pages are appended. A response
 * with fewer than 50 orders turns load-more off: for example, 50 rows keep it on and 37 rows turn
 * it off.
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
import net.vellaro.ubang.ui.adapter.DoingReceiveAdapter;

public class DoingReceiveOrderFragment extends OrderFragment {
	private DoingReceiveAdapter mAdapter;

	@Override
	public void setAdapter() {
		// The empty view comes from the recycler, so its text must be set before any data arrives.
		TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);

		contentView.setText("暂无待处理订单");
		mAdapter = new DoingReceiveAdapter();
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View view, int position) {
	}


	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			String url = "http://agent.service.example/app/?action=orderpaidaning";
			startRequest(OrderApi.receiveOrderListRequet(url, mAccount.id, page, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					orderRecyclerView.showRecycler();
					if (response != null) {
						if (response.status == 1) {
							// Page 1 means a refresh, so the old rows are dropped before the new
							// ones are added.
							if (page == 1) {
								mAdapter.getDatas().clear();
								mPage = 1;
							}
							List<Order> orders = (List<Order>) response.data;
							// Records the page just loaded so the next request can ask for the
							// following one.
							mPage = page;

							mAdapter.getDatas().addAll(orders);
							// 50 is taken as a full page; a shorter page is treated as the last
							// one.
							if (orders.size() < 50) {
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
				public void onErrorResponse(VolleyError volleyError) {
					// A failed request keeps the rows already shown and only hides the progress
					// view.
					orderRecyclerView.showRecycler();
					showToast("获取列表数据失败");
					mAdapter.notifyDataSetChanged();
				}
			}));

		}
	}
}
