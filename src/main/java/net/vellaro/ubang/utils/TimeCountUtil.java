/*
 * A CountDownTimer that writes the remaining time into a TextView on each tick as "剩余:
 * <minutes>分<seconds>秒" and writes a fixed zero text when done, keeping the view non-clickable
 * throughout. getDifference splits the remaining milliseconds by taking off each unit in turn
 * through the get* helpers, from largest to smallest. It then formats only the minutes and
 * seconds.
 */
package net.vellaro.ubang.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义CountDownTimer类
 *
 */
public class TimeCountUtil extends CountDownTimer {

	private View view;
	private static final long yearLevelValue   = 1471228928L;
	private static final long monthLevelValue  = -1702967296L;
	private static final long dayLevelValue    = 1000*60*60*24l;
	private static final long hourLevelValue   = 1000*60*60l;
	private static final long minuteLevelValue = 1000*60;
	private static final long secondLevelValue = 1000;
	private static String result=null;
	private static boolean mflag = false;
	/**
	 * Each step subtracts the parts already taken before dividing by the next smaller unit. For
	 * 125000 ms the larger units come out 0, minute is 2 and second is 5, giving "剩余: 2分5秒". The
	 * string is stored in the shared static result field as well as returned.
	 */
	private static String getDifference(long period) {
		int year   = getYear(period);
		int month  = getMonth(period- year*yearLevelValue);
		int day    = getDay(period- year*yearLevelValue-month*monthLevelValue);
		int hour   = getHour(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue);
		int minute = getMinute(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue-hour*hourLevelValue);
		int second = getSecond(period- year*yearLevelValue-month*monthLevelValue-day*dayLevelValue-hour*hourLevelValue-minute*minuteLevelValue);

		result = "剩余: "+  minute+"分"+second+"秒";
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
	public TimeCountUtil(long millisInFuture, long countDownInterval, View view,boolean pflag) {
		// The view must be a TextView, because onTick and onFinish both cast it.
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
		// Clickability is switched off again on every tick, so the view stays disabled for the
		// whole countdown.
		view.setClickable(false);
		((TextView) view).setText(getDifference(millisUntilFinished));
	}

	@Override
	public void onFinish() {
		((TextView) view).setText("剩余: 00:00:00");
		view.setClickable(false);
	}
}
