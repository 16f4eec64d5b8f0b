/*
 * Queues two HTTP text requests on the shared HttpRequestTaskFactory, one that fetches the card
 * list and one that unbinds a card by id, and relays each result to the caller's
 * IHttpRequestListener. Each method wraps its invoke item in an HttpTextRequest and pairs it with
 * an anonymous OnHttpRequestTextListener. A non-null output reaches onSuccess, while a null output
 * or a transport failure reaches onFail, and progress is forwarded unchanged.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetCardListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UnBindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.CardManageModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CardManageModelImpl implements CardManageModel {

    private static CardManageModelImpl INSTANCE;

    private CardManageModelImpl() {
    }

    /**
     * Lazily creates the one instance on first use and returns it on every later call.
     */
    public static CardManageModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new CardManageModelImpl() : INSTANCE;
    }

    @Override
    public void getData(final IHttpRequestListener listener) {
        // The list request takes no arguments, so every call to getData sends the same request.
        HttpInvokeItem invokeItem = new GetCardListInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The cast expects the GetCardListInvokeItem submitted above to be handed back;
                // any other item type would throw ClassCastException.
                GetCardListInvokeItem.GetCardListResult response = ((GetCardListInvokeItem) invokeItem).getOutput();
                // A successful transport with no output still ends in onFail, so callers never get
                // a null result through onSuccess.
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long cur, long total, float speed, long usetime) {
                listener.onProgress(cur, total, speed, usetime);
            }

            @Override
            public void onFail(boolean isReadLocal, @Nullable Response response, @Nullable Exception ex) {
                // The okhttp Response is dropped; the listener sees only the local-read flag, an
                // empty string and a possibly null exception.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void unbindCard(String cardId, final IHttpRequestListener listener) {
        // The card id is the only input. The unbind outcome follows the same relay as getData.
        HttpInvokeItem invokeItem = new UnBindCardInvokeItem(cardId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                UnBindCardInvokeItem.UnBindCardResult response = ((UnBindCardInvokeItem) invokeItem).getOutput();
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long cur, long total, float speed, long usetime) {
                listener.onProgress(cur, total, speed, usetime);
            }

            @Override
            public void onFail(boolean isReadLocal, @Nullable Response response, @Nullable Exception ex) {
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
