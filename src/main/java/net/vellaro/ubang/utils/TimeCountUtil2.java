/*
 * The same countdown as TimeCountUtil, but each tick writes only the whole remaining minutes as a
 * bare number. The finish text depends on the flag passed to the constructor. The view must be a
 * TextView, and it is kept non-clickable from the first tick through the finish.
 */
package net.vellaro.ubang.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义CountDownTimer类
 *
 */
public class TimeCountUtil2 extends CountDownTimer {

    private View view;
    private static final long yearLevelValue   = 1471228928L;
    private static final long monthLevelValue  = -1702967296L;
    private static final long dayLevelValue    = 1000*60*60*24l;
    private static final long hourLevelValue   = 1000*60*60l;
    private static final long minuteLevelValue = 1000*60;
    private static final long secondLevelValue = 1000;
    private static String result=null;
    /**
     * This field is static, so the flag of the most recently constructed instance decides the
     * finish text for every instance.
     */
    private static boolean mflag = false;
    private static String getDifference(long period) {
        int year   = getYear(period);
        int month  = getMonth(period- year*yearLevelValue);
        int day    = getDay(period- year*yearLevelValue-month*monthLevelValue);
        int hour   = getHour(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue);
        int minute = getMinute(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue-hour*hourLevelValue);
        // Seconds are computed through the same subtraction chain but discarded. So 125000 ms
        // shows "2", and any time under a minute shows "0".
        getSecond(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue-hour*hourLevelValue-minute*minuteLevelValue);
        result = minute+"";

        return result;
    }

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     * @param view View
     */
    public TimeCountUtil2(long millisInFuture, long countDownInterval, View view,boolean pflag) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        mflag = pflag;
    }

    private static int getYear(long period) {
        return (int) (period/yearLevelValue);
    }

    private static int getMonth(long period) {
        return (int) (period/monthLevelValue);
    }

    private static int getDay(long period) {
        return (int) (period/dayLevelValue);
    }

    private static int getHour(long period) {
        return (int) (period/hourLevelValue);
    }

    private static int getMinute(long period) {
        return (int) (period/minuteLevelValue);
    }

    private static int getSecond(long period) {
        return (int) (period/secondLevelValue);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        ((TextView) view).setText(getDifference(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // With the flag set, the view ends on "0", matching the bare-minute format of the ticks.
        // Otherwise it gets the same fixed text as TimeCountUtil.
        if(mflag){
            ((TextView) view).setText("0");
        }else{
            ((TextView) view).setText("剩余: 00:00:00");
        }
        view.setClickable(false);
    }
}
