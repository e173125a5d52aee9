// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so the download status messages are dropped.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DownloadHandler extends Handler {

    public DownloadHandler(DownloadService service, Context context) {
        super(Looper.getMainLooper());
    }
}
