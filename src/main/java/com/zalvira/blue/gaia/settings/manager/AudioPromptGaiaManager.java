/*
 * Reads and sets an audio prompt language on the device over GAIA. setAudioPromptLanguage sends
 * command 530 with the language as one byte, and getActivationState sends 658. When 658 is
 * acknowledged successfully, the reply's second payload byte is passed to the listener as the
 * language. Outgoing bytes also go through the listener's sendGAIAPacket, so the listener both
 * carries the link and receives results.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

public class AudioPromptGaiaManager extends AGaiaManager {

    public AudioPromptGaiaManager(GaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        this.mListener = listener;
    }

    /**
     * Set by the constructor and used without a null check for every send and every callback.
     */
    private GaiaManagerListener mListener;

    public interface GaiaManagerListener {
        void onGetControlAudioPromptLanguate(int language);
        void onControlNotSupported(int id);

        boolean sendGAIAPacket(byte[] data);
    }

    public void getActivationState() {
        this.createRequest(this.createPacket(658));
    }


    private void receiveGetControlAudioPromptLanguage(final GaiaPacket packet) {
        byte[] ActivationState = packet.getPayload();

        // A reply shorter than two bytes produces no callback. Byte 0 is skipped and byte 1 is
        // taken as the language; a value above 0x7F arrives as a negative int.
        if (ActivationState.length >= 2) {
            byte Langutage = ActivationState[1];//一字节
            mListener.onGetControlAudioPromptLanguate(Langutage);
        }
    }

    public void setAudioPromptLanguage(int language) {
        // The int is narrowed to one byte, so only its low 8 bits are sent; for example, 258 goes
        // out as 2.
        this.createRequest(this.createPacket(530,
                        new byte[]{(byte)language}));
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        // Only 658 replies are handled; acknowledgements for 530 and any other command do nothing.
        switch (packet.getCommand()) {
            case 658:
                receiveGetControlAudioPromptLanguage(packet);
                break;
        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        // Failures are only logged; this class never calls onControlNotSupported.
        Log.e("AudioPromptManager","receiveUnsuccessfulAcknowledgement " + packet.getCommand());

    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {
        Log.e("AudioPromptManager","hasNotReceivedAcknowledgementPacket " + packet.getCommand());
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
