// Stand-in for the GAIA library's GaiaPacketBLE: the BLE frame (vendor id, command id, payload).
package com.qualcomm.qti.libraries.gaia.packets;

import com.qualcomm.qti.libraries.gaia.GaiaException;

import java.util.Arrays;

public class GaiaPacketBLE extends GaiaPacket {

    private static final int HEADER_LENGTH = 4;

    public GaiaPacketBLE(int vendor, int command) {
        super(vendor, command, null);
    }

    public GaiaPacketBLE(int vendor, int command, byte[] payload) {
        super(vendor, command, payload);
    }

    public GaiaPacketBLE(byte[] bytes) throws GaiaException {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            throw new GaiaException("BLE packet shorter than its header");
        }
        mVendor = getShort(bytes, 0);
        mCommand = getShort(bytes, 2);
        mPayload = Arrays.copyOfRange(bytes, HEADER_LENGTH, bytes.length);
    }

    /**
     * Builds a register (0x4001) or cancel (0x4002) notification request for the event, as a BLE
     * packet for transport 0 and a BR/EDR one otherwise.
     */
    public static GaiaPacket buildGaiaNotificationPacket(int vendor, int command, int event, byte[] data,
                                                         int transport) throws GaiaException {
        if (command != 0x4001 && command != 0x4002) {
            throw new GaiaException("Not a notification request: " + command);
        }
        byte[] payload = new byte[1 + (data == null ? 0 : data.length)];
        payload[0] = (byte) event;
        if (data != null) {
            System.arraycopy(data, 0, payload, 1, data.length);
        }
        return transport == 0 ? new GaiaPacketBLE(vendor, command, payload)
                : new GaiaPacketBREDR(vendor, command, payload, false);
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + mPayload.length];
        putShort(bytes, 0, mVendor);
        putShort(bytes, 2, mCommand);
        System.arraycopy(mPayload, 0, bytes, HEADER_LENGTH, mPayload.length);
        return bytes;
    }
}
