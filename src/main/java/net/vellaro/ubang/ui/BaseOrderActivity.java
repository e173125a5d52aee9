/*
 * Builds the main order screen in one of two modes, send or receive, chosen from the "type" intent
 * extra. onCreate runs initViews and then initData. Views, the ad banner and touch interception
 * are wired first. Then the tab list for the mode fills a ViewPageFragmentAdapter, the pager
 * selects the checked tab, push data is handled, the push ID is registered, and an update check
 * and a location request start. A TouchInterceptionFrameLayout listener slides the whole container
 * up by at most the header height minus the tab strip height, moves the title bar to match, and
 * grows the container so it still fills the screen. When a gesture ends, the container animates to
 * fully open or fully collapsed, and every offset change tells watcher fragments whether
 * pull-to-refresh may run.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.lidroid.xutils.util.LogUtils;
import com.litesuits.android.log.Log;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.base.BaseViewPagerFragment;
import net.vellaro.ubang.base.listener.IUploadDataListener;
import net.vellaro.ubang.bean.AdItem;
import net.vellaro.ubang.bean.AreaAds;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.bean.TabBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.AppDatas;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.IdoLocationManager;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.adapter.AdsImageAdapter;
import net.vellaro.ubang.ui.adapter.ViewPageFragmentAdapter;
import net.vellaro.ubang.update.UpdateHelper;
import net.vellaro.ubang.utils.SharedPreferencesHelper;
import net.vellaro.ubang.view.NoScrollerViewPager;
import net.vellaro.ubang.view.smarttablayout.SmartTabLayout;

/**
 * The ObservableScrollViewCallbacks methods here do no work; the header slide is driven only by
 * mInterceptionListener.
 */
