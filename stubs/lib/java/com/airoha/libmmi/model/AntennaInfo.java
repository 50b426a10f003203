// Stands in for the Airoha SDK (class AntennaInfo): link quality of one earbud.
package com.airoha.libmmi.model;

public class AntennaInfo {
    private final int mRssi;
    private final int mAagcRssi;
    private final int mStatus;

    public AntennaInfo(int rssi, int aagcRssi, int status) {
        mRssi = rssi;
        mAagcRssi = aagcRssi;
        mStatus = status;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getAagcRssi() {
        return mAagcRssi;
    }

    public int getStatus() {
        return mStatus;
    }
}
