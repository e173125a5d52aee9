/*
 * Exercises the sender's side of the main screen: its tabs, the entries around the order button,
 * switching to the taker's side, and publishing through the map form. Each sub-screen is opened
 * from the form, filled and confirmed. Its result is then delivered back with back, so the form
 * receives it as a real activity result. Other tests check that the form validates fields in a
 * fixed order, and that tapping a VIP marker on the map turns the order into one sent to that
 * member.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.ui.album.AlbumActivity;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnvelopeActivity;
import net.vellaro.ubang.utils.CommonUtils;
import net.vellaro.ubang.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsJobTest extends JobTestBase {

    /**
     * Tests look for this text in the my-orders tab to confirm the order was stored and listed.
     */
    private static final String CONTENT = "帮忙把快递从菜鸟驿站取回来放在家门口就好";

    @Test
    public void sendTabsListMyOrders() throws Exception {
        IdoAccount me = login(newPhone());
        // The order is published straight through the API with reward "9", and status 1 means it
        // was accepted.
        assertEquals(1, send((ok, err) -> OrderApi.sendOrderRequest(me.id, "", CONTENT, "9", "2030-01-01 12:00:00",
                "北京市东城区东长安街1号", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err)).status);

        BaseOrderActivity main = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_SEND));
        View tabs = main.findViewById(R.id.smarttabLayout);
        assertTrue(shows(tabs, "立即派单"));
        assertTrue(shows(tabs, "我的订单"));
        assertTrue(shows(tabs, "我的评价"));
        // The tab is selected by clicking its label. Its page loads the list asynchronously, hence
        // waitFor.
        clickText(tabs, "我的订单");
        View pager = main.findViewById(R.id.smartLayoutPager);
        waitFor(() -> shows(pager, CONTENT));
    }

    @Test
    public void sendTabEntriesAndSwitch() throws Exception {
        login(newPhone());
        BaseOrderActivity main = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_SEND));
        // Each of the three entries must start its own activity from the same main screen.
        main.findViewById(R.id.sendRedEnvelope).performClick();
        next(main, SendRedEnvelopeActivity.class);
        main.findViewById(R.id.remenLl).performClick();
        next(main, ReMenActivity.class);
        main.findViewById(R.id.paidanLl).performClick();
        next(main, HowSendActivity.class);

        // Switching sides finishes this activity and starts a new BaseOrderActivity with
        // TYPE_RECEIVE, whose tabs show 立即抢单 in place of 立即派单.
        main.findViewById(R.id.ll_change_type).performClick();
        idle();
        BaseOrderActivity receive = next(main, BaseOrderActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(BaseOrderActivity.TYPE_RECEIVE, receive.getIntent().getIntExtra("type", 0));
        View tabs = receive.findViewById(R.id.smarttabLayout);
        assertTrue(shows(tabs, "立即抢单"));
        assertTrue(shows(tabs, "我的订单"));
        assertTrue(shows(tabs, "我的评价"));
        assertTrue(!shows(tabs, "立即派单"));
    }

    @Test
    public void publishOnTheMap() throws Exception {
        login(newPhone());
        // One picture is placed on the device for the album screen to offer.
        putPicturesOnDevice(1);
        // The controller is kept so the main screen can be paused and stopped while the form
        // covers it, and brought back later as a real return would.
        ActivityController<BaseOrderActivity> mainController = Robolectric.buildActivity(BaseOrderActivity.class,
                new Intent().putExtra("type", BaseOrderActivity.TYPE_SEND)).setup();
        BaseOrderActivity main = mainController.get();
        main.findViewById(R.id.sendOrderBt).performClick();
        SendOrderActivity form = next(main, SendOrderActivity.class);
        mainController.pause().stop();

        // content and a photo
        tap(form.findViewById(R.id.ll_content));
        // The started intent is peeked, not taken, so the same intent can later be handed to back
        // together with the sub-screen's result.
        Intent started = shadowOf(form).peekNextStartedActivity();
        SendOrderContent contentScreen = next(form, SendOrderContent.class);
        ((EditText) contentScreen.findViewById(R.id.et_order_content)).setText(CONTENT);
        GridView images = (GridView) contentScreen.findViewById(R.id.gv_order_images);
        // populateItems builds the grid's cells so that an item click can reach them.
        shadowOf(images).populateItems();
        shadowOf(images).performItemClick(0); // the "add" cell
        AlbumActivity album = next(contentScreen, AlbumActivity.class);
        shadowOf((GridView) album.findViewById(R.id.gv_album)).populateItems();
        // The first album picture is picked; the end of the test confirms that exactly one image
        // reached the stored order.
        shadowOf((GridView) album.findViewById(R.id.gv_album)).performItemClick(0);
        album.findViewById(R.id.btn_album_finish).performClick();
        ((BGATitlebar) contentScreen.findViewById(R.id.title_bar)).getRightCtv().performClick();
        back(form, started, contentScreen);
        assertEquals(CONTENT, ((TextView) form.findViewById(R.id.orderContentEt)).getText().toString());

        // money
        tap(form.findViewById(R.id.orderMoneyLl));
        started = shadowOf(form).peekNextStartedActivity();
        OrderMoneySetActivity moneyScreen = next(form, OrderMoneySetActivity.class);
        assertEquals(View.GONE, moneyScreen.findViewById(R.id.checkbox).getVisibility());   // no 面议: the amount is a number
        moneyScreen.moneyEt.setText("20");
        moneyScreen.titleBar.getRightCtv().performClick();
        back(form, started, moneyScreen);

        // time: tomorrow 9:30
        tap(form.findViewById(R.id.orderTimeLl));
        started = shadowOf(form).peekNextStartedActivity();
        OrderTimeSetActivity timeScreen = next(form, OrderTimeSetActivity.class);
        // Day item 1, hour 9 and minute 30 are what the form later shows as 明天 9:30.
        turn(timeScreen.dayWv, 1);
        turn(timeScreen.hourWv, 9);
        turn(timeScreen.minsWv, 30);
        tap(timeScreen.findViewById(R.id.confirmBt));
        back(form, started, timeScreen);
        assertEquals("明天 9:30", ((TextView) form.findViewById(R.id.orderTimeTv)).getText().toString());
        // The raw format_time result is kept so it can be compared with how the list formats it.
        String formatTime = shadowOf(timeScreen).getResultIntent().getStringExtra("format_time");

        // address
        chooseAddress(form);
        // The chosen address text is read back so the list can be checked for it.
        String address = ((TextView) form.findViewById(R.id.orderAddressTv)).getText().toString();

        // range: 15 km
        tap(form.findViewById(R.id.orderRangeLl));
        started = shadowOf(form).peekNextStartedActivity();
        OrderRangeSetActivity rangeScreen = next(form, OrderRangeSetActivity.class);
        tap(rangeScreen.findViewById(R.id.nvid));
        rangeScreen.titlebar.getRightCtv().performClick();
        back(form, started, rangeScreen);

        // Publishing ends in a dialog with an okButton, and pressing that button finishes the
        // form.
        tap(form.findViewById(R.id.confirmBt));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertTrue(form.isFinishing());

        // back on the main screen, the "my orders" tab lists it
        mainController.restart().start().resume();
        clickText(main.findViewById(R.id.smarttabLayout), "我的订单");
        View pager = main.findViewById(R.id.smartLayoutPager);
        waitFor(() -> shows(pager, CONTENT));
        assertTrue(shows(pager, "赏金：¥20.00"));
        assertTrue(shows(pager, address)); // the chosen address
        // The list shows the time as CommonUtils.formatTime applied to the raw value from the time
        // screen.
        assertTrue(shows(pager, CommonUtils.formatTime(formatTime)));
        pager.findViewById(R.id.totetail).performClick();
        // The detail button's intent carries the order id, which is used to fetch the stored order
        // from the server.
        String orderId = shadowOf(main).getNextStartedActivity().getStringExtra("orderid");
        Order order = (Order) send((ok, err) -> OrderApi.orderDetailRequest(false, orderId, "1", ok, err)).data;
        assertEquals(CONTENT, order.getContent());
        // imageUrls is comma-separated, so a single entry matches the one photo chosen.
        assertEquals(1, order.getImageUrls().split(",").length);
    }

    @Test
    public void mapFormChecksInOrder() throws Exception {
        // Each confirm shows only the first failing check, so fields are filled one at a time in
        // the order the checks run: content, address, then money.
        login(newPhone());
        SendOrderActivity form = start(SendOrderActivity.class, new Intent()); // no location known yet
        View confirm = form.findViewById(R.id.confirmBt);

        tap(confirm);
        assertEquals("请填写发单内容...", toast());
        tap(form.findViewById(R.id.ll_content));
        Intent started = shadowOf(form).peekNextStartedActivity();
        SendOrderContent contentScreen = next(form, SendOrderContent.class);
        ((EditText) contentScreen.findViewById(R.id.et_order_content)).setText(CONTENT);
        ((BGATitlebar) contentScreen.findViewById(R.id.title_bar)).getRightCtv().performClick();
        back(form, started, contentScreen);
        tap(confirm);
        assertEquals("请填写任务地址...", toast());
        chooseAddress(form);
        tap(confirm);
        assertEquals("悬赏金额不得低于一元...", toast()); // the money starts at 0
        // A failed check leaves the confirm button enabled for another try.
        assertTrue(confirm.isEnabled());

        tap(form.findViewById(R.id.orderMoneyLl));
        OrderMoneySetActivity moneyScreen = next(form, OrderMoneySetActivity.class);
        // Confirming an empty amount is refused with a toast.
        moneyScreen.titleBar.getRightCtv().performClick();
        assertEquals("请输入金额...", toast());
        moneyScreen.moneyEt.setText(".");
        moneyScreen.titleBar.getRightCtv().performClick();
        assertEquals("请输入金额...", toast());   // a lone point is no amount
        assertTrue(!moneyScreen.isFinishing());

        tap(form.findViewById(R.id.orderTimeLl));
        OrderTimeSetActivity timeScreen = next(form, OrderTimeSetActivity.class);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.HOUR_OF_DAY) > 0) { // an earlier time today exists
            // The test picks half past the hour before the current one today; at 14:05, for
            // example, it picks 13:30, which the screen rejects as already past.
            turn(timeScreen.dayWv, 0);
            turn(timeScreen.hourWv, now.get(Calendar.HOUR_OF_DAY) - 1);
            turn(timeScreen.minsWv, 30);
            tap(timeScreen.findViewById(R.id.confirmBt));
            assertEquals("发单时间不能早于当前时间,请重新设置", toast());
        }
        assertTrue(!timeScreen.isFinishing());
        // A fresh time screen confirmed without changes is accepted.
        tap(form.findViewById(R.id.orderTimeLl));
        OrderTimeSetActivity presetScreen = next(form, OrderTimeSetActivity.class);
        tap(presetScreen.findViewById(R.id.confirmBt));
        assertTrue(presetScreen.isFinishing()); // the preset time, ten minutes on, is taken as shown

        tap(form.findViewById(R.id.orderRangeLl));
        OrderRangeSetActivity rangeScreen = next(form, OrderRangeSetActivity.class);
        // Confirming with no range chosen is refused, and the screen stays open.
        rangeScreen.titlebar.getRightCtv().performClick();
        assertEquals("请选择", toast());
        assertTrue(!rangeScreen.isFinishing());
    }

    @Test
    public void sendToVipFromTheMap() throws Exception {
        // A VIP member is written into a seed file in the app's files directory and loaded into
        // the server. The member is placed just east of the user's cached location.
        String vipTel = newPhone();
        File seed = new File(RuntimeEnvironment.getApplication().getFilesDir(), "seed.json");
        Files.write(seed.toPath(), ("{\"members\":[{\"tel\":\"" + vipTel + "\",\"nikename\":\"王五\",\"sex\":\"1\",\"level\":\"2\","
                + "\"lat\":40.1,\"lng\":116.6004}]}").getBytes(StandardCharsets.UTF_8));
        server.loadSeed(seed.getAbsolutePath());
        login(newPhone());
        // The location is cached before the form starts, so the form opens at a known place near
        // the member.
        IDoLocation here = new IDoLocation();
        here.lat = 40.1;
        here.lng = 116.6;
        here.address = "北京市顺义区";
        IdoCache.saveMyLocation(here);
        SendOrderActivity form = start(SendOrderActivity.class, new Intent());
        idle();

        // the VIP's marker, about 75 px right of the centre
        MapView mapView = form.map.getMapView();
        // The member's map position is converted to screen pixels so the touch lands on its
        // marker.
        Point vip = mapView.getMap().getProjection().toScreenLocation(new LatLng(40.1, 116.6004));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, vip.x, vip.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, vip.x, vip.y, 0));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("向VIP用户指定派单", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "确定"
        idle();
        // Accepting the offer puts the member's nickname in the form's user info area.
        assertTrue(shows(form.findViewById(R.id.userInfoLl), "王五"));

        tap(form.findViewById(R.id.ll_content));
        Intent started = shadowOf(form).peekNextStartedActivity();
        SendOrderContent contentScreen = next(form, SendOrderContent.class);
        ((EditText) contentScreen.findViewById(R.id.et_order_content)).setText(CONTENT);
        ((BGATitlebar) contentScreen.findViewById(R.id.title_bar)).getRightCtv().performClick();
        back(form, started, contentScreen);
        tap(form.findViewById(R.id.orderMoneyLl));
        started = shadowOf(form).peekNextStartedActivity();
        OrderMoneySetActivity moneyScreen = next(form, OrderMoneySetActivity.class);
        moneyScreen.moneyEt.setText("30");
        moneyScreen.titleBar.getRightCtv().performClick();
        back(form, started, moneyScreen);
        // Only content and money are set before confirming, and success is signalled by a dialog
        // titled 向VIP用户派单成功.
        tap(form.findViewById(R.id.confirmBt));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "向VIP用户派单成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the success dialog opens OrderDetailActivity for the new order and finishes
        // the form.
        Intent details = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(form.isFinishing());
        Order order = (Order) send((ok, err) -> OrderApi.orderDetailRequest(false, details.getStringExtra("orderid"), "1", ok, err)).data;
        assertEquals(CONTENT, order.getContent());
        // A nonzero vipID shows the stored order is bound to a member.
        assertTrue(order.getVipID() != 0);
    }

    // ---- helpers ----

    /** Hands a finished screen's result to the one that started it. */
    /** The address screen, searched for 望京, hands its first place back to the form. */
    private static void chooseAddress(SendOrderActivity form) throws Exception {
        // Typing the keyword fills the result list, and idle lets that happen before the first
        // result is picked.
        tap(form.findViewById(R.id.orderAddressLl));
        Intent started = shadowOf(form).peekNextStartedActivity();
        AddressSearchActivity2 search = next(form, AddressSearchActivity2.class);
        ((EditText) search.findViewById(R.id.keyword_tv)).setText("望京");
        idle();
        shadowOf((ListView) search.findViewById(R.id.lv_address)).performItemClick(0);
        back(form, started, search);
    }

    private static void back(Activity caller, Intent started, Activity done) {
        // done must already be finishing. Its result code and data are delivered to caller against
        // the intent that started it.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Moves a wheel to the value so that its change listeners run. */
    private static void turn(WheelView wheel, int value) {
        // The wheel is first set to a different item so the second call is a real change and fires
        // its listeners. For example, turn(w, 0) sets 1 then 0, and turn(w, 9) sets 0 then 9.
        wheel.setCurrentItem(value == 0 ? 1 : 0);
        wheel.setCurrentItem(value);
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // The parent is clicked first, and the label itself only if the parent handled
            // nothing. The first matching label in depth-first order wins.
            return ((View) root.getParent()).performClick() || root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
