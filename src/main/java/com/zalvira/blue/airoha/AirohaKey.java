/*
 * Holds constants shared by the earbud code: String keys for Bundle entries, int codes for
 * Message.what, and hex command strings. Most commands are built by concatenating SEND_COMMONKEY,
 * a length field, a command code and trailing bytes. Because every piece is a compile-time
 * constant, each command is folded into a single literal. The set commands that take a value leave
 * a "%s" slot, or end without the value, for the caller to fill.
 */
package com.zalvira.blue.airoha;

/**
 * Bundle keys, message codes and hex command strings for the earbud link.
 */
public class AirohaKey {

    public static final String  TWSCONNCET_LEFT = "tws_conncet_left";
    public static final String  TWSCONNCET_RIGHT = "tws_conncet_right";

    public static final String  TWSVERSION_LEFT = "tws_version_left";
    public static final String  TWSVERSION_RIGHT = "tws_version_right";

    public static final String  BATTERY_VOL_MASTER = "battery_vol_master";
    /**
     * The value has a capital V, unlike its master counterpart, so readers must use this constant
     * rather than retype the string.
     */
    public static final String  BATTERY_VOL_SLAVE = "battery_Vol_slave";

    /**
     * The *_WHAT codes 500 to 508 are all distinct, and a new code must not reuse one.
     */
    public static final int TWS_CONNECT_WHAT = 506;

    public static final int GESTURE_WHAT= 505;
    public static final String DOUBLE_CLICK_RIGHT_KEY = "double_click_right_key";
    public static final String TRIPLE_CLICK_RIGHT_KEY = "triple_click_right_key";
    public static final String DOUBLE_CLICK_LEFT_KEY = "double_click_left_key";
    public static final String TRIPLE_CLICK_LEFT_KEY = "triple_click_left_key";

    public static final int  RSSI_LEVEL_WHAT = 502;
    public static final String RSSI_BUNDLE_KEY = "rssi_bundle_key";

    public static final int  BATTERY_LEVEL_WHAT = 501;
    public static final String BATTERY_BUNDLE_MASTER_KEY = "battery_bundle_master_key";
    public static final String BATTERY_BUNDLE_SLAVE_KEY = "battery_bundle_slave_key";

    public static final int  CODEC_TYPE_WHAT = 503;
    /**
     * Lookups must go through this constant, because its value does not match the spelling of its
     * name.
     */
    public static final String CODEC_TYPE_BUNDLE_KEY = "codec_tyoe_bundle_key";

    public static final String SAMPLERATE_BUNDLE_KEY = "samplerate_bundle_key";

    public static final int CONNECTS_TATE_WHAT = 500;
    public static final String BLUETOOTH_ADDRESS_KEY = "Device Bluetooth address";

    public static final int LOOP_TIME = 5000;

    public static  final String RECEIVER_COMMONKEY = "055B";
    public static  final String SEND_COMMONKEY = "055A";
    public static  final String Transport_type = "Transport type";
    /**
     * Length field of the commands that end in DEFAULT_END plus "00". The crossover set and slave
     * commands put "0700" in this position instead.
     */
    public static  final String DEFAULT_VALUE_LENGTH  = "0300";


    /**
     * These commands are compile-time constants, so DCV_GET, DEFAULT_END and the others declared
     * further down resolve correctly here. They must stay qualified as AirohaKey.X: a forward
     * reference by simple name does not compile, and a non-constant value would be read as null.
     */
    public static  final String GET_DAVC_AIROHA_SLAVE = "055A0F00010D0506" + SEND_COMMONKEY + "0700" + AirohaKey.DCV_GET + "03";
    /**
     * Example: "055A" + "0300" + "2106" + "00" + "00" gives "055A030021060000".
     */
    public static  final String GET_DAVC_AIROHA_MASTER = SEND_COMMONKEY + DEFAULT_VALUE_LENGTH + AirohaKey.DCV_GET + AirohaKey.DEFAULT_END + "00";

    public static  final String VERSION_INFO = "0106";
    /**
     * Example: "055A" + "0300" + "0106" + "00" + "00" gives "055A030001060000".
     */
    public static  final String GET_VERSON_INFO_AIROHA = SEND_COMMONKEY + DEFAULT_VALUE_LENGTH + VERSION_INFO + AirohaKey.DEFAULT_END + "00";

