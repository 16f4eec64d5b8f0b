package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * 是否可以申请退款的可退款项目
 */
open class ICanRefundOrder : Serializable
