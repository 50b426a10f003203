// Stands in for the Airoha SDK (class FotaInfo): firmware versions and flash size reported for an update.
package com.airoha.sdk.api.ota;

public class FotaInfo {
    private final String mFwVersion;
    private final String mPartnerFwVersion;
    private final int mFlashSize;

    public FotaInfo(String fwVersion, String partnerFwVersion, int flashSize) {
        mFwVersion = fwVersion;
        mPartnerFwVersion = partnerFwVersion;
        mFlashSize = flashSize;
    }

    public String getFwVersion() {
        return mFwVersion;
    }

    public String getPartnerFwVersion() {
        return mPartnerFwVersion;
    }

    public int getFlashSize() {
        return mFlashSize;
    }
}
