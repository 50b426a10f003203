/*
 * Decodes a device's codec report into two bit masks, one for the codecs the device supports and
 * one for the codecs currently enabled, and answers per-codec queries against them. setDatas must
 * run first; until it does, both masks are zero and every query except SBC returns false.
 * setCodecEnable changes only the enabled mask in memory. getCodecEnablesPayload then reads that
 * mask through the per-codec getters to build a two-byte payload. SBC answers true to both its
 * support and enable queries whatever the masks hold, and seidToString maps endpoint ids to
 * display labels.
 */
package com.zalvira.blue.gaia.settings.model.codec;

import android.util.Log;

public class Codec {
    private static final String TAG = "Codec";

    /**
     * Bit positions in the supported and enabled masks; bit n is tested as 1 << n. SBC's own
     * methods do not read the masks at all.
     */
    public static final int MP3_CODEC_BIT = 0;
    public static final int AAC_CODEC_BIT = 1;
    public static final int FASTSTREAM_CODEC_BIT = 2;
    public static final int APTX_CODEC_BIT = 3;
    public static final int APTX_SPRINT_CODEC_BIT = 4;
    public static final int APTXHD_CODEC_BIT = 5;
    public static final int LDAC_CODEC_BIT = 6;
    public static final int UAT_CODEC_BIT = 7;
    public static final int SBC_CODEC_BIT = 255; //0xFF

    /**
     * Stream endpoint ids, numbered separately from the bit positions above: SBC is id 1, and no
     * constant exists for 0x09, so seidToString gives "Unknow" for that id.
     */
    public static final int SBC_SEID = 0x01;

    public static final int MP3_SEID = 0x02;

    public static final int AAC_SEID = 0x03;

    public static final int FASTSTREAM_SEID = 0x04;

    public static final int APTX_SEID = 0x05;
    public static final int APTX_SPRINT_SEID = 0x06;
    public static final int APTXHD_SEID = 0x07;

    public static final int APTX_LL_SEID = 0x08;

    public static final int LDAC_SEID = 0x0A;

    public static final int UAT_SEID = 0x0B;

    private final int PAYLOAD_VALUE_OFFSET = 1;

    /**
     * Both masks are filled from setDatas' payload and start at zero; setCodecEnable also edits
     * mEnabledCodecParams.
     */
    private int mSupportsCodecParams;
    private int mEnabledCodecParams;

