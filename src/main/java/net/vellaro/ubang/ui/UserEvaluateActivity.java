/*
 * Two-tab screen that pages between an EvaluateOfSendFragment and an EvaluateOfReceiverFragment in
 * a ViewPager, with a sliding cursor under the tab labels. onCreate hides the window title and
 * inflates the layout. It then looks up the labels and title bar, wires the label clicks, sizes
 * the cursor to one tab's width and builds the pager, in that order. Tapping a label changes the
 * page, and each page change recolours the labels and animates the cursor. mCursorWidth is shared
 * between setUpCursor and the page listener, so the cursor must be sized before any page change.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.ui.fragment.EvaluateOfReceiverFragment;
import net.vellaro.ubang.ui.fragment.EvaluateOfSendFragment;

public class UserEvaluateActivity extends FragmentActivity implements View.OnClickListener{

	private ViewPager mViewPager;
	private TextView mTv_tag0,mTv_tag1;
	private ImageView mImageCursor;
	private List<Fragment> mList;
	private EvaluateOfSendFragment  mfragment1; //发单者
	private EvaluateOfReceiverFragment mfragment2; //接单者
	private BGATitlebar titleBar;
	
	//适配器
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Only the two-argument constructor sets this list; getCount and getItem both read from
		 * it, in display order.
		 */
		private List<Fragment> mFragmentsList;

		/**
		 * 在这里做参数初始化
		 */
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * 在这里做参数初始化
		 */
		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			mFragmentsList = list;
		}

		@Override
		public int getCount() {
			return mFragmentsList.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return mFragmentsList.get(arg0);
		}

		/**
		 * 设置视图的位置：得到item的位置
		 */
		@Override
		public int getItemPosition(Object object) {

			// Defers to FragmentPagerAdapter, whose default reports existing pages as unchanged
			// when the adapter is notified.
			return super.getItemPosition(object);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform rejects it
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_user_evaluate);

		// Takes no arguments, so it calls the overload declared in this class, not
		// Activity.findViewById(int).
		findViewById();//查找ID
		
		setListener();//设置监听
		
		// The argument is the tab count; it matches the two fragments added in setUpViewPager, so
		// the cursor spans exactly one tab.
		setUpCursor(2);//设置cursor宽度
		
		setUpViewPager();
		
	}

	private void setListener() {
		mTv_tag0.setOnClickListener(this);
		mTv_tag1.setOnClickListener(this);
	}
	
	public void setUpCursor(int tagNum) {
		//获得手机的宽度和高度像素
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		//根据tag的个数设置游标长度
		mCursorWidth = dm.widthPixels / tagNum;
		mImageCursor = (ImageView) findViewById(R.id.iv_cursor);
		ViewGroup.LayoutParams cursor_Params = mImageCursor.getLayoutParams();
		cursor_Params.width = mCursorWidth;
		mImageCursor.setLayoutParams(cursor_Params);
	}

	/**
	 * 设置ViewPager的相关属性：初始化fragment集合，创建适配器，监听
	 */
	private void setUpViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.vPager);
		/** 初始化fragment，增加到集合中 */
		mList = new ArrayList<Fragment>();
		mfragment1 = new EvaluateOfSendFragment();
		mfragment2 = new EvaluateOfReceiverFragment();
		mList.add(mfragment1);
		mList.add(mfragment2);

		mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mList));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int index) {
				if (index == 0) {
					// Offsets are relative to the cursor's laid-out spot under the first tab: page
					// 0 slides from mCursorWidth back to 0, and page 1 slides from 0 to
					// mCursorWidth.
					mAnimation = new TranslateAnimation(
							mCursorWidth, 0, 0, 0);
					mTv_tag0.setTextColor(getResources().getColor(R.color.title_orange));
					mTv_tag1.setTextColor(getResources().getColor(R.color.evaluate_title));
				} else if (index == 1) {
					mAnimation = new TranslateAnimation(0, mCursorWidth,
							0, 0);
					mTv_tag0.setTextColor(getResources().getColor(R.color.evaluate_title));
					mTv_tag1.setTextColor(getResources().getColor(R.color.title_orange));
				} 
				// setFillAfter keeps the cursor at its end offset after the 300 ms animation,
				// since the animation does not move the view's layout position.
				mAnimation.setFillAfter(true);
				mAnimation.setDuration(300);
				mImageCursor.startAnimation(mAnimation);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	
	public void onClick(View v) {
		// A label click only changes the page; the colours and the cursor update in
		// onPageSelected, which fires when the page actually changes.
		if (R.id.tv_tag0 == v.getId()) {
			mViewPager.setCurrentItem(0);
		} else if (R.id.tv_tag1 == v.getId()) {
			mViewPager.setCurrentItem(1);
		} 
	}

	
	protected void findViewById() {
		mTv_tag0 = (TextView) findViewById(R.id.tv_tag0);
		mTv_tag1 = (TextView) findViewById(R.id.tv_tag1);
		titleBar = (BGATitlebar) findViewById(R.id.title_bar);
		//左上角点击事件
		titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}
	/**
	 * Written by setUpCursor and read by the page listener; it stays 0 until setUpCursor runs.
	 */
	private int mCursorWidth; //记录游标的宽度
	private Animation mAnimation;//动画
}
