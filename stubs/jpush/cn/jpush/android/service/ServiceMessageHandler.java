// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so the download service's messages are dropped.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;

public class ServiceMessageHandler extends Handler {

    public ServiceMessageHandler(DownloadService service) {
        super(Looper.getMainLooper());
    }
}
