/*
 * Sends GAIA commands used around a firmware upgrade and reports the one reply it decodes. Four
 * send methods each queue a single packet through the inherited createRequest. sendGAIAPacket logs
 * the bytes in hex and hands transport to the listener. Only the successful acknowledgement to
 * command 848 is decoded, and its result byte is passed to the listener; other acknowledgements
 * and send failures are ignored.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

public class HibyUpgradeMessageSendManger extends AGaiaManager {

    private static final String TAG = "HibyUpgradeMessageSendM";
    private UpgradeGaiaLisenter mUpgradeGaiaLisenter;

    public HibyUpgradeMessageSendManger(int gaiaPriorityValue, UpgradeGaiaLisenter upgradeGaiaLisenter) {
        super(gaiaPriorityValue);
        mUpgradeGaiaLisenter = upgradeGaiaLisenter;
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket receivedPacket) {
        return false;
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket receivedPacket) {
        // Every acknowledged command is logged before dispatch, although only 848 is acted on.
        int command = receivedPacket.getCommand();
        Log.d(TAG, "receiveSuccessfulAcknowledgement: command: "+command);
        switch (command) {
            case 848:
                receiveGetOtaFilgResultControl(receivedPacket);
                break;

        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket receivedPacket) {
    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket sentPacket) {
    }

    @Override
    protected void onSendingFailed(GaiaPacket failedPacket) {
    }

    @Override
    protected boolean sendGAIAPacket(byte[] packetstring) {
        Log.d("*****", "sendGAIAPacket: packetstring: "+ GaiaUtils.getHexadecimalStringFromBytes(packetstring));
        return mUpgradeGaiaLisenter.sendGAIAPacket(packetstring);
    }

    public void sendDfuUpgradeflig(){
        createRequest(createPacket(848));
    }

    public void sendCancelPowerOffPacket() {
        // The payload is two zero bytes.
        createRequest(createPacket(587, new byte[]{(byte) 0, (byte) 0}));
    }

    /**
     * Reads only payload[1]; payload[0] is skipped, and replies shorter than two bytes produce no
     * callback. The byte is sign-extended when passed as an int, so 0xFF arrives as -1.
     */
    private void receiveGetOtaFilgResultControl(GaiaPacket receivedPacket) {
        byte[] payload = receivedPacket.getPayload();
        int payloadLength = payload.length;
        if (payloadLength >= 2) {
            byte byFilgResult = payload[1];
            mUpgradeGaiaLisenter.onGetOtaDfuFilgResult(byFilgResult);
        }
    }

    /**
     * Commands 850 and 852 carry no payload and have no decoder, so their acknowledgements show up
     * only in the log.
     */
    public void sendStandCommandForUpdrade() {
        createRequest(createPacket(850));
    }

    public void sendRequstAllDevicesNomalCommand() {
        createRequest(createPacket(852));
    }


    public interface UpgradeGaiaLisenter {
        void onGetOtaDfuFilgResult(int result);

        boolean sendGAIAPacket(byte[] packet);
    }

}
