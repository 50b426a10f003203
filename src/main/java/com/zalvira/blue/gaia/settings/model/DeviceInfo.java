/*
 * Holds one process-wide record of the connected device's identity and settings: name, address,
 * application and OTA versions, vendor and product ids, language, audio effect state, left and
 * right tws versions and addresses, and several feature flags. Callers reach the record through
 * getInstance and read or replace each value through plain getters and setters. A value written by
 * one caller is therefore seen by every later caller until it is overwritten. The class also
 * carries constant strings that describe the phone's build, plus property key strings.
 */
package com.zalvira.blue.gaia.settings.model;

import android.os.Build;
import android.text.TextUtils;

import com.zalvira.blue.Utils.ProductBeginerGiudeInfo;

import java.util.List;

public class DeviceInfo {
    /**
     * The single shared instance, created lazily by the first getInstance call and null until
     * then.
     */
    private static DeviceInfo mInstance;

    private String deviceName;
    private String deviceAddress;
    private String applicationVersion;
    private String otaVersion;
    private int vendorId;
    private int productId;
    /**
     * Read through isNeedOta_ctrl and written through setOta_ctrl; it is false until set.
     */
    private boolean ota_ctrl;

    private String languageCode;

    /**
     * Stored by reference and null until setAudioEffectInfo is called.
     */
    private AudioEffectInfo audioEffectInfo;

    /**
     * The four tws fields start as empty strings rather than null, so their getters return ""
     * until a setter stores another value.
     */
    private String tws_left_devices_version = "";

    private String tws_right_devices_version = "";

    private String tws_left_devices_Adress = "";

    private String tws_right_devices_Adress = "";

    private boolean is_tws_devices = false;

    private boolean is_support_double_upgrade =  false;

    /**
     * The setter keeps the caller's list object itself and the getter hands back that same object,
     * so changes made through either reference are shared.
     */
    private List<ProductBeginerGiudeInfo> ProductBeginerGiudeInfoList;

    private boolean mIsNOtSupportChangName = false;

    public boolean isNotLimitLowSampleRate() {
        return mIsNotLimitLowSampleRate;
    }

    public void setIsNotLimitLowSampleRate(boolean isNotLimitLowSampleRate) {
        this.mIsNotLimitLowSampleRate = isNotLimitLowSampleRate;
    }

    /**
     * Declared after its accessors, which Java allows; the value stays false until
     * setIsNotLimitLowSampleRate is called.
     */
    private boolean mIsNotLimitLowSampleRate = false;

    public boolean is_support_double_upgrade() {
        return is_support_double_upgrade;
    }

    public void set_is_support_double_upgrade(boolean is_support_double_upgrade) {
        this.is_support_double_upgrade = is_support_double_upgrade;
    }

    /**
     * Unlike the other flags, this one starts true, so a fresh instance reports it as set until
     * its setter is passed false.
     */
    private boolean IsAirohaDevices = true;

    public boolean isTwsDevices() {
        return is_tws_devices;
    }

    public void setIs_tws_devices(boolean is_tws_devices) {
        this.is_tws_devices = is_tws_devices;
    }

    public boolean isNOtSupportChangName() {
        return mIsNOtSupportChangName;
    }

    public void setIsNOtSupportChangName(boolean NOtSupportChangName) {
        mIsNOtSupportChangName = NOtSupportChangName;
    }

    public List<ProductBeginerGiudeInfo> getProductBeginerGiudeInfoList() {
        return ProductBeginerGiudeInfoList;
    }

    public void setProductBeginerGiudeInfoList(List<ProductBeginerGiudeInfo> productBeginerGiudeInfoList) {
        ProductBeginerGiudeInfoList = productBeginerGiudeInfoList;
    }

    public boolean isAirohaDevices() {
        return IsAirohaDevices;
    }

    public void setAirohaDevices(boolean airohaDevices) {
        IsAirohaDevices = airohaDevices;
    }

    public static final String DEVICES_ADDRESS = "device_address";
    /**
     * Each DEVICES_BUILD_ constant is a "key = value" text built once, when the class loads, from
     * the phone's android.os.Build fields; for example, a Build.MODEL of "X1" gives "device_mode =
     * X1".
     */
    public static final String DEVICES_BUILD_MODEL = "device_mode" + " = " + Build.MODEL;
    public static final String DEVICES_BUILD_NAME = "device_name" + " = " + Build.DEVICE;
    public static final String DEVICES_BUILD_MANUFACTURER = "device_manufacturer" + " = " + Build.MANUFACTURER;
    public static final String DEVICES_BUILD_BOARD = "device_board" + " = " + Build.BOARD;
    public static final String DEVICES_BUILD_BRAND = "device_brand" + " = " + Build.BRAND;
    public static final String DEVICES_BUILD_CPUABI = "device_cpu_abi" + " = " + Build.CPU_ABI;
    public static final String DEVICES_BUILD_VERSION_SDK_INT = "device_sdk_int" + " = " + Build.VERSION.SDK_INT;

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static DeviceInfo getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceInfo();
        }
        return mInstance;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }



    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * Returns the flag stored by setOta_ctrl; it is false until that setter runs.
     */
    public boolean isNeedOta_ctrl() {
        return this.ota_ctrl;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setOta_ctrl(boolean ota_ctrl) {
        this.ota_ctrl = ota_ctrl;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Returns languageCode unless it is null or empty, in which case the fixed "en-us" is used;
     * for example, null and "" both give "en-us", while "zh-cn" is returned unchanged.
     */
    public String getLanguageCodeForRequest() {
        if (TextUtils.isEmpty(languageCode)) {
            return "en-us";
        } else {
            return languageCode;
        }
    }

    public AudioEffectInfo getAudioEffectInfo() {
        return audioEffectInfo;
    }

    public void setAudioEffectInfo(AudioEffectInfo audioEffectInfo) {
        this.audioEffectInfo = audioEffectInfo;
    }

    public static final String GET_PRODUCT_INFO = "http://ota.vendor.example:8080/ota/app/vendor/getProduct";
    /**
     * Fixed key strings whose texts match the languageCode, productId and vendorId field names,
     * plus "version".
     */
    public static final String PROPERTY_LANGUAGE_CODE = "languageCode";
    public static final String PROPERTY_PID = "productId";
    public static final String PROPERTY_VID = "vendorId";
    public static final String PROPERTY_VERSION = "version";

    public String getTws_left_devices_version() {
        return tws_left_devices_version;
    }

    public void setTws_left_devices_version(String tws_left_devices_version) {
        this.tws_left_devices_version = tws_left_devices_version;
    }

    public String getTws_right_devices_version() {
        return tws_right_devices_version;
    }

    public void setTws_right_devices_version(String tws_right_devices_version) {
        this.tws_right_devices_version = tws_right_devices_version;
    }

    public String getTws_left_devices_Adress() {
        return tws_left_devices_Adress;
    }

    public void setTws_left_devices_Adress(String tws_left_devices_Adress) {
        this.tws_left_devices_Adress = tws_left_devices_Adress;
    }

    public String getTws_right_devices_Adress() {
        return tws_right_devices_Adress;
    }

    public void setTws_right_devices_Adress(String tws_right_devices_Adress) {
        this.tws_right_devices_Adress = tws_right_devices_Adress;
    }
}
