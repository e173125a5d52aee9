package net.vellaro.ubang.ui.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.hwcx.core.utils.AgileVolley;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.AssessRecordBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.adapter.EvaluateAdapter;

/**
 * 评价
 */
public class EvaluateOfSendFragment extends EvaluateFragment {

	private EvaluateAdapter mAdapter = null;

	@Override
	public void setAdapter() {
		// If no account exists when this runs, mAccount stays null and every later loadData call
		// is skipped.
		mAccount = UserManager.getInstance().getMyAccount();
		((TextView) orderRecyclerView.getEmptyView().findViewById(
				R.id.textView)).setText("暂无评价");
		// Type 2 here must agree with the type loadData passes to the request.
		mAdapter = new EvaluateAdapter(2);
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View childview, int position) {

	}

	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			RequestQueue q = AgileVolley.getRequestQueue();
			Request<BaseResultBean> request = UserApi.assessRecordRequest(2,
					mAccount.id, page,
					new Response.Listener<BaseResultBean>() {

						@Override
						public void onResponse(BaseResultBean response) {
							orderRecyclerView.showRecycler();
							if (response != null) {
								if (response.status == 1) {
									// A reload of page 1 drops old rows first, so it does not
									// duplicate them.
									if(page == 1){
										mAdapter.getDatas().clear();
									}
									List<AssessRecordBean> orders = (List<AssessRecordBean>) response.data;
									mPage = page;
									mAdapter.getDatas().addAll(orders);

									// 50 is taken as a full page: 50 rows keeps paging on, and any
									// fewer rows switches it off.
									if (orders.size() < 50) {
										// 总数
										orderRecyclerView.setCanLoadMore(false);
									} else {
										orderRecyclerView.setCanLoadMore(true);
									}
								} else {   
									// On a non-1 status the list is left unchanged and the
									// server's info text is shown.
									Toast.makeText(getActivity(), response.info,
											Toast.LENGTH_LONG).show();
								}
								mAdapter.notifyDataSetChanged();
							} else {
								Toast.makeText(getActivity(),
										"response is null...", Toast.LENGTH_LONG).show();
							}
							mAdapter.notifyDataSetChanged();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							orderRecyclerView.showRecycler();
							Toast.makeText(
									getActivity(),
									VolleyErrorHelper.getErrorType(error,getActivity()),
									Toast.LENGTH_LONG).show();
							mAdapter.notifyDataSetChanged();   
						}
					});
			request.setTag(this);
			q.add(request);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling before super.onDestroyView means Volley delivers no late response to a
		// fragment whose views are gone.
		AgileVolley.getRequestQueue().cancelAll(this);
		super.onDestroyView();
	}

}
