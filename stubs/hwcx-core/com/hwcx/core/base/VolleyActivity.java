// Stand-in for the app maker's core library (com.hwcx.core): a FragmentActivity that sends requests
// through the app's queue (cancelled when the screen is destroyed) and shows a loading dialog.
package com.hwcx.core.base;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;

import java.util.HashSet;
import java.util.Set;

public class VolleyActivity extends FragmentActivity {
    private final String requestTag = getClass().getName() + "@" + System.identityHashCode(this);
    private final Set<String> usedTags = new HashSet<String>();
    private ProgressHUD progressHUD;

    public void startRequest(Request<?> request) {
        startRequest(request, requestTag);
    }

    public void startRequest(Request<?> request, String tag) {
        request.setTag(tag);
        usedTags.add(tag);
        AgileVolley.getRequestQueue().add(request);
    }

    public void showLoadingDialog(String message) {
        if (progressHUD == null) {
            progressHUD = new ProgressHUD(this);
        }
        progressHUD.setMessage(message);
        progressHUD.show();
    }

    public void dismissLoadingDialog() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        for (String tag : usedTags) {
            AgileVolley.getRequestQueue().cancelAll(tag);
        }
        dismissLoadingDialog();
        super.onDestroy();
    }
}
