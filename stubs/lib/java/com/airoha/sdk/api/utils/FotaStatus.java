// Stands in for the Airoha SDK (enum FotaStatus): firmware update states.
package com.airoha.sdk.api.utils;

public enum FotaStatus {
    STATUS_SUCCEED, STATUS_REBOOT, STATUS_AUTO_REBOOT, DEVICE_CANCELLED, USER_CANCELLED;

    public String getName() {
        return name();
    }
}
