/*
 * Screen that shows the signed-in account's VIP state and lets a level-"1" account apply for VIP.
 * onCreate inflates the layout and looks up the views. initView then wires the back and apply
 * buttons and calls resumeVipInfo to set the button text and info line from mAccount. A successful
 * apply marks the account as applied, saves it through UserManager and reruns resumeVipInfo so the
 * button becomes disabled.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.DialogTool;

public class VipSetActiviy extends IdoBaseActivity implements View.OnClickListener {
	private Context context;
	private Button button_apply;
	private TextView vipInfoTv;
	private BGATitlebar titlebar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		// Kept so the anonymous listeners can pass this activity as context to the dialog and the
		// error helper.
		context = this;
		// Calls the no-argument overload below, which has to run before initView because initView
		// uses the views it looks up.
		findViewById();
		initView();
	}

	/**
	 * view载入
	 */
	protected void findViewById(){
		button_apply = (Button) findViewById(R.id.button_apply);
		titlebar = (BGATitlebar) findViewById(R.id.title_bar);
		vipInfoTv = (TextView) findViewById(R.id.tv_vip_info);

	}

	/**
	 * 初始化数据
	 */
	protected void initView(){
		titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		button_apply.setOnClickListener(this);
		resumeVipInfo();
	}

	/**
	 * 重设vip信息
	 */
	private void resumeVipInfo(){
		if (mAccount != null) {
			// Level "2" fills R.string.vip_info with vipstarttime and vipendtime. Any other level
			// hides that line and sets the button from hasApplyVip; for example, level "1" with
			// hasApplyVip true disables the button.
			if (mAccount.level.equals("2")) {
				button_apply.setText("恭喜，您是VIP用户，享受VIP特权");
				vipInfoTv.setVisibility(View.VISIBLE);
				vipInfoTv.setText(String.format(getResources().getString(R.string.vip_info),mAccount.vipstarttime,mAccount.vipendtime));
			} else {
				vipInfoTv.setVisibility(View.GONE);
				if(mAccount.hasApplyVip){
					button_apply.setEnabled(false);
					button_apply.setText("您的申请已提交，请等待客服与您联系");
				}else{
					button_apply.setEnabled(true);
					button_apply.setText("VIP申请提交");
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_apply:
				// A request is sent only for level "1"; at level "2" the button stays clickable
				// but the click does nothing.
				if (mAccount != null && mAccount.level.equals("1")) {
					applyVIP();
				}
				break;
		}

	}

	/**
	 * 申请vip
	 */
	private void applyVIP() {
		if (mAccount != null) {
			showLoadingDialog("请稍后");
			Request request = UserApi.buildSetVip(mAccount.id,new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean bean) {
					dismissLoadingDialog();
					if(bean.status == 1){
						DialogTool.showAlertDialogOptionThree(context, "系统提示","你申请的信息已提交,我们将在24小时与您联系", "知道啦", null);
						// The flag is set and saved before resumeVipInfo runs, so the stored
						// account carries it and the button is redrawn as disabled.
						mAccount.hasApplyVip = true;
						UserManager.getInstance().saveMyAccount(mAccount);
						resumeVipInfo();
					}else{
						showToast("申请失败");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					dismissLoadingDialog();
					// VolleyErrorHelper turns the error into a message string using context, and
					// that string is shown as the toast.
					showToast(VolleyErrorHelper.getErrorType(volleyError,context));
				}
			});
			startRequest(request);
		}
	}


}
