// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a finished download has nothing to call back.
package cn.jpush.android.service;

public class TaskCallback {

    public TaskCallback(DownloadService service, boolean block, int notificationId) {
    }
}
