/*
 * Extends BaseView with one callback taking a string resource id for a toast.
 */
package com.miroren.charge.app.activity.view.webview;

import com.miroren.charge.app.activity.view.BaseView;

public interface WebviewActivityView extends BaseView{
    void showShareSuccessToast(int resId);
}
