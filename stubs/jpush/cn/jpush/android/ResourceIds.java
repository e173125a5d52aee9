// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so no SDK notification icon is looked up.
package cn.jpush.android;

public class ResourceIds {

    public static int iconId;
}
