/*
 * Builds GAIA requests for the user equalizer and decodes their acknowledgements. Setters and
 * readers only queue packets through createRequest; replies come back in
 * receiveSuccessfulAcknowledgement. There, parameter reads are decoded into per-band listener
 * calls and the EQ on/off state is saved to preferences. getBandValueFromRemote starts a
 * collection in mBandGains that can fill across one or more replies and then reports which preset
 * matches. Outgoing packets go to the main listener if there is one, otherwise to the position
 * listener.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.util.Log;

import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.SmartApplication;
import com.zalvira.blue.gaia.settings.model.equalizer.parameters.Filter;
import com.zalvira.blue.gaia.settings.model.equalizer.parameters.ParameterType;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes the user EQ band parameters. A parameter id is (bank << 8) | (band << 4) |
 * parameter, sent as two bytes; values are signed 16-bit, high byte first.
 */
public class CustomEqualizerGaiaManager extends AGaiaManager {

    public static final int COMMAND_SET_EQ_CONTROL = 532;
    public static final int COMMAND_SET_USER_EQ_PARAMETER = 538;
    public static final int COMMAND_GET_USER_EQ_PARAMETER = 666;
    public static final int COMMAND_GET_USER_EQ_GROUP_PARAMETER = 667;
    public static final int COMMAND_SET_USER_EQ_CONTROL = 544;
    public static final int COMMAND_GET_USER_EQ_CONTROL = 672;

    private static final int BAND_COUNT = 5;
    /**
     * Scale between raw device gains and preset values: raw = preset × 60, so a preset of 1.5 is
     * 90.
     */
    private static final int FACTOR_GAIN = 60;

    private GaiaManagerListener mListener;
    private CustomBandPosiitonLisenter mPositionLisenter;
    /**
     * Becomes the high byte of every parameter id; it is 1 unless setIsBank1Selected(false)
     * selects 0.
     */
    private int mBank = 1;
    private ArrayList<List<Double>> mPresets;
    /**
     * One slot per requested band, all null at the start; the whole field is null when no gain
     * collection is pending.
     */
    private Integer[] mBandGains;

    /**
     * listener may be null (MainActivityPresenter): packets then go out through the position
     * listener.
     */
    public CustomEqualizerGaiaManager(GaiaManagerListener listener, int gaiaTransport) {
        super(gaiaTransport);
        this.mListener = listener;
    }

    public interface GaiaManagerListener {
        void onGetFilter(int band, Filter filter);
        void onGetFrequency(int band, int value);
        void onGetGain(int band, int value);
        void onGetQuality(int band, int value);
        void onGetMasterGain(int masterGain);
        void onIncorrectState();
        void onControlNotSupported();

        boolean sendGAIAPacket(byte[] data);
    }

    public interface CustomBandPosiitonLisenter {
        /**
         * position is the index of the preset matching the device's band gains, or -1.
         */
        void onGetCustomBandPosition(int position, List<Double> data);

        boolean sendGAIAPacket(byte[] data);
    }

    public void setCostomPositionLisenter(CustomBandPosiitonLisenter lisenter) {
        mPositionLisenter = lisenter;
    }

    public void setIsBank1Selected(boolean isBank1Selected) {
        mBank = isBank1Selected ? 1 : 0;
    }

    /**
     * A filter, frequency or quality is read back, so the listener can check it; a gain is not, so
     * a moving slider is not reset.
     */
    public void setEQParameter(int band, int parameterType, int value) {
        // Example: bank 1, band 3, parameter 2 gives (1 << 8) | (3 << 4) | 2 = 0x132, sent as 0x01
        // 0x32; a value of -120 goes out as 0xFF 0x88.
        int id = getParameterId(band, parameterType);
        createRequest(createPacket(COMMAND_SET_USER_EQ_PARAMETER,
                new byte[]{(byte) (id >> 8), (byte) id, (byte) (value >> 8), (byte) value}));
        if (parameterType != ParameterType.GAIN.ordinal()) {
            createRequest(createPacket(COMMAND_GET_USER_EQ_PARAMETER, new byte[]{(byte) (id >> 8), (byte) id}));
        }
    }

    /**
     * Reads one parameter of bands 1 to 5 in a single request.
     */
    public void getEQGroupParameter(int parameterType) {
        getGroupParameter(BAND_COUNT, parameterType);
    }

    private void getGroupParameter(int bandCount, int parameterType) {
        // Two bytes per band: band 1 takes indexes 0 and 1, band 5 takes 8 and 9.
        byte[] payload = new byte[bandCount * 2];
        for (int band = 1; band <= bandCount; band++) {
            int id = getParameterId(band, parameterType);
            payload[band * 2 - 2] = (byte) (id >> 8);
            payload[band * 2 - 1] = (byte) id;
        }
        createRequest(createPacket(COMMAND_GET_USER_EQ_GROUP_PARAMETER, payload));
    }

    /**
     * Switches the user EQ on and selects preset 1, the user bank.
     */
    public void openEqFunction() {
        createRequest(createPacket(COMMAND_SET_USER_EQ_CONTROL, new byte[]{1}));
        createRequest(createPacket(COMMAND_SET_EQ_CONTROL, new byte[]{1}));
    }

