// Stands in for the Airoha SDK (enum AirohaMessageID): which request a message answers.
package com.airoha.sdk.api.utils;

public enum AirohaMessageID {
    SEND_CUSTOM_CMD, BATTERY_STATUS, DEVICE_INFO, GESTURE_STATUS, PEQ_INFO, RUNNING_PEQ_STATUS;

    public String getCmdName() {
        return name();
    }
}
