// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a download task only carries the fields the copied DownloadService reads; it is of no kind.
package cn.jpush.android.data;

import java.io.Serializable;

public class DownloadTask implements Serializable {

    public String messageId;
    public String title;
    public String notificationContent;
    public int downloadStatus;
    public boolean autoRestart;
    public boolean skipDownload;
    public boolean reportOnStart;

    public boolean isSmallIconFromServer() {
        return false;
    }

    public boolean isRichTask() {
        return false;
    }

    public boolean isSilentTask() {
        return false;
    }

    public boolean isFileTask() {
        return false;
    }

    public String getFilePath() {
        return null;
    }
}
