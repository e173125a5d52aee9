// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// nothing to report.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.d;

public class m {

    public static void a(Context context, String appKey) {
    }

    public static void b(Context context, d message) {
    }
}
