/*
 * Lists what the main screen forwards to its presenter: lifecycle hooks, service binding and
 * device connection, messages handed over from the service, toggles for device features, opening
 * of the feature screens and setting dialogs, and receiver registration. It holds no code; an
 * implementing presenter decides what each call does.
 */
package com.zalvira.blue.gaia.settings.presenter;

import android.os.Message;

/**
 * What the main screen asks of its presenter.
 */
public interface IMainActivityPresenter {

    void onResume();

    void onPause();

    void onDestory();

    void onServiceConnected();

    void connectDevice();

    void disconnectDevice();

    void handleMessageFromService(Message msg);

    void changeLedState(boolean isActivated);

    void changeVibration(boolean isActivated);

    void findMeStateChange(boolean isActivated);

    void changeTouch(boolean isActivated);

    void changeCarModel(boolean isActivated);

    void assistantStateChange(boolean isActivated);

    void startEqualizerControl();

    void startTWSControl();

    void startUpgradeControl();

    void onRestart();

    void startAudioPromptControl();

    void startCodecControl();

    void startHardwareAudioEffectControl();

    void startBluetoothSettingsControl();

    void registerReceiver();

    void showGainSettingsDialog();

    void showBalanceSettingsDialog();

    void showFilterSettingsDialog();

    void showTimbreSettingsDialog();

    void unregisterReceiver();

    void startToreReshData();

    void showEnsureDisconnectDialog();

    void showCustomDialog();

    void showSettingDevicesNameDialog();

    void startDevicesScanActivity();

    void showSettingVolumeProGainSetDialog();

    void showSettingVibrationTimeDialog();

    void showSettingFarawareDevicesVolumeSetDialog();

    void showTestDialog();

    void startTestActivity();

    void showEqFreqTimbreDialog();

    void showFrequencyDividsionTwoDialog();

    void showFrequencyDividsionDialog();

    void showTwsPlusSetDialog();

    void showGesturesSettiingsDialog();

    void showGesturesThreeSettiingsDialog();

    void showPowerOffDialog();

    void checkProductIsSupport(int productId);

    void checkIsContainsWarning(int id);

    void checkIsContainsWarning(int id, boolean isCheck);
}
