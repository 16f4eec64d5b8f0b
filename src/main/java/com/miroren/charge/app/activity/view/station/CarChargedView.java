/*
 * Marker interface that extends BaseView and adds no methods of its own.
 */
package com.miroren.charge.app.activity.view.station;

import com.miroren.charge.app.activity.view.BaseView;

public interface CarChargedView extends BaseView{

}
