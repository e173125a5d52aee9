// Stand-in for Trinea's AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager): a
// ViewPager that, once started, moves to the next page every interval through a Handler, going
// back to the first page after the last when cycling (the default). Scrolling pauses while the
// view is detached from its window.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler();
    private long interval = 1500;
    private boolean cycle = true;
    private boolean autoScroll;

    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next, true);
                } else if (cycle) {
                    setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * Touching the pager does not pause scrolling in this stub, unlike the library, which by
     * default stops auto-scroll on touch down and starts it again on release.
     */
    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollOnce);
        handler.postDelayed(scrollOnce, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollOnce);
            handler.postDelayed(scrollOnce, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollOnce);
        super.onDetachedFromWindow();
    }
}
