// Host stand-in: the phone's Bluetooth under Robolectric (adapter, bonded devices, RFCOMM sockets served by RfcommPeer, A2DP).
package com.zalvira.blue.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Shadows below are listed in src/test/resources/robolectric.properties. */
public final class HostBluetooth {
    private static final Map<String, RfcommPeer> peers = new ConcurrentHashMap<>();
    /** One proxy for the whole run, as the app keeps the first one it gets (A2dpSettingsHelper is a singleton). */
    private static BluetoothA2dp a2dp;
    /** Whether BluetoothA2dp.connect succeeds (the phone links the headset's A2DP). */
    public static volatile boolean a2dpConnects = true;

    private HostBluetooth() {
    }

    private static synchronized BluetoothA2dp a2dp() {
        if (a2dp == null) {
            a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        }
        return a2dp;
    }

    /**
     * Grants the app's permissions (the normal ones that its manifest declares, as Android does at install, and the
     * runtime ones, as the user does), turns the adapter on and empties the A2DP proxy.
     */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (BluetoothDevice d : a2dp().getConnectedDevices()) {
            shadowOf(a2dp()).removeDevice(d);
        }
        peers.clear();
        a2dpConnects = true;
    }

    /** Registers a bonded classic device; connected = linked to the phone (A2DP too); peer answers its RFCOMM sockets (null: they fail). */
    public static BluetoothDevice addDevice(String address, String name, boolean connected, ParcelUuid[] uuids, RfcommPeer peer) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice d = shadowOf(device);
        d.setName(name);
        d.setUuids(uuids);
        d.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        d.setBondState(BluetoothDevice.BOND_BONDED);
        d.setBatteryLevel(BluetoothDevice.BATTERY_LEVEL_UNKNOWN);
        setConnected(device, connected);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        if (peer != null) {
            peers.put(address, peer);
        } else {
            peers.remove(address);
        }
        return device;
    }

    /** Links or unlinks the device (and its A2DP) to the phone, and tells the app as Android does. */
    public static void setConnected(BluetoothDevice device, boolean connected) {
        int state = connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        shadowOf(device).setConnected(connected);
        if (connected) {
            shadowOf(a2dp()).addDevice(device, state);
        } else {
            shadowOf(a2dp()).removeDevice(device);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothProfile.EXTRA_STATE, state));
    }

    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        /** Hidden API the app reads by reflection: 2 (connected) while a bonded device is connected. */
        @Implementation
        protected int getConnectionState() {
            for (BluetoothDevice d : getBondedDevices()) {
                if (d.isConnected()) {
                    return BluetoothAdapter.STATE_CONNECTED;
                }
            }
            return BluetoothAdapter.STATE_DISCONNECTED;
        }

        /** A2DP always answers with the one proxy, whenever the app first asks. */
        @Implementation
        protected boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
            if (profile != BluetoothProfile.A2DP) {
                return super.getProfileProxy(context, listener, profile);
            }
            listener.onServiceConnected(profile, a2dp());
            return true;
        }
    }

    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice real;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            Socket s = Shadow.extract(socket);
            s.peer = peers.get(real.getAddress());
            s.uuid = uuid;
            return socket;
        }

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            return createRfcommSocketToServiceRecord(uuid);
        }
    }

    /** A socket whose far end is served by the device's peer on a host thread from connect() until either side ends the link. */
    @Implements(BluetoothSocket.class)
    public static class Socket extends ShadowBluetoothSocket {
        private RfcommPeer peer;
        private UUID uuid;
        private OutputStream appOut;

        @Implementation
        protected void connect() throws IOException {
            if (peer == null) {
                throw new IOException("no service " + uuid);
            }
            super.connect();
            Thread t = new Thread(() -> {
                OutputStream out = getInputStreamFeeder();
                try {
                    peer.serve(uuid, getOutputStreamSink(), out);
                } catch (IOException e) {
                    // the link ended
                } finally {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }, "rfcomm-peer-" + uuid);
            t.setDaemon(true);
            t.start();
        }

        /** The app's writes reach the peer at once (a pipe's reader otherwise waits up to a second for unflushed bytes). */
        @Implementation
        protected synchronized OutputStream getOutputStream() {
            if (appOut == null) {
                appOut = new FilterOutputStream(super.getOutputStream()) {
                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        out.write(b, off, len);
                        out.flush();
                    }
                };
            }
            return appOut;
        }

        @Implementation
        protected void close() throws IOException {
            super.close();
            getOutputStream().close();
        }
    }

    @Implements(BluetoothA2dp.class)
    public static class A2dp extends ShadowBluetoothA2dp {
        /** Hidden API the app calls by reflection. */
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            if (a2dpConnects) {
                setConnected(device, true);
            }
            return a2dpConnects;
        }

        /** The phone applies a codec preference at once: it becomes the device's codec configuration. */
        @Implementation
        protected void setCodecConfigPreference(BluetoothDevice device, android.bluetooth.BluetoothCodecConfig config) {
            super.setCodecConfigPreference(device, config);
            setCodecStatus(device, new android.bluetooth.BluetoothCodecStatus.Builder().setCodecConfig(config).build());
        }
    }
}
