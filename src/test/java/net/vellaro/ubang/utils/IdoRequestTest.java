/*
 * Checks how IdoRequest handles the server's status/info/data envelope. parseNetworkResponse turns
 * a body into a BaseResultBean and decodes data, by Class or by reflected Type, only when status
 * is 1. deliverResponse answers a logout status by ending the session and opening the login screen
 * instead of calling either listener. The first test feeds bodies straight to parseNetworkResponse
 * through the parse helper. The second sends a request through the shared Volley queue after
 * setting a stale token, and relies on JobTestBase for login, waiting, idling and reading the
 * toast.
 */
package net.vellaro.ubang.utils;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IdoRequestTest extends JobTestBase {

    @Test
    public void envelopeDataIsParsedOnlyWhenStatusIsOne() {
        IdoRequest<WalletInfoBean> byClass = new IdoRequest<>(Request.Method.POST, WalletApi.WALLET_INFO,
                WalletInfoBean.class, null, null);
        // The body has text before the JSON object and an HTML comment after it, so this passes
        // only if parsing picks the object out of that surrounding noise.
        BaseResultBean ok = parse(byClass, "<br>notice: x\n{\"status\":1,\"info\":\"成功\",\"data\":{\"yue\":\"12.50\"}}\n<!-- 0.01s -->");
        assertEquals("成功", ok.info);
        assertEquals("12.50", ((WalletInfoBean) ok.data).yue);

        // With status 0, status and info are still filled in, but data stays null even though the
        // body carries a data object.
        BaseResultBean refused = parse(byClass, "{\"status\":0,\"info\":\"余额不足\",\"data\":{\"yue\":\"1.00\"}}");
        assertEquals(0, refused.status);
        assertEquals("余额不足", refused.info);
        assertNull(refused.data);

        // The Type constructor is used here because a generic result such as List<Mytags> cannot
        // be named by a Class after erasure.
        IdoRequest<List<Mytags>> byType = new IdoRequest<>(Request.Method.POST, "http://api.example/ubang/?action=mylabel",
                new TypeToken<List<Mytags>>() {}.getType(), null, null);
        List<?> tags = (List<?>) parse(byType, "{\"status\":1,\"info\":\"\",\"data\":[{\"id\":\"3\",\"labelname\":\"跑腿\"}]}").data;
        assertEquals("跑腿", ((Mytags) tags.get(0)).getLabelname());
    }

    @Test
    public void staleTokenLogsOutInsteadOfAnswering() throws Exception {
        IdoAccount me = login(newPhone());
        IdoCache.setToken("0123456789abcdef"); // a token the server no longer knows (logged in elsewhere)
        final boolean[] answered = {false};
        // Both callbacks set the same flag, so the final assertFalse shows that neither the
        // success listener nor the error listener ran.
        AgileVolley.getRequestQueue().add(WalletApi.buildWalletInfoRequest(me.id,
                response -> answered[0] = true, error -> answered[0] = true));
        // The request completes asynchronously, so the test waits until the session has ended
        // before checking its effects.
        waitFor(() -> !UserManager.getInstance().isLogin());
        Application app = RuntimeEnvironment.getApplication();
        // The login screen must be the next activity started on the application.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的账号已在其他设备登录或已退出，请重新登录", toast());
        // Idling first gives any late delivery the chance to set the flag before the check.
        idle();
        assertFalse(answered[0]);

        // with no account stored, a logout status is dropped
        IdoRequest<String> late = new IdoRequest<>(Request.Method.POST, WalletApi.WALLET_INFO, String.class,
                response -> answered[0] = true, null);
        BaseResultBean kicked = new BaseResultBean();
        kicked.status = 30002;
        kicked.info = "请重新登录";
        // Delivering directly skips the network. The user was logged out above, so this status
        // arrives with no account stored.
        late.deliverResponse(kicked);
        assertFalse(answered[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Wraps the body as an HTTP 200 with a UTF-8 JSON content type so the Chinese text decodes
     * correctly, and returns the envelope from the parsed Response's result.
     */
    private static BaseResultBean parse(IdoRequest<?> request, String body) {
        return request.parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json; charset=UTF-8"))).result;
    }
}
