package com.library.weight.listener;

import android.webkit.WebView;

/**
 * Stand-in for the maker's widget library (not served): page events that ASWWebView passes on.
 */
public interface OnWebChromeClientListener {
    void OnReceivedTitle(WebView view, String title);

    void OnReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void OnPageFinished(WebView view, String url);

    void OnProgressChanged(WebView view, int newProgress);
}
