// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a download request is only its id.
package cn.jpush.android.service;

public class r {

    public static String a(String downloadId) {
        return downloadId;
    }

    public static String b(String downloadId) {
        return downloadId;
    }
}
