/*
 * Shows one order to either the member who published it or the member who took it, and runs the
 * actions each side may take on it. initData reads the launch intent and getOrderDetailFromServer
 * fetches the order. setViewData then fills the shared fields through setSendOrReceverInfo and
 * picks setSendOrderStatus or setReceiveOrderStatus by comparing the order's publisher id with the
 * signed-in account. The status button and the cancel, allow and refuse controls send requests,
 * and on success they broadcast ACTION_OPEARATE_ORDER. This activity's own RefreshReceiver hears
 * that broadcast and refetches when the order id matches. Two CountDownTimers kept in fields tick
 * the grab, payment and cancellation windows.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.utils.LogcatHelper;
import com.hwcx.core.widget.DynamicBox;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.BaseMapActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.event.LocationChangeEvent;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.IdoLocationManager;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.utils.DatesUtils;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.IdoMapView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseMapActivity {

	/**
	 * Action used by both broadcast senders below and by the receiver registered in onCreate. An
	 * intent carrying a matching non-empty "orderid" extra makes this screen refetch its order.
	 */
	public static final String ACTION_OPEARATE_ORDER = "ido_action_opearate_order";
	
	/**
	 * Request codes for startActivityForResult. onActivityResult acts on the pay and comment
	 * codes, and only when the result is RESULT_OK.
	 */
	public static int REQUEST_CODE_PAY = 100;//去支付界面
	public static int REQUEST_CODE_COMMENT = 101;//去评论界面
	public static int REQUEST_CODE_COMPLAINT = 102;//去投诉界面
	
	/**
	 * Values returned by getOrderType: DETAIL_SEND when the signed-in account published the order,
	 * and DETAIL_RECEIVE in every other case.
	 */
	public static final int DETAIL_SEND = 1;
	public static final int DETAIL_RECEIVE = 2;

	@InjectView(R.id.title_bar)
	BGATitlebar titleBar;

	/**
	 * Wraps contentLl and switches it between the loading, exception and content layouts. Its
	 * retry click refetches using the current orderid.
	 */
	private DynamicBox dynamicBox;

	private LogcatHelper loghelper;

	@InjectView(R.id.contentLl)
	LinearLayout contentLl;

	@InjectView(R.id.orderStatusDetailTv)
	TextView orderStatusDetailTv;

	@InjectView(R.id.hasSendCountTv)
	TextView hasSendCountTv;

	@InjectView(R.id.orderStatusBtn)
	TextView orderStatusBtn;
	
	//订单id
	protected String orderid="" ;
	//默认为发单详情
	protected String orderType="1";
	
	@InjectView(R.id.headIv)
	NetworkImageView headIv;

	@InjectView(R.id.imIv)
	ImageView imIv;

	@InjectView(R.id.vipOrderIv)
	ImageView vipOrderIv;

	@InjectView(R.id.nameTv)
	TextView nameTv;

	@InjectView(R.id.orderNumTv)
	TextView orderNumTv;

	@InjectView(R.id.xsMoneyTv)
	TextView xsMoneyTv;

	@InjectView(R.id.expandable_text)
	TextView orderContentTv;

	@InjectView(R.id.iv_tu)
	ImageView iv_tu;

	@InjectView(R.id.taskTimeTv)
	TextView taskTimeTv;

	@InjectView(R.id.taskAddressTv)
	TextView taskAddressTv;

	@InjectView(R.id.userInfoLl)
	RelativeLayout userInfoLl;

	@InjectView(R.id.tipsTv)
	TextView tipsTv;

	@InjectView(R.id.map)
	IdoMapView map;

	//添加投诉
	@InjectView(R.id.tousuTv)
	TextView tousuTv;

	//添加离开倒计时
	@InjectView(R.id.lastTimeTv)
	TextView lastTimeTv;

	//添加取消订单
	@InjectView(R.id.cancleTv)
	TextView cancleTv;
	
	@InjectView(R.id.phoneIv)
	ImageView phoneIv;
	
	@InjectView(R.id.rl_money)
	RelativeLayout moneyRl;
	
	@InjectView(R.id.iv_vip)
	ImageView vipIv;
	
	/**
	 * Holds the grab-window timer in state 1 or the payment-window timer in state 2. setViewData
	 * cancels it and sets it to null on every rebuild, and onDestroy cancels it, so at most one
	 * copy ticks.
	 */
	protected CountDownTimer mCountDownTimer;
	//申请取消订单的倒计时
	protected CountDownTimer mAskCancleDownTimer;
	
	/**
	 * The order on screen. It comes from the launch intent or from each successful fetch, and the
	 * click handlers read it directly, so they depend on one of those having supplied it first.
	 */
	protected Order mOrderData;
	
	@InjectView(R.id.tv_refuse_cancel)
	TextView tvRefuseCancel;
	@InjectView(R.id.tv_allow_cancel)
	TextView tvAllowCancel;
	
	/**
	 * Row holding the allow and refuse controls. It is shown to the taker when the publisher has
	 * asked to cancel and the taker has not yet allowed it.
	 */
	@InjectView(R.id.ll_order_allow_ornot)
	LinearLayout llOrderAllowOrNot;
		
	@InjectView(R.id.orderCancleDownTimeTv)
	TextView orderCancleDownTimeTv;
	
	/**
	 * 订单真实状态 方便判断
	 */
	protected int orderRealStatus;
	
	
	/**
	 * Copied from the order at the start of setViewData. haspay picks between the direct-delete
	 * request and the ask-to-cancel request in both cancel flows. The three values together pick
	 * where setSendOrReceverInfo starts the route and which distance it shows.
	 */
	protected int haspay = 0;
	protected int hasconfpay = 0;
	protected int status = 0;
	@InjectView(R.id.ll_order_content)
	LinearLayout orderContentLl;
	
	/**
	 * Phone number of the counterpart, set in setSendOrReceverInfo. While it is empty, a phone
	 * click only shows a toast.
	 */
	protected String phoneNumber = "";
	/**
	 * Image urls of the current order. They are passed with the content text when the content view
	 * is clicked.
	 */
	private String imageUrls;

	//投诉时需要传递人员的id
	private String tousuId;
	
	/**
	 * Registers with EventBus and with the refresh receiver before initData starts the first
	 * fetch, so a broadcast for this order that arrives during that load is already heard.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// contentLl must already be injected here, because DynamicBox wraps it.
		dynamicBox = new DynamicBox(this, contentLl);
		dynamicBox.setLoadingMessage("正在努力加载数据…….");
		dynamicBox.setOtherExceptionMessage("获取数据失败,请稍后重试");
		dynamicBox.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry shows the loading layout again before refetching. The response handlers
				// hide the layout on success or show the exception layout again on failure.
				dynamicBox.showLoadingLayout();
				getOrderDetailFromServer(orderid);
			}
		});
		
		// Registered here and unregistered in onDestroy, which ties the receiver's lifetime to
		// this activity.
		mRefreshRecevier = new RefreshReceiver();
		IntentFilter iFilter = new IntentFilter(ACTION_OPEARATE_ORDER);
		registerReceiver(mRefreshRecevier, iFilter);
		
		initData();
	  }	

	  
	/**
	 * Injects every InjectView field, which the rest of the class relies on. The left title button
	 * closes the screen and the right one shares. The right button starts hidden, and the status
	 * setters show it only in states 4 and 5.
	 */
	@Override
	protected void initView() {
		ButterKnife.inject(this);
		titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.getRightCtv().setVisibility(View.GONE);
		titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareOrder();
			}
		});
	}

	/**
	 * Builds the ShareActivity intent. shareType is 1 with the publisher's wording for
	 * DETAIL_SEND, and 0 with the taker's wording otherwise. Both mOrderData and the signed-in
	 * account must be non-null. The setSendOrReceverInfo call also re-renders the shared fields
	 * before leaving.
	 */
	private void shareOrder() {
		Intent intent = new Intent(mContext,ShareActivity.class);
		intent.putExtra("title","，一款派活接活神器！");
		int type = getOrderType(mOrderData);
		setSendOrReceverInfo(mOrderData);
		if(type == DETAIL_SEND){
			intent.putExtra("shareType", 1);
			intent.putExtra("content", "我给打满分！活儿嗖嗖就被活儿宝干完啦！大家快来围观我的订单吧！");
		}else{
			intent.putExtra("shareType", 0);
			intent.putExtra("content", "我给打满分！轻轻松松赚到钱！大家快来围观我的订单吧！");
		}
		intent.putExtra("imgUrl", "");
		IdoAccount idoAccount = UserManager.getInstance().getMyAccount();
		// The link path takes the signed-in account id first and the order id second.
		intent.putExtra("linkUrl",String.format("http://agent.service.example/Api/share/shareOrder/%s/%s", idoAccount.id,mOrderData.getOrderid()));
		startActivity(intent);
	}


	@Override
	protected int getRootViewRes() {
		return R.layout.activity_order_detail1;
	}

	/**
	 * Asks the location manager for updates each time the screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IdoLocationManager.getInstance().startLocationRequest();
	}

	/**
	 * Handles two launch forms. With a serialized order, the view is filled at once and orderType
	 * comes from comparing the account with the publisher. With "orderid" and "type" extras, those
	 * values are used. Either way a fetch follows. If neither extra is present, orderid keeps its
	 * previous value, which starts as an empty string.
	 */
	private void initData() {
		if (getIntent().hasExtra("　　")) {
			mOrderData = (Order) getIntent().getSerializableExtra("data");
			if(mOrderData != null){
				orderid = String.valueOf(mOrderData.getOrderid());
				int dtype = getOrderType(mOrderData);
				if(dtype == DETAIL_RECEIVE){
					orderType = "2";
				}else{
					orderType = "1";
				}
				setViewData(mOrderData);
			}
		} 
		// Runs after the order branch, so an explicit id and type override the ones derived from a
		// serialized order.
		if(getIntent().hasExtra("orderid")){
			orderid = getIntent().getStringExtra("orderid");
			orderType = getIntent().getStringExtra("type");
		}
		// The loading layout covers the screen only when nothing is shown yet. When an order from
		// the intent is already displayed, the refetch runs behind it, and the old data stays
		// until the response replaces it.
		if(mOrderData == null){
			dynamicBox.showLoadingLayout();
		}
		getOrderDetailFromServer(orderid);
	}
	
	/**
	 * setIntent has to come before initData, because initData reads getIntent. Without it the
	 * previous extras would load again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		initData();
	}
	
	/**
	 * Unregisters the receiver and EventBus and cancels both timers. This stops any tick or finish
	 * callback from touching views or sending broadcasts after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshRecevier);
		EventBus.getDefault().unregister(this);
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		if (mAskCancleDownTimer != null) {
			mAskCancleDownTimer.cancel();
		}
		super.onDestroy();
	}


	@Override
	protected MapView getMapView() {
		return map.getMapView();
	}

	/**
	 * This starter launches NewOrderDetailActivity, not this class, and passes the whole order
	 * under "data".
	 */
	public static void startOrderDetailActivity(Context context, Order order) {
		Intent intent = new Intent(context, NewOrderDetailActivity.class);
		intent.putExtra("data", order);
		context.startActivity(intent);
	}

	//发单界面
	public static void startSendOrderDetailActivity(Context context, String orderId) {
		// Opens this screen in publisher mode. type "1" and the id are read by initData from the
		// "type" and "orderid" extras.
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("type", "1");
		intent.putExtra("orderid", orderId);
		context.startActivity(intent);
	}
	
	//接单界面
	public static void startRecevieOrderDetailActivity(final Context context, final String orderId) {
		// The taker variant passes type "2" and targets NewOrderDetailActivity.
		final Intent intent = new Intent(context, NewOrderDetailActivity.class);
		intent.putExtra("type", "2");
		intent.putExtra("orderid", orderId);
		context.startActivity(intent);
	}
	
	/**
	 * Called by RefreshReceiver, which has already dropped empty ids. A refetch happens only when
	 * the broadcast id equals the id on screen.
	 */
	public void refreshDataIfChange(String orderId) {

		if (orderId.equals(this.orderid)) {
			getOrderDetailFromServer(orderId);
		}
	}
	
	//获取订单详情
	private void getOrderDetailFromServer(String orderid){
        // isPay is sent with the request. It becomes true only after the pay screen returns
        // RESULT_OK, and any response clears it, so only the first fetch after paying carries it.
        Request<BaseResultBean> request = OrderApi.orderDetailRequest(isPay,orderid,orderType,new Response.Listener<BaseResultBean>() {
        	@Override
			public void onResponse(BaseResultBean response) {
				isPay = false;
				dynamicBox.hideAll();
				dismissLoadingDialog();
				if(response != null){
					if(response.status == 1){
						Order order = (Order) response.data;
						// When the real status differs from the previous copy, other screens are
						// told to refresh. That broadcast carries no orderid, so this activity's
						// own receiver ignores it and no refetch loop starts.
						if(mOrderData != null  && mOrderData.getOrderRealStatus() != order.getOrderRealStatus()){
							sendRefreshListBroatCast();
						}
						mOrderData = order;
						setViewData(order);
					}else{
						showToast(response.info);
					}
				}else{
					// The exception layout replaces the content only when there is no order to
					// show. With an order already on screen, a failure only shows a toast.
					if(mOrderData == null){
						dynamicBox.showExceptionLayout();
					}
					showToast("获取数据失败");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoadingDialog();
				if(mOrderData == null){
					dynamicBox.showExceptionLayout();
				}
				showToast(VolleyErrorHelper.getErrorType(error, mContext));
			}
		});
        startRequest(request);
	}
	
	/**
	 * Copies the flags to fields first, because setSendOrReceverInfo reads status, haspay and
	 * hasconfpay from the fields. It then cancels both timers so a rebuild never leaves an old
	 * countdown running next to a new one. Last, it fills the shared fields and then the
	 * side-specific status.
	 */
	private void setViewData(Order order) {
		if(TextUtils.isEmpty(order.getImageUrls())){
			iv_tu.setVisibility(View.GONE);
		}else{
			iv_tu.setVisibility(View.VISIBLE);
		}
		
		haspay = order.getHaspay();
		hasconfpay = order.getHasconfpay();
		status = order.getStatus();

		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		if(mAskCancleDownTimer != null){
			mAskCancleDownTimer.cancel();
			mAskCancleDownTimer = null;
		}
		
		int type = getOrderType(order);
		setSendOrReceverInfo(order);
	
		if(type == DETAIL_SEND){
			setSendOrderStatus(order);
		}else{
			setReceiveOrderStatus(order);
		}
		
	}

	/**
	 * Turns the publisher id into a string and compares it with the account id. For example,
	 * publisher 1024 and account id "1024" give DETAIL_SEND, and any mismatch gives
	 * DETAIL_RECEIVE. A signed-in account must exist.
	 */
	private int getOrderType(Order order){
		IdoAccount account = UserManager.getInstance().getMyAccount();
		return ((""+order.getFrommemberid()).equals(account.id))? DETAIL_SEND : DETAIL_RECEIVE;  
	}
	
	/**
	 * EventBus delivers this on the main thread because the method is named onEventMainThread and
	 * the activity registered in onCreate.
	 */
	public void onEventMainThread(LocationChangeEvent event) {
		if (mOrderData != null) {
			if (getOrderType(mOrderData) == DETAIL_RECEIVE) {

			}
		}
	}
	
	/**
	 * Fills the order fields both sides see, then the counterpart panel. A taker sees the
	 * publisher, and a publisher sees the taker once one exists. Along the way it draws a route to
	 * the order location, appends the distance text, and saves tousuId and phoneNumber for the
	 * complaint and dial actions.
	 */
	private void setSendOrReceverInfo(Order order){
		
		String ordercontent = order.getContent();
		imageUrls = order.getImageUrls();
		String money = order.getMoney();
		String tasktime = order.getTimelength();
		String taskaddress = order.getServiceaddress();
		String ordernumber = order.getOrdernumber();
		
		double orderlat = order.getLat();
		double orderlng = order.getLng();
		
		String faTime = order.getPublishtime();
		String qdtime = order.getRobtime();
		
		NumberFormat ddf1 = NumberFormat.getNumberInstance();
	    ddf1.setMaximumFractionDigits(2);
		//处理收入金额  
		
		if(getOrderType(order) == DETAIL_RECEIVE){
			xsMoneyTv.setText(CommonUtils.formatMoney(money));
		}else{
			xsMoneyTv.setText(CommonUtils.formatMoney(money));
		}
		
		// Posting waits for a layout pass so moneyRl.getWidth returns its measured width instead
		// of 0. For example, a 1080 px wide screen at density 3 takes 183 px for 61 dp; with
		// moneyRl at 300 px, the content gets 597 px. The text is set only after that.
		xsMoneyTv.post(new Runnable() {
			
			@Override
			public void run() {
				DisplayMetrics dm = DisplayUtil.getDisplayMetrics(OrderDetailActivity.this);
				
				int width =  dm.widthPixels - DisplayUtil.dip2px(mContext,61) - moneyRl.getWidth();
				orderContentLl.getLayoutParams().width=width;
				orderContentLl.setLayoutParams(orderContentLl.getLayoutParams());
				orderContentTv.setText(ordercontent);
			}
		});
		
		taskTimeTv.setText(CommonUtils.formatTime(tasktime));
		taskAddressTv.setText(taskaddress);
		orderNumTv.setText(ordernumber);
		
		// The VIP badge on the order is shown for any nonzero vipID.
		if(order.getVipID() != 0){
			vipOrderIv.setVisibility(View.VISIBLE);
		}else{
			vipOrderIv.setVisibility(View.GONE);
		}
		
		if(getOrderType(order) == DETAIL_RECEIVE){
			if(!TextUtils.isEmpty(qdtime)){
			}
			
			// When the order has no separate publisher object, the publisher falls back to
			// getMember, and the code dereferences it below in either case.
			Member sendMemeber;
			if(order.getFadanren() != null){
				sendMemeber = order.getFadanren();
			}else{
				sendMemeber = order.getMember();
			}
			IDoLocation myLocation = IdoCache.getLastMyLocation();
			
			//保存投诉Id
			tousuId = sendMemeber.getId()+"";
			
			
			// Placeholder text kept when no distance can be worked out.
			String distance = "未知";
			hasSendCountTv.setText("成功发单" + sendMemeber.getFadannumber() +"笔");
			// Centres the map on the order location before any route is drawn.
			map.moveToPoint(new LatLng( orderlat,  orderlng));
			
			// Picks the route start from three cases. If status is not 2, the order is paid and
			// payment is not confirmed, the route starts from the viewer's last cached location.
			// Otherwise, if status is 1, it does the same. In every other case it starts from the
			// employee coordinates stored on the order.
			if(status != 2 && haspay == 1 && hasconfpay != 1){
				Log.e("-----", "-================--------------");
				if (mAccount != null && myLocation != null) {
					map.showRoute(new LatLng(myLocation.lat,myLocation.lng),map.getBitmapDescriptor(mAccount.getSex(), mAccount.level),new LatLng( orderlat,  orderlng),BitmapDescriptorFactory.fromResource(R.drawable.youbanglogo));
					
					// Straight-line distance in metres. Under 1000 it is truncated to whole
					// metres, so 850.7 shows as 850. From 1000 up it becomes km with one decimal:
					// 2345.6 becomes 2.3456, times 10 is 23.456, rounded to 23, then 2.3.
					float dis = AMapUtils.calculateLineDistance(new LatLng(myLocation.lat, myLocation.lng),new  LatLng(order.getLat(),order.getLng()));
					if(dis < 1000){
						distance = (int)(dis) + "米";
					}else{
						float fs = Math.round((dis / 1000f) * 10)/10f;
						distance = fs + "公里";
					}
					
				}
				// The distance is appended even when no location was available, in which case the
				// placeholder shows.
				hasSendCountTv.append("    距离："+distance);
			}else if(status == 1){
				Log.e("-----", "-=====status == 1===========--------------");
				if (mAccount != null && myLocation != null) {
					map.showRoute(new LatLng(myLocation.lat,myLocation.lng),map.getBitmapDescriptor(mAccount.getSex(), mAccount.level),new LatLng( orderlat,  orderlng),BitmapDescriptorFactory.fromResource(R.drawable.youbanglogo));
					
					float dis = AMapUtils.calculateLineDistance(new LatLng(myLocation.lat, myLocation.lng),new  LatLng(order.getLat(),order.getLng()));
					if(dis < 1000){
						distance = (int)(dis) + "米";
					}else{
						float fs = Math.round((dis / 1000f) * 10)/10f;
						distance = fs + "公里";
					}
					
				}
				hasSendCountTv.append("    距离："+distance);
			}else{
				Log.e("-----", "==================");
					// The marker here uses the signed-in account's sex and level, but the start
					// point is the employee position recorded on the order.
					map.showRoute(new LatLng(order.getLatEmployee(),order.getLngEmployee()),map.getBitmapDescriptor(mAccount.getSex(), mAccount.level),new LatLng( orderlat,  orderlng),BitmapDescriptorFactory.fromResource(R.drawable.youbanglogo));
					
					// Compares the printed doubles with "0.0", so distance text is appended only
					// when both employee coordinates are nonzero.
					if(!String.valueOf(order.getLatEmployee()).equals("0.0") && !String.valueOf(order.getLngEmployee()).equals("0.0")){
						float dis = AMapUtils.calculateLineDistance(new LatLng(order.getLatEmployee(),order.getLngEmployee()),new  LatLng(order.getLat(),order.getLng()));
						if(dis < 1000){
							distance = (int)(dis) + "米";
						}else{
							float fs = Math.round((dis / 1000f) * 10)/10f;
							distance = fs + "公里";
						}
						hasSendCountTv.append("    距离："+distance);
					}
			}
			
			String username = sendMemeber.getNikename();
			String headimgurl = sendMemeber.getAvatarUrl();
			String sex = sendMemeber.getSex();
			
			// Rounds the avatar to 48 dp. A url is loaded only when it is non-empty; otherwise the
			// view keeps its current image.
			headIv.setRounded((int) DisplayUtil.dip2px(mContext, 48));
			//如果头像不存在，则使用默认的
			if(!TextUtils.isEmpty(headimgurl)){
				headIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
			}

			nameTv.setText(username);
			
			// Level "2" shows the VIP icon next to the name, and any other value hides it.
			if("2".equals(sendMemeber.getLevel())){
				vipIv.setVisibility(View.VISIBLE);
			}else{
				vipIv.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(sex)){
				if("1".equals(sex)){
				}
				if("2".equals(sex)){
				}
			}
			
			// The phone icon is made visible here, but the status setters that run afterwards
			// decide whether it is enabled.
			phoneNumber = sendMemeber.getTel();
			phoneIv.setVisibility(View.VISIBLE);
			
			if(order.getHascommenttoperson() == 1){
				//评价过
			}
		
		}else{
			String distance = "未知";

			// A nonzero tomemberid means the order has been taken. If the taker object is missing
			// or has id 0, the method returns early, and the panel keeps whatever it showed
			// before.
			if (order.getTomemberid() != 0) {
				final Member recevierMember = order.getJiedanren();
				
				if(recevierMember == null || recevierMember.getId() == 0){
					return;
				}
				
				//保存投诉Id
				tousuId = recevierMember.getId()+"";
				
				// Same condition as the taker branch above. Here the route starts at the taker's
				// own coordinates, and the marker uses the taker's sex and level.
				if(status != 2 && haspay == 1 && hasconfpay != 1){
					Log.e("-----------      ", "rr  "+recevierMember.getLat() +"            "+recevierMember.getLng());
					map.showRoute(new LatLng(recevierMember.getLat(),recevierMember.getLng()),map.getBitmapDescriptor(recevierMember.getSex(), recevierMember.getLevel()),new LatLng( orderlat,  orderlng),BitmapDescriptorFactory.fromResource(R.drawable.youbanglogo));
					
					float dis = AMapUtils.calculateLineDistance(new LatLng(recevierMember.getLat(), recevierMember.getLng()),new  LatLng(order.getLat(),order.getLng()));
					if(dis < 1000){
						distance = (int)(dis) + "米";
					}else{
						float fs = Math.round((dis / 1000f) * 10)/10f;
						distance = fs + "公里";
					}
				}else{
					// In every other state, the route and distance start from the employee
					// coordinates stored on the order.
					Log.e("===============      ", "oo "+ order.getLatEmployee()+"            "+order.getLngEmployee());
					map.showRoute(new LatLng(order.getLatEmployee(),order.getLngEmployee()),map.getBitmapDescriptor(recevierMember.getSex(), recevierMember.getLevel()),new LatLng( orderlat,  orderlng),BitmapDescriptorFactory.fromResource(R.drawable.youbanglogo));
				
					float dis = AMapUtils.calculateLineDistance(new LatLng(order.getLatEmployee(), order.getLngEmployee()),new  LatLng(order.getLat(),order.getLng()));
					if(dis < 1000){
						distance = (int)(dis) + "米";
					}else{
						float fs = Math.round((dis / 1000f) * 10)/10f;
						distance = fs + "公里";
					}
				}
				
				
				// The counterpart panel is shown only when a taker exists. With no taker it is
				// hidden and the map just centres on the order.
				userInfoLl.setVisibility(View.VISIBLE);		
				hasSendCountTv.setText("成功接单" + recevierMember.getJiedannumber() +"笔");
				hasSendCountTv.append("    距离："+distance);
				
				String username = recevierMember.getNikename();
				String headimgurl = recevierMember.getAvatarUrl();
				String sex = recevierMember.getSex();
				
				headIv.setRounded((int) DisplayUtil.dip2px(mContext, 48));
				//如果头像不存在，则使用默认的
				if(!TextUtils.isEmpty(headimgurl)){
					headIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
				}

				nameTv.setText(username);
				
				if("2".equals(recevierMember.getLevel())){
					vipIv.setVisibility(View.VISIBLE);
				}else{
					vipIv.setVisibility(View.GONE);
				}

				if(!TextUtils.isEmpty(sex)){
					if("1".equals(sex)){
					}
					if("2".equals(sex)){
					}
				}
				
				phoneNumber = recevierMember.getTel();
				phoneIv.setVisibility(View.VISIBLE);
				
			}else{
				userInfoLl.setVisibility(View.GONE);
				
				LatLng latlng = new LatLng(Double.valueOf(orderlat),Double.valueOf(orderlng));  
				map.moveToPoint(latlng);
			}
			
			
			if(order.getHascommentfromperson() == 1){
				//接单人评价过顾客
			}
			
		} 
			
	}
	

	/**
	 * 设置发单人的订单根据不同的情况显示对应的图标
	 * @param order
	 */
	private void setSendOrderStatus(Order order) {
		
		// A null order changes nothing. Each known status code (1 to 5 and 100 to 103) sets the
		// complaint, cancel and phone controls, the status text and the button. A code not in that
		// list leaves these views as the previous render left them. The cancel-request overlay at
		// the end then overrides parts of the result.
		if(order != null){
			titleBar.getRightCtv().setVisibility(View.GONE);
			tipsTv.setVisibility(View.VISIBLE);
			tipsTv.setText("小提示：保持良好记录有助于快速成交订单");
			int orderRealStatus = order.getOrderRealStatus();
			if(orderRealStatus == 1){
				tousuTv.setVisibility(View.GONE);
				cancleTv.setVisibility(View.VISIBLE);
				phoneIv.setEnabled(false);
				orderStatusDetailTv.setText("等待活儿宝抢单");
				orderStatusBtn.setVisibility(View.GONE);
				
				// submittime is read as epoch seconds, since it is compared with currentTimeMillis
				// divided by 1000. A value that is not a number throws NumberFormatException.
				long mTime = Long.parseLong(order.getSubmittime());
				long nowTime =  System.currentTimeMillis()/1000;
				long divTime = nowTime-mTime;
				long overTime = 40*60;
				if(divTime > overTime ){
					lastTimeTv.setText("已超时");
					orderStatusDetailTv.setText("已经超时");
				}else{
					// Milliseconds left in the 40-minute grab window. For example, submitted 600 s
					// ago gives 2400 minus 600, which is 1800 s, or 1,800,000 ms, ticking once a
					// second.
					long downTime = (overTime - divTime)*1000;
					if (mCountDownTimer != null) {
						mCountDownTimer.cancel();
					}
					mCountDownTimer = new CountDownTimer( downTime, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							String testTime = DatesUtils.formatTime(millisUntilFinished);
							lastTimeTv.setText(testTime);
							orderStatusDetailTv.setText("等待活儿宝抢单");
						}
	
						@Override
						public void onFinish() {
							lastTimeTv.setText("已超时");
							orderStatusDetailTv.setText("已经超时");
							// The broadcast carries orderid, so this activity's receiver also
							// refetches, and the server's state replaces the local timeout text.
							sendOperateOrderBroatCast();
						} 		
					};
					mCountDownTimer.start();
				}
			}else if(orderRealStatus == 2){
				tousuTv.setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.VISIBLE);
				phoneIv.setEnabled(true);
				orderStatusBtn.setText("确认付款");
				orderStatusBtn.setVisibility(View.VISIBLE);
				orderStatusDetailTv.setText("订单已被抢，请您付款");
				// countdown is the epoch second when the 20-minute payment window began. If it is
				// empty, no timer starts.
				String timeInfo =order.getCountdown();
				if(!TextUtils.isEmpty(timeInfo)){
					long mTime = Long.parseLong(timeInfo);
					long nowTime =  System.currentTimeMillis()/1000;
					long divTime = nowTime-mTime;
					long overTime = 20*60;
					if(divTime > overTime){
						lastTimeTv.setText("");
						orderStatusDetailTv.setText("付款超时，已取消");
						orderStatusBtn.setVisibility(View.GONE);
					}else{
						// Example: 300 s elapsed gives 1200 minus 300, which is 900 s, or 900,000
						// ms left. Past 1200 s, the timeout text shows at once and the pay button
						// is hidden.
						long downTime = (overTime - divTime)*1000;
						if (mCountDownTimer != null) {
							mCountDownTimer.cancel();
						}
						mCountDownTimer = new CountDownTimer( downTime, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								String testTime = DatesUtils.formatTime(millisUntilFinished);
								lastTimeTv.setText(testTime);
							}
		
							@Override
							public void onFinish() {
								lastTimeTv.setText("");
								orderStatusDetailTv.setText("付款超时，已取消");
								orderStatusBtn.setVisibility(View.GONE);
								sendOperateOrderBroatCast();
							} 
						};
						mCountDownTimer.start();
					}
				}
				
				
			}else if(orderRealStatus == 3){
				tousuTv.setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.VISIBLE);
				lastTimeTv.setText("");
				phoneIv.setEnabled(true);
				
				int ask_money_times = order.getAsk_money_times();
				// The status text includes how many times the taker has asked for payment.
				orderStatusDetailTv.setText("已付款，请验收"+"（被催单"+ask_money_times+"次）");
				orderStatusBtn.setText("验收任务");
				orderStatusBtn.setVisibility(View.VISIBLE);
				
			}else if(orderRealStatus == 4){
				//验收，请评价
				titleBar.getRightCtv().setVisibility(View.VISIBLE);
				tousuTv.setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.GONE);
				lastTimeTv.setText("");
				phoneIv.setEnabled(false);
				orderStatusDetailTv.setText("已验收，请评价");
				orderStatusBtn.setText("去评价");
				orderStatusBtn.setVisibility(View.VISIBLE);
				
			}else  if(orderRealStatus == 5){
				//已评价
				titleBar.getRightCtv().setVisibility(View.VISIBLE);
				tousuTv.setVisibility(View.GONE);
				lastTimeTv.setText("");
				phoneIv.setEnabled(false);
				orderStatusDetailTv.setText("任务完成，订单结束");
				cancleTv.setVisibility(View.GONE);
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 100){  
				//无人接单，已取消
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("无人抢单，已取消");
				tousuTv.setVisibility(View.GONE);
				cancleTv.setVisibility(View.GONE);
				// In state 100 the phone icon is hidden entirely; the other ended states only
				// disable it.
				phoneIv.setVisibility(View.GONE);
				
			
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 101){
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("超时未付款，已取消");

				tousuTv.setVisibility(View.GONE);
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 102){
				//投诉
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("订单因纠纷，已取消");
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 103){
				//订单已取消
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("您已取消该任务");
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				orderStatusBtn.setVisibility(View.GONE);
			}
			
			// The cancel-request overlay runs after the status switch and overrides its text and
			// controls. The countdown text is hidden first and shown again only while the
			// publisher is waiting for the taker to answer.
			orderCancleDownTimeTv.setVisibility(View.GONE);
			//在此处针对用户之间的投诉进行初始化设置
			if(order.getFromMemberAskCancel() == 1){
				// When the publisher asked and the taker allowed, only the agreed text remains and
				// both cancel controls are hidden.
				if(order.getToMemberAllowCancel() == 1){
					orderStatusDetailTv.setText("对方同意取消订单");
					tvAllowCancel.setVisibility(View.GONE);
					cancleTv.setVisibility(View.GONE);
				}else{
					tipsTv.setText("小提示:订单如有纠纷，可在7日后申请客服介入");
					orderStatusDetailTv.setText("您已取消订单，等待对方确认");
					orderStatusBtn.setVisibility(View.GONE);
					tvAllowCancel.setVisibility(View.GONE);
					cancleTv.setVisibility(View.GONE);
					orderCancleDownTimeTv.setVisibility(View.VISIBLE);
					
					// The ask time is in milliseconds, so it is divided by 1000, unlike
					// submittime, which is already in seconds. The window is 3 days, or 259,200 s.
					// Asked one day ago leaves 172,800 s, which is 172,800,000 ms, formatted by
					// formatAskCancleDownTime.
					String askCancleTime = order.getFromMemberAskCancelTime();
					if(!TextUtils.isEmpty(askCancleTime)){
						long mTime = Long.parseLong(askCancleTime)/1000;
						long nowTime =  System.currentTimeMillis()/1000;
						long divTime = nowTime-mTime;
						
						long overTime = 3*24*60*60;
						
						if( divTime > overTime ){
							orderCancleDownTimeTv.setVisibility(View.GONE);
							orderStatusDetailTv.setText("订单因纠纷，已取消");
							orderStatusBtn.setVisibility(View.GONE);
						}else{
							long downTime = (overTime - divTime)*1000;
							if (mAskCancleDownTimer != null) {
								mAskCancleDownTimer.cancel();
							}
							mAskCancleDownTimer = new CountDownTimer( downTime, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
									String time = DatesUtils.formatAskCancleDownTime(millisUntilFinished);
									orderCancleDownTimeTv.setText("还剩 "+time+" 超时订单将自动取消");
								}
			
								@Override
								public void onFinish() {
									orderCancleDownTimeTv.setVisibility(View.GONE);
									orderStatusDetailTv.setText("订单因纠纷，已取消");
									orderStatusBtn.setVisibility(View.GONE);
									sendOperateOrderBroatCast();
								} 		
							};
							mAskCancleDownTimer.start();
						}
					}
					
				}
			}
			//对方请求取消订单
			if(order.getTomemberAskCancel() == 1){
				// This check runs after the publisher-ask block. When both sides asked, its text
				// replaces the earlier one, and the allow control appears only when the taker
				// alone asked.
				if(order.getFromMemberAskCancel() == 1){
					orderStatusDetailTv.setText("同意取消订单");
					tvAllowCancel.setVisibility(View.GONE);
					cancleTv.setVisibility(View.GONE);
				}else{
					orderStatusDetailTv.setText("对方请求取消订单");
					tvAllowCancel.setVisibility(View.VISIBLE);
					cancleTv.setVisibility(View.GONE);
				}
			}
			
		}
		
	}

	/**
	 * 设置接单人的订单根据不同的情况显示对应的图标
	 * @param order
	 */
	private void setReceiveOrderStatus(Order order) {
		// Same structure as the publisher version: a null order does nothing, codes not listed
		// leave views unchanged, and a taker-specific overlay follows. The tip here states the
		// commission note.
		if(order != null){
			titleBar.getRightCtv().setVisibility(View.GONE);
			tipsTv.setVisibility(View.VISIBLE);
			tipsTv.setText("小提示:所示金额系统已自动扣除8%佣金");
			int orderRealStatus = order.getOrderRealStatus();
			
			if(orderRealStatus == 1){
				tousuTv.setVisibility(View.GONE);
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				orderStatusDetailTv.setText("等待活儿宝抢单");
				// In state 1 the grab button is shown, and each tick shows it again with the same
				// label.
				orderStatusBtn.setText("立即抢单");
				orderStatusBtn.setVisibility(View.VISIBLE);
				
				long mTime = Long.parseLong(order.getSubmittime());
				long nowTime =  System.currentTimeMillis()/1000;
				long divTime = nowTime-mTime;
				long overTime = 40*60;
				// After 40 minutes from submittime the grab button is hidden and no timer starts.
				if(divTime > overTime ){
					orderStatusDetailTv.setText("已经超时");
					orderStatusBtn.setVisibility(View.GONE);
				}else{
					long downTime = (overTime-divTime)*1000;
					if (mCountDownTimer != null) {
						mCountDownTimer.cancel();
					}
					mCountDownTimer = new CountDownTimer(downTime, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							String testTime = DatesUtils.formatTime(millisUntilFinished);
							lastTimeTv.setText(testTime);
							orderStatusBtn.setText("立即抢单");
							orderStatusBtn.setVisibility(View.VISIBLE);
						}
	
						@Override
						public void onFinish() {
							lastTimeTv.setText("");
							orderStatusDetailTv.setText("已经超时");
							orderStatusBtn.setVisibility(View.GONE);
							sendOperateOrderBroatCast();
						} 
					};
					mCountDownTimer.start();
				}
				
			}else if(orderRealStatus == 2){
				tousuTv.setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(true);
				orderStatusDetailTv.setText("已抢单,等待对方付款");
				orderStatusBtn.setVisibility(View.GONE);
				lastTimeTv.setText("");
					
				// As in the sender branch, an empty countdown leaves no timer running and no
				// remaining time shown.
				String countdown = order.getCountdown();
				if(!TextUtils.isEmpty(countdown)){
					long stime = Long.parseLong(countdown);
					long nowTime =  System.currentTimeMillis()/1000;
					long divTime = nowTime - stime;
					// The same 20-minute window as the publisher's pay countdown. For example, 100
					// s elapsed leaves 1100 s, or 1,100,000 ms.
					if(divTime > 20*60){
						orderStatusDetailTv.setText("对方付款超时");
					}else{
						long downTime = (20*60 - divTime)*1000;
						if (mCountDownTimer != null) {
							mCountDownTimer.cancel();
						}
						mCountDownTimer = new CountDownTimer( downTime, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								String testTime = DatesUtils.formatTime(millisUntilFinished);
								lastTimeTv.setText(testTime);
							}
	
							@Override
							public void onFinish() {
								lastTimeTv.setText("");
								orderStatusDetailTv.setText("对方付款超时");
								sendOperateOrderBroatCast();
							} 
						};
						mCountDownTimer.start();
					}
				
				}
			}else if(orderRealStatus == 3){
				lastTimeTv.setText("");
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(true);
				int ask_money_times = order.getAsk_money_times();
				tousuTv.setVisibility(View.VISIBLE);
				orderStatusDetailTv.setText("对方已付款，任务进行中");
				// The button label carries the reminder count. Pressing it in state 3 sends
				// another payment reminder through operationReveiveOrder.
				orderStatusBtn.setText("请派单人验收任务("+ask_money_times+"次)");
				orderStatusBtn.setVisibility(View.VISIBLE);
				
			}else if(orderRealStatus == 4){
				//验收，请评价
				titleBar.getRightCtv().setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.GONE);
				tousuTv.setVisibility(View.VISIBLE);
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("已验收，请评价");
				phoneIv.setEnabled(false);
				orderStatusBtn.setText("去评价");
				orderStatusBtn.setVisibility(View.VISIBLE);
				
			}else if(orderRealStatus == 5){
				titleBar.getRightCtv().setVisibility(View.VISIBLE);
				cancleTv.setVisibility(View.GONE);
				tousuTv.setVisibility(View.GONE);
				lastTimeTv.setText("");
				phoneIv.setEnabled(false);
				orderStatusDetailTv.setText("任务完成，订单结束");
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 100){  
				lastTimeTv.setText("");
				phoneIv.setEnabled(false);
				tousuTv.setVisibility(View.GONE);
				cancleTv.setVisibility(View.GONE);
				orderStatusDetailTv.setText("无人抢单，已取消");
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 101){
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("超时未付款，已取消");
				phoneIv.setEnabled(false);
				cancleTv.setVisibility(View.GONE);
				tousuTv.setVisibility(View.GONE);
				orderStatusBtn.setVisibility(View.GONE);
				
			}else if(orderRealStatus == 102){
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("订单因纠纷，已取消");
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				tousuTv.setVisibility(View.GONE);
				orderStatusBtn.setVisibility(View.GONE);
				
				
			}else if(orderRealStatus == 103){
				lastTimeTv.setText("");
				orderStatusDetailTv.setText("发单人已取消任务");
				cancleTv.setVisibility(View.GONE);
				phoneIv.setEnabled(false);
				orderStatusBtn.setVisibility(View.GONE);
			}


			// Skipped entirely when there is no signed-in account. If the order was taken by
			// someone other than the viewer, every action is hidden and the status reads as taken.
			// Otherwise the cancellation overlay is applied from the taker's side.
			if(mAccount!=null){
					// The taker id is turned into a string before being compared with the account
					// id, the same way getOrderType compares publisher ids.
					if(order.getTomemberid() != 0 && order.getJiedanren() != null && !(""+order.getJiedanren().getId()).equals(mAccount.id)){
						phoneIv.setEnabled(false);
						tousuTv.setVisibility(View.GONE);
						lastTimeTv.setText("");
						orderStatusDetailTv.setText("订单已被抢");
						orderStatusBtn.setVisibility(View.GONE);
						cancleTv.setVisibility(View.GONE);
					
				}else{
					
					orderCancleDownTimeTv.setVisibility(View.GONE);
					llOrderAllowOrNot.setVisibility(View.GONE);
					//在此处针对用户之间的投诉进行初始化设置
					if(order.getFromMemberAskCancel() == 1){
						if(order.getToMemberAllowCancel() == 1){
							llOrderAllowOrNot.setVisibility(View.GONE);
							orderStatusBtn.setVisibility(View.GONE);
							orderStatusDetailTv.setVisibility(View.VISIBLE);
							orderStatusDetailTv.setText("同意取消订单");
							tvAllowCancel.setVisibility(View.GONE);
							cancleTv.setVisibility(View.GONE);
							orderCancleDownTimeTv.setVisibility(View.GONE);
						}else{
							orderStatusDetailTv.setText("对方请求取消订单");
							orderStatusBtn.setVisibility(View.GONE);
							llOrderAllowOrNot.setVisibility(View.VISIBLE);
							cancleTv.setVisibility(View.GONE);
							tipsTv.setVisibility(View.GONE);
							
							String askCancleTime = order.getFromMemberAskCancelTime();
							if(!TextUtils.isEmpty(askCancleTime)){
								orderCancleDownTimeTv.setVisibility(View.VISIBLE);
								// Milliseconds here too, so the value is divided by 1000. Once
								// more than 259,200 s have passed, the row and the button are
								// hidden at once.
								long mTime = Long.parseLong(askCancleTime)/1000;
								long nowTime =  System.currentTimeMillis()/1000;
								long divTime = nowTime-mTime;
								long overTime = 3*24*60*60;
								if(divTime > overTime){
									tipsTv.setVisibility(View.VISIBLE);
									orderCancleDownTimeTv.setVisibility(View.GONE);
									orderStatusDetailTv.setText("订单因纠纷，已取消");
									llOrderAllowOrNot.setVisibility(View.GONE);
									orderStatusBtn.setVisibility(View.GONE);
								}else{
									long downTime = (overTime - divTime)*1000;
									if (mAskCancleDownTimer != null) {
										mAskCancleDownTimer.cancel();
									}
									mAskCancleDownTimer = new CountDownTimer( downTime, 1000) {
										@Override
										public void onTick(long millisUntilFinished) {
											String time = DatesUtils.formatAskCancleDownTime(millisUntilFinished);
											orderCancleDownTimeTv.setVisibility(View.VISIBLE);
											orderCancleDownTimeTv.setText("还剩 "+time+" 超时订单将自动取消");
										}
					
										@Override
										public void onFinish() {
											orderCancleDownTimeTv.setVisibility(View.GONE);
											orderStatusDetailTv.setText("订单因纠纷，已取消");
											orderCancleDownTimeTv.setVisibility(View.GONE);
											llOrderAllowOrNot.setVisibility(View.GONE);
											orderStatusBtn.setVisibility(View.GONE);
											sendOperateOrderBroatCast();
										} 		
									};
									mAskCancleDownTimer.start();
								}
							}
							
						}
						
					}else if(order.getTomemberAskCancel() == 1){
						//对方申请取消订单
						if(order.getFromMemberAllowCancel() ==1){
							// This is the case where the taker asked to cancel. If the publisher
							// allowed it, only the agreed text shows; otherwise the taker sees the
							// waiting text and a tip.
							orderStatusDetailTv.setText("对方同意取消订单");
							orderCancleDownTimeTv.setVisibility(View.GONE);
							tvAllowCancel.setVisibility(View.GONE);
							cancleTv.setVisibility(View.GONE);
						}else{
							tipsTv.setText("小提示:订单如有纠纷，可在7日后申请客服介入");
							orderStatusDetailTv.setText("您已取消订单，等待对方确认");
							tvAllowCancel.setVisibility(View.GONE);
							orderCancleDownTimeTv.setVisibility(View.GONE);
							cancleTv.setVisibility(View.GONE);
						}
					}
				}
			}
		
		}
	}
	
	@OnClick(R.id.tousuTv)
	public void tousu(View v){
		// tousuId is the counterpart id saved by setSendOrReceverInfo. It stays null until a
		// counterpart has been rendered.
		Intent intent = new Intent(this, TousuActivity.class);
		intent.putExtra("id", tousuId);
		intent.putExtra("orderId", orderid);
		startActivity(intent);
	}
	
	/**
	 * After confirmation, which is dialog position 1, an unpaid order (haspay 0) is deleted
	 * outright and the screen closes. A paid order instead sends an ask-to-cancel request and
	 * shows the 3-day notice. A null response only dismisses the loading dialog.
	 */
	private void cancleReceiveOrder(){
		DialogTool.showAlertDialogOptionFour(OrderDetailActivity.this,"确定要取消订单吗？","取消订单将影响您的信誉",DialogTool.WENXINTISHI_CANCLE,DialogTool.WENXINTISHI_SURE, new  DialogTool.OnAlertDialogOptionListener() {
			@Override
			protected void onClickOption(int position) {
				super.onClickOption(position);
				switch (position) {
				case 1:
					showLoadingDialog("正在取消");
					if(haspay == 0){
						startRequest(OrderApi.cancleOrder("http://agent.service.example/ubang/?action=tomemberDelorder", String.valueOf(orderid),new Response.Listener<BaseResultBean>() {
							@Override
							public void onResponse(BaseResultBean response) {
								dismissLoadingDialog();
								if(response != null){
									if(response.status == 1){
										sendOperateOrderBroatCast();
										showToast("取消成功...");
										finish();
									}else{
										showToast(response.info);
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissLoadingDialog();
								showToast("取消失败...");
							}
						}));
						
					}else{
						startRequest(OrderApi.cancleOrder("http://agent.service.example/ubang/?action=tomemberAskCancelOrder", String.valueOf(orderid),new Response.Listener<BaseResultBean>() {
							@Override
							public void onResponse(BaseResultBean response) {
								dismissLoadingDialog();
								if(response != null){
									if(response.status == 1){
										sendOperateOrderBroatCast();
										showApplyCancleComplateDialog();
									}else{
										showToast(response.info);
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissLoadingDialog();
								showToast("取消失败...");
							}
						}));	
						
					}									
					break;
				default:
					break;
				}								
			}
		});
	}
	
	/**
	 * An information dialog only; its single button does nothing beyond the default dismissal.
	 */
	private void showApplyCancleComplateDialog() {
		DialogTool.showAlertDialogOptionThree(this,
				"取消订单申请已发送活儿宝","3天内活儿宝未确认，订单会自动取消","知道啦", new DialogTool.OnAlertDialogOptionListener() {
					@Override
					protected void onClickOption(int position) {
						super.onClickOption(position);
					}
				});
	}

	/**
	 * Does nothing without a signed-in account. The endpoint is chosen once from haspay, and
	 * unlike the taker flow, the request also sends the account id.
	 */
	private void cancleSendOrder(){
		if(mAccount != null){
		DialogTool.showAlertDialogOptionFour(OrderDetailActivity.this,"确定要取消订单吗？","很抱歉，我们的活儿宝未能向您提供完善的服务。",DialogTool.WENXINTISHI_CANCLE,DialogTool.WENXINTISHI_SURE, new  DialogTool.OnAlertDialogOptionListener() {
			@Override
			protected void onClickOption(int position) {
				super.onClickOption(position);
				switch (position) {
				case 1:
					showLoadingDialog("正在取消");
					
					final String url = (haspay == 0) ? "http://agent.service.example/ubang/?action=delorder" : "http://agent.service.example/ubang/?action=askCancelOrder";
					startRequest(OrderApi.cancleOrder(url, String.valueOf(orderid),mAccount.id,new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							dismissLoadingDialog();
							if(response != null && response.status != 1){
								showToast(response.info);
							}else if(response != null){
								// A reference comparison. It is true when url was assigned the
								// delete literal above, because Java interns identical string
								// literals.
								if(url == "http://agent.service.example/ubang/?action=delorder"){
									sendOperateOrderBroatCast();
									showToast("取消成功...");
									finish();
								}else{
									sendOperateOrderBroatCast();
									showApplyCancleComplateDialog();
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dismissLoadingDialog();
							showToast("取消失败...");
						}
					}));
										
					break;
				default:
					break;
				}								
			}
		});
		
		}
	}
	
	
	/**
	 * Chooses the cancel flow by side. mOrderData must already be set.
	 */
	@OnClick(R.id.cancleTv)
	public void cancle(View v){
		if(getOrderType(mOrderData) == DETAIL_RECEIVE){
			cancleReceiveOrder();
		}else{
			cancleSendOrder();
		}
	}
	
	//操作接单订单
	private void operationReveiveOrder(){
		
		// Acts on the current real status. State 1 grabs the order, state 3 sends a payment
		// reminder, and state 4 opens the rating screen. The other states do nothing.
		int orderRealStatus = mOrderData.getOrderRealStatus();
		
		if(orderRealStatus == 1){
			//请求抢单
			if(mAccount != null){
				showLoadingDialog("正在加载,请稍等...");
				Request<BaseResultBean> request = OrderApi.robOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {

					@Override
					public void onResponse(BaseResultBean response) {
						// The broadcast goes out whatever the result, so this screen and any
						// listeners refetch. In both dialogs, position 0 closes this screen.
						sendOperateOrderBroatCast();
						dismissLoadingDialog();
						if (response.status == 1) {
							DialogTool
									.showAlertDialogOptionFour(
											OrderDetailActivity.this,
											"恭喜抢单成功！",
											"抢单成功，请耐心等待发单人付款确认",
											"继续抢单",
											"关注此订单",
											new DialogTool.OnAlertDialogOptionListener() {
												@Override												
												protected void onClickOption(
														int position) {
													super.onClickOption(position);
													switch (position) {
													case 0:
														finish();
														break;
													default:
														break;
													}
												}
											});
						} else {
							DialogTool
									.showAlertDialogOptionThree(
											OrderDetailActivity.this,
											"对不起，抢单失败！",
											"保持良好记录，发现订单快速猛戳按钮，祝您好运！",
											"确定",
											new DialogTool.OnAlertDialogOptionListener() {
												@Override
												protected void onClickOption(
														int position) {
													super.onClickOption(position);
													switch (position) {
													case 0:
														finish();
														break;
													default:
														break;
													}
												}
											});
							showToast(response.info);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						showToast(VolleyErrorHelper.getErrorType(error, mContext));
					}
				});
	
				
				startRequest(request);
			}
		}else if(orderRealStatus == 2){
			
		}else if(orderRealStatus == 3){
			//催款
			showLoadingDialog("正在加载,请稍等...");
			// On success the label takes its count from the returned order without a full refetch.
			startRequest(OrderApi.cuikuanRequest(String.valueOf(mOrderData.getOrderid()), new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					dismissLoadingDialog();
					if(response != null){
						if(response.status == 1){
							sendOperateOrderBroatCast();
							Order orderDta = (Order) response.data;
							int ask_money_times = orderDta.getAsk_money_times();
							orderStatusBtn.setText("请派单人验收任务("+ask_money_times+"次)");
							showToast("已成功提醒派单人结账，请耐心等待");
						}else{
							showToast(response.info);
						}
					}else{
						showToast("催款失败...");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissLoadingDialog();
					showToast("催款失败...");
				}
			})); 
		}else if(orderRealStatus == 100){
			//无人接单，已取消
		}else if(orderRealStatus == 101){
			
		}else if(orderRealStatus == 103){
			
		}else if(orderRealStatus == 4){
			//待评价
			Intent intent = new Intent(this, JudgeActivity.class);
			intent.putExtra("order", mOrderData);
			startActivityForResult(intent, REQUEST_CODE_COMMENT);
		}else if(orderRealStatus == 5){
			//已评价
		}
	}

	//操作发单的订单
	private void operationSendOrder(){
		// State 2 opens PayActivity, whose RESULT_OK is handled in onActivityResult. State 3
		// confirms acceptance after a dialog, and state 4 opens the rating screen.
		int orderRealStatus = mOrderData.getOrderRealStatus();
		if(orderRealStatus == 1){
			
		}else if(orderRealStatus == 2){
			Intent intent = new Intent(this, PayActivity.class);
			intent.putExtra("order", mOrderData);
			startActivityForResult(intent, REQUEST_CODE_PAY);
		}else if(orderRealStatus == 3){
			DialogTool.showAlertDialogOptionFour(OrderDetailActivity.this,"任务验收","确定后订单金额将向抢单人实时支付",DialogTool.WENXINTISHI_CANCLE,DialogTool.WENXINTISHI_SURE, new DialogTool.OnAlertDialogOptionListener() {
				@Override
				protected void onClickOption(int position) {
					super.onClickOption(position);
					switch (position) {
					case 1:
						showLoadingDialog("加载中，请稍等...");
						startRequest(OrderApi.confirmPayRequest(String.valueOf(orderid), new Response.Listener<BaseResultBean>() {
							@Override
							public void onResponse(BaseResultBean response) {
								dismissLoadingDialog();
								if(response != null){
									if(response.status == 1){
										 sendOperateOrderBroatCast();
										 // Position 0 opens the rating screen with the order held
										 // before acceptance. Position 1 refetches and then falls
										 // into default.
										 DialogTool.showAlertDialogOptionThree(OrderDetailActivity.this,"恭喜，任务验收成功！",
												"订单金额已向抢单人实时支付！您可以对抢单人的服务进行评价。",
												"去评价", new DialogTool.OnAlertDialogOptionListener() {
													@Override
													protected void onClickOption(int position) {
														super.onClickOption(position);
														switch (position) {
														case 0:
															startActivityForResult(new Intent(getApplicationContext(),JudgeActivity.class).putExtra("order", mOrderData), REQUEST_CODE_COMMENT);
															break;
														case 1:
															getOrderDetailFromServer(orderid);
														default:
															break;
														}
													}
												});
									}else{
										showToast(response.info);
									}
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismissLoadingDialog();
								showToast("验收失败...");
							}
						}));
						break;
					default:
						break;
					}
				}
			});
		}else if(orderRealStatus == 100){
			//无人接单，已取消
		}else if(orderRealStatus == 101){
			
		}else if(orderRealStatus == 103){
			
		}else if(orderRealStatus == 4){
			//待评价
			Intent intent = new Intent(this, JudgeActivity.class);
			intent.putExtra("order", mOrderData);
			startActivityForResult(intent, REQUEST_CODE_COMMENT);
		}else if(orderRealStatus == 5){
			//已评价
		}
	}
	
	//查看评价记录
	@OnClick(R.id.userInfoLl)
	public void gotoPersonInfo(View v){
		// The counterpart is the taker for a publisher, which may be null, and the publisher for a
		// taker, falling back to getMember. The type extra is parsed from orderType, so a
		// non-numeric orderType throws.
		Member member;
		//判断我是接单方还是发单方
		if(getOrderType(mOrderData) == DETAIL_SEND){
			member = mOrderData.getJiedanren();
		}else{
			member = mOrderData.getFadanren();
			if(member == null){
				member = mOrderData.getMember();
			}
		}
		
		Intent intent = new Intent(this,AssessRecordActivity.class);
		intent.putExtra("type", Integer.valueOf(orderType));
		intent.putExtra("receverMember",member);
		startActivity(intent);
	}
	
	/**
	 * The status button dispatches by side to the receive or send handler.
	 */
	@OnClick(R.id.orderStatusBtn)
	public void operationOrder(View v){
		if(getOrderType(mOrderData) == DETAIL_RECEIVE){
			operationReveiveOrder();
		}else{
			operationSendOrder();
		}
	}
	
	//允许对方取消订单
	@OnClick(R.id.tv_allow_cancel)
	public void allowCancle(View v){
		
		// Runs only with a signed-in account. The control is disabled while the request runs, so a
		// second tap cannot send it twice. The publisher path sets FromMemberAllowCancel, and the
		// taker path sets ToMemberAllowCancel.
		if(mAccount != null){
			
			if(getOrderType(mOrderData) == DETAIL_SEND){
				showLoadingDialog("请稍后");
				tvAllowCancel.setEnabled(false);
				
				Request<BaseResultBean> request = OrderApi.fromMemberAllowCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
					@Override
					public void onResponse(BaseResultBean response) {
						// The response is dereferenced without a null check. On success the local
						// flag is set and the view is rebuilt without refetching. The loading
						// dialog is dismissed on both paths.
						if(response.status == 1){
							dismissLoadingDialog();
							mOrderData.setFromMemberAllowCancel(1);
							setViewData(mOrderData);
							sendOperateOrderBroatCast();
						}else{
							dismissLoadingDialog();
							showToast(response.info);
							tvAllowCancel.setEnabled(true);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						tvAllowCancel.setEnabled(true);
						showToast(VolleyErrorHelper.getErrorType(error, mContext));
					}
				});
				startRequest(request);
			}else{
				if(mAccount != null){
					showLoadingDialog("请稍后");
					tvAllowCancel.setEnabled(false);
					
					Request<BaseResultBean> request = OrderApi.toMemberAllowCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							if(response.status == 1){
								dismissLoadingDialog();
								// The flag is set on the local copy so setViewData shows the
								// agreed state right away, and the broadcast then triggers a
								// refetch.
								mOrderData.setToMemberAllowCancel(1);
								setViewData(mOrderData);
								tvAllowCancel.setEnabled(true);
								sendOperateOrderBroatCast();
							}else{
								dismissLoadingDialog();
								showToast(response.info);
								tvAllowCancel.setEnabled(true);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							tvAllowCancel.setEnabled(true);
							dismissLoadingDialog();
							showToast(VolleyErrorHelper.getErrorType(error, mContext));
						}
					});
					startRequest(request);
				}
			}
		}
	}
	
	//拒绝对方取消订单
	@OnClick(R.id.tv_refuse_cancel)
	public void refuseCancle(View v){
		// On success, FromMemberAskCancel is cleared locally before the rebuild. This takes the
		// taker overlay out of its allow-or-refuse branch and hides that row.
		if(mAccount != null){
			showLoadingDialog("请稍后");
			Request<BaseResultBean> request = OrderApi.refuseCancelOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					if(response.status == 1){
						dismissLoadingDialog();
						mOrderData.setFromMemberAskCancel(0);
						setViewData(mOrderData);
						sendOperateOrderBroatCast();
					}else{
						dismissLoadingDialog();
						showToast(response.info);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissLoadingDialog();
					showToast(VolleyErrorHelper.getErrorType(error, mContext));
				}
			});
			
			startRequest(request);
		}
	}
	
	@OnClick(R.id.expandable_text)
	public void toContent(View v){
		// Passes the displayed text, which is set only once the runnable posted in
		// setSendOrReceverInfo has run, together with the saved image urls.
		OrderContentDetail.startOrderDetailActivity(this,orderContentTv.getText().toString(),imageUrls);
	}
	
	
	@OnClick(R.id.phoneIv)
	public void phone(View v){
		// ACTION_DIAL opens the dialer with the number filled in and places no call.
		if(!TextUtils.isEmpty(phoneNumber)){
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{
			showToast("没有电话号码");
		}
	}
	
	RefreshReceiver mRefreshRecevier;
	/**
	 * Ignores intents without an orderid, including those sent by sendRefreshListBroatCast.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String orderId = intent.getStringExtra("orderid");
			if(!TextUtils.isEmpty(orderId)){
				refreshDataIfChange(orderId);
			}
		}

	}
	
	/**
	 * Carries orderid so that both other listeners and this activity's own receiver refetch the
	 * order.
	 */
	private void sendOperateOrderBroatCast() {
		Intent intent = new Intent();
		intent.putExtra("orderid", orderid);
		intent.setAction(ACTION_OPEARATE_ORDER);
		sendBroadcast(intent);
	}

	/**
	 * Sends no orderid, so this activity's receiver drops it. This keeps a status change found
	 * during a fetch from starting another fetch.
	 */
	private void sendRefreshListBroatCast() {
		Intent intent = new Intent();
		intent.setAction(ACTION_OPEARATE_ORDER);
		sendBroadcast(intent);
	}
	
	/**
	 * Set after a successful payment and sent with the next detail request, which clears it.
	 */
	private boolean isPay = false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After payment, the local order is marked paid and re-rendered, then the broadcast
		// refetches it with isPay set. After rating, the screen shares if the result asks for it
		// and closes otherwise. The complaint code is not handled.
		if(resultCode == RESULT_OK){
			if(requestCode == REQUEST_CODE_PAY ){
				if(mOrderData != null){
					mOrderData.setHaspay(1);
					isPay = true;
					setViewData(mOrderData);
				}
				sendOperateOrderBroatCast();
			}else if(requestCode == REQUEST_CODE_COMMENT){
				
				if(data != null && data.getBooleanExtra("is_share", false)){
					shareOrder();
				}else{
					finish();
				}
				
			}else if(requestCode == REQUEST_CODE_COMPLAINT){
				
			}
		}
	}
	
}
