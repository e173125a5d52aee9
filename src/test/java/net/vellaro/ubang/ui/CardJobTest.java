/*
 * Covers the business card a member sets up and how it reaches other members. This includes
 * editing and saving the card, the length checks on tag and phone, and the received-cards list
 * with its dial and delete actions. A card travels with a red envelope. Its owner funds the wallet
 * through the server, sends and pays an envelope, and another member grabs it, after which the
 * card lists on that member's received-cards screen. Server-side setup goes straight through the
 * API classes, while the screens under test are driven by taps.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.ui.fragment.MenuFragment;
import net.vellaro.ubang.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardJobTest extends JobTestBase {

    @Test
    public void myCardWithTagsReachesWhoOpensMyRedEnvelope() throws Exception {
        String phone = newPhone();
        IdoAccount publisher = login(phone);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        idle();
        home.findViewById(R.id.user_near_card).performClick();
        CardSetActivity card = next(home, CardSetActivity.class);
        // The phone field is prefilled with the login phone once the screen's data arrives.
        // Waiting for that shows the card has loaded before the test types into it.
        waitFor(() -> phone.equals(((EditText) card.findViewById(R.id.et_edittelphone)).getText().toString()));
        ((EditText) card.findViewById(R.id.et_editname)).setText("王师傅");
        ((EditText) card.findViewById(R.id.et_serviceaddress)).setText("东城区王府井");
        ((EditText) card.findViewById(R.id.et_writecontent)).setText("修电脑");
        // Adding a tag and saving the card are separate actions: the confirm button adds the typed
        // tag to the flow layout, and the title bar's right button saves the whole card.
        card.findViewById(R.id.btn_editconfirm).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertTrue(shows(card.findViewById(R.id.flow_my_tag), "修电脑"));
        ((cn.bingoogolapple.titlebar.BGATitlebar) card.findViewById(R.id.title_bar)).getRightCtv().performClick();
        waitFor(() -> "名片已保存".equals(toast()));

        // the card comes with a red envelope the publisher sends
        server.deposit(phone, 10);
        RedEvenlopeBean red = (RedEvenlopeBean) call((ok, err) -> RedEvenlopeApi.sendRedEnvelopeRequest(publisher.id,
                "恭喜发财", "1", "1", "北京市东城区", "116.3975", "39.9087", ok, err)).data;
        call((ok, err) -> WalletApi.payByWallet_RedRequest(red.getRedId(), ok, err));
        IdoAccount me = login(newPhone());
        call((ok, err) -> RedEvenlopeApi.GetGRABREDRequest(me.id, red.getRedId(), ok, err));

        BaseOrderActivity1 main = start(BaseOrderActivity1.class, new Intent());
        // The side menu is found by its fragment tag, menu, and the received-cards entry lives in
        // its view.
        MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.menu_receiver_card).performClick();
        ReceiverCardActivity cards = next(main, ReceiverCardActivity.class);
        RecyclerView list = ((SuperRecyclerView) cards.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        waitFor(() -> shows(cards.getWindow().getDecorView(), "王师傅"));
        waitFor(() -> shows(cards.getWindow().getDecorView(), "修电脑"));
        assertTrue(shows(cards.getWindow().getDecorView(), "东城区王府井"));

        // Deleting asks for confirmation. After 确定 the row leaves the list at once, and a freshly
        // started screen shows the empty text, which shows the delete reached the server.
        cards.findViewById(R.id.iv_close).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "确定"
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        ReceiverCardActivity again = start(ReceiverCardActivity.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "暂无收到的名片数据"));
    }

    @Test
    public void cardChecks() throws Exception {
        login(newPhone());
        CardSetActivity card = start(CardSetActivity.class, new Intent());
        EditText tag = (EditText) card.findViewById(R.id.et_writecontent);
        card.findViewById(R.id.btn_editconfirm).performClick();
        // Confirming with an empty tag box raises this toast.
        assertEquals("请输入要添加的标签内容", toast());
        tag.setText("上门维修家用电器");
        // The tag box keeps six characters: of the eight typed, only the first six remain.
        assertEquals("上门维修家用", tag.getText().toString());
        EditText tel = (EditText) card.findViewById(R.id.et_edittelphone);
        tel.setText("0101234567890");
        // The phone box keeps eleven digits: of the thirteen typed, the first eleven remain.
        assertEquals("01012345678", tel.getText().toString());

        card.findViewById(R.id.btn_editconfirm).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        // in edit mode a tap on a tag removes it
        card.findViewById(R.id.iv_editor).performClick();
        TagFlowLayout tags = (TagFlowLayout) card.findViewById(R.id.flow_my_tag);
        // Once edit mode is on, the first tag's remove mark must be visible.
        assertEquals(View.VISIBLE, tags.getChildAt(0).findViewById(R.id.tv_removetag).getVisibility());
        tags.getChildAt(0).performClick();
        waitFor(() -> tags.getChildCount() == 0);
    }

    @Test
    public void deletingOneReceivedCardKeepsTheOthers() throws Exception {
        String first = sendRedEnvelope("张师傅");
        String second = sendRedEnvelope("李师傅");
        IdoAccount me = login(newPhone());
        call((ok, err) -> RedEvenlopeApi.GetGRABREDRequest(me.id, first, ok, err));
        call((ok, err) -> RedEvenlopeApi.GetGRABREDRequest(me.id, second, ok, err));

        ReceiverCardActivity cards = start(ReceiverCardActivity.class, new Intent());
        RecyclerView list = ((SuperRecyclerView) cards.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        // Two envelopes from two different owners were grabbed, which gives two rows.
        waitFor(() -> list.getChildCount() == 2);
        // the phone icon offers and dials the tapped row's phone
        String tel = ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_tel)).getText().toString();
        list.getChildAt(0).findViewById(R.id.iv_card_tel).performClick();
        // The confirmation dialog's message is the row's phone number. Its positive button starts
        // an activity whose data is a tel: URI of that number.
        assertEquals(tel, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:" + tel, shadowOf(cards).getNextStartedActivity().getData().toString());

        list.getChildAt(0).findViewById(R.id.iv_close).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the tapped first row goes away. The other card must stay on screen, and also after
        // the list is reloaded from the server below.
        assertEquals(1, list.getChildCount());
        assertTrue(shows(list, "李师傅"));

        ReceiverCardActivity again = start(ReceiverCardActivity.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "李师傅"));
        assertFalse(shows(again.getWindow().getDecorView(), "张师傅"));
    }

    /** A new member with this card name sends a paid red envelope for one; returns its id. */
    private static String sendRedEnvelope(String cardName) throws Exception {
        String phone = newPhone();
        IdoAccount publisher = login(phone);
        server.deposit(phone, 5);
        call((ok, err) -> OtherApi.setMemberCard(publisher.id, cardName, phone, "北京市东城区", ok, err));
        RedEvenlopeBean red = (RedEvenlopeBean) call((ok, err) -> RedEvenlopeApi.sendRedEnvelopeRequest(publisher.id,
                "恭喜发财", "1", "1", "北京市东城区", "116.3975", "39.9087", ok, err)).data;
        call((ok, err) -> WalletApi.payByWallet_RedRequest(red.getRedId(), ok, err));
        return red.getRedId();
    }
}
