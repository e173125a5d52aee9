/*
 * Keeps a current index plus a pixel offset, scrollingOffset, and draws the items around that
 * index shifted by the offset. Drags from the GestureDetector and frames of the Scroller both go
 * through doScroll, which converts each whole item height of offset into a change of the current
 * index. A fling runs the Scroller frame by frame through animationStep. When the fling ends, or
 * when the finger lifts with no fling running, justify animates the rest of the offset to a whole
 * item and finishScrolling zeroes it. The scrolling and justifying flags record which phase is
 * running, and a new touch cancels any pending animation.
 */
package net.vellaro.ubang.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: shows five of its adapter's items, the current one in the middle between two lines
 * with the label to its right. Dragging or flinging turns the wheel, which then settles on the
 * nearest item. Changing listeners hear every change of the current item (while turning and from
 * setCurrentItem); scrolling listeners hear when the user starts turning and when the wheel has
 * settled. A cyclic wheel goes on from the last item to the first; otherwise it stops at the ends.
 */
public class WheelView extends View {

    /**
     * Five rows fit in the measured height. Drawing covers one more row above and below them, so
     * rows slide in smoothly during a turn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Milliseconds for the snap to the nearest item.
     */
    private static final int JUSTIFY_DURATION = 300;

    private final TextPaint itemPaint;
    private final TextPaint currentPaint;
    private final TextPaint labelPaint;
    private final Paint linePaint;
    private final int spacing;
    /**
     * Row height is the font's ascent-to-descent span plus spacing, fixed at construction.
     */
    private final int itemHeight;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final GestureDetector detector;
    private final Scroller scroller;
    /**
     * Scroller position at the previous frame. Only the difference is fed to doScroll, so it is
     * reset to 0 before each fling or snap starts.
     */
    private int lastScrollY;
    /** How far the items are drawn below their rest position, within one item height. */
    private float scrollingOffset;
    /**
     * True from the first drag or fling until finishScrolling, so start and finish are each
     * reported once per turn.
     */
    private boolean scrolling;
    /**
     * Set while the snap runs, so animationStep ends with finishScrolling instead of another
     * justify.
     */
    private boolean justifying;

