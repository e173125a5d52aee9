// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// nothing to do.
package cn.jpush.android.util;

import android.content.Context;

public class k {

    public static void d(Context context) {
    }
}
