// Stand-in for Android-PickerView's WheelTime (com.bigkoo.pickerview.view.WheelTime): year, month,
// day, hour and minute NumberPickers kept in the given container. The pickers are found in the
// container by tag, or added to it the first time setPicker runs, so every WheelTime made on the
// same container works on the same pickers. Month is 0-based, as in Calendar.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class WheelTime {
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final ViewGroup view;

    public WheelTime(View view, TimePickerView.Type type) {
        this.view = (ViewGroup) view;
    }

    public void setPicker(int year, int month, int day, int hour, int minute) {
        setValue(picker("year", START_YEAR, END_YEAR), year);
        setValue(picker("month", 1, 12), month + 1);
        updateDayRange();
        setValue(picker("day", 1, 31), day);
        setValue(picker("hour", 0, 23), hour);
        setValue(picker("minute", 0, 59), minute);
    }

    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker("year", START_YEAR, END_YEAR).getValue(), picker("month", 1, 12).getValue() - 1,
                picker("day", 1, 31).getValue(), picker("hour", 0, 23).getValue(), picker("minute", 0, 59).getValue());
        return calendar.getTime();
    }

    public void setCyclic(boolean cyclic) {
        for (String tag : new String[]{"year", "month", "day", "hour", "minute"}) {
            View picker = view.findViewWithTag(tag);
            if (picker != null) {
                ((NumberPicker) picker).setWrapSelectorWheel(cyclic);
            }
        }
    }

    private NumberPicker picker(String tag, int min, int max) {
        NumberPicker picker = (NumberPicker) view.findViewWithTag(tag);
        if (picker == null) {
            picker = new NumberPicker(view.getContext());
            picker.setTag(tag);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (tag.equals("year") || tag.equals("month")) {
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
            }
            view.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return picker;
    }

    private static void setValue(NumberPicker picker, int value) {
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
    }

    /**
     * Limits the day picker to the length of the chosen month.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker("year", START_YEAR, END_YEAR).getValue(), picker("month", 1, 12).getValue() - 1, 1);
        picker("day", 1, 31).setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
