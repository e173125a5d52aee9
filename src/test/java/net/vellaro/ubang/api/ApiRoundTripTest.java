/*
 * Logs in a fresh member and funds that member's wallet on the server side. It then chains user,
 * order, red-envelope, wallet and suggestion requests. Each assertion reads back a value the
 * request itself supplied, or a value derived from one.
 */
package net.vellaro.ubang.api;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.RedEvenlopeBean;
import net.vellaro.ubang.bean.WalletInfoBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One request of each API class through IdoRequest to the backend replacement and back. */
public class ApiRoundTripTest extends JobTestBase {

    @Test
    public void eachApiClassReachesTheBackendAndParsesItsAnswer() throws Exception {
        String phone = newPhone();
        IdoAccount me = login(phone);
        server.deposit(phone, 50);

        IdoAccount renamed = (IdoAccount) call((ok, err) -> UserApi.buildUpdateUserInfoRequest(me.id, "小王", "1",
                ok, err)).data;
        assertEquals("小王", renamed.nikename);

        Order order = (Order) call((ok, err) -> OrderApi.sendOrderRequest(me.id, "", "帮我买咖啡", "8",
                "2026-12-31 18:00:00", "北京市东城区东长安街", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err)).data;
        // The order id comes back as a string and must parse as a positive number, so a missing or
        // zero id fails here.
        assertTrue(Long.parseLong(order.getOrderid()) > 0);
        assertEquals("帮我买咖啡", order.getContent());

        RedEvenlopeBean red = (RedEvenlopeBean) call((ok, err) -> RedEvenlopeApi.sendRedEnvelopeRequest(me.id, "恭喜发财",
                "10", "2", "北京市东城区东长安街", "116.3975", "39.9087", ok, err)).data;
        // The wallet holds 50 from the deposit above, and paying the red envelope of 10 leaves the
        // 40.00 asserted below, written with two decimals.
        call((ok, err) -> WalletApi.payByWallet_RedRequest(red.getRedId(), ok, err));
        WalletInfoBean wallet = (WalletInfoBean) call((ok, err) -> WalletApi.buildWalletInfoRequest(me.id, ok, err)).data;
        assertEquals("40.00", wallet.yue);

        assertEquals("感谢您的反馈", call((ok, err) -> OtherApi.commitSuggestRequest(me.id, "很好用", ok, err)).info);
    }
}
