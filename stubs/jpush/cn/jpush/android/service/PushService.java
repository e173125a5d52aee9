// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so the push service never runs (not an android Service: nothing here starts it).
package cn.jpush.android.service;

public class PushService {

    public static boolean r_2;
    public static boolean s;

    public static boolean a() {
        return false;
    }
}
