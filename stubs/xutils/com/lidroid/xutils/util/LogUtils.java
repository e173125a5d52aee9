// Stand-in for xUtils 2 (com.lidroid.xutils.util): debug log tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        Log.d(caller.substring(caller.lastIndexOf('.') + 1), content);
    }
}
