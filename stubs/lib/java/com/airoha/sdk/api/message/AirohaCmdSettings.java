// Stands in for the Airoha SDK (class AirohaCmdSettings): a raw custom command and the reply type it expects.
package com.airoha.sdk.api.message;

public class AirohaCmdSettings {
    private byte[] mCommand;
    private byte mRespType;

    public byte[] getCommand() {
        return mCommand;
    }

    public void setCommand(byte[] command) {
        mCommand = command;
    }

    public byte getRespType() {
        return mRespType;
    }

    public void setRespType(byte respType) {
        mRespType = respType;
    }
}
