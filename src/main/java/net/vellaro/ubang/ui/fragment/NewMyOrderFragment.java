/*
 * Shows the signed-in account's profile header, a vertical flipper of nearby users, an
 * auto-scrolling ad carousel and six entries that each open an activity. onCreateView inflates the
 * layout once and reuses it when the view is recreated. It then runs setup in a fixed order: view
 * lookups, the first-run guide, flipper setup, filling the header from UserManager, a Volley
 * request for nearby users, and the ad carousel with its own area request. Both network callbacks
 * run later and fill listNear and listAds, which the flipper and AdsImageAdapter read. A
 * SharedPreferences flag makes the two-step highlight guide appear only once.
 */
package net.vellaro.ubang.ui.fragment;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.AdItem;
import net.vellaro.ubang.bean.AreaAds;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.heightlight.HighLight;
import net.vellaro.ubang.ui.CardSetActivity;
import net.vellaro.ubang.ui.ReceiverOrderActivity;
import net.vellaro.ubang.ui.MyWalletActivity;
import net.vellaro.ubang.ui.NearUserListActivity;
import net.vellaro.ubang.ui.NewMyOrderActivity;
import net.vellaro.ubang.ui.UserEvaluateActivity;
import net.vellaro.ubang.ui.adapter.AdsImageAdapter;
import net.vellaro.ubang.utils.SharedPreferencesHelper;
import net.vellaro.ubang.view.FlexibleRatingBar;
import net.vellaro.ubang.view.VerticalGestureDetector;

public class NewMyOrderFragment extends Fragment {
	@InjectView(R.id.comment_star)//评分
	FlexibleRatingBar commentStar;
	@InjectView(R.id.comment_star_num)//评分条数
	TextView commentStarNum;

	Intent intent;
	NetworkImageView userImg;
	TextView tvNick;
	TextView tvEvaluateNumber;
	TextView tvOrderNumber;
	TextView tvAddress;
	TextView nearUserCard;
	AutoScrollViewPager viewpager;//轮播图
	private AdsImageAdapter adsAdapter;
	protected IdoAccount mAccount;
	/**
	 * Root view kept between onCreateView calls, so a recreated view reuses the same tree and
	 * injected fields instead of being inflated again.
	 */
	View mapLayout = null;
	private SharedPreferencesHelper sp;
	/**
	 * This is the same list instance AdsImageAdapter was built with; initAdsData clears and
	 * refills it. It is replaced only in initAdsView, together with a new adapter.
	 */
	private List<AdItem> listAds;
	/**
	 * Recreated by every loadData call; a successful response appends to it, and fristLoop adds
	 * one flipper child per entry.
	 */
	private List<NearUser> listNear ;//附近的用户
	/**
	 * Set by showTipMask and replaced when the first guide step is clicked, so remove and add act
	 * on whichever step is current.
	 */
	private HighLight mHightLight;
	/**
	 * Page of nearby users that last loaded successfully; starts at 1 and is updated only in the
	 * success callback.
	 */
	private int mPage = 1;
	private int mCurrPos = -1;
	private ArrayList<String> titleList = new ArrayList<>();
	NearUser user;

	/**
	 * Flipper container inside frameLayout, kept so that initView can take out the previous one
	 * before adding a new one.
	 */
	private View view;
	private ViewFlipper viewFlipper;
	private VerticalGestureDetector gesture;
	private FrameLayout frameLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The first call inflates and injects. Later calls detach the cached tree from its old
		// parent, because a view can have only one parent and the container would throw when
		// re-adding it.
		if (mapLayout == null) {
			mapLayout = inflater.inflate(R.layout.new_myorder_fragment, null);
			ButterKnife.inject(this, mapLayout);
		} else {
			ViewGroup parent = (ViewGroup) mapLayout.getParent();
			if (parent != null) {
				parent.removeView(mapLayout);  //删除当前fragment中的view
			}
		}
		// These steps depend on each other in this order. initUserView sets sp and nearUserCard,
		// which addGuide uses. initView creates viewFlipper before loadData's callback fills it.
		// initUser sets mAccount before loadData checks it.
		initUserView();
		addGuide();
		initView();
		initUser();
		loadData(mPage, 0);
		initAdsView();

