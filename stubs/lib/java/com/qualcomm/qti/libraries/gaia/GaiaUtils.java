// Stand-in for the GAIA library's GaiaUtils (vendor build): byte helpers, command names and the vendor-1740 command set.
package com.qualcomm.qti.libraries.gaia;

import java.util.Locale;

public final class GaiaUtils {

    private GaiaUtils() {
    }

    /**
     * Whether the command is one of the vendor's own (vendor id 1740) rather than a standard GAIA
     * command (vendor id 10): the factory tests 0x0100-0x0108 and 0x01FF, the device name set
     * 0x0123 and control 0x01A3, the vendor setters 0x0240-0x025F, getters 0x02C0-0x02DF and
     * status commands 0x0340-0x036F.
     */
    public static boolean checkIsHiByCommand(int command) {
        return command >= 0x0100 && command <= 0x0108 || command == 0x01FF
                || command == 0x0123 || command == 0x01A3
                || command >= 0x0240 && command <= 0x025F
                || command >= 0x02C0 && command <= 0x02DF
                || command >= 0x0340 && command <= 0x036F;
    }

    /** Reads length (at most 4) bytes from offset, most significant first unless reverse. */
    public static int extractIntFromByteArray(byte[] source, int offset, int length, boolean reverse) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            int index = reverse ? offset + length - 1 - i : offset + i;
            result = result << 8 | source[index] & 0xFF;
        }
        return result;
    }

    public static String getHexadecimalStringFromBytes(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format(Locale.US, "%02X ", b & 0xFF));
        }
        return builder.toString().trim();
    }

    /**
     * Names only the command ids listed here, and formats any other id as an unknown command with
     * its hex value; the GAIA library's own method names a much larger set of commands.
     */
    public static String getGAIACommandToString(int command) {
        switch (command) {
            case 0x0185: return "COMMAND_GET_VIBRATOR_CONFIGURATION";
            case 0x018F: return "COMMAND_GET_DEVICE_NAME";
            case 0x0202: return "COMMAND_DEVICE_RESET";
            case 0x0207: return "COMMAND_SET_LED_CONTROL";
            case 0x0212: return "COMMAND_SET_AUDIO_PROMPT_LANGUAGE";
            case 0x0214: return "COMMAND_SET_EQ_CONTROL";
            case 0x021A: return "COMMAND_SET_EQ_PARAMETER";
            case 0x021B: return "COMMAND_SET_EQ_GROUP_PARAMETER";
            case 0x021F: return "COMMAND_AV_REMOTE_CONTROL";
            case 0x0220: return "COMMAND_SET_USER_EQ_CONTROL";
            case 0x0287: return "COMMAND_GET_LED_CONTROL";
            case 0x0292: return "COMMAND_GET_AUDIO_PROMPT_LANGUAGE";
            case 0x0294: return "COMMAND_GET_EQ_CONTROL";
            case 0x0295: return "COMMAND_GET_BASS_BOOST_CONTROL";
            case 0x0296: return "COMMAND_GET_3D_ENHANCEMENT_CONTROL";
            case 0x029A: return "COMMAND_GET_EQ_PARAMETER";
            case 0x029B: return "COMMAND_GET_EQ_GROUP_PARAMETER";
            case 0x02A0: return "COMMAND_GET_USER_EQ_CONTROL";
            case 0x02A4: return "COMMAND_GET_TWS_AUDIO_ROUTING";
            case 0x02A5: return "COMMAND_GET_TWS_VOLUME";
            case 0x0300: return "COMMAND_GET_API_VERSION";
            case 0x0301: return "COMMAND_GET_CURRENT_RSSI";
            case 0x0302: return "COMMAND_GET_CURRENT_BATTERY_LEVEL";
            case 0x0304: return "COMMAND_GET_APPLICATION_VERSION";
            case 0x0640: return "COMMAND_UPGRADE_CONNECT";
            case 0x0641: return "COMMAND_UPGRADE_DISCONNECT";
            case 0x0642: return "COMMAND_UPGRADE_CONTROL";
            case 0x4001: return "COMMAND_REGISTER_NOTIFICATION";
            case 0x4002: return "COMMAND_CANCEL_NOTIFICATION";
            case 0x4003: return "COMMAND_EVENT_NOTIFICATION";
            default: return unknown(command);
        }
    }

    public static String getHiByGAIACommandToString(int command) {
        switch (command) {
            case 0x0100: return "COMMAND_TEST_ENABLE";
            case 0x0101: return "COMMAND_TEST_LED";
            case 0x0102: return "COMMAND_TEST_GSENSOR_I2C";
            case 0x0103: return "COMMAND_TEST_GSENSOR_KNOCK";
            case 0x0104: return "COMMAND_TEST_TOUCH";
            case 0x0105: return "COMMAND_TEST_HALL";
            case 0x0106: return "COMMAND_TEST_BUTTON";
            case 0x0107: return "COMMAND_TEST_CHARGE";
            case 0x0108: return "COMMAND_TEST_LOOPBACK";
            case 0x01FF: return "COMMAND_TEST_DISABLE";
            default: return unknown(command);
        }
    }

    private static String unknown(int command) {
        return String.format(Locale.US, "UNKNOWN_COMMAND 0x%04X", command);
    }
}
