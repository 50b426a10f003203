/*
 * Turns Bluetooth adapter state broadcasts into two listener calls, one when the adapter is fully
 * on and one when it is fully off.
 */
package com.zalvira.blue.gaia.settings.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports Bluetooth being switched on or off (ACTION_STATE_CHANGED).
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    private final BroadcastReceiverListener mListener;

    public BluetoothStateReceiver(BroadcastReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ERROR is the fallback when the extra is missing, so such an intent matches neither
        // branch; the turning-on and turning-off states are ignored too.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            mListener.onBluetoothEnabled();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            mListener.onBluetoothDisabled();
        }
    }

    public interface BroadcastReceiverListener {
        void onBluetoothEnabled();

        void onBluetoothDisabled();
    }
}
