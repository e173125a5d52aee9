// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so no gateway message is parsed or shown.
package cn.jpush.android.data;

import android.content.Context;

public class p {

    public static a a(Context context, String appKey, String msgId, String gatewayData, String extra) {
        return null;
    }

    public static void a(Context context, a message) {
    }
}
