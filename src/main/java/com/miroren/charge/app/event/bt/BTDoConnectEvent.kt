/*
 * Event holding one integer, fromWho, for a connect action.
 */
package com.miroren.charge.app.event.bt

data class BTDoConnectEvent(var fromWho: Int) {

}
