/*
 * Declares the callbacks a main settings screen offers to code that talks to the device. These
 * cover toasts and messages; access to the Activity, the Bluetooth service and the transport;
 * switching feature rows on or off; rewriting row titles and summaries; showing bond, connection,
 * battery and GATT state; and receiving the results of GAIA queries. The interface holds no state
 * and sets no call order; implementers are driven entirely by whoever calls them.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.app.Activity;

import com.zalvira.blue.gaia.settings.service.BluetoothService;

/**
 * Every member is public and abstract, so an implementer must supply all of them, including the
 * overload pairs showMessage and OnClickAndThorwWarningCheck.
 */
public interface IMainActivity {

    /**
     * Takes a string resource id, not text.
     */
    public void displayLongToast(int id);

    public Activity getActivity();

    /**
     * These getters give callers the activity, the service and the transport value without holding
     * references of their own.
     */
    public BluetoothService getBluetoothService();

    public int getTransport();

    /**
     * showMessage accepts either ready text or a string resource id.
     */
    public void showMessage(String strErr);

    public void showMessage(int resID);

    public void updataBattrayIconShow();

    /**
     * Generic refresh that adds a numeric type to the same key, title and summary triple the
     * specific title refreshers take.
     */
    public void reFreshData(int nType, String key, String strTitle, String strSummary);

    /**
     * Each refresh...Enable method carries one boolean for the feature its name gives, and none
     * returns a value.
     */
    public void refreshDeviceNameChangeEnable(boolean status);

    public void refreshProximityEnable(boolean status);

    public void refreshTouchEnable(boolean status);

    public void refreshEqualizerEnable(boolean status);

    public void refreshTwsXoverDataEnable(boolean status);

    public void refreshTwsPlusEnable(boolean status);

    public void refreshCodecSettingsEnable(boolean status);

    public void refreshCarModelEnable(boolean status);

    public void refreshAssistantEnable(boolean status);

    public void refreshUpgradeEnable(boolean status);

    public void refreshDeviceInformationEnable(boolean status);

    /**
     * One flag for the hardware audio effect group, then one each for gain, filter, timbre and
     * balance, the four controls HardwareAudioEffectSettingActivity edits.
     */
    public void refreshHardwareAudioEffectEnable(boolean status);

    public void refreshHardwareAudioEffectGainEnable(boolean status);

    public void refreshHardwareAudioEffectFilterEnable(boolean status);

    public void refreshHardwareAudioEffectTimbreEnable(boolean status);

    public void refreshHardwareAudioEffectBalanceEnable(boolean status);

    /**
     * All title refreshers take key, title and summary strings in that order.
     */
    public void refreshTimingShutDownTitle(String key, String strTitle, String strSummary);

    public void refreshCodecSettingsTitle(String key, String strTitle, String strSummary);

    public void refreshGesturesSettingsTitle(String key, String strTitle, String strSummary);

    public void refreshGesturesThreeSettingsTitle(String key, String strTitle, String strSummary);

    public void refreshTwsPlsuDataTitle(String key, String strTitle, String strSummary);

    public void refreshXoverDataTitle(String key, String strTitle, String strSummary);

    public void refreshVolumeProGainTitle(String key, String strTitle, String strSummary);

    public void refeshAssistantTitle(String key, String strTitle, String strSummary);

    public void refeshAudioPrompttitle(String key, String strTitle, String strSummary);

    public void refeshBalanceTitle(String key, String strTitle, String strSummary);

    public void refeshCarModeTitle(String key, String strTitle, String strSummary);

    public void refeshEQtitle(String key, String strTitle, String strSummary);

    public void refeshEqFreqTimbreTitle(String key, String strTitle, String strSummary);

    public void refeshFilterTitle(String key, String strTitle, String strSummary);

    public void refeshFindMeTitle(String key, String strTitle, String strSummary);

    public void refeshGainTitle(String key, String strTitle, String strSummary);

    public void refeshLEDTitle(String key, String strTitle, String strSummary);

    public void refeshRemoteControlTitle(String key, String strTitle, String strSummary);

    public void refeshTimbreTitle(String key, String strTitle, String strSummary);

