package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.hwcx.core.utils.AgileVolley;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.RedEvenlopeApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CardJobTest extends JobTestBase {

    @Test
    public void myCardWithTagsReachesWhoOpensMyRedEnvelope() throws Exception {
        String phone = newPhone();
        IdoAccount publisher = login(phone);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_RECEIVE));
        idle();
        home.findViewById(R.id.user_near_card).performClick();
        CardSetActivity card = next(home, CardSetActivity.class);
        waitFor(() -> phone.equals(((EditText) card.findViewById(R.id.et_edittelphone)).getText().toString()));
        ((EditText) card.findViewById(R.id.et_editname)).setText("王师傅");
        ((EditText) card.findViewById(R.id.et_serviceaddress)).setText("东城区王府井");
        ((EditText) card.findViewById(R.id.et_writecontent)).setText("修电脑");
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
        MenuFragment menu = (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.menu_receiver_card).performClick();
        ReceiverCardActivity cards = next(main, ReceiverCardActivity.class);
        RecyclerView list = ((SuperRecyclerView) cards.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        waitFor(() -> shows(cards.getWindow().getDecorView(), "王师傅"));
        waitFor(() -> shows(cards.getWindow().getDecorView(), "修电脑"));
        assertTrue(shows(cards.getWindow().getDecorView(), "东城区王府井"));

        cards.findViewById(R.id.iv_close).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "确定"
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        ReceiverCardActivity again = start(ReceiverCardActivity.class, new Intent());
        waitFor(() -> shows(again.getWindow().getDecorView(), "暂无收到的名片数据"));
    }

    private interface Call {
        Request build(Response.Listener<BaseResultBean> ok, Response.ErrorListener err);
    }

    /** Sends one of the app's requests as the stored account and returns the answer. */
    private static BaseResultBean call(Call call) throws Exception {
        final BaseResultBean[] result = new BaseResultBean[1];
        AgileVolley.getRequestQueue().add(call.build(response -> result[0] = response, error -> fail(String.valueOf(error))));
        waitFor(() -> result[0] != null);
        assertEquals(result[0].info, 1, result[0].status);
        return result[0];
    }
}
