// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so no delivery condition is ever satisfied.
package cn.jpush.android.data;

import android.content.Context;

public class ConditionChecker {

    public static boolean isSatisfied(int conditionType, String conditionValue, Context context) {
        return false;
    }
}
