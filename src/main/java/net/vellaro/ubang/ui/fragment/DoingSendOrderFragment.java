/*
 * Tab listing sent orders that are still in progress, on OrderFragment's recycler. setAdapter
 * gives the empty view a 124dp image above the text and installs the adapter. loadData fetches a
 * page from a fixed URL. A page-1 response replaces the rows and later pages are appended. A page
 * with fewer than 50 orders disables load-more, while a full 50 keeps it enabled.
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
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.DoingSendAdapter;

public class DoingSendOrderFragment extends OrderFragment {
	private DoingSendAdapter mAdapter;

	@Override
	public void setAdapter() {
		//添加列表提示
		TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
		Drawable top = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
		// a 124dp square converted to pixels for the current screen.
		top.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 124), DisplayUtil.dip2px(getActivity(), 124));
		contentView.setCompoundDrawables(null, top, null, null);

		contentView.setText("您目前没有新订单");
		mAdapter = new DoingSendAdapter();
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View view, int position) {
	}


	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			String url = "http://agent.service.example/app/?action=orderfadaning";
			startRequest(OrderApi.sendOrderListRequet(url, mAccount.id, page, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					orderRecyclerView.showRecycler();
					if (response != null) {
						if (response.status == 1) {
							// A page-1 load is a refresh, so existing rows are cleared before
							// appending.
							if (page == 1) {
								mAdapter.getDatas().clear();
							}
							List<Order> orders = (List<Order>) response.data;
							// Stores the page just shown so the next load-more request continues
							// from it.
							mPage = page;
							mAdapter.getDatas().addAll(orders);
							// For example, 50 orders leave load-more on, while 12 mark this as the
							// last page.
							if (orders.size() < 50) {
								orderRecyclerView.setCanLoadMore(false);
							} else {
								orderRecyclerView.setCanLoadMore(true);
							}

						} else {
							// A non-success status keeps the current rows and shows the server's
							// info text.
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
					// A network error keeps the rows already loaded and leaves the progress state
					// by showing the recycler.
					orderRecyclerView.showRecycler();
					showToast("获取列表数据失败");
					mAdapter.notifyDataSetChanged();
				}
			}));

		}
	}
}
