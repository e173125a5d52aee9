/*
 * Runs a push flow against the test server. One new member publishes an order and a second member
 * grabs it. The publisher then gets the push service's registration broadcast and a notification
 * broadcast. The registration id has to reach both the local cache and the member's server record.
 * The home screen is started before any push, because the dialog's button opens the order detail
 * from it. A broadcast of the app's custom push action that comes from another package's context
 * must leave no dialog, while the real notification must show one.
 */
package net.vellaro.ubang.recevier;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.BaseOrderActivity1;
import net.vellaro.ubang.ui.SendOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobTest extends JobTestBase {

    @Test
    public void grabbedOrderPushShowsItsDialogAndOpensTheOrder() throws Exception {
        String publisherPhone = newPhone();
        IdoAccount publisher = login(publisherPhone);
        // The order is created through the API so the test starts from an existing order. Its id
        // goes into every push payload below.
        Order order = (Order) call((ok, err) -> OrderApi.sendOrderRequest(publisher.id, "", "帮我取快递", "12",
                "2026-12-31 18:00:00", "北京市东城区东长安街", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err)).data;
        IdoAccount taker = login(newPhone());
        call((ok, err) -> OrderApi.robOrder(order.getOrderid(), taker.id, ok, err));
        // Logging back in as the publisher makes the registration id, the dialog and the detail
        // screen belong to the publisher rather than to the taker.
        login(publisherPhone);

        // the push service hands over the registration id: stored, and sent to the server
        Application app = RuntimeEnvironment.getApplication();
        Intent registration = new Intent(JPushInterface.ACTION_REGISTRATION_ID);
        // The app's own package is added as the category, and the same is done for the
        // notification broadcast below.
        registration.addCategory(app.getPackageName());
        registration.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-" + publisherPhone);
        app.sendBroadcast(registration);
        idle();
        assertEquals("reg-" + publisherPhone, IdoCache.getJpushId());
        // Sending the id to the server happens after the broadcast is handled, so the test polls
        // the publisher's user info until devicenumber holds the same id.
        waitFor(() -> ("reg-" + publisherPhone).equals(
                ((IdoAccount) call((ok, err) -> UserApi.buildGetUserInfoRequest(publisher.id, ok, err)).data).devicenumber));

        // The home must exist before the pushes, since the dialog's button starts the detail
        // screen from it and peekNextStartedActivity is checked on it.
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        // the same payload from another app, without the app's own permission, opens nothing
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Installing a fake package lets createPackageContext succeed, so the broadcast below
        // comes from a context of another package.
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext("com.example.other", 0).sendBroadcast(new Intent(IdoJpushRecevier.IDO_PUSH_ACTION).putExtra("pushdata",
                new Gson().fromJson("{\"type\":\"scrambleorder\",\"orderid\":\"" + order.getOrderid() + "\"}", PushBean.class)));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // what the push service sends when the server pushes "your order was grabbed"
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        push.addCategory(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "ubang");
        push.putExtra(JPushInterface.EXTRA_ALERT, "您的订单已被抢，请在15分钟内完成付款");
        // The JSON in EXTRA_EXTRA has the same type and orderid as the payload sent from the other
        // package, so the two cases differ only in how the broadcast arrives.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"scrambleorder\",\"orderid\":\"" + order.getOrderid() + "\"}");
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(push);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("恭喜，您已被抢单", shadowOf(dialog).getTitle().toString());
        assertEquals("您的订单已被抢，请尽快完成付款。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "查看此订单"
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        SendOrderDetailActivity detail = next(home, SendOrderDetailActivity.class);
        // The detail loads its order asynchronously, so the test waits for the content text. The
        // status then reads unpaid, because the order was grabbed but never paid.
        waitFor(() -> shows(detail.getWindow().getDecorView(), "帮我取快递"));
        assertTrue(shows(detail.getWindow().getDecorView(), "待付款"));
    }
}
