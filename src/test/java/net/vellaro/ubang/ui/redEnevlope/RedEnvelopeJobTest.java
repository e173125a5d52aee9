/*
 * Drives the red-envelope flows through the real screens and the test server. One test sends an
 * envelope paid from the wallet and has two members grab it after a push. Another walks the send
 * form's checks in order. A third tips members found in the nearby list. The helpers play the
 * user's part, and giveBack hands finished screens' results to their parents by hand. leave stops
 * and destroys screens so they no longer react to pushes. The logged-in account in UserManager and
 * the last location in IdoCache are shared across steps, so the order of login, moveTo and visits
 * to the home map matters.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;
import net.vellaro.ubang.bean.NearUser;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.BaseOrderActivity;
import net.vellaro.ubang.ui.BaseOrderActivity1;
import net.vellaro.ubang.ui.GetRedBaoSuccess;
import net.vellaro.ubang.ui.NearUserListActivity;
import net.vellaro.ubang.ui.PayActivity;
import net.vellaro.ubang.ui.adapter.NewNearUserAdapter;
import net.vellaro.ubang.ui.adapter.ReceiveRedEnevlopeAdapter;
import net.vellaro.ubang.ui.adapter.SendRedEnevlopeAdapter;
import net.vellaro.ubang.ui.fragment.MyRedEvenlopeActivity;
import net.vellaro.ubang.ui.fragment.NearbyOrderFragment;
import net.vellaro.ubang.ui.fragment.SendOrderFragment1;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedEnvelopeJobTest extends JobTestBase {

    /** J16–J18: an envelope of 2 parts paid from the wallet, grabbed by two members, listed in the sender's detail. */
    @Test
    public void sendTwoPartsTwoMembersGrabSenderSeesBoth() throws Exception {
        String sender = newPhone();
        login(sender);
        // The tag is checked later on the grabbers' success screen, where the sender's card shows
        // it.
        call((ok, error) -> UserApi.buildAddTag(UserManager.getInstance().getMyAccount().id, "修电脑", ok, error));
        // 10 in the wallet covers the 0.05 envelope.
        server.deposit(sender, 10);
        BaseOrderActivity1 map = start(BaseOrderActivity1.class, new Intent());   // the home map notes where the member is
        // The send form takes its address from this cached location. Without it the form refuses
        // to confirm, as the sendChecks test shows.
        waitFor(() -> IdoCache.getLastMyLocation() != null);
        leave(map);
        SendRedEnvelopeActivity send = start(SendRedEnvelopeActivity.class, new Intent());
        assertEquals("北京市东城区东长安街", ((TextView) send.findViewById(R.id.orderAddressTv)).getText().toString());
        fill(send, "0.05", "2", "恭喜发财");
        confirm(send);
        // The pay screen starts only after the server answers, so payFromWallet's next must wait
        // for it.
        waitFor(() -> shadowOf(send).peekNextStartedActivity() != null);
        String redId = payFromWallet(send, "0.05");
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();   // 红包发送成功
        assertTrue(send.isFinishing());
        leave(send);

        String[] grabbers = {newPhone(), newPhone()};
        for (String phone : grabbers) {
            login(phone);
            // The name is 抢 followed by the phone from index 7 on, and the sender's grab list is
            // later checked for exactly this text.
            String name = "抢" + phone.substring(7);
            call((ok, error) -> UserApi.buildUpdateUserInfoRequest(UserManager.getInstance().getMyAccount().id, name, "1", ok, error));
            BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
            View bubble = ((SendOrderFragment1) home.getSupportFragmentManager().findFragmentByTag("send"))
                    .getView().findViewById(R.id.ivbtn_hongbaoyuan);
            // The red-envelope bubble stays hidden until a push arrives, so this proves the push
            // is what shows it.
            assertEquals(View.INVISIBLE, bubble.getVisibility());
            // The push's extras name the new envelope's id, so the bubble leads to this envelope.
            push("{\"type\":\"hasRed\",\"redId\":\"" + redId + "\",\"name\":\"\",\"content\":\"恭喜发财\"}");
            waitFor(() -> bubble.getVisibility() == View.VISIBLE);
            // The bubble is tapped with a down and up touch pair rather than performClick.
            touch(bubble);
            ReceiveRedEnevlopeListActivity list = next(home, ReceiveRedEnevlopeListActivity.class);
            SuperRecyclerView rows = list.findViewById(R.id.orderRecyclerView);
            // The received list loads from the server, so the test waits until the envelope's row
            // is present.
            waitFor(() -> row(rows, redId) >= 0);
            tapRow(rows, row(rows, redId));
            RedEnevlopeDetailActivity detail = next(list, RedEnevlopeDetailActivity.class);
            detail.findViewById(R.id.tv_gethongbao).performClick();
            GetRedBaoSuccess got = next(detail, GetRedBaoSuccess.class);
            waitFor(() -> shows(got.findViewById(R.id.tv_card_tel), sender)   // the sender's card comes with it
                    && shows(got.findViewById(R.id.flow_my_tag), "修电脑"));
            // Closing these screens keeps them from handling the next grabber's push, since all of
            // them would otherwise stay alive.
            leave(home, list, detail, got);
        }

        // a member grabs an envelope once
        login(grabbers[0]);
        // Opening the success screen again for an envelope already grabbed gives a toast and
        // leaves the sender's card empty.
        GetRedBaoSuccess again = start(GetRedBaoSuccess.class, new Intent().putExtra("redEvenlopeId", redId));
        waitFor(() -> "您已经领取过这个红包了".equals(toast()));
        assertEquals("", ((TextView) again.findViewById(R.id.tv_card_tel)).getText().toString());

        login(sender);
        MyRedEvenlopeActivity mine = start(MyRedEvenlopeActivity.class, new Intent());
        mine.findViewById(R.id.paiIV).performClick();
        SendRedEnevlopeListActivity sent = next(mine, SendRedEnevlopeListActivity.class);
        SuperRecyclerView sentRows = sent.findViewById(R.id.orderRecyclerView);
        waitFor(() -> row(sentRows, redId) >= 0);
        tapRow(sentRows, row(sentRows, redId));
        SendRedEnevlopeDetailListActivity grabs = next(sent, SendRedEnevlopeDetailListActivity.class);
        View screen = grabs.getWindow().getDecorView();
        for (Activity tinted : new Activity[]{mine, sent, grabs}) {   // below the tinted status bar
            assertTrue(((ViewGroup) tinted.findViewById(android.R.id.content)).getChildAt(0).getFitsSystemWindows());
        }
        // Both parts, 0.05 in all, have been taken by the two grabbers.
        waitFor(() -> shows(screen, "其中2个红包共0.05元,已全部被领取"));
        assertTrue(shows(screen, "抢" + grabbers[0].substring(7)));
        assertTrue(shows(screen, "抢" + grabbers[1].substring(7)));
    }

    /** The send form's checks in order, from the amount and count screens to the confirm button. */
    @Test
    public void sendChecks() throws Exception {
        login(newPhone());
        // Nothing has visited the home map in this test, so no location is cached for the address.
        SendRedEnvelopeActivity send = start(SendRedEnvelopeActivity.class, new Intent());   // no place noted yet
        // Confirming an empty amount screen gives a toast.
        RedEnevlopeMoneySetActivity moneySet = set(send, R.id.redMoneyLl, RedEnevlopeMoneySetActivity.class, "");
        assertEquals("请输入红包总金额...", toast());
        assertEquals(View.GONE, moneySet.findViewById(R.id.checkbox).getVisibility());   // no 面议: the amount is a number
        ((EditText) moneySet.findViewById(R.id.moneyEt)).setText("0");
        ((BGATitlebar) moneySet.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("红包总金额不能少于0.01哦", toast());
        assertFalse(moneySet.isFinishing());
        set(send, R.id.redNumLl, RedEnevlopeNumSetActivity.class, "");
        assertEquals("请输入红包总个数...", toast());

        // The amount screen never returned a value, so the form's own amount check fails first.
        confirm(send);
        assertEquals("红包总金额不能少于0.01元...", toast());
        // 200.01 is over the 200 maximum by 0.01.
        giveBack(send, set(send, R.id.redMoneyLl, RedEnevlopeMoneySetActivity.class, "200.01"));
        confirm(send);
        assertEquals("红包总金额不能多于200元...", toast());
        // 0.3 passes, so the count is checked next.
        giveBack(send, set(send, R.id.redMoneyLl, RedEnevlopeMoneySetActivity.class, "0.3"));
        confirm(send);
        assertEquals("红包个数不能少于1个...", toast());
        giveBack(send, set(send, R.id.redNumLl, RedEnevlopeNumSetActivity.class, "51"));
        confirm(send);
        // Counts over 50 are refused in a dialog rather than a toast.
        assertDialog("红包个数不能多于50个");
        giveBack(send, set(send, R.id.redNumLl, RedEnevlopeNumSetActivity.class, "50"));
        confirm(send);
        // 0.30 shared by 50 gives 0.006 per part, below the 0.01 minimum per envelope.
        assertDialog("单个红包金额不能少于0.01元");
        // 0.30 shared by 30 gives exactly 0.01 per part, which passes.
        giveBack(send, set(send, R.id.redNumLl, RedEnevlopeNumSetActivity.class, "30"));
        confirm(send);
        assertEquals("请填写红包内容...", toast());
        ((EditText) send.findViewById(R.id.orderContentEt)).setText("开业大吉");
        confirm(send);
        assertEquals("请填写红包地址...", toast());
        // Every check so far failed, so the pay screen was never started.
        assertNull(shadowOf(send).peekNextStartedActivity());

        BaseOrderActivity1 map = start(BaseOrderActivity1.class, new Intent());   // the home map notes where the member is
        waitFor(() -> IdoCache.getLastMyLocation() != null);
        leave(map);
        // After the home map has cached a location, tapping this fills in the address.
        send.findViewById(R.id.dingweiTv).performClick();
        idle();
        confirm(send);
        waitFor(() -> shadowOf(send).peekNextStartedActivity() != null);
        PayActivity pay = next(send, PayActivity.class);
        // The pay screen charges the total of 0.30, not the 0.01 per part.
        assertEquals("0.30", ((TextView) pay.findViewById(R.id.order_money_tv)).getText().toString());
    }

    /**
     * J16 from the taker's home: the nearby users (sex filter), a tip to one of them with the
     * popup's checks, then one to everyone listed; each reaches only the members it names, and the
     * tipped member opens one from the nearby envelope dialog.
     */
    @Test
    public void tipNearbyUsers() throws Exception {
        String tipped = newPhone(), other = newPhone(), sender = newPhone();
        // login returns the account, whose id is used to pick this member out of the nearby list.
        String tippedId = login(tipped).id;
        moveTo(30.52, 114.31);   // far from the other tests' members, who are not listed
        call((ok, error) -> UserApi.buildUpdateUserInfoRequest(tippedId, "小红", "2", ok, error));
        String otherId = login(other).id;
        // All three members stand at the same spot, so each lists the others as nearby.
        moveTo(30.52, 114.31);
        login(sender);
        moveTo(30.52, 114.31);
        // 20 covers the 0.50 tip and the 0.30-per-member envelope to everyone listed.
        server.deposit(sender, 20);
        // TYPE_RECEIVE makes the home screen add the fragment tagged receive, which holds the
        // nearby-users button.
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        home.getSupportFragmentManager().findFragmentByTag("receive").getView().findViewById(R.id.user_near).performClick();
        NearUserListActivity near = next(home, NearUserListActivity.class);
        SuperRecyclerView rows = near.findViewById(R.id.rv_bill_);
        // The sender does not list itself, so the list holds exactly the other two members.
        waitFor(() -> users(rows).size() == 2 && users(rows).containsAll(Arrays.asList(tippedId, otherId)));

        near.findViewById(R.id.user_makesure).performClick();   // 筛选
        // Only the tipped member's info was updated with 2, and the 女 filter keeps that member
        // while dropping the other.
        option(popup(), "女").performClick();
        waitFor(() -> users(rows).contains(tippedId) && !users(rows).contains(otherId));
        near.findViewById(R.id.user_makesure).performClick();
        // 不限 lifts the filter, so the other member returns.
        option(popup(), "不限").performClick();
        waitFor(() -> users(rows).contains(otherId));

        // The row's position matches the member's index in the adapter data, so the tip button of
        // the tipped member's own row is clicked.
        rows.getRecyclerView().getLayoutManager().findViewByPosition(users(rows).indexOf(tippedId))
                .findViewById(R.id.user_dashang).performClick();
        View tip = popup().getContentView();
        // Each pair is an amount and the toast it must give: empty, above the 2 maximum and below
        // the 0.2 minimum, each stopping the send.
        String[][] checks = {{"", "红包金额不能为空！"}, {"2.01", "红包金额不能大于2元！"}, {"0.19", "红包金额不能小于0.2元！"}};
        for (String[] check : checks) {
            ((EditText) tip.findViewById(R.id.edMoney)).setText(check[0]);
            tip.findViewById(R.id.red_send).performClick();
            assertEquals(check[1], toast());
        }
        ((EditText) tip.findViewById(R.id.edMoney)).setText("0.5");
        tip.findViewById(R.id.red_send).performClick();
        waitFor(() -> shadowOf(near).peekNextStartedActivity() != null);
        String tipId = payFromWallet(near, "0.50");

        near.findViewById(R.id.sendCardToAllUser).performClick();   // to everyone listed, 0.30 each
        int listed = users(rows).size();
        // The total is worked out in cents with integer arithmetic. For example, 2 members give 60
        // cents and "0.60", and 4 members give 120 cents and "1.20".
        String total = String.format("%d.%02d", 30 * listed / 100, 30 * listed % 100);
        View all = popup().getContentView();
        // The popup shows how many members the envelope goes to.
        assertTrue(shows(all, String.valueOf(listed)));
        ((EditText) all.findViewById(R.id.edMoney)).setText("0.3");
        // The total updates as soon as the amount is typed.
        assertTrue(shows(all, "¥" + total + "元"));
        all.findViewById(R.id.red_send).performClick();
        waitFor(() -> shadowOf(near).peekNextStartedActivity() != null);
        String allId = payFromWallet(near, total);
        idle();   // the notification call (gettzpersonnum) aims the envelopes
        leave(home, near);

        login(other);
        ReceiveRedEnevlopeListActivity list = start(ReceiveRedEnevlopeListActivity.class, new Intent());
        SuperRecyclerView received = list.findViewById(R.id.orderRecyclerView);
        waitFor(() -> row(received, allId) >= 0);
        // The other member gets the envelope sent to everyone but not the tip, which named only
        // the tipped member.
        assertEquals(-1, row(received, tipId));
        leave(list);

        login(tipped);   // the 立即抢单 tab of the taker's tabbed main screen offers the envelopes near by in a dialog
        BaseOrderActivity takerHome = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        NearbyOrderFragment nearby = nearbyTab(takerHome);
        // The tipped member sees both envelopes near by: the tip and the one sent to everyone.
        waitFor(() -> shows(nearby.getView().findViewById(R.id.rednumTV), "2"));
        nearby.getView().findViewById(R.id.RedLL).performClick();
        // iv_chai in the dialog that RedLL opens leads to the envelope's detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_chai).performClick();
        RedEnevlopeDetailActivity detail = next(takerHome, RedEnevlopeDetailActivity.class);
        detail.findViewById(R.id.tv_gethongbao).performClick();
        GetRedBaoSuccess got = next(detail, GetRedBaoSuccess.class);
        waitFor(() -> shows(got.findViewById(R.id.tv_card_tel), sender));
    }

    /** Fills the send form the way a user does: the money and count screens, then the content. */
    private static void fill(SendRedEnvelopeActivity send, String money, String count, String content) throws Exception {
        // Lets pending work on the form finish before the next click, so the click is not dropped.
        idle();
        send.findViewById(R.id.redMoneyLl).performClick();
        RedEnevlopeMoneySetActivity moneySet = next(send, RedEnevlopeMoneySetActivity.class);
        ((EditText) moneySet.findViewById(R.id.moneyEt)).setText(money);
        ((BGATitlebar) moneySet.findViewById(R.id.title_bar)).getRightCtv().performClick();
        // Robolectric does not deliver the result itself, so the amount is handed back by hand
        // before the screen is destroyed.
        giveBack(send, moneySet);
        leave(moneySet);
        idle();
        send.findViewById(R.id.redNumLl).performClick();
        RedEnevlopeNumSetActivity numSet = next(send, RedEnevlopeNumSetActivity.class);
        ((EditText) numSet.findViewById(R.id.moneyEt)).setText(count);
        ((BGATitlebar) numSet.findViewById(R.id.title_bar)).getRightCtv().performClick();
        giveBack(send, numSet);
        leave(numSet);
        ((EditText) send.findViewById(R.id.orderContentEt)).setText(content);
        idle();
    }

    /** Opens the amount or count screen from the send form and confirms the text there. */
    private static <T extends Activity> T set(SendRedEnvelopeActivity send, int row, Class<T> screen, String text) throws Exception {
        // Unlike fill, this returns the screen without handing its result back. The caller can
        // then check toasts or that the screen stayed open, and call giveBack only when the value
        // should reach the form.
        idle();
        send.findViewById(row).performClick();
        T set = next(send, screen);
        ((EditText) set.findViewById(R.id.moneyEt)).setText(text);
        ((BGATitlebar) set.findViewById(R.id.title_bar)).getRightCtv().performClick();
        return set;
    }

    private static void confirm(SendRedEnvelopeActivity send) throws Exception {
        idle();   // the button ignores a second tap until the first has been handled
        send.findViewById(R.id.confirmBt).performClick();
        // The second idle lets the check's toast or dialog, or the start of the pay screen, happen
        // before the caller looks.
        idle();
    }

    private static void assertDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), text));
        // Closing the dialog lets the next confirm show a fresh one for getLatestDialog to find.
        dialog.findViewById(R.id.okButton).performClick();
    }

    /** Pays the envelope just created from the wallet and hands the result back; gives the envelope's id. */
    private static String payFromWallet(Activity from, String money) throws Exception {
        // The caller has already waited for the pay screen to be started.
        PayActivity pay = next(from, PayActivity.class);
        assertEquals(money, ((TextView) pay.findViewById(R.id.order_money_tv)).getText().toString());
        // The wallet option shows only after the pay screen has loaded, so it is polled before
        // being selected.
        waitFor(() -> pay.findViewById(R.id.pay_wallet_ll).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.pay_wallet_ll).performClick();
        idle();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        // The pay screen finishes itself once the server accepts the payment.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        giveBack(from, pay);
        leave(pay);
        // The envelope's id is read from the intent that started the pay screen, which carries the
        // envelope just created.
        return ((RedEvenlopeBean) pay.getIntent().getSerializableExtra("redEvenlopeBean")).getRedId();
    }

    private static PopupWindow popup() {
        // This is the application's most recent popup, so callers must open the popup they want
        // just before calling this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The option of a menu popup that shows this text. */
    private static View option(PopupWindow menu, String text) {
        ViewGroup options = (ViewGroup) menu.getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Options are matched by their text, not by their position.
            if (shows(options.getChildAt(i), text)) {
                return options.getChildAt(i);
            }
        }
        // If no option shows the text, the test fails with that text in the message.
        throw new AssertionError("no option " + text);
    }

    /** Moves the stored member, as the app's location upload does (getapk with memberid, lat, lng). */
    private static void moveTo(double lat, double lng) throws Exception {
        IdoAccount account = UserManager.getInstance().getMyAccount();
        call((ok, error) -> OtherApi.updateLocationInfo(account.id, lat, lng, "1", ok, error));
        // After telling the server, the stored account is updated and saved too, so the app's
        // local copy shows the same position.
        account.lat = String.valueOf(lat);
        account.lng = String.valueOf(lng);
        UserManager.getInstance().saveMyAccount(account);
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    private static void giveBack(Activity parent, Activity child) {
        // A screen that did not finish, for example after a refused value, has no result to give.
        assertTrue(child.isFinishing());
        // Passing the child's starting intent lets Robolectric match the result to the request the
        // parent made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Closes screens the user has left, so they no longer take pushes (Robolectric keeps them alive). */
    private static void leave(Activity... screens) {
        for (Activity screen : screens) {
            // Stop comes before destroy, in the order the lifecycle requires.
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
    }

    /** A JPush notification as the push service delivers it to the app. */
    private static void push(String extras) {
        // The category and package are the app's own, so only the app's receiver gets the
        // broadcast. The JSON goes in EXTRA_EXTRA, where JPush carries custom fields.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up events land at 5,5 inside the view, 50 ms apart, which reads as a short
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The ids of the users the nearby list shows. */
    private static List<String> users(SuperRecyclerView rows) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so members scrolled off screen
        // are counted as well.
        for (NearUser user : ((NewNearUserAdapter) rows.getRecyclerView().getAdapter()).getDatas()) {
            ids.add(user.getId());
        }
        return ids;
    }

    /** The position of the envelope in a received or sent red-envelope list, or -1. */
    private static int row(SuperRecyclerView rows, String redId) {
        RecyclerView.Adapter<?> adapter = rows.getRecyclerView().getAdapter();
        // Any adapter that is not the received-list one is treated as the sent-list one.
        List<NearRedEvenlopeListBean> data = adapter instanceof ReceiveRedEnevlopeAdapter
                ? ((ReceiveRedEnevlopeAdapter) adapter).getDatas() : ((SendRedEnevlopeAdapter) adapter).getDatas();
        for (int i = 0; i < data.size(); i++) {
            if (redId.equals(data.get(i).getRedId())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a row of the list, as a finger on the row does. */
    private static void tapRow(SuperRecyclerView rows, int position) throws Exception {
        RecyclerView list = rows.getRecyclerView();
        // Scrolling and then idling lays the row out, because findViewByPosition finds only rows
        // that are attached.
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch lands at the row's centre in the list's coordinates, so the list routes it to
        // that row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
