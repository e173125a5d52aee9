/*
 * Extends the systembartint library's tint manager without changes, so app code can build one for
 * an activity from this package.
 */
package net.vellaro.ubang.view;

import android.app.Activity;

/**
 * The app's status bar tint helper; all of its work is done by the systembartint library class.
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