    /**
     * The reply is stored in preference eq_function_is_Open.
     */
    public void getEqFunctionISOpen() {
        createRequest(createPacket(COMMAND_GET_USER_EQ_CONTROL));
    }

    /**
     * Reads the gain of bands 1 to bandCount, then reports which of presets they match.
     */
    public void getBandValueFromRemote(int bandCount, ArrayList<List<Double>> presets) {
        mPresets = presets;
        // A new array of nulls starts the collection; it completes once every slot holds a value.
        mBandGains = new Integer[bandCount];
        getGroupParameter(bandCount, ParameterType.GAIN.ordinal());
    }

    private int getParameterId(int band, int parameterType) {
        // band and parameterType must each fit in four bits, since receiveParameters splits the
        // low byte into nibbles; band 16 would spill into the bank byte.
        return (mBank << 8) | (band << 4) | parameterType;
    }

    /**
     * The payload holds, after the status, one (id, value) pair of four bytes per parameter.
     */
    private void receiveParameters(byte[] payload) {
        // Index 0 is the status byte, pairs start at 1 and an incomplete pair at the end is
        // skipped. Example: 9 bytes hold the status and two pairs, read at i = 1 and i = 5.
        for (int i = 1; i + 3 < payload.length; i += 4) {
            // The bank byte at i is not checked; band and parameter come from the high and low
            // nibbles of the id's second byte.
            int band = (payload[i + 1] >> 4) & 0x0F;
            ParameterType parameter = ParameterType.values()[payload[i + 1] & 0x0F];
            // The short cast sign-extends, so 0xFF 0x88 becomes -120.
            int value = (short) (((payload[i + 2] & 0xFF) << 8) | (payload[i + 3] & 0xFF));
            // Only gains for bands within the requested count fill slots; the listener still
            // receives every parameter.
            if (parameter == ParameterType.GAIN && mBandGains != null && band >= 1 && band <= mBandGains.length) {
                mBandGains[band - 1] = value;
            }
            if (mListener == null) {
                continue;
            }
            switch (parameter) {
                case FILTER:
                    // The value is used as an index into the Filter constants.
                    mListener.onGetFilter(band, Filter.values()[value]);
                    break;
                case FREQUENCY:
                    mListener.onGetFrequency(band, value);
                    break;
                case GAIN:
                    mListener.onGetGain(band, value);
                    break;
                case QUALITY:
                    mListener.onGetQuality(band, value);
                    break;
            }
        }
        // Checked after each reply, so gains spread over several replies complete the collection
        // only once every slot is filled.
        if (mBandGains != null && !Arrays.asList(mBandGains).contains(null)) {
            onBandGainsReceived();
        }
    }

    private void onBandGainsReceived() {
        List<Double> values = new ArrayList<>();
        for (int gain : mBandGains) {
            // Raw gains are reported divided by 60; for example, 90 is reported as 1.5.
            values.add(gain / (double) FACTOR_GAIN);
        }
        int position = -1;
        // The first matching preset wins; the loop stops once position is set.
        for (int i = 0; i < mPresets.size() && position == -1; i++) {
            List<Double> preset = mPresets.get(i);
            // A preset with fewer entries than bands never matches; entries beyond the band count
            // are ignored.
            boolean match = preset.size() >= mBandGains.length;
            for (int band = 0; match && band < mBandGains.length; band++) {
                // The cast truncates the product toward zero before the exact comparison; for
                // example, a preset of -1.5 gives -90, which matches a raw -90.
                match = (int) (preset.get(band) * FACTOR_GAIN) == mBandGains[band];
            }
            if (match) {
                position = i;
            }
        }
        // Clearing ends the collection, so later gain replies reach only the listener.
        mBandGains = null;
        if (mPositionLisenter != null) {
            mPositionLisenter.onGetCustomBandPosition(position, values);
        }
    }

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        switch (packet.getCommand()) {
            case COMMAND_GET_USER_EQ_PARAMETER:
            case COMMAND_GET_USER_EQ_GROUP_PARAMETER:
                receiveParameters(payload);
                break;
            case COMMAND_GET_USER_EQ_CONTROL:
                // Byte 0 is the status and byte 1 the control value; 1 is saved as on and anything
                // else as off.
                if (payload.length >= 2) {
                    SharePrefenceTool.getInstance().setBooleanSharedPreference("eq_function_is_Open", payload[1] == 0x01, SmartApplication.getContext());
                }
                break;
        }
    }

    /**
     * Status 6 is incorrect state, 1 not supported.
     */
    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        Log.e("CustomEqGaiaManager", "receiveUnsuccessfulAcknowledgement " + packet.getCommand());
        if (mListener == null) {
            return;
        }
        if (packet.getStatus() == 6) {
            mListener.onIncorrectState();
        } else if (packet.getStatus() == 1) {
            mListener.onControlNotSupported();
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
        // The main listener takes precedence; with neither listener set, nothing is sent and false
        // is returned.
        if (mListener != null) {
            return mListener.sendGAIAPacket(data);
        }
        return mPositionLisenter != null && mPositionLisenter.sendGAIAPacket(data);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        // No packet is handled outside the acknowledgement path.
        return false;
    }
}
