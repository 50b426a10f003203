/*
 * Streams a firmware image to the device as a chain of acknowledged requests. startUpgrade stores
 * the image, the MD5 string and the offset, then sends connect. Each successful ack triggers the
 * next step: connect leads to START, START to the first DATA chunk, and each DATA ack to a
 * progress report and the next chunk. When the offset reaches the end of the image, END is sent,
 * and its ack carries the result. mData doubles as the running flag: stopUpgrade clears it, and
 * any ack that arrives while it is null is ignored.
 */
package com.zalvira.blue.gaia.settings.manager;

import com.zalvira.blue.gaia.settings.Util.Utils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

import java.nio.charset.StandardCharsets;

/**
 * Sends a firmware file to the device: 1600 connects, then 1602 carries START (size and MD5 hex),
 * DATA chunks with their offset and END, one at a time, each after the previous ack; 1601
 * disconnects. The END ack carries the device's check of size and MD5 (0 = good).
 */
public class UpgradeGaiaManager extends AGaiaManager {

    public static final int COMMAND_UPGRADE_CONNECT = 1600;
    public static final int COMMAND_UPGRADE_DISCONNECT = 1601;
    public static final int COMMAND_UPGRADE_CONTROL = 1602;

    public static final int OPCODE_START = 1;
    public static final int OPCODE_DATA = 2;
    public static final int OPCODE_END = 3;

    /**
     * For example, a 1000-byte image goes out as four 240-byte chunks and one 40-byte chunk, then
     * END.
     */
    private static final int CHUNK_SIZE = 240;

    private final UpgradeGaiaManagerListener mListener;
    private byte[] mData;
    private String mMd5;
    /**
     * Counts the bytes already placed in DATA packets, not the bytes the device has acknowledged.
     */
    private int mOffset;

    public UpgradeGaiaManager(UpgradeGaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        mListener = listener;
    }

    public interface UpgradeGaiaManagerListener {
        void onUpgradeProgress(double percentage);
        void onUpgradeComplete();

        /**
         * status is the GAIA status of a refused command, or the device's END result.
         */
        void onUpgradeError(int status);

        boolean sendGAIAPacket(byte[] data);
    }

    public void startUpgrade(byte[] data, String md5) {
        mData = data;
        mMd5 = md5;
        // The offset is reset, so a restarted upgrade begins again at byte 0.
        mOffset = 0;
        createRequest(createPacket(COMMAND_UPGRADE_CONNECT));
    }

    public void stopUpgrade() {
        // Clearing mData first means that any acks still in flight, including the disconnect's
        // own, are ignored.
        mData = null;
        createRequest(createPacket(COMMAND_UPGRADE_DISCONNECT));
    }

    private void sendStart() {
        byte[] md5 = mMd5.getBytes(StandardCharsets.US_ASCII);
        // Layout: the opcode byte, 4 bytes of image length, then the MD5 string as ASCII; a
        // 32-character hex MD5 gives 37 bytes.
        byte[] payload = new byte[5 + md5.length];
        payload[0] = OPCODE_START;
        Utils.copyIntIntoByteArray(mData.length, payload, 1, 4, false);
        System.arraycopy(md5, 0, payload, 5, md5.length);
        createRequest(createPacket(COMMAND_UPGRADE_CONTROL, payload));
    }

    private void sendNextChunk() {
        // Equality is enough because mOffset grows by exactly the bytes copied and never passes
        // the length; an empty image sends END right after START.
        if (mOffset == mData.length) {
            createRequest(createPacket(COMMAND_UPGRADE_CONTROL, new byte[]{OPCODE_END}));
            return;
        }
        // Only the last chunk can be shorter than CHUNK_SIZE.
        int length = Math.min(CHUNK_SIZE, mData.length - mOffset);
        byte[] payload = new byte[5 + length];
        payload[0] = OPCODE_DATA;
        Utils.copyIntIntoByteArray(mOffset, payload, 1, 4, false);
        System.arraycopy(mData, mOffset, payload, 5, length);
        // The offset moves on before sending, so the progress computed on the DATA ack already
        // includes this chunk.
        mOffset += length;
        createRequest(createPacket(COMMAND_UPGRADE_CONTROL, payload));
    }

    private void receiveControlAck(byte[] payload) {
        // payload[1] names the opcode being acknowledged; any other value is ignored, and the
        // chain stops there.
        switch (payload[1]) {
            case OPCODE_START:
                sendNextChunk();
                break;
            case OPCODE_DATA:
                // For example, 480 bytes sent of 1000 gives 48.0.
                mListener.onUpgradeProgress(mOffset * 100.0 / mData.length);
                sendNextChunk();
                break;
            case OPCODE_END:
                // The result is read before stopUpgrade clears the state, and the disconnect is
                // queued before the listener hears the outcome.
                int result = payload[2];
                stopUpgrade();
                if (result == 0) {
                    mListener.onUpgradeComplete();
                } else {
                    mListener.onUpgradeError(result);
                }
                break;
        }
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        if (mData == null) {
            return;
        }
        switch (packet.getCommand()) {
            case COMMAND_UPGRADE_CONNECT:
                sendStart();
                break;
            case COMMAND_UPGRADE_CONTROL:
                receiveControlAck(packet.getPayload());
                break;
        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        int command = packet.getCommand();
        // Errors count only while an upgrade runs, and only for connect or control; a refused
        // disconnect is ignored.
        if (mData != null && (command == COMMAND_UPGRADE_CONNECT || command == COMMAND_UPGRADE_CONTROL)) {
            // Because stopUpgrade runs first, a startUpgrade called from onUpgradeError is not
            // undone by it.
            stopUpgrade();
            mListener.onUpgradeError(packet.getStatus());
        }
    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {
    }

    @Override
    protected void onSendingFailed(GaiaPacket packet) {
    }

    @Override
    protected boolean sendGAIAPacket(byte[] data) {
        return mListener.sendGAIAPacket(data);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }
}
