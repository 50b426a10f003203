/*
 * Parses a JSON capability description into an AudioEffectInfo that holds one settings object per
 * device feature, and also writes several device-wide flags into the DeviceInfo singleton.
 * getAudioEffectInfo checks the outer code and result, reads the product names and voltage table,
 * then walks the hardware_audio object and hands each feature's sub-object to a helper. The
 * helpers are layered: setBaseSettingInfo fills the common fields, setCheckBoxSettingInfo adds
 * count, key and value lists on top of it, and the EQ, timbre, gesture and range helpers add their
 * own extra fields. Each lookup sits in its own try block, so a missing or malformed key leaves
 * only that field null or at its default. Only bad JSON, a nonzero code or a missing result object
 * make the whole parse return null. The nested static classes are plain holders with getters and
 * setters.
 */
package com.zalvira.blue.gaia.settings.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioEffectInfo {
    /**
     * Log tag shared by the parser and setProductShowName.
     */
    private static final String TAG = "AudioEffectInfo";
    /**
     * JSON field names looked up by the parser; each value must match the key in the input text
     * exactly, or that field silently stays at its default.
     */
    public static final String KEY_COUNT = "count";
    public static final String KEY_KEY = "key";
    public static final String KEY_VALUE = "value";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DESCRIPTION_TITLE = "description_title";
    public static final String KEY_CARMODEL = "car_mode";
    public static final String KEY_CODEC_SETTINGS = "codec_settings";
    public static final String KEY_TIMING_SHUTDOWN = "timing_shutdown";
    public static final String KEY_NAME = "name";

    public static final String KEY_SHOW_NAME = "show_name";
    public static final String KEY_SUPPORT = "support";
    public static final String KEY_COMMAND = "cmd";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MAX = "max";
    public static final String KEY_MIN = "min";
    public static final String KEY_HARDWARE_AUDIO = "hardware_audio";
    public static final String KEY_GAIN = "gain";
    public static final String KEY_FILTER = "filter";
    public static final String KEY_TIMBRE = "timbre";
    public static final String KEY_WARNING = "warning";
    public static final String KEY_BAND_NAME = "band_name";
    public static final String KEY_AUDIO_PROMPT = "audio_prompt";

    /**
     * These values are matched literally against the input keys, so their spelling has to stay
     * exactly as written for the EQ lists to be found.
     */
    public static final String KEY_COUSTOM_BAND_NAME = "coustom_band_name";
    public static final String KEY_COUSTOM_BAND_IMAGE_URL = "coustom_band_image_url";
    public static final String KEY_COUSTOM_BAND_GAIN_VALUES = "coustom_band_gain_values";


    /**
     * Read only by getContrlValueRangeSettingInfo, for the crossover setting.
     */
    public static final String KEY_TWS_ALLOW_ALL_FREQ = "tws_allow_all_freq";
    public static final String KEY_FREQ_VALUE_LIST = "freq_value_list";


    /**
     * These flags are read from hardware_audio and pushed into DeviceInfo; they are not stored on
     * AudioEffectInfo itself.
     */
    public static final String KEY_IS_TWS_DEVICES = "is_tws_device";
    public static final String KEY_IS_SUPPORT_DOUBLE_UPGRADE = "is_support_double_upgrade";
    public static final String KEY_NOT_SUPPORT_CHANGE_NAME = "not_support_change_name";
    public static final String KEY_NOT_LIMIT_EQ_LOW_SAMPLERATE = "not_limit_eq_low_samplerate";
    public static final String KEY_FIND_ME = "find_me";
    public static final String KEY_OTA = "ota";
    public static final String KEY_OTA_CTRL = "ota_ctrl";
    public static final String KEY_OTA_V2 = "ota_v2";
    public static final String KEY_REMOTE_CONTROL = "remote_control";
    public static final String KEY_TOUCH = "touch";
    public static final String KEY_LED = "led";
    public static final String KEY_LR_BALANCE = "lr_balance";
    public static final String KEY_VOLUME_PRE_GAIN = "volume_pre_gain";
    public static final String KEY_TIMBRE_EQ_FREQ = "timbre_eq_freq";
    /**
     * Outer envelope: the parse continues only when code is 0 and result holds an object.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_CODE = "code";
    public static final String KEY_GUIDE_URL = "guide_url";
    public static final String KEY_GUIDE_MD5 = "guide_md5";
    public static final String KEY_VIBRATION = "vibration";
    public static final String KEY_TWS_PLUS_SET = "tws_plus_set";
    public static final String KEY_ASSISTANT = "assistant";
    public static final String KEY_EQ = "eq";
    public static final String KEY_TIMBRE_FREQ_SUPPORT = "timbre_freq_support";
    public static final String KEY_GESTURES_FUNCTION_SETTINGS = "gestures_function_set";
    public static final String KEY_GESTURES_FUNCTION_THREE_SET = "gestures_function_third_set";
    public static final String KEY_TWS_XOVER_SET = "tws_xover_set";
    public static final String KEY_PERCENT = "percent";
    public static final String KEY_VOLTAGE = "voltage";
    public static final String KEY_VIBRATION_TIME = "vibration_time";
    /**
     * Names for the timbre EQ block; timbre_values is a nested object that holds the eq_values and
     * timbre_freq_values arrays.
     */
    public static final String KEY_TIMBRE_VALUE_NAMES = "timbre_value_names";
    public static final String KEY_TIMBRE_FREQ_VALUES = "timbre_freq_values";
    public static final String KEY_TIMBRE_VALUES = "timbre_values";
    public static final String KEY_SETTINGS_GROUP =  "settings_group";
    public static final String KEY_EQ_VALUES = "eq_values";
    /**
     * Array of objects, each needing integer percent and voltage fields.
     */
    public static final String KEY_VOLTAGES = "voltages";



    /**
     * Null when voltages is missing or any of its entries is malformed, because getVoltageInfos
     * then drops the whole table.
     */
    private VoltageInfoList voltageInfoList;
    /**
     * Extends BaseSettingInfo, but getVoltageInfos sets only the list, so the inherited
     * description, name and support fields keep their defaults.
     */
    public static class VoltageInfoList extends BaseSettingInfo{
    /**
     * Entries keep the order of the input array; the parser neither sorts them nor checks their
     * ranges.
     */
    private List<VoltageInfo> voltageInfos;

    public List<VoltageInfo> getVoltageInfos() {
        return voltageInfos;
    }

    public void setVoltageInfos(List<VoltageInfo> voltageInfos) {
        this.voltageInfos = voltageInfos;
    }
}
    /**
     * One percent/voltage pair from the voltages array, stored exactly as read with no range
     * check.
     */
    public static class VoltageInfo extends BaseSettingInfo{
        private int percent;
        private int voltage;
        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getVoltage() {
            return voltage;
        }

        public void setVoltage(int voltage) {
            this.voltage = voltage;
        }
    }
    /**
     * Fields common to every feature, filled by setBaseSettingInfo. After a parse, empty or
     * missing description, description_title and name are null, a missing support is false, and a
     * missing command is 0.
     */
    public static class BaseSettingInfo {
        private String description;
        private String name;
        private boolean support;
        private String type;
        private int command;
        /**
         * Stored as given, so an empty string stays empty here, unlike description and name.
         */
        private String warning;
        private String description_title;

        public String getDescription_title() {
            return description_title;
        }

        public void setDescription_title(String description_title) {
            this.description_title = description_title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public boolean isSupport() {
            return support;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCommand() {
            return command;
        }

        public void setCommand(int command) {
            this.command = command;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }

    /**
     * The parser returns null instead of a half-filled object when either bound is missing; it
     * does not check that min is at most max.
     */
    public static class RangeSettingInfo extends BaseSettingInfo {
        private int max;
        private int min;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /**
     * keyList and valueList come from the key and value arrays and are meant to pair by index, but
     * nothing checks that their lengths match each other or count.
     */
    public static class CheckBoxSettingInfo extends BaseSettingInfo {
        private int count;
        private List<Integer> keyList;
        private List<String> valueList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Integer> getKeyList() {
            return keyList;
        }

        public void setKeyList(List<Integer> keyList) {
            this.keyList = keyList;
        }

        public List<String> getValueList() {
            return valueList;
        }

        public void setValueList(List<String> valueList) {
            this.valueList = valueList;

        }

    }

    /**
     * Adds the settings_group strings to the checkbox fields; this list is null when that key is
     * missing or any of its elements cannot be read.
     */
    public static class GestureSettingInfo extends CheckBoxSettingInfo {
        private List<String> mGroupNameList;

        public List<String> getmGroupNameList() {
            return mGroupNameList;
        }

        public void setmGroupNameList(List<String> mGroupNameList) {
            this.mGroupNameList = mGroupNameList;
        }
    }

    /**
     * 值在某个范围内可调的
     */
    public static class ContrlValueRangeSettingInfo extends RangeSettingInfo{

        /**
         * Filled from the value array; null when that key is missing.
         */
        private ArrayList<String> mValueList;//里面是值
        /**
         * False when tws_allow_all_freq is missing or not a boolean.
         */
        private boolean isAllowContrlAllValue;
        /**
         * Integers from freq_value_list; a single element that is not an integer makes the whole
         * list null, unlike getArrListInterge, which skips bad elements.
         */
        private ArrayList<Integer> allownValueList;

        public ArrayList<String> getmValueList() {
            return mValueList;
        }

        /**
         * This class does not extend CheckBoxSettingInfo, so this setter is separate from the
         * List-based setValueList there.
         */
        public void setValueList(ArrayList<String> mValueList){
            this.mValueList = mValueList;
        }

        public boolean isAllowContrlAllValue() {
            return isAllowContrlAllValue;
        }

        public void setAllowContrlAllValue(boolean allowContrlAllValue) {
            isAllowContrlAllValue = allowContrlAllValue;
        }

        public ArrayList<Integer> getAllownValueList() {
            return allownValueList;
        }

        public void setAllownValueList(ArrayList<Integer> allownValueList) {
            this.allownValueList = allownValueList;
        }
    }

    /**
     * Each of the four lists is parsed on its own, so one missing or malformed array stays null
     * while the others fill; their lengths are not checked against one another.
     */
    public static class EQSettinginfo extends CheckBoxSettingInfo {
        private ArrayList<String> mNameList;
        private ArrayList<String> mCoustomBandNameList;
        private ArrayList<String> mIconUrlList;
        /**
         * One inner list per row of coustom_band_gain_values; rows that fail to parse are dropped,
         * so a row's index may not line up with the matching name or icon index.
         */
        private ArrayList<List<Double>> mCoustomBandValues;

        public ArrayList<String> getIconUrlList() {
            return mIconUrlList;
        }

        public void setIconUrlList(ArrayList<String> iconUrlList) {
            mIconUrlList = iconUrlList;
        }

        public ArrayList<String> getCoustomBandNameList() {
            return mCoustomBandNameList;
        }

        public void setCoustomBandNameList(ArrayList<String> coustomBandNameList) {
            mCoustomBandNameList = coustomBandNameList;
        }

        public ArrayList<String> getNameList() {
            return mNameList;
        }

        public void setNameList(ArrayList<String> nameList) {
            mNameList = nameList;
        }

        public ArrayList<List<Double>> getCoustomBandValues() {
            return mCoustomBandValues;
        }

        public void setCoustomBandValues(ArrayList<List<Double>> coustomBandValues) {
            this.mCoustomBandValues = coustomBandValues;
        }
    }


    /**
     * Checkbox fields plus timbre names, a frequency support flag and an optional nested block of
     * EQ rows and frequencies.
     */
    public static class TimbreEqFreqInfo extends CheckBoxSettingInfo {
        private ArrayList<String> timbreValueNAmes;
        /**
         * Both this list and freqValueList stay null when timbre_values is absent, because the
         * parser returns before reading them.
         */
        private ArrayList<List<Double>> eqCostomValues;
        private ArrayList<Integer> freqValueList;


        /**
         * From timbre_freq_support; stays false when that key is missing or not a boolean.
         */
        private  boolean mSupport_Fre =false;

        public boolean isSupport_Fre() {
            return mSupport_Fre;
        }

        public void setSupport_Fre(boolean mSupport_Fre) {
            this.mSupport_Fre = mSupport_Fre;
        }

        public ArrayList<String> getTimbreValueNAmes() {
            return timbreValueNAmes;
        }

        public void setTimbreValueNAmes(ArrayList<String> timbreValueNAmes) {
            this.timbreValueNAmes = timbreValueNAmes;
        }

        public ArrayList<List<Double>> getEqCostomValues() {
            return eqCostomValues;
        }

        public void setEqCostomValues(ArrayList<List<Double>> eqCostomValues) {
            this.eqCostomValues = eqCostomValues;
        }

        public ArrayList<Integer> getFreqValueList() {
            return freqValueList;
        }

        public void setFreqValueList(ArrayList<Integer> freqValueList) {
            this.freqValueList = freqValueList;
        }
    }

    /**
     * One holder per feature under hardware_audio; each stays null when its key is missing, so
     * callers must null-check before use.
     */
    private GestureSettingInfo gesturesSettingInfo;
    private GestureSettingInfo gesturesThreeSettingInfo;
    private ContrlValueRangeSettingInfo xoverSettingInfo;
    private CheckBoxSettingInfo gainInfo;
    private CheckBoxSettingInfo filterInfo;
    private CheckBoxSettingInfo timbreInfo;
    private CheckBoxSettingInfo otaInfo;
    private CheckBoxSettingInfo otaInfoV2;
    private CheckBoxSettingInfo findMeInfo;
    private CheckBoxSettingInfo carModeInfo;
    private CheckBoxSettingInfo remoteControlInfo;
    private CheckBoxSettingInfo touchInfo;
    private CheckBoxSettingInfo ledInfo;
    /**
     * Capitalised field name; its setter assigns it without a this prefix.
     */
    private CheckBoxSettingInfo TwsPlusInfo;
    private CheckBoxSettingInfo assistantInfo;
    private CheckBoxSettingInfo audioPromptInfo;
    private CheckBoxSettingInfo codecSettingInfo;

    private EQSettinginfo eqInfo;
    private TimbreEqFreqInfo eqTmbreInfo;
    /**
     * Null when vibration_time is missing or lacks min or max.
     */
    private RangeSettingInfo vibrationTimeInfo;

    public RangeSettingInfo getVibrationTimeInfo() {
        return vibrationTimeInfo;
    }

    public void setVibrationTimeInfo(RangeSettingInfo vibrationTimeInfo) {
        this.vibrationTimeInfo = vibrationTimeInfo;
    }

    public RangeSettingInfo getVolume_pre_gainInfo() {
        return volume_pre_gainInfo;
    }

    public void setVolume_pre_gainInfo(RangeSettingInfo volume_pre_gainInfo) {
        this.volume_pre_gainInfo = volume_pre_gainInfo;
    }

    private RangeSettingInfo volume_pre_gainInfo;
    private RangeSettingInfo balanceInfo;
    private CheckBoxSettingInfo vibrationInfo;
    /**
     * Exposed through getTimingShutdown and setTimingShutdown; null when timing_shutdown is
     * missing or lacks a bound.
     */
    private RangeSettingInfo key_timing_shutdown;//timing_shutdown


    /**
     * Starts as an empty list and getAudioEffectInfo never adds to it; only setSettingInfoList
     * replaces it.
     */
    private List<BaseSettingInfo> settingInfoList = new ArrayList<>();
    /**
     * From result.name; null when that key is missing.
     */
    private String productName;


    public CheckBoxSettingInfo getOtaInfoV2() {
        return otaInfoV2;
    }

    public void setOtaInfoV2(CheckBoxSettingInfo otaInfoV2) {
        this.otaInfoV2 = otaInfoV2;
    }

    public CheckBoxSettingInfo getOtaInfo() {
        return otaInfo;
    }

    public void setOtaInfo(CheckBoxSettingInfo otaInfo) {
        this.otaInfo = otaInfo;
    }

    public EQSettinginfo getEqInfo() {
        return eqInfo;
    }

    public void setEqInfo(EQSettinginfo eqInfo) {
        this.eqInfo = eqInfo;
    }

    public TimbreEqFreqInfo getEqTmbreInfo() {
        return eqTmbreInfo;
    }

    public void setEqTmbreInfo(TimbreEqFreqInfo eqTmbreInfo) {
        this.eqTmbreInfo = eqTmbreInfo;
    }

    public CheckBoxSettingInfo getFindMeInfo() {
        return findMeInfo;
    }

    public void setFindMeInfo(CheckBoxSettingInfo findMeInfo) {
        this.findMeInfo = findMeInfo;
    }

    public CheckBoxSettingInfo getVibrationInfo() {
        return vibrationInfo;
    }

    public void setVibrationInfo(CheckBoxSettingInfo vibrationInfo) {
        this.vibrationInfo = vibrationInfo;
    }

    public CheckBoxSettingInfo getCarModeInfo() {
        return carModeInfo;
    }

    public void setCarModeInfo(CheckBoxSettingInfo carModeInfo) {
        this.carModeInfo = carModeInfo;
    }

    public CheckBoxSettingInfo getCodecSettingInfo() {
        return codecSettingInfo;
    }

    public void setCodecSettingInfo(CheckBoxSettingInfo codecSettingInfo) {
        this.codecSettingInfo = codecSettingInfo;
    }

    public GestureSettingInfo getGesturesSettingInfo() {
        return gesturesSettingInfo;
    }

    public void setGesturesSettingInfo(GestureSettingInfo gesturesSettingInfo) {
        this.gesturesSettingInfo = gesturesSettingInfo;
    }

    public GestureSettingInfo getGesturesThreeSettingInfo() {
        return gesturesThreeSettingInfo;
    }

    public void setGesturesThreeSettingInfo(GestureSettingInfo gesturesThreeSettingInfo) {
        this.gesturesThreeSettingInfo = gesturesThreeSettingInfo;
    }

    public ContrlValueRangeSettingInfo getXoverSettingInfo() {
        return xoverSettingInfo;
    }

    public void setXoverSettingInfo(ContrlValueRangeSettingInfo xoverSettingInfo) {
        this.xoverSettingInfo = xoverSettingInfo;
    }

    public CheckBoxSettingInfo getLedInfo() {
        return ledInfo;
    }

    public void setLedInfo(CheckBoxSettingInfo ledInfo) {
        this.ledInfo = ledInfo;
    }

    public CheckBoxSettingInfo getAssistantInfo() {
        return assistantInfo;
    }

    public void setAssistantInfo(CheckBoxSettingInfo assistantInfo) {
        this.assistantInfo = assistantInfo;
    }

    public CheckBoxSettingInfo getTwsPlusInfo() {
        return TwsPlusInfo;
    }

    public void setTwsPlusInfo(CheckBoxSettingInfo twsPlusInfo) {
        TwsPlusInfo = twsPlusInfo;
    }

    public CheckBoxSettingInfo getTouchInfo() {
        return touchInfo;
    }

    public void setTouchInfo(CheckBoxSettingInfo touchInfo) {
        this.touchInfo = touchInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductShowName() {
        return productShowName;
    }

    public void setProductShowName(String productShowName) {
        // Logs every assignment, including the one made during parsing.
        Log.d(TAG, "setProductShowName: productShowName: "+productShowName);

        this.productShowName = productShowName;
    }

    /**
     * From result.show_name; null when missing.
     */
    private String productShowName;
    /**
     * getAudioEffectInfo does not set requestCode, guideUrl or guideMd5; they change only through
     * their setters.
     */
    private int requestCode;
    private String guideUrl;
    private String guideMd5;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getGuideMd5() {
        return guideMd5;
    }

    public void setGuideMd5(String guideMd5) {
        this.guideMd5 = guideMd5;
    }

    /**
     * From hardware_audio.name; null when hardware_audio or its name is missing.
     */
    public String getHardwareAudioName() {
        return hardwareAudioName;
    }


    public CheckBoxSettingInfo getRemoteControlInfo() {
        return remoteControlInfo;
    }

    public void setRemoteControlInfo(CheckBoxSettingInfo remoteControlInfo) {
        this.remoteControlInfo = remoteControlInfo;
    }

    public CheckBoxSettingInfo getAudioPromptInfo() {
        return audioPromptInfo;
    }

    public void setAudioPromptInfo(CheckBoxSettingInfo audioPromptInfo) {
        this.audioPromptInfo = audioPromptInfo;
    }

    public VoltageInfoList getVoltageInfoList() {
        return voltageInfoList;
    }

    public void setVoltageInfoList(VoltageInfoList voltageInfoList) {
        this.voltageInfoList = voltageInfoList;
    }


    public void setHardwareAudioName(String hardwareAudioName) {
        this.hardwareAudioName = hardwareAudioName;
    }

    private String hardwareAudioName;

    public CheckBoxSettingInfo getGainInfo() {
        return gainInfo;
    }

    public void setGainInfo(CheckBoxSettingInfo gainInfo) {
        this.gainInfo = gainInfo;
    }

    public RangeSettingInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(RangeSettingInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public RangeSettingInfo getTimingShutdown() {
        return key_timing_shutdown;
    }

    public void setTimingShutdown(RangeSettingInfo timingShutdown) {
        key_timing_shutdown = timingShutdown;
    }

    public CheckBoxSettingInfo getFilterInfo() {
        return filterInfo;
    }

    public void setFilterInfo(CheckBoxSettingInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public CheckBoxSettingInfo getTimbreInfo() {
        return timbreInfo;
    }

    public void setTimbreInfo(CheckBoxSettingInfo timbreInfo) {
        this.timbreInfo = timbreInfo;
    }

    public List<BaseSettingInfo> getSettingInfoList() {
        return settingInfoList;
    }

    public void setSettingInfoList(List<BaseSettingInfo> settingInfoList) {
        this.settingInfoList = settingInfoList;
    }


    /**
     * Builds an AudioEffectInfo from JSON text. It returns null for unparsable text, a missing or
     * nonzero code, or a missing result object. Otherwise it returns an object whose fields are
     * filled where their keys parsed. The five DeviceInfo flags are updated only on this
     * successful path.
     */
    public static AudioEffectInfo getAudioEffectInfo(String model) {
        Log.d(TAG, "getAudioEffectInfo: " + model);
        AudioEffectInfo audioEffectInfo = new AudioEffectInfo();
        // hardware_audioObject becomes an empty object when "hardware_audio" is missing, and every
        // lookup below depends on it.
        JSONObject jsonObject, resultJsonObject = null, hardware_audioObject = null;
        int code = -1;
        try {
            jsonObject = new JSONObject(model);
            // getInt throws when code is missing or not numeric, and that is treated the same as
            // unparsable text.
            code = jsonObject.getInt(KEY_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Returning here, before any DeviceInfo call, leaves the singleton's flags from the
        // previous successful parse untouched.
        if (code != 0) {//获取失败
            return null;
        }

        try {
            // A missing or non-object result is caught here and then rejected by the null check
            // below.
            resultJsonObject = jsonObject.getJSONObject(KEY_RESULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (resultJsonObject == null) {
            return null;
        }

        try {
            // A missing name does not stop the parse; the field just stays null.
            audioEffectInfo.setProductName(resultJsonObject.getString(KEY_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try{
            audioEffectInfo.setProductShowName(resultJsonObject.getString(KEY_SHOW_NAME));
        }catch (JSONException e){
            e.printStackTrace();
        }


        try {
            // The array is read as text and re-parsed by getVoltageInfos, which returns null for
            // malformed input, leaving the field null.
            audioEffectInfo.setVoltageInfoList(getVoltageInfos(resultJsonObject.getString(KEY_VOLTAGES)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // If hardware_audio exists but has no name, the object is still kept, because it is
            // assigned before the name lookup throws.
            hardware_audioObject = resultJsonObject.getJSONObject(KEY_HARDWARE_AUDIO);
            audioEffectInfo.setHardwareAudioName(hardware_audioObject.getString(KEY_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With an empty object every flag below falls back to false and every feature field stays
        // null.
        if (hardware_audioObject == null) {
            hardware_audioObject = new JSONObject();
        }

        try {
            // Each flag is written on both branches, so a device that omits a key gets false
            // rather than the previous device's value.
            boolean ota_ctrl = hardware_audioObject.getBoolean(KEY_OTA_CTRL);
            DeviceInfo.getInstance().setOta_ctrl(ota_ctrl);
        } catch (JSONException e) {
            DeviceInfo.getInstance().setOta_ctrl(false);
            e.printStackTrace();
        }
        try {
            boolean is_tws_device = hardware_audioObject.getBoolean(KEY_IS_TWS_DEVICES);
            DeviceInfo.getInstance().setIs_tws_devices(is_tws_device);
        } catch (JSONException e) {
            DeviceInfo.getInstance().setIs_tws_devices(false);
            e.printStackTrace();
        }
        try {
            boolean is_support_double_upgrade = hardware_audioObject.getBoolean(KEY_IS_SUPPORT_DOUBLE_UPGRADE);
            DeviceInfo.getInstance().set_is_support_double_upgrade(is_support_double_upgrade);
        } catch (JSONException e) {
            DeviceInfo.getInstance().set_is_support_double_upgrade(false);
            e.printStackTrace();
        }

        try {
            boolean isNotSupportChangName = hardware_audioObject.getBoolean(KEY_NOT_SUPPORT_CHANGE_NAME);
            DeviceInfo.getInstance().setIsNOtSupportChangName(isNotSupportChangName);
        } catch (JSONException e) {
            DeviceInfo.getInstance().setIsNOtSupportChangName(false);
            e.printStackTrace();
        }
        try {
            boolean isNotLimitLowSampleRate = hardware_audioObject.getBoolean(KEY_NOT_LIMIT_EQ_LOW_SAMPLERATE);
            DeviceInfo.getInstance().setIsNotLimitLowSampleRate(isNotLimitLowSampleRate);
        } catch (JSONException e) {
            DeviceInfo.getInstance().setIsNotLimitLowSampleRate(false);
            e.printStackTrace();
        }
        try {
            // From here on each feature is parsed in its own try block, so the order of these
            // blocks does not matter and one missing key affects only its own field.
            audioEffectInfo.setGainInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_GAIN)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setFindMeInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_FIND_ME)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setCarModeInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_CARMODEL)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setCodecSettingInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_CODEC_SETTINGS)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Both gesture blocks share one parser and differ only in the key they read.
            audioEffectInfo.setGesturesSettingInfo(getGestureSettingInfo(hardware_audioObject.getJSONObject(KEY_GESTURES_FUNCTION_SETTINGS)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setGesturesThreeSettingInfo(getGestureSettingInfo(hardware_audioObject.getJSONObject(KEY_GESTURES_FUNCTION_THREE_SET)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Null when tws_xover_set is missing or lacks min or max.
            audioEffectInfo.setXoverSettingInfo(getContrlValueRangeSettingInfo(hardware_audioObject.getJSONObject(KEY_TWS_XOVER_SET)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setRemoteControlInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_REMOTE_CONTROL)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setVibrationInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_VIBRATION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setTouchInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_TOUCH)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The range helpers return null rather than a partial object when a bound is missing.
            audioEffectInfo.setBalanceInfo(getRangeSettingInfo(hardware_audioObject.getJSONObject(KEY_LR_BALANCE)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setTimingShutdown(getRangeSettingInfo(hardware_audioObject.getJSONObject(KEY_TIMING_SHUTDOWN)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setVolume_pre_gainInfo(getRangeSettingInfo(hardware_audioObject.getJSONObject(KEY_VOLUME_PRE_GAIN)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setVibrationTimeInfo(getRangeSettingInfo(hardware_audioObject.getJSONObject(KEY_VIBRATION_TIME)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setLedInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_LED)));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            audioEffectInfo.setAssistantInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_ASSISTANT)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            audioEffectInfo.setTwsPlusInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_TWS_PLUS_SET)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The EQ block carries four extra arrays on top of the checkbox fields; see getEQInfo.
            audioEffectInfo.setEqInfo(getEQInfo(hardware_audioObject.getJSONObject(KEY_EQ)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing timbre_eq_freq leaves eqTmbreInfo null; a present one always yields an
            // object, even if its lists are empty or null.
            audioEffectInfo.setEqTmbreInfo(getTimbreEqFreq(hardware_audioObject.getJSONObject(KEY_TIMBRE_EQ_FREQ)));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            audioEffectInfo.setAudioPromptInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_AUDIO_PROMPT)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The two OTA blocks are parsed independently; either, both or neither may be present.
            audioEffectInfo.setOtaInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_OTA)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            audioEffectInfo.setOtaInfoV2(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_OTA_V2)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setFilterInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_FILTER)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            audioEffectInfo.setTimbreInfo(getCheckBoxSettingInfo(hardware_audioObject.getJSONObject(KEY_TIMBRE)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned even if every feature key was missing, in which case only the name fields and
        // voltage table may be set.
        return audioEffectInfo;
    }

    /**
     * Turns the voltages JSON text into a list, all or nothing. For example,
     * [{"percent":50,"voltage":3},{"percent":0}] returns null, because the second entry has no
     * voltage and getInt throws.
     */
    private static VoltageInfoList getVoltageInfos(String voltages) {
        VoltageInfoList voltageInfoList = new VoltageInfoList();
        List<VoltageInfo> voltageInfoList1 = new ArrayList<>();
        try {
            // Throws, and so yields null, when the text is not a JSON array.
            JSONArray jsonArray = new JSONArray(voltages);
            VoltageInfo voltageInfo =null;
            for (int i=0;i<jsonArray.length();i++){
                voltageInfo = new VoltageInfo();
                voltageInfo.setPercent(jsonArray.getJSONObject(i).getInt(KEY_PERCENT));
                voltageInfo.setVoltage(jsonArray.getJSONObject(i).getInt(KEY_VOLTAGE));
                voltageInfoList1.add(voltageInfo);
            }
            voltageInfoList.setVoltageInfos(voltageInfoList1);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return voltageInfoList;
    }


    /**
     * Reads the common fields and then both bounds; the result is null, discarding the common
     * fields, if either bound is missing or not an integer.
     */
    private static RangeSettingInfo getRangeSettingInfo(JSONObject jsonObject) {

        RangeSettingInfo info = new RangeSettingInfo();
        // Common fields are filled first, but are lost if the bound lookups below fail.
        setBaseSettingInfo(jsonObject, info);
        try {
            int min = jsonObject.getInt(KEY_MIN);
            int max = jsonObject.getInt(KEY_MAX);

            info.setMin(min);
            info.setMax(max);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    /**
     * Fills the shared fields one key at a time, so each missing or invalid key only resets its
     * own field; nothing here throws to the caller.
     */
    private static void setBaseSettingInfo(JSONObject jsonObject, BaseSettingInfo info) {
        try {
            String descriptionStr = jsonObject.getString(KEY_DESCRIPTION);
            // Empty text is stored as null, so callers need only a null check to decide whether to
            // show a description.
            if ("".equals(descriptionStr)) {
                info.setDescription(null);
            } else {
                info.setDescription(descriptionStr);
            }

        } catch (JSONException e) {
            info.setDescription(null);
            e.printStackTrace();
        }
        try {
            String descriptionStr = jsonObject.getString(KEY_DESCRIPTION_TITLE);
            if ("".equals(descriptionStr)) {
                info.setDescription_title(null);
            } else {
                info.setDescription_title(descriptionStr);
            }

        } catch (JSONException e) {
            info.setDescription_title(null);
            e.printStackTrace();
        }
        try {
            String name = jsonObject.getString(KEY_NAME);
            if ("".equals(name)) {
                info.setName(null);
            } else {
                info.setName(name);
            }
        } catch (JSONException e) {
            info.setName(null);
            e.printStackTrace();
        }
        try {
            // No empty-string handling here, and a missing warning leaves the field unchanged.
            String warning = jsonObject.getString(KEY_WARNING);

            info.setWarning(warning);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // A missing or non-boolean value leads to the catch branch and leaves support false.
            boolean support = jsonObject.getBoolean(KEY_SUPPORT);
            if ("".equals(support)) {
                info.setSupport(false);
            } else {
                info.setSupport(support);
            }
        } catch (JSONException e) {
            info.setSupport(false);
            e.printStackTrace();
        }
        try {
            // Left null when type is missing.
            info.setType(jsonObject.getString(KEY_TYPE));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Left at 0 when cmd is missing or not an integer.
            info.setCommand(jsonObject.getInt(KEY_COMMAND));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the crossover setting: common fields, an allow-all flag, an allowed-value list,
     * required bounds and an optional list of display values. Missing bounds make the whole result
     * null.
     */
    private static ContrlValueRangeSettingInfo getContrlValueRangeSettingInfo(JSONObject jsonObject) {

        ContrlValueRangeSettingInfo info = new ContrlValueRangeSettingInfo();
        setBaseSettingInfo(jsonObject, info);
        try {
            boolean isAllowContrlAllValue = jsonObject.getBoolean(KEY_TWS_ALLOW_ALL_FREQ);
            info.setAllowContrlAllValue(isAllowContrlAllValue);
        } catch (JSONException e) {
            info.setAllowContrlAllValue(false);
            e.printStackTrace();
        }

        try{

            // Any element that getInt cannot read throws, and the catch then nulls the whole list;
            // for example, [10,"a"] gives null, not [10].
            JSONArray array = jsonObject.getJSONArray(KEY_FREQ_VALUE_LIST);

            if ("".equals(array.toString())) {
                info.setAllownValueList(null);
            } else {
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (int i =0;i<array.length();i++){
                    arrayList.add(array.getInt(i));
                }
                info.setAllownValueList(arrayList);
            }
        } catch (JSONException e) {
            info.setAllownValueList(null);
            e.printStackTrace();
        }

        try {
            // Bounds are required; returning null here discards everything parsed above.
            int min = jsonObject.getInt(KEY_MIN);
            int max = jsonObject.getInt(KEY_MAX);
            info.setMin(min);
            info.setMax(max);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // The value strings are optional; a missing array leaves mValueList null but keeps the
            // object.
            JSONArray mJsonArray = jsonObject.getJSONArray(KEY_VALUE);
            ArrayList<String> nameList = getArrListStrings(mJsonArray);
            info.setValueList(nameList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;


    }

    /**
     * Builds the timbre EQ setting from the checkbox fields, the timbre names, a support flag and
     * the optional nested timbre_values object. The result is never null.
     */
    private static TimbreEqFreqInfo getTimbreEqFreq(JSONObject jsonObject) {
        boolean isSupport = false;
        TimbreEqFreqInfo info = new TimbreEqFreqInfo();
        setCheckBoxSettingInfo(jsonObject, info);

        try {
            JSONArray nameArray = jsonObject.getJSONArray(KEY_TIMBRE_VALUE_NAMES);
            ArrayList<String> nameList = getArrListStrings(nameArray);
            info.setTimbreValueNAmes(nameList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isSupport = jsonObject.getBoolean(KEY_TIMBRE_FREQ_SUPPORT);
            info.setSupport_Fre(isSupport);
        } catch (JSONException e) {
            e.printStackTrace();
            info.setSupport_Fre(false);
        }


        JSONObject jsonObject2;

        try {
            // timbre_values is optional; when it is missing the method returns early below.
            jsonObject2 = jsonObject.getJSONObject(KEY_TIMBRE_VALUES);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject2 = null;
        }
        // The early return leaves eqCostomValues and freqValueList null, which is how callers can
        // tell the nested block was absent.
        if (jsonObject2 == null) return info;
        else {

            try {
                // Bad rows are skipped inside getCoustomBandValues; only a missing or non-array
                // eq_values leaves the list null.
                JSONArray eqJsonArray = jsonObject2.getJSONArray(KEY_EQ_VALUES);
                ArrayList<List<Double>> eqArrayList = getCoustomBandValues(eqJsonArray);
                info.setEqCostomValues(eqArrayList);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {

                // Non-integer entries are skipped one by one, so the list can be shorter than the
                // input array.
                JSONArray freqJsonArray = jsonObject2.getJSONArray(KEY_TIMBRE_FREQ_VALUES);
                ArrayList<Integer> freqList = getArrListInterge(freqJsonArray);
                info.setFreqValueList(freqList);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return info;


    }


    /**
     * Builds the EQ setting; each of the four arrays is read in its own try block, so one bad
     * array does not affect the others or the checkbox fields.
     */
    private static EQSettinginfo getEQInfo(JSONObject jsonObject) {

        EQSettinginfo info = new EQSettinginfo();

        setCheckBoxSettingInfo(jsonObject, info);


        try {
            JSONArray nameArray = jsonObject.getJSONArray(KEY_BAND_NAME);
            ArrayList<String> nameList = getArrListStrings(nameArray);
            info.setNameList(nameList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray coustomNameArray = jsonObject.getJSONArray(KEY_COUSTOM_BAND_NAME);
            ArrayList<String> nameList = getArrListStrings(coustomNameArray);
            info.setCoustomBandNameList(nameList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray iconUrlArray = jsonObject.getJSONArray(KEY_COUSTOM_BAND_IMAGE_URL);
            ArrayList<String> iconUrllist = getArrListStrings(iconUrlArray);
            info.setIconUrlList(iconUrllist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray coustomNameArray = jsonObject.getJSONArray(KEY_COUSTOM_BAND_GAIN_VALUES);
            ArrayList<List<Double>> coustomValuesList = getCoustomBandValues(coustomNameArray);
            info.setCoustomBandValues(coustomValuesList);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return info;
    }

    /**
     * Keeps the elements that read as integers and skips the rest individually; for example,
     * [10,"a",30] gives [10,30]. Never returns null.
     */
    private static ArrayList<Integer> getArrListInterge(JSONArray jsonArray) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                arrayList.add(jsonArray.getInt(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;

    }

    /**
     * Builds one list of doubles per row and skips any row that is not an array or holds a
     * non-number; for example, [[1,2],"x",[3]] gives [[1.0,2.0],[3.0]].
     */
    private static ArrayList<List<Double>> getCoustomBandValues(JSONArray jsonArray) {
        ArrayList<List<Double>> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ArrayList<Double> arrayList1 = getArrListDoubles(jsonArray.getJSONArray(i));
                arrayList.add(arrayList1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }


    /**
     * Fills the common fields, then count, key and value inside one try block, so the first
     * failure stops the rest. For example, {"count":2,"key":[1,2]} leaves count 2, keyList [1,2]
     * and valueList null, while a missing count leaves all three at their defaults.
     */
    private static void setCheckBoxSettingInfo(JSONObject jsonObject, CheckBoxSettingInfo info) {
        setBaseSettingInfo(jsonObject, info);
        try {

            // count is read first, so without it neither list is built, even if both arrays are
            // present.
            int count = jsonObject.getInt(KEY_COUNT);
            info.setCount(count);
            List<Integer> keyList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                keyList.add(jsonArray.getInt(i));
            }
            info.setKeyList(keyList);

            List<String> valueList = new ArrayList<>();
            JSONArray jsonArray1 = jsonObject.getJSONArray(KEY_VALUE);
            for (int i = 0; i < jsonArray1.length(); i++) {
                String item = jsonArray1.getString(i);
                valueList.add(item);
            }
            info.setValueList(valueList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws on the first element that cannot be read as a string, so the caller gets either the
     * full list or nothing.
     */
    private static ArrayList<String> getArrListStrings(JSONArray jsonArray) throws JSONException {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(jsonArray.getString(i));
        }
        return arrayList;
    }

    /**
     * All or nothing like getArrListStrings; this is why one bad number drops its whole row in
     * getCoustomBandValues.
     */
    private static ArrayList<Double> getArrListDoubles(JSONArray jsonArray) throws JSONException {
        ArrayList<Double> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(jsonArray.getDouble(i));

        }
        return arrayList;
    }

    /**
     * Never returns null; a block missing count, key or value still yields an object with those
     * fields at their defaults.
     */
    private static CheckBoxSettingInfo getCheckBoxSettingInfo(JSONObject jsonObject) {
        CheckBoxSettingInfo info = new CheckBoxSettingInfo();
        setCheckBoxSettingInfo(jsonObject, info);

        return info;
    }

    /**
     * Checkbox fields plus the settings_group names; a missing or unreadable group array leaves
     * mGroupNameList null but keeps the object.
     */
    private static GestureSettingInfo getGestureSettingInfo(JSONObject jsonObject) {
        GestureSettingInfo info = new GestureSettingInfo();
        setCheckBoxSettingInfo(jsonObject, info);

        try {
            JSONArray mJsonArray = jsonObject.getJSONArray(KEY_SETTINGS_GROUP);
            ArrayList<String> nameList = getArrListStrings(mJsonArray);
            info.setmGroupNameList(nameList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

}
