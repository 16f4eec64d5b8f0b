/*
 * Extends BaseView with callbacks for saving an email, toggling the submit button, and showing a
 * submit confirmation dialog.
 */
package com.miroren.charge.app.activity.view.wallet

import com.miroren.charge.app.activity.view.BaseView

/**
 * Function: 电子发票重新发送页面接口
 */
interface ElectInvoiceResendView : BaseView {
    fun saveEmail()
    fun setSubmitBtnEnable(enable: Boolean)                 //控制提交按钮是否可用
    fun showConfirmSubmitDialog()                   //显示提交确认框
}
