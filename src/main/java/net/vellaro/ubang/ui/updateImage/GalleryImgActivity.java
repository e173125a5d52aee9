/*
 * Shows a list of image paths or URLs, passed as one comma-separated string, in a swipeable pager.
 * startactivity packs the extras, and init splits the string into imgList and hands it to
 * ImgAdapter. init then opens the pager at the index given as "ID". Either title bar button closes
 * the screen.
 */
package net.vellaro.ubang.ui.updateImage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.adapter.ImgAdapter;

public class GalleryImgActivity extends IdoBaseActivity{

    private Context mContext;
    private int location = 0;
    private ImgAdapter adapter;
    private int id;

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @InjectView(R.id.mViewPageFixed)
    ViewPagerFixed mViewPageFixed;
    private List<String> imgList;
    private int position;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_images);
        // Binding must happen before init, which uses titleBar and the pager.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        imgList = new ArrayList<String>();
        mContext = this;

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // startactivity always supplies "0" here; a missing extra would make parseInt throw.
        position = Integer.parseInt(intent.getStringExtra("position"));
        mViewPageFixed.setOnPageChangeListener(pageChangeListener);

        String string = getIntent().getStringExtra("imageUrls");
        // Splits on commas; for example "a.jpg,b.jpg," yields two entries, because split drops
        // trailing empty strings. A missing extra makes this line throw NullPointerException.
        String[] split = string.split(",");

        for (int i = 0; i < split.length; i++) {
            imgList.add(split[i]);
        }


        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ImgAdapter(this, imgList);
        mViewPageFixed.setAdapter(adapter);
        id = getIntent().getIntExtra("ID", 0);
        // Opens at the index passed as "ID", defaulting to 0.
        mViewPageFixed.setCurrentItem(id);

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

    /**
     * The caller's position becomes the "ID" extra that picks the starting page, while "position"
     * is always sent as the string "0".
     */
    public static void startactivity(Context context, int position, String imageUrls) {
        Intent intent = new Intent(context, GalleryImgActivity.class);
        intent.putExtra("position", "0");
        intent.putExtra("ID", position);
        intent.putExtra("imageUrls", imageUrls);
        context.startActivity(intent);

    }
}
