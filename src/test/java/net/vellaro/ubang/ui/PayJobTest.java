/*
 * Drives PayActivity against the test server: a publisher pays an order that another account
 * grabbed, or pays a red envelope. grabbedOrder sets up each order through the app's own OrderApi
 * calls and leaves the publisher logged in, and assertions read the wallet and order back
 * afterwards. The tests expect the wallet row only when the balance at load covers the amount, a
 * wallet refusal when the balance no longer covers it at commit, and an unpaid answer from Alipay
 * or WeChat to keep the screen open with the commit button enabled.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a grabbed order or a red envelope in PayActivity. */
public class PayJobTest extends JobTestBase {

    @Test
    public void publisherPaysGrabbedOrderFromWallet() throws Exception {
        String publisher = newPhone();
        // 100 in the wallet against an order of 30, so after paying the wallet must read 70.00.
        server.deposit(publisher, 100);
        String orderId = grabbedOrder(publisher, "30");

        // A controller rather than start() so the detail can later be paused and resumed, which is
        // what makes it load the order again.
        ActivityController<SendOrderDetailActivity> detailScreen = Robolectric.buildActivity(
                SendOrderDetailActivity.class, new Intent().putExtra("type", "1").putExtra("orderid", orderId)).setup();
        SendOrderDetailActivity detail = detailScreen.get();
        waitFor(() -> shows(detail.findViewById(R.id.orderStatusDetailTv), "待付款"));
        tap(detail.findViewById(R.id.send_order_gopay));

        // The pay screen is the activity the detail started, showing the order amount with two
        // decimals.
        PayActivity pay = next(detail, PayActivity.class);
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.order_money_tv)).getText().toString());
        waitFor(() -> pay.findViewById(R.id.pay_wallet_ll).getVisibility() == View.VISIBLE);
        assertEquals("可用余额：100.00元", ((TextView) pay.findViewById(R.id.blance_tv)).getText().toString());
        tap(pay.findViewById(R.id.pay_wallet_ll));
        tap(pay.findViewById(R.id.pay_commit_btn));
        // The screen finishing is the sign of a successful wallet payment; the toast and result
        // code are checked after it.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("70.00", wallet().yue);

        detailScreen.pause().resume();   // back on the detail, which reloads the order
        waitFor(() -> shows(detail.findViewById(R.id.orderStatusDetailTv), "待服务"));
        // Searches every intent the application broadcast during the test for
        // ACTION_OPEARATE_ORDER.
        assertTrue("the order lists are told to refresh", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().stream()
                .anyMatch(i -> SendOrderDetailActivity.ACTION_OPEARATE_ORDER.equals(i.getAction())));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        String publisher = newPhone();
        String orderId = grabbedOrder(publisher, "25");
        // Opened directly with the order from orderDetails; this publisher made no deposit, so the
        // wallet row stays hidden.
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("order", orderDetails(orderId)));
        idle();
        assertEquals("no balance, no wallet", View.GONE, pay.findViewById(R.id.pay_wallet_ll).getVisibility());

        tap(pay.findViewById(R.id.pay_commit_btn));   // Alipay is the preset way
        // After the unpaid answer the button must be enabled again and the screen open, so the
        // user can pay another way.
        waitFor(() -> "支付失败".equals(toast()));
        assertTrue(pay.findViewById(R.id.pay_commit_btn).isEnabled());
        assertFalse(pay.isFinishing());
        // getHaspay of 0 confirms no payment was recorded for the order.
        assertEquals(0, orderDetails(orderId).getHaspay());
    }

    @Test
    public void weChatAnswersUnpaidForRedEnvelope() throws Exception {
        IdoAccount sender = login(newPhone());
        // The envelope is created through RedEvenlopeApi; the 10 passed here comes back as 10.00
        // on the pay screen.
        RedEvenlopeBean red = (RedEvenlopeBean) call((ok, err) -> RedEvenlopeApi.sendRedEnvelopeRequest(sender.id,
                "恭喜发财", "10", "2", "北京市东城区东长安街", "116.3975", "39.9087", ok, err)).data;
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("redEvenlopeBean", red));
        assertEquals("10.00", ((TextView) pay.findViewById(R.id.order_money_tv)).getText().toString());

        tap(pay.findViewById(R.id.pay_weixin_ll));
        tap(pay.findViewById(R.id.pay_commit_btn));
        // The commit button is disabled while the WeChat request is outstanding, so it cannot be
        // pressed twice.
        assertFalse(pay.findViewById(R.id.pay_commit_btn).isEnabled());
        Intent[] answer = new Intent[1];
        // The WeChat answer arrives as a started WXPayEntryActivity; the one-element array lets
        // the lambda keep the intent it found.
        waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());

        // Running that intent through WXPayEntryActivity finishes it at once and passes the unpaid
        // answer on to PayActivity.
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
        assertTrue(weChat.isFinishing());
        idle();
        assertTrue("PayAbnormal lets the user choose again", pay.findViewById(R.id.pay_commit_btn).isEnabled());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void walletNeedsEnoughBalance() throws Exception {
        String publisher = newPhone();
        // 50 covers one order of 30 but not two: paying the second leaves 20, which the first then
        // cannot use.
        server.deposit(publisher, 50);
        String first = grabbedOrder(publisher, "30");
        String second = grabbedOrder(publisher, "30");
        // Both screens load while the balance is still 50, so both show the wallet row.
        PayActivity payFirst = start(PayActivity.class, new Intent().putExtra("order", orderDetails(first)));
        PayActivity paySecond = start(PayActivity.class, new Intent().putExtra("order", orderDetails(second)));
        waitFor(() -> payFirst.findViewById(R.id.pay_wallet_ll).getVisibility() == View.VISIBLE
                && paySecond.findViewById(R.id.pay_wallet_ll).getVisibility() == View.VISIBLE);

        tap(paySecond.findViewById(R.id.pay_wallet_ll));
        tap(paySecond.findViewById(R.id.pay_commit_btn));
        // Waiting for the second screen to finish makes sure the wallet holds 20 before the first
        // one commits.
        waitFor(paySecond::isFinishing);

        tap(payFirst.findViewById(R.id.pay_wallet_ll));   // 20 left for 30
        tap(payFirst.findViewById(R.id.pay_commit_btn));
        // The first screen still shows its wallet row from load, yet the commit is refused, so the
        // balance is checked again at commit time.
        waitFor(() -> "余额不足，请选择其他支付方式".equals(toast()));
        assertFalse(payFirst.isFinishing());
        assertEquals(0, orderDetails(first).getHaspay());

        // A fresh screen loaded with 20 left no longer offers the wallet for an order of 30.
        PayActivity again = start(PayActivity.class, new Intent().putExtra("order", orderDetails(first)));
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.pay_wallet_ll).getVisibility());
    }

    // ---- reaching the states through the app's own requests ----

    /** An order the publisher published and a fresh taker grabbed; the publisher is logged in again. */
    private static String grabbedOrder(String publisherPhone, String money) throws Exception {
        // The publisher is logged in first so the order is sent under that account.
        IdoAccount publisher = login(publisherPhone);
        Order order = (Order) call((ok, err) -> OrderApi.sendOrderRequest(publisher.id, "", "帮我取个快递", money, "1小时",
                "北京市东城区东长安街", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err)).data;
        // A new account grabs the order, which leaves it in the state the detail screen shows as
        // 待付款.
        IdoAccount taker = login(newPhone());
        call((ok, err) -> OrderApi.robOrder(order.getId(), taker.id, ok, err));
        // Logging back in makes the caller's screens and requests run as the publisher.
        login(publisherPhone);
        return order.getId();
    }
}
