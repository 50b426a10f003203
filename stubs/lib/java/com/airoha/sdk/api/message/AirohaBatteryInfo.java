// Stands in for the Airoha SDK (class AirohaBatteryInfo): battery levels and voltages of both buds.
package com.airoha.sdk.api.message;

public class AirohaBatteryInfo {
    private final int mMasterLevel;
    private final int mSlaveLevel;
    private final int mMasterVoltage;
    private final int mSlaveVoltage;

    public AirohaBatteryInfo(int masterLevel, int slaveLevel, int masterVoltage, int slaveVoltage) {
        mMasterLevel = masterLevel;
        mSlaveLevel = slaveLevel;
        mMasterVoltage = masterVoltage;
        mSlaveVoltage = slaveVoltage;
    }

    public int getMasterLevel() {
        return mMasterLevel;
    }

    public int getSlaveLevel() {
        return mSlaveLevel;
    }

    public int getMasterVoltage() {
        return mMasterVoltage;
    }

    public int getSlaveVoltage() {
        return mSlaveVoltage;
    }
}
