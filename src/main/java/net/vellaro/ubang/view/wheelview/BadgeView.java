/*
 * Styles itself as a bold white label on a rounded red background and starts hidden. It joins the
 * view tree only on the first show(), where it is added to the target's parent and registers one
 * layout listener on both the target and itself. Each layout of either view, and each
 * setBadgePosition call, recomputes a translation that lines the badge up with the chosen corner
 * of the target.
 */
package net.vellaro.ubang.view.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small red count badge on a corner of a target view. show() adds it to the target's parent (the
 * parent should be a FrameLayout or RelativeLayout) and keeps it on the chosen corner whenever the
 * target or the badge is laid out again, also when the target is moved with layout().
 */
public class BadgeView extends TextView {

    /**
     * Corner codes for setBadgePosition; any other value is treated as bottom right, because it
     * matches neither the left nor the top test in place().
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;

    private final OnLayoutChangeListener follower = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Padding and corner radius scale with screen density, giving 4 dp and 8 dp.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        // Stays GONE until show(); hide() returns it to GONE without removing it from the parent.
        setVisibility(GONE);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        place();
    }

    public void show() {
        // The parent check makes repeated show() calls add the view and its listeners only once.
        if (getParent() == null) {
            ((ViewGroup) target.getParent()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            target.addOnLayoutChangeListener(follower);
            // Listening on the badge too catches its own size changes, such as wider text, which
            // move a right or bottom placement.
            addOnLayoutChangeListener(follower);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Moves the badge (by translation, wherever the parent put it) onto its corner of the target. */
    private void place() {
        // Example, top right: a target spanning 100 to 200 across and a badge 30 wide give x =
        // 170. With the badge laid out at left 0, the translation is 170.
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        boolean top = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_TOP_RIGHT;
        int x = left ? target.getLeft() : target.getRight() - getWidth();
        int y = top ? target.getTop() : target.getBottom() - getHeight();
        setTranslationX(x - getLeft());
        setTranslationY(y - getTop());
    }
}
