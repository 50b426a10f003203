// Stands in for the Airoha SDK (class AirohaDeviceInfoMsg): the buds reported by device info.
package com.airoha.sdk.api.message;

import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.utils.AirohaMessageID;

import java.util.LinkedList;

public class AirohaDeviceInfoMsg extends AirohaBaseMsg {
    public AirohaDeviceInfoMsg(LinkedList<AirohaDevice> devices) {
        super(AirohaMessageID.DEVICE_INFO, devices);
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<AirohaDevice> getMsgContent() {
        return (LinkedList<AirohaDevice>) super.getMsgContent();
    }
}
