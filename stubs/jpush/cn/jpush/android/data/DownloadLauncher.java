// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so downloads are recorded nowhere.
package cn.jpush.android.data;

import android.content.Context;

public class DownloadLauncher {

    public static void recordDownloaded(Context context, DownloadTask task, String packageName, String name) {
    }
}
