// Stand-in for litesuits (com.litesuits.android.log): forwards to android.util.Log.
package com.litesuits.android.log;

public class Log {
    /**
     * Always forwards; the litesuits Log prints only while its isPrint flag is set.
     */
    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    public static int e(String tag, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(tr), tr);
    }
}
