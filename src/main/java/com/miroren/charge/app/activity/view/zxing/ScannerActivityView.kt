/*
 * Declares the callbacks that a scanning page implements: resuming the camera preview,
 * openWeixinToQE_Code, and moving to the failure, realname and parking-fee screens. It also
 * handles a Tactive result by device state (free, occupied, not connected or faulty, charging,
 * unpaid order). It reports automatic search outcomes as well, and the success callback carries a
 * possibly null StropDevice list.
 */
package com.miroren.charge.app.activity.view.zxing

import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.mvp.http.entities.Tactive

/**
 * Function: 扫描充电界面View
 */
interface ScannerActivityView : BaseView {
    fun openWeixinToQE_Code()
    fun showNotAnyoInvoiceDialog(device_number: String?)        //显示非安易开充电站充电信息
    fun getActiveSuccessResult(type: Int, tactive: Tactive)      //扫码请求成功后返回业务逻辑处理
    fun openScannerGetDataFailActivity()                        //跳转到扫码获取数据失败页面
    fun resumeCameraPreview()
    fun toWaitPayParkFeeActivity(orderNumber: String)           //跳转到待缴纳停车费页面
    fun toRealnameApproveActivity()                             //跳转到实名认证页面
    fun deviceFreeResult(tactive: Tactive)                                  //处理空闲状态逻辑
    fun deviceOccupyResult(tactive: Tactive)                                //处理占用状态逻辑
    fun deviceNotConnFaultResult(tactive: Tactive, type: Int)                    //处理未连接和故障状态逻辑
    fun deviceChargingResult(tactive: Tactive)                              //处理充电中状态逻辑
    fun autoSearchFailResult()                                  //自动搜索失败
    fun autoSearchSuccess(datas: MutableList<StropDevice>?)         //自动搜索成功
    fun deviceHasNotPayOrder(tactive: Tactive)                              //设备有未支付的订单
}
