/*
 * Extends BaseView with a single callback for a successful device verification.
 */
package com.miroren.charge.app.activity.view.zxing

import com.miroren.charge.app.activity.view.BaseView

interface BluetoothScannerView : BaseView {
    fun deviceVerifySuccess()                   //设备认证成功
}