    /**
     * Ids without a case fall through to default and keep the initial "Unknow" label, for example
     * 0 or 0x09.
     */
    public static String seidToString(int seid) {
        String label = "Unknow";
        switch (seid) {
            case SBC_SEID:
                label = "SBC";
                break;
            case MP3_SEID:
                label = "MP3";
                break;
            case AAC_SEID:
                label = "AAC";
                break;
            case FASTSTREAM_SEID:
                label = "FastStream";
                break;
            case APTX_SEID:
                label = "aptX";
                break;
            case APTX_SPRINT_SEID:
                label = "aptX Sprint";
                break;
            case APTXHD_SEID:
                label = "aptx HD";
                break;
            case APTX_LL_SEID:
                label = "aptX LL";
                break;
            case LDAC_SEID:
                label = "LDAC";
                break;
            case UAT_SEID:
                label = "UAT";
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * Isolates one bit and shifts it down to position 0 before comparing it to 1; for example,
     * mask 0x0A with bit 3 gives (0x0A & 0x08) >> 3 = 1, so true, while bit 2 gives 0, so false.
     */
    private static boolean checkFeatureEnable(int supportsCodecParams, int bit) {
        return ((supportsCodecParams & (1 << bit)) >> bit == 1);
    }

    /**
     * Needs at least five bytes, and byte 0 is not read. Bytes 1 and 2 form the supported mask
     * with byte 2 as the high byte, and bytes 3 and 4 form the enabled mask the same way. Null or
     * short input returns false and leaves both masks unchanged. For example, {x, 0x09, 0x00,
     * 0x01, 0x00} gives supported 0x0009 (bits 0 and 3) and enabled 0x0001 (bit 0).
     */
    public boolean setDatas(byte[] payload) {
        if (payload == null)
            return false;

        if (payload.length < 5)
            return false;

        mSupportsCodecParams = (payload[2] << 8 | payload[1]);
        mEnabledCodecParams =  (payload[4] << 8 | payload[3]);
        return true;
    }

    public boolean checkCodecMP3Support() {
        return checkFeatureEnable(mSupportsCodecParams, MP3_CODEC_BIT);
    }

    /**
     * Returns true without reading mSupportsCodecParams, so SBC is reported as supported even
     * before setDatas runs.
     */
    public boolean checkCodecSBCSupport() {
        return true;
    }

    public boolean checkCodecAACSupport() {
        return checkFeatureEnable(mSupportsCodecParams, AAC_CODEC_BIT);
    }

    public boolean checkCodecFastStreamSupport() {
        return checkFeatureEnable(mSupportsCodecParams, FASTSTREAM_CODEC_BIT);
    }

    public boolean checkCodecAptXSupport() {
        return checkFeatureEnable(mSupportsCodecParams, APTX_CODEC_BIT);
    }

    public boolean checkCodecAptXSprintSupport() {
        return checkFeatureEnable(mSupportsCodecParams, APTX_SPRINT_CODEC_BIT);
    }

    public boolean checkCodecAptXHDSupport() {
        return checkFeatureEnable(mSupportsCodecParams, APTXHD_CODEC_BIT);
    }

    public boolean checkCodecLDACSupport() {
        return checkFeatureEnable(mSupportsCodecParams, LDAC_CODEC_BIT);
    }

    public boolean checkCodecUATSupport() {
        return checkFeatureEnable(mSupportsCodecParams, UAT_CODEC_BIT);
    }

    /**
     * Logs each support query at info level under TAG and changes no state.
     */
    public void printCodecSupport() {
        Log.i(TAG, "========== Support ===========");
        Log.i(TAG, "= SBC_CODEC_BIT: " + checkCodecSBCSupport());
        Log.i(TAG, "= MP3_CODEC_BIT: " + checkCodecMP3Support());
        Log.i(TAG, "= AAC_CODEC_BIT: " + checkCodecAACSupport());
        Log.i(TAG, "= FASTSTREAM_CODEC_BIT: " + checkCodecFastStreamSupport());
        Log.i(TAG, "= APTX_CODEC_BIT: " + checkCodecAptXSupport());
        Log.i(TAG, "= APTX_SPRINT_CODEC_BIT: " + checkCodecAptXSprintSupport());
        Log.i(TAG, "= APTXHD_CODEC_BIT: " + checkCodecAptXHDSupport());
        Log.i(TAG, "= LDAC_CODEC_BIT: " + checkCodecLDACSupport());
        Log.i(TAG, "= UAT_CODEC_BIT: " + checkCodecUATSupport());
        Log.i(TAG, "==============================");
    }

    // Enable
    public boolean getCodecSBCEnable() {
        // Not allow disable
        return true;
    }

    /**
     * The enable getters test mEnabledCodecParams at the same bit positions that the support
     * checks use on mSupportsCodecParams; the two masks are read independently.
     */
    public boolean getCodecMP3Enable() {
        return checkFeatureEnable(mEnabledCodecParams, MP3_CODEC_BIT);
    }

    public boolean getCodecAACEnable() {
        return checkFeatureEnable(mEnabledCodecParams, AAC_CODEC_BIT);
    }

    public boolean getCodecFastStreamEnable() {
        return checkFeatureEnable(mEnabledCodecParams, FASTSTREAM_CODEC_BIT);
    }

    public boolean getCodecAptXEnable() {
        return checkFeatureEnable(mEnabledCodecParams, APTX_CODEC_BIT);
    }

    public boolean getCodecAptXSprintEnable() {
        return checkFeatureEnable(mEnabledCodecParams, APTX_SPRINT_CODEC_BIT);
    }

    public boolean getCodecAptXHDEnable() {
        return checkFeatureEnable(mEnabledCodecParams, APTXHD_CODEC_BIT);
    }

    public boolean getCodecLDACEnable() {
        return checkFeatureEnable(mEnabledCodecParams, LDAC_CODEC_BIT);
    }

    public boolean getCodecUATEnable() {
        return checkFeatureEnable(mEnabledCodecParams, UAT_CODEC_BIT);
    }

    /**
     * Sets or clears one bit of the enabled mask in memory; for example, with mask 0x03,
     * setCodecEnable(AAC_CODEC_BIT, false) gives 0x01, and setCodecEnable(LDAC_CODEC_BIT, true)
     * then gives 0x41. The change reaches bytes only through a later getCodecEnablesPayload call.
     */
    public void setCodecEnable(int codecBit, boolean enable) {
        if (enable) {
            mEnabledCodecParams = mEnabledCodecParams | (1 << codecBit);
        } else {
            mEnabledCodecParams = mEnabledCodecParams & ~(1 << codecBit);
        }
    }

    public byte[] getCodecEnablesPayload() {
        // Starts with every bit set, then clears in byte 0 the bit of each disabled codec at the
        // same position as its mask bit; byte 1 is not touched and stays 0xFF. For example, with
        // only MP3 and AAC enabled (mask 0x03), bits 2 through 7 are cleared and byte 0 ends as
        // 0x03.
        byte[] payload = new byte[] {(byte)0xFF, (byte)0xFF};

        if (!getCodecMP3Enable()) {
            // Each constant below is 1 << n for the codec's bit n (1, 2, 4 up to 128); the cast
            // back to byte keeps the low eight bits after the operation widens to int.
            payload[0] = (byte)(payload[0] & (~1));
        }

        if (!getCodecAACEnable()) {
            payload[0] = (byte)(payload[0] & (~2));
        }

        if (!getCodecFastStreamEnable()) {
            payload[0] = (byte)(payload[0] & (~4));
        }

        if (!getCodecAptXEnable()) {
            payload[0] = (byte)(payload[0] & (~8));
        }

        if (!getCodecAptXSprintEnable()) {
            payload[0] = (byte)(payload[0] & (~16));  //1b10000 16
        }

        if (!getCodecAptXHDEnable()) {
            payload[0] = (byte)(payload[0] & (~32)); //1b100000 32
        }

        if (!getCodecLDACEnable()) {
            payload[0] = (byte)(payload[0] & (~64));  //1b1000000 64
        }

        if (!getCodecUATEnable()) {
            payload[0] = (byte)(payload[0] & (~128));  //1b10000000 128
        }

        return payload;
    }

    /**
     * Logs each enable getter at info level under TAG, with SBC always shown as true.
     */
    public void printCodecsEnable() {
        Log.i(TAG, "========== Enable ===========");
        Log.i(TAG, "= SBC_CODEC_BIT: " + getCodecSBCEnable());
        Log.i(TAG, "= MP3_CODEC_BIT: " + getCodecMP3Enable());
        Log.i(TAG, "= AAC_CODEC_BIT: " + getCodecAACEnable());
        Log.i(TAG, "= FASTSTREAM_CODEC_BIT: " + getCodecFastStreamEnable());
        Log.i(TAG, "= APTX_CODEC_BIT: " + getCodecAptXEnable());
        Log.i(TAG, "= APTX_SPRINT_CODEC_BIT: " + getCodecAptXSprintEnable());
        Log.i(TAG, "= APTXHD_CODEC_BIT: " + getCodecAptXHDEnable());
        Log.i(TAG, "= LDAC_CODEC_BIT: " + getCodecLDACEnable());
        Log.i(TAG, "= UAT_CODEC_BIT: " + getCodecUATEnable());
        Log.i(TAG, "==============================");
    }
}
