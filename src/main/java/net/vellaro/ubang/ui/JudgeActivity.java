/*
 * Screen where the user rates the other party of an order with one to five stars and a text
 * comment, then submits it. onCreate reads the order, or only its id, from the intent, then sets
 * the title and fills the user header. Each star method records the rating and puts a canned
 * comment into the edit box hint. The title bar's right button checks the rating and comment and
 * calls uploadComment, whose success dialog broadcasts a refresh, returns RESULT_OK and finishes.
 * The fields star, comm and type carry state between these steps.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.utils.DialogTool;

public class JudgeActivity extends IdoBaseActivity {
	
	/**
	 * Null when the activity was started with only an "orderID" extra; orderid is filled on both
	 * paths and is the id uploaded with the comment.
	 */
	Order order;
	String orderid;
	
	@InjectView(R.id.title_bar)
	BGATitlebar titleBar;
	
    @InjectView(R.id.iv_avatar)
    NetworkImageView ivAvatar;	
    
    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.userSexIv)
    ImageView userSexIv;
    
    @InjectView(R.id.star1id)
    ImageView star1;//1
    
    @InjectView(R.id.star2id)
    ImageView star2;//2
    
    @InjectView(R.id.star3id)
    ImageView star3;//3
    
    @InjectView(R.id.star4id)
    ImageView star4;//4
    
    @InjectView(R.id.star5id)
    ImageView star5;//5
    
    @InjectView(R.id.starid)
    TextView starid;
    
    @InjectView(R.id.et_comment)
    EditText edittv;
    

    /**
     * Canned comments used when type is not 1, indexed by star count: hjudge5 goes with five
     * stars, down to hjudge1 with one.
     */
    private String hjudge5 = "沟通顺畅而且能够快速结算，信用很高！ "; 
    private String hjudge4 = "沟通挺好，结算快捷，但是过程有些纠结。 "; 
    private String hjudge3 = "做任务过程有些曲折，但是能够快速结算，还好。 ";   
    private String hjudge2 = "做任务过程中出现很多问题，结算很慢，不愿意再接他的单了";
    private String hjudge1 = "很差，没有信誉，处处刁难，后会无期。 ";
    
    /**
     * Canned comments used when type is 1, indexed by star count the same way as the hjudge set.
     */
    private String gjudge5 = "任务顺利完成，既快又准，沟通便捷，给力！"; 
    private String gjudge4 = "任务完成，沟通有效，尽管距离个人期待仍有距离，但是感觉不错。"; 
    private String gjudge3 = "任务基本完成，但是速度和完成效果有待改善，请再接再厉";   
    private String gjudge2 = "任务完成得不是很好，速度和准确性都有待提高，请仔细反思";
    private String gjudge1 = "任务没有完成，而且沟通不畅，体验很差，差评！";
    
    /**
     * 0 means no rating chosen yet, and the submit button refuses it; the star methods set it to a
     * value from 1 to 5.
     */
    int star = 0;
    String comm;
    
    /**
     * Taken from the order; it stays 0 when only an id was passed, so such launches get the hjudge
     * hints and the second title.
     */
    int type;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_judge);
		// inject must follow setContentView, because the views are looked up in the content just
		// set, and it must precede any use of titleBar.
		ButterKnife.inject(this);
		
		
		order = (Order)getIntent().getSerializableExtra("order");//获取订单然后进行评价 
		if(order == null){
			orderid = getIntent().getExtras().getString("orderID");
		}else{
			orderid = order.getOrderid();
			type = order.getOrderType();
		}

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(star==0){
					showToast("请选择评价星级");
				}else{
					// Typed text takes precedence; when none is typed, the hint is used. The hint
					// is always set here because star is nonzero only after a star method has run.
					// Example: type 2, five stars, nothing typed, so comm becomes hjudge5 with its
					// trailing space trimmed off.
					comm = edittv.getText().toString().trim();
					if(TextUtils.isEmpty(comm)){
						comm = edittv.getHint().toString().trim();
					}
					
					// Reached only when both the typed text and the hint trim to nothing.
					if(comm.equals("")){
						showToast("请填写评价内容");
					}else{
						uploadComment();//上传评价 
					}					
				}
			}
		});
        if(type==2){
        	titleBar.setTitleText("对发单人评价");
        }else{
        	titleBar.setTitleText("对抢单人评价");
        }
		// initUserView reads order directly, so it is skipped on the "orderID"-only path where
		// order is null.
		if(order != null){
			initUserView();
		}
	}
	private void initUserView() {
		Member userInfo;
		// Type 2 shows the publisher, falling back to getMember when getFadanren is null; any
		// other type shows getJiedanren.
		if(type==2){//发单的
			userInfo = order.getFadanren();
			if(userInfo==null){
				userInfo = order.getMember();
			}
		}else{
			userInfo = order.getJiedanren();
		}
		
		
        // A corner radius of 50 dp is converted to pixels for the device density; the default
        // drawable shows until the URL has loaded through the shared image loader.
        ivAvatar.setRounded(DisplayUtil.dip2px(this, 50));
        ivAvatar.setDefaultImageResId(R.drawable.ic_avatar_default);
        ivAvatar.setImageUrl(userInfo.getAvatarUrl(), AgileVolley.getImageLoader());
        tvName.setText(userInfo.getNikename());
        
        
        String sex = userInfo.getSex();
        // An empty sex hides the icon; "1" and "2" pick their drawables; any other value leaves
        // the view as the layout set it.
        if (TextUtils.isEmpty(sex)) {
            userSexIv.setVisibility(View.GONE);
        } else {
            if ("1".equals(sex)) {//男
                userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(sex)) {//女
                userSexIv.setImageResource(R.drawable.nv);
            }
        }
	}
	
	@OnClick(R.id.star1id)
	public void star1(View v){
		star=1;
		star1.setImageResource(R.drawable.wait_14);
		star2.setImageResource(R.drawable.wait_16);
		star3.setImageResource(R.drawable.wait_16);
		star4.setImageResource(R.drawable.wait_16);
		star5.setImageResource(R.drawable.wait_16);
		if(type==1){
			edittv.setHint(gjudge1);
			comm=gjudge1;
		}else{
			edittv.setHint(hjudge1);
			comm=hjudge1;
		}
		
		starid.setText("1星");
	}
	@OnClick(R.id.star2id)
	public void star2(View v){
		star=2;
		star1.setImageResource(R.drawable.wait_14);
		star2.setImageResource(R.drawable.wait_14);
		star3.setImageResource(R.drawable.wait_16);
		star4.setImageResource(R.drawable.wait_16);
		star5.setImageResource(R.drawable.wait_16);
		if(type==1){
			edittv.setHint(gjudge2);
			comm=gjudge2;
		}else{
			edittv.setHint(hjudge2);
			comm=hjudge2;
		}
		starid.setText("2星");
	}
	@OnClick(R.id.star3id)
	public void star3(View v){
		star=3;
		star1.setImageResource(R.drawable.wait_14);
		star2.setImageResource(R.drawable.wait_14);
		star3.setImageResource(R.drawable.wait_14);
		star4.setImageResource(R.drawable.wait_16);
		star5.setImageResource(R.drawable.wait_16);
		if(type==1){
			edittv.setHint(gjudge3);
			comm=gjudge3;
		}else{
			edittv.setHint(hjudge3);
			comm=hjudge3;
		}
		starid.setText("3星");
	}
	@OnClick(R.id.star4id)
	public void star4(View v){
		star=4;
		star1.setImageResource(R.drawable.wait_14);
		star2.setImageResource(R.drawable.wait_14);
		star3.setImageResource(R.drawable.wait_14);
		star4.setImageResource(R.drawable.wait_14);
		star5.setImageResource(R.drawable.wait_16);
		if(type==1){
			edittv.setHint(gjudge4);
			comm=gjudge4;
		}else{
			edittv.setHint(hjudge4);
			comm=hjudge4;
		}
		starid.setText("4星");
	}
	@OnClick(R.id.star5id)
	public void star5(View v){
		star=5;
		star1.setImageResource(R.drawable.wait_14);
		star2.setImageResource(R.drawable.wait_14);
		star3.setImageResource(R.drawable.wait_14);
		star4.setImageResource(R.drawable.wait_14);
		star5.setImageResource(R.drawable.wait_14);
		if(type==1){
			edittv.setHint(gjudge5);
			comm=gjudge5;
		}else{
			edittv.setHint(hjudge5);
			comm=hjudge5;
		}
		starid.setText("5星");
	}
	private void uploadComment(){
		// Both listeners dismiss this dialog, so it closes whether the request succeeds or fails.
		showLoadingDialog("正在提交");
		// The id and rating are sent as strings; for example, four stars sends "4".
		Request request = OrderApi.commentOrder(type,orderid+"",star+"",comm,new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				dismissLoadingDialog();
				// A status of 1 means success; any other status shows the server's info text and
				// leaves the screen open for another try.
				if(response.status==1){
		            DialogTool.showAlertDialogOptionThree(
		                    JudgeActivity.this, 
		                    "恭喜，已完成评价", 
		                    "感谢使用《悠帮》！", 
		                    DialogTool.WENXINTISHI_SURE, 
		                    new DialogTool.OnAlertDialogOptionListener() {
		                        @Override
		                        protected void onClickOption(int position) {
		                            super.onClickOption(position);
		                            switch(position){
		                            // The only button, option 0, refreshes listeners, returns
		                            // RESULT_OK and closes.
		                            case 0:
		                            	sendOperateOrderBroatCast();//需要刷新订单
		                            	setResult(Activity.RESULT_OK);
		                            	finish();
		                                break;
		                            }
		                            
		                        }
		                    });
					
				}else{
					showToast(response.info);
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoadingDialog();
				// VolleyErrorHelper turns the error into a text suited to its kind, which is shown
				// as a toast.
				showToast(VolleyErrorHelper.getErrorType(error, JudgeActivity.this));
			}
		});
		// The request does not run until it is passed to the base class's startRequest.
		startRequest(request);
	}
	/**
	 * 发送操作成功广播
	 */
	private void sendOperateOrderBroatCast() {
		Intent intent = new Intent();
		// The extra takes order.getId(), not the orderid field that was uploaded with the comment.
		intent.putExtra("orderid", order.getId());
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);
	}
}
