/*
 * Wraps the phone's A2DP profile proxy, which the singleton's constructor requests once and which
 * arrives asynchronously, so mA2dp stays null until the service connects and again after it
 * disconnects. The methods that use the proxy treat null as "no headset". connectA2dp starts a
 * connection through a hidden method, then polls that device's state on the main looper. Codec
 * reads and writes go to the first device the proxy lists as connected.
 */
package com.zalvira.blue.Utils;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.zalvira.blue.Interface.IA2dpConnectListener;

import java.util.List;

/**
 * Singleton around the phone's A2DP profile: connects a headset's A2DP and reads or sets the codec
 * configuration of the connected headset.
 */
public class A2dpSettingsHelper {
    /**
     * Poll period in ms; with CONNECT_CHECKS the last check runs at 20 × 500 ms = 10 s after the
     * request.
     */
    private static final int CONNECT_CHECK_INTERVAL = 500;
    private static final int CONNECT_CHECKS = 20;
    private static A2dpSettingsHelper instance;
    /**
     * Main-looper handler, so the polls and both listener callbacks of connectA2dp run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothA2dp mA2dp;

    private A2dpSettingsHelper() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.getProfileProxy(SmartApplication.getContext(), new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    // Set asynchronously after getProfileProxy, so calls made right after the
                    // first getInstance still see null.
                    mA2dp = (BluetoothA2dp) proxy;
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    mA2dp = null;
                }
            }, BluetoothProfile.A2DP);
        }
    }

    public static synchronized A2dpSettingsHelper getInstance() {
        if (instance == null) {
            instance = new A2dpSettingsHelper();
        }
        return instance;
    }

    public boolean isTheDevicesConnectA2dp(BluetoothDevice device) {
        return HIbyBlueUtils.isTheDevicesConnectA2dp(device);
    }

    /**
     * Asks the A2DP profile to connect the device (BluetoothA2dp.connect is not in the public SDK),
     * then reports success once its A2DP state is connected, or failure after 10 s.
     */
    public void connectA2dp(final BluetoothDevice device, final IA2dpConnectListener listener) {
        boolean started;
        try {
            // A null result from the reflected call would fail unboxing; like any other exception,
            // it is treated as "not started".
            started = mA2dp != null && (Boolean) BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class).invoke(mA2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
            started = false;
        }
        if (!started) {
            listener.A2dpConnecFaild();
            return;
        }
        mHandler.postDelayed(new Runnable() {
            // Failed checks so far; each connectA2dp call has its own Runnable and so its own
            // count.
            int checks = 0;

            @Override
            public void run() {
                if (mA2dp != null && mA2dp.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                    listener.A2dpConnecSuccess();
                } else if (++checks >= CONNECT_CHECKS) {
                    listener.A2dpConnecFaild();
                } else {
                    // Reposts this same Runnable, which keeps the count.
                    mHandler.postDelayed(this, CONNECT_CHECK_INTERVAL);
                }
            }
        }, CONNECT_CHECK_INTERVAL);
    }

    /**
     * The current codec: {codec type as digits, its display name}; both null when no headset's
     * codec configuration is known.
     */
    public String[] getCodecName() {
        BluetoothCodecConfig config = getCodecConfig();
        if (config == null) {
            // Both entries null, as the callers expect when nothing is known.
            return new String[2];
        }
        // The display name comes from Util.getSummary, which reads the codec configuration a
        // second time.
        return new String[]{String.valueOf(config.getCodecType()), Util.getSummary(SmartApplication.getContext(), Util.TAG_CODEC)};
    }

    BluetoothCodecConfig getCodecConfig() {
        BluetoothDevice device = getConnectedDevice();
        // A non-null device implies the proxy was present when getConnectedDevice checked it.
        BluetoothCodecStatus status = device == null ? null : mA2dp.getCodecStatus(device);
        return status == null ? null : status.getCodecConfig();
    }

    void setCodecConfig(BluetoothCodecConfig config) {
        BluetoothDevice device = getConnectedDevice();
        if (device != null) {
            // With no connected headset the request is silently dropped.
            mA2dp.setCodecConfigPreference(device, config);
        }
    }

    private BluetoothDevice getConnectedDevice() {
        if (mA2dp == null) {
            return null;
        }
        List<BluetoothDevice> devices = mA2dp.getConnectedDevices();
        // Only the first connected device is used; any others are ignored.
        return devices.isEmpty() ? null : devices.get(0);
    }
}
