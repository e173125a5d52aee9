/*
 * A RatingBar subclass that adds only the two constructors, one for code and one for layouts.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The app's star rating bar (user ratings on cards, orders and comments). Drawing, tapping and
 * dragging to rate, getRating/setRating and OnRatingBarChangeListener are RatingBar's own.
 */
public class FlexibleRatingBar extends RatingBar {

    public FlexibleRatingBar(Context context) {
        super(context);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
