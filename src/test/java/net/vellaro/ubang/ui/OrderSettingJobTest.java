/*
 * Exercises the order-taking settings screen, the order-place map screen and the sex-requirement
 * screen through their real views, each test starting from a login with a phone from newPhone().
 * The first test edits tags, the start and end time wheels and the order scope, saves, and then
 * opens a second ReceiveOrderSetting to prove the values come back from the save. The checks test
 * walks the refusals (empty or duplicate tag, unpicked time) and the confirm dialog on leaving.
 * The map test reads the choice from IdoCache, and the sex test reads it from the result intent.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bingoogolapple.titlebar.BGATitlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderSettingJobTest extends JobTestBase {


    @Test
    public void takingHoursAndTagsAreSaved() throws Exception {
        login(newPhone());
        ReceiveOrderSetting setting = start(ReceiveOrderSetting.class, new Intent());
        View screen = setting.getWindow().getDecorView();
        // The first batch of system tags contains 跑腿, so this wait means the tag request has
        // answered before anything is clicked.
        waitFor(() -> shows(screen, "跑腿"));
        // The swap replaces the system grid's batch, so the wait needs 遛狗 to appear and 跑腿 to
        // vanish, not just a longer grid.
        setting.findViewById(R.id.ags_text_changetext).performClick();   // 换一换
        waitFor(() -> shows(screen, "遛狗") && !shows(screen, "跑腿"));
        AdapterView<?> system = (AdapterView<?>) setting.findViewById(R.id.ags_grid_redtags);
        // Clicking position 0 of the new batch adds that tag to my tags, and the horizontal list
        // then shows it in its first cell.
        system.performItemClick(system.getChildAt(0), 0, 0);
        waitFor(() -> "添加成功".equals(toast()));
        AdapterView<?> mine = (AdapterView<?>) setting.findViewById(R.id.ags_horizontallist);
        assertEquals("遛狗", ((TextView) mine.getChildAt(0).findViewById(R.id.item_btn_xitong)).getText().toString());

        // The wheels are set by index, hour 9 and minute 30, and 确定 writes them to the start
        // field; the reload below expects 9:30 from these indices.
        setting.findViewById(R.id.ags_starttime).performClick();
        ((WheelView) setting.findViewById(R.id.ags_hour)).setCurrentItem(9);
        ((WheelView) setting.findViewById(R.id.ags_mins)).setCurrentItem(30);
        setting.findViewById(R.id.ags_queding).performClick();
        // For the end time only the hour wheel moves; the minute wheel still holds 30 from the
        // start pick, which is why the reload expects 18:30.
        setting.findViewById(R.id.ags_endtime).performClick();
        ((WheelView) setting.findViewById(R.id.ags_hour)).setCurrentItem(18);
        setting.findViewById(R.id.ags_queding).performClick();
        // Picks tag-only orders, so after reloading its tick must be visible and the all-orders
        // tick gone.
        setting.findViewById(R.id.biaoqian_dingdan).performClick();
        setting.findViewById(R.id.ags_preserve).performClick();
        waitFor(() -> "保存成功".equals(toast()));

        // A fresh instance can only show these values if they were saved, not kept in the first
        // screen's fields.
        ReceiveOrderSetting again = start(ReceiveOrderSetting.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "9:30"));
        assertTrue(shows(again.getWindow().getDecorView(), "18:30"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ags_biaoqiandingdan_duihao).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ags_alldingdan_duihao).getVisibility());
        waitFor(() -> shows(again.findViewById(R.id.ags_horizontallist), "遛狗"));
    }

    @Test
    public void settingChecks() throws Exception {
        login(newPhone());
        ReceiveOrderSetting setting = start(ReceiveOrderSetting.class, new Intent());
        waitFor(() -> shows(setting.getWindow().getDecorView(), "跑腿"));

        // the last cell of my tags opens the input row; an empty tag is refused
        AdapterView<?> mine = (AdapterView<?>) setting.findViewById(R.id.ags_horizontallist);
        // The adapter's last item is the add cell rather than a tag; clicking it shows the ags_lin
        // input row.
        int last = mine.getAdapter().getCount() - 1;
        mine.performItemClick(mine.getChildAt(last), last, 0);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ags_lin).getVisibility());
        setting.findViewById(R.id.ags_btn_tianjia).performClick();
        assertEquals("请输入要添加的标签内容", toast());
        ((EditText) setting.findViewById(R.id.ags_edit_tianjia)).setText("修家电");
        setting.findViewById(R.id.ags_btn_tianjia).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        // The same text again is refused with 该标签已存在 because the list already holds 修家电.
        setting.findViewById(R.id.ags_btn_tianjia).performClick();
        waitFor(() -> "该标签已存在".equals(toast()));
        // a tap on a tag removes it
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        waitFor(() -> !shows(mine, "修家电"));

        // a time must be picked on the wheels
        setting.findViewById(R.id.ags_starttime).performClick();
        // Confirming with untouched wheels is refused with 请选择时间, and ags_remove then hides the
        // time panel without setting a value.
        setting.findViewById(R.id.ags_queding).performClick();
        assertEquals("请选择时间", toast());
        setting.findViewById(R.id.ags_remove).performClick();
        assertEquals(View.GONE, setting.findViewById(R.id.ags_timecontrol).getVisibility());

        // leaving unsaved asks first
        ((BGATitlebar) setting.findViewById(R.id.title_bar)).getLeftCtv().performClick();
        // The back button does not finish at once; it shows a dialog, and only its positive button
        // finishes the activity, as the two tries below show.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // 取消
        // idle() lets the button's handler run before isFinishing is read.
        idle();
        assertFalse(setting.isFinishing());
        ((BGATitlebar) setting.findViewById(R.id.title_bar)).getLeftCtv().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // 确定
        idle();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theOrderPlaceIsTheMapCentre() throws Exception {
        login(newPhone());
        OrderAddressSetActivity place = start(OrderAddressSetActivity.class, new Intent());
        // The camera is moved to a fixed point at zoom 18 with nothing tapped, so the stored
        // latitude matching it shows the order place is the map centre.
        place.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9163, 116.3972), 18));
        idle();
        ((BGATitlebar) place.findViewById(R.id.title_bar)).getRightCtv().performClick();
        // The right title button confirms: the activity ends with RESULT_OK and the place is left
        // in IdoCache for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(place).getResultCode());
        IDoLocation chosen = IdoCache.getLastOrderLocation();
        assertEquals(39.9163, chosen.lat, 1e-6);
        // The stored address is expected to end with the latitude and longitude in parentheses,
        // printed to six decimals.
        assertEquals("北京市东城区东长安街(39.916300,116.397200)", chosen.address);
    }

    @Test
    public void theSexRequirementMustBeChosen() throws Exception {
        login(newPhone());
        OrderSexSetActivity sex = start(OrderSexSetActivity.class, new Intent());
        // With no sex chosen, confirming shows 请选择性别... and sets no result.
        sex.findViewById(R.id.confirmBt).performClick();
        assertEquals("请选择性别...", toast());
        idle();   // a tap is taken once per frame
        sex.findViewById(R.id.manLl).performClick();
        idle();
        sex.findViewById(R.id.confirmBt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sex).getResultCode());
        // Choosing the man row returns both the text 男 under sex and the code 1 under lab.
        assertEquals("男", shadowOf(sex).getResultIntent().getStringExtra("sex"));
        assertEquals("1", shadowOf(sex).getResultIntent().getStringExtra("lab"));
    }
}
