package net.vellaro.ubang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement (stubs/backend), which the JVM's
 * http proxy setting puts behind every http://*.example host the app calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static Server server;
    private static int phones;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /**
     * Drops this test's requests still in flight, so that no answer reaches the next test, and lets
     * the last tap settle (ButterKnife takes one tap at a time until the main looper runs).
     */
    @After
    public void settle() {
        if (AgileVolley.getRequestQueue() != null) {
            AgileVolley.getRequestQueue().cancelAll(request -> true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test of this run has used. */
    protected static String newPhone() {
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Idles the main looper until the condition holds (responses arrive on worker threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /** Lets pending work, animations and responses run for a while. */
    protected static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Logs in as LoginActivity does once the code is right: the login request, then the stored account and token. */
    protected static IdoAccount login(String phone) throws Exception {
        final BaseResultBean[] result = new BaseResultBean[1];
        AgileVolley.getRequestQueue().add(UserApi.buildLoginRequest(phone, "北京市东城区东长安街", 39.9087, 116.3975, "110101",
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        result[0] = response;
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(String.valueOf(error));
                    }
                }));
        waitFor(() -> result[0] != null);
        IdoAccount account = (IdoAccount) result[0].data;
        UserManager.getInstance().saveMyAccount(account);
        IdoCache.setToken(account.token);
        return account;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the given one started last, built and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a shown view below root displays exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
