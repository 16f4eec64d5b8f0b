/*
 * Scan-start event implementing IBTScan; isSuccess stays false unless set.
 */
package com.miroren.charge.app.event.bt

data class BTScanStartEvent(var isSuccess: Boolean = false): IBTScan
