/*
 * Single success flag, false unless the parsed data sets it.
 */
package com.miroren.charge.app.mvp.http.entities

data class CodeVerify(var isSucess: Boolean = false)
