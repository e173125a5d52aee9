/*
 * Shows missed orders near the user's last cached location in a pull-to-refresh list, and opens
 * the order detail screen when a row is tapped. onCreateView binds the views, registers a receiver
 * for "ido_action_opearate_order", reads the coordinates, sets up the list and triggers the first
 * load. A swipe, that broadcast and uploadData all end in loadData. loadData sends one unpaged
 * request and replaces the whole list with the result. The receiver registered in onCreateView is
 * unregistered in onDestroyView.
 */
package net.vellaro.ubang.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.LostOrder;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.OrderDetailActivity;
import net.vellaro.ubang.ui.adapter.LostOrderAdapter;
import net.vellaro.ubang.utils.RecyclerUtils;

public class LostOrderFragment extends IdoBaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, IUploadDataListener {

	@InjectView(R.id.orderRecyclerView)    
	SuperRecyclerView orderRecyclerView;

	/**
	 * A new receiver is created and registered on each view creation, so each one must be
	 * unregistered when that view is destroyed.
	 */
	RefreshReceiver mRefreshRecevier;

	private LostOrderAdapter mAdapter;
	/**
	 * Coordinates are kept as strings for the request. They are set only when a cached location
	 * exists, so they stay null on the first creation if no location is cached.
	 */
	private String lng, lat;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_lostorder, null);
		ButterKnife.inject(this, v);
		mRefreshRecevier = new RefreshReceiver();
		IntentFilter filter = new IntentFilter(
				"ido_action_opearate_order");
		getActivity().registerReceiver(mRefreshRecevier, filter);

		IDoLocation location = IdoCache.getLastMyLocation();
		if (location != null) {
			// Appending "" turns the numeric coordinate into the text the request takes.
			lat = location.lat + "";
			lng = location.lng + "";
		}

		orderRecyclerView.setLayoutManager(new LinearLayoutManager(
				getActivity()));
		orderRecyclerView.setRefreshingColorResources(
				android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);

		mAdapter = new LostOrderAdapter();
		orderRecyclerView.setAdapter(mAdapter);
		orderRecyclerView.getSwipeToRefresh().setEnabled(true);
		// This fragment is the swipe listener, so a pull calls onRefresh and reloads the list.
		orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
		TextView tv = ((TextView) orderRecyclerView.getEmptyView().findViewById(
				R.id.textView));
		Drawable drawable = getResources().getDrawable(
				R.drawable.ic_no_data_recevie1);
		drawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60),
				DisplayUtil.dip2px(getActivity(), 60));
		tv.setCompoundDrawables(null, drawable, null, null);
		tv.setText("暂无错过订单");
		// The progress view stays up until the first response or error calls showRecycler.
		orderRecyclerView.showProgress();
		orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(
				getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						// The tapped position indexes the adapter's data directly, and the order
						// id is passed on as a string.
						LostOrder lostOrder = (LostOrder) mAdapter.getDatas().get(position);
						OrderDetailActivity.startRecevieOrderDetailActivity(
								getActivity(),
								String.valueOf(lostOrder.getId()));
					}
				}));
		// The first load starts here, after the adapter is attached, because the callbacks write
		// into mAdapter.
		onRefresh();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// getActivity can be null once the fragment is detached; in that case the receiver is left
		// registered.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(mRefreshRecevier);
		}
	}

	@Override
	public void uploadData() {
		// uploadData triggers the same full reload as a swipe.
		loadData();
	}

	private void loadData() {
		if (mAccount != null) {
			String userId = mAccount.id;
			startRequest(OrderApi.lostOrderListRequest(userId, lng, lat,
					new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							orderRecyclerView.showRecycler();     
							// The request has no page parameter, so each successful response
							// replaces the entire list instead of appending to it.
							if (response.status == 1) {
								mAdapter.getDatas().clear();
								List<LostOrder> orders = (List<LostOrder>) response.data;
								mAdapter.getDatas().addAll(orders);
							} else {
								showToast(response.info);
							}
							mAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// The error is turned into a readable message, and the list keeps its
							// old rows.
							showToast(VolleyErrorHelper.getErrorType(error,getActivity()));
							orderRecyclerView.showRecycler();
							mAdapter.notifyDataSetChanged();
						}
					}));
		}
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast that arrives while the field is unset is ignored, so no reload starts
			// without a view.
			if (orderRecyclerView != null) {
				// Setting the spinner is queued on the view's message queue and runs after
				// onReceive returns, while onRefresh below starts the request at once.
				orderRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						orderRecyclerView.getSwipeToRefresh().setRefreshing(
								true);
					}
				});
				onRefresh();
			}
		}
	}

}
