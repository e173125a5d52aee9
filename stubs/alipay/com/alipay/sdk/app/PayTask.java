// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in that plays the
// Alipay checkout. pay() answers in Alipay's result format
// resultStatus={code};memo={text};result={text}. The answer is always unpaid, 6001 (the user
// cancelled), unless a test calls setNextResultForTest, which sets the resultStatus of the next
// answer only. A 9000 (paid) answer carries the order string back in result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus of the next answer (e.g. "9000" = paid); used once. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : "6001";
        nextResultStatus = null;
        return status;
    }

    /** Blocks until the checkout answers; call it off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        String status = takeResultStatus();
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
