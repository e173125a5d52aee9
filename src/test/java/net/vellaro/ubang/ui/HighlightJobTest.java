/*
 * Checks the first-use guide overlays. The tips on the taker's home appear once and in sequence,
 * and the red-envelope tip appears when a push broadcast arrives. Tips are found by their exact
 * text and dismissed by clicking the mask view that holds them.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.view.View;

import net.vellaro.ubang.JobTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HighlightJobTest extends JobTestBase {


    @Test
    public void theReceiverHomeGuidesOnlyTheFirstTime() throws Exception {
        // Guide tips appear for a fresh account, and the second tip shows only after the first
        // mask is clicked.
        login(newPhone());
        BaseOrderActivity1 home = receiverHome();
        View screen = home.getWindow().getDecorView();
        waitFor(() -> shows(screen, "点击这里，管理您的名片"));
        mask(screen, "点击这里，管理您的名片").performClick();
        assertTrue(shows(screen, "点击这里，查看附近的人"));
        mask(screen, "点击这里，查看附近的人").performClick();
        assertFalse(shows(screen, "点击这里，查看附近的人"));

        // A second home screen in the same test shows no tip, so having seen the guide is
        // remembered beyond the first activity.
        BaseOrderActivity1 again = receiverHome();
        assertFalse(shows(again.getWindow().getDecorView(), "点击这里，管理您的名片"));
    }

    @Test
    public void theFirstRedEnvelopeIsPointedOutOnTheMapHome() throws Exception {
        login(newPhone());
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        idle();
        // The broadcast reports one envelope, which is enough to bring up the map-home tip.
        home.sendBroadcast(new Intent("push_redevenlope").putExtra("hongbaoNumber", 1));
        waitFor(() -> shows(home.getWindow().getDecorView(), "点击这里，抢附近的红包"));
    }

    private static BaseOrderActivity1 receiverHome() throws Exception {
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        // The title bar's right button switches the home to its receive side, where these tips are
        // shown.
        home.titlebar.getRightCtv().performClick();
        idle();
        return home;
    }

    /** The guide mask that shows this tip. */
    private static View mask(View root, String tip) {
        View found = find(root, tip);
        // The mask is taken to be the tip text view's grandparent, so changing how the guide
        // layout nests its views breaks this lookup.
        return (View) found.getParent().getParent();
    }

    private static View find(View root, String text) {
        // This is a depth-first search that returns the first TextView whose text equals the
        // target exactly, or null if none matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
