/*
 * Runs a GAIA settings session with a connected audio device. Public methods turn each setting or
 * query into a command packet and pass it to createRequest. The overridden acknowledgement
 * callbacks decode each reply by its command number and report the values to
 * MainGaiaManagerListener. Feature discovery sends a batch of probe commands and counts every
 * acknowledged, refused or unanswered probe in mCommandsChecked until it matches
 * COMMANDS_TO_CHECK, then calls onFeaturesDiscovered. Battery and RSSI following share the static
 * mPendingCustomNotifications map and a Handler on the constructing thread's looper. A present key
 * means following is on, and a true value means the next acknowledgement should schedule another
 * delayed request.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.zalvira.blue.Interface.MainManagerBaseListener;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.TestDebugUtils;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * This class checks, set and collects all settings managed with a gaia connection : <br><br>
 * <p>
 * <ul>
 * <li> <U>features</U> like the facility to modify the LEDs </li>
 * <li> <U>controls</U> like the <b>device name</b> </li>
 * <li> <U>informations</U> like the <b>battery level</b> </li>
 * <li> <U>notifications</U> like the <b>RSSI level</b> </li>
 * </ul>
 * <p>
 * Each time we check a modification has been made or that there is news, we inform the listener.
 * The user can then see the new information or just confirm a modification has been done successfully or not.
 */
public class MainGaiaManager extends AGaiaManager {

    /**
     * To put in true to print debug logs in this class.
     */
    private static final boolean DEBUG = false;
    /**
     * Equals the number of keys in Features, which together take each value from 0 to 24 exactly
     * once.
     */
    public static final int FEATURES_NUMBER = 25;

    /**
     * To check if we received a volume up customer by the user.
     */
    public static final int VOLUME_UP = 0x41;

    /**
     * To check if we received a volume down customer by the user.
     */
    public static final int VOLUME_DOWN = 0x42;

    /**
     * Boolean value TRUE.
     */
    private static final byte[] PAYLOAD_BOOLEAN_TRUE = new byte[]{0x01};

    /**
     * Boolean value FALSE.
     */
    private static final byte[] PAYLOAD_BOOLEAN_FALSE = new byte[]{0x00};

    /**
     * The tag for logs.
     */
    private final String TAG = "MainGaiaManager";

    /**
     * Listener to inform this class received an event.
     */
    private final MainGaiaManagerListener mListener;

    /**
     * Map to keep actions client wants to continue to check.
     */
    private static final ArrayMap<Integer, Boolean> mPendingCustomNotifications =
            new ArrayMap<>();
    /**
     * Handler to do delay actions.
     */
    private final Handler mHandler = new Handler();
    /**
     * The number of commands we have checked.
     */
    private int mCommandsChecked = 0;

    /**
     * The number of commands we must check to know when the discover features is over.
     */
    private int COMMANDS_TO_CHECK = 0;

    /**
     * Constructor
     *
     * @param listener listener to inform this class received an event
     */
    public MainGaiaManager(final MainGaiaManagerListener listener, int mTransportType) {
        // The transport type is kept by the base class. getTransportType later returns it to
        // choose the notification packet format and the field offset in the application-version
        // reply.
        super(mTransportType);
        mListener = listener;
        // Transport type 0 raises the polling delay from the 5000 ms default to 10000 ms. Because
        // DELAY_CUSTOM_NOTIFICATION is static, the longer delay then holds for every instance
        // created afterwards, whatever its transport type.
        if (mTransportType == 0) {
            DELAY_CUSTOM_NOTIFICATION = 10000;

        }
    }
    /**
     * <p>
     * Gets all features the application supports to know which part of the interface it has to display.
     * For each command, if it isn't supported it will receive a pkt ack with status NOT_SUPPORTED.
     * We count all ack received to know when the discover features is over.
     */
    public void getSupportedFeatures() {
        // Both counters are reset before any probe is sent, so a repeated discovery counts against
        // the new total rather than carrying over checks from an earlier run.
        mCommandsChecked = 0;
        COMMANDS_TO_CHECK = 0;

        // LED
        checkCommands(647);

        // EQUALIZER
        checkCommands(662,
                661,
                672,
                660);

        // TWS
        checkCommands(676,
                677);

        // REMOTE_CONTROL
        checkCommands(543);

        // UPGRADE
        checkCommands(1600);

        // AUDIO_PROMPT_LANGUAGE
        checkCommands(658);

        // CODEC
        checkCommands(832);

        // Adds two for 1602 and 1601, which are not sent here. They are chained from the 1600 and
        // 1602 acknowledgements. The total becomes 11 + 2 = 13, and onFeaturesDiscovered fires
        // when the thirteenth check is counted.
        COMMANDS_TO_CHECK += 2;
    }

    /**
     * Gets the information requested. <br>
     * Each informations may has to be modified to create the requested packet.
     *
     * @param info : the information to get
     */
    public void getInformation(@Information int info) {
        // Each Information key maps to one command with no payload, except
        // GET_TIMING_AUDIO_SHOUTDOWN, which sends a one-byte payload through
        // GetTimingShutDownState. Replies are decoded in receiveSuccessfulAcknowledgement by the
        // same command number. A key with no case sends nothing.
        switch (info) {
            case Information.BATTERY:
                createRequest(createPacket(770));
                break;

            case Information.RSSI:
                createRequest(createPacket(769));
                break;

            case Information.API_VERSION:
                createRequest(createPacket(768));
                break;

            // LED uses the same command as the LED feature probe, so its acknowledgement also
            // counts toward discovery and reports the LED feature through onFeatureSupported.
            case Information.LED:
                createRequest(createPacket(647));
                break;

            case Information.AUDIO_PROMPT_LANGUAGE:
                createRequest(createPacket(658));
                break;

            case Information.VIBRATOR_CONFIGURATION:
                createRequest(createPacket(389));
                break;

            case Information.VIBRATION:
                createRequest(createPacket(710));
                break;
            case Information.VIBRATION_TIME:
                createRequest(createPacket(711));
                break;
            case Information.TOUCH:
                createRequest(createPacket(712));
                break;
            case Information.DEVICES_NAME:
                createRequest(createPacket(399));
                break;
            case Information.FIND_ME:
                createRequest(createPacket(713));
                break;
            case Information.GET_CODEC_ID:
                createRequest(createPacket(833));
                break;
            case Information.GET_SAMPLE:
                createRequest(createPacket(834));
                break;
            case Information.GET_VOLUME_PRO_GAIN:
                createRequest(createPacket(714));
                break;
            case Information.GET_IS_A2DP:
                createRequest(createPacket(835));
                break;
            case Information.GET_BATTERY_SELF_INTERFACE:
                createRequest(createPacket(836));
                break;
            case Information.GET_TIMING_AUDIO_SHOUTDOWN:
                GetTimingShutDownState();
                break;
            case Information.GET_CAR_MODE:
                createRequest(createPacket(716));
                break;
            case Information.GET_TWS_BATTERY_LEVEL:
                createRequest(createPacket(842));
                break;
            case Information.GET_TWS_CONNENT_STATE:
                createRequest(createPacket(843));
                break;
            case Information.GET_TWS_SOFT_VERSION:
                createRequest(createPacket(844));
                break;
            case Information.GET_TWS_XOVER_DATA:
                createRequest(createPacket(721));
                break;
            case Information.GET_TWS_TAP_FUNCTION:
                createRequest(createPacket(720));
                break;
            case Information.GET_TWS_TWSPLUS_FUNCTION:
                createRequest(createPacket(722));
                break;
            case Information.GET_TWS_BDADDR:
                createRequest(createPacket(845));
                break;
            case Information.GET_ASSITANT:
                createRequest(createPacket(724));
                break;
            // Falling through to the default label after this send does nothing further.
            case Information.GET_APPLICATION_VERSION:
                createRequest(createPacket(772));
            default:
                break;
        }
    }

