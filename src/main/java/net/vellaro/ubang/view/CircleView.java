/*
 * Whenever the size changes, rebuilds a circle path centred in the view with a radius of half the
 * shorter side. onDraw clips the canvas to that path around ImageView's own drawing, then restores
 * the canvas so later drawing is not clipped.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image button: draws its image clipped to the largest circle that fits the view.
 */
public class CircleView extends ImageView {

    private final Path circle = new Path();

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circle.reset();
        // Example: a view 100 by 60 px gives a centre of (50, 30) and a radius of 30.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
