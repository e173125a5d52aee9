/*
 * Shows orders near the user's last cached location that are still waiting for a response, in a
 * paged pull-to-refresh list, together with a counter of nearby red envelopes. onCreateView sets
 * up the list and a receiver for two broadcast actions, then requests page 1 of orders and the
 * envelope list. Pull-to-refresh, scrolling to the bottom, the broadcasts and the host's
 * uploadData all lead into loadData and GetRedEvenlope. These callbacks update shared state: the
 * adapter's data list, mPage and redEvenlopeListBeans. Both requests are skipped silently when the
 * inherited mAccount is missing.
 */
package net.vellaro.ubang.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.base.IdoBaseFragment;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.BaseOrderActivity;
import net.vellaro.ubang.ui.LostOrderActivity;
import net.vellaro.ubang.ui.OrderDetailActivity;
import net.vellaro.ubang.ui.adapter.ReceiveOrderAdapter;
import net.vellaro.ubang.ui.redEnevlope.RedEnevlopeDetailActivity;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.RecyclerUtils;
import net.vellaro.ubang.view.rotate.RotateAnimation;

/**
 * 附近订单列表，显示待响应订单
 */
public class NearbyOrderFragment extends IdoBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
	BaseOrderActivity.OnChangeRefreshStateWatcher, OnMoreListener, BaseTabFragment.OnScrollable,
	IUploadDataListener, RotateAnimation.InterpolatedTimeListener {
	@InjectView(R.id.orderRecyclerView)
	SuperRecyclerView orderRecyclerView;
	@InjectView(R.id.btn_lost_order)
	TextView lostOrderBtn;
	@InjectView(R.id.rednumTV)
	TextView rednumTV;
	@InjectView(R.id.qiangIV)
	ImageView qiangIV;
	@InjectView(R.id.RedLL)
	LinearLayout RedLL;
	private ReceiveOrderAdapter mAdapter;
	/**
	 * Last page number loaded successfully; onMoreAsked requests the page after it.
	 */
	private int mPage;
	/**
	 * Stay null when no location is cached, and are then passed to both requests as null.
	 */
	private String lat, lng;
	/**
	 * Replaced wholesale by each successful envelope response; RedLL's click reads only its first
	 * entry.
	 */
	private List<NearRedEvenlopeListBean> redEvenlopeListBeans = new ArrayList<>();
	/**
	 * Broadcast action that makes the fragment reload only the envelope list.
	 */
	public static final String ACTION_PUSH = "push_redevenlope";
	RefreshReceiver mRefreshRecevier;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nearbyorder, null);
		ButterKnife.inject(this, view);
		lostOrderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LostOrderActivity.class);
				startActivity(intent);
			}
		});
		mRefreshRecevier = new RefreshReceiver();
		IntentFilter orderFilter = new IntentFilter("ido_action_opearate_order");
		// The same receiver is registered twice with separate filters; the single
		// unregisterReceiver call in onDestroyView removes both registrations.
		getActivity().registerReceiver(mRefreshRecevier, orderFilter);
		IntentFilter pushFilter = new IntentFilter(ACTION_PUSH);
		getActivity().registerReceiver(mRefreshRecevier, pushFilter);
		// The location is read only here, so every later refresh reuses these coordinates.
		IDoLocation location = IdoCache.getLastMyLocation();
		if (location != null) {
			lat = location.lat + "";
			lng = location.lng + "";
		}
		orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
		orderRecyclerView.setRefreshListener(this);
		// 设置加载更多监听
		orderRecyclerView.setupMoreListener(this, 1);
		// 设置原始adapter
		mAdapter = new ReceiveOrderAdapter();
		orderRecyclerView.setAdapter(mAdapter);
		orderRecyclerView.addOnItemTouchListener(
				new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener
						.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						// position indexes straight into the adapter's data list, which requires
						// the list to show no rows other than orders.
						Order itemData = mAdapter.getDatas().get(position);
						OrderDetailActivity.startRecevieOrderDetailActivity(getActivity(), itemData.getOrderid());

					}
				}));

		orderRecyclerView.getRecyclerView().setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById
				(R.id.container));
		// The activity receives scroll callbacks only if it implements
		// ObservableScrollViewCallbacks; otherwise none are set.
		if (getActivity() instanceof ObservableScrollViewCallbacks) {
			orderRecyclerView.getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
		}

		// 空数据界面
		TextView contentView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
		Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to 60
		// dp square first; without them the top image would not show.
		topDrawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
		contentView.setCompoundDrawables(null, topDrawable, null, null);
		contentView.setText("暂无待处理订单");

		// The progress view stays up until the first order response or error calls showRecycler.
		orderRecyclerView.showProgress();
		onRefresh();
		// 红包
		GetRedEvenlope();

		RedLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no envelopes loaded the tap does nothing; otherwise only the first envelope
				// in the list is offered.
				if (redEvenlopeListBeans.size() != 0) {
					final NearRedEvenlopeListBean RedEvenlopeBean = redEvenlopeListBeans.get(0);
					// 红包内容
					DialogTool.showRedEnvelopeDialogOption(getActivity(), RedEvenlopeBean.getAvatarUrl(),
							RedEvenlopeBean.getName(), RedEvenlopeBean.getContent(),
							new DialogTool.OnAlertDialogOptionListener() {
								@Override
								protected void onClickOption(int position) {
									super.onClickOption(position);
									// Option 1 closes the dialog and opens that envelope's detail
									// screen; other options get only the listener's default
									// handling.
									if (position == 1) {
										{
											DialogTool.dialog.dismiss();
											RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(getActivity(),
													RedEvenlopeBean.getRedId());
										}
									}
								}
							});
				}
			}
		});

		return view;
	}

	/**
	 * 接收红包类
	 *
	 * @param context
	 * @param content
	 * @param name
	 * @param redId
	 */
	public static void startNewsDetailActivity(final Context context, final String redId, String picture,
			String content, String name) {
		// Static so it can be called without a fragment instance. Any dialog still held in
		// DialogTool.dialog is dismissed first, so only the new envelope dialog stays open.
		Log.e("----------", "=接收红包===" + content + "   " + name + "  " + redId);
		if (DialogTool.dialog != null) {
			DialogTool.dialog.dismiss();
		}

		DialogTool.showRedEnvelopeDialogOption(context, picture, name, content,
				new DialogTool.OnAlertDialogOptionListener() {
					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
						// Option 0 just closes the dialog; option 1 closes it and opens the detail
						// screen for redId.
						if (position == 0) {
							DialogTool.dialog.dismiss();
						} else if (position == 1) {
							DialogTool.dialog.dismiss();
							RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(context, redId);

						}
					}
				});
	}

	private static void startChangeStatusAnimtaion2(final Context context, String redEvenlopeId) {

		final String mEvenlopeId = redEvenlopeId;

		// The rotation pivots on ChaiIv's center; for example, a 120 by 120 px image gives cX = cY
		// = 60.
		float cX = DialogTool.ChaiIv.getWidth() / 2f;
		float cY = DialogTool.ChaiIv.getHeight() / 2f;
		RotateAnimation rotateAnim = new RotateAnimation(cX, cY, true);
		if (rotateAnim != null) {
			rotateAnim.setFillAfter(true);
			DialogTool.ChaiIv.startAnimation(rotateAnim);
		}
		// The 800 ms delay runs independently of when the animation ends. When it fires, the
		// dialog is dismissed and the detail screen opens for the captured id.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DialogTool.dialog.dismiss();
				RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(context, mEvenlopeId);

			}
		}, 800);

	}

	private void GetRedEvenlope() {

		// Needs both an account and its id; otherwise no request is made and the counter keeps its
		// previous value.
		if (mAccount != null && mAccount.id != null) {
			startRequest(RedEvenlopeApi.GetNearRedListRequest(mAccount.id, lng, lat,
					new Response.Listener<BaseResultBean<List<NearRedEvenlopeListBean>>>() {

						@Override
						public void onResponse(BaseResultBean<List<NearRedEvenlopeListBean>> response) {
							if (response.status == 1) {

								// The old list is emptied and then replaced by response.data, so
								// the counter shows the size of the new list; for example, 3
								// envelopes show "3".
								redEvenlopeListBeans.clear();
								redEvenlopeListBeans = response.data;
								int num = redEvenlopeListBeans.size();
								rednumTV.setText(num + "");
							} else {
								// A status other than 1 shows the server's info message and leaves
								// the list and the counter unchanged.
								showToast(response.info);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
						}
					}));
		}
	}

	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Push broadcasts reload only the envelopes; any other action received, which here is
			// the order-operation one, reloads both orders and envelopes.
			if (intent.getAction().equals(ACTION_PUSH)) {
				GetRedEvenlope();

			} else if (orderRecyclerView != null) {
				// Posted to the view's queue so the spinner is switched on after pending layout
				// work; the whole branch is skipped while orderRecyclerView is null.
				orderRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						orderRecyclerView.getSwipeToRefresh().setRefreshing(true);
					}
				});
				onRefresh();

			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters through the host activity only while one is still attached.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(mRefreshRecevier);
		}
	}

	@Override
	public Scrollable getScrollable() {
		// Returns null while orderRecyclerView is unset.
		return orderRecyclerView != null ? orderRecyclerView.getRecyclerView() : null;
	}

	@Override
	public void onChangeRefreshState(boolean canRefresh) {
		if (orderRecyclerView != null) {
			// Turns pull-to-refresh on or off without affecting the load-more listener.
			orderRecyclerView.getSwipeToRefresh().setEnabled(canRefresh);
		}
	}

	@Override
	public void uploadData() {
		// Reloads page 1 of orders only; unlike onRefresh, it does not refresh the envelope list.
		loadData(1);
	}

	@Override
	public void interpolatedTime(float interpolatedTime) {

	}

	private void loadData(final int page) {
		if (mAccount != null) {
			startRequest(OrderApi.unRecevierOrderListRequest(mAccount.id, lng, lat, page,
					new Response.Listener<BaseResultBean<List<Order>>>() {

						@Override
						public void onResponse(BaseResultBean<List<Order>> response) {
							// Success and failure both replace the progress view with the list
							// before the data is updated.
							orderRecyclerView.showRecycler();
							if (response.status == 1) {
								// Page 1 replaces the list; later pages append to it.
								if (page == 1) {
									mAdapter.getDatas().clear();
								}
								List<Order> orders = response.data;
								// mPage advances only on success, so a failed page is requested
								// again by the next onMoreAsked.
								mPage = page;
								mAdapter.getDatas().addAll(orders);
								// A page with fewer than 50 orders is treated as the last one. For
								// example, page 1 with 50 orders keeps load-more on, and page 2
								// with 12 orders turns it off.
								if (orders.size() < 50) {
									orderRecyclerView.setCanLoadMore(false);
								} else {
									orderRecyclerView.setCanLoadMore(true);
								}

							} else {
								showToast(response.info);
							}
							// Runs even when the status is not 1, so the list redraws whatever
							// data it holds.
							mAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
							orderRecyclerView.showRecycler();
							mAdapter.notifyDataSetChanged();
						}
					}));
		}

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 1 and also refreshes the envelope counter.
		loadData(1);
		// 获取红包
		GetRedEvenlope();
	}

	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
		// For example, after pages 1 and 2 have loaded, mPage is 2 and this requests page 3.
		loadData(mPage + 1);

	}

}
