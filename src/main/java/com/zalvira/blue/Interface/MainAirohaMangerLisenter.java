/*
 * Extends MainManagerBaseListener with callbacks for one device family. These cover left, right
 * and case battery, signal level, connection state, xover and dvc values, and whether a connect
 * attempt succeeded.
 */
package com.zalvira.blue.Interface;

import com.zalvira.blue.airoha.AirohSppState;

public interface MainAirohaMangerLisenter extends MainManagerBaseListener {
    public void onGetAirohaTimbrePosition(int position);
    public void onGetBatteryLevelAiroha(int left,int right,int caseBattery,int direction);
    public void onGetRSSILevelAiroha(int RssiLevel);
    public void onAirohaDevicesConnectedStateChange(AirohSppState state);
    public void onGetAirohaXoverData(int xoverPosition);
    public void onGetAirohaDvc(int left,int right);
    public void onTryConnectAirohaDevicesResult(boolean isSuccess);

}
