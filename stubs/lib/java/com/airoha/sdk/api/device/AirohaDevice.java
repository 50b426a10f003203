// Stands in for the Airoha SDK (class AirohaDevice): a device to connect to, or one bud as reported by device info.
package com.airoha.sdk.api.device;

import com.airoha.sdk.api.utils.AudioChannel;
import com.airoha.sdk.api.utils.ConnectionProtocol;
import com.airoha.sdk.api.utils.DeviceRole;

public class AirohaDevice {
    private String mTargetAddr;
    private String mDeviceName;
    private ConnectionProtocol mPreferredProtocol = ConnectionProtocol.PROTOCOL_SPP;
    private ApiStrategy mApiStrategy = new ApiStrategy();
    private DeviceRole mRole;
    private AudioChannel mChannel;
    private String mFirmwareVer;

    public AirohaDevice() {
    }

    public AirohaDevice(DeviceRole role, AudioChannel channel, String firmwareVer) {
        mRole = role;
        mChannel = channel;
        mFirmwareVer = firmwareVer;
    }

    public String getTargetAddr() {
        return mTargetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        mTargetAddr = targetAddr;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public ConnectionProtocol getPreferredProtocol() {
        return mPreferredProtocol;
    }

    public void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        mPreferredProtocol = preferredProtocol;
    }

    public ApiStrategy getApiStrategy() {
        return mApiStrategy;
    }

    public void setApiStrategy(ApiStrategy apiStrategy) {
        mApiStrategy = apiStrategy;
    }

    public DeviceRole getRole() {
        return mRole;
    }

    public AudioChannel getChannel() {
        return mChannel;
    }

    public String getFirmwareVer() {
        return mFirmwareVer;
    }

    @Override
    public String toString() {
        return mRole + "/" + mChannel + "/" + mFirmwareVer;
    }
}
