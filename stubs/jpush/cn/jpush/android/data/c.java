// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so no download id has recorded data.
package cn.jpush.android.data;

import android.content.Context;

public class c {

    public static String a(Context context, String downloadId) {
        return null;
    }
}
