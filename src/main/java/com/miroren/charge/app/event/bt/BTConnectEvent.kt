/*
 * Carries one IBTConnect payload together with an integer type code.
 */
package com.miroren.charge.app.event.bt

data class BTConnectEvent(var type: Int, var ibtConnect: IBTConnect) {

}
