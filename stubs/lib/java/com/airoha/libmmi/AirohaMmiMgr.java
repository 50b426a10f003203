// Stands in for the Airoha SDK (class AirohaMmiMgr): antenna info on request and A2DP info pushed by the earbuds, to AirohaMmiListeners on the main thread.
package com.airoha.libmmi;

import android.os.Handler;
import android.os.Looper;

import com.airoha.libmmi.constant.CodecType;
import com.airoha.libmmi.model.A2dpInfo;
import com.airoha.libmmi.model.AntennaInfo;
import com.airoha.sdk.AirohaConnector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AirohaMmiMgr {
    private final AirohaConnector mConnector;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, AirohaMmiListener> mListeners = new ConcurrentHashMap<>();

    public AirohaMmiMgr(AirohaConnector connector) {
        mConnector = connector;
        connector.setPushHandler(AirohaConnector.OP_A2DP_INFO, (ok, in) -> {
            A2dpInfo info = new A2dpInfo(new CodecType(in.readInt()), in.readLong(), in.readUTF());
            mMain.post(() -> {
                for (AirohaMmiListener l : mListeners.values()) {
                    l.notifyA2dpInfo(info);
                }
            });
        });
    }

    /** A listener replaces the one added before under the same name. */
    public void addListener(String name, AirohaMmiListener listener) {
        mListeners.put(name, listener);
    }

    public void getAntennaInfo(boolean agent, boolean partner) {
        mConnector.send(AirohaConnector.OP_ANTENNA, out -> {
            out.writeBoolean(agent);
            out.writeBoolean(partner);
        }, (ok, in) -> {
            while (ok && in.available() > 0) {
                byte deviceId = in.readByte();
                AntennaInfo info = new AntennaInfo(in.readInt(), in.readInt(), in.readInt());
                mMain.post(() -> {
                    for (AirohaMmiListener l : mListeners.values()) {
                        l.notifyGetAntennaInfo(deviceId, info);
                    }
                });
            }
        });
    }
}
