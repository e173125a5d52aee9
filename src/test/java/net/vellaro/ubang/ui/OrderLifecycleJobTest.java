/*
 * Walks orders through their lifecycle on the screens, using two freshly registered members for
 * each test. paidOrder publishes an order as one member, grabs it as the other and pays it from
 * the publisher's wallet. It stores both accounts and the order id in fields that the tests and
 * legacyDetail read, so it must run first. Each test then calls login to switch sides before
 * opening that side's screens, and checks status texts, buttons, dialogs and the next started
 * activity. Lists and details load asynchronously, so row, startedFrom and many checks poll with
 * waitFor. When a test opens the taker's order list, the controller is kept so the @After method
 * can destroy it.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static net.vellaro.ubang.ui.GrabOrderJobTest.dialogAfter;
import static net.vellaro.ubang.ui.GrabOrderJobTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderLifecycleJobTest extends JobTestBase {
    /**
     * Both accounts are set by paidOrder, which also copies each phone number into tel so later
     * steps can log in again as either side.
     */
    private IdoAccount publisher, taker;
    /**
     * Holds the id of the order paidOrder paid. legacyDetail and the direct API calls in several
     * tests use it.
     */
    private String orderId;
    /**
     * The controller is kept rather than the activity alone, so closeTakerOrders can destroy it.
     * It stays null when a test never opens the taker's list.
     */
    private ActivityController<NewMyOrderActivity> takerOrders;

    @Test
    public void takerAsksForPaymentAndPublisherAccepts() throws Exception {
        // The nanoTime suffix makes the content unique, so row finds this test's order among
        // orders that other tests left on the same server.
        String content = "帮我买早餐 " + System.nanoTime();
        paidOrder(content);

        login(taker.tel);
        // The TYPE_RECEIVE extra opens the home in taker mode, and the fragment then looked up is
        // the one tagged "receive".
        BaseOrderActivity1 takerHome = start(BaseOrderActivity1.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        homeFragment(takerHome, "receive").getView().findViewById(R.id.user_near_order).performClick();
        NewMyOrderActivity takerOrders = takerOrders(takerHome);
        View takerRow = row(takerOrders, content);
        assertTrue(shows(takerRow, "待服务"));
        assertTrue(shows(takerRow, "服务完成"));
        takerRow.findViewById(R.id.totetail).performClick();
        NewOrderDetailActivity takerDetail = next(takerOrders, NewOrderDetailActivity.class);
        TextView statusTv = (TextView) takerDetail.findViewById(R.id.orderStatusDetailTv);
        assertEquals("待服务", statusTv.getText().toString());
        AlertDialog evaluate = dialogAfter(takerDetail.findViewById(R.id.receiver_order_queren)::performClick);
        assertEquals("恭喜！已确认完成:", shadowOf(evaluate).getTitle().toString());
        click(evaluate, DialogInterface.BUTTON_NEGATIVE);
        // The confirm-complete dialog's negative button moves the status to awaiting evaluation on
        // the same screen without a reload. click idles so the change is visible before the
        // assertion.
        assertEquals("待评价", statusTv.getText().toString());

        login(publisher.tel);
        BaseOrderActivity1 publisherHome = start(BaseOrderActivity1.class, new Intent());
        touch(homeFragment(publisherHome, "send").getView().findViewById(R.id.ivbtn_myorderbutton));
        MyOrderActivity myOrders = next(publisherHome, MyOrderActivity.class);
        View publisherRow = row(myOrders, content);
        assertTrue(shows(publisherRow, "待验收"));
        assertTrue(shows(publisherRow, "确认验收"));
        publisherRow.findViewById(R.id.totetail).performClick();
        SendOrderDetailActivity publisherDetail = next(myOrders, SendOrderDetailActivity.class);
        TextView accept = (TextView) publisherDetail.findViewById(R.id.send_order_gocomment);
        // The button's text and visibility are set only after the detail loads, so the test waits
        // for both before clicking.
        waitFor(() -> "确认验收".contentEquals(accept.getText()) && accept.isShown());
        AlertDialog confirm = dialogAfter(accept::performClick);
        assertEquals("确定后订单金额将向抢单人实时支付", shadowOf(confirm).getMessage().toString());
        // The confirm dialog's positive button leads to a second dialog reporting that the
        // acceptance succeeded.
        AlertDialog accepted = dialogAfter(confirm.getButton(DialogInterface.BUTTON_POSITIVE)::performClick);
        assertEquals("任务验收成功！", shadowOf(accepted).getMessage().toString());
        click(accepted, DialogInterface.BUTTON_POSITIVE);
        // After the success dialog is dismissed, the detail goes back to the publisher's order
        // list.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(publisherDetail).getNextStartedActivity().getComponent().getClassName());

        login(taker.tel);
        // The payout is checked on the taker's wallet after logging in as the taker again.
        assertEquals("12.00", wallet(taker).yue);
    }

    @Test
    public void publisherAsksToCancelPaidOrderAndTakerAgrees() throws Exception {
        String content = "帮我排队 " + System.nanoTime();
        paidOrder(content);

        login(publisher.tel);
        OrderDetailActivity publisherDetail = legacyDetail();
        TextView publisherStatus = (TextView) publisherDetail.findViewById(R.id.orderStatusDetailTv);
        // A paid order that was never urged shows the count 0 in its status, and the cancel button
        // is used from that state.
        waitFor(() -> "已付款，请验收（被催单0次）".contentEquals(publisherStatus.getText()));
        AlertDialog confirm = dialogAfter(publisherDetail.findViewById(R.id.cancleTv)::performClick);
        assertEquals("确定要取消订单吗？", shadowOf(confirm).getTitle().toString());
        AlertDialog sent = dialogAfter(confirm.getButton(DialogInterface.BUTTON_POSITIVE)::performClick);
        assertEquals("取消订单申请已发送活儿宝", shadowOf(sent).getTitle().toString());
        waitFor(() -> "您已取消订单，等待对方确认".contentEquals(publisherStatus.getText()));

        login(taker.tel);
        OrderDetailActivity takerDetail = legacyDetail();
        TextView takerStatus = (TextView) takerDetail.findViewById(R.id.orderStatusDetailTv);
        waitFor(() -> "对方请求取消订单".contentEquals(takerStatus.getText()));
        // Only the taker's side shows the allow/refuse bar once the publisher has asked to cancel.
        assertTrue(takerDetail.findViewById(R.id.ll_order_allow_ornot).isShown());
        takerDetail.findViewById(R.id.tv_allow_cancel).performClick();
        waitFor(() -> "同意取消订单".contentEquals(takerStatus.getText()));

        login(publisher.tel);
        // The balance is back to the 50 that paidOrder deposited before paying, which shows the
        // payment was returned when the taker agreed.
        assertEquals("50.00", wallet(publisher).yue);
        MyOrderActivity myOrders = start(MyOrderActivity.class, new Intent());
        ((BGATitlebar) myOrders.findViewById(R.id.title_bar)).getRightCtv().performClick();
        HistoryOrderActivity1 history = next(myOrders, HistoryOrderActivity1.class);
        assertTrue(shows(row(history, content), "已取消"));
    }

    @Test
    public void takerComplainsAboutPublisher() throws Exception {
        paidOrder("帮我搬家 " + System.nanoTime());

        login(taker.tel);
        OrderDetailActivity detail = legacyDetail();
        View tousu = detail.findViewById(R.id.tousuTv);
        waitFor(tousu::isShown);
        tousu.performClick();
        TousuActivity complaint = next(detail, TousuActivity.class);
        // Submitting before any complaint type is chosen shows a toast and keeps the screen open.
        complaint.commitBt.performClick();
        assertEquals("请选择投诉类型...", toast());

        idle();
        // Choosing the fourth type after the second leaves only the fourth checked, so the types
        // behave as a single choice. idle between clicks lets each click's update settle.
        complaint.select2Ll.performClick();
        idle();
        complaint.select4Ll.performClick();
        idle();
        assertFalse(complaint.select2Cb.isChecked());
        assertTrue(complaint.select4Cb.isChecked());
        complaint.weiyueContentEt.setText("多次骚扰电话");
        complaint.commitBt.performClick();
        waitFor(complaint::isFinishing);
        assertEquals("提交成功...", toast());
        IdoAccount complained = (IdoAccount) send((ok, err) -> UserApi.buildGetUserInfoRequest(publisher.id, ok, err)).data;
        // The publisher is a new member, so exactly one complaint is counted after this submit.
        assertEquals(1, complained.totalComplaintTimes);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myOrderRowsShowWhatTheirStatusAllows() throws Exception {
        String tag = " " + System.nanoTime();
        String open = "待抢" + tag, unpaid = "未付" + tag, paid = "已付" + tag, asked = "催款" + tag,
                accepted = "验收" + tag, cancelled = "取消" + tag;
        // Six orders are set up in distinct states. There is an open one, a cancelled one, one
        // grabbed but unpaid, a paid one, one the taker urged for payment, and one the publisher
        // then accepted. Each later row check relies on these states.
        paidOrder(paid);
        login(publisher.tel);
        String openId = publish(publisher, open, 39.9087, 116.3975);
        String unpaidId = publish(publisher, unpaid, 39.9087, 116.3975);
        String askedId = publish(publisher, asked, 39.9087, 116.3975);
        String acceptedId = publish(publisher, accepted, 39.9087, 116.3975);
        String cancelledId = publish(publisher, cancelled, 39.9087, 116.3975);
        // This order is cancelled before anyone grabs it, using the no-payment cancel type, so it
        // appears only in history.
        call((ok, err) -> OrderApi.cancleOrder(OrderApi.CANCLE_ORDER_NOPAY, cancelledId, publisher.id, ok, err));
        login(taker.tel);
        for (String id : new String[]{unpaidId, askedId, acceptedId}) {
            call((ok, err) -> OrderApi.robOrder(id, taker.id, ok, err));
        }
        login(publisher.tel);
        for (String id : new String[]{askedId, acceptedId}) {
            call((ok, err) -> WalletApi.payByWalletRequest(id, true, ok, err));
        }
        login(taker.tel);
        for (String id : new String[]{askedId, acceptedId}) {
            call((ok, err) -> OrderApi.cuikuanRequest(id, ok, err));
        }
        login(publisher.tel);
        call((ok, err) -> OrderApi.confirmPayRequest(acceptedId, ok, err));

        MyOrderActivity myOrders = start(MyOrderActivity.class, new Intent());
        assertTrue(shows(row(myOrders, open), "待抢单") && shows(row(myOrders, open), "取消订单"));
        assertTrue(shows(row(myOrders, unpaid), "待付款") && shows(row(myOrders, unpaid), "立即支付"));
        assertTrue(shows(row(myOrders, paid), "待服务") && shows(row(myOrders, paid), "联系帮客"));
        assertTrue(shows(row(myOrders, asked), "待验收") && shows(row(myOrders, asked), "确认验收"));
        assertTrue(shows(row(myOrders, accepted), "待评价") && shows(row(myOrders, accepted), "去评价"));
        row(myOrders, open).findViewById(R.id.totetail).performClick();
        // An order still waiting to be grabbed opens a different detail screen from a grabbed one.
        // Only the started intent's orderid is checked.
        assertEquals(openId, startedFrom(myOrders, OrderDetialActivity3.class).getStringExtra("orderid"));
        row(myOrders, unpaid).findViewById(R.id.totetail).performClick();
        SendOrderDetailActivity unpaidDetail = next(myOrders, SendOrderDetailActivity.class);
        waitFor(() -> shows(unpaidDetail.findViewById(R.id.ll_wait_topay), "立即支付"));
        assertTrue(shows(unpaidDetail.findViewById(R.id.ll_wait_topay), "取消订单"));

        ((BGATitlebar) myOrders.findViewById(R.id.title_bar)).getRightCtv().performClick();
        HistoryOrderActivity1 history = next(myOrders, HistoryOrderActivity1.class);
        assertTrue(shows(row(history, accepted), "已完成") && shows(row(history, accepted), "去评价"));
        assertTrue(shows(row(history, cancelled), "已取消"));
        // History leaves out orders that are still open.
        assertFalse(shows(history.findViewById(R.id.orderRecyclerView), open));
        // offline the screen says so, and still lists the orders that load
        NetworkInfo network = ((ConnectivityManager) myOrders.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        MyOrderActivity offline = start(MyOrderActivity.class, new Intent());
        assertEquals("请检查您的网络设置", toast());
        assertTrue(shows(row(offline, open), "待抢单"));
        // The connection is set back to connected, because the shadow network state would
        // otherwise stay disconnected for the taker's screens below.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);

        login(taker.tel);
        BaseOrderActivity1 takerHome = start(BaseOrderActivity1.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        homeFragment(takerHome, "receive").getView().findViewById(R.id.user_near_order).performClick();
        NewMyOrderActivity takerOrders = takerOrders(takerHome);
        // The taker's list uses its own wording for the same states as the publisher's list.
        assertTrue(shows(row(takerOrders, unpaid), "待支付") && shows(row(takerOrders, unpaid), "联系雇主"));
        assertTrue(shows(row(takerOrders, paid), "待服务") && shows(row(takerOrders, paid), "服务完成"));
        assertTrue(shows(row(takerOrders, asked), "待验收") && shows(row(takerOrders, asked), "去评价"));
        row(takerOrders, unpaid).findViewById(R.id.totetail).performClick();
        NewOrderDetailActivity unpaidTaken = next(takerOrders, NewOrderDetailActivity.class);
        assertEquals("待支付", ((TextView) unpaidTaken.findViewById(R.id.orderStatusDetailTv)).getText().toString());

        // The history tab switches the same activity to history mode and changes its title, rather
        // than starting a new screen. Paid orders that are still in progress are then no longer
        // listed.
        takerOrders.mTvHistory.performClick();
        idle();
        assertEquals("历史订单", takerOrders.mTvTitle.getText().toString());
        assertTrue(shows(row(takerOrders, accepted), "已完成") && shows(row(takerOrders, accepted), "去评价"));
        assertFalse(shows(takerOrders.findViewById(R.id.orderRecyclerView), paid));
    }

    @Test
    public void acceptedOrderIsSharedFromLegacyDetail() throws Exception {
        paidOrder("帮我修电脑 " + System.nanoTime());
        login(taker.tel);
        // Urging as the taker and then confirming as the publisher moves the order to accepted
        // before its detail is opened.
        call((ok, err) -> OrderApi.cuikuanRequest(orderId, ok, err));
        login(publisher.tel);
        call((ok, err) -> OrderApi.confirmPayRequest(orderId, ok, err));

        OrderDetailActivity detail = legacyDetail();
        TextView status = (TextView) detail.findViewById(R.id.orderStatusDetailTv);
        waitFor(() -> "已验收，请评价".contentEquals(status.getText()));
        // The title bar's right text of an accepted order starts sharing. The intent carries share
        // type 1 and a link built from the publisher id followed by the order id.
        detail.titleBar.getRightCtv().performClick();
        Intent share = startedFrom(detail, ShareActivity.class);
        assertEquals(1, share.getIntExtra("shareType", 0));
        assertEquals("http://agent.service.example/Api/share/shareOrder/" + publisher.id + "/" + orderId,
                share.getStringExtra("linkUrl"));
    }

    @Test
    public void unpaidOrderIsCancelledAtOnceAndPaidCancelRequestCanBeRefused() throws Exception {
        paidOrder("帮我遛狗 " + System.nanoTime());
        login(publisher.tel);
        String unpaid = "帮我喂猫 " + System.nanoTime();
        String unpaidId = publish(publisher, unpaid, 39.9087, 116.3975);
        login(taker.tel);
        call((ok, err) -> OrderApi.robOrder(unpaidId, taker.id, ok, err));

        login(publisher.tel);
        MyOrderActivity myOrders = start(MyOrderActivity.class, new Intent());
        row(myOrders, unpaid).findViewById(R.id.totetail).performClick();
        SendOrderDetailActivity unpaidDetail = next(myOrders, SendOrderDetailActivity.class);
        View cancel = unpaidDetail.findViewById(R.id.sendorder_cancle);
        waitFor(cancel::isShown);
        AlertDialog confirm = dialogAfter(cancel::performClick);
        // A grabbed but unpaid order is cancelled at once after the confirm dialog, without the
        // taker's consent. The detail then returns to the order list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功...".equals(toast()));
        startedFrom(unpaidDetail, MyOrderActivity.class);
        Order cancelled = (Order) send((ok, err) -> OrderApi.orderDetailRequest(false, unpaidId, "1", ok, err)).data;
        // The order read back from the server after this immediate cancel has status 2.
        assertEquals(2, cancelled.getStatus());

        OrderDetailActivity publisherDetail = legacyDetail();
        TextView publisherStatus = (TextView) publisherDetail.findViewById(R.id.orderStatusDetailTv);
        waitFor(() -> publisherDetail.findViewById(R.id.cancleTv).isShown());
        AlertDialog ask = dialogAfter(publisherDetail.findViewById(R.id.cancleTv)::performClick);
        dialogAfter(ask.getButton(DialogInterface.BUTTON_POSITIVE)::performClick);
        waitFor(() -> "您已取消订单，等待对方确认".contentEquals(publisherStatus.getText()));

        login(taker.tel);
        OrderDetailActivity takerDetail = legacyDetail();
        TextView takerStatus = (TextView) takerDetail.findViewById(R.id.orderStatusDetailTv);
        waitFor(() -> "对方请求取消订单".contentEquals(takerStatus.getText()));
        // Refusing brings the taker's status back to in progress and hides the allow/refuse bar.
        takerDetail.findViewById(R.id.tv_refuse_cancel).performClick();
        waitFor(() -> "对方已付款，任务进行中".contentEquals(takerStatus.getText()));
        assertFalse(takerDetail.findViewById(R.id.ll_order_allow_ornot).isShown());

        login(publisher.tel);
        OrderDetailActivity again = legacyDetail();
        TextView againStatus = (TextView) again.findViewById(R.id.orderStatusDetailTv);
        waitFor(() -> "已付款，请验收（被催单0次）".contentEquals(againStatus.getText()));
        // Once the request is refused, the publisher sees the paid status again and can ask to
        // cancel once more.
        assertTrue(again.findViewById(R.id.cancleTv).isShown());
    }

    @Test
    public void olderHistoryScreenWorksWhenStarted() throws Exception {
        String accepted = "帮我取文件 " + System.nanoTime();
        paidOrder(accepted);
        login(taker.tel);
        call((ok, err) -> OrderApi.cuikuanRequest(orderId, ok, err));
        login(publisher.tel);
        call((ok, err) -> OrderApi.confirmPayRequest(orderId, ok, err));
        String content = "帮我寄信 " + System.nanoTime();
        publish(publisher, content, 39.9087, 116.3975);

        HistoryOrderActivity history = start(HistoryOrderActivity.class, new Intent());
        View done = row(history, accepted);
        assertTrue(shows(done, "已完成"));
        // This button on a completed row starts the evaluation screen.
        done.findViewById(R.id.receiver_order_guzhu).performClick();
        startedFrom(history, JudgeActivity.class);
        assertFalse(shows(history.findViewById(R.id.orderRecyclerView), content));

        MyOrderActivity myOrders = start(MyOrderActivity.class, new Intent());
        AlertDialog confirm = dialogAfter(row(myOrders, content).findViewById(R.id.send_order_cancle)::performClick);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        startedFrom(myOrders, MyOrderActivity.class);
        // The history screen opened earlier is checked again without being restarted, so it must
        // show the cancellation made from the other screen.
        assertTrue(shows(row(history, content), "已取消"));

        // Switching to received orders shows the empty-state text, since the publisher never took
        // an order.
        history.findViewById(R.id.receiveOrderRb).performClick();
        waitFor(() -> shows(history.findViewById(R.id.orderContentFl), "暂无历史订单"));
    }

    /** The legacy detail, opened as the pushes and the VIP publish open it. */
    private OrderDetailActivity legacyDetail() throws Exception {
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        // Requires orderId, so paidOrder must have run. The current login decides which side's
        // detail is shown.
        OrderDetailActivity.startSendOrderDetailActivity(home, orderId);
        return next(home, OrderDetailActivity.class);
    }

    /** A published order of a new member, grabbed by another new member and paid from the wallet. */
    private void paidOrder(String content) throws Exception {
        String publisherTel = newPhone();
        publisher = login(publisherTel);
        publisher.tel = publisherTel;
        orderId = publish(publisher, content, 39.9087, 116.3975);
        String takerTel = newPhone();
        taker = login(takerTel);
        taker.tel = takerTel;
        // Grabbing must return status 1, or the test stops before paying.
        assertEquals(1, send((ok, err) -> OrderApi.robOrder(orderId, taker.id, ok, err)).status);
        login(publisherTel);
        // The deposit of 50 covers the order price, so the wallet payment can succeed. The test
        // refund check relies on this amount.
        server.deposit(publisherTel, 50);
        BaseResultBean paid = send((ok, err) -> WalletApi.payByWalletRequest(orderId, true, ok, err));
        // paid.info is the failure message when the wallet payment does not return status 1.
        assertEquals(paid.info, 1, paid.status);
    }

    /**
     * The taker's order list the home opened. It keeps its fragment manager in a static field
     * until it is destroyed, so each test destroys the one it made.
     */
    private NewMyOrderActivity takerOrders(BaseOrderActivity1 home) {
        // Consumes the intent the home started and checks its target. The activity is then built
        // from that same intent, so its extras reach the list.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewMyOrderActivity.class.getName(), intent.getComponent().getClassName());
        takerOrders = Robolectric.buildActivity(NewMyOrderActivity.class, intent).setup();
        return takerOrders.get();
    }

    @After
    public void closeTakerOrders() {
        // Tests that never opened the taker list leave the field null, so there is nothing to
        // destroy.
        if (takerOrders != null) {
            takerOrders.destroy();
        }
    }

    private static Intent startedFrom(android.app.Activity screen, Class<?> expected) throws Exception {
        // peekNextStartedActivity leaves the intent in place while polling. getNextStartedActivity
        // then removes it, so a later call sees the following start.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment homeFragment(BaseOrderActivity1 home, String tag) {
        // Home fragments are looked up by their tags, "send" for the publisher and "receive" for
        // the taker.
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The shown row of the screen's order list that displays the text. */
    private static View row(android.app.Activity screen, String text) throws Exception {
        SuperRecyclerView list = (SuperRecyclerView) screen.findViewById(R.id.orderRecyclerView);
        // Polls until the list exists and a row shows the text. The index is then computed again
        // to find the row's view.
        waitFor(() -> list != null && GrabOrderJobTest.rowShowing(list, text) >= 0);
        RecyclerView recycler = list.getRecyclerView();
        return recycler.getLayoutManager().findViewByPosition(GrabOrderJobTest.rowShowing(list, text));
    }

    /** A finger tap on a view that handles touches itself. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a down event and then an up event at the same point, 50 ms apart, which the view
        // treats as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void click(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        // idle runs the work posted by the button's handler before the caller asserts on dialogs
        // or texts.
        idle();
    }
}
