/*
 * Wraps a WebView and its ProgressBar. setWebView turns on JavaScript and installs a client that
 * keeps every link inside the view. It also installs a chrome client that copies load progress
 * onto the bar, then starts the load. Both clients are installed again on each call, so calling it
 * again replaces them.
 */
package net.vellaro.ubang.utils;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows a page in the screen's WebView: links open in the same view, and the progress bar
 * follows the load and hides when it is done.
 */
public class WebViewUtils {
    private final WebView webView;
    private final ProgressBar progressBar;

    private WebViewUtils(WebView webView, ProgressBar progressBar) {
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * The activity is the screen hosting the view; the page needs nothing from it.
     */
    public static WebViewUtils initWebViewUtils(WebView webView, ProgressBar progressBar, Activity activity) {
        return new WebViewUtils(webView, progressBar);
    }

    public void setWebView(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the navigation in this view
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100, and shown again when a later navigation reports lower progress.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Shown before the load, so the bar is visible even before the first progress callback.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
