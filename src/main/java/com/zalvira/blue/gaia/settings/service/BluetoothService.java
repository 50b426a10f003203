package com.zalvira.blue.gaia.settings.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.zalvira.blue.gaia.settings.model.gatt.GATTServices;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bound service holding the GAIA link to the device saved in GaiaControlPreferences: an RFCOMM
 * socket to the GAIA SPP service (BR/EDR). It posts to the added handlers: 0 connection state (obj
 * the new state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting; arg1 the previous
 * one), 1 bond state (obj), 3 a received GAIA frame (obj byte[]), 4 GAIA ready. GATT messages
 * (2, 5, 6) do not exist on BR/EDR.
 */
public class BluetoothService extends Service {
    private static final String TAG = "BluetoothService";
    private static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");
    private static final int SOF = 0xFF;
    // SOF, version, flags, length, vendor (2), command (2)
    private static final int HEADER_LENGTH = 8;

    private final IBinder mBinder = new LocalBinder();
    private final CopyOnWriteArrayList<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private final GATTServices mGattServices = new GATTServices();
    private BluetoothAdapter mAdapter;
    private BluetoothDevice mDevice;
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;
    private volatile int mConnectionState = 0;

    private final BroadcastReceiver mBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && device.equals(mDevice)) {
                sendMessage(1, 0, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
            }
        }
    };

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        registerReceiver(mBondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mBondReceiver);
        disconnectDevice();
        super.onDestroy();
    }

    public void addHandler(Handler handler) {
        mHandlers.addIfAbsent(handler);
    }

    public void removeHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public int getBondState() {
        BluetoothDevice device = getDevice();
        return device == null ? BluetoothDevice.BOND_NONE : device.getBondState();
    }

    /**
     * The device of the address saved in GaiaControlPreferences, GAIA-linked or (Airoha) not;
     * null when no valid address is saved.
     */
    public BluetoothDevice getDevice() {
        String address = getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE)
                .getString("Device Bluetooth address", "");
        return mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address) ? null : mAdapter.getRemoteDevice(address);
    }

    /**
     * On BR/EDR GAIA can be used as soon as the RFCOMM link is up.
     */
    public boolean isGaiaReady() {
        return mConnectionState == 2;
    }

    public boolean isGattReady() {
        return false;
    }

    public GATTServices getGattSupport() {
        return mGattServices;
    }

    /**
     * Android gives no RSSI for a connected BR/EDR link, so this always fails and the callers poll
     * the RSSI over GAIA instead.
     */
    public boolean startRssiUpdates(boolean start) {
        return false;
    }

    public boolean sendGAIAPacket(byte[] packet) {
        OutputStream output = mOutputStream;
        if (mConnectionState != 2 || output == null) {
            return false;
        }
        try {
            output.write(packet);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "sendGAIAPacket: " + e.getMessage());
            return false;
        }
    }

    /**
     * Opens the link to the address saved in GaiaControlPreferences. Returns false when a link
     * already exists or the address is not valid.
     */
    public synchronized boolean reconnectToDevice() {
        BluetoothDevice device = getDevice();
        if (mConnectionState != 0 || device == null) {
            return false;
        }
        mDevice = device;
        try {
            mSocket = mDevice.createRfcommSocketToServiceRecord(GAIA_UUID);
        } catch (IOException e) {
            Log.w(TAG, "reconnectToDevice: " + e.getMessage());
            return false;
        }
        setState(1);
        new LinkThread(mSocket).start();
        return true;
    }

    public synchronized boolean disconnectDevice() {
        if (mSocket == null) {
            return false;
        }
        setState(3);
        closeSocket();
        setState(0);
        return true;
    }

    private synchronized boolean onLinkConnected(BluetoothSocket socket, OutputStream output) {
        if (socket != mSocket) {
            return false;
        }
        mOutputStream = output;
        setState(2);
        sendMessage(4, 0, null);
        return true;
    }

    private synchronized void onLinkClosed(BluetoothSocket socket) {
        if (socket == mSocket) {
            closeSocket();
            setState(0);
        }
    }

    private void closeSocket() {
        try {
            mSocket.close();
        } catch (IOException e) {
            Log.w(TAG, "closeSocket: " + e.getMessage());
        }
        mSocket = null;
        mOutputStream = null;
    }

    private void setState(int state) {
        int previous = mConnectionState;
        mConnectionState = state;
        sendMessage(0, previous, state);
    }

    private void sendMessage(int what, int arg1, Object obj) {
        for (Handler handler : mHandlers) {
            handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        }
    }

    /**
     * Connects the socket, then reads GAIA BR/EDR frames from it until the link ends.
     */
    private class LinkThread extends Thread {
        private final BluetoothSocket mLinkSocket;

        LinkThread(BluetoothSocket socket) {
            mLinkSocket = socket;
        }

        @Override
        public void run() {
            try {
                mLinkSocket.connect();
                DataInputStream input = new DataInputStream(mLinkSocket.getInputStream());
                if (!onLinkConnected(mLinkSocket, mLinkSocket.getOutputStream())) {
                    return;
                }
                while (true) {
                    // Bytes before a start of frame are skipped.
                    if (input.readUnsignedByte() != SOF) {
                        continue;
                    }
                    byte[] header = new byte[HEADER_LENGTH];
                    header[0] = (byte) SOF;
                    input.readFully(header, 1, HEADER_LENGTH - 1);
                    // payload length, plus one checksum byte when flags bit 0 is set
                    byte[] frame = Arrays.copyOf(header, HEADER_LENGTH + (header[3] & 0xFF) + (header[2] & 0x01));
                    input.readFully(frame, HEADER_LENGTH, frame.length - HEADER_LENGTH);
                    sendMessage(3, 0, frame);
                }
            } catch (IOException e) {
                Log.w(TAG, "link closed: " + e.getMessage());
                onLinkClosed(mLinkSocket);
            }
        }
    }
}
