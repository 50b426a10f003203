/*
 * Shows nearby Bluetooth devices in a pull-to-refresh list and leaves scanning and device choice
 * to a presenter. The presenter gets the adapter from the base activity and starts a scan at
 * creation and again on each pull gesture. Found devices come back through DevicesUpdata into the
 * list adapter, and stopScan hides the spinner. A tap passes the device at that list position to
 * the presenter.
 */
package com.zalvira.blue.testapp.Activity;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvira.blue.Adapter.TestDevicesScanAdpater;
import com.zalvira.blue.Interface.ITestScanActivity;
import com.zalvira.blue.Interface.ITestScanActivityPresenter;
import com.zalvira.blue.Presenter.TestScanActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.activity.BluetoothActivity;

import java.util.ArrayList;

/*
@Description: 设备扫描界面
*/
public class TestScanActivity extends BluetoothActivity implements ITestScanActivity {

    private ListView mLv_devicesListView;
    /**
     * Created in initListView; DevicesUpdata and item clicks rely on it existing before initData
     * starts a scan.
     */
    private TestDevicesScanAdpater mTestDevicesScanAdpater;

    private SwipeRefreshLayout mUpdata_devices;

    ITestScanActivityPresenter mPrenster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testapp_layout);
        initUI();
        // Runs after initUI because scan results are written into the list adapter that initUI
        // creates.
        initData();
    }

    @Override
    protected void onResume() {
        if (mTestDevicesScanAdpater != null) {
            // Redraws the list on return to this screen so it shows current adapter data.
            mTestDevicesScanAdpater.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPrenster.onDestroy();
    }

    /*
    @Description: 初始化数据
    */
    private void initData() {
        mPrenster = new TestScanActivityPresenter(this, this);
        // Must be set before startScanBleDevices so the presenter has the adapter it scans with.
        mPrenster.setmBtAdapter(mBtAdapter);
        mPrenster.startScanBleDevices();
    }

    /*
    @Description: 初始化UI
    */
    private void initUI() {
        mLv_devicesListView = (ListView) findViewById(R.id.lv_devicesListView);
        mUpdata_devices = (SwipeRefreshLayout) findViewById(R.id.updata_devices);
        initListView();

        //刷新圆圈的颜色
        mUpdata_devices.setColorSchemeColors(Color.argb(255, 57, 132, 247),
                Color.argb(255, 66, 181, 216),
                Color.argb(255, 74, 222, 189)); //还可以设置多个颜色

        //刷新圆圈的背景色
        mUpdata_devices.setProgressBackgroundColorSchemeColor(Color.argb(120, 20, 26, 40));

        //刷新的监听
        mUpdata_devices.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new scan; the spinner stays visible until stopScan is called.
                mPrenster.startScanBleDevices();
            }
        });

    }

    /*
    @Description: 初始化ListView
    */
    private void initListView() {
        mTestDevicesScanAdpater = new TestDevicesScanAdpater();
        mLv_devicesListView.setAdapter(mTestDevicesScanAdpater);
        //设置点击事件
        mLv_devicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own device list, so it matches the row that
                // was drawn.
                mPrenster.onItemClick(mTestDevicesScanAdpater.getDevicesList().get(position));
            }
        });
    }

    @Override
    public void DevicesUpdata(ArrayList<BluetoothDevice> bluetoothDevices) {
        mTestDevicesScanAdpater.AddDevices(bluetoothDevices);
    }

    @Override
    public void stopScan() {
        // Only clears the spinner when a pull-to-refresh started it.
        if (mUpdata_devices.isRefreshing()) {
            mUpdata_devices.setRefreshing(false);
        }
    }

}
