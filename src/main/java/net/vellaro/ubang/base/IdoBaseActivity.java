/*
 * Base activity behaviour: onCreate stores the activity as mContext, reads the current account,
 * registers a receiver for the "action_ido_login_result" broadcast and stores the window manager
 * in a static field. Between onStart and onStop, every activity except LoginActivity listens for
 * "ido_push_action" broadcasts. Each received PushBean goes to operatePushData, which branches on
 * its type string. A branch may open a detail screen at once, update a stored red-envelope counter
 * and rebroadcast it, or show a dialog whose buttons open order or envelope screens. onResume and
 * onPause forward lifecycle events to the analytics and push SDKs and to IdoApplication.
 */
package net.vellaro.ubang.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.hwcx.core.base.VolleyActivity;
import com.litesuits.android.log.Log;
import com.litesuits.common.assist.Toastor;
import com.umeng.analytics.MobclickAgent;

import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.config.IdoApplication;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.LoginActivity;
import net.vellaro.ubang.ui.NewMyOrderActivity;
import net.vellaro.ubang.ui.NewOrderDetailActivity;
import net.vellaro.ubang.ui.NewsDetailActivity;
import net.vellaro.ubang.ui.OrderDetailActivity;
import net.vellaro.ubang.ui.SendOrderDetailActivity;
import net.vellaro.ubang.ui.OrderDetialActivity3;
import net.vellaro.ubang.ui.fragment.SendOrderFragment1;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnevlopeDetailListActivity;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.DialogTool.OnAlertDialogOptionListener;
import net.vellaro.ubang.utils.SharedPreferencesHelper;
import net.vellaro.ubang.view.SystemBarTintManager;

