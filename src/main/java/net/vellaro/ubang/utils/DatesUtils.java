/*
 * Formats durations and timestamps as display strings. Two methods split a millisecond count into
 * day, hour, minute, second and millisecond parts. secToTime formats a second count as mm:ss or
 * hh:mm:ss, and unitFormat pads single digits with a leading zero.
 */
package net.vellaro.ubang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatesUtils {
    /**
     * The result holds only the minute and second below the hour. For example, 3,725,000 ms gives
     * hour 1, minute 2, second 5 and "(剩余02 : 05)".
     */
    public static String formatTime(long time) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = time / dd;
        long hour = (time - day * dd) / hh;
        long minute = (time - day * dd - hour * hh) / mi;
        long second = (time - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = time - day * dd - hour * hh - minute * mi - second
                * ss;

        String strDay = day < 10 ? "0" + day : "" + day; // 天
        String strHour = hour < 10 ? "0" + hour : "" + hour;// 小时
        String strMinute = "";
        if (minute<10){
            strMinute = "0"+minute;
        }else {
            strMinute = ""+minute;
        }
        String strSecond = second < 10 ? "0" + second : "" + second;// 秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : ""
                + milliSecond;// 毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : ""
                + strMilliSecond;
        return "(剩余"+strMinute+" : "+ strSecond+")";
    }

    /**
     * Shows days, hours and minutes when at least one day remains, and hours, minutes and seconds
     * otherwise. For example, 90,061,000 ms is day 1, hour 1, minute 1 and gives "1天01时01分", with
     * the day left unpadded.
     */
    public static String formatAskCancleDownTime(long time) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = time / dd;
        long hour = (time - day * dd) / hh;
        long minute = (time - day * dd - hour * hh) / mi;
        long second = (time - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = time - day * dd - hour * hh - minute * mi - second
                * ss;

        String strDay = day < 10 ? "0" + day : "" + day; // 天
        String strHour = hour < 10 ? "0" + hour : "" + hour;// 小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;// 分钟
        String strSecond = second < 10 ? "0" + second : "" + second;// 秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : ""
                + milliSecond;// 毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : ""
                + strMilliSecond;
        StringBuilder sb= new StringBuilder();
        if(day>0){
            sb.append(day+"天"+strHour+"时"+strMinute+"分");
        }else{
            sb.append(strHour+"时"+strMinute+"分"+strSecond+"秒");
        }
        return  sb.toString();
    }


	/**
	 * 把毫秒时间戳转换为String
	 */
	public static String secToString(long sec) {
		// The pattern omits the year and uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		String date = formatter.format(new Date(sec));
		return date;
	}

	/**
	 * Takes seconds. For example, 3,725 gives minute 62, so hour 1, minute 2, second 5 and
	 * "01:02:05". Any value reaching 100 hours is capped at "99:59:59".
	 */
	public static  String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	public static  String unitFormat(int i) {
		String retStr = null;
		// Negative values fall through unpadded.
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}



}
