/*
 * Walks the login form through each validation message in the order its checks run, then tries a
 * wrong SMS code, and confirms that no account ends up logged in.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.widget.EditText;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.config.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginChecksTest extends JobTestBase {

    @Test
    public void eachLoginCheckShowsItsMessage() throws Exception {
        // The property is set before the activity starts, so its first location attempt fails. It
        // is cleared in finally so a failing assertion can't leave it set for later tests.
        System.setProperty("amap.errorCode", "12"); // no location fix yet
        LoginActivity login;
        try {
            login = start(LoginActivity.class, new Intent());
            assertEquals("请输入手机号", confirm(login, "", ""));
            // A ten-digit number is rejected as a phone number, and the code button sends nothing
            // for it.
            assertEquals("请输入正确的手机号", confirm(login, "2391234567", ""));
            login.findViewById(R.id.tv_get_code).performClick();
            assertNull(server.lastSmsCode("2391234567"));
            assertEquals("请输入验证码", confirm(login, "13912345678", ""));
            assertEquals("系统未获取到您的当前位置，请更改手机设置后再次登录", confirm(login, "13912345678", "1234"));
        } finally {
            System.clearProperty("amap.errorCode");
        }
        idle();
        idle(); // the next fix (every 2 s) succeeds

        String phone = newPhone();
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null);
        idle();
        // The wrong code is one above the real code, wrapped at 10000. For example, "1234" gives
        // "1235" and "9999" gives "0".
        String wrong = String.valueOf((Integer.parseInt(server.lastSmsCode(phone)) + 1) % 10000);
        assertEquals("验证码错误", confirm(login, phone, wrong));
        idle();
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Fills the form, presses 确定 and returns the message shown. */
    private static String confirm(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.tv_verifi_code)).setText(code);
        login.findViewById(R.id.ll_confirm).performClick();
        // The return value is the toast shown after 确定, or null when none appeared, as the
        // logged-out feedback check relies on.
        return toast();
    }
}
