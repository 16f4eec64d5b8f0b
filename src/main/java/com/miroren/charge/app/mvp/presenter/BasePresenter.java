/*
 * Base presenter that holds its view and a model the subclass creates.
 */
package com.miroren.charge.app.mvp.presenter;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.model.interfaces.BaseModel;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    public V mView;
    public M mModel;
    public String rmbFormat;
    public boolean fromNotification = false;

    public BasePresenter(V view) {
        mView = view;

        // initModel runs inside this constructor, after mView is set but before any subclass field
        // initialisers.
        mModel = initModel();
    }

    public abstract M initModel();

    public void destory() {

    }
}
