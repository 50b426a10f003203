// Stands in for the Airoha SDK (class FotaSettings): what to update, from which file, and when to refuse.
package com.airoha.sdk.api.ota;

public class FotaSettings {
    public enum FotaTypeEnum { Typical }

    public enum FotaTargetEnum { Dual, Single }

    public enum FotaModeEnum { Adaptive }

    private final FotaTypeEnum mType;
    private final FotaTargetEnum mTarget;
    private final String mFilePath;
    private int mBatteryLevelThrd;
    private FotaModeEnum mFotaMode = FotaModeEnum.Adaptive;

    /** The earbuds pass the image on to the partner, so only the agent's file is sent. */
    public FotaSettings(FotaTypeEnum type, FotaTargetEnum target, String filePath, String partnerFilePath) {
        mType = type;
        mTarget = target;
        mFilePath = filePath;
    }

    public FotaTypeEnum getType() {
        return mType;
    }

    public FotaTargetEnum getTarget() {
        return mTarget;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getBatteryLevelThrd() {
        return mBatteryLevelThrd;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        mBatteryLevelThrd = batteryLevelThrd;
    }

    public FotaModeEnum getFotaMode() {
        return mFotaMode;
    }

    public void setFotaMode(FotaModeEnum fotaMode) {
        mFotaMode = fotaMode;
    }
}
