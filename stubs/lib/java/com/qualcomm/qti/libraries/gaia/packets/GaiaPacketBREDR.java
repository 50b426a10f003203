// Stand-in for the GAIA library's GaiaPacketBREDR: the BR/EDR frame (SOF, version, flags, length, vendor, command, payload, checksum).
package com.qualcomm.qti.libraries.gaia.packets;

import com.qualcomm.qti.libraries.gaia.GaiaException;

import java.util.Arrays;

public class GaiaPacketBREDR extends GaiaPacket {

    private static final int SOF = 0xFF;
    private static final int VERSION = 0x01;
    private static final int FLAG_CHECKSUM = 0x01;
    private static final int HEADER_LENGTH = 8;

    private boolean mHasChecksum;

    public GaiaPacketBREDR(int vendor, int command, boolean hasChecksum) {
        this(vendor, command, null, hasChecksum);
    }

    public GaiaPacketBREDR(int vendor, int command, byte[] payload, boolean hasChecksum) {
        super(vendor, command, payload);
        mHasChecksum = hasChecksum;
    }

    public GaiaPacketBREDR(byte[] bytes) throws GaiaException {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            throw new GaiaException("BR/EDR packet shorter than its header");
        }
        if ((bytes[0] & 0xFF) != SOF || bytes[1] != VERSION) {
            throw new GaiaException("BR/EDR packet without start of frame and version 1");
        }
        mHasChecksum = (bytes[2] & FLAG_CHECKSUM) != 0;
        int end = HEADER_LENGTH + (bytes[3] & 0xFF);
        if (bytes.length < end + (mHasChecksum ? 1 : 0)) {
            throw new GaiaException("BR/EDR packet shorter than its payload length");
        }
        if (mHasChecksum && checksum(bytes, end) != bytes[end]) {
            throw new GaiaException("BR/EDR packet with a wrong checksum");
        }
        mVendor = getShort(bytes, 4);
        mCommand = getShort(bytes, 6);
        mPayload = Arrays.copyOfRange(bytes, HEADER_LENGTH, end);
    }

    @Override
    public byte[] getBytes() {
        int end = HEADER_LENGTH + mPayload.length;
        byte[] bytes = new byte[end + (mHasChecksum ? 1 : 0)];
        bytes[0] = (byte) SOF;
        bytes[1] = VERSION;
        bytes[2] = (byte) (mHasChecksum ? FLAG_CHECKSUM : 0);
        bytes[3] = (byte) mPayload.length;
        putShort(bytes, 4, mVendor);
        putShort(bytes, 6, mCommand);
        System.arraycopy(mPayload, 0, bytes, HEADER_LENGTH, mPayload.length);
        if (mHasChecksum) {
            bytes[end] = checksum(bytes, end);
        }
        return bytes;
    }

    private static byte checksum(byte[] bytes, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }
}
