/*
 * View callback for a test scan screen: receives the updated device list and a request to stop
 * scanning.
 */
package com.zalvira.blue.Interface;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public interface ITestScanActivity {
    public void DevicesUpdata(ArrayList<BluetoothDevice> list);
    public void stopScan();
}
