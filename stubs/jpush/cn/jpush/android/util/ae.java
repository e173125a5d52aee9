// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// nothing to do.
package cn.jpush.android.util;

import android.content.Context;

public class ae {

    public static void a(Context context) {
    }
}
