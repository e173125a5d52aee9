// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so this message kind only carries the file path the copied PushReceiver reads.
package cn.jpush.android.data;

public class l extends d {

    public String ah;
}
