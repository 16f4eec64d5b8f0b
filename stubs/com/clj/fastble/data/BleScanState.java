package com.clj.fastble.data;

/**
 * Stand-in for the FastBle library (not served): whether BleManager is scanning.
 */
public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
