/*
 * Covers the menu's informational screens: feedback, about us with its phone and site links, help,
 * the info centre news list, and the receiver home's banner with sharing. Screens are reached by
 * clicking entries and then taking the next started activity. Web pages are checked by the URL the
 * shadow WebView last loaded. The news and banner tests first load a JSON seed from test resources
 * into the server.
 */
package net.vellaro.ubang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import net.vellaro.ubang.JobTestBase;
import net.vellaro.ubang.R;
import net.vellaro.ubang.config.IdoCache;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoJobTest extends JobTestBase {


    @Test
    public void feedbackFromAboutUs() throws Exception {
        login(newPhone());
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.aboutusLl).performClick();
        AboutUsActivity about = next(home, AboutUsActivity.class);
        about.findViewById(R.id.suggestLl).performClick();
        SuggestActivity suggest = next(about, SuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.suggestEt)).setText("希望增加夜间服务");
        suggest.findViewById(R.id.commitBt).performClick();
        // The feedback screen finishes on success, so waiting for isFinishing means the submit
        // round trip is done before the toast is read.
        waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void feedbackChecks() throws Exception {
        // With no login, pressing submit shows no toast and the screen stays open.
        SuggestActivity loggedOut = start(SuggestActivity.class, new Intent());
        ((EditText) loggedOut.findViewById(R.id.suggestEt)).setText("希望增加夜间服务");
        loggedOut.findViewById(R.id.commitBt).performClick();
        idle();
        assertNull(toast());
        assertFalse(loggedOut.isFinishing());

        login(newPhone());
        SuggestActivity suggest = start(SuggestActivity.class, new Intent());
        ((EditText) suggest.findViewById(R.id.suggestEt)).setText("   ");
        // Text made only of spaces is rejected like empty text, and the screen stays open.
        suggest.findViewById(R.id.commitBt).performClick();
        assertEquals("请填写意见...", toast());
        assertFalse(suggest.isFinishing());
    }

    @Test
    public void aboutUsCallsAndOpensTheSiteHelpNeedsNoLogin() throws Exception {
        login(newPhone());
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        about.findViewById(R.id.about_tel).performClick();
        // Pressing the phone entry shows a confirm dialog whose message is the number to dial. The
        // call intent is started only after 确定.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4000000000", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // 确定
        idle();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        idle();
        // The site entry reuses NewsDetailActivity to show its page in a WebView.
        about.findViewById(R.id.about_url).performClick();
        NewsDetailActivity site = next(about, NewsDetailActivity.class);
        assertEquals("http://www.example.com", shadowOf((android.webkit.WebView) site.findViewById(R.id.webView_info)).getLastLoadedUrl());

        // Clearing the saved account leaves no user, so the help entry is checked without a login.
        UserManager.getInstance().saveMyAccount(null);
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.helpLl).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        assertTrue(shows(help.getWindow().getDecorView(), "如何发单"));
    }

    @Test
    public void newsListOfTheInfoCentre() throws Exception {
        // The seed supplies the news items that the info centre fetches.
        server.loadSeed(seed());
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        // The badge shows the count from IdoCache when refreshNewsUnread runs, and opening the
        // info centre hides it.
        IdoCache.setNewsUnreadCount(2);
        menu.refreshNewsUnread();
        assertTrue(shows(menu.getView(), "2"));
        menu.getView().findViewById(R.id.ll_info_center).performClick();
        assertEquals(View.GONE, menu.getView().findViewById(R.id.tv_unread_count).getVisibility());
        InfoCenterActivity info = next(home, InfoCenterActivity.class);
        waitFor(() -> shows(info.getWindow().getDecorView(), "春节期间服务安排"));
        assertTrue(shows(info.getWindow().getDecorView(), "新版本上线"));

        RecyclerView list = ((SuperRecyclerView) info.findViewById(R.id.rv_news)).getRecyclerView();
        // The news list reacts to touch events, so its first row is tapped with real down and up
        // events, which opens the first item's page.
        tap(list, list.getChildAt(0));
        NewsDetailActivity news = next(info, NewsDetailActivity.class);
        assertEquals("http://api.example/news/1", shadowOf((android.webkit.WebView) news.findViewById(R.id.webView_info)).getLastLoadedUrl());
    }

    @Test
    public void bannerOnTheReceiverHomeAndShareOfItsPage() throws Exception {
        server.loadSeed(seed());
        login(newPhone());
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        idle();   // the map home locates the device and keeps the place
        // The right title button switches to the receive fragment, which carries the banner pager.
        home.titlebar.getRightCtv().performClick();
        idle();
        AutoScrollViewPager banner = (AutoScrollViewPager) home.getSupportFragmentManager()
                .findFragmentByTag("receive").getView().findViewById(R.id.ads_vp);
        // The seed yields one ad, so the pager should hold exactly one page once loaded.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() == 1);
        banner.getChildAt(0).performClick();
        NewsDetailActivity page = next(home, NewsDetailActivity.class);
        assertEquals("http://api.example/ad/beijing", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView_info)).getLastLoadedUrl());

        ((BGATitlebar) page.findViewById(R.id.title_bar)).getRightCtv().performClick();
        // The page's right title button opens the share screen, and the tv_share_wx option ends in
        // a success toast.
        ShareActivity share = next(page, ShareActivity.class);
        share.findViewById(R.id.tv_share_wx).performClick();
        idle();
        assertEquals("分享成功", toast());
    }

    /** A finger tap on a row of the list, as the list's touch listener sees it. */
    private static void tap(RecyclerView list, View row) {
        // This is the same centre-of-row tap as GrabOrderJobTest.tapRow, but it takes the row view
        // directly.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String seed() {
        // Resolves the seed from the test classpath to a file path for server.loadSeed.
        // getResource returns null when the resource is absent.
        return new File(InfoJobTest.class.getResource("/seed/news_ads.json").getPath()).getPath();
    }
}
