package com.miroren.charge.app.net.listener;

import com.miroren.charge.app.net.HttpInvokeItem;

/**
 * Also told of success, with the item whose body and result are filled in.
 */
public interface OnHttpRequestTextListener extends HttpRequestListener {

    void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data);
}
