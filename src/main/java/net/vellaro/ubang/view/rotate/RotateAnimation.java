/*
 * Maps the interpolated time linearly onto 0 to 360 degrees of rotation about Y using a Camera. It
 * then shifts the resulting matrix so the turn pivots on the given centre instead of the view's
 * origin.
 */
package net.vellaro.ubang.view.rotate;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * One full 3D turn of a view about the vertical axis through (centerX, centerY), like a coin
 * spinning, in 800 ms.
 */
public class RotateAnimation extends Animation {

    /** Receives the interpolated time (0..1) of a running rotation. */
    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    private static final long DURATION = 800;

    private final float centerX;
    private final float centerY;
    private final boolean clockwise;
    /**
     * Reused for every frame; save and restore keep one frame's rotation from adding to the next.
     */
    private final Camera camera = new Camera();

    /**
     * @param clockwise direction of the turn: true by positive degrees about the Y axis, false by
     *                  negative
     */
    public RotateAnimation(float centerX, float centerY, boolean clockwise) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.clockwise = clockwise;
        setDuration(DURATION);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Halfway through (0.5), an anticlockwise turn gives -180 degrees.
        float degrees = 360f * interpolatedTime * (clockwise ? 1 : -1);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre-translate moves the centre to the origin before the rotation, and the
        // post-translate moves it back afterwards.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
