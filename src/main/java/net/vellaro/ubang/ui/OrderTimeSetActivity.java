/*
 * Lets the user choose a day (offset 0, 1 or 2 from today), an hour and a minute on three wheels
 * preset to ten minutes from now. It returns both a display string and an absolute timestamp.
 * onCreate fills the wheels and attaches listeners that keep day, hour and min in step with them.
 * confirm refuses a past time on the first day, adds the offset to the current clock and finishes
 * with RESULT_OK.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.view.wheelview.ArrayWheelAdapter;
import net.vellaro.ubang.view.wheelview.NumericWheelAdapter;
import net.vellaro.ubang.view.wheelview.OnWheelChangedListener;
import net.vellaro.ubang.view.wheelview.OnWheelScrollListener;
import net.vellaro.ubang.view.wheelview.WheelView;

public class OrderTimeSetActivity extends IdoBaseActivity {
    @InjectView(R.id.dayWv)
    WheelView dayWv;
    @InjectView(R.id.hourWv)
    WheelView hourWv;
    @InjectView(R.id.minsWv)
    WheelView minsWv;

    /**
     * confirm picks the day offset by matching this text against the three labels, so the array
     * and those comparisons must use the same strings.
     */
    private String day="今天";
    public int newhour, newmins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_time);
        ButterKnife.inject(this);
        dayWv.setAdapter(new NumericWheelAdapter(0, 2, "%02d"));
        String[] string = {"今天", "明天","后天"};
        dayWv.setAdapter(new ArrayWheelAdapter<String>(string));
        // Cyclic wheels wrap around, so scrolling past 23 returns to 00.
        dayWv.setCyclic(true);
        hourWv.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWv.setCyclic(true);
        minsWv.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minsWv.setCyclic(true);
        // set current time
        Calendar c = Calendar.getInstance();
        int curHours = c.get(Calendar.HOUR_OF_DAY);
        int curMinutes = c.get(Calendar.MINUTE);
        // 默认发单时间加10分钟；
        if (curMinutes>=50) {
            curMinutes=curMinutes+10-60;
            curHours++;
        }else{
            curMinutes+=10;
        }
        //跨天问题；
        if (curHours>23) {
            curHours=curHours-24;
            dayWv.setCurrentItem(1);
            day=string[1];
        }
        hourWv.setCurrentItem(curHours);
        minsWv.setCurrentItem(curMinutes);
        // Seeds hour and min with the preset, because the change listeners only update them after
        // a wheel moves.
        hour = curHours;
        min = curMinutes;

        addChangingListener(hourWv, "hour");
        addChangingListener(minsWv, "min");
        hourWv.addChangingListener(wheelListener);
        minsWv.addChangingListener(wheelListener);

        dayWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                day=dayWv.getAdapter().getItem(newValue);
                System.out.println(day+"---");
            }
        });

        hourWv.addScrollingListener(scrollListener);
        minsWv.addScrollingListener(scrollListener);

    }

    @OnClick(R.id.backIv)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.confirmBt)
    public void confirm(View view){
        // hour and min start at the preset wheel positions and follow the wheel listeners, so any
        // displayed time, including 00:00, is accepted here.
        if (hour<0||min<0){
            showToast("请选择时间...");
        }else {
            long curTime = System.currentTimeMillis();
            Calendar c = Calendar.getInstance();
            int curHour = c.get(Calendar.HOUR_OF_DAY);
            int curMinute = c.get(Calendar.MINUTE);
            // On the first day, an earlier hour, or the same hour with a smaller minute, is
            // refused; an equal hour and minute is accepted.
            if ("今天".equals(day)) {
                if (curHour == hour && curMinute > min) {
                    showToast("发单时间不能早于当前时间,请重新设置");
                    return;
                } else if (curHour > hour) {
                    showToast("发单时间不能早于当前时间,请重新设置");
                    return;
                } else {
                    // The difference from now is added to the current milliseconds, so seconds
                    // carry over: at 14:37:20 with 16:05 selected, it adds 88 minutes, giving
                    // 16:05:20.
                    curTime = curTime + ((hour - curHour) * 60 * 60 * 1000) + ((min - curMinute) * 60 * 1000) + 0;
                }
            }else if ("明天".equals(day)) {
                // Negative differences are covered by the added day. At 14:37 with 09:05 selected,
                // -5 h, -32 min and +24 h land on 09:05 the next day.
                curTime = curTime + ((hour - curHour) * 60 * 60 * 1000) + ((min - curMinute) * 60 * 1000) + 1 * 24 * 3600 * 1000;
            }else if ("后天".equals(day)) {
                curTime = curTime + ((hour - curHour) * 60 * 60 * 1000) + ((min - curMinute) * 60 * 1000) + 2 * 24 * 3600 * 1000;
            }
            SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            date.setTime(curTime);
            String format_time=df.format(date);
            Intent intent=new Intent();
            // The hour and minute are not zero-padded, so 9:05 appears as "9:5".
            intent.putExtra("time",day+" "+hour+":"+min);
            intent.putExtra("format_time",format_time);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    // Wheel scrolled flag
    private boolean timeScrolled = false;
    private boolean timeChanged = false;
    private int hour, min;
    // Wheel changed listener
    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Updates are skipped while a wheel is being dragged, and onScrollingFinished reads
            // both wheels once the drag ends.
            if (!timeScrolled) {
                timeChanged = true;
                hour = hourWv.getCurrentItem();
                min = minsWv.getCurrentItem();
                timeChanged = false;
            }
        }
    };

    // Wheel scrolled listener
    private OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            timeScrolled = true;
        }

        public void onScrollingFinished(WheelView wheel) {
            timeScrolled = false;
            timeChanged = true;
            hour = hourWv.getCurrentItem();
            min = minsWv.getCurrentItem();
            timeChanged = false;
        }
    };

    /**
     * Adds changing listener for wheel that updates the wheel label
     *
     * @param wheel      the wheel
     * @param label      the wheel label
     */
    private void addChangingListener(final WheelView wheel, final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Appends "s" unless the new index is 1, giving "hours" at 0 or 2 and "hour" at 1.
                wheel.setLabel(newValue != 1 ? label + "s" : label);
            }
        });
    }

}