		return mapLayout;
	}

	/**
	 * 初始化用户界面
	 */
	private void initUserView() {
		sp = SharedPreferencesHelper.getInstance();
		userImg = (NetworkImageView) mapLayout.findViewById(R.id.user_near_img);
		tvNick = (TextView) mapLayout.findViewById(R.id.user_nick);
		tvEvaluateNumber = (TextView) mapLayout.findViewById(R.id.user_evaluate);
		tvOrderNumber = (TextView) mapLayout.findViewById(R.id.user_order_number);
		tvAddress = (TextView) mapLayout.findViewById(R.id.user_near_address_);
		nearUserCard = (TextView) mapLayout.findViewById(R.id.user_near_card);

	}


	private void addGuide() {
		// The flag defaults to true and is cleared at once, so the guide shows on the first run
		// only. It is posted so it runs after nearUserCard has been laid out and its position can
		// be measured.
		if (sp.getBoolean("isFirstInReceiverActivity", true)) {
			sp.putBoolean("isFirstInReceiverActivity", false);
			nearUserCard.post(new Runnable() {
				@Override
				public void run() {
					showTipMask();
				}
			});
		}
	}

	private void initView() {
		frameLayout = (FrameLayout) mapLayout.findViewById(R.id.frame_layout);
		gesture = (VerticalGestureDetector) mapLayout.findViewById(R.id.gesture);
		// An up or down swipe moves the flipper one child forward or back, with the slide
		// direction chosen per swipe. Stopping and restarting flipping makes the next automatic
		// step wait a full interval. Left and right swipes are ignored.
		gesture.setOnGesture(new VerticalGestureDetector.OnGesture() {
			@Override
			public void up() {
				viewFlipper.stopFlipping();
				viewFlipper.setInAnimation(getActivity(), R.anim.in_bottomtop);
				viewFlipper.setOutAnimation(getActivity(), R.anim.out_bottomtop);
				viewFlipper.showNext();
				viewFlipper.startFlipping();

			}

			@Override
			public void down() {
				viewFlipper.stopFlipping();
				viewFlipper.setInAnimation(getActivity(), R.anim.in_topbottom);
				viewFlipper.setOutAnimation(getActivity(), R.anim.out_topbottom);
				viewFlipper.showPrevious();
				viewFlipper.startFlipping();
			}

			@Override
			public void left() {

			}

			@Override
			public void right() {

			}
		});
		// On a recreated view the old flipper layout is still inside frameLayout, so it is removed
		// before a fresh one is inflated and added.
		if (view != null) {
			frameLayout.removeView(view);
		}
		view = getActivity().getLayoutInflater().inflate(R.layout.flipp_layout, null);
		viewFlipper = (ViewFlipper) view.findViewById(R.id.homepage_notice_vf);

		frameLayout.addView(view);

	}

	private void secondLoop() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						moveNext();

					}
				});
			}
		};
		Timer timer = new Timer();
		if (listNear.size() > 1) {
			timer.schedule(task, 0, 4000);
		}else{
			setView(0, 0);
		}

	}

	private void moveNext() {
		setView(mCurrPos, mCurrPos + 1);
		viewFlipper.setInAnimation(getActivity(), R.anim.in_bottomtop);
		viewFlipper.setOutAnimation(getActivity(), R.anim.out_bottomtop);
		viewFlipper.showNext();
	}


	/**
	 * Called from each successful nearby-user response. It adds the rows, then flips automatically
	 * every 4000 ms with a bottom-to-top slide.
	 */
	private void fristLoop() {
		addFilView();
		viewFlipper.setInAnimation(getActivity(), R.anim.in_bottomtop);
		viewFlipper.setOutAnimation(getActivity(), R.anim.out_bottomtop);
		viewFlipper.setFlipInterval(4000);//设置时间
		viewFlipper.startFlipping();//开始转动

	}

	/**
	 * Inflates one row per entry of listNear. A user with an empty image URL keeps the default
	 * avatar; otherwise the image is loaded through Volley and rounded by 47 dp converted to
	 * pixels for the screen density.
	 */
	private void addFilView() {
		for (int i = 0; i < listNear.size(); i++) {
			user = listNear.get(i);
			View noticeView = getActivity().getLayoutInflater().inflate(R.layout.user_nearby_layout,
					null);
			LinearLayout layout = (LinearLayout) noticeView.findViewById(R.id.user_near_linearlayout);
			TextView notice_tv = (TextView) noticeView.findViewById(R.id.user_near_other_nick);
			NetworkImageView imageView = (NetworkImageView) noticeView.findViewById(R.id.user_nare_other_img);
			TextView motto = (TextView) noticeView.findViewById(R.id.user_near_other_msg);
			imageView.setDefaultImageResId(R.drawable.ic_avatar_default);
			if (!TextUtils.isEmpty(user.getImg())) {
				imageView.setRounded(DisplayUtil.dip2px(getActivity(), 47));
				imageView.setImageUrl(user.getImg(), AgileVolley.getImageLoader());
			}
			notice_tv.setText(user.getNikename());
			motto.setText(user.getRandomstatement());
			viewFlipper.addView(noticeView);
		}
	}

	/**
	 * 初始化用户上面的数据
	 */
	private void initUser() {
		// The header is filled only when an account is signed in; otherwise the views keep their
		// layout defaults.
		mAccount = UserManager.getInstance().getMyAccount();
		if (mAccount != null) {
			userImg.setRounded(DisplayUtil.dip2px(getActivity(), 70));
			userImg.setImageUrl(mAccount.getAvatarUrl(), AgileVolley.getImageLoader());
			tvNick.setText(mAccount.nikename);
			// positiveRatio is shown with a percent sign, for example 98 is shown as "98%".
			tvEvaluateNumber.setText(mAccount.positiveRatio+"%");
			tvOrderNumber.setText(""+mAccount.jiedannumber);
			IDoLocation lastLocation = IdoCache.getLastMyLocation();
			// The address is district and street joined by a space; it stays unset when no
			// location has been cached.
			if (lastLocation != null) {
				tvAddress.setText(lastLocation.district+" "+lastLocation.street);
			}
			commentStar.setRating(mAccount.star);
			// The bar always gets the rating, but the number is written only when the star value
			// is nonzero, so an unrated account shows no number.
			if (mAccount.star!=0) {
				commentStarNum.setText(""+mAccount.star);
			}
		}
	}


	private void setView(int curr, int next) {
		View noticeView = getActivity().getLayoutInflater().inflate(R.layout.user_nearby_layout,
				null);
		LinearLayout ll01 = (LinearLayout) noticeView.findViewById(R.id.user_near_linearlayout);
		TextView view = (TextView) ll01.findViewById(R.id.user_near_other_msg);

		NetworkImageView imageView = (NetworkImageView) ll01.findViewById(R.id.image);

		if (curr<next&&next>titleList.size() - 1) {
			next = 0;
		} else if (curr > next && next < 0) {
			next = titleList.size() - 1;
		}
		if (viewFlipper.getChildCount() > 1) {
			viewFlipper.removeViewAt(0);
		}
		viewFlipper.addView(noticeView, viewFlipper.getChildCount());
		mCurrPos = next;

		ll01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("", "--------------------------------------lalalallalal");
			}
		});

	}

	/**
	 * Runs on every onCreateView. It builds a fresh list and adapter, scrolls every 5000 ms, and
	 * requests ads only when a last location is cached; without one the carousel keeps an empty
	 * adapter.
	 */
	private void initAdsView() {
		viewpager = (AutoScrollViewPager) mapLayout.findViewById(R.id.ads_vp);
		listAds = new ArrayList<>();
		adsAdapter = new AdsImageAdapter(getActivity(), listAds);
		viewpager.setAdapter(adsAdapter);
		viewpager.setInterval(5000);
		viewpager.startAutoScroll();
		IDoLocation location = IdoCache.getLastMyLocation();
		if (location != null) {
			initAdsData(location.province, location.city);
		}

	}

	public void initAdsData(String province, String city) {
		// Returns early until initAdsView has created the pager, list and adapter.
		if (viewpager == null || listAds == null || adsAdapter == null) return;
		RequestQueue queue = AgileVolley.getRequestQueue();
		Request<BaseResultBean<AreaAds>> request = OtherApi.getAreaAdsRequest(province, city, new Response.Listener<BaseResultBean<AreaAds>>() {
			@Override
			public void onResponse(BaseResultBean<AreaAds> response) {
				// Status 1 replaces the list with the response's province ads, and any other
				// status empties it. The pager is hidden when the list ends up empty and shown
				// otherwise.
				if (response.status == 1) {
					listAds.clear();
					if (response.data != null) {
						listAds.addAll(response.data.province);
					}
				} else {
					listAds.clear();
				}
				if (listAds.size() > 0) {
					viewpager.setVisibility(View.VISIBLE);
				} else {
					viewpager.setVisibility(View.GONE);
				}
				adsAdapter.notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			// A failed request leaves the current ads and pager visibility as they were.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		queue.add(request);
	}
	/**
	 * 初始化数据
	 *
	 * @param page
	 * @param sex
	 */
	private void loadData(int page, int sex) {
		listNear = new ArrayList<>();
		if (mAccount!=null) {
			RequestQueue queue = AgileVolley.getRequestQueue();

			// The coordinates are stored as strings on the account and parsed here. A value that
			// is not a number throws NumberFormatException from this call.
			double lat = Double.parseDouble(mAccount.lat);
			double lng = Double.parseDouble(mAccount.lng);
			Request<BaseResultBean<List<NearUser>>> request = UserApi.getAroundUser(page, lat, lng, sex, mAccount.id, new Response.Listener<BaseResultBean<List<NearUser>>>() {
				@Override
				public void onResponse(BaseResultBean<List<NearUser>> response) {
					// The fragment may have been detached by the time the response arrives;
					// getActivity is then null and the result is dropped.
					if (getActivity() == null) {
						return;
					}
					if (response != null) {
						if (response.status == 1) {
							// Page 1 replaces earlier results and later pages append to them.
							// mPage advances only after a successful response.
							if (page == 1) {
								listNear.clear();
							}
							List<NearUser> orders = response.data;
							mPage = page;
							listNear.addAll(orders);
							fristLoop();
						}
					} else {
						Toast.makeText(getActivity(), "response is null...", Toast.LENGTH_LONG).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (getActivity() == null) {
						return;
					}
					Toast.makeText(getActivity(), VolleyErrorHelper.getErrorType(error, getActivity()), Toast.LENGTH_LONG).show();
				}
			});

			queue.add(request);
		}

	}

	/**
	 * Each of the six click handlers opens one activity from the hosting activity. The intent
	 * field holds only the most recent intent.
	 */
	@OnClick(R.id.user_near)
	public void mNearUser(View view){
		intent = new Intent(getActivity(),NearUserListActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.user_near_wall)
	public void mMyWall(View view){
		intent = new Intent(getActivity(),MyWalletActivity.class);
		startActivity(intent);

	}
	@OnClick(R.id.user_near_card)
	public void mMyCard(View view){
		intent = new Intent(getActivity(),CardSetActivity.class);
		startActivity(intent);

	}
	@OnClick(R.id.user_near_order)
	public void mOrder(View view){
		intent = new Intent(getActivity(),NewMyOrderActivity.class);
		startActivity(intent);

	}
	@OnClick(R.id.user_near_evaluate)
	public void mEvaluate(View view){
		intent = new Intent(getActivity(),UserEvaluateActivity.class);
		startActivity(intent);

	}
	@OnClick(R.id.user_near_receiver_order)
	public void mReceiverOrder(View view){
		intent = new Intent(getActivity(),ReceiverOrderActivity.class);
		startActivity(intent);

	}

	/**
	 * Two-step guide anchored on root_view. The first step highlights user_near_card; clicking it
	 * replaces the mask with a second step over user_near.
	 */
	private void showTipMask() {
		mHightLight = new HighLight(getActivity())
				.anchor(mapLayout.findViewById(R.id.root_view))
				.addHighLight(R.id.user_near_card, R.layout.info_guide_usercard, new HighLight.OnPosCallback() {
					@Override
					public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
						marginInfo.rightMargin = rightMargin;
						// The tip's top is the target's bottom edge, top plus height. For example,
						// a card spanning 200 to 260 px places the tip at 260.
						marginInfo.topMargin = rectF.top + rectF.height();
					}
				}).setClickCallback(new HighLight.OnClickCallback() {
					@Override
					public void onClick() {
						mHightLight = new HighLight(getActivity())
								.anchor(mapLayout.findViewById(R.id.root_view))
								.addHighLight(R.id.user_near, R.layout.info_guid_nearuser, new HighLight.OnPosCallback() {
									@Override
									public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
										marginInfo.rightMargin = rightMargin;
										marginInfo.topMargin = rectF.top + rectF.height();
									}
								});
						mHightLight.show();
					}
				});
		mHightLight.show();
	}

	/**
	 * Hides the guide step currently held in mHightLight; add shows that same step again.
	 */
	public void remove(View view) {
		mHightLight.remove();
	}

	public void add(View view) {
		mHightLight.show();
	}
}
