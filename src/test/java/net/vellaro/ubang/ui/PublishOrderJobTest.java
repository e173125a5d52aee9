/*
 * Walks the order publishing flow from the map fragment's help button through the
 * OrderDetailActivity1 form, address selection, time picking and photos, to publishing, the
 * waiting screen, my orders and cancelling, plus the form's checks in order and the waiting
 * screen's reaction to a grab push. Draft state lives in Bimp's static fields, which freshDraft
 * clears before each test and which publishing must leave empty. Activities are held as
 * ActivityControllers where their lifecycle matters, such as stopping the form while the album
 * runs and restarting it so it rereads Bimp. Results between screens are passed by hand with
 * receiveResult, and what the server stored is checked through orderDetails and the image files.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.google.gson.Gson;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.PushBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.R;
import net.vellaro.ubang.ui.album.AlbumActivity;
import net.vellaro.ubang.ui.fragment.SendOrderFragment1;
import net.vellaro.ubang.ui.updateImage.Bimp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishOrderJobTest extends JobTestBase {

    /**
     * 21 characters, so it passes both the 15-character minimum and the 100-character maximum the
     * form enforces.
     */
    private static final String CONTENT = "帮我去楼下超市买两瓶矿泉水和一包纸巾送到家";

    /**
     * Bimp's fields are static and outlive any activity, so photos or text left by one test would
     * show up in the next form.
     */
    @Before
    public void freshDraft() {
        Bimp.tempSelectBitmap.clear();
        Bimp.content = "";
        Bimp.max = 0;
    }

    @Test
    public void publishWaitCancel() throws Exception {
        login(newPhone()); // a member nearby, who will be told of the order
        // The second login is the publisher, so every later request in this test runs as that
        // account.
        login(newPhone());
        // Two pictures for the album to list; the album step picks the one at position 1.
        putPicturesOnDevice(2);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        SendOrderFragment1 map = (SendOrderFragment1) home.getSupportFragmentManager().findFragmentByTag("send");
        map.getView().findViewById(R.id.btn_askforhelp).performClick();
        // The form is held as a controller so it can be stopped and restarted around the album
        // screen.
        ActivityController<OrderDetailActivity1> formController = nextController(home, OrderDetailActivity1.class);
        OrderDetailActivity1 form = formController.get();

        // address: SelectAddress -> AddressSearchActivity2 (city from CityLocationActivity) -> back with a place
        form.findViewById(R.id.rl_selectaddress).performClick();
        ActivityController<SelectAddress> selectController = nextController(form, SelectAddress.class);
        SelectAddress select = selectController.get();
        select.findViewById(R.id.rl_selectAddress).performClick();
        // The started intent is peeked first, because receiveResult below has to be given that
        // same intent.
        Intent searchIntent = shadowOf(select).peekNextStartedActivity();
        AddressSearchActivity2 search = next(select, AddressSearchActivity2.class);
        search.findViewById(R.id.tv_city).performClick();
        Intent cityIntent = shadowOf(search).peekNextStartedActivity();
        CityLocationActivity cities = next(search, CityLocationActivity.class);
        clickRow((ListView) cities.findViewById(R.id.lv_city), "北京");
        // The city screen's recorded result code and intent are delivered to the search screen by
        // hand, which sets tv_city.
        shadowOf(search).receiveResult(cityIntent, shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        assertEquals("北京", ((TextView) search.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) search.findViewById(R.id.keyword_tv)).setText("国贸");
        // idle() lets the keyword search answer before the place list is read.
        idle();
        ListView places = (ListView) search.findViewById(R.id.lv_address);
        assertTrue(places.getAdapter().getCount() > 0);
        shadowOf(places).performItemClick(0);
        // Choosing a place finishes the search screen with its result, which is delivered to
        // SelectAddress the same way.
        assertTrue(search.isFinishing());
        shadowOf(select).receiveResult(searchIntent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        ((EditText) select.findViewById(R.id.et_detailadress)).setText("3号楼1单元");
        ((BGATitlebar) select.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertTrue(select.isFinishing());
        selectController.pause().stop().destroy();
        // The form gets the address through the save_address broadcast seen in formChecksInOrder;
        // idle() lets it arrive before the text is read.
        idle();
        String address = ((TextView) form.findViewById(R.id.tv_addresscontent)).getText().toString();
        // The form shows the chosen place with the detail text appended directly after it.
        assertTrue(address, address.endsWith("3号楼1单元"));

        ((EditText) form.findViewById(R.id.et_paymoney)).setText("12.5");
        form.findViewById(R.id.tv_timecontent).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker's preset writes a full date and time, checked only by its pattern
        // because the value follows the clock.
        clickText(picker.getWindow().getDecorView(), "确定");
        String time = ((TextView) form.findViewById(R.id.tv_timecontent)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ((EditText) form.findViewById(R.id.orderContentEt)).setText(CONTENT);

        // photos: one from the album, one from the camera
        form.findViewById(R.id.item_camera).performClick();
        // item_camera opens a popup with album and camera buttons; popupButton finds the button in
        // the latest popup.
        popupButton(R.id.item_popupwindows_Photo).performClick();
        ActivityController<AlbumActivity> album = nextController(form, AlbumActivity.class);
        // The form is paused and stopped while the album runs and restarted afterwards, so on
        // return it rebuilds its photo grid from Bimp.
        formController.pause().stop();
        GridView pictures = (GridView) album.get().findViewById(R.id.gv_album);
        shadowOf(pictures).populateItems();
        shadowOf(pictures).performItemClick(1);
        album.get().findViewById(R.id.btn_album_finish).performClick();
        album.pause().stop().destroy();
        formController.restart().start().resume();
        GridView photos = (GridView) form.findViewById(R.id.mGridView);
        shadowOf(photos).populateItems();
        shadowOf(photos).performItemClick(1); // the "add" cell after the first photo
        popupButton(R.id.item_popupwindows_camera).performClick();
        // The camera intent names the file the app expects in EXTRA_OUTPUT; a 40 by 30 red JPEG
        // written there, answered with RESULT_OK and no data, becomes the second photo.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 40, 30, Color.RED);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, Bimp.tempSelectBitmap.size());

        // Publishing uploads both photos and sends the order; the form finishing is the sign it
        // went through.
        form.findViewById(R.id.orderCommitBtn).performClick();
        waitFor(() -> form.isFinishing());
        assertEquals("发布成功", toast());
        assertEquals(0, Bimp.tempSelectBitmap.size()); // the next form starts empty
        assertEquals("", Bimp.content);
        // After publishing, the form starts the waiting screen OrderDetialActivity3 with the new
        // order id under orderid.
        OrderDetialActivity3 waiting = next(form, OrderDetialActivity3.class);
        waitFor(() -> "获取成功".equals(toast()));
        TextView notified = (TextView) waiting.findViewById(R.id.iv_zhongxin);
        // The count of notified members must be at least one because of the other account logged
        // in at the start.
        assertTrue(notified.getText().toString(), Integer.parseInt(notified.getText().toString()) >= 1);
        assertEquals("39", ((TextView) waiting.findViewById(R.id.tv_shengyutime)).getText().toString());

        // back: my orders lists it with what was typed
        waiting.onBackPressed();
        // Back from the waiting screen leads to MyOrderActivity rather than to the form.
        MyOrderActivity myOrders = next(waiting, MyOrderActivity.class);
        View list = myOrders.findViewById(R.id.fl_content);
        waitFor(() -> shows(list, CONTENT));
        // The money typed as 12.5 is listed with two decimals.
        assertTrue(shows(list, "赏金：¥12.50"));
        assertTrue(shows(list, address));
        assertTrue(shows(list, "待抢单"));
        Order order = orderDetails(waiting.getIntent().getStringExtra("orderid"));
        assertEquals(CONTENT, order.getContent());
        // The stored time length is exactly the text the picker wrote into the form.
        assertEquals(time, order.getTimelength());
        // The order stores its images as comma-separated names, each fetched by fetchOrderImage.
        String[] images = order.getImageUrls().split(",");
        assertEquals(2, images.length);
        assertFalse(Arrays.equals(fetchOrderImage(images[0]), fetchOrderImage(images[1]))); // both photos, neither twice

        // from the row back to the waiting screen, and cancel there
        list.findViewById(R.id.totetail).performClick();
        // The row's detail link opens the waiting screen again, where the right title button
        // cancels after a confirm dialog.
        OrderDetialActivity3 again = next(myOrders, OrderDetialActivity3.class);
        ((BGATitlebar) again.findViewById(R.id.title_bar)).getRightCtv().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消成功...".equals(toast()));
        // After cancelling the app returns to BaseOrderActivity1, and the stored status is
        // expected to become 2.
        next(again, BaseOrderActivity1.class);
        assertEquals(2, orderDetails(order.getOrderid()).getStatus());
    }

    @Test
    public void formChecksInOrder() throws Exception {
        login(newPhone());
        putPicturesOnDevice(4);
        // Built on its own, without the home screen; each commit below shows the toast of the
        // first check that fails.
        ActivityController<OrderDetailActivity1> formController = Robolectric.buildActivity(OrderDetailActivity1.class, new Intent()).setup();
        OrderDetailActivity1 form = formController.get();
        View commit = form.findViewById(R.id.orderCommitBtn);
        EditText money = (EditText) form.findViewById(R.id.et_paymoney);
        EditText content = (EditText) form.findViewById(R.id.orderContentEt);

        commit.performClick();
        assertEquals("订单地址不能为空...", toast());
        form.findViewById(R.id.rl_selectaddress).performClick();
        SelectAddress select = next(form, SelectAddress.class);
        ((BGATitlebar) select.findViewById(R.id.title_bar)).getRightCtv().performClick();
        // With no place chosen the screen refuses to confirm, with or without a detail text, and
        // stays open.
        assertEquals("地址选择或者具体地址不能为空！", toast());
        ((EditText) select.findViewById(R.id.et_detailadress)).setText("3号楼");
        ((BGATitlebar) select.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("地址选择或者具体地址不能为空！", toast());
        assertTrue(!select.isFinishing());
        // the address as SelectAddress hands it back once both parts are there
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("save_address").putExtra("address", "北京市东城区国贸1")
                .putExtra("address1", "3号楼").putExtra("lat", "39.91").putExtra("lng", "116.4").putExtra("adcode", "110101"));
        // idle() delivers the broadcast; the form joins address and address1 with nothing between
        // them.
        idle();
        assertEquals("北京市东城区国贸13号楼", ((TextView) form.findViewById(R.id.tv_addresscontent)).getText().toString());

        commit.performClick();
        assertEquals("订单金额不能为空...", toast());
        // 4.99 passes the empty-money check but fails the 5 minimum later, so the checks run:
        // address, money present, time, content present, money minimum, content minimum, content
        // maximum.
        money.setText("4.99");
        commit.performClick();
        assertEquals("订单时间不能为空...", toast());
        form.findViewById(R.id.tv_timecontent).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        commit.performClick();
        assertEquals("订单任务不能为空...", toast());
        content.setText("买水");
        commit.performClick();
        assertEquals("订单金额不能小于5元...", toast());
        // 5 is accepted, so the minimum is inclusive, and the next refusal is the content's
        // 15-character minimum.
        money.setText("5");
        commit.performClick();
        assertEquals("订单任务不能少于15字...", toast());
        // new char[101] holds 101 NUL characters, each replaced with 字, giving content one over
        // the 100 limit.
        content.setText(new String(new char[101]).replace('\0', '字'));
        commit.performClick();
        assertEquals("订单任务不能大于100字...", toast());
        // A refused commit leaves the button enabled for another try.
        assertTrue(commit.isEnabled());

        // no more than three photos
        form.findViewById(R.id.item_camera).performClick();
        popupButton(R.id.item_popupwindows_Photo).performClick();
        AlbumActivity album = next(form, AlbumActivity.class);
        GridView pictures = (GridView) album.findViewById(R.id.gv_album);
        shadowOf(pictures).populateItems();
        // Four album clicks: the fourth is refused with the three-picture limit toast.
        for (int i = 0; i < 4; i++) {
            shadowOf(pictures).performItemClick(i);
        }
        assertEquals("最多只能选择3张图片", toast());
        album.findViewById(R.id.btn_album_finish).performClick();
        // The lifecycle round trip makes the form reload from Bimp, which now holds three
        // pictures.
        formController.pause().stop().restart().start().resume();
        assertEquals(3, Bimp.tempSelectBitmap.size());
        assertEquals(3, ((GridView) form.findViewById(R.id.mGridView)).getAdapter().getCount()); // no "add" cell left
    }

    @Test
    public void waitingScreenOpensDetailsOnceGrabbed() throws Exception {
        IdoAccount taker = login(newPhone());
        IdoAccount me = login(newPhone());
        // Published straight through OrderApi rather than the form, under the publisher's account.
        BaseResultBean published = send((ok, err) -> OrderApi.sendOrderRequest(me.id, "", CONTENT, "8",
                "2030-01-01 12:00:00", "北京市东城区东长安街1号", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err));
        Order order = (Order) published.data;
        // The waiting screen gets the order id and its countdown, the same extras the publish flow
        // gives it.
        OrderDetialActivity3 waiting = start(OrderDetialActivity3.class, new Intent()
                .putExtra("orderid", order.getOrderid()).putExtra("countdown", order.getCountdown()));

        IdoCache.setToken(taker.token); // the taker's phone grabs it
        assertEquals(1, send((ok, err) -> OrderApi.robOrder(order.getOrderid(), taker.id, ok, err)).status);
        // Switching back to the publisher's token makes the waiting screen's later requests run as
        // the publisher.
        IdoCache.setToken(me.token);
        // the push the server then sends the publisher
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ido_push_action").putExtra("pushdata",
                new Gson().fromJson("{\"type\":\"scrambleorder\",\"orderid\":\"" + order.getOrderid() + "\"}", PushBean.class)));
        // idle() delivers the ido_push_action broadcast, whose scrambleorder push for this order
        // makes the waiting screen show its dialog.
        idle();
        AlertDialog grabbed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("恭喜，您已被抢单", shadowOf(grabbed).getTitle().toString());
        grabbed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "查看此订单"
        idle();
        // The dialog's button starts SendOrderDetailActivity for the order and finishes the
        // waiting screen.
        ActivityController<SendOrderDetailActivity> details = nextController(waiting, SendOrderDetailActivity.class);
        assertTrue(waiting.isFinishing());
        waitFor(() -> shows(details.get().getWindow().getDecorView(), "待付款"));
        details.pause().stop().destroy(); // drops its second load, which would otherwise answer in the next test
    }

    // ---- helpers ----

    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // Takes the next started intent from the given activity, checks that it targets the
        // expected class, and builds and sets up that activity with the same intent so its extras
        // reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** An order photo as the app's image loader fetches it. */
    private static byte[] fetchOrderImage(String name) throws Exception {
        // The name is appended to the uploads path; readAllBytes returns the whole body so two
        // photos can be compared byte for byte.
        try (InputStream in = new URL("http://images.example/img_server/uploads/order/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    private static View popupButton(int id) {
        // Uses the latest popup the application's shadow recorded and fails unless it is still
        // showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered through the adapter's getView rather than the list's children,
            // so rows not laid out still count; the first row showing the text is clicked.
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth first from root for a TextView whose text equals the given text and returns
     * its performClick result; a false result lets the search go on to later views.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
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
