/*
 * Runs device tests over GAIA: it sends a test command and turns the device's acknowledgement into
 * one pass/fail callback. The caller supplies a TestMainGaiaMangerInterfance, which both carries
 * the outgoing bytes (through sendGAIAPacket) and receives each boolean result. sendTestInfomation
 * builds a packet for a known command id with the inherited createPacket and queues it with
 * createRequest. When a successful acknowledgement arrives, receiveSuccessfulAcknowledgement
 * routes it by the same command id to a private parser that reads payload byte 1. A private Test
 * method instead posts fake results after a delay on a Handler, with random outcomes for some
 * commands.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.os.Handler;
import android.util.Log;

import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

import java.util.Random;

/**
 * The int given to the constructor goes straight to AGaiaManager and is not read anywhere else
 * here.
 */
public class TestMainGaiaManger extends AGaiaManager {


    private static final String TAG = "TestMainGaiaManger";
    /**
     * Set once in the constructor and never null-checked; every send and every result callback
     * goes through it, so it must be non-null before any packet is sent or acknowledged.
     */
    private TestMainGaiaMangerInterfance mInterfance;
    /**
     * Created lazily on the first isSuccess call.
     */
    private Random random;
    /**
     * Created lazily in Test with the no-argument Handler constructor, which binds to the calling
     * thread's Looper. The first Test call must therefore come from a thread with a Looper, and
     * the delayed results then run on that thread.
     */
    private Handler mHandler;
    public TestMainGaiaManger(int mBigLittleBits,TestMainGaiaMangerInterfance mInterfance) {
        super(mBigLittleBits);
        this.mInterfance=mInterfance;
    }

    /**
     * A missing acknowledgement is ignored here, so the listener gets no callback for that
     * request.
     */
    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {

    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {

        int command = packet.getCommand();
        // Each case id matches an id that sendTestInfomation can send, so a reply reaches the
        // parser for its own request. Any other command id is dropped without a callback.
        switch (command){
            case 256:
                receiveEnableTestResult(packet);
                break;

            // 511 goes to the disable parser, which reads byte 1 the opposite way from the other
            // parsers.
            case 511:
                receiveDisableResult(packet);
                break;
            case 258:
                receiveGsensorI2CResult(packet);
                break;
            case 259:
                receiveGsensorKnockResult(packet);
                break;
            case 260:
                receiveTouchResult(packet);
                break;
            case 261:
                receiveHALLResult(packet);
                break;
            case 257:
                receiveLedResult(packet);
                break;
            case 262:
                receiveButtonResult(packet);
                break;
            case 263:
                receiveChargeResult(packet);
                break;
            case 264:
                receiveLoopbackResult(packet);
                break;
        }
    }

    /**
     * A negative acknowledgement also produces no callback, so the listener never sees a false
     * result from this path.
     */
    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {

    }

    /**
     * Returns false for every unsolicited packet, so this class claims none of them.
     */
    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }

    @Override
    protected boolean sendGAIAPacket(byte[] packetstring) {
        Log.d("*****","sendGAIAPacket: "+
                "packetstring: "+packetstring);
        // Whatever the interface returns is passed back as the result of the send.
        return mInterfance.sendGAIAPacket(packetstring);
    }

    /**
     * Send failures are ignored and not reported to the listener.
     */
    @Override
    protected void onSendingFailed(GaiaPacket packet) {

    }

    /**
     * Has one outgoing-bytes method plus ten result callbacks. Each boolean comes either from
     * payload byte 1 of an acknowledgement or from the simulated replies in Test.
     */
    public interface  TestMainGaiaMangerInterfance{
        boolean sendGAIAPacket(byte[] packetstring);
        void receiveEnableTestResult(boolean success);
        void receiveDisableResult(boolean success);

        void receiveButtonResult(boolean success);

        void receiveChargeResult(boolean success);

        void receiveLedResult(boolean success);

        void receiveTouchResult(boolean success);

        void receiveLoopbackResult(boolean success);

        void receiveGsensorI2CResult(boolean success);

        void receiveGsensorKnockResult(boolean success);

        void receiveHALLResult(boolean success);

    }

