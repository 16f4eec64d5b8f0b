package com.miroren.charge.app.event.wallet

/**
 * Result of a WeChat recharge, posted on RxBus: code is WeChat's errCode (0 paid, -2 cancelled).
 */
data class RechargeCompleteEvent(var code: Int)
