/*
 * Declares the contract that RealnameApproveActivity implements: enabling the button, re-checking
 * the inputs on change, submitting, and handling a successful submission.
 */
package com.miroren.charge.app.activity.view.personal

import com.miroren.charge.app.activity.view.BaseView

/**
 * Function: 实名认证页面接口
 */
interface RealnameApproveActivityView : BaseView {
    fun setConfirmBtnEnable(enable: Boolean)        //控制确定按钮是否可用
    fun inputValueChange()                          //输入框内容变化监听
    fun verifySubmit()                              //实名认证提交
    fun submitSuccess()                             //提交成功处理
}
