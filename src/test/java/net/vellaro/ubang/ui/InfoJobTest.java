package net.vellaro.ubang.ui;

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
import net.vellaro.ubang.ui.fragment.MenuFragment;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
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
        waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void newsListOfTheInfoCentre() throws Exception {
        server.loadSeed(seed());
        BaseOrderActivity1 home = start(BaseOrderActivity1.class, new Intent());
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("menu");
        menu.getView().findViewById(R.id.ll_info_center).performClick();
        InfoCenterActivity info = next(home, InfoCenterActivity.class);
        waitFor(() -> shows(info.getWindow().getDecorView(), "春节期间服务安排"));
        assertTrue(shows(info.getWindow().getDecorView(), "新版本上线"));

        RecyclerView list = ((SuperRecyclerView) info.findViewById(R.id.rv_news)).getRecyclerView();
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
        home.titlebar.getRightCtv().performClick();
        idle();
        AutoScrollViewPager banner = (AutoScrollViewPager) home.getSupportFragmentManager()
                .findFragmentByTag("receive").getView().findViewById(R.id.ads_vp);
        idle();
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() == 1);
        banner.getChildAt(0).performClick();
        NewsDetailActivity page = next(home, NewsDetailActivity.class);
        assertEquals("http://api.example/ad/beijing", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView_info)).getLastLoadedUrl());

        ((BGATitlebar) page.findViewById(R.id.title_bar)).getRightCtv().performClick();
        ShareActivity share = next(page, ShareActivity.class);
        share.findViewById(R.id.tv_share_wx).performClick();
        idle();
        assertEquals("分享成功", toast());
    }

    /** A finger tap on a row of the list, as the list's touch listener sees it. */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String seed() {
        return new File(InfoJobTest.class.getResource("/seed/news_ads.json").getPath()).getPath();
    }
}
