/*
 * Drives the device scan screen. It runs classic discovery and an LE scan together, stops both
 * after ten seconds or on request, and passes named devices found by the discovery receiver to the
 * view. It also builds the bonded list with the connected device first, and on a connect click
 * stops scanning and stores the chosen address and transport. setmBtAdapter must be called before
 * scanning or listing does anything, and registerReceiver and unregisterReceiver must be paired.
 */
package com.zalvira.blue.Presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.zalvira.blue.Activity.DeviceScanActivity;
import com.zalvira.blue.Interface.IDeviceScanActivityInterface;
import com.zalvira.blue.Interface.IDeviceScanActivityPresenterInterfances;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.AboutDialogHelper;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.HiByBlueUIUpdataUtils;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.TestDebugUtils;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.gaia.bond.BREDRDiscoveryReceiver;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class DeviceScanActivityPresenter implements  BREDRDiscoveryReceiver.BREDRDiscoveryListener, IDeviceScanActivityPresenterInterfances{

    private IDeviceScanActivityInterface mInterface;
    private BREDRDiscoveryReceiver mDiscoveryReceiver;
    private Activity mActivity;
    private String tag = "DeviceScanActivityPresenter";
    protected BluetoothAdapter mBtAdapter;
    private LeScanCallback mLeScanCallback;
    private boolean mIsScanning = false;
    private final Handler mHandler = new Handler();
    /**
     * Posted when a scan starts and removed when it stops early, so only the current scan's
     * timeout can fire.
     */
    private final Runnable mStopScanRunnable =  new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };
    protected final static boolean DEBUG = false;
    public DeviceScanActivityPresenter(DeviceScanActivity activity) {
        this.mInterface=activity;
        this.mActivity = activity;
        initDataDiacovery();
    }

    public void setmBtAdapter(BluetoothAdapter mBtAdapter){
        this.mBtAdapter = mBtAdapter;
    }

    @Override
    public List<BluetoothDevice> getConnectDevicesList() {
        List<BluetoothDevice> listDevices = Util.getConnectBtDevice();
        return listDevices;
    }

    /**
     * The discovery receiver calls back into onDeviceFound on this presenter, but only after
     * registerReceiver has registered it for ACTION_FOUND.
     */
    private void initDataDiacovery() {
        mDiscoveryReceiver = new BREDRDiscoveryReceiver(this);
        this.mLeScanCallback = new LeScanCallback();
    }

    /**
     * Called for each discovered Bluetooth device.
     */

    @Override
    public void onDeviceFound(BluetoothDevice device) {

        // Devices without a name are skipped, and the signal value sent to the view is always 0
        // because onDeviceFound receives only the device.
        if (device!=null) {
            if (device.getName() != null) {
                    Log.d(tag, "onDeviceFound:" + device.getName()+",Add: "+device.getAddress());
                mInterface.updataDevice(device,0);
            }
        }
    }

    @Override
    public void registerReceiver() {
        IntentFilter mfilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.mActivity.registerReceiver(mDiscoveryReceiver,mfilter);
    }

    @Override
    public void unregisterReceiver() {
        // Android throws IllegalArgumentException if the receiver is not registered, so this must
        // follow a matching registerReceiver call.
        this.mActivity.unregisterReceiver(mDiscoveryReceiver);
    }

    @Override
    public void scanDevices(boolean enable) {
        // Without an adapter the call does nothing, including a stop request.
        if (mBtAdapter == null) {
            return;
        }
        // mIsScanning makes this a toggle: enable true starts only when idle, and any call made
        // while scanning takes the stop branch. Example: scanDevices(true) twice in a row starts
        // and then stops the scan.
        if (enable && !mIsScanning) {
            mIsScanning = true;
            if (mInterface!=null)
                mInterface.startToScan();
            // Lets the scan run for 10 seconds.
            mHandler.postDelayed(mStopScanRunnable, 10000);
            // LE scanning and classic discovery run at once; the LE callback only logs, so listed
            // devices come from the discovery receiver.
            mBtAdapter.startLeScan(this.mLeScanCallback);
            mBtAdapter.startDiscovery();
        } else if (mIsScanning) {
            mIsScanning = false;
            // Cancels the pending ten-second stop, so it cannot fire after a restart and cut the
            // next scan short.
            mHandler.removeCallbacks(mStopScanRunnable);
            mBtAdapter.stopLeScan(this.mLeScanCallback);
            mBtAdapter.cancelDiscovery();
            if (mInterface!=null)
                mInterface.stopToScan();
        }

    }
    private void stopScan() {
        scanDevices(false);
    }


    /**
     * Receives LE scan results; named devices are written to the log and not passed on to the
     * view.
     */
    public class LeScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi,
                             byte[] scanRecord) {
            if (device!=null) {
                if (device.getName() != null) {
                    Log.d(tag, "onLeScan:" + device.getName()+",rssi: "+rssi+", scanRecord: "+scanRecord);
                }
            }
        }
    }


    @Override
    public ArrayList<BluetoothDevice> getBondedDevices() {
        // A null or disabled adapter yields an empty set, so the view receives an empty list
        // rather than an error.
        Set<BluetoothDevice> devices =
                (mBtAdapter != null && mBtAdapter.isEnabled())
                        ? mBtAdapter.getBondedDevices()
                        : Collections.<BluetoothDevice>emptySet();
        ArrayList<BluetoothDevice> listBtDevices = new ArrayList<BluetoothDevice>();
        for (BluetoothDevice bondedDevice : devices) {
            int deviceType = bondedDevice.getType();
            // Keeps classic and dual-mode devices and drops LE-only and unknown-type ones.
            if (deviceType == BluetoothDevice.DEVICE_TYPE_DUAL ||
                    deviceType == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                listBtDevices.add(bondedDevice);
                Log.d(tag, "BoundDevicesList:" + bondedDevice.getName()+",add: "+bondedDevice.getAddress());
            }
        }
        Log.d(tag, "BoundDevicesList:" + listBtDevices.size());
        // The currently connected device is sorted to the front.
        Collections.sort(listBtDevices,new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                // Reads the stored connected device on every comparison, and its value is matched
                // against each device's address.
                String connectDevicesName = HIbyBlueUtils.getCurrentConnectDevices(mActivity);
                int i1 = 1, i2 = 1;
                if (((BluetoothDevice) o1).getAddress().equals(connectDevicesName))
                    i1 = 2;
                if (((BluetoothDevice) o2).getAddress().equals(connectDevicesName))
                    i2 = 2;
                // A match scores 2 and any other device 1, so i2 - i1 sorts matches first.
                // Example: o1 matches and o2 does not, giving 1 - 2 = -1, so o1 comes first. Two
                // non-matches give 0, and the stable Collections.sort keeps their bonded order.
                return i2 - i1;
            }
        });
        mInterface.updataDeviceList(listBtDevices);
        return listBtDevices;
    }

    @Override
    public void showMessageDialog() {
        showCustomDialog();
    }


    public void showCustomDialog() {
        AboutDialogHelper aboutDialogHelper = new AboutDialogHelper();
        String[] title = {mActivity.getString(R.string.beginner_guide_title),mActivity.getString(R.string.about_hiby)};
        String[] content = new String[2];
        String swVersion = aboutDialogHelper.getFFVersion(mActivity);

        // The first entry shows the version from getFFVersion under an unknown label; the second
        // shows a MAC heading with an unknown placeholder.
        content[0] = mActivity.getResources().getString(R.string.unknow)+" Version: \n"+swVersion;
        content[1] = "MAC: \n"+mActivity.getResources().getString(R.string.unknow);

        aboutDialogHelper.setIsDevicesScanIn(true);
        aboutDialogHelper.showCustomDialog( mActivity, title, content);
    }

    @Override
    public void sartSettingActivity() {
        HiByBlueUIUpdataUtils.getInstance().showHintDialog( mActivity);
    }

    @Override
    public void onConnectClicked(BluetoothDevice device,int transport) {
        // Stops any running scan and discovery before the connection details are saved; discovery
        // left running during a connect takes radio time.
        stopScan();
        LogUtils.d("Activity","***********#$saveAddress: " + device.getAddress());
        // The UUID dump runs only when the stored debug flag is set, which defaults to false.
        if (SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen,mActivity,false)){
            TestDebugUtils.printkDevicsUUid(device.getAddress());
        }

        boolean isAiroha = HIbyBlueUtils.checkDevicesIsAirohaDevices(device);
        LogUtils.d("Activity","***********#isAirohaDevices: " + isAiroha);
        // The result is kept in the shared DeviceInfo instance, so later readers of DeviceInfo see
        // this device's type.
        DeviceInfo.getInstance().setAirohaDevices(isAiroha);

        // Address and transport are written twice under the same keys, through SharePrefenceTool
        // and directly into a named preferences file, so readers of either store get the same
        // values; apply writes asynchronously.
        SharePrefenceTool.getInstance().setStringSharedPreference( "Device Bluetooth address", device.getAddress(),mActivity);
        SharePrefenceTool.getInstance().setIntSharedPreference( "Transport type", transport,mActivity);
        SharedPreferences mPrefs = this.mActivity.getSharedPreferences("GaiaControlPreferences", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("Transport type",transport);
        editor.putString("Device Bluetooth address", device.getAddress());
        editor.apply();
    }
}