    public void refeshTouchTitle(String key, String strTitle, String strSummary);

    public void refeshUpgradeTitle(String key, String strTitle, String strSummary);

    public void refeshVibrationTimeTltle(String key, String strTitle, String strSummary);

    public void refeshVibrationTitle(String key, String strTitle, String strSummary);

    /**
     * Device-level state: bond and connection states as ints, then name, GATT state and address.
     */
    public void refreshBondState(int nBondState);

    public void refreshDeviceConnectionState(int nConnectionState);

    public void refreshDeviceName(String strDeviceName);

    public void refreshHeartRateEnable(boolean status);

    public void refreshLedEnable(boolean status);

    public void refreshBatteryLevelEnalbe(boolean status);

    public void refreshRemoteEnable(boolean status);

    public void refreshFindMeEnable(boolean status);

    public void refreshTWSEnable(boolean status);

    public void refreshVibrationEnable(boolean status);

    public void refreshVibrationTimeEnable(boolean status);

    public void setNameChangePermistion(boolean bPermistion);

    public void refeshTimingShutDownEnable(boolean status);

    /**
     * Four independent flags: left and right connection, charging and pairing.
     */
    public void refeshWH3ConnectState(boolean leftStatus, boolean rightStatus, boolean chargeStatus, boolean pairingStatus);

    /**
     * Left level comes first here, unlike onGetBatteryLevel, which passes the right level before
     * the left.
     */
    public void refeshWh3BatteryLevel(int nLeftLevel, int nRightLevel);

    public void refreshGattState(int nGattState);

    public void refreshDeviceAddress(String strAddress);

    public void refeshVolumeProGainEnable(boolean status);

    public void refreshAudioPromptLanguageEnable(boolean status);

    public void refreshGesturesSettingsEnable(boolean status);

    public void refreshGesturesThreeSettingsEnable(boolean status);

    /**
     * Argument-free notifications; callers pass no data with them.
     */
    public void onGaiaFeaturesDiscovering();

    public void onApplicationReady();

    public void reconnectGaiaDeviceAfterAirohafailed();

    /**
     * Query results pass a success flag first, so a failed query can be told apart from its data.
     */
    public void onGetAPIVersion(boolean success, String strAPIVersion);

    public void onGetApplicationVersion(boolean success,
                                        int nForceUpgrade,
                                        int nVersionUparadeReason,
                                        String strAppDescription);

    /**
     * After the success and is_left flags, the right level comes before the left.
     */
    public void onGetBatteryLevel(boolean success, boolean is_left, int nRightLevel, int nLeftLevel);

    public void onGetRSSILevel(boolean success, int nRSSILeve);

    /**
     * Same signatures as the gain and balance callbacks HardwareAudioEffectSettingActivity
     * implements for its manager.
     */
    public void onGetHardwareGainState(int supportedModel, int nVal);

    public void onGetHardwareFilterState(int nModel);

    public void onGetHardwareTimbreState(int nModel);

    public void onGetHardwareBalanceState(boolean bLeft, int nBalance);

    public void onGetTouchControl(boolean isTouchEnable);

    /**
     * One overload carries the checked state of the clicked item; the other at the end of the list
     * passes only the click id.
     */
    public void OnClickAndThorwWarningCheck(int nCLickId, boolean checked);

    public void refeshVolumeProGain(int gain);

    public void refreshEqFreqTimbreEnable(boolean status);

    public void onGetEqFreqTimbreState(int nTimbre);

    public void onGetIsA2dpControl(boolean isA2dp);

    public void onGetXoverSettingValue(String strValue);

    public void onGetControlAudioPromptLanguate(String language);

    public void onGetControlTWSPlus(String nMode);

    public void OnClickAndThorwWarningCheck(int nCLickId);

    public void onGetAssistantControl(boolean assistant);

    public void onGetLedControl(boolean led, boolean gaming_led);

    public void onGetFindMeControl(boolean findMe);

    public void onGetCarModeControl(boolean carMode);

    public void onGetVibrationControl(boolean isVibration);

    /**
     * The parameter name gives the vibration time in seconds.
     */
    public void refeshVibrationTime(int second);

}
