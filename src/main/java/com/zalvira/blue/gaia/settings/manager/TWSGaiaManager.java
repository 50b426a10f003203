/*
 * Reads and writes the routing and volume of each TWS speaker over GAIA. Each public method queues
 * one or two requests. Read replies come back as listener callbacks, keyed by the speaker byte in
 * the payload. Every write is followed by a read of the same value, so the read's reply reports
 * the value after the write. Refusals and missing acknowledgements are only logged.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

/**
 * Reads and sets the audio routing and the volume of the two TWS speakers (0 primary, 1
 * secondary). Each set is read back, and only the replies to 676 and 677 are parsed.
 */
public class TWSGaiaManager extends AGaiaManager {

    public TWSGaiaManager(GaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        this.mListener = listener;
    }

    /**
     * Set once in the constructor and used for every callback and every send.
     */
    private GaiaManagerListener mListener;

    public interface GaiaManagerListener {
        void onGetAudioRouting(int speaker, int routing);
        void onGetVolume(int speaker, int volume);

        boolean sendGAIAPacket(byte[] data);
    }

    public void getInformation(int speaker) {
        // Two separate reads, routing (676) and then volume (677), are queued, and each answer
        // arrives as its own callback.
        this.createRequest(this.createPacket(676, new byte[]{(byte) speaker}));
        this.createRequest(this.createPacket(677, new byte[]{(byte) speaker}));
    }

    /**
     * routing: 0 stereo, 1 left, 2 right, 3 mono.
     */
    public void setAudioRouting(int speaker, int routing) {
        // Speaker and routing are cast to one byte each; for example, speaker 1 with mono routing
        // gives the payload {1, 3}.
        this.createRequest(this.createPacket(548, new byte[]{(byte) speaker, (byte) routing}));
        this.createRequest(this.createPacket(676, new byte[]{(byte) speaker}));
    }

    /**
     * volume: 0-127.
     */
    public void setVolume(int speaker, int volume) {
        // Only the low 8 bits of each value are sent, because both are cast to byte.
        this.createRequest(this.createPacket(549, new byte[]{(byte) speaker, (byte) volume}));
        this.createRequest(this.createPacket(677, new byte[]{(byte) speaker}));
    }

    /**
     * The payload is the status, the speaker and its value.
     */
    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Both parsed replies need the status, speaker and value bytes, so a shorter payload is
        // dropped with no callback.
        if (payload.length < 3) {
            return;
        }
        switch (packet.getCommand()) {
            case 676:
                // Speaker and value are signed bytes widened to int, as sent by the device.
                mListener.onGetAudioRouting(payload[1], payload[2]);
                break;
            case 677:
                mListener.onGetVolume(payload[1], payload[2]);
                break;
        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        // No callback follows a refusal, so the listener keeps showing its last known value.
        Log.e("TWSGaiaManager", "receiveUnsuccessfulAcknowledgement " + packet.getCommand());
    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {
        Log.e("TWSGaiaManager", "hasNotReceivedAcknowledgementPacket " + packet.getCommand());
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
