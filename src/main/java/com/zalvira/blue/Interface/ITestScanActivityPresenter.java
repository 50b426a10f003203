/*
 * Presenter contract for that test scan screen: takes the Bluetooth adapter, starts a BLE scan,
 * handles a picked device and cleans up on destroy.
 */
package com.zalvira.blue.Interface;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public interface ITestScanActivityPresenter {
    public void setmBtAdapter(BluetoothAdapter mbtAdaper);
    public void onDestroy();
    public void onItemClick(BluetoothDevice device);
    public void startScanBleDevices();

}
