/*
 * Turns equalizer requests from the screen into GAIA commands, and turns the device's
 * acknowledgements back into listener callbacks. Each public method queues a packet through
 * createRequest. Replies come back through receiveSuccessfulAcknowledgement or
 * receiveUnsuccessfulAcknowledgement and are matched by command number. Outgoing bytes are handed
 * to the listener's sendGAIAPacket. No state is kept besides the listener, so the methods can be
 * called in any order.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

/**
 * Reads and sets the EQ preset and the state of the EQ controls: 3 the user EQ switch, 4 the
 * current codec, 5 the sample rate and 6 the A2DP flag.
 */
public class EqualizerGaiaManager extends AGaiaManager {

    /**
     * Each get command is its set command plus 128: 532 + 128 = 660 for the preset, and 544 + 128
     * = 672 for the user EQ switch.
     */
    public static final int COMMAND_SET_EQ_CONTROL = 532;
    public static final int COMMAND_GET_EQ_CONTROL = 660;
    public static final int COMMAND_SET_USER_EQ_CONTROL = 544;
    public static final int COMMAND_GET_USER_EQ_CONTROL = 672;
    public static final int COMMAND_GET_CODEC_ID = 833;
    public static final int COMMAND_GET_SAMPLE = 834;
    public static final int COMMAND_GET_IS_A2DP = 835;

    /**
     * These ids are handed back in the listener callbacks, so the caller knows which control a
     * reply or a refusal is about.
     */
    public static final int CONTROL_USER_EQ = 3;
    public static final int CONTROL_CODEC = 4;
    public static final int CONTROL_SAMPLE = 5;
    public static final int CONTROL_A2DP = 6;

    private GaiaManagerListener mListener;

    public EqualizerGaiaManager(GaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        this.mListener = listener;
    }

    public interface GaiaManagerListener {
        void onGetPreset(int preset);
        void onGetControlActivationState(int control, boolean isActivated);
        void onControlNotSupported(int control);
        void onGetIsA2dpControl(boolean isControl);
        void onGetCurrentCodecID(int codecID);
        void onGetCurrentSample(int sample);

        boolean sendGAIAPacket(byte[] data);
    }

    public void getPreset() {
        createRequest(createPacket(COMMAND_GET_EQ_CONTROL));
    }

    /**
     * The preset is read back, so onGetPreset confirms it.
     */
    public void setPreset(int preset) {
        // The preset is cast to one byte, so only its low 8 bits are sent; for example, 257 goes
        // out as 1.
        createRequest(createPacket(COMMAND_SET_EQ_CONTROL, new byte[]{(byte) preset}));
        getPreset();
    }

    public void getActivationState(int control) {
        // A control other than the four constants matches no case, so nothing is sent and no
        // callback ever follows.
        switch (control) {
            case CONTROL_USER_EQ:
                createRequest(createPacket(COMMAND_GET_USER_EQ_CONTROL));
                break;
            case CONTROL_CODEC:
                createRequest(createPacket(COMMAND_GET_CODEC_ID));
                break;
            case CONTROL_SAMPLE:
                createRequest(createPacket(COMMAND_GET_SAMPLE));
                break;
            case CONTROL_A2DP:
                createRequest(createPacket(COMMAND_GET_IS_A2DP));
                break;
        }
    }

    /**
     * Only the user EQ switch can be set.
     */
    public void setActivationState(int control, boolean activate) {
        if (control == CONTROL_USER_EQ) {
            // true is sent as 1 and false as 0, which matches the read side, where only 0x01
            // counts as on.
            createRequest(createPacket(COMMAND_SET_USER_EQ_CONTROL, new byte[]{(byte) (activate ? 1 : 0)}));
        }
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Every parsed reply reads payload[1], so a payload shorter than two bytes is dropped
        // without any callback.
        if (payload.length < 2) {
            return;
        }
        switch (packet.getCommand()) {
            case COMMAND_GET_EQ_CONTROL:
                // payload[1] is a signed byte, so a value above 127 reaches the listener as a
                // negative int; for example, 0xC8 becomes -56.
                mListener.onGetPreset(payload[1]);
                break;
            case COMMAND_GET_USER_EQ_CONTROL:
                // Only exactly 1 counts as activated; any other value, such as 2, reads as off.
                mListener.onGetControlActivationState(CONTROL_USER_EQ, payload[1] == 0x01);
                break;
            case COMMAND_GET_CODEC_ID:
                mListener.onGetCurrentCodecID(payload[1]);
                break;
            case COMMAND_GET_SAMPLE:
                mListener.onGetCurrentSample(payload[1]);
                break;
            case COMMAND_GET_IS_A2DP:
                // As in MainGaiaManager, 0x00 means A2DP.
                mListener.onGetIsA2dpControl(payload[1] == 0x00);
                break;
        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        Log.e("EqualizerGaiaManager", "receiveUnsuccessfulAcknowledgement " + packet.getCommand());
        // Only the four read commands report onControlNotSupported; a refused preset get or set,
        // or a refused user EQ set, is only logged.
        switch (packet.getCommand()) {
            case COMMAND_GET_USER_EQ_CONTROL:
                mListener.onControlNotSupported(CONTROL_USER_EQ);
                break;
            case COMMAND_GET_CODEC_ID:
                mListener.onControlNotSupported(CONTROL_CODEC);
                break;
            case COMMAND_GET_SAMPLE:
                mListener.onControlNotSupported(CONTROL_SAMPLE);
                break;
            case COMMAND_GET_IS_A2DP:
                mListener.onControlNotSupported(CONTROL_A2DP);
                break;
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
        // The listener's result is returned unchanged.
        return mListener.sendGAIAPacket(data);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }
}
