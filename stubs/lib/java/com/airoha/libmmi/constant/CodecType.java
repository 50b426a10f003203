// Stands in for the Airoha SDK (class CodecType): the A2DP codec value the earbuds report.
package com.airoha.libmmi.constant;

public class CodecType {
    private final int mValue;

    public CodecType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
