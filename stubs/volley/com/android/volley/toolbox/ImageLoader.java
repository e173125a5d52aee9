// Stand-in for VolleyPlus (com.android.volley.toolbox): fetches image bytes through the request
// queue's workers, decodes them with BitmapFactory and keeps the bitmaps in a memory cache.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.ParseError;

public class ImageLoader {
    private final RequestQueue queue;
    private final LruCache<String, Bitmap> cache;

    /**
     * The bitmap cache is built here from an eighth of the heap; Volley's ImageLoader takes its
     * cache from the caller as an ImageCache.
     */
    public ImageLoader(RequestQueue queue) {
        this.queue = queue;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024 + 1;
            }
        };
    }

    /**
     * Answers a cached bitmap at once (and returns null); otherwise queues the download and returns
     * its request, whose listeners are called on the main thread.
     */
    public Request<Bitmap> get(final String url, final Response.Listener<Bitmap> listener,
                               Response.ErrorListener errorListener) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            listener.onResponse(cached);
            return null;
        }
        Request<Bitmap> request = new Request<Bitmap>(Request.Method.GET, url, errorListener) {
            @Override
            protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
                if (bitmap == null) {
                    return Response.error(new ParseError(new IllegalArgumentException("not an image: " + url)));
                }
                cache.put(url, bitmap);
                return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(Bitmap response) {
                listener.onResponse(response);
            }
        };
        return queue.add(request);
    }
}
