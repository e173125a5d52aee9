/*
 * Builds a coach-mark overlay in two steps. First the builder calls record which views to cut out
 * and which tip layout to show beside each. Then show() measures every view against the decor
 * view, collects the holes in a MaskView, inflates the tips with margins from each OnPosCallback
 * and adds the mask on top of the window. show() and remove() share mMaskView as the only sign
 * that the mask is up.
 */
package net.vellaro.ubang.heightlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide mask over the whole screen: it dims everything but the highlighted views and shows a
 * tip layout next to each. The views are looked up under the anchor; each tip is placed by its
 * OnPosCallback. Tapping the mask removes it and then calls the click callback.
 */
public class HighLight {

    public interface OnPosCallback {
        /**
         * rightMargin and bottomMargin are the distances from the highlighted view to the right
         * and bottom edges of the screen, rectF is the view's bounds on screen; set the tip's
         * margins in marginInfo.
         */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface OnClickCallback {
        void onClick();
    }

    /**
     * Margins of a tip inside the mask. A tip is aligned to the right edge when rightMargin is
     * set and leftMargin is not, and to the bottom edge when bottomMargin is set and topMargin is
     * not; otherwise to the left and top.
     */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class ViewPosInfo {
        int viewId;
        int layoutId;
        OnPosCallback onPosCallback;
    }

    /**
     * Must be an Activity: both the constructor and show() cast it to reach the window.
     */
    private final Context mContext;
    /**
     * Root under which the view ids are searched; it is the decor view unless anchor() sets
     * another.
     */
    private View mAnchor;
    /**
     * Kept in the order added; holes and tips are made in this order, so a later tip draws over an
     * earlier one where they overlap.
     */
    private final List<ViewPosInfo> mViewRects = new ArrayList<ViewPosInfo>();
    private OnClickCallback clickCallback;
    /**
     * Non-null exactly while the mask is on screen; show() and remove() use it as their guard.
     */
    private MaskView mMaskView;

    public HighLight(Context context) {
        mContext = context;
        mAnchor = ((Activity) context).getWindow().getDecorView();
    }

    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    /**
     * Entries are never removed, so a second show() after remove() rebuilds the same holes and
     * tips.
     */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        mViewRects.add(info);
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * Adds the mask to the activity's window; the highlighted views must already be laid out.
     * Showing a mask that is already shown does nothing.
     */
    public void show() {
        if (mMaskView != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        // The mask is added to the decor view, so every rectangle is shifted by the decor view's
        // own window position to get coordinates inside it.
        int[] decorLocation = new int[2];
        decorView.getLocationInWindow(decorLocation);
        mMaskView = new MaskView(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ViewPosInfo info : mViewRects) {
            // The id must resolve under the anchor; a view that is not laid out yet has width and
            // height 0 and gives an empty hole.
            View view = mAnchor.findViewById(info.viewId);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Example: a view at window position (40, 300), sized 100 by 50, with the decor view
            // at (0, 0), gives the hole left 40, top 300, right 140, bottom 350.
            RectF rectF = new RectF(location[0] - decorLocation[0], location[1] - decorLocation[1],
                    location[0] - decorLocation[0] + view.getWidth(), location[1] - decorLocation[1] + view.getHeight());
            mMaskView.holes.add(rectF);

            MarginInfo marginInfo = new MarginInfo();
            // With a decor view of 1080 by 1920 and the hole above, the callback gets rightMargin
            // 940 and bottomMargin 1570.
            info.onPosCallback.getPos(decorView.getWidth() - rectF.right, decorView.getHeight() - rectF.bottom,
                    rectF, marginInfo);
            // Inflated with the mask as parent but not attached, so the layout's root attributes
            // resolve; the FrameLayout params built below replace them when the tip is added.
            View tip = inflater.inflate(info.layoutId, mMaskView, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The int casts cut margins to whole pixels, so 12.7 becomes 12.
            lp.leftMargin = (int) marginInfo.leftMargin;
            lp.topMargin = (int) marginInfo.topMargin;
            lp.rightMargin = (int) marginInfo.rightMargin;
            lp.bottomMargin = (int) marginInfo.bottomMargin;
            // Example: right 20 with left 0 gives RIGHT; left 10 with right 20 gives LEFT, so the
            // tip is then placed by its left margin.
            int horizontal = marginInfo.rightMargin != 0 && marginInfo.leftMargin == 0 ? Gravity.RIGHT : Gravity.LEFT;
            // Likewise a bottom margin with top 0 gives BOTTOM, and all-zero margins put the tip
            // in the top left corner.
            int vertical = marginInfo.bottomMargin != 0 && marginInfo.topMargin == 0 ? Gravity.BOTTOM : Gravity.TOP;
            lp.gravity = horizontal | vertical;
            mMaskView.addView(tip, lp);
        }
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask comes off before the callback runs, so the callback may call show()
                // again or start another guide.
                remove();
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            }
        });
        // Added last, so it sits above every other child of the decor view; being clickable, it
        // takes all touches, holes included, since the holes are only drawn clear.
        decorView.addView(mMaskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the mask off the screen; show() puts it back. Does nothing when it is not shown.
     */
    public void remove() {
        if (mMaskView == null) {
            return;
        }
        // The parent is read from the view itself, and a mask that is already detached is simply
        // dropped.
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        // Clearing the field is what lets a later show() build a fresh mask.
        mMaskView = null;
    }

    /**
     * Dims its whole area except the holes, drawn through on an offscreen layer.
     */
    private static class MaskView extends FrameLayout {
        private static final int MASK_COLOR = 0xCC000000;
        /**
         * Filled by show() before the mask is attached and read on every draw, in coordinates
         * relative to the decor view.
         */
        final List<RectF> holes = new ArrayList<RectF>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; without this the mask would draw no dark fill
            // and no holes.
            setWillNotDraw(false);
            clearPaint.setColor(Color.TRANSPARENT);
            // CLEAR zeroes the pixels it covers, whatever the paint color, and that is what
            // punches the holes.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing on a separate layer lets CLEAR erase only the mask's own dark fill; drawn
            // straight on the canvas, it would clear the content beneath as well instead of
            // showing it.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The tips are children, drawn after onDraw, so they stay on top of the dark fill.
            canvas.drawColor(MASK_COLOR);
            for (RectF hole : holes) {
                // Each hole is the view's exact bounds, with a corner radius of 6 pixels in both
                // directions.
                canvas.drawRoundRect(hole, 6, 6, clearPaint);
            }
            // Restoring the layer composites the dimmed result, holes included, onto the screen.
            canvas.restoreToCount(layer);
        }
    }
}
