// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// a(String) tells whether a string is empty.
package cn.jpush.android.util;

public class ai {

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