public class BaseOrderActivity extends BaseMainActivity
		implements ObservableScrollViewCallbacks {
	private static final boolean ADJUSTTOOLBAR_ENABLE = true;
	private static final boolean SCROLLINGUP_NOW = false;
	public static final int TYPE_SEND = 1; // 发单 显示立即派单
	public static final int TYPE_RECEIVE = 2; // 接单 显示立即抢单

	public static final int TAB_INDEX_0 = 0;
	public static final int TAB_INDEX_1 = 1;
	public static final int TAB_INDEX_2 = 2;
	public static final int TAB_INDEX_3 = 3;
	public static final int TAB_INDEX_4 = 4;
	public static final int REQUEST_SEND_ORDER = 101;
	public static final int TAB_INDEX_INCREMENTAL = 1;

	private ImageView iv_zhidao;
	private RelativeLayout mBannerRl;

	private ArrayList<TabBean> mTabs = new ArrayList<>();

	/**
	 * Tab lists for each mode are built once per class load and shared by every instance. initData
	 * assigns the same list object to mTabs, so any change made through mTabs is seen by later
	 * instances.
	 */
	private static ArrayList<TabBean> sendTabs = new ArrayList<>();

	private static ArrayList<TabBean> receiverTabs = new ArrayList<>();

	static {
		// Replaces the empty lists from the field initialisers with the lists AppDatas builds for
		// each mode, each given its own label string.
		sendTabs = AppDatas.getSendDatas("\u7acb\u5373\u6d3e\u5355");
		receiverTabs = AppDatas.getReceiveDatas("\u7acb\u5373\u62a2\u5355");
	}

	private TextView tv_change_status;
	private ImageView iv_change_status;
	private int type;   //本页面类型，发单或接单
	private int lp_height = 0;
	private int num = 1;
	private ImageView iv_banner_default;
	private AutoScrollViewPager mBannerVp;
	private View headerView;
	private TouchInterceptionFrameLayout mInterceptionLayout;
	private SmartTabLayout mSmartTabLayout;
	private NoScrollerViewPager mViewPager;
	private ViewPageFragmentAdapter mTabsAdapter;
	/**
	 * Touch slop in pixels for this device. A mostly horizontal move must exceed it before an
	 * unclaimed gesture is left to the pager.
	 */
	private int mSlop;
	/**
	 * True while the current gesture is consumed by the header slide. It is set in
	 * shouldInterceptTouchEvent and cleared on up or cancel.
	 */
	private boolean mScrolled;
	RefreshReceiver mRefreshRecevier;
	/**
	 * Direction recorded by the last interception decision. It is null before any gesture, and
	 * adjustToolbar moves the header only for UP or DOWN.
	 */
	private ScrollState mLastScrollState;

	@Override
	protected int getRootViewRes() {
		return R.layout.activity_base_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives TYPE_SEND, and initData treats any value other than TYPE_RECEIVE
		// as send.
		type = getIntent().getIntExtra("type", TYPE_SEND);

		// initViews must run first, because initData uses mViewPager and mSmartTabLayout found
		// there.
		initViews();
		initData();

		// 注册接收广播
		mRefreshRecevier = new RefreshReceiver();
		IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
		// Stays registered for the activity's whole lifetime and is paired with unregisterReceiver
		// in onDestroy.
		registerReceiver(mRefreshRecevier, intentFilter);
	}

	/**
	 * 从推送进来，需要初始化数据
	 */
	private void initDataFromPush() {
		// The payload is null when the intent has no "pushdata" extra, and it is passed to
		// operatePushData as is.
		if(getIntent()!=null) {
			PushBean pushBean = (PushBean) getIntent().getSerializableExtra("pushdata");
			operatePushData(pushBean);
		}
	}

	/**
	 * 提交极光推送id
	 */
	private void setDeviceNumber() {
		// Nothing is sent without an account. The cached ID is preferred; an empty cache is filled
		// from JPushInterface, and if that is empty too, no request is made.
		if(mAccount==null) return;
		String jpushid = IdoCache.getJpushId();
		if(TextUtils.isEmpty(jpushid)) {
			jpushid = JPushInterface.getRegistrationID(this);
			IdoCache.setJpushId(jpushid);
		}
		if(!TextUtils.isEmpty(jpushid)) {
			 // No listeners are passed, so the server's answer is not examined.
			 Request request = UserApi.buildSetJpushIdRequest(mAccount.id, jpushid, null, null);
			 startRequest(request, "other");
		}
	}
	
	/**
	 * Builds an update checker with auto-install turned on and starts a check right away; initData
	 * calls this once per creation.
	 */
	static void checkUpdate(Context context) {
		UpdateHelper updateHelper = new UpdateHelper.Builder(context)
         .checkUrl("http://agent.example/app/?action=getapk")
         .isAutoInstall(true)
         .build();        
		updateHelper.check();
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before initDataFromPush, because that method reads getIntent().
		setIntent(intent);
		initDataFromPush();
	}

	public void onAttachFragment (Fragment fragment) {
		super.onAttachFragment(fragment);
	}


	@Override
	protected void onDestroy() {
		unregisterReceiver(this.mRefreshRecevier);
		super.onDestroy();
	}

	private void initViews() {
		setDeviceNumber();

		LinearLayout changeTypeLl = (LinearLayout) findViewById(R.id.ll_change_type);
		iv_change_status = (ImageView) findViewById(R.id.iv_change_status);
		
		changeTypeLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startChangeStatusAnimtaion();
			}
		});


		mBannerRl = (RelativeLayout) findViewById(R.id.rl_banner);

		mBannerVp = (AutoScrollViewPager) findViewById(R.id.vp_banner);
		iv_banner_default = (ImageView) findViewById(R.id.iv_banner_default);
		iv_banner_default.setVisibility(View.VISIBLE);
		// initBanner needs mBannerVp and iv_banner_default, so it runs only after both are found.
		initBanner();

		iv_zhidao = (ImageView) findViewById(R.id.iv_zhidao);
		boolean isFirst = SharedPreferencesHelper.getInstance().getBoolean("isFirst", true);
		// Writes false to "isFirst" in every case except the send screen on a first launch, where
		// the stored true is left in place.
		if (type != TYPE_SEND || !isFirst) {
			SharedPreferencesHelper.getInstance().putBoolean("isFirst",false);
		}

		mSmartTabLayout = (SmartTabLayout) findViewById(R.id.smarttabLayout);
		mSmartTabLayout.setCustomTabView(R.layout.smarttablayout_custom_item_layout0, R.id.textView, R.id.imageView, -1);
		mViewPager = (NoScrollerViewPager) findViewById(R.id.smartLayoutPager);

		mInterceptionLayout = (TouchInterceptionFrameLayout) findViewById(R.id.container);
		headerView = findViewById(R.id.header);
		ViewConfiguration vc = ViewConfiguration.get(this);
		// Read once here and compared in every call to shouldInterceptTouchEvent.
		mSlop = vc.getScaledTouchSlop();

		// Every drag on the container passes through mInterceptionListener, which decides whether
		// the header slides or the child content scrolls.
		mInterceptionLayout.setScrollInterceptionListener(mInterceptionListener);
	}

	private void startChangeStatusAnimtaion() {
		// Makes one full turn about the icon's centre in 500 ms, and fillAfter keeps the final
		// frame until the activity closes.
		changeStatusAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		changeStatusAnimation.setInterpolator(new LinearInterpolator());
		changeStatusAnimation.setFillAfter(true);
		changeStatusAnimation.setDuration(500);
		changeStatusAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The switch happens only when the spin ends. A new instance is started with the
				// opposite type, and this one finishes so the two modes do not stack up.
				Intent intent =	new Intent(BaseOrderActivity.this, BaseOrderActivity.class);
				if (type == TYPE_SEND) {
					intent.putExtra("type", BaseOrderActivity.TYPE_RECEIVE);
				} else {
					intent.putExtra("type", BaseOrderActivity.TYPE_SEND);
				}
				BaseOrderActivity.this.startActivity(intent);
				BaseOrderActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				BaseOrderActivity.this.finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		iv_change_status.startAnimation(changeStatusAnimation);
	}

	/**
	 * Saves the local account first and then tells the server. Zero is stored as "0" and any other
	 * value as "1"; with no account, nothing happens.
	 */
	private void setUserStatus(int isDo) {
		if (mAccount != null) {
			if (0 == isDo) {
				mAccount.isDo = "0";
			} else {
				mAccount.isDo = "1";
			}
			UserManager.getInstance().saveMyAccount(mAccount);
			

			Request request = UserApi.buildSetUserStatusRequest(mAccount.id,
					"" + isDo,
					new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean response) {
							if (response.status == 1) {

							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			startRequest(request);

		}
	}

	RotateAnimation changeStatusAnimation;

	private AdsImageAdapter adsAdapter;

	/**
	 * 初始化广告
	 */
	private void initBanner() {
		// initAdsData refreshes the banner by changing listAds in place and calling
		// notifyDataSetChanged, not by setting a new adapter.
		adsAdapter = new AdsImageAdapter(this, listAds);
		mBannerVp.setAdapter(adsAdapter);
		// Pages advance every 20000 ms, that is, every 20 seconds.
		mBannerVp.setInterval(20000);
		mBannerVp.startAutoScroll();
		IDoLocation iDoLocation = IdoCache.getLastMyLocation();
		String province = "";
		String city = "";
		// With no cached location, the request is made with empty province and city values.
		if (iDoLocation != null) {
			province = iDoLocation.province;
			city = iDoLocation.city;
		}
		initAdsData(province, city);
	}

	private List<AdItem> listAds = new ArrayList<AdItem>();

	private void initAdsData(String province, String city) {
		Request request = OtherApi.getAreaAdsRequest(province, city,
				new Response.Listener<BaseResultBean>() {
					@Override
					public void onResponse(BaseResultBean baseResultBean) {
						// A status other than 1, or a missing data object, leaves listAds empty.
						// Only the city list of the AreaAds is shown.
						if (baseResultBean.status == 1) {
							listAds.clear();
							if (baseResultBean.data != null) {
								AreaAds areaAds = (AreaAds) baseResultBean.data;
								listAds.addAll(areaAds.city);
							}

						} else {
							listAds.clear();
						}
						// Exactly one of the pager and the placeholder is visible: the pager only
						// when at least one ad arrived.
						if(listAds.size() > 0){
							mBannerVp.setVisibility(View.VISIBLE);
							iv_banner_default.setVisibility(View.GONE);
						}else {
							iv_banner_default.setVisibility(View.VISIBLE);
							mBannerVp.setVisibility(View.GONE);
						}
						adsAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On a failed request, the list and visibility stay as they were and only
						// a toast is shown.
						showToast(VolleyErrorHelper.getErrorType(volleyError, mContext));
					}
				}
		);
		startRequest(request);
	}

	/**
	 * Compares the event's coordinates with the view's left, top, width and height, counting the
	 * edges as inside. For example, a view at 0,0 that is 720 by 96 contains (360, 96) but not
	 * (360, 97).
	 */
	private boolean inRangeOfView(View view, MotionEvent ev) {
		int x = view.getLeft();
		int y = view.getTop();
		if (ev.getX() < x ||
				ev.getX() > (x + view.getWidth()) ||
				ev.getY() < y ||
				ev.getY() > (y + view.getHeight())) {
			return false;
		}
		return true;
	}

	/**
	 * Only the last direction matters. DOWN, recorded when diffY was negative, collapses the
	 * header; UP expands it; STOP or null leaves it where it is. Nothing happens when the current
	 * tab has no Scrollable.
	 */
	private void adjustToolbar(ScrollState scrollState) {
		titlebar.getHeight();
		final Scrollable scrollView = getCurrentScrollable();
		if (scrollView == null) {
			return;
		}
		if (scrollState == ScrollState.DOWN) {
			LogUtils.d("scrollState=down");
			LogUtils.d("hideToolbar");
			hideToolbar();
		} else if (scrollState == ScrollState.UP) {
			LogUtils.d("scrollState=up");
			LogUtils.d("showToolbar");
			showToolbar();
		}
	}

	private boolean toolbarIsShown() {
		return ViewHelper.getTranslationY(mInterceptionLayout) >= 0;
	}

	private boolean toolbarIsHidden() {
		return ViewHelper.getTranslationY(mInterceptionLayout) <= -(headerView.getHeight() - mSmartTabLayout.getHeight());
	}

	private void showToolbar() {
		animateToolbar(0);
	}

	private void hideToolbar() {
		// The collapsed position raises the container until only the header's tab strip remains.
		// With a 600 px header and a 100 px strip, the target is -500.
		animateToolbar(-(headerView.getHeight() - mSmartTabLayout.getHeight()));
	}

	/**
	 * Animates the container from its current offset to toY over 200 ms. Each frame does what
	 * onMoveMotionEvent does: move the container, shift the title bar, resize the container, and
	 * then update the refresh state. No animator starts when the container is already at toY.
	 */
	private void animateToolbar(final float toY) {
		float layoutTranslationY = ViewHelper.getTranslationY(mInterceptionLayout);
		if (layoutTranslationY != toY) {
			ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(mInterceptionLayout), toY).setDuration(200);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float translationY = (Float) animation.getAnimatedValue();
					ViewHelper.setTranslationY(mInterceptionLayout, translationY);

					// The title bar follows the offset only below header minus title bar minus tab
					// strip. With a 600 px header, a 100 px title bar and a 100 px strip, it
					// follows offsets under 400 px and keeps its last value beyond that.
					if (-translationY < (headerView.getHeight() - titlebar.getHeight() - mSmartTabLayout.getHeight())) {
						ViewHelper.setTranslationY(titlebar, -translationY);
					}

					if (translationY <= 0) {
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
						// The container grows by the distance it is raised so its bottom stays at
						// the screen's bottom. At -500, the height becomes the screen height plus
						// 500.
						lp.height = (int) (-translationY + getScreenHeight());
						mInterceptionLayout.requestLayout();
					}
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
					Log.d("animator-translation", "translationY=" + translationY + "lp.height=" + lp.height);
					// Refresh is enabled only at exactly 0, the fully expanded position.
					changeRefreshState(translationY);
				}
			});
			animator.start();
		}
	}

	/**
	 * Every tab fragment must either implement OnScrollable or be a BaseViewPagerFragment, whose
	 * current inner page is then checked; anything else fails the cast. It returns null when no
	 * fragment or no scrollable page is found.
	 */
	private Scrollable getCurrentScrollable() {
		Scrollable scrollView = null;
		Fragment fragment = getCurrentFragment();
		if (fragment == null) {
			return null;
		}
		if (fragment instanceof BaseTabFragment.OnScrollable) {
			scrollView = ((BaseTabFragment.OnScrollable) fragment).getScrollable();
		} else {
			BaseViewPagerFragment viewPageFragment = (BaseViewPagerFragment) fragment;
			Fragment curFragment = viewPageFragment.getCurFragment();
			if (curFragment instanceof BaseTabFragment.OnScrollable) {
				scrollView = ((BaseTabFragment.OnScrollable) curFragment).getScrollable();
			}
		}
		return scrollView;
	}

	private Fragment getCurrentFragment() {

		// Maps the pager's selected index to the fragment the adapter holds at that position.
		return mTabsAdapter.getItemAt(mViewPager.getCurrentItem());
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	}

	private TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
		@Override
		public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
			// Because && binds tighter than ||, the gesture is left to the children in two cases:
			// when it is unclaimed, mostly horizontal and beyond the slop, or whenever it is in
			// the title bar. For example, with a slop of 16, diffX 30 and diffY 10 go to the
			// pager.
			if (!mScrolled && mSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX) || inRangeOfView(titlebar, ev)) {
				Log.d("inrangeofview", "inrangeofview titlebar");
				return false;
			} else {
				Log.d("inrangeofview", "outrangeofview titlebar");
			}
			Scrollable scrollView = getCurrentScrollable();
			if (scrollView == null) {
				mScrolled = false;
				return false;
			}

			// The collapse distance; the container's offset always stays between -toolbarHeight
			// and 0.
			int toolbarHeight = headerView.getHeight() - mSmartTabLayout.getHeight();
			int translationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);

			// Positive diffY is treated as UP and negative as DOWN; zero falls through to STOP.
			boolean scrollingUp = 0 < diffY;
			boolean scrollingDown = diffY < 0;
			if (scrollingUp) {
				// An UP drag is claimed only when the list is already at its top and the header is
				// not fully open. The list therefore scrolls back first, and the header opens
				// after.
				if (scrollView.getCurrentScrollY() <= 0) {
					if (translationY < 0) {
						mScrolled = true;
						LogUtils.d("scrollState=up");
						mLastScrollState = ScrollState.UP;
						return true;
					}
				}
			} else if (scrollingDown) {
				// A DOWN drag is claimed whenever the header is not fully collapsed, whatever the
				// list's scroll position.
				if (-toolbarHeight < translationY) {
					mScrolled = true;
					LogUtils.d("scrollState=down");
					mLastScrollState = ScrollState.DOWN;
					return true;
				}
			}
			Log.d("scroll_inter", "diffY=" + diffY + ",translationY=" + translationY);
			// Unclaimed gestures record STOP, so releasing after them leaves the header where it
			// is.
			mScrolled = false;
			mLastScrollState = ScrollState.STOP;
			LogUtils.d("scrollState=stop");
			return false;
		}

		@Override
		public void onDownMotionEvent(MotionEvent ev) {

		}

		@Override
		public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
			// The new offset is clamped to the range -(header minus tabs) to 0. For example, a
			// current offset of -450 with diffY -80 and a floor of -500 gives -530, which clamps
			// to -500.
			float translationY = ScrollUtils.getFloat(ViewHelper.getTranslationY(mInterceptionLayout) + diffY, -(headerView.getHeight() - mSmartTabLayout.getHeight()), 0);
			Log.d("scroll_moves", "diffY=" + diffY + ",translationY=" + translationY);
			ViewHelper.setTranslationY(mInterceptionLayout, translationY);

			if (-translationY < (headerView.getHeight() - titlebar.getHeight() - mSmartTabLayout.getHeight())) {
				ViewHelper.setTranslationY(titlebar, -translationY);
			}
			if (translationY <= 0) {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
				lp.height = (int) (-translationY + getScreenHeight());
				mInterceptionLayout.requestLayout();
			}
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
			Log.d("translation", "translationY=" + translationY + "lp.height=" + lp.height);

			changeRefreshState(translationY);
		}

		@Override
		public void onUpOrCancelMotionEvent(MotionEvent ev) {
			mScrolled = false;
			// A release inside the title bar does not snap the header open or closed.
			if (inRangeOfView(titlebar, ev)) {
				return;
			}
			adjustToolbar(mLastScrollState);
		}
	};

	private void changeRefreshState(float translationY) {
		int rangeHeight = mBannerRl.getHeight() - titlebar.getHeight();
		// Notifies every top-level fragment that watches refresh state, and every such child one
		// level down, with true only at offset 0.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment != null && fragment instanceof OnChangeRefreshStateWatcher) {
				if (translationY == 0) {
					((OnChangeRefreshStateWatcher) fragment).onChangeRefreshState(true);
				} else {
					((OnChangeRefreshStateWatcher) fragment).onChangeRefreshState(false);
				}
			}
			if (fragment != null && fragment.getChildFragmentManager().getFragments() != null) {
				for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
					if (childFragment instanceof OnChangeRefreshStateWatcher) {
						if (translationY == 0) {
							((OnChangeRefreshStateWatcher) childFragment).onChangeRefreshState(true);
						} else {
							((OnChangeRefreshStateWatcher) childFragment).onChangeRefreshState(false);
						}
					}
				}
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests location again each time the screen returns to the front, in addition to the
		// request made in initData.
		IdoLocationManager.getInstance().startLocationRequest();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		if(!mScrolled) return;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initData() {
		// Unknown types fall back to the send tabs.
		if (type == TYPE_SEND) {
			mTabs = sendTabs;
		} else if (type == TYPE_RECEIVE) {
			mTabs = receiverTabs;
		} else {
			mTabs = sendTabs;
		}
		int deafultCheckedIndex = 0;

		// The last tab marked checked wins; with none checked, the first tab is selected.
		if(mTabs!=null&&mTabs.size()>0) {
			for(int i=0;i<mTabs.size();i++) {
				TabBean bean = mTabs.get(i);
				if(bean.checked) deafultCheckedIndex = i;
			}
		}

		mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mViewPager);
		// Tabs are added before the strip is bound to the pager, and the default tab is selected
		// after that.
		onSetupTabAdapter(mTabsAdapter);
		mSmartTabLayout.setViewPager(mViewPager);
		mViewPager.setCurrentItem(deafultCheckedIndex);
	
		initDataFromPush();
		
		setDeviceNumber();		
		
		checkUpdate(this);
		
		IdoLocationManager.getInstance().startLocationRequest();
	}

	/**
	 * Subclasses may override this to supply other tabs. Each TabBean gives its name, passed
	 * twice, along with an icon, a fragment class and arguments.
	 */
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		if (mTabs != null && mTabs.size() > 0 ) {
			for(TabBean tab : mTabs) {
				adapter.addTab(tab.tabName, tab.tabImageSrcId, tab.tabName, tab.klass, tab.args);
			}
		}
	}

	/**
	 * Fragment call parent to change refresh state when content view scroll. If content view can scroll to top, refresh can be enabled, or not.
	 */
	public interface OnChangeRefreshStateWatcher {
		void onChangeRefreshState(boolean enabled);
	}

	/**
	 * Asks only the top-level fragments that implement IUploadDataListener to reload; child
	 * fragments inside a tab are not visited.
	 */
	class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			List<Fragment> fragments = BaseOrderActivity.this.getSupportFragmentManager().getFragments();
			
			for(Fragment fragment : fragments) {
				if(fragment != null && fragment instanceof IUploadDataListener) {
					IUploadDataListener listener = (IUploadDataListener)fragment;
					listener.uploadData();
				}
			}			
		}
	}
}
