/*
 * Tests the account screens as a logged-in user: editing nickname and sex from the side menu,
 * replacing the avatar through gallery pick, crop and upload, the voice switch, the input checks
 * of the nickname and Alipay screens, and the VIP screen. Results are read both from UserManager's
 * current account and from fresh activity instances, so a value held only by the first screen's
 * views would fail. The gallery and crop activities are answered by handing their recorded intents
 * back through receiveResult, with JPEG files written where the app asked for them.
 */
package net.vellaro.ubang.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.fragment.MenuFragment;
import net.vellaro.ubang.utils.CropImageUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.titlebar.BGATitlebar;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobTest extends JobTestBase {

    @Test
    public void editProfileFromTheMenu() throws Exception {
        String phone = newPhone();
        IdoAccount me = login(phone);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        // The menu fragment is looked up by its tag menu in BaseOrderActivity1; its user row
        // starts AccountActivity.
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.rl_user_info).performClick();
        AccountActivity account = next(home, AccountActivity.class);
        // The phone is shown marked as not editable; waiting for it means the account data has
        // loaded before the name is compared.
        waitFor(() -> shows(account.getWindow().getDecorView(), phone + "(不可修改)"));
        assertEquals(me.nikename, ((TextView) account.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) account.findViewById(R.id.tv_nickname)).setText("小王");
        ((RadioButton) account.findViewById(R.id.rb_man)).setChecked(true);
        // Saving finishes the screen and updates the account in UserManager, where the man button
        // is stored as sex 1.
        account.findViewById(R.id.user_makesure).performClick();
        waitFor(account::isFinishing);
        assertEquals("小王", UserManager.getInstance().getMyAccount().nikename);
        assertEquals("1", UserManager.getInstance().getMyAccount().getSex());

        // avatar: a picture from the gallery, cropped, uploaded and confirmed
        AccountActivity again = start(AccountActivity.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "小王"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_man)).isChecked());
        again.findViewById(R.id.iv_avatar).performClick();
        // Clicking the avatar opens a chooser dialog; item 1 is the gallery, as the ACTION_PICK
        // intent below confirms.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choose.getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(again.getFilesDir(), "picked.jpg");
        // The picked file is a 4 by 4 JPEG in the app's files directory, returned as the pick
        // result's data URI.
        writeJpeg(picture, 4, 4, Color.TRANSPARENT);
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the pick the app starts a crop request naming its output file in EXTRA_OUTPUT; the
        // cropped JPEG is written there before answering RESULT_OK.
        Intent crop = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 4, 4, Color.TRANSPARENT);
        shadowOf(again).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A non-empty img on the account means the upload has been answered.
        waitFor(() -> !UserManager.getInstance().getMyAccount().img.isEmpty());
        ImageView avatar = (ImageView) again.findViewById(R.id.iv_avatar);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap() != null
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 4);   // the uploaded picture, from its URL

        // the voice switch is kept on the device, and its icon says so
        assertTrue(IdoCache.getVoiceControl());
        again.findViewById(R.id.iv_voice_control).performClick();
        assertFalse(IdoCache.getVoiceControl());
        assertEquals(R.drawable.zhanghu3, icon(again));
        // A new AccountActivity shows the same icon, so the setting is read back from IdoCache
        // rather than kept in the old screen.
        assertEquals(R.drawable.zhanghu3, icon(start(AccountActivity.class, new Intent())));
    }

    @Test
    public void editScreensWithoutSaveCheckTheirInput() throws Exception {
        login(newPhone());
        // A nickname of only spaces is refused with 请输入昵称 just like an empty one.
        ModifyNickActivity nick = start(ModifyNickActivity.class, new Intent());
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("  ");
        ((BGATitlebar) nick.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("请输入昵称", toast());

        ModifyAlipayActivity alipay = start(ModifyAlipayActivity.class, new Intent());
        ((BGATitlebar) alipay.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("请输入支付宝账号", toast());

        ModifyGenderActivity gender = start(ModifyGenderActivity.class, new Intent());
        // A new account's gender screen opens with man checked.
        assertTrue(((RadioButton) gender.findViewById(R.id.rb_man)).isChecked());
    }

    @Test
    public void vipApplicationIsSentOnce() throws Exception {
        login(newPhone());
        VipSetActiviy vip = start(VipSetActiviy.class, new Intent());
        // Applying shows a dialog with the submitted message; a fresh VipSetActiviy then shows the
        // button disabled with the waiting text, so the applied state does not depend on the first
        // screen.
        vip.findViewById(R.id.button_apply).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("你申请的信息已提交,我们将在24小时与您联系", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Button apply = (Button) start(VipSetActiviy.class, new Intent()).findViewById(R.id.button_apply);
        assertFalse(apply.isEnabled());
        assertEquals("您的申请已提交，请等待客服与您联系", apply.getText().toString());
    }

    @Test
    public void aVipSeesTheValidity() throws Exception {
        // The seed file adds a VIP account with a validity period, and this test logs in as that
        // account instead of a new one.
        server.loadSeed(new File(ProfileJobTest.class.getResource("/seed/vip.json").getPath()).getPath());
        login("13700000088");
        VipSetActiviy vip = start(VipSetActiviy.class, new Intent());
        assertEquals("VIP有效期：2024-01-01 至 2024-12-31", ((TextView) vip.findViewById(R.id.tv_vip_info)).getText().toString());
        assertEquals("恭喜，您是VIP用户，享受VIP特权", ((Button) vip.findViewById(R.id.button_apply)).getText().toString());
        AccountActivity account = start(AccountActivity.class, new Intent());
        // AccountActivity shows the same validity text, read after its own request answers.
        waitFor(() -> "VIP有效期：2024-01-01 至 2024-12-31".equals(((TextView) account.findViewById(R.id.tv_vip_info)).getText().toString()));
    }

    /**
     * Returns the resource id the voice icon's drawable was created from, read through its
     * Robolectric shadow.
     */
    private static int icon(AccountActivity account) {
        ImageView voice = (ImageView) account.findViewById(R.id.iv_voice_control);
        return shadowOf(voice.getDrawable()).getCreatedFromResId();
    }
}