    /********Get Activation***/
    public void getActivationState(@Controls int control){
        // Sends the query for one Controls key. VIBRATION_TIME, DEVICES_NAME and VOLUME_PRO_GAIN
        // use the same commands as their Information counterparts, so their replies land in the
        // same decoders. Unlisted keys send nothing.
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
            case Controls.VIBRATION_TIME:
                createRequest(createPacket(711));
                break;
            case Controls.DEVICES_NAME:
                createRequest(createPacket(399));
                break;
            case Controls.VOLUME_PRO_GAIN:
                createRequest(createPacket(714));
                break;
            default:
                break;
        }
    }


    /**
     * Starts or stops the periodic retrieval of an information.
     *
     * @param infoType the information to follow: BATTERY or RSSI.
     * @param getting <code>true</code> to start, <code>false</code> to stop.
     */

    public void getNotifications(@Information int infoType, boolean getting) {
        // Only BATTERY and RSSI can be followed; any other key is ignored with no callback.
        switch (infoType) {
            case Information.BATTERY:
                getBatteryNotifications(getting);
                break;
            case Information.RSSI:
                getRSSINotifications(getting);
                break;
            default:
                break;
        }
    }

    /***
     * Set				Start
     * */
    public void setLedState(boolean set) {
        // The allocated array is replaced by one of the shared constant arrays, so the request
        // carries exactly one byte: 0x01 for on, 0x00 for off. The other boolean setters below
        // build their payloads the same way.
        byte[] payload = new byte[1];
        if (set)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(519, payload));
    }


    /**
     * brief Get current timing shutdown
     */

    public void GetTimingShutDownState() {
        byte[] payload = new byte[10];

        // The payload actually sent is the single byte 0x01 taken from PAYLOAD_BOOLEAN_TRUE.
        payload = PAYLOAD_BOOLEAN_TRUE;
        createRequest(createPacket(715, payload));
    }

    public void setVibration(boolean set) {
        byte[] payload = new byte[1];
        if (set)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(582, payload));
    }

    public void setTimingShutDownValues(boolean isOpen, int time) {
        // The payload is a flag byte followed by the time. The cast keeps only the low 8 bits of
        // time, so 300 goes out as 44 (300 − 256).
        byte[] payload = new byte[2];
        payload[0] = (byte) (isOpen ? 0x01 : 0x00);
        payload[1] = (byte) (time);
        createRequest(createPacket(587, payload));
    }

    public void setFindMeValue(boolean openFindMe) {
        byte[] payload = new byte[1];
        if (openFindMe)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(585, payload));
    }

    public void setRestartDevices() {
        createRequest(createPacket(514));
    }

    public void setTouch(boolean isOpen) {
        byte[] payload = new byte[1];
        if (isOpen)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(584, payload));
    }

    public void setCarMode(boolean isOpen) {
        byte[] payload = new byte[1];
        if (isOpen)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(588, payload));
    }

    public void setAssistantState(boolean isOpen) {
        byte[] payload = new byte[1];
        if (isOpen)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(596, payload));
    }

    public void sendTwsPlusSettingData(boolean isOpen) {
        byte[] payload = new byte[1];
        if (isOpen)
            payload = PAYLOAD_BOOLEAN_TRUE;
        else
            payload = PAYLOAD_BOOLEAN_FALSE;
        createRequest(createPacket(594, payload));
    }

    public void setVibrationTime(int time) {
        byte[] payload = new byte[1];
        // Only the low byte of time is sent, so 256 goes out as 0.
        // receiveGetVibrationTimeControlACK reads the same byte back unsigned, giving 0 to 255.
        payload[0] = (byte) (time);
        createRequest(createPacket(583, payload));
    }

    public void sendControlCommand(int command) {
        byte[] payload = new byte[1];
        // Only the low byte of command is sent, so values from 0 to 255 pass unchanged and larger
        // ones wrap.
        payload[0] = (byte) (command);
        createRequest(createPacket(543, payload));
    }

    public void setVolumeProGain(int progress) {
        byte[]payload = new byte[1];
        // Negation happens before the cast: progress 12 is sent as -12, which is byte 0xF4.
        // receiveGetVolumeProGainControl divides by -1 to restore 12. Only results within
        // -128..127 survive the cast unchanged.
        progress = progress * -1;
        payload[0] = (byte)progress;
        createRequest(createPacket(586, payload));
    }

    public void sendTestValue(ArrayList<Long> valueList) {
        // Four bytes per value in IntToByte's little-endian order, so two values make an 8-byte
        // payload. Bits above 32 are dropped.
        byte[] payload = new byte[valueList.size() * 4];
        for (int i = 0; i < valueList.size(); i++) {
            byte[] temp = IntToByte(valueList.get(i));
            for (int j = 0; j < temp.length; j++) {
                payload[i * 4 + j] = temp[j];
            }
        }
        createRequest(createPacket(864, payload));
    }

    public void sendCostomTestVale(String vendor_id, String command_id, String datas) {
        android.util.Log.d(TAG, "sendCostomTestVale: vendorid: " + vendor_id + ", commandid: " + command_id
                + ", value: " + datas);

        // Integer.parseInt throws NumberFormatException for non-numeric text. Nothing here catches
        // it, so a bad id ends the call before any packet is built.
        int vendor_id_int = Integer.parseInt(vendor_id);
        int command_id_int = Integer.parseInt(command_id);

        // Splitting on ';' and skipping empty pieces turns "3;;300;7" into 3, 300 and 7. A
        // non-numeric piece makes Long.parseLong throw.
        String[] listDatas = datas.split(";");
        ArrayList<Long> valueList = new ArrayList<>();
        for (int i = 0; i < listDatas.length; i++) {
            String data = listDatas[i];
            if (TextUtils.isEmpty(data))
                continue;

            Long value = Long.parseLong(listDatas[i]);
            valueList.add(value);
        }

        // One byte per value. Values above 255 are clamped to 255 and IntToByte's low byte is
        // kept, so 3, 300, 7 become 0x03, 0xFF, 0x07. Negatives are not clamped, so -1 becomes
        // 0xFF.
        byte[] payload = new byte[valueList.size()]; // payload
        for (int i = 0; i < valueList.size(); i++) {
            long temp = valueList.get(i);
            if (temp > 255L) temp = 255L;

            byte[] temp2 = IntToByte(temp);
            payload[i] = temp2[0];
        }


        // Unlike the other senders, this passes a parsed vendor id to createPacket, so both the
        // vendor and the command number come from the caller's strings.
        createRequest(createPacket(command_id_int, payload, vendor_id_int));
    }

    private byte[] IntToByte(long num)//int只有32bits
    {
        // Splits the low 32 bits little-endian: 0x12345678 becomes 78 56 34 12. Any higher bits of
        // the long are dropped.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (num & 0xFF);
        bytes[1] = (byte) ((num >> 8) & 0xFF);
        bytes[2] = (byte) ((num >> 16) & 0xFF);
        bytes[3] = (byte) ((num >> 24) & 0xFF);
        return bytes;
    }

    private int byteArrayToInt(byte[] b) {
        // Inverse of IntToByte for one 4-byte group: 78 56 34 12 rebuilds 0x12345678. b must hold
        // at least four bytes. Bit 7 of b[3] becomes the sign, so FF FF FF FF gives -1.
        return (b[0] & 0xFF) |
                (b[1] & 0xFF) << 8 |
                (b[2] & 0xFF) << 16 |
                (b[3] & 0xFF) << 24;
    }


    public void setDevicesName(String name) {
        // A null or empty name sends nothing. getBytes uses the platform default charset, which
        // receiveGetDevicesControlACK also uses to decode, so the two agree. Multibyte characters
        // make the payload longer than the name's char count.
        if (TextUtils.isEmpty(name)) return;
        createRequest(createPacket(291, name.getBytes()));
    }

    public void setHardwareGain(int progress) {
        byte[] payload = new byte[1];
        // A single byte holding the low 8 bits of progress is sent, while the read side reports
        // left and right gain separately.
        payload[0] = (byte) progress;
        createRequest(createPacket(578, payload));
    }

    public void setBalance(int progress) {
        byte[] payload = new byte[1];
        // sign is true for zero and for negative values; these are sent as their magnitude with
        // bit 7 clear, while positive values get bit 7 set. For example, -5 becomes 0x05 and 5
        // becomes 0x85. Magnitudes above 127 overlap bit 7, so only -127..127 round-trip through
        // receiveGetControlHardwareBalance.
        boolean sign = progress <= 0;
        int value = Math.abs(progress);
        if (!sign)
            value = value | 0x80;
        payload[0] = (byte) value;
        createRequest(createPacket(579, payload));
    }

    public void setFilter(int filtermode) {
        byte[] payload = new byte[1];
        payload[0] = (byte) (filtermode);
        createRequest(createPacket(580, payload));
    }

    public void setTimber(int timbrestate) {
        byte[] payload = new byte[1];
        payload[0] = (byte) (timbrestate);
        createRequest(createPacket(581, payload));
    }


    public void setAudioPromptLanguage(int language) {
        byte[] payload = new byte[1];
        payload[0] = (byte) (language);
        createRequest(createPacket(530, payload));
    }

    public void setGestruesFunction(int command, int value) {
        // Two bytes, command then value, each reduced to its low 8 bits.
        byte[] payload = new byte[2];
        payload[0] = (byte) command;
        payload[1] = (byte) value;
        createRequest(createPacket(592, payload));
    }

    public void sendXoverData(ArrayList<Long> valueList) {
        // Uses the same layout as sendTestValue: four little-endian bytes per value.
        // receiverTwsXoverData reads back exactly nine such values, so a nine-element list matches
        // the read side.
        byte[] payload = new byte[valueList.size() * 4];
        for (int i = 0; i < valueList.size(); i++) {
            byte[] temp = IntToByte(valueList.get(i));
            for (int j = 0; j < temp.length; j++) {
                payload[i * 4 + j] = temp[j];
            }
        }
        createRequest(createPacket(593, payload));
    }
    /***
     * Set				End
     * */

    @Override
    protected void receiveSuccessfulAcknowledgement(GaiaPacket packet) {
        // onFeatureSupported runs for every successful acknowledgement before dispatch, so a
        // command in its switch is counted toward discovery even when it was sent through
        // getInformation rather than as a probe.
        onFeatureSupported(packet.getCommand());

        switch (packet.getCommand()) {
            case 770:
                receivePacketGetCurrentBatteryLevelACK(packet);
                break;
            case 769:
                receivePacketGetCurrentRSSIACK(packet);
                break;
            case 768:
                receivePacketGetAPIVersionACK(packet);
                break;
            case 647:
                receiveGetLedControlACK(packet);
                break;
            // Upgrade probe chain: an acknowledged 1600 sends 1602, and an acknowledged 1602 sends
            // 1601. getSupportedFeatures sends only 1600 but expects all three to be counted, so
            // each link must either answer or be counted by countUnsentUpgradeProbes.
            case 1600:
                createRequest(createPacket(1602));
                break;
            case 1602:
                createRequest(createPacket(1601));
                break;
            case 399:
                receiveGetDevicesControlACK(packet);
                break;
            case 772:
                receivePacketGetApplicationId(packet);
                break;
            case 706:
                receiveGetControlHardwareGain(packet);
                break;
            case 707:
                receiveGetControlHardwareBalance(packet);
                break;
            case 708:
                receiveGetControlHardwareFilter(packet);
                break;
            case 709:
                receiveGetControlHardwareTimbre(packet);
                break;
            case 658:
                receiveGetControlAudioPromptLanguage(packet);
                break;
            case 710:
                receiveGetVibrationControlACK(packet);
                break;
            case 711:
                receiveGetVibrationTimeControlACK(packet);
                break;
            case 712:
                receiveGetTouchControlACK(packet);
                break;
            case 713:
                receiveGetFindMeControlACK(packet);
                break;
            case 714:
                receiveGetVolumeProGainControl(packet);
                break;
            case 833:
                receiveGetCodecIdControl(packet);
                break;
            case 834:
                receiveGetSampleControl(packet);
                break;
            case 835:
                receiveGetIsA2dpControl(packet);
                break;
            case 715:
                receiveGetTimingShutDownControl(packet);
                break;
            case 836:
                receiveGetBatteryLevelFromSelfInterfance(packet);
                break;
            case 716:
                receiveGetCarModeContrl(packet);
                break;
            case 842:
                receiverTwsBatteryLevel(packet);
                break;
            case 843:
                receiverTwsConnectState(packet);
                break;
            case 844:
                receiverTwsSoftVersion(packet);
                break;
            case 721:
                receiverTwsXoverData(packet);
                break;
            case 720:
                receiverTwsTapFunction(packet);
                break;
            case 722:
                receiverTwsPlusFunction(packet);
                break;
            case 845:
                receiveTwsBdaddr(packet);
                break;
            case 724:
                receiveGetIsVoiceContrl(packet);
                break;

            default:
                // Any command with no case above ends up in receivePacketUnknowCommand.
                receivePacketUnknowCommand(packet);
                break;
        }
    }

    @Override
    protected void receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {
        int command = packet.getCommand();

        // Any status other than 1 passes the command to both onFeatureSupported and
        // onInformationNotSupported. For 1600 and 1602 the upgrade chain then continues as on
        // success, so 1601 is still sent.
        if (packet.getStatus() != 1) {
            onFeatureSupported(command);
            onInformationNotSupported(command);
            if (command == 1600) {
                createRequest(createPacket(1602));
            } else if (command == 1602) {
                createRequest(createPacket(1601));
            }
        } else {
            //check if this command is one of the commands sent in order to know when the discover features is over.
            if (command == 647 ||
                    command == 662 ||
                    command == 661 ||
                    command == 672 ||
                    command == 660 ||
                    command == 676 ||
                    command == 677 ||
                    command == 543 ||
                    command == 1600 ||
                    command == 1602 ||
                    command == 1601 ||
                    command == 706 ||
                    command == 658 ||
                    command == 832
                    || command == 710
                    || command == 711
                    || command == 712
                    || command == 399
                    || command == 713
                    || command == 714
                    || command == 835
                    || command == 715
                    || command == 716
                    || command == 724) {
                onCommandChecked();
                // A refused 1600 or 1602 stops the chain here, so countUnsentUpgradeProbes adds
                // the probes that will now never be sent.
                countUnsentUpgradeProbes(command);
            } else {
                onInformationNotSupported(command);
            }
        }

    }

    @Override
    protected void hasNotReceivedAcknowledgementPacket(GaiaPacket packet) {
        int command = packet.getCommand();
        //check if this command is one of the commands sent in order to know when the discover features is over.
        if (command == 647 ||
                command == 662 ||
                command == 661 ||
                command == 672 ||
                command == 660 ||
                command == 676 ||
                command == 677 ||
                command == 543 ||
                command == 1600 ||
                command == 1602 ||
                command == 1601 ||
                command == 706 ||
                command == 658 ||
                command == 832
        ) {
            onCommandChecked();
            countUnsentUpgradeProbes(command);
        }
    }

    /**
     * A refused or unanswered 1600 or 1602 ends the upgrade probe chain, so the probes it would have
     * sent next are counted here.
     */
    private void countUnsentUpgradeProbes(int command) {
        // With 13 expected checks, a refused 1600 is counted once by the caller and twice here,
        // for 1602 and 1601. The total can therefore still reach 13.
        if (command == 1600) {
            onCommandChecked();
            onCommandChecked();
        } else if (command == 1602) {
            onCommandChecked();
        }
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {
        boolean ret = false;
        // Only command 16387 is handled, as an event notification. Every other command returns
        // false.
        switch (packet.getCommand()) {
            case 16387:
                ret = receiveEventNotification(packet);
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    protected boolean sendGAIAPacket(byte[] packet) {
        // The listener's return value is passed back unchanged: true when the current link can
        // carry the bytes.
        return mListener.sendGAIAPacket(packet);
    }

    @Override
    protected void onSendingFailed(GaiaPacket packet) {

    }

    //------------------------------------FOR NOTIFICATIONS------------------------------------

    /**
     * Registers a GAIA notification to receive the requested event.
     *
     * @param event the event to register.
     */
    private void registerGAIANotification(final int event) {
        try {
            // 16385 is the command used to register and 16386, in cancelGAIANotification, the one
            // used to cancel. A GaiaException is logged and no request is made.
            createRequest(GaiaPacketBLE.buildGaiaNotificationPacket(10, 16385,
                    event, null, getTransportType()));

        } catch (GaiaException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Cancels a GAIA notification to receive the requested event.
     *
     * @param event the event to cancel.
     */
    private void cancelGAIANotification(final int event) {
        try {
            createRequest(GaiaPacketBLE.buildGaiaNotificationPacket(10, 16386,
                    event, null, getTransportType()));
        } catch (GaiaException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //------------------------------------NOTIFICATIONS------------------------------------

    /**
     * Receives a GAIA event notification.
     *
     * @param packet : the received notification.
     * @return <code>true</code> if the event has been managed, <code>false</code> otherwise.
     */
    private boolean receiveEventNotification(GaiaPacket packet) {
        boolean ret = true;
        // With a non-empty payload, ret starts false and only event 9 sets it, so any other event
        // is reported as unmanaged. An empty payload is answered with status 5 and reported as
        // managed.
        if (packet.getPayload().length >= 1) {
            ret = false;

            switch (packet.getEvent()) {
                case 9:
                    ret = receiveEventChargerConnection(packet);
                    break;
                default:
                    break;
            }
        } else {
            createAcknowledgmentRequest(packet, 5, null);
        }
        return ret;
    }

    /**
     * Receives a GAIA event CHARGER_CONNECTION.
     *
     * @param packet : the received notification.
     * @return <code>true</code> if the event has been managed, <code>false</code> otherwise.
     */
    private boolean receiveEventChargerConnection(GaiaPacket packet) {
        boolean ret = true;
        // Needs the event byte plus one data byte. The status 0 acknowledgement is sent before the
        // listener runs, and only 0x01 at payload[1] means connected. A short payload gets status
        // 5. Both paths report the event as managed.
        if (packet.getPayload().length >= 2) {
            createAcknowledgmentRequest(packet, 0, null);
            boolean connected = packet.getPayload()[1] == 0x01;

            mListener.onChargerConnected(connected);
        } else {
            createAcknowledgmentRequest(packet, 5, null);
        }
        return ret;
    }

    //------------------------------------SUCCESSFUL ACK------------------------------------

    /**
     * Receives the LED control.
     *
     * @param packet : the received packet.
     */
    private void receiveGetLedControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Like every decoder below, this skips payload[0] and reads values from index 1. For the
        // LED only 0x01 means on; any other byte means off.
        if (payload.length >= 2) {
            boolean isOn = payload[1] == 0x01;
            mListener.onGetLedControl(isOn);
        }
    }

    private void receiverTwsTapFunction(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 3) {
            // Left comes from payload[1] and right from payload[2], and they are passed in that
            // order.
            byte leftdata = payload[1];
            byte rightdata = payload[2];
            mListener.onGetTwsTapFunction(leftdata, rightdata);
        }
    }

    private void receiveTwsBdaddr(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Needs at least 13 bytes. The left address comes from bytes 1–6 and the right from bytes
        // 7–12, each printed as six upper-case hex pairs in byte order 2,1,3,6,5,4 and
        // 8,7,9,12,11,10. For example, bytes 1–6 of 11 22 33 44 55 66 give "22:11:33:66:55:44".
        if (payload.length > 12) {
            String left_bdaddress = String.format("%02X", payload[2] & 0xff) + ":" + String.format("%02X", payload[1] & 0xff) + ":" + String.format("%02X", payload[3] & 0xff)
                    + ":" + String.format("%02X", payload[6] & 0xff) + ":" + String.format("%02X", payload[5] & 0xff) + ":" + String.format("%02X", payload[4] & 0xff);
            String right_bdaddress = String.format("%02X", payload[8] & 0xff) + ":" + String.format("%02X", payload[7] & 0xff) + ":" + String.format("%02X", payload[9] & 0xff)
                    + ":" + String.format("%02X", payload[12] & 0xff) + ":" + String.format("%02X", payload[11] & 0xff) + ":" + String.format("%02X", payload[10] & 0xff);

            mListener.onGetTwsDevicesAddress(left_bdaddress, right_bdaddress);
        }
    }

    private void receiverTwsXoverData(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        byte[] tempData = new byte[9 * 4];
        // Needs more than 36 bytes: the leading byte plus nine 4-byte values. Bytes 1–36 are
        // copied, and each group of four is rebuilt by byteArrayToInt, so 10 27 00 00 becomes
        // 10000.
        if (payload.length > 9 * 4) {
            for (int i = 0; i < tempData.length; i++) {
                tempData[i] = payload[i + 1];
            }
            ArrayList<Integer> valueList = new ArrayList<>();

            for (int i = 0; i < 9; i++) {
                byte temp[] = new byte[4];
                for (int j = 0; j < 4; j++) {
                    temp[j] = tempData[i * 4 + j];
                }
                int value = byteArrayToInt(temp);
                valueList.add(value);
            }
            android.util.Log.d(TAG, "receiverTwsXoverData: valueList: " + valueList);

            mListener.onGetTWsXoverListData(valueList);
        }
    }

    private void receiverTwsSoftVersion(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 5) {
            // The major part is the unsigned byte, and the minor part is padded to two decimal
            // digits. Bytes 1 and 5 give "1.05"; bytes 2 and 12 give "2.12".
            String leftVersion = (payload[1] & 0xFF) + "." + String.format("%02d",(payload[2] & 0xFF));
            String rightVersion = (payload[3] & 0xFF) + "." + String.format("%02d",(payload[4] & 0xFF));
            mListener.onGetTwsSoftWareVersion(leftVersion, rightVersion);
        }
    }

    private void receiverTwsConnectState(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 3) {
            // A flag is set only when its byte is exactly 1. payload[1] gives isConnect and
            // payload[2] gives doubleChannele.
            boolean isConnect = payload[1] == 1;
            boolean doubleChannele = payload[2] == 1;
            mListener.onGetTWSConnectState(isConnect, doubleChannele);
        }
    }

    private void receiverTwsBatteryLevel(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 3) {
            // The right level comes first in the payload and is passed first. The bytes are
            // signed, so a raw value above 0x7F arrives negative.
            byte rightBattery = payload[1];
            byte leftBattery = payload[2];
            mListener.onGetTwsBatteryLevel(rightBattery, leftBattery);
        }
    }

    private void receiverTwsPlusFunction(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte value = payload[1];
            mListener.onGetTwsPlusFunction(value);
        }
    }

    private void receiveGetVolumeProGainControl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            // Dividing the signed byte by -1 negates it, so 0xF4 (-12) becomes 12. This undoes the
            // negation in setVolumeProGain.
            int value = payload[1] / -1;
            mListener.onGetVolumeProGainControl(value);
        }
    }

    private void receiveGetCodecIdControl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte codecId = payload[1];
            mListener.onGetCurrentCodecID(codecId);
        }
    }

    private void receiveGetSampleControl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte sample = payload[1];
            mListener.onGetCurrentSample(sample);
        }
    }

    private void receiveGetVibrationControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean vibration = payload[1] == 0x01;
            mListener.onGetVibrationControl(vibration);
        }
    }

    private void receiveGetFindMeControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean findme = payload[1] == 0x01;
            mListener.onGetFindMeControl(findme);
        }
    }

    private void receiveGetCarModeContrl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean isOpen = payload[1] == 0x01;
            mListener.onGetCarModeContrl(isOpen);
        }
    }

    private void receiveGetIsA2dpControl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            // Here 0x00 means true, the opposite of the neighbouring handlers, where 0x01 means
            // on.
            boolean isA2dp = payload[1] == 0x00;
            mListener.onGetIsA2dpControl(isA2dp);
        }
    }

    private void receiveGetIsVoiceContrl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean isOpen = payload[1] == 0x01;
            mListener.onGetAssistantControl(isOpen);
        }
    }

    private void receiveGetTimingShutDownControl(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean isOpen = payload[1] == 0x01;
            mListener.onGetTimingShutDownIsOpen(isOpen);
        }
    }

    private void receiveGetBatteryLevelFromSelfInterfance(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte batteryLevel = payload[1];
            mListener.onGetBatteryLevelFromSelfInterFance(batteryLevel);
        }
    }

    private void receiveGetTouchControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            boolean isOpen = payload[1] == 0x01;
            mListener.onGetTouchControl(isOpen);
        }
    }

    private void receiveGetVibrationTimeControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            // The mask reads the byte unsigned, so 0xC8 gives 200 instead of -56.
            int time = (payload[1] & 0xff);
            mListener.onGetVibrationTimeControl(time);
        }
    }

    private void receiveGetDevicesControlACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Without a name byte the listener is still called, with a single space. Otherwise every
        // byte after the leading one is decoded with the platform default charset, matching
        // setDevicesName.
        String name = " ";
        if (payload.length >= 2) {
            name = new String(payload, 1, payload.length - 1);
        }
        android.util.Log.e(TAG, "***receiveGetDevicesControlACK: currtent NAme: " + name);
        mListener.onGetDevicesName(name);
    }

    /**
     * Receives the current battery level.
     *
     * @param packet : the received packet
     */
    private void receivePacketGetCurrentBatteryLevelACK(GaiaPacket packet) {
        // Needs the leading byte plus two value bytes; bytes 1–2 are combined into one integer by
        // GaiaUtils.
        if (packet.getPayload().length >= 3) {
            int batteryLevel = GaiaUtils.extractIntFromByteArray(packet.getPayload(), 1, 2, false);
            mListener.onGetBatteryLevelVdc(batteryLevel);
            synchronized (mPendingCustomNotifications) {
                // Scheduling happens only when the flag is true. The flag is cleared so a second
                // acknowledgement cannot schedule again, and the codec and sample flags are
                // cleared with it. isGettingMessage keeps to one posted mRunnableBattery chain,
                // since the runnable then reposts itself.
                if (mPendingCustomNotifications.containsKey(Information.BATTERY) && mPendingCustomNotifications.get(Information.BATTERY)) {
                    mPendingCustomNotifications.put(Information.BATTERY, false);
                    mPendingCustomNotifications.put(Information.GET_CODEC_ID, false);
                    mPendingCustomNotifications.put(Information.GET_SAMPLE, false);
                    if (!isGettingMessage) {
                        mHandler.postDelayed(mRunnableBattery, DELAY_CUSTOM_NOTIFICATION);
                        isGettingMessage = true;
                    }
                }
            }
        }
    }

    /**
     * Poll interval in milliseconds for both battery and RSSI. The field is static, so a change
     * made by any constructor affects all instances.
     */
    private static int DELAY_CUSTOM_NOTIFICATION = 5 * 1000;

    /**
     * Whether the periodic battery request has already been scheduled.
     */
    private boolean isGettingMessage = false;
    /**
     * Keeps running while a BATTERY key is present, whatever its value. Removing the key through
     * getBatteryNotifications(false) or onInformationNotSupported stops the chain at the next run.
     */
    private final Runnable mRunnableBattery = new Runnable() {
        @Override
        public void run() {
            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(Information.BATTERY)) {
                    // Every pass queries sample, codec id, A2DP state and touch before the
                    // product-specific battery requests.
                    getInformation(Information.GET_SAMPLE);
                    getInformation(Information.GET_CODEC_ID);
                    getInformation(Information.GET_IS_A2DP);
                    getInformation(Information.TOUCH);
                    // In test mode RSSI is also requested. The battery level is then requested
                    // through both the TWS or self-interface command and the BATTERY command.
                    if (TestDebugUtils.getInstance().ismIsOpenTest()) {
                        getInformation(Information.RSSI);
                        //  双耳版本
                        if (HIbyBlueUtils.isTWSProduct()) {
                            getInformation(Information.GET_TWS_BATTERY_LEVEL);
                            getInformation(Information.GET_TWS_CONNENT_STATE);
                            // Setting the flag before each BATTERY request marks it as pending for
                            // the acknowledgement handler. Because isGettingMessage is already
                            // true, that handler only clears flags and does not post a second
                            // chain.
                            mPendingCustomNotifications.put(Information.BATTERY, true);
                            getInformation(Information.BATTERY);
                        }
                        //  单耳版本
                        else {
                            getInformation(Information.GET_BATTERY_SELF_INTERFACE);
                            mPendingCustomNotifications.put(Information.BATTERY, true);
                            getInformation(Information.BATTERY);
                            mPendingCustomNotifications.put(Information.BATTERY, true);
                            getInformation(Information.BATTERY);    //This instruction is used to obtain the current battery level of the device.
                        }
                    } else {
                        //双耳版本  代表双耳版本
                        if (HIbyBlueUtils.isTWSProduct()) {
                            getInformation(Information.GET_TWS_BATTERY_LEVEL);
                            getInformation(Information.GET_TWS_CONNENT_STATE);
                        }
                        //单耳版本  单耳版本需要向设备端发送获取相关信息的指令，设备的版本信息又分新旧版本，所以需要进行判断。
                        else {
                            // Single-device products use either the self-interface command or the
                            // BATTERY command, chosen by
                            // HIbyBlueUtils.isUseNewBateryGetInterfance.
                            if (HIbyBlueUtils.isUseNewBateryGetInterfance())
                                getInformation(Information.GET_BATTERY_SELF_INTERFACE);
                            else {
                                mPendingCustomNotifications.put(Information.BATTERY, true);
                                getInformation(Information.BATTERY);
                            }
                        }
                    }

                    // Reposts itself with the current delay whenever the BATTERY key was present
                    // at the start of this run.
                    mHandler.postDelayed(mRunnableBattery, DELAY_CUSTOM_NOTIFICATION);
                }
            }
        }
    };

    /**
     * Each run marks RSSI pending and sends one request. The acknowledgement clears the flag and
     * posts this runnable again after the delay, so the loop continues only while replies keep
     * arriving and the key stays.
     */
    private final Runnable mRunnableRSSI = new Runnable() {
        @Override
        public void run() {
            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(Information.RSSI)) {
                    mPendingCustomNotifications.put(Information.RSSI, true);
                    getInformation(Information.RSSI);
                }
            }
        }
    };

    /**
     * Receives the current RSSI level.
     *
     * @param packet : the received packet
     */
    private void receivePacketGetCurrentRSSIACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            // The level is a signed byte, so a raw 0xC4 arrives as -60.
            byte rssiLevel = payload[1];
            mListener.onGetRSSILevel(rssiLevel);

            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(Information.RSSI) && mPendingCustomNotifications.get(Information.RSSI)) {
                    mPendingCustomNotifications.put(Information.RSSI, false);
                    mHandler.postDelayed(mRunnableRSSI, DELAY_CUSTOM_NOTIFICATION);
                }
            }
        }
    }

    /**
     * Receives the API version.
     *
     * @param packet : the received packet
     */
    private void receivePacketGetAPIVersionACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Needs the leading byte plus three version bytes, each passed on signed.
        if (payload.length >= 4) {
            byte major = payload[1];
            byte minor = payload[2];
            byte patch = payload[3];
            mListener.onGetAPIVersion(major, minor, patch);
        }
    }

    /**
     * Receives the application version :
     *
     * @param packet : the received packet
     */
    private void receivePacketGetApplicationId(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // For transport type 0 every field sits one byte earlier. The payload must hold index + 16
        // bytes. The vendor id comes from bytes +2..+3, the product id from +4..+5, and the
        // version from two 4-byte big-endian numbers at +8..+11 and +12..+15.
        int index = getTransportType() == 0 ? 0 : 1;
        int vendor1 = index + 2;
        int vendor0 = index + 3;
        int minor1 = index + 4;
        int minor0 = index + 5;
        int patch3 = index + 8;
        int patch2 = index + 9;
        int patch1 = index + 10;
        int patch0 = index + 11;
        if (payload.length >= index + 16) {
            try {
                // %02X prints a negative byte as its unsigned two hex digits, so 0xFF gives "FF".
                // The joined hex is read big-endian: 0x12 then 0x34 gives 4660.
                int vendorId = Integer.valueOf(String.format("%02X", payload[vendor1]) + String.format("%02X", payload[vendor0]), 16);
                int productId = Integer.valueOf(String.format("%02X", payload[minor1]) + String.format("%02X", payload[minor0]), 16);
                // Eight hex digits above 7FFFFFFF do not fit an int, so Integer.parseInt throws
                // NumberFormatException. The catch below prints the stack trace and the listener
                // is not called.
                int firstVersion = Integer.parseInt(String.format("%02X", payload[patch3]) + String.format("%02X", payload[patch2])
                        + String.format("%02X", payload[patch1]) + String.format("%02X", payload[patch0]), 16);
                int secondVersion = Integer.parseInt(String.format("%02X", payload[patch0 + 1]) + String.format("%02X", payload[patch0 + 2])
                        + String.format("%02X", payload[patch0 + 3]) + String.format("%02X", payload[patch0 + 4]), 16);

                // The second part is padded only when it has one digit: 1 and 5 give "1.05", 1 and
                // 12 give "1.12", and 1 and 123 give "1.123".
                String version = String.format("%d", firstVersion) + "."
                        + (String.valueOf(secondVersion).length() == 1
                        ? String.format("%02d", secondVersion)
                        : String.format("%d", secondVersion));

                mListener.onGetApplicationVersion(vendorId, productId, version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs at most the first 24 bytes as lower-case hex pairs separated by spaces.
     */
    public void log_t(byte[] payload) {
        ArrayList<Byte> listbyte = new ArrayList<>();
        for (int i = 0; i < payload.length; i++) {
            listbyte.add(payload[i]);
            if (i == 23)
                break;
        }
        StringBuilder aa = new StringBuilder();
        for (Byte a : listbyte) {
            aa.append(String.format("%02x ", a));
        }
        android.util.Log.d(TAG, "log_t listString: " + aa.toString());
    }

    /**
     * Manages packet with unknow command.
     *
     * @param packet : the packet received.
     */
    private void receivePacketUnknowCommand(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte[] data_new = new byte[payload.length - 1];
            System.arraycopy(payload, 1, data_new, 0, data_new.length);
        }
    }

    /**
     * Manages received packet of type GET_HARDWARE_GAIN.
     *
     * @param packet : the packet received.
     */
    private void receiveGetControlHardwareGain(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // Needs three bytes: left gain, then right gain, both passed as signed bytes.
        if (payload.length >= 3) {
            byte leftgain = payload[1];
            byte rightgain = payload[2];
            mListener.onGetHardwareGainState(leftgain, rightgain);
        }
    }

    /**
     * Manages received packet of type GET_HARDWARE_BALANCE.
     *
     * @param packet : the packet received.
     */
    private void receiveGetControlHardwareBalance(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte balance = payload[1];
            // Bit 7 clear means sign true, so 0x05 gives (true, 5) and 0x85 gives (false, 5). This
            // matches setBalance, where zero and negative values leave bit 7 clear.
            boolean sign = (balance & 0x80) == 0;
            int value = balance & 0x7f;
            mListener.onGetHardwareBalanceState(sign, value);
        }
    }


    /**
     * Manages received packet of type GET_HARDWARE_FILTER.
     *
     * @param packet : the packet received.
     */
    private void receiveGetControlHardwareFilter(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte filter = payload[1];
            mListener.onGetHardwareFilterState(filter);
        }
    }

    /**
     * Manages received packet of type GET_HARDWARE_TIMBRE.
     *
     * @param packet : the packet received.
     */
    private void receiveGetControlHardwareTimbre(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte timbre = payload[1];
            mListener.onGetHardwareTimbreState(timbre);
        }
    }

    /**
     * Manages received packet of type GET_AUDIO_PROMPT_LANGUAGE.
     *
     * @param packet : the packet received.
     */
    private void receiveGetControlAudioPromptLanguage(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        if (payload.length >= 2) {
            byte language = payload[1];
            mListener.onGetControlAudioPromptLanguate(language);
        }
    }

    /**
     * Removes the command corresponding to the feature from the list to be discovered.
     *
     * @param command the command to evaluate.
     */
    private void onFeatureSupported(final int command) {
        // Maps acknowledged commands to Features keys and counts each one toward discovery. Each
        // equalizer command reports EQUALIZER, so several callbacks can arrive for that one
        // feature. 1600 and 1602 are counted without a feature, and only 1601 reports UPGRADE.
        // Unlisted commands are not counted.
        switch (command) {
            case 660:
            case 661:
            case 662:
            case 666:
            case 672:
                Log.d(TAG, "*******onFeatureSupported: " + GaiaUtils.getGAIACommandToString(command));
                onCommandChecked();
                mListener.onFeatureSupported(Features.EQUALIZER);
                break;
            case 658:
                onCommandChecked();
                mListener.onFeatureSupported(Features.AUDIO_PROMPT_LANGUAGE);
                break;
            case 647:
                onCommandChecked();
                mListener.onFeatureSupported(Features.LED);
                break;
            case 676:
            case 677:
                onCommandChecked();
                mListener.onFeatureSupported(Features.TWS);
                break;
            case 543:
                onCommandChecked();
                mListener.onFeatureSupported(Features.REMOTE_CONTROL);
                break;
            case 1600:
            case 1602:
                onCommandChecked();
                break;
            case 1601:
                onCommandChecked();
                mListener.onFeatureSupported(Features.UPGRADE);
                break;
            case 399:
                onCommandChecked();
                mListener.onFeatureSupported(Features.DEVICES_NAME);
                break;
            case 706:
                onCommandChecked();
                mListener.onFeatureSupported(Features.HARDWARE_AUDIO_EFFECT_GAIN);
                break;
            case 707:
                onCommandChecked();
                mListener.onFeatureSupported(Features.HARDWARE_AUDIO_EFFECT_BALANCE);
                break;
            case 708:
                onCommandChecked();
                mListener.onFeatureSupported(Features.HARDWARE_AUDIO_EFFECT_FILTER);
                break;
            case 709:
                onCommandChecked();
                mListener.onFeatureSupported(Features.HARDWARE_AUDIO_EFFECT_TIMBRE);
                break;
            case 710:
                onCommandChecked();
                mListener.onFeatureSupported(Features.VIBRATION);
                break;
            case 711:
                onCommandChecked();
                mListener.onFeatureSupported(Features.VIBRATION_TIME);
                break;
            case 712:
                onCommandChecked();
                mListener.onFeatureSupported(Features.TOUCH);
                break;
            case 713:
                onCommandChecked();
                mListener.onFeatureSupported(Features.FIND_ME);
                break;
            case 832:
                onCommandChecked();
                mListener.onFeatureSupported(Features.CODEC);
                break;
            case 714:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_VOLUME_PRO_GAIN);
                break;

            case 715:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_TIMING_AUDIO_SHOUTDOWN);
                break;
            case 716:
                onCommandChecked();
                mListener.onFeatureSupported(Features.CAR_MODEL);
                break;

            case 721:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_TWS_XOVER_DATA);
                break;
            case 720:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_TWS_TAP_FUNCTION);
                break;
            case 722:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_TWS_PLUS);
                break;

            case 724:
                onCommandChecked();
                mListener.onFeatureSupported(Features.GET_ASSISTANT);
                break;
            default:
                break;
        }
    }

    /**
     * When an information is not supported, we remove the listener associated to the information.<br>
     * It is the case when we set a notification on the battery level for example, but this notification is not supported.
     *
     * @param info the not supported information.
     */
    private void onInformationNotSupported(final int info) {
        // For BATTERY and RSSI the pending key is also removed, so the next scheduled runnable
        // finds no key and stops instead of requesting again. API version and LED only notify the
        // listener.
        switch (info) {
            case 770:
                mListener.onInformationNotSupported(Information.BATTERY);
                synchronized (mPendingCustomNotifications) {
                    if (mPendingCustomNotifications.containsKey(Information.BATTERY)) {
                        mPendingCustomNotifications.remove(Information.BATTERY);
                    }
                }
                break;

            case 769:
                mListener.onInformationNotSupported(Information.RSSI);
                synchronized (mPendingCustomNotifications) {
                    if (mPendingCustomNotifications.containsKey(Information.RSSI)) {
                        mPendingCustomNotifications.remove(Information.RSSI);
                    }
                }
                break;

            case 768:
                mListener.onInformationNotSupported(Information.API_VERSION);
                break;

            case 647:
                mListener.onInformationNotSupported(Information.LED);
                break;
            default:
                break;
        }
    }

    /**
     * Add or/and remove all listeners for BATTERY notification.
     *
     * @param getNotification : <code>true</code> if we add listeners, <code>false</code> otherwise.
     */
    private void getBatteryNotifications(final boolean getNotification) {
        synchronized (mPendingCustomNotifications) {
            if (getNotification) {
                // Starting registers event 9, which receiveEventNotification routes to the charger
                // callback. It then marks BATTERY pending and sends the first request; the polling
                // loop begins when that request is acknowledged.
                registerGAIANotification(9);

                mPendingCustomNotifications.put(Information.BATTERY, true);
                getInformation(Information.BATTERY);
            } else {
                // Stopping removes the key and any posted runnable, then clears isGettingMessage
                // so a later start can post a new chain. The event registration is cancelled last.
                mPendingCustomNotifications.remove(Information.BATTERY);
                mHandler.removeCallbacks(mRunnableBattery);

                isGettingMessage = false;

                cancelGAIANotification(9);
            }
        }
    }

    /**
     * Add or/and remove listener on the RSSI level
     *
     * @param getNotification : <code>true</code> if we add the listener, <code>false</code> otherwise.
     */
    private void getRSSINotifications(final boolean getNotification) {
        synchronized (mPendingCustomNotifications) {
            if (getNotification) {
                // Starting sends one request with the flag set, and its acknowledgement posts
                // mRunnableRSSI. Stopping removes the key and any posted runnable, so an
                // acknowledgement still in flight finds no key and schedules nothing.
                mPendingCustomNotifications.put(Information.RSSI, true);
                getInformation(Information.RSSI);
            } else {
                mPendingCustomNotifications.remove(Information.RSSI);
                mHandler.removeCallbacks(mRunnableRSSI);
            }
        }
    }

    /**
     * Adds listeners on some commands to know if there are supported or not.
     *
     * @param commands : the commands listeners.
     */
    private void checkCommands(int... commands) {
        // The count is raised before the requests go out, so the expected total is in place before
        // any reply for these commands is counted.
        COMMANDS_TO_CHECK += commands.length;

        for (int command : commands) {
            createRequest(createPacket(command));
        }
    }


    /**
     * Checks if the discover features is over or not when the command has been checked.
     */
    private void onCommandChecked() {
        // Pre-increments, then compares: with 13 expected, the thirteenth check fires
        // onFeaturesDiscovered. Resetting COMMANDS_TO_CHECK to 0 stops later checks from firing
        // again, because mCommandsChecked is already positive and keeps growing until
        // getSupportedFeatures resets both counters.
        if (++mCommandsChecked == COMMANDS_TO_CHECK) {
            mListener.onFeaturesDiscovered();

            COMMANDS_TO_CHECK = 0;

        }
    }

    public void executeCommand(int command) {
        // Sends any command number with no payload; its reply goes through the same
        // acknowledgement dispatch as the named requests.
        createRequest(createPacket(command));
    }


    /**
     * Implemented by whoever owns the link. sendGAIAPacket carries every outgoing packet, and the
     * callbacks receive decoded values. Callbacks used above but not declared here, such as
     * onGetTwsBatteryLevel, must come from MainManagerBaseListener.
     */
    public interface MainGaiaManagerListener extends MainManagerBaseListener {
        /**
         * Sends the GAIA packet
         *
         * @param gaiaPacket
         * @return true if it can be handled by the current link
         */
        boolean sendGAIAPacket(byte[] gaiaPacket);

        /**
         * Indicates the device's battery level, as a VDC.
         *
         * @param batteryLevel : the battery level.
         */
        void onGetBatteryLevel(int batteryLevel);

        /**
         * Indicates the device's battery level read from the device's own interface.
         *
         * @param batteryLevel : the battery level.
         */
        void onGetBatteryLevelFromSelfInterFance(int batteryLevel);

        /**
         * Indicates the device's rssi level
         *
         * @param rssiLevel : the RSSI level get from device.
         */
        void onGetRSSILevel(int rssiLevel);


        /**
         * Indicates the LED state
         *
         * @param isLedOn : <code>true</code> if the LED is ON, <code>false</code> if OFF.
         */
        void onGetLedControl(boolean isLedOn);

        /**
         * Charger connected
         *
         * @param isConnected : <code>true</code> if the charger is connected, <code>false</code> if disconnected.
         */
        void onChargerConnected(boolean isConnected);

        /**
         * Indicates the API version
         *
         * @param major : the major version.
         * @param minor : the minor version.
         * @param patch : the patch version.
         */
        void onGetAPIVersion(int major, int minor, int patch);

        /**
         * Indication that the feature is supported or not.
         *
         * @param feature : the feature
         */
        void onFeatureSupported(@Features int feature);

        /**
         * Indication that the information is not supported.
         *
         * @param information : the information
         */
        void onInformationNotSupported(@Information int information);

        /**
         * Called when the counted checks first reach the expected total of a discovery run.
         */
        void onFeaturesDiscovered();
    }

    /**
     * Keys for features supported by the application.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Features {
        /**
         * Keys run from 0 to 24 with each value used once; CODEC takes 7 among the audio-effect
         * values.
         */
        int LED = 0;
        int EQUALIZER = 1;
        int TWS = 2;
        int REMOTE_CONTROL = 3;
        int UPGRADE = 4;
        int AUDIO_PROMPT_LANGUAGE = 5;
        int HARDWARE_AUDIO_EFFECT = 6;
        int HARDWARE_AUDIO_EFFECT_GAIN = 8;
        int HARDWARE_AUDIO_EFFECT_BALANCE = 9;
        int HARDWARE_AUDIO_EFFECT_FILTER = 10;
        int HARDWARE_AUDIO_EFFECT_TIMBRE = 11;
        int VIBRATION = 12;
        int VIBRATION_TIME = 13;
        int TOUCH = 14;
        int DEVICES_NAME = 0x0F;
        int FIND_ME = 0x10;
        int CODEC = 0x07;
        int GET_VOLUME_PRO_GAIN = 0X11;
        int GET_BATTERY_SELF_INTERFACE = 0X12;
        int GET_TIMING_AUDIO_SHOUTDOWN = 0X13;
        int CAR_MODEL = 0X14;
        int GET_TWS_XOVER_DATA = 0X16;
        int GET_TWS_TAP_FUNCTION = 0X15;
        int GET_TWS_PLUS = 0X17;
        int GET_ASSISTANT = 0X18;


    }

    /**
     * Keys for the different controls supported by the application.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Controls {
        /**
         * Keys 1 to 7, each handled by getActivationState.
         */
        int HARDWARE_GAIN = 1;
        int HARDWARE_BALANCE = 2;
        int HARDWARE_FILTER = 3;
        int HARDWARE_TIMBRE = 4;
        int VIBRATION_TIME = 5;
        int DEVICES_NAME = 6;
        int VOLUME_PRO_GAIN = 7;
    }

    /**
     * Keys to determinate the kind of information we want.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Information {
        /**
         * Keys 1 to 27. BATTERY, RSSI, GET_CODEC_ID and GET_SAMPLE also serve as keys of the
         * pending-notification map.
         */
        int BATTERY = 1;
        int RSSI = 2;
        int API_VERSION = 3;
        int LED = 4;
        int AUDIO_PROMPT_LANGUAGE = 5;
        int VIBRATOR_CONFIGURATION = 6;
        int VIBRATION = 7;
        int VIBRATION_TIME = 8;
        int TOUCH = 9;
        int DEVICES_NAME = 10;
        int FIND_ME = 11;
        int GET_CODEC_ID = 12;
        int GET_SAMPLE = 13;
        int GET_VOLUME_PRO_GAIN = 14;
        int GET_IS_A2DP = 15;
        int GET_BATTERY_SELF_INTERFACE = 16;
        int GET_TIMING_AUDIO_SHOUTDOWN = 17;
        int GET_CAR_MODE = 18;
        int GET_TWS_BATTERY_LEVEL = 19;
        int GET_TWS_CONNENT_STATE = 20;
        int GET_TWS_SOFT_VERSION = 21;
        int GET_TWS_XOVER_DATA = 22;
        int GET_TWS_TAP_FUNCTION = 23;
        int GET_TWS_TWSPLUS_FUNCTION = 24;
        int GET_TWS_BDADDR = 25;
        int GET_APPLICATION_VERSION = 26;
        int GET_ASSITANT = 27;
    }

}
