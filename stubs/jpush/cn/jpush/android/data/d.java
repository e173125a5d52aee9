// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so a pushed message only carries the members the copied PushReceiver reads.
package cn.jpush.android.data;

import java.io.Serializable;

public class d implements Serializable {

    public String c;

    public boolean a() {
        return false;
    }
}
