package com.zalvira.blue.gaia.settings.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zalvira.blue.Activity.BaseActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.ToastTool;
import com.zalvira.blue.gaia.settings.receiver.BluetoothStateReceiver;

/**
 * Base activity that keeps asking for Bluetooth to be switched on. It gets the adapter and creates
 * the state receiver in onCreate. It registers the receiver and checks the state in onResume, and
 * unregisters it in onPause. If Bluetooth is off, it opens the system enable request, polling
 * every second for permission when permission is not granted yet. Subclasses override
 * onBluetoothEnabled, which runs once Bluetooth is on, after the user accepts the request, or
 * after checkEnableBt gives up prompting.
 */
public abstract class BluetoothActivity extends BaseActivity implements BluetoothStateReceiver.BroadcastReceiverListener {
    protected final static boolean DEBUG = false;
    protected BluetoothAdapter mBtAdapter;
    private BroadcastReceiver mBluetoothStateReceiver;
    /**
     * Carries the permission-polling runnable; onDestroy clears it.
     */
    private  Handler mHander = new Handler();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();

    }

    protected static final int REQUEST_ENABLE_BT = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_ENABLE_BT:

                // A cancelled request does nothing here, and no new prompt is made.
                if ( Activity.RESULT_OK == resultCode) {
                    onBluetoothEnabled();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered in onResume and unregistered in onPause. The two must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(mBluetoothStateReceiver, filter);
        checkEnableBt();

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mBluetoothStateReceiver);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll, so the enable request is not started after the activity is
        // destroyed.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Helper methods for Toast
    void displayLongToast(final int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    void displayLongToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    void displayShortToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Handling Bluetooth state related stuff.

    // Returns true when Bluetooth is unavailable or switched off.
    private boolean isBluetoothEnabled() {
        return mBtAdapter == null || !mBtAdapter.isEnabled();
    }

    @Override
    public void onBluetoothEnabled(){}



    @Override
    public void onBluetoothDisabled() {
        // When the receiver reports Bluetooth switched off, the enable flow starts again.
        checkEnableBt();

    }
    /**
     * Once true, checkEnableBt stops prompting and calls onBluetoothEnabled even if Bluetooth is
     * still off.
     */
    public boolean hasgetBlue = false;
    private void init() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = manager.getAdapter();
        // A null adapter means the device has no Bluetooth; init only shows a toast and carries
        // on.
        if (mBtAdapter == null) {
            ToastTool.showToast(this, getString(R.string.devices_not_support_blue));
        }
        mBluetoothStateReceiver = new BluetoothStateReceiver(this);
    }


    private void checkEnableBt() {
        // Example: resume with Bluetooth off, and checktimes goes from 0 to 1 and the user is
        // prompted. If it is still off on the next call, the toast is shown, hasgetBlue is set,
        // and the else branch runs.
        if (checktimes > 0) {  // 第二次再走下面的判断
            if(isBluetoothEnabled()){
                ToastTool.showToast(BluetoothActivity.this, "设备未开启蓝牙功能");
                hasgetBlue = true;
            }
        }
        checktimes++;
        if (isBluetoothEnabled() && !hasgetBlue) {
            checkPermissonAndEnableBlue();
        } else {
            // Resets the counter, so a later run of off-state checks starts again from the first
            // call.
            checktimes = 0;
            onBluetoothEnabled();
        }

    }
    /**
     * Counts consecutive checkEnableBt calls made while Bluetooth stays off.
     */
    private int checktimes = 0;

    /**
     * Polls left while waiting for permission; reset before each polling run.
     */
    private int checkTimes = 10;

    private void checkPermissonAndEnableBlue() {
        if (isGrantedBlPermisson()) {
            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        }else {
            // 60 polls one second apart give about a minute of waiting.
            checkTimes = 60;
            mHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isGrantedBlPermisson()){
                        final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BT);
                    } else {
                        checkTimes--;
                        if (checkTimes > 0) {
                            // Reposts the same runnable until permission is granted or the count
                            // reaches zero.
                            mHander.postDelayed( this, 1000 );
                        }
                    }
                }
            }, 1000);

        }
    }

}
