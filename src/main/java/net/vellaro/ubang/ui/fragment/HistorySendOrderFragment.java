/*
 * Lists the account's past sent orders page by page, fetched from the "historyfadan" action.
 * setAdapter builds an empty view with a 60dp icon above the text and attaches a
 * HistorySendAdapter. loadData(page) sends the list request through startRequest. On status 1 the
 * listener replaces the rows for page 1, or appends them for later pages, and sets load-more from
 * the batch size. Other statuses, a null response and network errors only show a toast.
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
import net.vellaro.ubang.ui.adapter.HistorySendAdapter;

public class HistorySendOrderFragment extends OrderFragment {

	private HistorySendAdapter mAdapter;

	@Override
	public void setAdapter() {
		TextView tv = ((TextView) orderRecyclerView.getEmptyView().findViewById(
				R.id.textView));
		// setCompoundDrawables draws a drawable at the bounds it already has, so the bounds are
		// set first to a 60dp square in pixels.
		Drawable drawable = getResources().getDrawable(
				R.drawable.ic_no_data_recevie1);
		drawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60),
				DisplayUtil.dip2px(getActivity(), 60));
		tv.setCompoundDrawables(null, drawable, null, null);
		tv.setText("您目前没有历史订单");
		mAdapter = new HistorySendAdapter();
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View childview, int position) {

	}

	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			// Skipped while mAccount is null, so the screen stays in whatever state it last
			// showed.
			startRequest(OrderApi.sendOrderListRequet("http://service.example/api/?action=historyfadan",mAccount.id,page,new Response.Listener<BaseResultBean>() {

				@Override
				public void onResponse(BaseResultBean response) {
					orderRecyclerView.showRecycler();       
					if (response != null) {
						if (response.status == 1) {
							// Clearing only on page 1 lets a refresh start over while later pages
							// add to the list.
							if(page == 1){
								mAdapter.getDatas().clear();
							}
							List<Order> orders = (List<Order>) response.data;
							// The page number is saved only after a good response, so a failed
							// request leaves the previous page as current.
							mPage = page;  
							mAdapter.getDatas().addAll(orders);

							// A full page is 50 rows: 50 keeps loading more enabled, and 12
							// disables it.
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
					showToast("获取列表数据失败");
					mAdapter.notifyDataSetChanged();
				}
			}));
		}
	}

}
