// Stand-in for litesuits (com.litesuits.common.receiver): listens for incoming SMS and hands the
// text, sender and service centre of each message to a listener.
package com.litesuits.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    private SmsListener smsListener;

    public static abstract class SmsListener {
        public abstract void onMessage(String msg, String fromAddress, String serviceCenterAddress);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (smsListener == null || !SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus == null) {
            return;
        }
        String format = intent.getStringExtra("format");
        StringBuilder body = new StringBuilder();
        String from = null;
        String serviceCenter = null;
        for (Object pdu : pdus) {
            SmsMessage message = Build.VERSION.SDK_INT >= 23
                    ? SmsMessage.createFromPdu((byte[]) pdu, format)
                    : SmsMessage.createFromPdu((byte[]) pdu);
            if (message == null) {
                continue;
            }
            body.append(message.getMessageBody());
            from = message.getOriginatingAddress();
            serviceCenter = message.getServiceCenterAddress();
        }
        if (from != null) {
            smsListener.onMessage(body.toString(), from, serviceCenter);
        }
    }

    public void registerSmsReceiver(Context context, SmsListener listener) {
        smsListener = listener;
        IntentFilter filter = new IntentFilter(SMS_RECEIVED_ACTION);
        context.registerReceiver(this, filter);
    }

    public void unRegisterSmsReceiver(Context context) {
        context.unregisterReceiver(this);
        smsListener = null;
    }
}
