/*
 * Each call makes a new BitmapUtils, so loaders share no picture settings with each other. The
 * loading and error pictures are fixed in getBitmapUtils and chosen by the caller in
 * displayOnImageView.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import net.vellaro.ubang.R;

/**
 * Builds the xUtils image loaders the screens use for order photos.
 */
public class BitmapHelp {

    /**
     * A loader showing the loading picture while it works and the error picture when a load
     * fails; callers may configure other pictures before displaying.
     */
    public static BitmapUtils getBitmapUtils(Context context) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.imgloding);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_error);
        return bitmapUtils;
    }

    /**
     * Builds a one-off loader with the given pictures and starts loading url into the view at
     * once; the loader itself is not returned.
     */
    public static void displayOnImageView(Context context, ImageView imageView, String url, int loadingRes, int failedRes) {
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(loadingRes);
        bitmapUtils.configDefaultLoadFailedImage(failedRes);
        bitmapUtils.display(imageView, url);
    }
}
