/*
 * Shows a web page whose url arrives as an intent extra, and offers a share button.
 * startNewsDetailActivity packs url, shareUrl, title, imgUrl and content into the intent. initView
 * reads url and loads the page through WebViewUtils, while the share button forwards the other
 * extras to ShareActivity. The title bar's left button and the hardware back key both step back
 * through the page history before closing, and onDestroy tears the WebView down.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.utils.WebViewUtils;

public class NewsDetailActivity extends IdoBaseActivity {
  private LinearLayout _layout;
  private ProgressBar progressBar;

  private WebView webView;
  /**
   * Both back paths check this flag: when true they skip webView.goBack() even if the page has
   * history, and close or defer instead.
   */
  private boolean is_forword;

  private BGATitlebar titlebar;


  private Intent intent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_news_detail);
    initView();

  }


  protected void initView() {
    _layout = (LinearLayout) findViewById(R.id.root_ll);
    titlebar = (BGATitlebar) findViewById(R.id.title_bar);
    webView = (WebView) findViewById(R.id.webView_info);


    progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
    titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (webView != null) {
          if (webView.canGoBack() && !is_forword) {
            webView.goBack();
          } else {
            finish();
          }
        } else {
          finish();
        }
      }
    });


    titlebar.getRightCtv().setText("分享");
    titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The extras are read when the button is clicked, and the caller's shareUrl is passed on
        // under the key linkUrl.
        Intent i = new Intent(mContext, ShareActivity.class);
        i.putExtra("title", getIntent().getStringExtra("title"));
        i.putExtra("content", getIntent().getStringExtra("content"));
        i.putExtra("imgUrl", getIntent().getStringExtra("imgUrl"));
        i.putExtra("linkUrl", getIntent().getStringExtra("shareUrl"));
        startActivity(i);
      }
    });

    intent = getIntent();
    // getExtras() is null when the activity was started with no extras, so callers are expected to
    // use startNewsDetailActivity or otherwise supply url.
    String url = intent.getExtras().getString("url");
    WebViewUtils.initWebViewUtils(webView, progressBar, NewsDetailActivity.this).setWebView(url);
  }


  public static void startNewsDetailActivity(Context context, String title, String url, String shareUrl, String imgUrl, String content) {
    Intent intent = new Intent(context, NewsDetailActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("shareUrl", shareUrl);
    intent.putExtra("title", title);
    intent.putExtra("imgUrl", imgUrl);
    intent.putExtra("content", content);
    context.startActivity(intent);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    if (webView != null) {
      // Detaches the WebView from the root layout and clears its children before destroy().
      // Nulling the field makes the null checks in the back handlers take the finish path.
      _layout.removeView(webView);
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }


  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Only the back key is intercepted. With no WebView the screen closes, and with page history
    // it goes back one page. Otherwise the default key handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (webView == null) {
        finish();
        return true;
      }
      if (webView.canGoBack() && !is_forword) {
        webView.goBack();
        return true;
      }
    }
    return super.onKeyUp(keyCode, event);
  }



}
