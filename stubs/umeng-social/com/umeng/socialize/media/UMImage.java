// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): a share image, from a drawable resource
// or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
