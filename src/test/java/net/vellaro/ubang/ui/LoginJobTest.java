/*
 * Follows a new user from the launcher through the guide pages to the home, and opens the menu
 * while logged out. A members-only entry sends the user to login, where the test logs in with the
 * SMS code the test server recorded and then logs out. It checks which fragment tags the home
 * holds at each step, and the name and toasts the menu shows.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.fragment.MenuFragment;
import net.vellaro.ubang.ui.fragment.NewMyOrderFragment;
import net.vellaro.ubang.ui.fragment.SendOrderFragment1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobTest extends JobTestBase {

    @Test
    public void startLoginMenuLogout() throws Exception {
        // The package's launch intent is used so the guide starts the way the app does from the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GuideActivity guide = start(GuideActivity.class, launch);
        // The start button is pressed on the guide's third page, index 2.
        guide.welcomeViewPagerId.setCurrentItem(2);
        guide.welcomeBtnId.performClick();

        BaseOrderActivity1 home = next(guide, BaseOrderActivity1.class);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("send") instanceof SendOrderFragment1);
        // The right title button swaps the send fragment for the receive one, and the left button
        // then opens the side menu.
        home.titlebar.getRightCtv().performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("receive") instanceof NewMyOrderFragment);
        home.titlebar.getLeftCtv().performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_main_menu).getVisibility());
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        assertEquals("未登录", ((TextView) menu.getView().findViewById(R.id.nameid)).getText().toString());
        assertTrue(shows(menu.getView(), "v1.0"));

        // The wallet entry needs an account, so it shows a toast and starts the login screen.
        menu.getView().findViewById(R.id.ll_my_wallet).performClick();
        assertEquals("请先登录", toast());
        LoginActivity login = next(home, LoginActivity.class);
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        // The test waits for the server to record a code for this phone, then types that code.
        waitFor(() -> server.lastSmsCode(phone) != null);
        idle();
        ((EditText) login.findViewById(R.id.tv_verifi_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.ll_confirm).performClick();
        // Login finishes its own screen and starts the home again, which next then picks up.
        waitFor(() -> UserManager.getInstance().isLogin() && login.isFinishing());

        BaseOrderActivity1 main = next(login, BaseOrderActivity1.class);
        MenuFragment accountMenu = (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        // An account with no nickname is shown as 未命名.
        String name = UserManager.getInstance().getMyAccount().nikename;
        assertEquals(name == null || name.isEmpty() ? "未命名" : name,
                ((TextView) accountMenu.getView().findViewById(R.id.nameid)).getText().toString());

        accountMenu.getView().findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the left option, "确认"
        // After logout, the account is gone, a toast confirms it, the login screen is started and
        // the dialog is closed.
        waitFor(() -> !UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getMyAccount());
        assertEquals("退出成功", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(confirm.isShowing());
    }
}
