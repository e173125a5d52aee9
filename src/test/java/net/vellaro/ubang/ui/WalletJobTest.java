/*
 * Drives the wallet screens as a user does. The first test earns 80 from an accepted order and
 * reaches the wallet through the home menu. It checks the totals and the bill list, then withdraws
 * 60 and expects a balance of 20, 60 withdrawn and a pending history entry. The second test
 * submits the withdraw form repeatedly and fills one field at a time. This shows the checks run in
 * a fixed order and that a failed check leaves the server balance untouched.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.ui.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet — balance, bills, withdrawing and the withdraw history. */
public class WalletJobTest extends JobTestBase {

    @Test
    public void paidTakerWithdrawsPartOfTheBalance() throws Exception {
        String taker = newPhone();
        // The taker is paid 80 for the order, which becomes the balance, the total income and the
        // single bill.
        acceptedOrder(newPhone(), taker, "80");
        login(taker);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        // The left title-bar button opens the menu, and idle lets the fragment be added before it
        // is looked up by its tag.
        home.titlebar.getLeftCtv().performClick();
        idle();
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.ll_my_wallet).performClick();

        // The wallet is built from the intent the home screen started, rather than opened with
        // start. This keeps its controller, so the test can pause and resume it later to make it
        // reload.
        ActivityController<MyWalletActivity> walletScreen = Robolectric.buildActivity(MyWalletActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MyWalletActivity wallet = walletScreen.get();
        waitFor(() -> shows(wallet.findViewById(R.id.tv_balance), "80.00"));
        assertTrue(shows(wallet.findViewById(R.id.tv_total_income), "80.00"));
        // Nothing has been spent or withdrawn yet, so both stay at zero.
        assertTrue(shows(wallet.findViewById(R.id.tv_consume), "0.00"));
        assertTrue(shows(wallet.findViewById(R.id.tv_extract), "0.00"));

        tap(wallet.findViewById(R.id.rl_billdetail));
        BillActivity bills = next(wallet, BillActivity.class);
        waitFor(() -> shows(bills.findViewById(R.id.rv_bill), "+ 80.00"));
        assertTrue(shows(bills.findViewById(R.id.rv_bill), "收入"));

        tap(wallet.findViewById(R.id.btn_apply_withdraw));
        ApplyWithdrawActivity apply = next(wallet, ApplyWithdrawActivity.class);
        ((EditText) apply.findViewById(R.id.tv_alipay_id)).setText("taker@example.com");
        ((EditText) apply.findViewById(R.id.tv_alias)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_money)).setText("60");
        // With 60 of 80 requested, the amount is above the 50 minimum and within the balance, so
        // the request is accepted.
        tap(apply.findViewById(R.id.btn_commit));
        // Success shows a dialog after the server answers, so the test waits until it is showing
        // before checking the toast.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("提现申请已提交", toast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(apply.isFinishing());

        walletScreen.pause().resume();   // back on the wallet, which reloads
        // 80 minus the 60 withdrawn leaves 20.
        waitFor(() -> shows(wallet.findViewById(R.id.tv_balance), "20.00"));
        assertTrue(shows(wallet.findViewById(R.id.tv_extract), "60.00"));
        tap(wallet.findViewById(R.id.rl_withdraw_detail));
        WithDrawHistroyActivity history = next(wallet, WithDrawHistroyActivity.class);
        waitFor(() -> shows(history.findViewById(R.id.rv_bill), "60.00"));
        // A new withdrawal is listed as still in progress.
        assertTrue(shows(history.findViewById(R.id.rv_bill), "处理中"));
    }

    @Test
    public void withdrawChecksInOrder() throws Exception {
        String member = newPhone();
        server.deposit(member, 70);
        login(member);
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent());
        waitFor(() -> shows(wallet.findViewById(R.id.tv_balance), "70.00"));
        tap(wallet.findViewById(R.id.btn_apply_withdraw));
        ApplyWithdrawActivity apply = next(wallet, ApplyWithdrawActivity.class);
        View commit = apply.findViewById(R.id.btn_commit);

        // With every field empty, the Alipay account is checked first.
        tap(commit);
        assertEquals("无支付宝账号，请到账号中心修改", toast());
        ((EditText) apply.findViewById(R.id.tv_alipay_id)).setText("me@example.com");
        tap(commit);
        assertEquals("请输入您的真实姓名", toast());
        ((EditText) apply.findViewById(R.id.tv_alias)).setText("李四");
        tap(commit);
        assertEquals("请输入提现金额", toast());
        ((EditText) apply.findViewById(R.id.et_money)).setText(".");
        tap(commit);
        assertEquals("请输入提现金额", toast());
        ((EditText) apply.findViewById(R.id.et_money)).setText("49.9");
        tap(commit);
        assertEquals("提现金额不小于50", toast());
        ((EditText) apply.findViewById(R.id.et_money)).setText("70.5");
        tap(commit);
        assertEquals("提现金额不能大于余额", toast());
        // None of the refused submissions reached the server, so the balance is still the 70
        // deposited.
        assertEquals("70.00", wallet().yue);
    }
}
