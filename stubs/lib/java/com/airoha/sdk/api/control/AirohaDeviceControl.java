// Stands in for the Airoha SDK (device control object): battery, device info, gestures, name and custom commands.
package com.airoha.sdk.api.control;

import com.airoha.libmmi.AirohaMmiMgr;
import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.message.AirohaCmdSettings;
import com.airoha.sdk.api.message.AirohaDeviceInfoMsg;
import com.airoha.sdk.api.message.AirohaGestureSettings;
import com.airoha.sdk.api.utils.AirohaMessageID;
import com.airoha.sdk.api.utils.AudioChannel;
import com.airoha.sdk.api.utils.DeviceRole;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AirohaDeviceControl {
    private final AirohaConnector mConnector;
    private final AirohaMmiMgr mMmiMgr;
    private volatile boolean mPartnerExisting;

    public AirohaDeviceControl(AirohaConnector connector) {
        mConnector = connector;
        mMmiMgr = new AirohaMmiMgr(connector);
    }

    public AirohaMmiMgr getAirohaMmiMgr() {
        return mMmiMgr;
    }

    public boolean isPartnerExisting() {
        return mPartnerExisting;
    }

    public void getBatteryInfo(AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_BATTERY, null, AirohaMessageID.BATTERY_STATUS, true, listener,
                in -> new AirohaBaseMsg(AirohaMessageID.BATTERY_STATUS,
                        new AirohaBatteryInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt())));
    }

    public void getDeviceInfo(AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_DEVICE_INFO, null, AirohaMessageID.DEVICE_INFO, true, listener, in -> {
            LinkedList<AirohaDevice> devices = new LinkedList<>();
            while (in.available() > 0) {
                devices.add(new AirohaDevice(DeviceRole.values()[in.readByte()],
                        AudioChannel.values()[in.readByte()], in.readUTF()));
            }
            mPartnerExisting = devices.size() > 1;
            return new AirohaDeviceInfoMsg(devices);
        });
    }

    public void getGestureStatus(int gestureId, AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_GET_GESTURE, out -> out.writeInt(gestureId),
                AirohaMessageID.GESTURE_STATUS, true, listener, in -> {
                    ArrayList<AirohaGestureSettings> gestures = new ArrayList<>();
                    while (in.available() > 0) {
                        gestures.add(new AirohaGestureSettings(in.readInt(), in.readInt()));
                    }
                    return new AirohaBaseMsg(AirohaMessageID.GESTURE_STATUS, gestures);
                });
    }

    public void setGestureStatus(List<AirohaGestureSettings> gestures, AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_SET_GESTURE, out -> {
            for (AirohaGestureSettings gesture : gestures) {
                out.writeInt(gesture.getGestureId());
                out.writeInt(gesture.getActionId());
            }
        }, AirohaMessageID.GESTURE_STATUS, false, listener, null);
    }

    public void setDeviceName(String name, AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_SET_NAME, out -> out.writeUTF(name),
                AirohaMessageID.DEVICE_INFO, false, listener, null);
    }

    public void sendCustomCommand(AirohaCmdSettings settings, AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_CUSTOM, out -> {
            out.writeByte(settings.getRespType());
            out.write(settings.getCommand());
        }, AirohaMessageID.SEND_CUSTOM_CMD, true, listener,
                in -> new AirohaBaseMsg(AirohaMessageID.SEND_CUSTOM_CMD, AirohaConnector.rest(in)));
    }
}
