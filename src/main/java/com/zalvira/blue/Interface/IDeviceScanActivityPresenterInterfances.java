/*
 * Presenter contract for the device scan screen, implemented by DeviceScanActivityPresenter. It
 * covers registering discovery, running scans, listing bonded and connected devices, and recording
 * the device chosen to connect.
 */
package com.zalvira.blue.Interface;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public interface IDeviceScanActivityPresenterInterfances {
    public List<BluetoothDevice> getConnectDevicesList();
    public void registerReceiver();
    public void unregisterReceiver();
    public void scanDevices(boolean enable);
    public ArrayList<BluetoothDevice> getBondedDevices();
    public void sartSettingActivity();
    public void onConnectClicked(BluetoothDevice device , int transport);
    public void setmBtAdapter(BluetoothAdapter mbtAdaper);
    public void showMessageDialog();
}
