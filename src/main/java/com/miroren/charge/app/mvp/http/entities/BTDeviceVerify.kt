/*
 * Wraps one integer verify result, which is -1 when constructed without arguments.
 */
package com.miroren.charge.app.mvp.http.entities

data class BTDeviceVerify(var verify: Int = -1)
