// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// there is no target to open, handle or install.
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

public class ActionUtil {

    public static Intent getTargetIntent(Context context, DownloadTask task, boolean interactive) {
        return null;
    }

    public static void handleTask(Context context, DownloadTask task) {
    }

    public static void installApk(Context context, String filePath) {
    }
}
