// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// no SDK notification is built and no SDK resources exist.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

import java.util.HashMap;

public class PushSdkHelper {

    public static int getNotificationId(DownloadTask task, int offset) {
        return String.valueOf(task.messageId).hashCode() + offset;
    }

    public static Notification buildNotification(Context context, int notificationId, Intent targetIntent,
            DownloadTask task, boolean smallIconFromServer, boolean richTask) {
        return null;
    }

    public static HashMap<String, Integer> getResourceIds(String type, String[] names) {
        return new HashMap<String, Integer>();
    }
}
