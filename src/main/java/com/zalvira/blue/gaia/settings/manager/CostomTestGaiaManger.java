/*
 * Lets a test screen send an arbitrary GAIA command and shows the reply. sendCostomTestVale parses
 * vendor and command ids and a semicolon-separated value list from text, turns each value into one
 * byte, and sends the packet under that vendor. It also records the command id, so
 * receiveSuccessfulAcknowledgement forwards only replies to that command. Each reply payload
 * becomes a comma-separated hex string and is passed, with the command id, to the interface, which
 * also carries the outgoing bytes.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.zalvira.blue.Interface.CostomTestActivityInterfance;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

import java.util.ArrayList;

public class CostomTestGaiaManger extends AGaiaManager{

    private static final String TAG = "CostomTestGaiaManger";
    private CostomTestActivityInterfance mInterfance;

    /**
     * Starts at 0, and each send replaces it, so once a new request is sent, a late reply to an
     * earlier command is dropped.
     */
    private int mCurrentcommandid = 0;

    public CostomTestGaiaManger(int gaiaTransport, CostomTestActivityInterfance interfance) {
        super(gaiaTransport);
        this.mInterfance = interfance;
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {

        if(packet.getCommand() == mCurrentcommandid){
            receiverReBackValue(packet);
        }
    }

    private void receiverReBackValue(GaiaPacket packet){
        byte[] payload = packet.getPayload();
        String mcommandid = "" + packet.getCommand();
        StringBuffer payloadBuffer = new StringBuffer();
        // Example: payload {1, 0xAB} becomes "0x1,0xab". Masking with 0xFF prints negative bytes
        // as 0x80 to 0xff, and an empty payload gives an empty string.
        for(int i=0;i<payload.length;i++){
            if(i == payload.length -1){
                payloadBuffer.append(String.format("0x%x", (payload[i] & 0xFF)));
            }else {
                payloadBuffer.append(String.format("0x%x", (payload[i] & 0xFF)) + ",");
            }
        }

        Log.d(TAG, "receiverReBackValue: command: " +mcommandid +",result: " + payloadBuffer);
        mInterfance.receiverResult( mcommandid, payloadBuffer.toString());
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {

    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {

    }

    @Override
    protected void onSendingFailed(GaiaPacket packet) {

    }

    @Override
    protected boolean sendGAIAPacket(byte[] data) {
        // Without an interface, nothing is sent and false is returned.
        return mInterfance != null && mInterfance.sendGAIAPacket(data);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }

    public void sendCostomTestVale(String vendorid, String commandid, String value ) {

        Log.d(TAG, "sendCostomTestVale: vendorid: " + vendorid +", commandid: "
                + commandid + ", value: " + value);

        // Non-numeric ids throw NumberFormatException here, before anything is stored or sent.
        int mvendorid = Integer.parseInt(vendorid);
        int mcommandid = Integer.parseInt(commandid);
        this.mCurrentcommandid = mcommandid;

        // Example: "1;300;16" gives 1, then 255 after clamping, then 16, sent as bytes 0x01, 0xff
        // and 0x10. An empty value string throws, because split returns one empty element.
        String[] vlaues = value.split(";");
        ArrayList<Long> intvalues = new ArrayList<Long>();

        for(int i= 0;i<vlaues.length; i++){
            intvalues.add( Long.parseLong(vlaues[i]));
        }

        byte[] bytevalues = new byte[intvalues.size()];
        for(int i=0;i<intvalues.size(); i++){
            long bytevalue = intvalues.get(i);
            if(bytevalue > 255){
                bytevalue = 255;
            }

            byte[] abs = IntToByte(bytevalue);
            // Keeps the last byte of the big-endian form, which is the value's low 8 bits.
            bytevalues[i] = abs[abs.length-1];
        }
        this.createRequest(this.createPacket(mcommandid, bytevalues, mvendorid));
    }

    /**
     * Splits the low 32 bits of num into 4 bytes, most significant first; for example, 300 gives
     * 0, 0, 1, 44.
     */
    public byte[] IntToByte(long num){
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ( (num >> 24) & 0xFF );
        bytes[1] = (byte) ( (num >> 16)& 0xFF );
        bytes[2] = (byte) ( (num >> 8)& 0xFF );
        bytes[3] = (byte) (num & 0xFF);
        return bytes;
    }
}
