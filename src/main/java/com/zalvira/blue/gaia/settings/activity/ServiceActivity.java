package com.zalvira.blue.gaia.settings.activity;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.gaia.settings.service.BluetoothService;

/**
 * Base of the GAIA screens. It binds BluetoothService for the activity's lifetime and, for a
 * non-Airoha device, opens the GAIA link once bound. Service messages reach the subclass only
 * while it is resumed; on resume the screens re-read the state from mService.
 */
public abstract class ServiceActivity extends BluetoothActivity {
    protected BluetoothService mService;

    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleMessageFromService(msg);
            // Disconnected straight from connecting: the connection attempt failed.
            if (msg.what == 0 && (int) msg.obj == 0 && msg.arg1 == 1) {
                connectFailed();
            }
            return true;
        }
    });

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((BluetoothService.LocalBinder) binder).getService();
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mService.addHandler(mHandler);
            }
            // Airoha devices are linked through their SDK; GAIA is only the fallback. The link is
            // started first so that the subclass already finds the device in the service.
            BluetoothDevice device = mService.getDevice();
            if (device == null || !HIbyBlueUtils.checkDevicesIsAirohaDevices(device)) {
                reonnectGaiaDevices();
            }
            ServiceActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            ServiceActivity.this.onServiceDisconnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, BluetoothService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mService != null) {
            mService.addHandler(mHandler);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mService != null) {
            mService.removeHandler(mHandler);
        }
    }

    @Override
    protected void onDestroy() {
        if (mService != null) {
            mService.removeHandler(mHandler);
        }
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    public BluetoothService getService() {
        return mService;
    }

    /**
     * The saved transport: 1 BR/EDR, 0 BLE.
     */
    public int getTransport() {
        return getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE).getInt("Transport type", 1);
    }

    /**
     * Opens the GAIA link to the saved device unless one exists; an address that cannot be
     * linked counts as a failed connection.
     */
    protected void reonnectGaiaDevices() {
        if (mService != null && mService.getConnectionState() == 0 && !mService.reconnectToDevice()) {
            connectFailed();
        }
    }

    public void connectFailed() {
    }

    protected abstract void handleMessageFromService(Message msg);

    protected abstract void onServiceConnected();

    protected abstract void onServiceDisconnected();
}
