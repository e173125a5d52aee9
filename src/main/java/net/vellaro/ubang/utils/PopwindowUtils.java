/*
 * Builds a vertical menu of three text options in code and shows it in a PopupWindow dropped below
 * the anchor. Each option's index is the value passed to the callback. The window and the callback
 * are static fields, so one menu is live at a time. Each showPopwindow call replaces pop, and the
 * click handlers read pop and call_back only at the moment of the tap. Being focusable and
 * outside-touchable lets a tap elsewhere, or back, close the menu.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.config.IcBack;

/**
 * The sex filter of the nearby users list: a small menu dropped below the filter button. The
 * choice goes to the static callback as the sex filter, 0 for everyone, 1 for men, 2 for women.
 */
public class PopwindowUtils {
    /**
     * The order matters: an option's index in this array is the value sent to the callback.
     */
    private static final String[] OPTIONS = {"不限", "男", "女"};

    /**
     * The click handlers dismiss through this field, so they close the menu that was shown last.
     */
    private static PopupWindow pop = null;
    /**
     * Read when an option is tapped, so it may be set right after the menu is shown but must be
     * set before a tap.
     */
    private static IcBack call_back = null;

    public static void setCallBack(IcBack pback) {
        call_back = pback;
    }

    public static void showPopwindow(Context context, TextView anchor) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels for vertical padding; the left and right padding are twice that.
        int padding = DisplayUtil.dip2px(context, 12);
        for (int i = 0; i < OPTIONS.length; i++) {
            // A final copy of the loop index, captured by this option's click handler.
            final int sex = i;
            TextView option = new TextView(context);
            option.setText(OPTIONS[i]);
            option.setTextColor(Color.DKGRAY);
            option.setTextSize(15);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding * 2, padding, padding * 2, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    call_back.SelectNearUser(sex);
                }
            });
            menu.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pop = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for outside touches to close the menu.
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the window take key events, so back closes it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
    }
}
