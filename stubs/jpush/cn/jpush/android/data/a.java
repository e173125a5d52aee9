// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a gateway message only carries the flags the copied PushReceiver reads.
package cn.jpush.android.data;

public class a {

    public boolean e;
    public boolean h_2;
}
