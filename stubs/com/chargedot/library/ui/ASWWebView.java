// Stand-in for the maker's library com.chargedot.library (not served): a WebView that passes its page events to one listener.
package com.chargedot.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chargedot.library.listener.OnWebChromeClientListener;

/**
 * Opens links in itself and passes title, progress, error and page-finished events to the
 * listener.
 */
public class ASWWebView extends WebView {

    public ASWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void OnChromeClientListener(final OnWebChromeClientListener listener) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.OnReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.OnProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            // Since API 23 WebViewClient hands main-frame errors on to this form.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.OnReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.OnPageFinished(view, url);
            }
        });
    }

    public void Resume() {
        onResume();
    }

    public void Pause() {
        onPause();
    }
}