public class IdoBaseActivity extends VolleyActivity {
	/**
	 * Read in onCreate and reread on every login-result broadcast; if the reread gives null, the
	 * activity finishes.
	 */
	protected IdoAccount mAccount;
	protected Context mContext;
	/**
	 * A new receiver is created in each onStart and unregistered in onStop; for LoginActivity it
	 * is never created.
	 */
	PushOperationRecevier pushOperationRecevier;
	/**
	 * Static, so it is shared by all instances, and each onCreate overwrites it with the
	 * application-context manager; getwidth and getheight throw NullPointerException if called
	 * before any onCreate has run.
	 */
	private static WindowManager windowManager;
	/**
	 * In-memory copy of the "hongbaoNumber" preference, updated on each "hasRed" push.
	 */
	private int hongbaonum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The receivers and dialog callbacks below use this context to start activities and send
		// broadcasts.
		mContext=this;
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("action_ido_login_result");
		loginRecevier=new LoginRecevier();
		// Registered here and unregistered only in onDestroy, so login results still arrive while
		// the activity is stopped.
		registerReceiver(loginRecevier,intentFilter);
		mAccount= UserManager.getInstance().getMyAccount();
		windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
	/**
	 * On API 19 and above, makes the status bar translucent and then tints it with the given
	 * resource; below 19 it does nothing.
	 */
	public void setcolor(int res){
		if(Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(res);
		}
	}
	@TargetApi(19)
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only this bit is changed; OR sets it and AND with its complement clears it, leaving
		// every other window flag as it was.
		final int bits =WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// The edited params take effect only once they are written back to the window.
		win.setAttributes(winParams);
	}

	protected void onLoginResult(){

	}
	/**
	 * Pixel size of the default display, read through the shared static window manager.
	 */
	public  static int getwidth(){
		return windowManager.getDefaultDisplay().getWidth();
	}
	public static int getheight(){
		return windowManager.getDefaultDisplay().getHeight();
	}

  @Override
  protected void onStart() {
    super.onStart();
		IntentFilter pushIntentFilter=new IntentFilter();
		pushIntentFilter.addAction("ido_push_action");
	 	// onStop repeats this same instanceof test, so unregisterReceiver is called only when a
	 	// receiver was registered here.
	 	if(!(this instanceof LoginActivity)) {
			pushOperationRecevier = new PushOperationRecevier();
			// With this permission argument, the receiver gets only broadcasts from senders that
			// hold the package's JPUSH_MESSAGE permission.
			registerReceiver(pushOperationRecevier, pushIntentFilter, getPackageName() + ".permission.JPUSH_MESSAGE", null);
		}
  }
	class PushOperationRecevier extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
		// If the "pushdata" extra is absent this is null, and operatePushData then does nothing.
		PushBean pushBean=(PushBean)intent.getSerializableExtra("pushdata");
			operatePushData(pushBean);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		IdoApplication.activityStop();
		if(!(this instanceof LoginActivity))
		unregisterReceiver(pushOperationRecevier);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are paired across the analytics SDK, the push SDK and the application's
        // activity counters.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        IdoApplication.activityResumed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        IdoApplication.activityPaused();
    }

  /**
   * Each type matches at most one branch; an unmatched type does nothing. orderid is final so that
   * the dialog listeners below can capture it.
   */
  protected void operatePushData(PushBean pushBean) {
	if(pushBean!=null){//消息推送类型(news 新闻、hasRed 有红包、grabRed红包被抢完、redPayback红包返还、reminder提醒、dept确认验收)
		String type=pushBean.getType();
		final String orderid=pushBean.getOrderid();
		if("news".equals(type)){//新闻
				NewsDetailActivity.startNewsDetailActivity(mContext,pushBean.title,pushBean.url,pushBean.share_url,pushBean.img_url,pushBean.desc);
		}else if("hasRed".equals(type)){
			Log.e("----------", "=红包来了===");

			// The stored count is turned into a string, and a stored 0 restarts the counter at 1;
			// for example, a stored 2 becomes 3, which is saved and used below.
			String hbnum=String.valueOf(SharedPreferencesHelper.getInstance().getInt("hongbaoNumber"));

			if("".equals(hbnum)||"0".equals(hbnum)||"null".equals(hbnum)){
				hongbaonum=1;
				SharedPreferencesHelper.getInstance().putInt("hongbaoNumber", 1);
			}else{
				hongbaonum=SharedPreferencesHelper.getInstance().getInt("hongbaoNumber");
				hongbaonum++;
				SharedPreferencesHelper.getInstance().putInt("hongbaoNumber", hongbaonum);
			}

			// Broadcasts the new count under "push_redevenlope" so that receivers can refresh
			// their display of it.
			Intent intent=new Intent();
			intent.setAction("push_redevenlope");
			intent.putExtra("hongbaoNumber",hongbaonum);
			mContext.sendBroadcast(intent);

			// After the broadcast, opens the envelope screen with the red id, the count, the
			// sender's avatar, the content and the name.
			SendOrderFragment1.startNewsDetailActivity(mContext, pushBean.redId,hongbaonum,pushBean.getAvatarUrl(),pushBean.content,pushBean.name);

		}else if("grabRed".equals(type)){

			final String redID=pushBean.redId;
			Log.e("----------", "=红包被抢==="+redID);
			// Position 1 opens the claim-detail list for this envelope; any other position only
			// closes the dialog.
			DialogTool.showAlertDialogOptionFour(IdoBaseActivity.this, "", "红包已全部领取，是否查看领取详情", "否", "是", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 1) {
						SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity2(mContext ,redID);
					}


				}

			});




		}else if("redPayback".equals(type)){



			final String redID=pushBean.redId;
			final String money=pushBean.money;

			// As in the "grabRed" branch, but the returned money amount is also passed to the
			// detail list.
			DialogTool.showAlertDialogOptionFour(IdoBaseActivity.this, "", "未领取红包已返还至账户余额\n是否查看领取详情", "否", "是", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 1) {
						SendRedEnevlopeDetailListActivity.startSendRedDetailListActivity3(mContext ,redID,money);
					}

				}

			});

		}else if("reminder".equals(type)){
			// reminder pushes are not handled here

		}else if("dept".equals(type)){//确认验收
			// Position 0 opens the sender-side order detail; position 1 dismisses the loading
			// dialog and broadcasts "queren_yanshou".
			DialogTool.showAlertDialogOptionFour(IdoBaseActivity.this, "确认任务验收", "对方已按照要求完成任务，请确认支付，资金将直接支付给抢单人，谨慎操作。", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						SendOrderDetailActivity.startSendOrderDetailActivity(mContext,orderid);
					} else if (position == 1) {
						dismissLoadingDialog();
						Intent intent = new Intent();
						intent.setAction("queren_yanshou");
						sendBroadcast(intent);
					}

				}

			});
		}else if(type.equals("orderpayover")){//对方付款
			// Position 0 opens the receiver-side order detail; position 1 reloads the list only
			// when the current activity is a NewMyOrderActivity.
			DialogTool.showAlertDialogOptionFour(this, "恭喜，对方已付款", "对方已付款，请按对方要求尽快完成任务。", "查看此订单", "知道啦",
					new OnAlertDialogOptionListener() {
						@Override
						protected void onClickOption(int position) {
							super.onClickOption(position);
							if(position==0){
								OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
							}else if(position==1){
								if(mContext instanceof NewMyOrderActivity)
									((NewMyOrderActivity) mContext).initView();
							}
						}
					});
		}else if(type.equals("confpay")){
			// Single-button dialog: position 0 first finishes this activity if it is a
			// NewOrderDetailActivity, then opens the order detail either way.
			DialogTool.showAlertDialogOptionThree(IdoBaseActivity.this,"恭喜","雇主已确认完成","知道了",
					new OnAlertDialogOptionListener(){
						@Override
						protected void onClickOption(int position) {
							super.onClickOption(position);
							if(position==0){
								if(mContext instanceof NewOrderDetailActivity){
									IdoBaseActivity.this.finish();
								}
								SendOrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
							}
						}
					});
		}else if(type.equals("scrambleorder")){//你已被抢
			// Position 0 opens the sender-side detail and, if this activity is an
			// OrderDetialActivity3, finishes it; position 1 does nothing.
			DialogTool.showAlertDialogOptionFour(this, "恭喜，您已被抢单", "您的订单已被抢，请尽快完成付款。", "查看此订单", "知道啦",
					new OnAlertDialogOptionListener() {
						@Override
						protected void onClickOption(int position) {
							super.onClickOption(position);
							switch (position) {
								case 0:
									SendOrderDetailActivity.startSendOrderDetailActivity(mContext, orderid);
									if(mContext instanceof OrderDetialActivity3){
										finish();
										Intent intent = new Intent();
									}
									break;
                            case 1:
                                break;
							default:
								break;
						}
					}
				});
		} else if(type.equals("gettzpersonnum")||type.equals("surepublishorderToVip")){ // 题目未领通知  确认支付并发单
				// Both of these types open the receiver-side order detail directly, with no
				// dialog.
				OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);

		}else if(type.equals("delorder")){
			// Shown with mContext rather than this; position 0 opens the receiver-side detail for
			// the cancelled order.
			DialogTool.showAlertDialogOptionFour(mContext, "订单提醒", "发单人已经决定取消订单，请您重新抢单", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
					}

				}

			});
		}else if(type.equals("sureorderpersonsucc")){
			// Opens the receiver-side detail directly, with no dialog.
			OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
		}else if(type.equals("comment")){
			// Review left by the sender: position 0 opens the receiver-side order detail.
			DialogTool.showAlertDialogOptionFour(mContext, "订单提醒", "发单人已经对您进行评价", "查看此订单","知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
					}

				}

			});
		}else if (type.equals("commentFromPerson")){

			// Review left by the receiver: position 0 opens the sender-side order detail.
			DialogTool.showAlertDialogOptionFour(mContext, "订单提醒", "接单人已经对您进行评价", "查看此订单","知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position==0){
						SendOrderDetailActivity.startSendOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}else if (type.equals("tomemberDelorder")){
			// The receiver cancelled: position 0 opens the sender-side detail.
			DialogTool.showAlertDialogOptionFour(mContext, "订单提醒", "抢单人已经决定取消订单, 请您从新派单", "查看此订单","知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position==0){
						SendOrderDetailActivity.startSendOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}else if (type.equals("tomemberAskCancelOrder")){
			// Position 0 uses OrderDetailActivity's sender-side starter, unlike the receiver-side
			// starter in "askCancelOrder" below.
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "您已付款, 活儿宝申请取消订单", "查看订单", "取消", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position==0){
						OrderDetailActivity.startSendOrderDetailActivity(mContext,orderid);
					}
				}
			});
		}else if (type.equals("askCancelOrder")){
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "已付款, 派单人申请取消订单", "查看订单","取消", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}else if (type.equals("FrommemberAllowCancelOrder")) {
			// These two branches show the same text but open different starters: the receiver-side
			// one here and the sender-side one in "allowCancelOrder".
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startRecevieOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}
		else if (type.equals("allowCancelOrder")){
			DialogTool.showAlertDialogOptionFour(this, "订单提醒", "对方已同意取消订单", "查看此订单","知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startSendOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}else if (type.equals("refuseCancelOrder")){
			// Position 0 opens the sender-side detail; the other button only closes the dialog.
			DialogTool.showAlertDialogOptionFour(this, "您的订单取消申请被拒绝","活儿宝表示已经完成任务，并希望得到您的验收。如果有异议您可以直接和活儿宝取得联系，或申请客服介入", "查看此订单","知道啦", new OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					if (position == 0) {
						OrderDetailActivity.startSendOrderDetailActivity(mContext, orderid);
					}
				}
			});
		}
	}

  }



	protected void showToast(String msg){
		// A new Toastor is made on each call.
		Toastor toastor=new Toastor(this);
		toastor.showToast(msg);
	}
	protected int getScreenHeight(){
		// Height of the content view; before the first layout pass it is 0.
		return findViewById(android.R.id.content).getHeight();
	}

	LoginRecevier loginRecevier;
	class LoginRecevier extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Refreshes the cached account, then runs the onLoginResult hook that subclasses can
			// override, before any finish.
			mAccount= UserManager.getInstance().getMyAccount();
			onLoginResult();
			if(mAccount==null){
				finish();
			}

		}
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the exception is caught and printed, and super.onDestroy still runs.
		try {
			unregisterReceiver(loginRecevier);
		}catch (Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
