// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// the connectivity flag PushReceiver sets is only kept.
package cn.jpush.android.service;

public class a {

    public static boolean b;
}
