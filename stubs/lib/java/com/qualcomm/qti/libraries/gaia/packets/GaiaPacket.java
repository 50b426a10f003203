// Stand-in for the GAIA library's GaiaPacket: vendor id, command id and payload common to both transports.
package com.qualcomm.qti.libraries.gaia.packets;

public abstract class GaiaPacket {

    public static final int ACKNOWLEDGMENT_MASK = 0x8000;
    static final int COMMAND_EVENT_NOTIFICATION = 0x4003;

    int mVendor;
    int mCommand;
    byte[] mPayload;

    GaiaPacket() {
    }

    GaiaPacket(int vendor, int command, byte[] payload) {
        mVendor = vendor;
        mCommand = command;
        mPayload = payload == null ? new byte[0] : payload;
    }

    /** The frame as it goes on the link. */
    public abstract byte[] getBytes();

    public int getVendorId() {
        return mVendor;
    }

    /** The command id without the acknowledgement bit. */
    public int getCommand() {
        return mCommand & ~ACKNOWLEDGMENT_MASK;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public boolean isAcknowledgement() {
        return (mCommand & ACKNOWLEDGMENT_MASK) != 0;
    }

    /** The status of an acknowledgement (payload[0]), -1 for other packets. */
    public int getStatus() {
        return isAcknowledgement() && mPayload.length > 0 ? mPayload[0] & 0xFF : -1;
    }

    /** The event of a notification (payload[0]), -1 for other packets. */
    public int getEvent() {
        return mCommand == COMMAND_EVENT_NOTIFICATION && mPayload.length > 0 ? mPayload[0] & 0xFF : -1;
    }

    static void putShort(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }

    static int getShort(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 8 | bytes[offset + 1] & 0xFF;
    }
}
