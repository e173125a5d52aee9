// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so nothing is started, stopped, reported or downloaded, and push is never stopped by the user.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.DownloadTask;

public class ServiceInterface {

    public static void a(Context context, String request) {
    }

    public static void a(String msgId, int action, Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }

    public static void c(Context context, int delayMillis) {
    }

    public static void f(Context context) {
    }

    public static boolean j(Context context) {
        return false;
    }

    public static void executeDownload(Context context, DownloadTask task) {
    }

    public static void reportAction(String msgId, int action, Context context) {
    }
}
