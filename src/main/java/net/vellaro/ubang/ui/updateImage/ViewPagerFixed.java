/*
 * Behaves exactly as ViewPager except that its two touch entry points catch that exception rather
 * than let it reach the screen.
 */
package net.vellaro.ubang.ui.updateImage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Gallery pager that ignores the IllegalArgumentException ViewPager can throw ("pointerIndex out of
 * range") when a second finger comes and goes during a swipe.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not handled, so only that one event is dropped
            // and the pager carries on.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false means the pager does not take over the gesture, so the event goes on to the
            // page's child views.
            return false;
        }
    }
}
