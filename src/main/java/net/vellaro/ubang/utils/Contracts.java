/*
 * Holds app-wide constants and three pairs of static mutable maps keyed by string. Each pair
 * stores a remaining time and a CountDownTimer under the same key, shared by every caller in the
 * process.
 */
package net.vellaro.ubang.utils;

import android.os.CountDownTimer;

import java.util.HashMap;

public class Contracts
{
	/**
	 * action one
	 */
	public static final String ACTION_ONE = "com.hwcx.id.action";

	public static final long    CHAOSHI        = 99999999L;
	/**
	 * 剩余时间map
	 */
	public static HashMap<String, Long> mRemainTimeMap = new HashMap<String, Long>();
	/**
	 * 剩余时间的Counter类
	 */
	public static HashMap<String, CountDownTimer>  mCountDownTimerMap = new HashMap<String, CountDownTimer>();

    /**
     * The Q and P pairs repeat the first pair's layout in separate key spaces.
     */
    public static HashMap<String, Long> mRemainTimeMapQ = new HashMap<String, Long>();
    /**
     * 剩余时间的Counter类
     */
    public static HashMap<String, CountDownTimer>  mCountDownTimerMapQ = new HashMap<String, CountDownTimer>();

    public static HashMap<String, Long> mRemainTimeMapP = new HashMap<String, Long>();
    /**
     * 剩余时间的Counter类
     */
    public static HashMap<String, CountDownTimer>  mCountDownTimerMapP = new HashMap<String, CountDownTimer>();
}
