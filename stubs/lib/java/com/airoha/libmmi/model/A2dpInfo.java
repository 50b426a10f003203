// Stands in for the Airoha SDK (class A2dpInfo): codec, bit rate and report pushed by the earbuds.
package com.airoha.libmmi.model;

import com.airoha.libmmi.constant.CodecType;

public class A2dpInfo {
    private final CodecType mCodecType;
    private final long mBitRate;
    private final String mReport;

    public A2dpInfo(CodecType codecType, long bitRate, String report) {
        mCodecType = codecType;
        mBitRate = bitRate;
        mReport = report;
    }

    public CodecType getCodecType() {
        return mCodecType;
    }

    public long getBitRate() {
        return mBitRate;
    }

    public String getReport() {
        return mReport;
    }
}
