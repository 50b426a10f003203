/*
 * View contract for a test screen. It swaps the shown fragment, displays a device and a failure
 * count as a number or text, and exposes the bound BluetoothService and the transport in use.
 */
package com.zalvira.blue.Interface;

import android.bluetooth.BluetoothDevice;

import androidx.fragment.app.Fragment;

import com.zalvira.blue.gaia.settings.service.BluetoothService;

public interface ITestMainActivity {
    public void updataFragment(Fragment fragment);
    public void updataDevicesMessage(BluetoothDevice device);
    public void updataFailureCount(int failureCount);
    public void updataFailureCount(String text);
    public BluetoothService getService();
    public int getTransport();
}
