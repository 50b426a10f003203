/*
 * Passes classic Bluetooth discovery broadcasts to a listener given at construction. It reacts
 * only to ACTION_FOUND intents and hands over the device each one carries.
 */
package com.zalvira.blue.gaia.bond;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each device found by classic discovery (ACTION_FOUND) to the listener.
 */
public class BREDRDiscoveryReceiver extends BroadcastReceiver {
    private final BREDRDiscoveryListener mListener;

    public BREDRDiscoveryReceiver(BREDRDiscoveryListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            // The device comes from the EXTRA_DEVICE extra and is passed on as it is, with no
            // filtering and no check for duplicates.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            mListener.onDeviceFound(device);
        }
    }

    public interface BREDRDiscoveryListener {
        void onDeviceFound(BluetoothDevice device);
    }
}
