/*
 * Wraps one IBTScan payload with an integer type code.
 */
package com.miroren.charge.app.event.bt

data class BTScanEvent(var type:Int,var IBTScan: IBTScan) {
    /**
     * Type codes 0 to 2 for the type field; the constructor does not check them.
     */
    companion object{
        const val SCAN_START=0
        const val SCAN_HAS_DEVICE=1
        const val SCAN_FINISH=2

    }

}
