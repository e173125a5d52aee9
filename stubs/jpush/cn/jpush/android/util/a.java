// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// no checks pass and nothing is started.
package cn.jpush.android.util;

import android.content.Context;

public class a {

    public static boolean a(Context context, String s1, String s2) {
        return false;
    }

    public static boolean a(Context context, String s, boolean b) {
        return false;
    }

    public static boolean n(Context context) {
        return false;
    }

    public static void f(Context context) {
    }
}
