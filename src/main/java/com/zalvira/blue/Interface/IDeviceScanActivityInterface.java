/*
 * View side of device scanning: receives single found devices with a signal value, the bonded
 * list, and scan start and stop notices.
 */
package com.zalvira.blue.Interface;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public interface IDeviceScanActivityInterface {
    public void updataDevice(BluetoothDevice device,int rssi);
    public void updataDeviceList(ArrayList<BluetoothDevice> listData);
    public void startToScan();
    public void stopToScan();
}
