/*
 * Shows a three-page image guide and then hands over to BaseOrderActivity1. onCreate inflates the
 * layout, injects the views, fills views with one ImageView per drawable, and then attaches an
 * adapter that serves those views and a listener that shows the button only on the last page.
 * Clicking the button starts the next activity and finishes this one.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

/**
 * 欢迎界面
 */
public class GuideActivity extends IdoBaseActivity {


    @InjectView(R.id.welcome_viewPagerId)
    ViewPager welcomeViewPagerId;

    @InjectView(R.id.welcome_linearlayoutId)
    LinearLayout welcomeLinearlayoutId;
    /**
     * Filled by initViews before the adapter is set, because the adapter reads its page count and
     * its pages straight from this list.
     */
    private List<ImageView> views;

    @InjectView(R.id.welcome_btnId)
    ImageView welcomeBtnId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        // The list must exist before initViews fills it and before setAdapter makes the pager ask
        // getCount.
        views = new ArrayList<ImageView>();
        initViews();
        welcomeViewPagerId.setAdapter(new MyPagerAdapter());
        welcomeViewPagerId.setOnPageChangeListener(new MyListener());

    }

    @OnClick(R.id.welcome_btnId)
    public void show(View view) {
        startActivity(new Intent(getApplicationContext(),BaseOrderActivity1.class));
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the ImageView itself, because instantiateItem returns the view
            // it adds, so comparing identity is enough.
            return view == o;
        }



        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored ImageView is reused rather than rebuilt; destroyItem removes it from the
            // container so it can be added again when the user swipes back.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    private void initViews() {
        // i runs from 1 to 3, giving three pages at positions 0, 1 and 2.
        for (int i = 1; i < 4; i++) {
            // The drawable is resolved by a built name at runtime. For example, i = 2 gives
            // "yingdao2_720_1280". If no drawable has that name, getIdentifier returns 0.
            int imgId = getResources().getIdentifier("yingdao"+i+"_720_1280" , "drawable", getPackageName());
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }
    }

    class MyListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            for (int j = 0; j < 3; j++) {
                // Position 2 is the last of the three pages, so the button is visible only there
                // and GONE everywhere else.
                if (i == 2) {
                    welcomeBtnId.setVisibility(View.VISIBLE);
                } else {
                    welcomeBtnId.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

}
