// Stand-in for VolleyPlus (com.android.volley.ui): an ImageView that shows the bitmap at a URL,
// with a default image while the URL is empty, loading or failed, optionally with rounded corners
// and a fade-in when a downloaded image arrives.
package com.android.volley.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class NetworkImageView extends ImageView {
    private String url;
    private int defaultImageId;
    private boolean loaded;
    private Request<Bitmap> inFlight;
    private int cornerRadius;
    private boolean fadeIn = true;
    private final Path clip = new Path();

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImage) {
        defaultImageId = defaultImage;
        if (!loaded) {
            showDefault();
        }
    }

    /** Corner radius in pixels; it is capped at half the shorter side, which makes a circle. */
    public void setRounded(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setFadeInImage(boolean fadeInImage) {
        fadeIn = fadeInImage;
    }

    /**
     * Starts the download at once; Volley's NetworkImageView waits until layout has given the view
     * a size before requesting the image.
     */
    public void setImageUrl(final String url, ImageLoader imageLoader) {
        if (inFlight != null) {
            inFlight.cancel();
            inFlight = null;
        }
        this.url = url;
        loaded = false;
        showDefault();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        inFlight = imageLoader.get(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                if (url.equals(NetworkImageView.this.url)) {
                    boolean downloaded = inFlight != null; // null while answering from the cache
                    inFlight = null;
                    loaded = true;
                    setImageBitmap(response);
                    if (fadeIn && downloaded) {
                        setAlpha(0f);
                        animate().alpha(1f).setDuration(200);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure leaves the default image in place, as there is no error image like
                // Volley's setErrorImageResId.
                if (url.equals(NetworkImageView.this.url)) {
                    inFlight = null;
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        float r = Math.min(cornerRadius, Math.min(getWidth(), getHeight()) / 2f);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void showDefault() {
        if (defaultImageId != 0) {
            setImageResource(defaultImageId);
        } else {
            setImageBitmap(null);
        }
    }
}
