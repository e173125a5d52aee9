/*
 * Passes every touch event that reaches the layout to a GestureDetector before the normal dispatch
 * to the children. Each fling becomes one call on the OnGesture set by setOnGesture. The direction
 * comes from the displacement between the fling's first and last events, not from its velocity. A
 * displacement within the touch slop on the dominant axis produces no call.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports flings over it as up, down, left or right (whichever axis moved more).
 * Its children still get every touch event.
 */
public class VerticalGestureDetector extends FrameLayout {

    public interface OnGesture {
        void up();

        void down();

        void left();

        void right();
    }

    /**
     * Read at each fling, so it can be set or cleared at any time.
     */
    private OnGesture onGesture;
    private final GestureDetector detector;

    public VerticalGestureDetector(Context context) {
        this(context, null);
    }

    public VerticalGestureDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flings that move fewer pixels than this on their main axis are ignored.
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (onGesture == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Ties go to the vertical axis: with a slop of 16, a fling of dx 30, dy -30 counts
                // as up.
                if (Math.abs(dy) >= Math.abs(dx)) {
                    if (dy < -slop) {
                        onGesture.up();
                    } else if (dy > slop) {
                        onGesture.down();
                    }
                } else if (dx < -slop) {
                    onGesture.left();
                } else if (dx > slop) {
                    onGesture.right();
                }
                return true;
            }
        });
    }

    public void setOnGesture(OnGesture onGesture) {
        this.onGesture = onGesture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first, even when a child then consumes it.
        detector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Always claim the gesture, so the rest of it still arrives when no child takes it.
        return true;
    }
}
