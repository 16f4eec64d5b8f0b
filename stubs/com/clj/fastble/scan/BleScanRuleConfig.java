/*
 * Keeps the service UUIDs, auto-connect flag and time-out (10000 ms by default) set through its
 * Builder; unlike FastBle, this stub has no device-name or MAC filter.
 */
package com.clj.fastble.scan;

import java.util.UUID;

/**
 * Stand-in for the FastBle library (not served): what BleManager scans for and how it connects.
 * A scan time-out of 0 or less scans until cancelScan.
 */
public class BleScanRuleConfig {

    private final UUID[] serviceUuids;
    private final boolean autoConnect;
    private final long scanTimeOut;

    private BleScanRuleConfig(UUID[] serviceUuids, boolean autoConnect, long scanTimeOut) {
        this.serviceUuids = serviceUuids;
        this.autoConnect = autoConnect;
        this.scanTimeOut = scanTimeOut;
    }

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private UUID[] serviceUuids;
        private boolean autoConnect;
        private long scanTimeOut = 10000;

        public Builder setServiceUuids(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(serviceUuids, autoConnect, scanTimeOut);
        }
    }
}
