/*
 * Starts a new thread for each payment, which calls the blocking SDK pay method and parses the raw
 * string into a PayResult. The callback is then posted to the main looper, so the caller may
 * update the UI in it.
 */
package net.vellaro.ubang.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付: PayTask.pay blocks, so it runs on a worker thread; the callback gets the
 * resultStatus and the parsed result on the main thread.
 */
public class AlipayUtils {

    public static void pay(final Activity activity, final String orderInfo,
            final PayResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String rawResult = new PayTask(activity).pay(orderInfo, true);
                final PayResult payResult = new PayResult(rawResult);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // callback must be non-null; it runs once, after the SDK's pay call has
                        // returned.
                        callback.onPayResult(payResult.getResultStatus(), payResult);
                    }
                });
            }
        }).start();
    }
}
