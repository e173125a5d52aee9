/*
 * Lets the user compose an order (address, amount, time, task text and up to three photos), checks
 * it, uploads any photos and posts the order through OrderApi. The picked photos and the draft
 * text live in the static Bimp.tempSelectBitmap and Bimp.content, which the album and gallery
 * screens also use, so GridAdapter.update must run whenever that list may have changed. The
 * location starts from IdoCache in onCreate and is replaced each time the saveAddress receiver
 * gets a SAVE_ADDRESS broadcast. Submitting calls esc, which uploads the images first when there
 * are any and only then calls SendOrder with the returned URLs in imageUrls.
 */
package net.vellaro.ubang.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.litesuits.android.log.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.album.AlbumActivity;
import net.vellaro.ubang.ui.album.AlbumHelper;
import net.vellaro.ubang.ui.album.ImageBucket;
import net.vellaro.ubang.ui.album.ImageItem;
import net.vellaro.ubang.ui.updateImage.Bimp;
import net.vellaro.ubang.ui.updateImage.GalleryActivity;
import net.vellaro.ubang.ui.updateImage.ImageFileUtils;
import net.vellaro.ubang.ui.updateImage.PublicWay;
import net.vellaro.ubang.utils.BitmapHelp;
import net.vellaro.ubang.utils.DialogTool;

/**
 * 编辑订单
 */
public class OrderDetailActivity1 extends IdoBaseActivity{
	/**
	 * Root view inflated in onCreate, also used as the anchor for the photo popup.
	 */
	private View parentView;
	Calendar calendar;
    @InjectView(R.id.rl_selectaddress)
    RelativeLayout rlSelectaddress;
	private RelativeLayout choicetime;//选择时间布局
    private ImageView daoxiangjiantou1;
    private TextView tasktime;
    String formatTime;
    
	private GridView noScrollgridview;
	private GridAdapter adapter;
	/**
	 * Decoded from the tianjia drawable in onCreate; it is static, so it outlives this activity
	 * instance.
	 */
	public static Bitmap bimap ;
	private PopupWindow pop = null;
	
	private LinearLayout ll_popup;
	/**
	 * Image buckets loaded in Init through AlbumHelper; static, so they are shared beyond this
	 * instance.
	 */
	public static List<ImageBucket> contentList;
	public AlbumHelper helper;
	
	private BGATitlebar title_bar;
	private RelativeLayout rl_wenzi;  //没有拍照时的提示语view
	private ImageView item_camera;  //拍照Icon
	private EditText orderContentEt;
	private Button confirm;
	
	private TextView tv_ImageNum;
	private TextView tvTime;
    TimePickerView pvTime;
    
	private File tempFile;
	private EditText pay_money;//金额输入
	private TextView select_address;//寄件地址
	private String ordercontent;
	private String money = "0";
	private String imageUrls = "";
	private String address = "";
	/**
	 * range, sex and positions keep these defaults and are sent as they are by SendOrder, with
	 * positions sent as the string "3".
	 */
	private String range = "1";
	private String lng = "";
	private String lat = "";
	private String adcode = "";
	private static final String TAG = "OrderDetailActivity1";
    private String idoLocationAddress;
	private int positions = 3;
	private String sex = "0";
	private static final int TAKE_PICTURE = 1;
	/**
	 * 接单人信息
	 */
    Member receverMember;

	private saveAddress saveaddress;
	private RelativeLayout addressContent;
	/**
	 * Latest coordinates from a SAVE_ADDRESS broadcast, copied into mylat, mylng and myadcode on
	 * receipt.
	 */
	private String delinelat;
	private String delinelng;
	private String delineadcode;
    public static final String SAVE_ADDRESS = "save_address";
	private boolean hasAddress;
	private String address2;
	private static final int CODE_ADDRESS = 103;
	private String gbaddress;
	/**
	 * Coordinates that SendOrder actually sends; Init seeds them from lat, lng and adcode, and
	 * every address broadcast overwrites them.
	 */
	private String mylat;
	private String mylng;
	private String myadcode;

	
	/**
	 * Uses a 24-hour clock with seconds; this text goes into the time field, which SendOrder later
	 * reads back and sends as formatTime.
	 */
	public static String getTime(Date date) {  
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		return format.format(date);  
	}  
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        //时间代码
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

