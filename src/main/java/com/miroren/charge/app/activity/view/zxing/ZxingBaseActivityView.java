/*
 * Marker interface extending BaseView with no methods of its own.
 */
package com.miroren.charge.app.activity.view.zxing;

import com.miroren.charge.app.activity.view.BaseView;

public interface ZxingBaseActivityView extends BaseView {
}
