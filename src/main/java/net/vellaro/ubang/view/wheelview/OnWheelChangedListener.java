/*
 * Receives the old and new index; setCurrentItem calls it only when they differ.
 */
package net.vellaro.ubang.view.wheelview;

/**
 * Told each time a wheel's current item changes, by dragging or by setCurrentItem.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
