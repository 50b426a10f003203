/*
 * Callbacks through which a manager reports settings and status read from a connected device, one
 * method per setting. They cover battery, codec and sample, feature switches, hardware sound
 * settings, per-side versions, addresses and tap functions, and the device name.
 * MainAirohaMangerLisenter extends this interface, so every implementer of that interface must
 * implement all of these as well.
 */
package com.zalvira.blue.Interface;

import java.util.ArrayList;

public interface MainManagerBaseListener {
    public void onGetBatteryLevelVdc(int battery);
    public void onGetCurrentCodecID(int codecID);
    public void onGetCurrentSample(int sample);
    public void onGetAssistantControl(boolean open);
    public void onGetFindMeControl(boolean open);
    public void onGetCarModeContrl(boolean open);
    public void onGetControlAudioPromptLanguate(int id);
    public void onGetVibrationControl(boolean open);
    public void onGetIsA2dpControl(boolean open);
    public void onGetHardwareTimbreState(int position);
    public void onGetHardwareGainState(int position,int value);
    public void onGetHardwareFilterState(int position);
    public void onGetHardwareBalanceState(boolean isOpen,int Values);
    public void onGetVibrationTimeControl(int second);
    public void onGetTimingShutDownIsOpen(boolean open);
    /**
     * Both sides' connection states arrive together in one call rather than one call per side.
     */
    public void onGetTWSConnectState(boolean leftisConnected,boolean rightisConnected);
    /**
     * The main and sub parts arrive as numbers while the patch part is a string.
     */
    public void onGetApplicationVersion(int mainVersion,int subVersion,String patchVersion);
    public void onGetTwsBatteryLevel(int leftBattery,int rightBattery);
    public void onGetTwsSoftWareVersion(String LeftVersion,String RightVersion);
    public void onGetTouchControl(boolean isOpen);
    public void onGetTwsTapFunction(int LeftFunction,int RightFunction);
    public void onGetTWsXoverListData(ArrayList<Integer> xoverList);
    public void onGetTwsDevicesAddress(String LeftAddress,String RightAddress);
    public void onGetDevicesName(String name);
    public void onGetVolumeProGainControl(int position);
    public void onGetTwsPlusFunction(int position);

}
