// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so the SDK is never reported usable and PushReceiver ignores every broadcast.
package cn.jpush.android;

import android.content.Context;

public class a_2 {

    public static boolean a(Context context) {
        return false;
    }
}
