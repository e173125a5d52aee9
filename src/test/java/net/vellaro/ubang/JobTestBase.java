/*
 * Gives Robolectric tests a shared local server. Helpers send the app's own API requests through
 * its Volley queue and wait for the answers, and others drive activities, taps, toasts and device
 * pictures. Tests log in with login() first, because send and call go out as the account it
 * stores. acceptedOrder chains logins to play both sides of an order. Waiting works by idling the
 * main looper in a loop with short sleeps, because responses are produced on worker threads.
 */
package net.vellaro.ubang;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.api.WalletApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.WalletInfoBean;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.BaseOrderActivity;
import net.vellaro.ubang.ui.fragment.NearbyOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement (stubs/backend), which the JVM's
 * http proxy setting puts behind every http://*.example host the app calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /**
     * Static, so the first test to run starts it and later tests reuse it.
     */
    protected static Server server;
    /**
     * Counter behind newPhone, shared by all tests.
     */
    private static int phones;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
        // Set before every test, pointing at the running server's port.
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
            // The filter accepts every request in the queue.
            AgileVolley.getRequestQueue().cancelAll(request -> true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test of this run has used. */
    protected static String newPhone() {
        // The counter plus a time-based part in steps of 10000. For example, the third phone with
        // nanoTime ending in 234 is 3 + 2340000, formatted as 13902340003.
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Idles the main looper until the condition holds (responses arrive on worker threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with a 10 ms sleep each, roughly five seconds, after which the test
        // fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after the looper has run, so callbacks that a response posted have already
            // taken effect.
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /** Lets pending work, animations and responses run for a while. */
    protected static void idle() throws Exception {
        // Twenty rounds of 50 ms each move the main looper's clock on by about a second in all,
        // letting delayed posts and animations fire.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Logs in as LoginActivity does once the code is right: the login request, then the stored account and token. */
    protected static IdoAccount login(String phone) throws Exception {
        // The address, coordinates and area code are fixed test values; the answer's data is the
        // account.
        IdoAccount account = (IdoAccount) send((ok, err) -> UserApi.buildLoginRequest(phone, "北京市东城区东长安街",
                39.9087, 116.3975, "110101", ok, err)).data;
        // From here on, send calls go out as this account.
        UserManager.getInstance().saveMyAccount(account);
        IdoCache.setToken(account.token);
        return account;
    }

    /** One of the app's request builders, given the listeners to answer. */
    protected interface Call {
        Request<?> build(Response.Listener<BaseResultBean> ok, Response.ErrorListener err);
    }

    /** Sends one of the app's requests as the stored account and waits for its answer, whatever its status. */
    protected static BaseResultBean send(Call call) throws Exception {
        // A one-element array lets the lambda hand the answer back out.
        final BaseResultBean[] result = new BaseResultBean[1];
        // An error response fails the test when its listener runs during waitFor.
        AgileVolley.getRequestQueue().add(call.build(response -> result[0] = response, error -> fail(String.valueOf(error))));
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Sends one of the app's requests as the stored account and returns the successful answer (status 1). */
    protected static BaseResultBean call(Call call) throws Exception {
        BaseResultBean result = send(call);
        // The server's info text becomes the failure message.
        assertEquals(result.info, 1, result.status);
        return result;
    }

    /** The order as the app reads it (getorderdetails, publisher side). */
    protected static Order orderDetails(String orderId) throws Exception {
        return (Order) call((ok, err) -> OrderApi.orderDetailRequest(false, orderId, "1", ok, err)).data;
    }

    /** The member's wallet as the app reads it (getmyqianbo). */
    protected static WalletInfoBean wallet(IdoAccount member) throws Exception {
        return (WalletInfoBean) call((ok, err) -> WalletApi.buildWalletInfoRequest(member.id, ok, err)).data;
    }

    /** The stored account's wallet. */
    protected static WalletInfoBean wallet() throws Exception {
        return wallet(UserManager.getInstance().getMyAccount());
    }

    /** Published, grabbed, paid from the wallet, done (dept) and accepted (confpay); the publisher is logged in. */
    protected static String acceptedOrder(String publisherPhone, String takerPhone, String money) throws Exception {
        // Runs first, with the order amount, before the publisher pays from the wallet.
        server.deposit(publisherPhone, Double.parseDouble(money));
        IdoAccount publisher = login(publisherPhone);
        Order order = (Order) call((ok, err) -> OrderApi.sendOrderRequest(publisher.id, "", "帮我取个快递", money, "1小时",
                "北京市东城区东长安街", "0", "1", "3", "116.3975", "39.9087", "110101", "", ok, err)).data;
        // Each step logs in as the side the request belongs to, because requests go out as the
        // stored account. The chain ends with the publisher stored.
        IdoAccount taker = login(takerPhone);
        call((ok, err) -> OrderApi.robOrder(order.getId(), taker.id, ok, err));
        login(publisherPhone);
        call((ok, err) -> WalletApi.payByWalletRequest(order.getId(), true, ok, err));
        login(takerPhone);
        call((ok, err) -> OrderApi.cuikuanRequest(order.getId(), ok, err));
        login(publisherPhone);
        call((ok, err) -> OrderApi.confirmPayRequest(order.getId(), ok, err));
        return order.getId();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start and resume to visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the given one started last, built and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Takes the intent off the shadow's queue of started activities, so a second call sees the
        // one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Compares class names taken from the intent's component.
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * A click as the user makes it, once earlier clicks have settled: ButterKnife's listeners take one click per turn of
     * the main looper.
     */
    protected static void tap(View view) {
        // Idling before the click lets an earlier tap settle, and idling after runs the work the
        // click posted. assertTrue fails when the view has no click listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a shown view below root displays exactly this text. */
    protected static boolean shows(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops here.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares against any CharSequence, including spanned text.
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

    /** A width x height JPEG of one colour in the file, its folders made. */
    protected static void writeJpeg(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // try-with-resources closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** JPEG files in the app's files dir, listed by a media provider as the album reads them. */
    protected static void putPicturesOnDevice(int count) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        final List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "photo" + i + ".jpg");
            // The red channel grows with i, so each picture has a different colour.
            writeJpeg(file, 40, 30, Color.rgb(40 * i, 90, 200));
            paths.add(file.getAbsolutePath());
        }
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // Every query, whatever its uri or selection, returns all pictures in one bucket
                // with id "1" named Camera.
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});
                for (String path : paths) {
                    rows.addRow(new Object[]{"1", "Camera", path});
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle(); // scan_file: the file keeps its file uri
                // arg is taken as the file's path.
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }
        };
        // Attaching with the media authority, then registering under it, makes the resolver send
        // MediaStore queries to this provider.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** The taker's 立即抢单 tab of the tabbed main screen. */
    protected static NearbyOrderFragment nearbyTab(BaseOrderActivity host) {
        // Searches the fragments held by the host's manager; fails the test when no
        // NearbyOrderFragment is among them.
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NearbyOrderFragment) {
                return (NearbyOrderFragment) tab;
            }
        }
        throw new AssertionError("no 立即抢单 tab");
    }
}
