// Stand-in for litesuits (com.litesuits.common.utils): dp/px conversion and display metrics.
package com.litesuits.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
