/*
 * Drives a device-picker screen by running BLE scanning and classic Bluetooth discovery together,
 * collecting each newly found device into one list handed to the view, and stopping both after 25
 * seconds or when a device is chosen. A choice is saved to the GaiaControlPreferences store as
 * transport type and address before the test main activity starts. The constructor registers the
 * discovery receiver and onDestroy unregisters it. setmBtAdapter must be called before scanning,
 * or start and stop leave the radio untouched.
 */
package com.zalvira.blue.Presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.zalvira.blue.Interface.ITestScanActivity;
import com.zalvira.blue.Interface.ITestScanActivityPresenter;
import com.zalvira.blue.gaia.bond.BREDRDiscoveryReceiver;
import com.zalvira.blue.testapp.Activity.TestMainActivity;

import java.util.ArrayList;

public class TestScanActivityPresenter implements BREDRDiscoveryReceiver.BREDRDiscoveryListener, ITestScanActivityPresenter, BluetoothAdapter.LeScanCallback {
    private static final String TAG = "TestScanActivityPresent";
    private final ArrayList<BluetoothDevice> mBluetoothDevices;
    private final Handler mHandler;
    BluetoothAdapter mBtAdapter;
    ITestScanActivity activityInterfance;
    Activity mActivity;
    private BREDRDiscoveryReceiver mDiscoveryReceiver;
    /**
     * Chooses which scan path fills the list: true admits LE results, false admits classic
     * discovery results; nothing here sets it true, so only onDeviceFound adds devices.
     */
    private boolean isUserBLE = false;


    private static class MyHandler extends Handler {


    }

    public TestScanActivityPresenter(Activity activity,ITestScanActivity activityInterstance){


        mActivity = activity;
        activityInterfance = activityInterstance;
        mBluetoothDevices = new ArrayList<>();
        // Handler() binds to the calling thread's Looper, so the presenter must be built on a
        // thread that has one, such as the UI thread.
        mHandler = new MyHandler();
        mDiscoveryReceiver = new BREDRDiscoveryReceiver(this);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mActivity.registerReceiver(mDiscoveryReceiver, filter);

    }

    @Override
    public void setmBtAdapter(BluetoothAdapter btAdapter) {
        this.mBtAdapter = btAdapter;
    }

    @Override
    public void startScanBleDevices() {

        if (null != mBtAdapter) {
            mBtAdapter.startLeScan(this);
            mBtAdapter.startDiscovery();
        }
        // stop scanning after 25 seconds
        mHandler.removeCallbacksAndMessages(null);
        // Clearing queued callbacks first means a restarted scan replaces the old timer instead of
        // adding a second stop.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, 25000);
    }

    @Override
    public void onItemClick(BluetoothDevice bluetoothDevice) {
        stopScan();

        SharedPreferences.Editor editor = mActivity.getSharedPreferences("GaiaControlPreferences", Context.MODE_PRIVATE).edit();

        if(this.isUserBLE == true) {

            // Transport type 0 is stored for BLE and 1 for classic, so with the flag false the
            // value written is 1.
            editor.putInt("Transport type", 0);
        } else {
            editor.putInt("Transport type", 1);
        }
        editor.putString("Device Bluetooth address",  bluetoothDevice.getAddress());
        editor.apply();

        this.startTestMainActivity();
    }

    @Override
    public void onDestroy() {

        mHandler.removeCallbacksAndMessages(null);
        if (null != mBtAdapter) {
            mBtAdapter.stopLeScan(this);
            mBtAdapter.cancelDiscovery();
        }
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // so a second onDestroy call fails here.
        mActivity.unregisterReceiver(mDiscoveryReceiver);
    }
    private void startTestMainActivity() {
        Intent intentMain = new Intent(mActivity, TestMainActivity.class);
        mActivity.startActivity(intentMain);
    }

    public void stopScan() {
        // Drops the pending 25-second timer so it cannot call stopScan again later.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mBtAdapter) {

            mBtAdapter.stopLeScan(this);
            mBtAdapter.cancelDiscovery();

        }
        Log.d(TAG, "stopScan:");
        activityInterfance.stopScan();

    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

        Log.d(TAG, "onLeScan:"+bluetoothDevice.getName()+",rssi: "+rssi+", scanRecord: "+scanRecord);
        // contains relies on BluetoothDevice.equals, which compares addresses, so a device
        // reported repeatedly is listed once.
        if (!mBluetoothDevices.contains(bluetoothDevice) ){

            if(this.isUserBLE == true){
                mBluetoothDevices.add(bluetoothDevice);
                nitifyDevicesUpdata(mBluetoothDevices);

            }


        }
    }
    private void nitifyDevicesUpdata(ArrayList<BluetoothDevice>Devices){

        if (activityInterfance!= null) {

            // The presenter passes its own list each time rather than a copy.
            activityInterfance.DevicesUpdata(Devices);
        }
    }


    @Override
    public void onDeviceFound(BluetoothDevice device) {

        Log.e(TAG, "onDeviceFound: device: "+device.getName()+",address: "+device.getAddress() );

        if (!mBluetoothDevices.contains(device)){

            if(this.isUserBLE == false){
                mBluetoothDevices.add(device);
                nitifyDevicesUpdata(mBluetoothDevices);

            }



        }


    }
}
