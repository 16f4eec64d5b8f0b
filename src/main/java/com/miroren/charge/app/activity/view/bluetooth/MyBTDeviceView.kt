/*
 * Extends BaseView with one callback for a successful device verification.
 */
package com.miroren.charge.app.activity.view.bluetooth

import com.miroren.charge.app.activity.view.BaseView

/**
 * Function: 我的蓝牙设备页面接口
 */
interface MyBTDeviceView : BaseView {
    fun deviceVerifySuccess()                   //设备认证成功
}
