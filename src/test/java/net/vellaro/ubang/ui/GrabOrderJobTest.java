/*
 * Drives the taker's side of the app end to end against the test server. Orders are published
 * through OrderApi, then other accounts find them in nearby lists and grab them through the UI.
 * Each test logs in with fresh phone numbers so accounts never collide, and places the device with
 * locate, whose system properties the @After method clears. The static helpers publish,
 * dialogAfter, rowShowing and tapRow are package-visible so other job tests can reuse them.
 * rowShowing finds a row by its text and returns an adapter position that tapRow then taps.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.fragment.NearbyOrderFragment;
import net.vellaro.ubang.ui.fragment.NewMyOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GrabOrderJobTest extends JobTestBase {

    /**
     * Runs after every test so a location set by locate does not reach the next test; only the
     * system properties are cleared here, and the location saved in IdoCache stays as it was set.
     */
    @After
    public void backToTheDefaultPlace() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    @Test
    public void listedOrderIsGrabbedOnceOnly() throws Exception {
        // The nanosecond suffix makes the text unique, so rowShowing can pick this order out even
        // when the nearby list also holds orders from earlier tests.
        String content = "帮我取快递 " + System.nanoTime();
        // publish always sets the reward to "12", which the detail screen renders as "¥ 12.00"
        // below.
        publish(login(newPhone()), content, 39.9087, 116.3975);
        // The late taker opens the detail screen now, while the order is still open. Its grab
        // button therefore still reads 立即抢单 when it is pressed after someone else has taken the
        // order.
        String late = newPhone();
        login(late);
        NewOrderDetailActivity lateDetail = openFromHome(content);

        // A second fresh account takes the order first.
        login(newPhone());
        NewOrderDetailActivity detail = openFromHome(content);
        assertTrue(shows(detail.getWindow().getDecorView(), content));
        assertTrue(shows(detail.getWindow().getDecorView(), "¥ 12.00"));
        // dialogAfter waits for a new dialog that is showing, so the grab request has been
        // answered before the title is read.
        AlertDialog done = dialogAfter(detail.findViewById(R.id.receiver_order_kefu)::performClick);
        assertEquals("恭喜！接单成功", shadowOf(done).getTitle().toString());
        // The status is read only after the positive button and idle, so any update started by
        // dismissing the dialog has run.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.orderStatusDetailTv)).getText().toString());
        // Once grabbed, the order can't be grabbed again from the same screen because the button
        // is disabled.
        assertFalse(detail.findViewById(R.id.receiver_order_kefu).isEnabled());

        // The late account is logged in again so the press on its stale screen is made as that
        // user.
        login(late);
        AlertDialog refused = dialogAfter(lateDetail.findViewById(R.id.receiver_order_kefu)::performClick);
        // The refusal is reported twice, once in the dialog title and once in a toast.
        assertEquals("订单已经被抢", shadowOf(refused).getTitle().toString());
        assertEquals("订单已经被抢", toast());
    }

    @Test
    public void nearbyListPagesByFiftyRefreshesAndShowsEmptyView() throws Exception {
        // Fifty-one orders is one more than a page. This lets the test see the first page stop at
        // 50 and the next page add the last order.
        IdoAccount publisher = login(newPhone());
        for (int i = 0; i < 51; i++) {
            publish(publisher, "远处的订单 " + i, 31.2304, 121.4737);
        }
        login(newPhone());
        // The taker stands where the orders were published, so all 51 fall within range.
        locate(31.2304, 121.4737);
        ReceiverOrderActivity list = start(ReceiverOrderActivity.class, new Intent());
        RecyclerView recycler = list.sendorderRecyclerView.getRecyclerView();
        waitFor(() -> recycler.getAdapter().getItemCount() == 50);
        idle();
        // Scrolling far past the end triggers the load of the next page, which here holds the
        // single remaining order.
        recycler.scrollBy(0, 100000);
        waitFor(() -> recycler.getAdapter().getItemCount() == 51);

        // This broadcast makes the list reload from its first page, so it drops back from 51 rows
        // to 50.
        list.sendBroadcast(new Intent("ido_action_opearate_order"));
        waitFor(() -> recycler.getAdapter().getItemCount() == 50);

        // This point is far from every order published in this test, so a freshly started list
        // finds nothing and shows its empty view.
        locate(23.1291, 113.2644);
        ReceiverOrderActivity empty = start(ReceiverOrderActivity.class, new Intent());
        View emptyView = empty.sendorderRecyclerView.getEmptyView();
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals("主人，对不起，暂时没有新任务哦！\n一会我们再去拯救地球吧~", ((TextView) emptyView).getText().toString());
    }

    @Test
    public void nearbyTabListsOpenOrdersAndMissedOnes() throws Exception {
        // Two orders are published at one spot, and another account grabs the second one through
        // the API, so only the first stays open.
        IdoAccount publisher = login(newPhone());
        String open = publish(publisher, "附近的订单", 30.2741, 120.1551);
        String missed = publish(publisher, "错过的订单", 30.2741, 120.1551);
        IdoAccount grabber = login(newPhone());
        BaseResultBean grabbed = send((ok, err) -> OrderApi.robOrder(missed, grabber.id, ok, err));
        // Status 1 is how the server reports success, the same value publish checks.
        assertEquals(1, grabbed.status);
        login(newPhone());
        locate(30.2741, 120.1551);

        // the taker's tabbed main screen opens on its first tab, 立即抢单
        BaseOrderActivity host = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        // The taker stands at the orders' spot before the screen loads its list.
        assertTrue(shows(host.findViewById(R.id.smarttabLayout), "立即抢单"));
        NearbyOrderFragment nearby = nearbyTab(host);
        SuperRecyclerView orders = (SuperRecyclerView) nearby.getView().findViewById(R.id.orderRecyclerView);
        waitFor(() -> rowShowing(orders, "附近的订单") >= 0);
        // Only the open order is listed, because the grabbed one has left the nearby list.
        assertEquals(1, orders.getRecyclerView().getAdapter().getItemCount());
        tapRow(orders, 0);
        // Tapping a row starts the detail screen with the order id under "orderid".
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open, detail.getStringExtra("orderid"));

        // The lost-order entry lists orders this user missed, each marked 订单已错过.
        nearby.getView().findViewById(R.id.btn_lost_order).performClick();
        LostOrderActivity lost = next(host, LostOrderActivity.class);
        SuperRecyclerView lostOrders = (SuperRecyclerView) lost.findViewById(R.id.orderRecyclerView);
        waitFor(() -> rowShowing(lostOrders, "错过的订单") >= 0);
        assertTrue(shows(lostOrders, "订单已错过"));
        tapRow(lostOrders, rowShowing(lostOrders, "错过的订单"));
        NewOrderDetailActivity missedDetail = next(lost, NewOrderDetailActivity.class);
        // The missed order's detail shows 待支付, the same state a freshly grabbed order shows in the
        // first test.
        waitFor(() -> "待支付".contentEquals(((TextView) missedDetail.findViewById(R.id.orderStatusDetailTv)).getText()));
    }

    /** The device is here: the cached location and what the location client reports. */
    private static void locate(double lat, double lng) {
        // Both the system properties and the cached location are set, so code reading either one
        // sees the same place.
        System.setProperty("amap.latitude", String.valueOf(lat));
        System.setProperty("amap.longitude", String.valueOf(lng));
        IDoLocation location = new IDoLocation();
        location.lat = lat;
        location.lng = lng;
        IdoCache.saveMyLocation(location);
    }

    /** From the taker's home: the hot-orders entry, the nearby list, the row showing the text. */
    private static NewOrderDetailActivity openFromHome(String content) throws Exception {
        // TYPE_RECEIVE makes the home build its fragment tagged "receive", whose nearby entry is
        // clicked next.
        Intent receive = new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, receive);
        NewMyOrderFragment fragment = (NewMyOrderFragment) home.getSupportFragmentManager().findFragmentByTag("receive");
        fragment.getView().findViewById(R.id.user_near_receiver_order).performClick();
        ReceiverOrderActivity list = next(home, ReceiverOrderActivity.class);
        // The helper waits until a laid-out row shows the text, then taps that row by its adapter
        // position.
        waitFor(() -> rowShowing(list.sendorderRecyclerView, content) >= 0);
        tapRow(list.sendorderRecyclerView, rowShowing(list.sendorderRecyclerView, content));
        NewOrderDetailActivity detail = next(list, NewOrderDetailActivity.class);
        TextView grab = (TextView) detail.findViewById(R.id.receiver_order_kefu);
        // Returning only once the grab button reads 立即抢单 means the order detail has loaded, so
        // callers can press the button straight away.
        waitFor(() -> "立即抢单".contentEquals(grab.getText()));
        return detail;
    }

    /** The alert dialog the action brings up. */
    static AlertDialog dialogAfter(Runnable action) throws Exception {
        // The dialog showing before the action is remembered, so a dialog left over from an
        // earlier step is never mistaken for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Publishes an order through the app's own request, and returns its id. */
    static String publish(IdoAccount publisher, String content, double lat, double lng) throws Exception {
        // Every field is sent as a string; longitude is passed before latitude in this request's
        // argument order, and the reward is fixed at "12".
        BaseResultBean result = send((ok, err) -> OrderApi.sendOrderRequest(publisher.id, null, content, "12", "1小时",
                "北京市东城区东长安街", "0", "0", "3", String.valueOf(lng), String.valueOf(lat), "110101", "", ok, err));
        // result.info is the assertion message, so a refused publish fails the test with the
        // server's reason.
        assertEquals(result.info, 1, result.status);
        // The returned data is an Order, and its id identifies the new order in later API calls
        // and intents.
        return ((Order) result.data).getId();
    }

    /** The adapter position of the shown row that displays the text, or -1. */
    static int rowShowing(SuperRecyclerView list, String text) {
        RecyclerView recycler = list.getRecyclerView();
        // Only rows attached to the RecyclerView are scanned, so a matching order scrolled out of
        // view gives -1. The adapter position is returned, not the child index, so tapRow can look
        // the row up again.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (shows(row, text)) {
                return recycler.getChildAdapterPosition(row);
            }
        }
        return -1;
    }

    /** Taps the row at the adapter position as a finger would. */
    static void tapRow(SuperRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        // position must belong to a laid-out row, such as one rowShowing found. The tap point is
        // the row's centre in the RecyclerView's coordinates.
        View row = recycler.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event at the same spot 50 ms later go through the list's own
        // touch handling, as a finger would, rather than clicking the row view.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
