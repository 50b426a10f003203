/*
 * Queries and changes the device's codec settings over GAIA. getActivationState issues 832, 833
 * and 704, and each successful reply is routed by its command. An 832 reply fills the Codec model
 * and hands it to the listener, while 833 and 704 pass the second payload byte on as the current
 * and the default codec id. setDefaultCodec sends 576 with one byte. setCodecEnable edits that
 * same Codec model and sends its whole enable payload with 577, so the model carries state from
 * replies into later writes. Failed acknowledgements are logged and reported to the listener as
 * not supported.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.zalvira.blue.gaia.settings.model.codec.Codec;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

public class CodecGaiaManager extends AGaiaManager {

    public CodecGaiaManager(GaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        this.mListener = listener;

    }

    /**
     * Created on first use by getCodec() and kept for the manager's lifetime; 832 replies refill
     * it and setCodecEnable edits it.
     */
    private Codec mCodec;

    private GaiaManagerListener mListener;

    public interface GaiaManagerListener {
        void onGetControlCodecsState(Codec codec);
        void onGetControlDefaultCodec(int i);
        void onGetControlCurrentCodec(int i);
        void onControlNotSupported(int id);

        boolean sendGAIAPacket(byte[] data);
    }


    /**
     * The calls only issue requests; results arrive later through
     * receiveSuccessfulAcknowledgement.
     */
    public void getActivationState() {
        getCodecSupport();
        getCodecEnable();
        this.createRequest(this.createPacket(704));
    }

    private void getCodecSupport(){
        this.createRequest(this.createPacket(832));
    }

    private void getCodecEnable(){
        this.createRequest(this.createPacket(833));
    }



    public void setDefaultCodec(int id) {
        // Only the low 8 bits of id are sent.
        this.createRequest(this.createPacket(576,
                        new byte[]{(byte)id}));
    }

    /**
     * Uses getCodec(), so the model is created if no 832 reply has created it yet.
     */
    public void setCodecEnable(int codecId, boolean enable) {
        getCodec().setCodecEnable(codecId, enable);
        // The payload is built from the whole model after the change, so enable flags stored
        // earlier for other codecs are sent again along with this one.
        this.createRequest(this.createPacket(577, getCodec().getCodecEnablesPayload()));
    }

    private void receiveGetControlCodecIdList(final GaiaPacket packet) {

        // codec and getCodec() are the same object, so the listener receives the model that was
        // just filled from the payload.
        Codec codec = getCodec();
        getCodec().setDatas(packet.getPayload());

        codec.printCodecSupport();
        codec.printCodecsEnable();

        mListener.onGetControlCodecsState(getCodec());

    }

    private void receiveGetControlDefault(final GaiaPacket packet) {
        byte[] ActivationState = packet.getPayload();
        // A payload shorter than two bytes produces no callback. Byte 1 holds the codec id, and a
        // value above 0x7F becomes a negative int.
        if (ActivationState.length >= 2) {
            byte currentCodecId = ActivationState[1];
            mListener.onGetControlDefaultCodec(currentCodecId);
        }

    }

    private void receiveGetControlCurrentCodec(final GaiaPacket packet) {
        byte[] ActivationState = packet.getPayload();
        if (ActivationState.length >= 2) {
            byte currentCodecId = ActivationState[1];
            mListener.onGetControlCurrentCodec(currentCodecId);
        }

    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        switch (packet.getCommand()) {

            // Acknowledgements for 576 and 577 match no case and are ignored.
            case 832:
                receiveGetControlCodecIdList(packet);
                break;

            case 704:
                receiveGetControlDefault(packet);
                break;

            case 833:
                receiveGetControlCurrentCodec(packet);
                break;

        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        Log.e("CodecGaiaManager","receiveUnsuccessfulAcknowledgement " + packet.getCommand());

        packet.getCommand();
        // Every failed command, including the setters 576 and 577, is reported by its command
        // number.
        mListener.onControlNotSupported(packet.getCommand());
    }

    @Override
    protected void onSendingFailed(GaiaPacket packet) {

    }

    @Override
    protected boolean sendGAIAPacket(byte[] data) {
        return mListener.sendGAIAPacket(data);
    }

    /**
     * A missing acknowledgement is not passed on to the listener.
     */
    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {

    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }


    private Codec getCodec() {
        if (mCodec == null) {
            mCodec = new Codec();
        }

        return mCodec;
    }

}
