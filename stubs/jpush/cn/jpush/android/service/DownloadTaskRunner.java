// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a download task downloads nothing and no failed result can be retried.
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.DownloadTask;

public class DownloadTaskRunner {

    public DownloadTaskRunner(DownloadService service, DownloadTask task, Bundle extras,
            TaskCallback callback, int retryDelayMillis) {
    }

    public static boolean canRetry(int result) {
        return false;
    }
}
