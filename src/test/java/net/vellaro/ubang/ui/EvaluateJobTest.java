/*
 * Exercises ratings on an order that both members have taken up to acceptance, as set up by
 * acceptedOrder. The publisher rates from the sent-order detail through JudgeActivity, and the
 * taker rates from the taken-order detail through EvaluateActivity. Each rating screen finishes
 * with RESULT_OK, and its caller must then show 已评价. The records screens must show each side the
 * text written about it and not the text it wrote. The last two tests check the input rules: a
 * star is required, and with an empty box JudgeActivity sends the star's preset text, while
 * EvaluateActivity refuses blank text.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.ui.fragment.MyCommentRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bingoogolapple.titlebar.BGATitlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both sides rate each other once the order is accepted, then read the records. */
public class EvaluateJobTest extends JobTestBase {

    @Test
    public void bothSidesRateAndReadTheirRecords() throws Exception {
        String publisher = newPhone(), taker = newPhone();
        // acceptedOrder takes the two phones rather than accounts, and later logins switch between
        // the members by phone.
        String orderId = acceptedOrder(publisher, taker, "40");

        // the publisher rates the taker from the order's detail
        ActivityController<SendOrderDetailActivity> sendScreen = Robolectric.buildActivity(SendOrderDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("orderid", orderId)).setup();
        SendOrderDetailActivity send = sendScreen.get();
        waitFor(() -> shows(send.findViewById(R.id.orderStatusDetailTv), "待评价"));
        tap(send.findViewById(R.id.send_order_gocomment));
        JudgeActivity judge = next(send, JudgeActivity.class);
        assertEquals("对抢单人评价", judge.titleBar.getTitleCtv().getText().toString());
        tap(judge.findViewById(R.id.star4id));
        ((EditText) judge.findViewById(R.id.et_comment)).setText("跑得快，东西完好");
        tap(titleRight(judge));
        // The test waits for the success dialog to show, because it appears only after the server
        // has answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue("the success dialog closes the screen", judge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(judge).getResultCode());
        // Pausing and resuming the kept controller is the step the test relies on to move the
        // status from 待评价 to 已评价.
        sendScreen.pause().resume();
        waitFor(() -> shows(send.findViewById(R.id.orderStatusDetailTv), "已评价"));

        // the taker rates the publisher from the taken order's detail
        login(taker);
        NewOrderDetailActivity receive = start(NewOrderDetailActivity.class,
                new Intent().putExtra("type", "2").putExtra("orderid", orderId));
        waitFor(() -> shows(receive.findViewById(R.id.orderStatusDetailTv), "已验收"));
        assertEquals("去评价", ((TextView) receive.findViewById(R.id.receiver_order_queren)).getText().toString());
        tap(receive.findViewById(R.id.receiver_order_queren));
        // The request intent is captured before next() so that it can be answered later with
        // receiveResult, since Robolectric does not deliver activity results on its own.
        Intent evaluateIntent = shadowOf(receive).peekNextStartedActivityForResult().intent;
        EvaluateActivity evaluate = next(receive, EvaluateActivity.class);
        // The rated side appears as 用户 followed by the publisher's phone from index 7 on.
        waitFor(() -> shows(evaluate.findViewById(R.id.tv_name), "用户" + publisher.substring(7)));
        tap(evaluate.findViewById(R.id.star5id));
        ((EditText) evaluate.findViewById(R.id.et_comment)).setText("结算爽快");
        tap(titleRight(evaluate));
        waitFor(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        // Handing RESULT_OK back to the detail screen is what the test relies on for its button to
        // read 已评价.
        shadowOf(receive).receiveResult(evaluateIntent, Activity.RESULT_OK, null);
        waitFor(() -> shows(receive.findViewById(R.id.receiver_order_queren), "已评价"));

        // records: the taker reads what publishers said (tab 1), the publisher what takers said (tab 0)
        UserEvaluateActivity takerRecords = start(UserEvaluateActivity.class, new Intent());
        // The taker's records are read after tapping tab 1, while the publisher's screen further
        // below is checked on the tab it opens with.
        tap(takerRecords.findViewById(R.id.tv_tag1));
        waitFor(() -> shows(takerRecords.findViewById(R.id.vPager), "跑得快，东西完好"));
        assertFalse(shows(takerRecords.findViewById(R.id.vPager), "结算爽快"));
        login(publisher);
        UserEvaluateActivity publisherRecords = start(UserEvaluateActivity.class, new Intent());
        waitFor(() -> shows(publisherRecords.findViewById(R.id.vPager), "结算爽快"));
        assertFalse(shows(publisherRecords.findViewById(R.id.vPager), "跑得快，东西完好"));
    }

    @Test
    public void recordsInTheOrderDetailAndTheTabbedHome() throws Exception {
        String publisher = newPhone(), taker = newPhone();
        String orderId = acceptedOrder(publisher, taker, "40");
        // The rating is sent straight through OrderApi.commentOrder, which gives the records
        // screen an entry without driving a rating screen.
        call((ok, err) -> OrderApi.commentOrder(1, orderId, "4", "准时", ok, err));

        // the publisher taps the taker's avatar in the legacy order detail: the taker's records
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("orderid", orderId));
        idle();
        tap(detail.findViewById(R.id.headIv));
        AssessRecordActivity records = next(detail, AssessRecordActivity.class);
        waitFor(() -> shows(records.findViewById(R.id.rv_assess), "用户" + publisher.substring(7)));
        // The record row also carries the rater's count of published orders, which is one here.
        assertTrue(shows(records.findViewById(R.id.rv_assess), "成功发单1次"));

        // the taker's "我的评价" tab of the tabbed home
        login(taker);
        BaseOrderActivity home = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.smarttabLayout)).getChildAt(0);
        assertTrue(shows(tabs.getChildAt(2), "我的评价"));   // after 立即抢单 and 我的订单
        tap(tabs.getChildAt(2));
        // The fragment fills its list asynchronously, so the test polls every fragment the home
        // screen holds until a MyCommentRecordFragment with a view shows the publisher's name.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof MyCommentRecordFragment && f.getView() != null
                        && shows(f.getView(), "用户" + publisher.substring(7))));
    }

    @Test
    public void judgeNeedsAStarAndOffersThePresetText() throws Exception {
        String publisher = newPhone(), taker = newPhone();
        String orderId = acceptedOrder(publisher, taker, "40");
        // Started directly, JudgeActivity receives the whole order bean, read from the server,
        // under the extra named order.
        JudgeActivity judge = start(JudgeActivity.class, new Intent().putExtra("order", orderDetails(orderId)));

        tap(titleRight(judge));
        // Saving before any star is chosen raises this toast.
        assertEquals("请选择评价星级", toast());
        tap(judge.findViewById(R.id.star2id));
        assertEquals("2星", ((TextView) judge.findViewById(R.id.starid)).getText().toString());
        // With two stars chosen, the box's hint holds that star's preset text, and it is read here
        // while the box is still empty.
        String preset = ((EditText) judge.findViewById(R.id.et_comment)).getHint().toString().trim();
        tap(titleRight(judge));   // empty box: the star's preset text is sent
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Order rated = orderDetails(orderId);
        // The server record shows what was sent: the star count as the string 2, and the hint's
        // text as the comment.
        assertEquals("2", rated.getCommentstartoperson());
        assertEquals(preset, rated.getCommentcontenttoperson());
        assertEquals("任务完成得不是很好，速度和准确性都有待提高，请仔细反思", preset);
    }

    @Test
    public void evaluateNeedsAStarAndText() throws Exception {
        String publisher = newPhone(), taker = newPhone();
        String orderId = acceptedOrder(publisher, taker, "40");
        login(taker);
        EvaluateActivity evaluate = start(EvaluateActivity.class, new Intent().putExtra("orderID", orderId));
        idle();

        tap(titleRight(evaluate));
        assertEquals("请选择评价星级", toast());
        tap(evaluate.findViewById(R.id.star3id));
        ((EditText) evaluate.findViewById(R.id.et_comment)).setText("   ");
        tap(titleRight(evaluate));
        assertEquals("请填写评价内容", toast());
        // A box of only spaces counts as empty: the screen stays open and the order's comment flag
        // is still 0 on the server.
        assertFalse(evaluate.isFinishing());
        assertEquals(0, orderDetails(orderId).getHascommentfromperson());
    }

    // ---- helpers ----

    private static View titleRight(Activity activity) {
        // Both rating screens submit through the right-hand text of their BGATitlebar.
        return ((BGATitlebar) activity.findViewById(R.id.title_bar)).getRightCtv();
    }
}
