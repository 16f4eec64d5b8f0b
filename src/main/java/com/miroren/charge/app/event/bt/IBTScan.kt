/*
 * Memberless marker type that groups BTScanStartEvent and BTScanningEvent under one scan type.
 */
package com.miroren.charge.app.event.bt

interface IBTScan
