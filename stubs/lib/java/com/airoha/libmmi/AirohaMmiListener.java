// Stands in for the Airoha SDK (interface AirohaMmiListener): MMI callbacks; only notifyGetAntennaInfo and notifyA2dpInfo are ever called here.
package com.airoha.libmmi;

import com.airoha.libbase.constant.AgentPartnerEnum;
import com.airoha.libmmi.model.A2dpInfo;
import com.airoha.libmmi.model.AntennaInfo;
import com.airoha.libmmi.model.FieldTrialRelatedNV;
import com.airoha.libutils.Common.AirohaGestureInfo;

import java.util.List;

public interface AirohaMmiListener {
    void OnBattery(byte deviceId, byte level);
    void OnAncTurnOn(byte deviceId);
    void OnAncTurnOff(byte deviceId);
    void OnAncCalibrationFailed(AgentPartnerEnum agent);
    void OnAncAdaptiveStatus(byte deviceId, byte instance, byte[] status, AgentPartnerEnum agent);
    void OnFindMeState(byte deviceId);
    void OnPassThrough(byte deviceId);
    void OnRespSuccess(String s);
    void notifyGetKeyMap(byte deviceId, boolean succeed, List<AirohaGestureInfo> gestures);
    void notifySetKeyMap(byte deviceId, boolean isSuccess);
    void notifySetDeviceName(byte deviceId, boolean isSuccess);
    void notifyUpdateDeviceStatus(int deviceId, int status);
    void notifyFwInfo(byte deviceId, String branch, String build_time);
    void notifyFwVersion(byte deviceId, String version);
    void notifySdkVersion(String version);
    void notifyDeviceName(byte deviceId, boolean isSuccess, boolean needsDisconnect, String name);
    void notifySetAudioPath(byte deviceId);
    void notifyCustomResp(byte[] customResp);
    void onResponseTimeout();
    void notifyGetVaIndex(byte VaIdex, boolean bvalid, byte deviceId);
    void notifyPartnerIsExisting(boolean b);
    void notifyGetPassThruGain(short passThruGain);
    void notifyQueryVpLanguage(List<String> lngList);
    void notifySetAncPassThruGain(short passThruGain);
    void notifyGameModeState(byte game_mode_status);
    void notifyGetVpIndex(byte deviceId);
    void notifySetVpIndex(boolean isSuccess);
    void notifySetVaIndex(byte deviceId, boolean isSuccess);
    void onAudioPathChanged(byte audioPath);
    void notifyReloadNv(byte reloadNvType, boolean Success);
    void notifyReadAncNv(byte[] nv);
    void notifyAgentIsRight(boolean agent_is_right);
    void notifyFieldTrialRelatedNV(byte tabf2, FieldTrialRelatedNV fieldTrialRelatedNV);
    void notifyGetAntennaInfo(byte deviceId, AntennaInfo antennaInfo);
    void notifyIrOnOff(byte irOnOff);
    void notifyRhoDone(boolean markOfValidRho, int fsfInd);
    void notifyTouchOnOff(byte touchOnOff);
    void onGameModeStateChanged(boolean bGameModeState);
    void notifyAncStatus(byte status, short ancStatus);
    void notifyDeviceAddr(byte deviceId, boolean isSuccess, String deviceAddr);
    void onStopped(String reason);
    void notifyA2dpInfo(A2dpInfo a2dpInfo);
}
