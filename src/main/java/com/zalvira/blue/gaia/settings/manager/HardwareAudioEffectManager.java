/*
 * Builds GAIA command packets for four hardware audio controls (gain, balance, filter, timbre) and
 * decodes the acknowledgements for two of them. Set methods pack a one-byte payload and queries
 * carry none. All of them go through the inherited createRequest and createPacket, and
 * sendGAIAPacket hands the bytes to the listener for transport. Successful acknowledgements are
 * dispatched by command ID to decoders that report payload bytes back through the same listener;
 * other acknowledgement outcomes are ignored.
 */
package com.zalvira.blue.gaia.settings.manager;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HardwareAudioEffectManager extends AGaiaManager {

    private GaiaManagerListener mListener;

    public HardwareAudioEffectManager(GaiaManagerListener listener, int gaiaPriorityValue) {
        super(gaiaPriorityValue);
        mListener = listener;
    }


    public static final int GAIA_LOW = 0;
    public static final int GAIA_MIDDLE = 1;
    public static final int GAIA_HIGH = 2;

    /**
     * With SOURCE retention, the annotation only marks the intended argument values for tools and
     * is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Controls {
        int HARDWARE_GAIN = 1;
        int HARDWARE_BALANCE = 2;
        int HARDWARE_FILTER = 3;
        int HARDWARE_TIMBRE = 4;
    }

    /**
     * Each control maps to its own query command. Any other value falls through the switch and
     * sends nothing.
     */
    public void getActivationState(@Controls int control) {
        switch (control) {
            case Controls.HARDWARE_GAIN:
                createRequest(createPacket(706));
                break;
            case Controls.HARDWARE_BALANCE:
                createRequest(createPacket(707));
                break;
            case Controls.HARDWARE_FILTER:
                createRequest(createPacket(708));
                break;
            case Controls.HARDWARE_TIMBRE:
                createRequest(createPacket(709));
                break;
        }
    }

    /**
     * 创建硬件增益数据包
     *
     * @param preset 高中低
     */
    public void setHardwareGain(int preset) {
        // The int is truncated to its low 8 bits.
        createRequest(createPacket(578, new byte[]{(byte) preset}));
    }

    /**
     * 创建硬件平衡数据包
     */
    public void setBalance(int preset) {
        // Encodes sign and magnitude in one byte: the magnitude goes in bits 0-6, and bit 7 is set
        // only for positive presets. For example, -5 gives 0x05, 0 gives 0x00 and 5 gives 0x85.
        // Magnitudes above 127 already reach bit 7 once cast, so the usable range is -127..127.
        boolean isNegative = false;
        if (preset <= 0) {
            isNegative = true;
        }
        byte value = (byte) (Math.abs(preset));
        int lAv = value;

        byte balanceData;
        if (isNegative) {
            balanceData = (byte) lAv;
        } else {
            boolean bRight = true;//请与UI确定lav>0是左还是右
            byte bv2 = (byte) 0x1;
            if (bRight) {
                bv2 = (byte) (bv2 << 7);
            }
            balanceData = (byte) (bv2 | lAv);
        }
        createRequest(createPacket(579, new byte[]{balanceData}));
    }

    public void setFilter(int presetIndex) {
        createRequest(createPacket(580, new byte[]{(byte) presetIndex}));
    }

    public void setTimber(int presetIndex) {
        createRequest(createPacket(581, new byte[]{(byte) presetIndex}));
    }

    @Override
    protected boolean sendGAIAPacket(byte[] packet) {
        return mListener.sendGAIAPacket(packet);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        return false;
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket receivedPacket) {
        // Only the gain and balance queries have decoders. Acknowledgements for the filter and
        // timbre queries, and for every set command, are dropped.
        switch (receivedPacket.getCommand()) {
            case 706:
                receiveGetControlHardwareGain(receivedPacket);
                break;
            case 707:
                receiveGetControlHardwareBalance(receivedPacket);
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

    /**
     * payload[0] is not passed on, and replies shorter than three bytes are ignored without a
     * callback. Both bytes that are passed go to the listener sign-extended to int, so 0xFF
     * arrives as -1.
     */
    private void receiveGetControlHardwareGain(GaiaPacket receivedPacket) {
        byte[] payload = receivedPacket.getPayload();
        int paloadLen = payload.length;
        // payload[1] and payload[2] are both read
        if (paloadLen >= 3) {
            byte payload1 = payload[1];
            byte payload2 = payload[2];
            mListener.onGetHardwareGainState(payload1, payload2);
        }
    }

    private void receiveGetControlHardwareBalance(GaiaPacket receivedPacket) {
        byte[] payload = receivedPacket.getPayload();
        int payloadLength = payload.length;
        if (payloadLength >= 2) {
            byte bv = payload[1];
            int lav = 0;
            // Decodes the same byte layout setBalance writes. Bit 7 clear gives bRight true, and
            // the low 7 bits give the magnitude; for example, 0x85 yields false and 5.
            boolean bRight = (bv & 0x80) == 0;

            lav = bv & 0x7f;

            mListener.onGetHardwareBalanceState(bRight,lav);
        }
    }

    public interface GaiaManagerListener {

        /**
         * Indicates that a preset index has been received.
         *
         * @param preset index of the preset retrieved.
         */
        void onGetPreset(int preset);

        /**
         * 返回硬件增益状态信息
         */
        void onGetHardwareGainState(int data1, int data2);

        /**
         * 返回硬件平衡状态数据
         */
        void onGetHardwareBalanceState(boolean isLeft, int preset);

        /**
         * Indicates that a control is currently not enable for the device.
         *
         * @param controlId the ID of the control checked.
         */
        void onControlNotSupported(int controlId);

        /**
         * Implemented by the owner that writes bytes to the device; its return value becomes the
         * result of sendGAIAPacket here.
         */
        boolean sendGAIAPacket(byte[] packet);
    }
}