    /**
     * Only the ten ids listed in the switch produce a request; any other id is only logged. Each
     * case passes its own id to createPacket, so 260, for example, builds a packet with command
     * 260 and queues it through createRequest.
     */
    public void sendTestInfomation(int command_id){
        Log.d(TAG, "sendTestInfomation: "+"command_id: "+command_id+",str: "+ GaiaUtils.getHiByGAIACommandToString(command_id));
        switch (command_id){
            case 260:
                createRequest(createPacket(260));
                break;
            case 264:
                createRequest(createPacket(264));
                break;
            case 262:
                createRequest(createPacket(262));
                break;
            case 257:
                createRequest(createPacket(257));
                break;
            case 256:
                createRequest(createPacket(256));
                break;
            case 511:
                createRequest(createPacket(511));
                break;
            case 258:
                createRequest(createPacket(258));
                break;
            case 259:
                createRequest(createPacket(259));
                break;
            case 261:
                createRequest(createPacket(261));
                break;
            case 263:
                createRequest(createPacket(263));
                break;
        }
    }

    // Random outcome, successful about 80% of the time
    private boolean isSuccess() {
        if(random==null){
            random=new Random();
        }
        // nextInt(100) yields 0 to 99, and only 21 to 99 count as success, which is 79 of the 100
        // values.
        int i = random.nextInt(100);
        return i>20;
    }


    // Simulates a device reply for the given command after a delay
    private void Test(int command_id){
        if(mHandler==null){
            mHandler=new Handler();
        }
        // Each case posts its callback after 2000 ms. Three ids (264, 257 and 256) always report
        // true, while the other seven take their result from isSuccess. Ids not listed post
        // nothing.
        switch (command_id){
            case 260:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveTouchResult(isSuccess());
                    }
                },2000);

                break;
            case 264:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveLoopbackResult(true);
                    }
                },2000);
                break;
            case 262:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveButtonResult(isSuccess());
                    }
                },2000);
                break;
            case 257:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveLedResult(true);
                    }
                },2000);
                break;
            case 256:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveEnableTestResult(true);
                    }
                },2000);
                break;
            case 511:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveDisableResult(isSuccess());
                    }
                },2000);

                break;
            case 258:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveGsensorI2CResult(isSuccess());
                    }
                },2000);
                break;
            case 259:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveGsensorKnockResult(isSuccess());
                    }
                },2000);
                break;
            case 261:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInterfance.receiveHALLResult(isSuccess());
                    }
                },2000);
                break;
            case 263:
               mHandler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       mInterfance.receiveChargeResult(isSuccess());
                   }
               },2000);
                break;
        }
    }

    /**
     * Needs at least two payload bytes; a shorter payload is skipped, so no callback fires. Byte 1
     * equal to 0x01 counts as success and any other value as failure: {0x00, 0x01} gives true,
     * while {0x00, 0x02} gives false.
     */
    private void receiveEnableTestResult(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveEnableTestResult(success);
        }

    }

    /**
     * Reversed rule: byte 1 equal to 0x00 counts as success. So {0x00, 0x00} gives true and {0x00,
     * 0x01} gives false, still only when the payload has at least two bytes.
     */
    private void receiveDisableResult(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x00;
            mInterfance.receiveDisableResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule as receiveEnableTestResult, reported through
     * receiveGsensorI2CResult.
     */
    private void receiveGsensorI2CResult(GaiaPacket packet) {

        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveGsensorI2CResult(success);
        }


    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveGsensorKnockResult.
     */
    private void receiveGsensorKnockResult(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveGsensorKnockResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveTouchResult.
     */
    private void receiveTouchResult(GaiaPacket packet) {
        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveTouchResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveHALLResult.
     */
    private void receiveHALLResult(GaiaPacket packet) {

        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveHALLResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveLedResult.
     */
    private void receiveLedResult(GaiaPacket packet) {

        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveLedResult(success);
        }




    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveButtonResult.
     */
    private void receiveButtonResult(GaiaPacket packet) {

        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveButtonResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveChargeResult.
     */
    private void receiveChargeResult(GaiaPacket packet) {

        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveChargeResult(success);
        }
    }

    /**
     * Same two-byte check and 0x01 rule, reported through receiveLoopbackResult.
     */
    private void receiveLoopbackResult(GaiaPacket packet) {


        byte[] payload = packet.getPayload();

        if(payload.length>=2){
            boolean success = payload[1] == 0x01;
            mInterfance.receiveLoopbackResult(success);
        }

    }
}
