// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in that plays the
// Alipay checkout. pay() answers in Alipay's result format resultStatus={code};memo={text};result={},
// always unpaid: 6001, the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks until the checkout answers; call it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        // Always returns cancelled and ignores orderInfo; Alipay's pay runs the real checkout.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
