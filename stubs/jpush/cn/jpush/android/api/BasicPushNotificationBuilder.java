// Stand-in for the JPush SDK (cn.jpush.android.api.BasicPushNotificationBuilder): holds the
// notification settings the app sets; nothing builds notifications from it here.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationDefaults;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
