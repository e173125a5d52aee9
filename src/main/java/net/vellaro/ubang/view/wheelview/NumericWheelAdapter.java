/*
 * Generates items on demand instead of storing them. The count is max - min + 1: the range 1 to 12
 * gives 12 items, and index 4 formats the number 5.
 */
package net.vellaro.ubang.view.wheelview;

/**
 * Wheel items for the whole numbers min..max (both included), item i being min + i written with
 * the String.format pattern, e.g. "%02d" gives "05".
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public String getItem(int index) {
        return String.format(format, min + index);
    }
}
