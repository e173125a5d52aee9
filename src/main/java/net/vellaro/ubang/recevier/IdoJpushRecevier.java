/*
 * Handles JPush broadcasts, branching on the intent action. A new registration id is cached and,
 * when an account is logged in, also sent to the server. A received notification either raises the
 * news unread count or is rebroadcast inside the app as a parsed PushBean. An opened notification
 * launches activities chosen by phrases found in the alert text. Both notification paths parse the
 * JSON extra into a PushBean and stop when parsing yields null. mcontext and nm are captured on
 * the first broadcast this instance handles, and openNotification starts some of its activities
 * through mcontext.
 */
package net.vellaro.ubang.recevier;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.hwcx.core.utils.AgileVolley;

import java.util.List;

import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.config.IdoApplication;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.NewOrderDetailActivity;
import net.vellaro.ubang.ui.SendOrderDetailActivity;
import net.vellaro.ubang.ui.redEnevlope.RedEnevlopeDetailActivity;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnevlopeDetailListActivity;

public class IdoJpushRecevier extends BroadcastReceiver {
    /**
     * Action of the in-app broadcast that carries a received push's PushBean under the "pushdata"
     * extra.
     */
    public static final String IDO_PUSH_ACTION = "ido_push_action";
    /**
     * Set together with nm only on the first broadcast this instance handles, so later calls keep
     * using that first context.
     */
    Context mcontext;
    private static final String TAG = "IdoJpushRecevier";
    private NotificationManager nm;
    /**
     * Replaced on every onReceive and used only to delay clearing a shown notification.
     */
    private Handler handler;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            mcontext = context;
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Created on the thread running onReceive, so delayed runnables run on that thread's
        // Looper.
        handler = new Handler();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        Log.i("jpush", "title\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d" + title);
        Log.i("jpush", "\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\u81ea\u5b9a\u4e49\u6d88\u606f" + intent.getAction().toString());
        // The registration id is cached before the login check, so it is stored even when nobody
        // is signed in. With an account present, the id is uploaded at once through the shared
        // Volley queue with null listeners, so the upload result is not handled here.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String extras = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            IdoCache.setJpushId(extras);
            IdoAccount account = UserManager.getInstance().getMyAccount();
            if (account != null) {
                Request request = UserApi
                        .buildSetJpushIdRequest(account.id, extras, null, null);
                AgileVolley.getRequestQueue().add(request);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //接收到推送下来的自定义消息
            Log.i("jpush", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收到推送下来的通知
            Log.i("jpush", "接受到推送下来的通知");
            // Receives the context of this broadcast, which the delayed clear and the in-app
            // broadcasts use.
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //用户点击打开了通知
            Log.i("jpush", "用户点击打开了通知");
            // Passes mcontext instead of this broadcast's context; inside openNotification both
            // the parameter and the field are used to start activities.
            openNotification(mcontext, bundle);
        }
    }

    /**
     * 接收通知
     *
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.e("jpush", " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.e("jpush", "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // getInt gives 0 when the extra is absent.
        final int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        Gson gson = new Gson();
        // Gson returns null for a null or empty extras string, and the check below then returns
        // early.
        PushBean bean = gson.fromJson(extras, PushBean.class);
        if (bean == null) {
            return;
        }

        // The type picks the path: "news" only increments the unread counter, the two VIP types do
        // nothing here, and every other type is rebroadcast in-app.
        if (bean.getType().equals("news")) {
            int count = IdoCache.getNewsUnreadCount();
            IdoCache.setNewsUnreadCount(count + 1);
        } else if (bean.getType().equals("gettzpersonnum")
                || bean.getType().equals("surepublishorderToVip")) {
            // VIP短信推送

        } else {
            // While an app activity is visible, the system notification is removed 1800 ms after
            // it arrives.
            if (IdoApplication.isActivityVisible()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //*******取消通知消息***********
                        JPushInterface.clearNotificationById(context, notificationId);
                    }
                }, 1800);
            }

            Intent intent = new Intent();
            // PushBean is stored as a Serializable extra, which listeners read back under
            // "pushdata".
            intent.putExtra("pushdata", bean);
            intent.setAction(IDO_PUSH_ACTION);
            context.sendBroadcast(intent);
        }
        // Runs for every parsed bean, including "news" and the VIP types, so order screens are
        // asked to reload whatever the type.
        sendOperateOrderBroatCast(context, bean.getOrderid());

        Log.e("jpush", "extras : " + extras);
    }

    /**
     * 用户点击打开通知
     *
     * @param context
     * @param bundle
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String desc = bundle.getString(JPushInterface.EXTRA_ALERT);

        Gson gson = new Gson();
        PushBean bean = gson.fromJson(extras, PushBean.class);
        // Each phrase check below is a separate if, so an alert containing several phrases starts
        // several activities in turn, and an alert containing none opens nothing.
        if (null != bean) {
            bean.title = title;
            bean.desc = desc;
            //发送订单
            if (bean.desc.contains("订单")) {
                // Any alert containing the order word opens the new-order detail for bean.orderid,
                // even when a later check also matches.
                Intent intent = new Intent(context, NewOrderDetailActivity.class);
                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than from an Activity.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderid", bean.orderid);
                mcontext.startActivity(intent);
            }

            //红包推送消息
            if (bean.desc.contains("红包来啦")) {
                Intent intent = new Intent(context, RedEnevlopeDetailActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle1 = new Bundle();
                // The whole bean is handed over as a Serializable under "redEvenlopeBean" instead
                // of single fields.
                bundle1.putSerializable("redEvenlopeBean", bean);
                intent.putExtras(bundle1);
                mcontext.startActivity(intent);
                Log.e(TAG, "用户红包包包包包");
            }

            //评价推送
            if (bean.desc.contains("评价")) {
                Log.e(TAG, "打开了评价推送通知");
            }
            //红包返还亦或者红包全部领取完成推送通知
            if (bean.desc.contains("未领取红包已返还至账户余额") || bean.desc.contains("红包已全部领取")) {
                // Refund and fully-claimed envelope alerts both open the sender's envelope list,
                // keyed by redId.
                Intent intent = new Intent(context, SendRedEnevlopeDetailListActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("redId", bean.redId);
                context.startActivity(intent);
            }

            if (bean.desc.contains("任务验收提醒")) {
                Log.e(TAG, "进入验收提醒界面");
                // The acceptance-reminder and payment-deadline alerts open the same sent-order
                // screen with orderid and type.
                Intent intent = new Intent(context, SendOrderDetailActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderid", bean.getOrderid());
                intent.putExtra("type", bean.getType());
                context.startActivity(intent);
            }
            if (bean.desc.contains("请在15分钟内完成付款")) {
                Intent intent = new Intent(context, SendOrderDetailActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderid", bean.getOrderid());
                intent.putExtra("type", bean.getType());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns true only when a running process whose name equals the package name has importance
     * exactly IMPORTANCE_VISIBLE; any other importance value gives false.
     */
    @Deprecated
    public boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 栓调操作订单界面数据重新获取
     */
    private void sendOperateOrderBroatCast(Context context, String orderid) {
        // Sent as an implicit broadcast with action "ido_action_opearate_order", carrying the
        // push's orderid.
        Intent intent = new Intent();
        intent.putExtra("orderid", orderid);
        intent.setAction("ido_action_opearate_order");
        context.sendBroadcast(intent);
    }
}
