/*
 * Screen where the user picks one of five options, may type text, and submits both for the id
 * passed in the launching intent. onCreate inflates the layout, binds the views through
 * ButterKnife and reads the "id" and "orderId" extras. The five select handlers each toggle their
 * check box and clear the other four when it becomes checked, so normally at most one box is
 * checked. commit turns the checked box into a type code from 1 to 5 and sends it through a Volley
 * request with the account id, the id extra and the trimmed text. The screen closes only when the
 * response status is 1.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.response.BaseResultBean;

public class TousuActivity extends IdoBaseActivity {

	@InjectView(R.id.backIv)
	ImageView backIv;
	@InjectView(R.id.select1Cb)
	CheckBox select1Cb;
	@InjectView(R.id.select1Ll)
	LinearLayout select1Ll;
	@InjectView(R.id.select2Cb)
	CheckBox select2Cb;
	@InjectView(R.id.select2Ll)
	LinearLayout select2Ll;
	@InjectView(R.id.select3Cb)
	CheckBox select3Cb;
	@InjectView(R.id.select3Ll)
	LinearLayout select3Ll;
	@InjectView(R.id.select4Cb)
	CheckBox select4Cb;
	@InjectView(R.id.select4Ll)
	LinearLayout select4Ll;
	@InjectView(R.id.weiyueContentEt)
	EditText weiyueContentEt;
	@InjectView(R.id.select5Cb)
	CheckBox select5Cb;
	@InjectView(R.id.select5Ll)
	LinearLayout select5Ll;
	@InjectView(R.id.commitBt)
	Button commitBt;
	
	private String beiTousuRenId;//被投诉人id
	private String orderId;//订单id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tousu);
		
		// Must follow setContentView, because injection finds the annotated views in the inflated
		// layout.
		ButterKnife.inject(this);
		
		// getStringExtra returns null when the caller omitted the extra; the value is passed
		// unchanged into the request.
		beiTousuRenId = getIntent().getStringExtra("id");//被投诉人id
		orderId = getIntent().getStringExtra("orderId");//订单id
	}

	@OnClick(R.id.backIv)
	public void back(View v){
		finish();
	}

	@OnClick(R.id.commitBt)
	public void commit(View v){
		
		// With no account in mAccount, inherited from the base class, the click does nothing and
		// shows no message.
		if (mAccount != null) {
			// Later checks overwrite earlier ones, so if several boxes were checked the highest
			// index wins. Example: only select3Cb checked gives selectType 3, sent as "3".
			int selectType = 0;
			if (select1Cb.isChecked()) {
				selectType = 1;
			}
			if (select2Cb.isChecked()) {
				selectType = 2;
			}
			if (select3Cb.isChecked()) {
				selectType = 3;
			}
			if (select4Cb.isChecked()) {
				selectType = 4;
			}
			if (select5Cb.isChecked()) {
				selectType = 5;
			}

			// 0 means no box is checked; the user is asked to choose and no request is sent.
			if (selectType == 0) {
				Toast.makeText(TousuActivity.this, "请选择投诉类型...", android.widget.Toast.LENGTH_SHORT).show();
				return;
			}

			// The text is trimmed and may be empty; it is sent either way.
			String content = weiyueContentEt.getText().toString().trim();

			// Both the success and the error listener dismiss this dialog, so every path after
			// this point closes it.
			showLoadingDialog("请稍后");

			Request request = OrderApi.commitTouSuRequest(mAccount.id, String.valueOf(selectType), beiTousuRenId, content, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					dismissLoadingDialog();
					if (response != null) {
						// Only status 1 counts as success and closes the screen. Any other status
						// shows the server's info text and leaves the form open for another try.
						if (response.status == 1) {
							showToast("提交成功...");
							finish();
						} else {
							showToast(response.info);
						}
					} else {
						showToast("提交失败...");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					dismissLoadingDialog();
					showToast("提交失败...");
				}
			});

			startRequest(request);

		}
	}

	@OnClick(R.id.select1Ll)
	public void select1(View v){
		// The current state is read first, so a tap on a checked row unchecks it and leaves no
		// option selected. A tap on an unchecked row checks it and clears the other four. select2
		// to select5 follow the same pattern.
		boolean isCheckFlag = select1Cb.isChecked();
		select1Cb.setChecked(!isCheckFlag);
		if(select1Cb.isChecked()){
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}
	
	@OnClick(R.id.select2Ll)
	public void select2(View v){
		boolean isCheckFlag = select2Cb.isChecked();
		select2Cb.setChecked(!isCheckFlag);
		if(select2Cb.isChecked()){
			select1Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}
	
	@OnClick(R.id.select3Ll)
	public void select3(View v){
		boolean isCheckFlag = select3Cb.isChecked();
		select3Cb.setChecked(!isCheckFlag);
		if(select3Cb.isChecked()){
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}
	
	@OnClick(R.id.select4Ll)
	public void select4(View v){
		boolean isCheckFlag = select4Cb.isChecked();
		select4Cb.setChecked(!isCheckFlag);
		if(select4Cb.isChecked()){
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}
	
	@OnClick(R.id.select5Ll)
	public void select5(View v){
		boolean isCheckFlag = select5Cb.isChecked();
		select5Cb.setChecked(!isCheckFlag);
		if(select5Cb.isChecked()){
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
		}
	}
}