    public static  final String DCV_GET = "2106";
    public static  final String DCV_GET_SlAVE = "010D";

    public static  final String CODEC_TYPE = "0206";



    public static  final String GET_CROSSOVER_PARAM_AIROHA = SEND_COMMONKEY +DEFAULT_VALUE_LENGTH +  AirohaKey.CROSSOVER_PARAM_GET + AirohaKey.DEFAULT_END +"00";

    public static  final String GET_FIND_ME_AIROHA = SEND_COMMONKEY +DEFAULT_VALUE_LENGTH +  AirohaKey.FIND_ME_GET + AirohaKey.DEFAULT_END +"00";

    /**
     * CODEC_TYPE is declared above, so it can be used by simple name here without the AirohaKey
     * qualifier.
     */
    public static  final String GET_CODEC_TYPE_AIROHA = SEND_COMMONKEY +DEFAULT_VALUE_LENGTH +  CODEC_TYPE + AirohaKey.DEFAULT_END +"00";

    /**
     * "%s" is left for a String.format argument, which lands between the set code and the trailing
     * "00".
     */
    public static  final String SET_FIND_ME_AIROHA = SEND_COMMONKEY+DEFAULT_VALUE_LENGTH+ AirohaKey.FIND_ME_SET + "%s" + "00";

    /**
     * The up and down commands differ only in their code, "0306" and "0406"; the rest of both
     * strings is identical.
     */
    public static  final String SET_AUDIO_VLOUM_UP_AIROHA = SEND_COMMONKEY + DEFAULT_VALUE_LENGTH + AirohaKey.AUDIO_VOLUM_UP_SET + AirohaKey.DEFAULT_END + "00";

    public static  final String SET_AUDIO_VLOUM_DOWN_AIROHA = SEND_COMMONKEY + DEFAULT_VALUE_LENGTH + AirohaKey.AUDIO_VOLUM_DOWN_SET + AirohaKey.DEFAULT_END + "00";


    /**
     * This value is inlined into every command above that names AirohaKey.DEFAULT_END. The same
     * holds for the other codes declared below that line.
     */
    public static  final String DEFAULT_END = "00";

    public static  final String AUDIO_VOLUM_UP_SET = "0306";
    public static  final String AUDIO_VOLUM_DOWN_SET = "0406";
   //分频器指令
    public static  final String SET_CROSSOVER_PARAM_AIROHA_TWO = "055A0F00010D0506"+SEND_COMMONKEY+"0700"+AirohaKey.CROSSOVER_PARAM_SET + "03";
    /**
     * Same as SET_CROSSOVER_PARAM_AIROHA_TWO, without the leading "055A0F00010D0506".
     */
    public static  final String SET_CROSSOVER_PARAM_AIROHA = SEND_COMMONKEY+"0700"+AirohaKey.CROSSOVER_PARAM_SET + "03";
    /**
     * Has the same value as the "0700" literal inside both crossover set commands, but neither
     * command references this constant.
     */
    public static  final String SET_CROSSOVER_ENGTH = "0700";
    public static  final String CROSSOVER_PARAM_GET = "1006";
    public static  final String CROSSOVER_PARAM_SET = "1106";

    public static final String CUSTOM_INFOMATION_BUNDLE_KEY = "custom_infomation_key";
    public static final int CUSTOM_INFOMATION_WHAT = 504;

    public static  final String FIND_ME_GET = "0606";
    /**
     * Example: String.format(SET_FIND_ME_AIROHA, "01") gives "055A" + "0300" + "0506" + "01" +
     * "00", which is "055A030005060100".
     */
    public static  final String FIND_ME_SET = "0506";


    //EQ 消息与数据键
    public static final int EQ_FUNCTION_STATE_WHAT = 507;
    public static final int EQ_BAND_VALUE_WHAT = 508;

    public static final String EQ_FUNCTION_IS_OPEN = "eq_function_is_open";

    /**
     * The value is mixed-case, so a Bundle lookup must match it exactly.
     */
    public static final String EQ_BAND_VALUES = "EQ_BAnd_VAlues";

}
