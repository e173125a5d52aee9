package net.vellaro.ubang.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnvelopeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsJobTest extends JobTestBase {

    private static final String CONTENT = "帮忙把快递从菜鸟驿站取回来放在家门口就好";

    @Test
    public void sendTabsListMyOrders() throws Exception {
        IdoAccount me = login(newPhone());
        assertEquals(1, send(listener -> OrderApi.sendOrderRequest(me.id, "", CONTENT, "9", "2030-01-01 12:00:00",
                "北京市东城区东长安街1号", "0", "1", "3", "116.3975", "39.9087", "110101", "", listener, null)).status);

        BaseOrderActivity main = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_SEND));
        View tabs = main.findViewById(R.id.smarttabLayout);
        assertTrue(shows(tabs, "立即派单"));
        assertTrue(shows(tabs, "我的订单"));
        assertTrue(shows(tabs, "我的评价"));
        clickText(tabs, "我的订单");
        View pager = main.findViewById(R.id.smartLayoutPager);
        waitFor(() -> shows(pager, CONTENT));
    }

    @Test
    public void sendTabEntriesAndSwitch() throws Exception {
        login(newPhone());
        BaseOrderActivity main = start(BaseOrderActivity.class, new Intent().putExtra("type", BaseOrderActivity.TYPE_SEND));
        main.findViewById(R.id.sendRedEnvelope).performClick();
        next(main, SendRedEnvelopeActivity.class);
        main.findViewById(R.id.remenLl).performClick();
        next(main, ReMenActivity.class);
        main.findViewById(R.id.paidanLl).performClick();
        next(main, HowSendActivity.class);

        main.findViewById(R.id.ll_change_type).performClick();
        idle();
        BaseOrderActivity receive = next(main, BaseOrderActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(BaseOrderActivity.TYPE_RECEIVE, receive.getIntent().getIntExtra("type", 0));
        View tabs = receive.findViewById(R.id.smarttabLayout);
        assertTrue(shows(tabs, "我的订单"));
        assertTrue(shows(tabs, "我的评价"));
        assertTrue(!shows(tabs, "立即派单"));
    }

    // ---- helpers ----

    private interface Call {
        Request<?> make(Response.Listener<BaseResultBean> listener);
    }

    /** Runs one of the app's requests and returns the answer. */
    private static BaseResultBean send(Call call) throws Exception {
        final BaseResultBean[] result = new BaseResultBean[1];
        AgileVolley.getRequestQueue().add(call.make(response -> result[0] = response));
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return ((View) root.getParent()).performClick() || root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
