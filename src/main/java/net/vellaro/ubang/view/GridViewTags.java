/*
 * Overrides measuring so the grid gets an AT_MOST height far larger than any screen. That makes
 * GridView measure every row and take their total height.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, so it can sit inside a scrolling page without
 * scrolling itself.
 */
public class GridViewTags extends GridView {

    public GridViewTags(Context context) {
        super(context);
    }

    public GridViewTags(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because the top two bits of a MeasureSpec hold the mode, so the size
        // must fit in the remaining bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
