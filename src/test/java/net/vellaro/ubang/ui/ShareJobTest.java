/*
 * Builds an accepted, paid order through the API and checks that its publisher can share it to
 * WeChat Moments from the order detail screen. The publisher is logged in and funded, then
 * publishes the order. A second member takes it, and the publisher logs back in to pay from the
 * wallet and confirm. The detail screen's title-bar button then opens the share screen, where the
 * text, the link extra and the success toast are checked.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.view.View;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;

import org.junit.Test;

import cn.bingoogolapple.titlebar.BGATitlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareJobTest extends JobTestBase {

    @Test
    public void theAcceptedOrderIsSharedToWeChatMoments() throws Exception {
        String publisherPhone = newPhone();
        IdoAccount publisher = login(publisherPhone);
        // Funds the publisher's wallet so the later wallet payment for the order can go through.
        server.deposit(publisherPhone, 20);
        Order order = (Order) call((ok, err) -> OrderApi.sendOrderRequest(publisher.id, null, "取快递", "8", "1小时",
                "北京市东城区", "0", "", "3", "116.3975", "39.9087", "110101", "", ok, err)).data;
        String orderId = String.valueOf(order.getOrderid());
        // Logging in as a new member makes the taker the current account, so robOrder runs as
        // someone other than the publisher.
        IdoAccount taker = login(newPhone());
        call((ok, err) -> OrderApi.robOrder(orderId, taker.id, ok, err));
        // Switches back to the publisher so the payment and the confirmation run under the account
        // that published the order.
        login(publisherPhone);
        call((ok, err) -> WalletApi.payByWalletRequest(orderId, true, ok, err));
        call((ok, err) -> OrderApi.confirmPayRequest(orderId, ok, err));

        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("orderid", orderId));
        BGATitlebar title = (BGATitlebar) detail.findViewById(R.id.title_bar);
        // The share button is not visible when the screen starts, so the test polls until it is
        // before clicking.
        waitFor(() -> title.getRightCtv().getVisibility() == View.VISIBLE);
        title.getRightCtv().performClick();
        ShareActivity share = next(detail, ShareActivity.class);
        assertTrue(shows(share.getWindow().getDecorView(), "小哥服务太棒了，晒单鼓励下"));
        // The link is built from the publisher's id and the order id, not the taker's.
        assertEquals("http://agent.service.example/Api/share/shareOrder/" + publisher.id + "/" + orderId,
                share.getIntent().getStringExtra("linkUrl"));
        share.findViewById(R.id.tv_share_wx_circle).performClick();
        waitFor(() -> "分享成功".equals(toast()));
    }
}
