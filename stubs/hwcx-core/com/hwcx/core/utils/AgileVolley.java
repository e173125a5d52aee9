// Stand-in for the app maker's core library (com.hwcx.core): holds the app-wide request queue and
// image loader, created by the Application's onCreate through init(Context).
package com.hwcx.core.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AgileVolley {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
