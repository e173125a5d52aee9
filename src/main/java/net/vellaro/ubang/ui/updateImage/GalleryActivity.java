/*
 * Shows the images in the shared list Bimp.tempSelectBitmap in a swipeable pager and lets the user
 * delete the current one through a bottom popup. onCreate inflates the layout, registers the
 * activity in PublicWay.activityList, binds the views, builds the pager over that list, then
 * builds the popup. The page listener records the visible index in location, and the popup's
 * delete button removes that index from the shared list. The send button finishes every registered
 * activity.
 */
package net.vellaro.ubang.ui.updateImage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.album.ImageFile;
import net.vellaro.ubang.ui.album.ImageItem;
import net.vellaro.ubang.utils.BitmapHelp;

/**
 * 手动录入照片
 *
 */
public class GalleryActivity extends IdoBaseActivity{
    /**
     * Index of the page currently shown; read by the delete button and reset to 0 after each
     * removal.
     */
    private int location = 0;

    private Context mContext;

    private MyPageAdapter adapter;

    private Intent intent;

    private int position;
    @InjectView(R.id.gallery_back)
    LinearLayout gallery_back;
    @InjectView(R.id.iv_del)
    ImageView iv_del;
    @InjectView(R.id.send_button)
    TextView send_button;
    @InjectView(R.id.mViewPageFixed)
    ViewPagerFixed mViewPageFixed;
    /**
     * Kept so the popup can be anchored to the activity's root view in iv_del.
     */
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentView = getLayoutInflater().inflate(R.layout.images_gallery, null);
        setContentView(parentView);
        // Registering here lets send_button close this activity together with the others in the
        // list.
        PublicWay.activityList.add(this);
        // Must run before initView and initpop, which use the injected pager.
        ButterKnife.inject(this);
        mContext=this;
        initView();
        initpop();
    }

    private void initView() {
        intent=getIntent();
        // The extra must be a decimal string; a missing or non-numeric one makes parseInt throw
        // NumberFormatException.
        position=Integer.parseInt(intent.getStringExtra("position"));
        mViewPageFixed.setOnPageChangeListener(pageChangeListener);
        // The adapter gets the shared list itself, so removals from Bimp.tempSelectBitmap are what
        // it displays after a refresh.
        adapter = new MyPageAdapter(Bimp.tempSelectBitmap);
        mViewPageFixed.setAdapter(adapter);
        // "ID" chooses the first page shown, defaulting to 0.
        int id=intent.getIntExtra("ID", 0);
        mViewPageFixed.setCurrentItem(id);
    }

    /**
     * 初始化删除弹窗
     */
    private void initpop() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_pop_del, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_pop_del);
        Button bt2 = (Button) view.findViewById(R.id.item_pop_cancel);
        // Tapping the popup's root area dismisses it, as cancel does.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deleting the only remaining image empties the list, sets Bimp.max to 0 and
                // closes the screen instead of showing an empty pager.
                if (Bimp.tempSelectBitmap.size() ==1) {
                    Bimp.tempSelectBitmap.clear();
                    Bimp.max = 0;
                    finish();
                } else {
                    // Removes the item at the current page; for example, with three images and
                    // location 1 the second is removed and two pages remain, and Bimp.max drops by
                    // one.
                    Bimp.tempSelectBitmap.remove(location);
                    Bimp.max--;
                    // Setting the adapter again rebuilds every page, because PagerAdapter's
                    // default getItemPosition keeps existing pages; it also returns the pager to
                    // page 0, which is why location is reset below.
                    mViewPageFixed.setAdapter(adapter);
                    adapter.setListViews((Bimp.tempSelectBitmap));
                    adapter.notifyDataSetChanged();
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    location = 0;

                }

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            location = arg0;
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    };



    // 返回按钮添加的事件
    @OnClick(R.id.gallery_back)
    public void gallery_back(View v){
        Intent intent = new Intent(GalleryActivity.this, ImageFile.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_del)
    public void iv_del(View v){
        // The popup content slides in while the popup is shown at the bottom of the root view.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(GalleryActivity.this,
                R.anim.activity_translate_in));
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    };

    // 发布按钮添加的事件
    @OnClick(R.id.send_button)
    public void send_button(View v){
        // Finishes each non-null registered activity, which includes this one since onCreate added
        // it.
        for (int i = 0; i < PublicWay.activityList.size(); i++) {
            if (null != PublicWay.activityList.get(i)) {
                PublicWay.activityList.get(i).finish();
            }
        }
        finish();
    }

    /**
     * Pager adapter that inflates one image page per item and loads its path through xUtils
     * BitmapUtils.
     */
    private class MyPageAdapter extends PagerAdapter {

        private ArrayList<ImageItem> imgs;
        private BitmapUtils bitmapUtils;
        private LayoutInflater inflater;
        MyPageAdapter(ArrayList<ImageItem> imgs) {
            this.imgs = imgs;
            this.inflater = getLayoutInflater();
            if (bitmapUtils == null) {
                bitmapUtils = BitmapHelp.getBitmapUtils(GalleryActivity.this);
            }
        }

        public void setListViews(ArrayList<ImageItem> lv) {
            imgs = lv;
            adapter.notifyDataSetChanged();

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)   {
            ((ViewPager) container).removeView((View)object);
        }

        @Override
        public void finishUpdate(View container) {}

        @Override
        public int getCount() {
            // The count is read from Bimp.tempSelectBitmap, not imgs. The two agree while imgs
            // refers to that same list.
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, then added to the pager explicitly below. The inflated
            // layout is also the page key checked in isViewFromObject.
            View imageLayout = inflater.inflate(R.layout.adapter_item_gallery, view, false);
            final PhotoViews imageView = (PhotoViews) imageLayout.findViewById(R.id.gall_img);
            // Placeholder images are set on the shared loader before each display call.
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
            bitmapUtils.configDefaultLoadingImage(R.drawable.img_banner);
            bitmapUtils.display(imageView, imgs.get(position).getImagePath());

            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }
}
