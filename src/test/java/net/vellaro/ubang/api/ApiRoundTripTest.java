package net.vellaro.ubang.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.response.BaseResultBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** One request of each API class through IdoRequest to the backend replacement and back. */
public class ApiRoundTripTest extends JobTestBase {

    @Test
    public void eachApiClassReachesTheBackendAndParsesItsAnswer() throws Exception {
        String phone = newPhone();
        IdoAccount me = login(phone);
        server.deposit(phone, 50);

        IdoAccount renamed = (IdoAccount) call(UserApi.buildUpdateUserInfoRequest(me.id, "小王", "1", answer, answer)).data;
        assertEquals("小王", renamed.nikename);

        Order order = (Order) call(OrderApi.sendOrderRequest(me.id, "", "帮我买咖啡", "8", "2026-12-31 18:00:00",
                "北京市东城区东长安街", "0", "1", "3", "116.3975", "39.9087", "110101", "", answer, answer)).data;
        assertTrue(Long.parseLong(order.getOrderid()) > 0);
        assertEquals("帮我买咖啡", order.getContent());

        RedEvenlopeBean red = (RedEvenlopeBean) call(RedEvenlopeApi.sendRedEnvelopeRequest(me.id, "恭喜发财", "10", "2",
                "北京市东城区东长安街", "116.3975", "39.9087", answer, answer)).data;
        call(WalletApi.payByWallet_RedRequest(red.getRedId(), answer, answer));
        WalletInfoBean wallet = (WalletInfoBean) call(WalletApi.buildWalletInfoRequest(me.id, answer, answer)).data;
        assertEquals("40.00", wallet.yue);

        assertEquals("感谢您的反馈", call(OtherApi.commitSuggestRequest(me.id, "很好用", answer, answer)).info);
    }

    private final Answer answer = new Answer();

    /** Sends a request through the app's queue and returns its answer (status 1 expected). */
    private BaseResultBean call(Request request) throws Exception {
        answer.result = null;
        AgileVolley.getRequestQueue().add(request);
        waitFor(() -> answer.result != null);
        assertEquals(answer.result.info, 1, answer.result.status);
        return answer.result;
    }

    private static class Answer implements Response.Listener<BaseResultBean>, Response.ErrorListener {
        BaseResultBean result;

        @Override
        public void onResponse(BaseResultBean response) {
            result = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fail(String.valueOf(error));
        }
    }
}
