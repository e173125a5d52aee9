/*
 * fillViews builds one child for each adapter item, replacing all children, whenever the adapter
 * is set or reports a change. onMeasure adds up the children's widths into contentWidth, and
 * onLayout places the children side by side from the left padding. Dragging moves the view's
 * scroll offset, and scrollTo clamps it using contentWidth, so the bound is only right after a
 * measure pass. Touches go to the children first and then always to the GestureDetector. The
 * detector maps a tap to the child under it in scrolled coordinates.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * AdapterView that lays all the adapter's items out in one row, scrolls the row by dragging and
 * reports a tap on an item to the OnItemClickListener. Views are rebuilt whenever the adapter's
 * data changes (no recycling; the lists it shows are short).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * The sum of the children's measured widths, without padding; set in onMeasure and read by
     * scrollTo.
     */
    private int contentWidth;
    private final GestureDetector detector;

    /**
     * Both a change and an invalidation rebuild every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is needed for the detector to report the scroll and
                // tap events that follow in the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so adding it reveals later
                // items; the vertical offset stays 0.
                scrollTo(getScrollX() + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children sit in content coordinates, so the scroll offset is added; for example,
                // with scrollX 120 a tap at x 30 tests content x 150.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // A child's index equals its adapter position, because fillViews adds one
                        // child per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistered first so the old adapter's changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must be non-null, since it is used right away.
        adapter.registerDataSetObserver(observer);
        fillViews();
    }

    private void fillViews() {
        // The InLayout variants skip a layout request for each child; one requestLayout follows
        // the loop.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so the adapter builds a new view each time.
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is used exactly; match_parent and wrap_content are measured
            // unconstrained, so such a child takes its natural width.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Height follows the usual rules against this view's height spec, less the vertical
            // padding.
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        contentWidth = width;
        // Example: children 80 and 120 wide with 10 padding on each side ask for 220, which
        // resolveSize cuts to the parent's limit if that is smaller.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is aligned to the top padding, whatever its height.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Clamps the current offset again after layout, for example when the row has become
        // shorter.
        scrollTo(getScrollX(), 0);
    }

    /** Keeps the row between its first item at the left edge and its last at the right edge. */
    @Override
    public void scrollTo(int x, int y) {
        // Example: content 500, no padding and a width of 300 give a max of 200; a row narrower
        // than the view gives 0 and cannot scroll.
        int max = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
        super.scrollTo(Math.max(0, Math.min(x, max)), y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event, even one a child handled, so a drag that starts on an
        // item still scrolls the row.
        return detector.onTouchEvent(ev) || handled;
    }
}
