// Stand-in for the maker's library com.chargedot.library (not served): the page events ASWWebView passes on, as com.library.weight's listener has them.
package com.chargedot.library.listener;

public interface OnWebChromeClientListener extends com.library.weight.listener.OnWebChromeClientListener {
}
