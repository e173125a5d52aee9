/*
 * Shows a paged list of evaluation records of type 1 for the signed-in account, with a "暂无评价"
 * message when the list is empty. setAdapter reads the account and builds an EvaluateAdapter(1).
 * loadData(page) sends UserApi.assessRecordRequest for that account and page. Its listener clears
 * the list for page 1, appends rows for later pages, and turns further loading off when a batch is
 * short. The callbacks use mAdapter, so loadData relies on setAdapter having run first.
 * onDestroyView cancels every request tagged with this fragment.
 */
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
public class EvaluateOfReceiverFragment extends EvaluateFragment {

	private EvaluateAdapter mAdapter = null;

	@Override
	public void setAdapter() {
		// The account is read only here, so if no one is signed in at setup time, loadData sends
		// nothing.
		mAccount = UserManager.getInstance().getMyAccount();
		((TextView) orderRecyclerView.getEmptyView().findViewById(
				R.id.textView)).setText("暂无评价");
		// The 1 matches the type argument sent by loadData, so both the adapter and the request
		// work on the same record type.
		mAdapter = new EvaluateAdapter(1);
		orderRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClickAction(View childview, int position) {

	}

	@Override
	public void loadData(final int page) {
		if (mAccount != null) {
			RequestQueue q = AgileVolley.getRequestQueue();
			Request<BaseResultBean> request = UserApi.assessRecordRequest(1,
					mAccount.id, page,
					new Response.Listener<BaseResultBean>() {

						@Override
						public void onResponse(BaseResultBean response) {
							orderRecyclerView.showRecycler();
							if (response != null) {
								if (response.status == 1) {
									// Clearing only for page 1 makes a reload replace the list,
									// while later pages append to it.
									if(page == 1){
										mAdapter.getDatas().clear();
									}
									List<AssessRecordBean> orders = (List<AssessRecordBean>) response.data;
									// mPage moves only on status 1, so a failed page leaves the
									// last good page number in place.
									mPage = page;
									mAdapter.getDatas().addAll(orders);

									// A page size of 50 is assumed: a batch of 49 ends paging,
									// while exactly 50 leaves it on.
									if (orders.size() < 50) {
										// 总数
										orderRecyclerView.setCanLoadMore(false);
									} else {
										orderRecyclerView.setCanLoadMore(true);
									}
								} else {   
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
			// The tag is what lets onDestroyView cancel this request.
			request.setTag(this);
			q.add(request);
		}
	}

	@Override
	public void onDestroyView() {
		AgileVolley.getRequestQueue().cancelAll(this);
		super.onDestroyView();
	}

}
