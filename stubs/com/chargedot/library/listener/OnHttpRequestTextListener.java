// Stand-in for the maker's library com.chargedot.library (not served): what the request queue reports, on the main thread.
package com.chargedot.library.listener;

import com.chargedot.library.net.HttpInvokeItem;

public interface OnHttpRequestTextListener {
    void OnProgress(long total_bytes, long downloaded_bytes);

    void OnFail(boolean isCache, String reason);

    /** For a request: its item and the body; for a download: no item and the saved file's path. */
    void OnSuccess(HttpInvokeItem item, boolean isCache, String text);
}
