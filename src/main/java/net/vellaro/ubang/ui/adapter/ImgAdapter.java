/*
 * Feeds a ViewPager one adapter_item_gallery page per URL. The pager calls instantiateItem and
 * destroyItem as pages come into range and leave it. Each page's view is itself the key object,
 * which isViewFromObject matches by identity.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.ui.updateImage.PhotoViews;
import net.vellaro.ubang.utils.BitmapHelp;

/**
 * Full-screen pages of GalleryImgActivity, one per image URL, each loaded as given.
 */
public class ImgAdapter extends PagerAdapter {

    private List<String> urls;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    /**
     * The list is kept as given, and getCount reads its size each time.
     */
    public ImgAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.inflater = LayoutInflater.from(context);
        this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.adapter_item_gallery, container, false);
        PhotoViews imageView = (PhotoViews) imageLayout.findViewById(R.id.gall_img);
        // Loads the image for this position's URL into the page's PhotoViews through xUtils
        // BitmapUtils.
        bitmapUtils.display(imageView, urls.get(position));
        // The page must be added to the container here, because PagerAdapter leaves that to
        // instantiateItem.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the layout returned by instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
