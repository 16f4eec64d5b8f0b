/*
 * Extends BaseView with a camera setup call and an untyped Object result setter.
 */
package com.miroren.charge.app.activity.view.zxing;

import com.miroren.charge.app.activity.view.BaseView;

public interface BindCardActivityView extends BaseView {
    void initCamera();

    void setSannerResult(Object result);
}
