// Stand-in for the maker's library com.chargedot.library (not served): the page events ASWWebView passes on.
package com.chargedot.library.listener;

import android.webkit.WebView;

public interface OnWebChromeClientListener {
    void OnReceivedTitle(WebView view, String title);

    void OnReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void OnPageFinished(WebView view, String url);

    void OnProgressChanged(WebView view, int newProgress);
}