		//取上次订单的地址
		IDoLocation lastOrderLocation = IdoCache.getLastOrderLocation();
    	if (lastOrderLocation == null) {
    		lastOrderLocation = IdoCache.getLastMyLocation();//如果以前的订单地址为空，则设定为当前地址
		}
		
    	//保存位置信息
		if (lastOrderLocation != null) {
			// Appending "" turns the numeric coordinates into the strings the request needs.
			lng = lastOrderLocation.lng + "";
			lat = lastOrderLocation.lat + "";
			adcode = lastOrderLocation.adCode;
			idoLocationAddress = lastOrderLocation.address;
			
			Log.i(TAG, "address : " + address + "---lat: " + lat + "---lng:" + lng);
		}
		
		//注册接受地址广播
		saveaddress = new saveAddress();
		IntentFilter filter = new IntentFilter(SAVE_ADDRESS);
		registerReceiver(saveaddress, filter);
		super.onCreate(savedInstanceState);
		bimap=BitmapFactory.decodeResource(getResources(), R.drawable.tianjia);
		parentView=getLayoutInflater().inflate(R.layout.activity_order_detail12, null);

		setContentView(parentView);//把自定义view设为主布局
		ButterKnife.inject(this);
		// The photo directory must exist before photo() or ImageFileUtils.saveBitmap writes files
		// into it.
		File file = new File(ImageFileUtils.SDPATH);
		//判断sd卡上是否有图片路径文件
		if(!file.exists())
		{
			//没有这个图片路径文件就创建
			file.mkdirs();
		}
		// Init finds its views in parentView, so it has to run after setContentView.
		Init();
	}

	@SuppressWarnings("unused")
	public void Init()
	{
		
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		contentList = helper.getImagesBucketList(false);
	    rl_wenzi=(RelativeLayout) findViewById(R.id.rl_wenzi);
		item_camera = (ImageView) findViewById(R.id.item_camera);
		orderContentEt = (EditText)findViewById(R.id.orderContentEt);							
		title_bar = (BGATitlebar)findViewById(R.id.title_bar);
        //从TextView中获取地址数据
		select_address=(TextView) parentView.findViewById(R.id.tv_addresscontent);
		// Shows the cached address; a new one chosen in SelectAddress arrives later through the
		// SAVE_ADDRESS broadcast.
		select_address.setText(idoLocationAddress);
		// Starts with the cached coordinates, so an order sent without opening SelectAddress still
		// carries a location.
		mylat = lat;
		mylng = lng;
		myadcode = adcode;
		ImageView arrow=(ImageView) parentView.findViewById(R.id.iv_arrow);
		daoxiangjiantou1=(ImageView) parentView.findViewById(R.id.iv_daoxiangjiantou1);
		if(select_address==null)
		{
			arrow.setVisibility(View.INVISIBLE);
		}

        addressContent = (RelativeLayout) parentView.findViewById(R.id.rl_selectaddress);//寄件地址布局
		tasktime=(TextView)parentView.findViewById(R.id.tv_timecontent);
		if(tasktime==null)
		{
			daoxiangjiantou1.setVisibility(View.INVISIBLE);
		}
		//设置选择地址点击事件，新的地址通过广播返回
		addressContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), SelectAddress.class);
                        intent.putExtra("address", idoLocationAddress);
                        // onActivityResult does not handle request code 10086; the chosen address
                        // is delivered only by broadcast.
                        startActivityForResult(intent, 10086);
                    }
                });
		pay_money=(EditText) parentView.findViewById(R.id.et_paymoney);
		  pay_money.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	            }

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {

	               //删除“.”后面超过2位后的数据
	                if (s.toString().contains(".")) {
	                    // Example: "12.345" has length 6 and '.' at index 2, so 6 - 1 - 2 = 3 > 2
	                    // and the text is cut to "12.34". Calling setText here runs the watcher
	                    // again on the corrected text.
	                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
	                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
	                        pay_money.setText(s);
	                        pay_money.setSelection(s.length());
	                    }
	                }
	                //只输入“.”时在前面补0
	                if (s.toString().trim().substring(0).equals(".")) {
	                    s = "0" + s;
	                    pay_money.setText(s);
	                    pay_money.setSelection(2);
	                }

	                //如果第一个数字为0，第二个不为点，就不允许输入
	                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
	                        && !s.toString().substring(1, 2).equals(".")) {
	                    pay_money.setText(s.subSequence(0, 1));
	                    pay_money.setSelection(1);
	                }else {
	                	pay_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)}); //限定长度为11字符
					}
	            }

	            @Override
	            public void afterTextChanged(Editable s) {

	            }
	        });
		choicetime=(RelativeLayout) parentView.findViewById(R.id.rl_selecttime);
		
		// Restores the draft text kept in Bimp.content; esc saves it before sending, and a
		// successful send or a confirmed discard clears it.
		if(!TextUtils.isEmpty(Bimp.content))
		{
			orderContentEt.setText(Bimp.content);
		}
		setListener();
		// A background drawable is set so that touches outside the focusable popup dismiss it.
		pop = new PopupWindow(getApplicationContext());
		View view = getLayoutInflater().inflate(R.layout.item_pop_camera,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		//初始化日期选择控件
    	tvTime=(TextView) findViewById(R.id.tv_timecontent);
    	// Time picker whose selected date is written into tvTime as getTime text.
    	pvTime=new TimePickerView(this ,TimePickerView.Type.ALL);
        final WheelTime wt = new WheelTime(pvTime.findViewById(R.id.timepicker), TimePickerView.Type.ALL);
        wt.setPicker(Calendar.YEAR, Calendar.MONTH + 1, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);
        pvTime.setTime(new Date());
    	pvTime.setCyclic(false);
    	pvTime.setCancelable(true);
    	//时间选择后回调
    	pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
    	{
			@Override
			public void onTimeSelect(Date date) {
    			tvTime.setText(getTime(date));
			}
    	});
        tvTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
            	// 隐藏键盘
				closeKeybord(pay_money, mContext);
                pvTime.show();
            }
        });
		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		tv_ImageNum=(TextView) view.findViewById(R.id.tv_ImageNum);

		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// The camera and album buttons start their screens first, then dismiss the popup and stop
		// its slide-in animation.
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gallery();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		noScrollgridview = (GridView) findViewById(R.id.mGridView);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		
		item_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera icon opens the popup only while no photo is picked; after that the
				// grid's trailing add cell opens it. tv_ImageNum shows the slots left, for example
				// 3 - 0 = 3.
				if (Bimp.tempSelectBitmap.size() == 0) {

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if ( imm.isActive() ) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					ll_popup.startAnimation(AnimationUtils.loadAnimation(OrderDetailActivity1.this, R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

					tv_ImageNum.setText(""+(3-Bimp.tempSelectBitmap.size()));
				}
			}
		});
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
				// The position equal to the list size is the add cell that getCount appends; any
				// other cell opens GalleryActivity to preview that photo, passing its index as
				// "ID".
				if (position == Bimp.tempSelectBitmap.size()) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if ( imm.isActive() ) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					ll_popup.startAnimation(AnimationUtils.loadAnimation(OrderDetailActivity1.this, R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

					tv_ImageNum.setText(""+(3-Bimp.tempSelectBitmap.size()));

				} else {
					Intent intent = new Intent(OrderDetailActivity1.this,
							GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}	

	/**
	 * 用户点击提交按钮
	 */
	private void esc() {
		Intent intent = new Intent();
		if (TextUtils.isEmpty(select_address.getText().toString())) {
			showToast("订单地址不能为空...");
		} else  if (TextUtils.isEmpty(pay_money.getText().toString().trim())) {
			showToast("订单金额不能为空...");
		}  else if (TextUtils.isEmpty(tvTime.getText().toString())) {
			showToast("订单时间不能为空...");
		}else if (TextUtils.isEmpty(orderContentEt.getText().toString())) {
			showToast("订单任务不能为空...");
		} else if(Float.valueOf(pay_money.getText().toString().trim())<5.0f){
			showToast("订单金额不能小于5元...");
		}
        else if(orderContentEt.getText().toString().length()<15){
			showToast("订单任务不能少于15字...");
		}
		else if(orderContentEt.getText().toString().length()>100){
		showToast("订单任务不能大于100字...");
	    }
		else {
			// Stores the text in Bimp.content before any request, so the draft survives a failed
			// send.
			Bimp.content = orderContentEt.getText().toString();
			setResult(RESULT_OK, intent);
			showLoadingDialog("正在提交");
			// Disabling the button blocks a second submit; every failure path below enables it
			// again.
			confirm.setEnabled(false);

			// Branches on the photo count: none goes straight to SendOrder, one uses
			// sendOrderRequest_file and more use sendOrderRequest_files.
			if (Bimp.tempSelectBitmap.size() == 0) {
				SendOrder();
			} else if (Bimp.tempSelectBitmap.size() == 1) {
				String fileName = String.valueOf(System.currentTimeMillis());
				// A compressed copy is saved under SDPATH with a millisecond name, and the upload
				// reads it back from SDPATH + name + ".JPEG".
				Bitmap bm = ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(0).imagePath);
				ImageFileUtils.saveBitmap(bm, fileName);
				
				String imagePath = ImageFileUtils.SDPATH + fileName + ".JPEG";
				File file =  new File(imagePath);
				Request<String> sendOrderRequest = OrderApi.sendOrderRequest_file(file, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (response != null) {
							Gson gson = new Gson();
							BaseResultBean baseResultBean = gson.fromJson(response, BaseResultBean.class);
							if(1  == baseResultBean.status){
								// The server's data, as a string, becomes imageUrls, which
								// SendOrder sends as the order's images.
								imageUrls = baseResultBean.data.toString();
								SendOrder();
							} else {
								dismissLoadingDialog();
								showToast(baseResultBean.info);
								confirm.setEnabled(true);
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						confirm.setEnabled(true);
						dismissLoadingDialog();
						showToast(VolleyErrorHelper.getErrorType(error, mContext));
					}
				});

				startRequest(sendOrderRequest);
			}else{
				List<File> mFileParts = new ArrayList<File>();
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					// The index suffix keeps names distinct when several files are written in the
					// same millisecond, for example "<millis>_0" and "<millis>_1".
					String fileName = System.currentTimeMillis() + "_" + i;
					Bitmap bm = ImageFileUtils.compressImageFromFile(Bimp.tempSelectBitmap.get(i).imagePath);
					ImageFileUtils.saveBitmap(bm, fileName);

					String imagePath = ImageFileUtils.SDPATH + fileName + ".JPEG";
					File file =  new File(imagePath);
					mFileParts.add(file);
				}
				Request<String> sendOrderRequest = OrderApi.sendOrderRequest_files(mFileParts, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (response != null) {
							Gson gson = new Gson();
							BaseResultBean baseResultBean = gson.fromJson(response, BaseResultBean.class);
							if(1  == baseResultBean.status){
								imageUrls = baseResultBean.data.toString();
								SendOrder();
							} else {
								dismissLoadingDialog();
								showToast(baseResultBean.info);
								confirm.setEnabled(true);
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						confirm.setEnabled(true);
						dismissLoadingDialog();
						showToast(VolleyErrorHelper.getErrorType(error, mContext));
					}
				});

				startRequest(sendOrderRequest);


			}

		}
	}
	/**
	 * 发布任务
	 */
	private void SendOrder() {

		// An empty string stands for "no receiver"; otherwise the member id is appended as text.
		String tomemberid = "";
		if (receverMember != null) {
			tomemberid += receverMember.getId();
		}

		//处理订单
		ordercontent = orderContentEt.getText().toString().trim();

		formatTime = tasktime.getText().toString().trim();
		money = pay_money.getText().toString().trim();
		
		String sendOrderAddress = select_address.getText().toString();


		// Sends mylng, mylat and myadcode, so a location picked from the broadcast wins over the
		// cached one.
		Request<BaseResultBean> sendOrderRequest = OrderApi.sendOrderRequest(mAccount.id, tomemberid,
				          ordercontent, money, formatTime, sendOrderAddress, sex, range, positions + "",
				          mylng, mylat, myadcode, imageUrls, new Response.Listener<BaseResultBean>() {

					@Override
					public void onResponse(BaseResultBean response) {
						if (response != null) {
							if(response.status == 1)
							{
								// On status 1, data is cast to Order; its order id is used for the
								// broadcast, the push request and the next screen.
								Order order = (Order) response.data;
								sendOperateOrderBroatCast(order.getOrderid());
								// Clears the shared draft so the next editor starts empty.
								Bimp.tempSelectBitmap.clear();
								Bimp.content="";

								if (receverMember == null) {
									showToast("发布成功");
									android.util.Log.e(TAG,"精度"+mylng);
									android.util.Log.e(TAG,"维度"+mylat);
									android.util.Log.e(TAG,"编码"+myadcode);
									getTzPersonNum(order.getOrderid());//推送订单

									// Clears the cached order location, so the next order falls
									// back to the user's own location in onCreate.
									IdoCache.saveLastOrderLocation(null);
									setResult(RESULT_OK);
									finish();

		                            //传递一个orderid参数，和一个countdown
									Intent intent=new Intent(getApplicationContext(),OrderDetialActivity3.class);
									intent.putExtra("orderid", order.getOrderid());
									intent.putExtra("countdown", order.getCountdown());
									android.util.Log.e(TAG,"返回来的剩余时间："+order.getCountdown());
									startActivity(intent);
								} else {
									DialogTool.showAlertDialogOptionThree(mContext, "向VIP用户派单成功"
											, "可到正在进行的订单中关注状态", "确定", new  DialogTool.OnAlertDialogOptionListener() {
												@Override
												protected void onClickOption(int position) {
													super.onClickOption(position);
													// Only option 0 opens the order detail and closes
													// this screen; any other choice leaves the user
													// here.
													switch (position) {
														case 0:
															OrderDetailActivity.startSendOrderDetailActivity(mContext, order.getId());
															finish();
															break;
														default:
															break;
													}
												}
											});
								}
							} else {
								confirm.setEnabled(true);
								showToast(response.info);
							}
						} else {
							confirm.setEnabled(true);
							showToast("发布失败");
						}
						// The loading dialog is dismissed for every non-error response, success or
						// failure.
						dismissLoadingDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						confirm.setEnabled(true);
						dismissLoadingDialog();
						showToast(
								  VolleyErrorHelper.getErrorType(error, mContext));
					}
				});

		startRequest(sendOrderRequest);
		android.util.Log.e(TAG, "請求參數："  +  mAccount.id 
				+ ":;" + tomemberid
				+ "::" + ordercontent
				+ "::" + money
				+ "::" + formatTime
				+ "::" + address
				+    "::"    + sex
				+    "::"    + range
				+    "::"    + positions
				+    "::"    + lng
				+    "::"    + lat
				+    "::"    + adcode
				+ "::" + imageUrls
				);

	}
	/**
	 * Broadcasts the action "ido_action_opearate_order" with the order id for any registered
	 * receivers.
	 */
	private void sendOperateOrderBroatCast(String orderid) {
		Intent intent = new Intent();
		intent.putExtra("orderid", orderid);
		intent.setAction("ido_action_opearate_order");
		sendBroadcast(intent);


	}

	/**
	 * Fire-and-forget request queued with the tag "other"; both outcomes are only logged.
	 */
	private void getTzPersonNum(String  orderId){
		Request<BaseResultBean> personNumRequest = OrderApi.getTzPersonNumRequest(orderId, new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				android.util.Log.e(TAG,"发单推送成功！！");
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				android.util.Log.e(TAG,"订单发送推送失败！！");
			}
		});

		startRequest(personNumRequest, "other");
	}



	private void setListener() {
        // confirm is assigned here, so esc, which disables it, can only run after setListener.
        confirm = (Button) findViewById(R.id.orderCommitBtn);
        /**
         * 发布/提交订单
         */
        confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				esc();
			}
        });
        /**
		 * 返回
		 */
		title_bar.getLeftCtv().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Toback();
			}
		});
        // Runs once for the initial text and again after every edit of the task field.
        editListener();
        orderContentEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				 editListener();
			}
		});

	}
	private void Toback() {
		// With no photos and no text, every activity in PublicWay.activityList and this one close
		// without asking; otherwise the user must confirm, and confirming also clears the shared
		// photo list and draft.
		if(Bimp.tempSelectBitmap.size() == 0 && TextUtils.isEmpty(orderContentEt.getText().toString())){
			for(int i=0; i<PublicWay.activityList.size(); i++){
				if (null != PublicWay.activityList.get(i)) {
					PublicWay.activityList.get(i).finish();
				}
			}
			finish();
		} else{
			DialogTool.showAlertDialogOptionFour(this, "退出编辑", "确认要退出此次编辑吗？", "确认",
					"取消", new DialogTool.OnAlertDialogOptionListener() {

						@Override
						protected void onClickOption(int position) {
							super.onClickOption(position);
							if (position == 0) {
								Bimp.tempSelectBitmap.clear();
								Bimp.content="";
								for(int i=0; i<PublicWay.activityList.size(); i++){
									if (null != PublicWay.activityList.get(i)) {
										PublicWay.activityList.get(i).finish();
									}
								}
								finish();
							}

							
						}
					});
		}
	}
	private void editListener() {
		String content = orderContentEt.getText().toString();
		if(content.length() < 15)
		{
			int length = content.length();
			int len = 15-length;
		}
	}

	@Override
	protected void onRestart() {
		// AlbumActivity and GalleryActivity are started without a result, so changes to
		// Bimp.tempSelectBitmap show up only through this refresh when the user returns.
		adapter.update();
		super.onRestart();
	}

	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private BitmapUtils bitmapUtils;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			if (bitmapUtils == null)
				bitmapUtils = BitmapHelp.getBitmapUtils(context);
		}

		/**
		 * An empty list hides the grid and shows the hint view; otherwise loading() posts a
		 * redraw.
		 */
		public void update() {
			if (Bimp.tempSelectBitmap.size() == 0) {
				noScrollgridview.setVisibility(View.GONE);
				rl_wenzi.setVisibility(View.VISIBLE);
			} else {
				rl_wenzi.setVisibility(View.GONE);
				noScrollgridview.setVisibility(View.VISIBLE);
				loading();
			}
		}

		public int getCount() {
			// The add cell is dropped at the three-photo limit; for example, 2 photos give 3 cells
			// and 3 photos give 3.
			if (Bimp.tempSelectBitmap.size() == 3) {
				return 3;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gridview, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.im_delete=(ImageView) convertView.findViewById(R.id.im_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position ==Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_add));
				holder.im_delete.setVisibility(View.GONE);
				if (position == 3) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// bitmapUtils loads the photo from its file path, showing imgloding while loading
				// and ic_error if loading fails.
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
				bitmapUtils.configDefaultLoadingImage(R.drawable.imgloding);
				bitmapUtils.display(holder.image, Bimp.tempSelectBitmap.get(position).getImagePath());

				holder.im_delete.setVisibility(View.VISIBLE);
			}
			//删除图片
			holder.im_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					DialogTool.showAlertDialogOptionFour(OrderDetailActivity1.this, "删除图片", "是否删除图片", "确定",
							"取消", new DialogTool.OnAlertDialogOptionListener() {

								@Override
								protected void onClickOption( int option) {
									super.onClickOption(option);
									if (option == 0) {
										Bimp.tempSelectBitmap.remove(position);

										adapter.update();
									}
								}
							});
				}
			});

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView im_delete;
		}

		/**
		 * Created while the adapter is built in Init, so what == 1 redraws the grid on that
		 * thread.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						adapter.notifyDataSetChanged();
						break;
				}
				super.handleMessage(msg);
			}
		};

		public void loading() {
			// Bimp.max moves up by one whenever it differs from the list size; either way a what
			// == 1 message triggers the redraw.
			if (Bimp.max == Bimp.tempSelectBitmap.size()) {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			} else {
				Bimp.max += 1;
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}
	}

	public void photo() {
		// The camera app writes the full photo to this millisecond-named file, which
		// onActivityResult checks for TAKE_PICTURE.
		tempFile = new File(ImageFileUtils.SDPATH, String.valueOf(System.currentTimeMillis()) + ".JPEG");
		android.util.Log.e("-------",""+tempFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, TAKE_PICTURE);
	}

	private void gallery() {
		// Started without a result; the selection comes back through Bimp.tempSelectBitmap and
		// onRestart.
		Intent intent = new Intent(this, AlbumActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode!=RESULT_CANCELED)
		{
			switch (requestCode) {
				case TAKE_PICTURE:

					// Accepts the photo only while fewer than 3 are picked and the camera file
					// exists, then saves a copy under a new millisecond name and adds that path as
					// an ImageItem.
					if (Bimp.tempSelectBitmap.size() < 3 && resultCode == RESULT_OK && new File(""+tempFile).exists()) {
						String fileName = String
								.valueOf(System.currentTimeMillis());
						Bitmap bm = ImageFileUtils.getBitMapByPath("" + tempFile);

						ImageFileUtils.saveBitmap(bm, fileName);
						String imagePath = ImageFileUtils.SDPATH + fileName
								+ ".JPEG";
						ImageItem takePhoto = new ImageItem();
						takePhoto.setImagePath(imagePath);
						Bimp.tempSelectBitmap.add(takePhoto);
						adapter.update();
					}

					break;
			}
		}
	}

	class saveAddress extends BroadcastReceiver
	{
		private String gbaddress1;

		public void onReceive(Context context, Intent intent)
		{
			// Fills the address text with address plus address1 joined with nothing between them,
			// and switches the sent coordinates to the ones in the broadcast.
			if(intent.getAction().equals(SAVE_ADDRESS))
			{
				idoLocationAddress=intent.getStringExtra("address");
				gbaddress1=intent.getStringExtra("address1");
				delinelat = intent.getStringExtra("lat");
				delinelng = intent.getStringExtra("lng");
				delineadcode = intent.getStringExtra("adcode");
				hasAddress = true;
				if(hasAddress)
				{
					select_address.setText(idoLocationAddress+gbaddress1);
					mylat = delinelat;
					mylng = delinelng;
					myadcode = delineadcode;
				}
				else {
					android.util.Log.e(TAG,"我选择的地址是："+gbaddress);
				}
			}
		}
	}
	private void pushSendOrder(String orderId) {
		// Passes null listeners, so the response is never looked at here.
		Request pushRequest = OrderApi.pushSendOrder(orderId, null, null);
		startRequest(pushRequest);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through Toback, so unsaved input prompts for confirmation; true is returned
		// for every key, so none reaches the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Toback();

		}
		return true;
	}
	/**
	 * 关闭软键盘
	 * @param mEditText  输入框
	 * @param mContext  上下文
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		// Hides the soft keyboard for the window that holds the given EditText.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate, so no address broadcast reaches a
		// destroyed activity.
		if(saveaddress!=null)
		{
			unregisterReceiver(saveaddress);
		}
	}
}
