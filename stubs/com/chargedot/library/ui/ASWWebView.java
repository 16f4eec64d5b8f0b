// Stand-in for the maker's library com.chargedot.library (not served): the WebView of com.library.weight's stand-in, which passes its page events to one listener.
package com.chargedot.library.ui;

import android.content.Context;
import android.util.AttributeSet;

public class ASWWebView extends com.library.weight.webview.ASWWebView {

    public ASWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
