/*
 * Checks DialogTool's option dialogs and the CommonUtils input and formatting helpers under
 * Robolectric. Each dialog is opened on a fresh Activity and clicked through the click helper. The
 * helper runs the main looper so the click's posted work completes, then confirms that the dialog
 * closed. One listener records every option number it reports, and a single list at the end checks
 * their values and order. The CommonUtils checks cover phone validation, money and time
 * formatting, and the price filter installed on an EditText.
 */
package net.vellaro.ubang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import net.vellaro.ubang.R;
import net.vellaro.ubang.utils.DialogTool.OnAlertDialogOptionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsChecksTest {

    @Test
    public void eachDialogButtonReportsItsOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> options = new ArrayList<>();
        OnAlertDialogOptionListener listener = new OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                options.add(position);
            }
        };
        DialogTool.showAlertDialogOptionFour(activity, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", listener);
        click(DialogInterface.BUTTON_NEGATIVE);
        DialogTool.showAlertDialogOptionFour(activity, "订单提醒", "对方已同意取消订单", "查看此订单", "知道啦", listener);
        click(DialogInterface.BUTTON_POSITIVE);
        DialogTool.showAlertDialogOptionThree(activity, "恭喜", "雇主已确认完成", "知道了", listener);
        click(DialogInterface.BUTTON_POSITIVE);
        // The red envelope dialog is built from a layout and is not an AlertDialog, so its views
        // are clicked directly rather than through the click helper.
        DialogTool.showRedEnvelopeDialogOption(activity, "", "小王", "恭喜发财", listener);
        Dialog red = ShadowDialog.getLatestDialog();
        red.findViewById(R.id.iv_close).performClick();
        assertFalse(red.isShowing());
        DialogTool.showRedEnvelopeDialogOption(activity, "", "小王", "恭喜发财", listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_chai).performClick();
        // Traced in order: option-four negative gives 0 and positive gives 1, option-three's
        // single button gives 0, and the red envelope's close gives 0 while its open gives 1.
        assertEquals(Arrays.asList(0, 1, 0, 0, 1), options);
    }

    @Test
    public void commonUtilsChecks() {
        // Only an 11-digit, all-digit string starting with 1 passes here. Ten or twelve digits, a
        // leading 2, or a trailing letter all fail.
        assertTrue(CommonUtils.judgePhone("13912345678"));
        assertFalse(CommonUtils.judgePhone("1391234567"));
        assertFalse(CommonUtils.judgePhone("139123456789"));
        assertFalse(CommonUtils.judgePhone("23912345678"));
        assertFalse(CommonUtils.judgePhone("1391234567a"));

        // A number is padded to two decimals, an empty string becomes 0.00, and non-numeric text
        // such as 面议 is returned unchanged.
        assertEquals("12.50", CommonUtils.formatMoney("12.5"));
        assertEquals("0.00", CommonUtils.formatMoney(""));
        assertEquals("面议", CommonUtils.formatMoney("面议"));
        // A full timestamp is cut down to month, day, hour and minute, and an already formatted
        // value passes through unchanged.
        assertEquals("05月04日 09:07", CommonUtils.formatTime("2016-05-04 09:07:00"));
        assertEquals("05月04日 09:07", CommonUtils.formatTime("05月04日 09:07"));

        EditText price = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        // The filter must be installed before setText so that each assignment below goes through
        // it.
        CommonUtils.setPricePoint(price);
        price.setText("12.345");
        // Extra decimals are cut off rather than rounded: 12.345 becomes 12.34, not 12.35.
        assertEquals("12.34", price.getText().toString());
        price.setText(".5");
        // A leading dot gets a 0 in front, and a leading 0 before a digit is dropped.
        assertEquals("0.5", price.getText().toString());
        price.setText("05");
        assertEquals("5", price.getText().toString());
    }

    /** Clicks a button of the last AlertDialog and lets the click run. */
    private static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Android's AlertDialog posts a button's handling to the main looper, so the looper must
        // run before the option is recorded and the dialog is dismissed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
