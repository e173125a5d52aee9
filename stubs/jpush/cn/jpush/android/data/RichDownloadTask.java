// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a rich download task only carries the fields the copied DownloadService reads.
package cn.jpush.android.data;

public class RichDownloadTask extends DownloadTask {

    public boolean useCustomName;
    public String customName;
    public String packageName;
    public int conditionType;
    public String conditionValue;
    public boolean showNotification;
    public boolean autoInstall;
}