    /** One frame of a fling or of settling on an item. */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            // Nothing to do once the scroller has finished or been stopped.
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int y = scroller.getCurrY();
            // The same path as a drag, so a fling changes items and hits the wheel's ends exactly
            // as a drag does.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // A running animation posts the next frame. A finished fling goes on to the snap, and
            // a finished snap ends the turn.
            if (!scroller.isFinished()) {
                ViewCompat.postOnAnimation(WheelView.this, this);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextSize(18 * dm.scaledDensity);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(0xFF999999);
        currentPaint = new TextPaint(itemPaint);
        currentPaint.setColor(0xFF333333);
        labelPaint = new TextPaint(currentPaint);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        linePaint = new Paint();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(dm.density);
        spacing = (int) (10 * dm.density);
        Paint.FontMetricsInt fm = itemPaint.getFontMetricsInt();
        // With an ascent of -17, a descent of 5 and spacing of 10, rows are 32 px high.
        itemHeight = fm.descent - fm.ascent + spacing;

        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or snap in progress. scrolling stays true, so a
                // continued drag counts as the same turn.
                scroller.forceFinished(true);
                removeCallbacks(animationStep);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so it is negated:
                // moving the finger down gives a positive delta and draws the items lower.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling starts at 0 with an almost unbounded range, and animationStep turns
                // each frame's movement into doScroll calls.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                ViewCompat.postOnAnimation(WheelView.this, animationStep);
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // New items can change the widest text, and so the measured width.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        // Equal labels, including two nulls, skip the relayout.
        if (!TextUtils.equals(this.label, label)) {
            this.label = label;
            requestLayout();
            invalidate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the item at once and tells the changing listeners if it differs from the current one. */
    public void setCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners run synchronously, in the order they were added, before the redraw.
            // Because doScroll lands here on every row passed, they hear each intermediate index
            // during a turn.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The text of the item at index, wrapped round on a cyclic wheel; null where there is none. */
    private String itemText(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            // The double modulo keeps the result non-negative: with 10 items, index -1 gives (-1 %
            // 10 + 10) % 10 = 9.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }

    private int labelWidth() {
        // Label text width plus one spacing gap before it; zero when there is no label.
        return label == null ? 0 : (int) Math.ceil(labelPaint.measureText(label)) + spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float itemsWidth = 0;
        // The width fits the widest item drawn with the current-item paint, so getItem runs for
        // every item on each measure.
        for (int i = 0; i < itemsCount(); i++) {
            itemsWidth = Math.max(itemsWidth, currentPaint.measureText(adapter.getItem(i)));
        }
        // Item column, a spacing gap on each side, the label, then padding.
        int width = (int) Math.ceil(itemsWidth) + 2 * spacing + labelWidth() + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // labelWidth already includes one spacing, so adding it back puts the label's left edge at
        // right minus its text width.
        int labelLeft = right - labelWidth() + spacing;
        // Items are centred in the space to the left of the label.
        float centerX = (left + right - labelWidth()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = currentPaint.getFontMetrics();
        // Offset from a row's centre to its baseline, which centres each row's text vertically.
        float toBaseline = -(fm.ascent + fm.descent) / 2;

        // The two lines bracket the middle row, one item height apart.
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, linePaint);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text != null) {
                // Row i sits i item heights from the centre, plus the offset of any turn in
                // progress. A null text, past an end of a non-cyclic wheel, leaves the row blank.
                canvas.drawText(text, centerX, centerY + i * itemHeight + scrollingOffset + toBaseline,
                        i == 0 ? currentPaint : itemPaint);
            }
        }
        if (label != null) {
            canvas.drawText(label, labelLeft, centerY + toBaseline, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keep a scrolling parent from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        // With no fling running, lifting the finger settles the wheel. After a fling,
        // animationStep calls justify itself once the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        // Claims every event so the whole gesture reaches the detector.
        return true;
    }

    /** Moves the items down by delta pixels (up if negative), changing the current item per item height passed. */
    private void doScroll(float delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. An offset of 70 with 32 px rows gives 2 steps
        // and leaves 6; an offset of -40 gives -1 step and leaves -8.
        int steps = (int) (scrollingOffset / itemHeight);
        // Items drawn lower bring earlier indices to the middle, hence the minus.
        int item = currentItem - steps;
        if (cyclic) {
            item = (item % count + count) % count;
        } else if (item < 0) {
            steps = currentItem;
            item = 0;
        } else if (item >= count) {
            steps = currentItem - count + 1;
            item = count - 1;
        }
        // Only the item heights actually used leave the offset, so at a clamped end the remainder
        // is still there for the check below.
        scrollingOffset -= steps * itemHeight;
        // At the first item the offset may only be negative, as later items come up, and at the
        // last item only positive. Anything else is dropped and the fling stopped, so the wheel
        // cannot be pulled past its ends.
        if (!cyclic && (item == 0 && scrollingOffset > 0 || item == count - 1 && scrollingOffset < 0)) {
            // An end of a non-cyclic wheel: stop there.
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        // Changing listeners are told only when the index actually moved.
        setCurrentItem(item);
        invalidate();
    }

    private void startScrolling() {
        // Reports the start once; later drags and flings in the same turn do nothing here.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Turns the wheel to the nearest item, then finishes the scrolling. */
    private void justify() {
        // Rounding first leaves whole pixels, so the scroller's integer path ends exactly on an
        // item.
        int offset = Math.round(scrollingOffset);
        scrollingOffset = offset;
        if (offset == 0) {
            finishScrolling();
            return;
        }
        // Snaps to the neighbouring row only past half a row. With 32 px rows, an offset of 20
        // animates by 12 to 32, which doScroll turns into one step and offset 0. An offset of 10
        // animates by -10 back to 0.
        int target = Math.abs(offset) > itemHeight / 2 ? (offset > 0 ? itemHeight : -itemHeight) : 0;
        justifying = true;
        // The snap starts its own scroller path from 0, as a fling does.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target - offset, JUSTIFY_DURATION);
        ViewCompat.postOnAnimation(this, animationStep);
    }

    private void finishScrolling() {
        // Clears any rounding left in the offset before the redraw.
        justifying = false;
        scrollingOffset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
