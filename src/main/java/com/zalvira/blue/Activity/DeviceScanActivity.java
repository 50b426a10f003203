/*
 * Shows the Bluetooth device list: connected and bonded devices plus devices found by scanning.
 * The screen also has pull-to-refresh, a spinning refresh icon while scanning, an about dialog and
 * an exit prompt on Back. DeviceScanActivityPresenter does the Bluetooth work (receiver, bonded
 * and connected lists, scanning) and calls back updataDeviceList, updataDevice, startToScan and
 * stopToScan, which feed DevicesListAdapter and the icon animation. The presenter is created only
 * once the permission check passes, either in onCreate or after a tap on the refresh controls, so
 * most paths return early while mPresenter is null. Tapping a device asks the presenter to connect
 * and opens MainActivity.
 */
package com.zalvira.blue.Activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvira.blue.Interface.IDeviceScanActivityInterface;
import com.zalvira.blue.Interface.IDeviceScanActivityPresenterInterfances;
import com.zalvira.blue.Presenter.DeviceScanActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.NotchScreenUtils;
import com.zalvira.blue.Utils.PermissionCheckHelper;
import com.zalvira.blue.Utils.SmartApplication;
import com.zalvira.blue.Utils.ToastTool;
import com.zalvira.blue.gaia.bond.DevicesListAdapter;
import com.zalvira.blue.gaia.settings.activity.BluetoothActivity;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.ui.IndexableRecyclerView;
import com.zalvira.blue.ui.MyScrollbar;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class DeviceScanActivity extends BluetoothActivity implements IDeviceScanActivityInterface, View.OnClickListener {
    private static final String TAG = "DeviceScanActivity";
    private IndexableRecyclerView mRecycleview;
    private SwipeRefreshLayout mUpdata_devices;
    private TextView mAvailable_devices;
    private ImageView mIv_refresh_devices_list;
    /**
     * Null until the permission check passes; the uses below check it first.
     */
    private IDeviceScanActivityPresenterInterfances mPresenter;
    private DevicesListAdapter mDevicesListAdapter;
    private ImageView mAbout;
    /**
     * Red dot on the about icon; null whenever it is not shown.
     */
    private Badge mBadge;
    private String tag = "DeviceScanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_layout);
        initView();
        setDisplay();
        initRecyclerView();
        // Runs last because it fills mDevicesListAdapter, which initRecyclerView creates.
        initPrisenter();
    }

    private void setDisplay() {
        // Only on OnePlus devices at API level 28 or higher, the header gets a top margin equal to
        // the status bar height so it sits below the status bar.
        if ("OnePlus".equals(Build.MANUFACTURER)) {
            if (Build.VERSION.SDK_INT > 27) {
                FrameLayout re_head = (FrameLayout) findViewById(R.id.re_head);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) re_head.getLayoutParams();
                layoutParams.setMargins(0, NotchScreenUtils.getStatusBarHeight(this), 0, 0);
            }
        }

    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.setHasFixedSize(true);
        DevicesListAdapter.IDevicesListAdapterListener iDevicesListAdapterListener = new DevicesListAdapter.IDevicesListAdapterListener() {
            @Override
            public void onItemclick(BluetoothDevice gattDevice, int position) {
                // Connects with transport value 1 and then opens MainActivity; taps are ignored
                // while no presenter exists.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.onConnectClicked(gattDevice, 1);
                startMainActivity();
            }

            @Override
            public void onItemSelected(boolean b) {
            }

            @Override
            public Context getContext() {
                return DeviceScanActivity.this;
            }
        };

        // The adapter gets its Context from this listener, which returns this activity.
        mDevicesListAdapter = new DevicesListAdapter(iDevicesListAdapterListener);
        mRecycleview.setAdapter(mDevicesListAdapter);
        MyScrollbar myScrollbar = findViewById(R.id.my_bars);
        mRecycleview.setScrollbar(myScrollbar);
    }

    /**
     * Background and text share the brand red, so the badge number 1 cannot be read and the badge
     * shows as a plain red dot. The badge is built only while mBadge is null.
     */
    private void setRedPointShow() {
        if (mBadge == null) {
            mBadge = new QBadgeView(this).bindTarget(mAbout);
            mBadge.setBadgeBackgroundColor(getResources().getColor(R.color.brand_red));
            mBadge.setBadgeGravity(Gravity.TOP | Gravity.END);
            mBadge.setBadgeNumber(1);
            mBadge.setBadgeTextSize(5, false);
            mBadge.setBadgeTextColor(getResources().getColor(R.color.brand_red));
        }
    }

    private void notShowRedPoint() {
        if (mBadge != null) {
            // Dropping the reference lets setRedPointShow bind a fresh badge on the next resume.
            mBadge.hide(true);
            mBadge = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the lists on every return to the screen; the dot keeps coming back until
        // HIbyBlueUtils reports the guide view as read.
        reFreshDevices();
        boolean redTheGuidView = HIbyBlueUtils.hasRedTheGuidView(this);
        if (!redTheGuidView) {
            setRedPointShow();
        }
    }

    @Override
    protected void onPause() {
        notShowRedPoint();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops scanning before the activity goes away; skipped when
        // no presenter was ever made.
        if (mPresenter != null) {
            mPresenter.unregisterReceiver();
            mPresenter.scanDevices(false);
        }
        super.onDestroy();
    }

    /**
     * A true result from isPermissionAcquire is read as permissions still missing, the same
     * reading onClick uses. In that case no presenter is made here, and the user has to tap the
     * refresh controls. Otherwise the presenter gets mBtAdapter, and the list is filled with
     * connected devices (when the presenter returns a list) and bonded devices.
     */
    private void initPrisenter() {
        PermissionCheckHelper helper = new PermissionCheckHelper(this);
        boolean isPermissionAcquire = helper.isPermissionAcquire(this);
        if (isPermissionAcquire) {
            return;
        }
        mPresenter = new DeviceScanActivityPresenter(this);
        mPresenter.setmBtAdapter(mBtAdapter);
        ArrayList<BluetoothDevice> boundDevices = mPresenter.getBondedDevices();
        List<BluetoothDevice> connectList = mPresenter.getConnectDevicesList();
        if (connectList != null) {
            mDevicesListAdapter.setConnectDeviceList(connectList);
        }
        mDevicesListAdapter.setBoundDevicesList(boundDevices);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private void initView() {
        mRecycleview = (IndexableRecyclerView) findViewById(R.id.rv_devices_list);
        mUpdata_devices = (SwipeRefreshLayout) findViewById(R.id.updata_devices);
        mAvailable_devices = (TextView) findViewById(R.id.available_devices);
        mIv_refresh_devices_list = (ImageView) findViewById(R.id.iv_refresh_devices_list);
        mAbout = (ImageView) findViewById(R.id.iv_info_about);
        ImageView ivSetting = (ImageView) findViewById(R.id.iv_setting);
        mAbout.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        mAvailable_devices.setOnClickListener(this);
        mIv_refresh_devices_list.setOnClickListener(this);
        // 显示和隐藏  包含有欢迎页面的布局 和 包含设备列表的 布局
        findViewById(R.id.ll_welcom).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_product_msg).setVisibility(View.GONE);
        mRecycleview.setVerticalScrollBarEnabled(true);
        // Three opaque blue and green tones cycle in the spinner over a dark background at alpha
        // 120 of 255.
        mUpdata_devices.setColorSchemeColors(Color.argb(255, 57, 132, 247), Color.argb(255, 66, 181, 216), Color.argb(255, 74, 222, 189));
        mUpdata_devices.setProgressBackgroundColorSchemeColor(Color.argb(120, 20, 26, 40));
        // A pull reloads the lists and starts a new scan, but only once a presenter exists.
        mUpdata_devices.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter == null) {
                    return;
                }
                reFreshDevices();
                mPresenter.scanDevices(true);
            }
        });

        // Settings icon visibility follows HIbyBlueUtils.isShowA2dpCodecSettingButton.
        if (HIbyBlueUtils.isShowA2dpCodecSettingButton()) {
            ivSetting.setVisibility(View.VISIBLE);
        } else {
            ivSetting.setVisibility(View.GONE);
        }

        // Starts the first scan after layout has run; the listener removes itself, so it fires
        // once.
        mIv_refresh_devices_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIv_refresh_devices_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);// 只执行一次
                if (mPresenter == null) {
                    return;
                }
                mPresenter.scanDevices(true);
            }
        });


    }

    /**
     * Clears the adapter, registers the presenter's receiver, and refills connected then bonded
     * devices. Called from onResume, from pull-to-refresh, and when onClick first creates the
     * presenter.
     */
    private void reFreshDevices() {
        if (mPresenter == null) {
            return;
        }
        mDevicesListAdapter.reset();
        mPresenter.registerReceiver();
        List<BluetoothDevice> connectList = mPresenter.getConnectDevicesList();
        if (connectList != null) {
            mDevicesListAdapter.setConnectDeviceList(connectList);
        }
        ArrayList<BluetoothDevice> boundDevices = mPresenter.getBondedDevices();
        mDevicesListAdapter.setBoundDevicesList(boundDevices);
    }

    @Override
    public void updataDeviceList(ArrayList<BluetoothDevice> list) {
        // Presenter callback that replaces the list of scanned devices.
        mDevicesListAdapter.setListDevices(list);
    }

    @Override
    public void updataDevice(BluetoothDevice bluetoothDevice, int bondState) {
        // Presenter callback that adds one device together with its bond state.
        mDevicesListAdapter.add(bluetoothDevice, bondState);

    }

    @Override
    public void stopToScan() {
        // Ends the pull-to-refresh spinner if a pull started this scan, then stops the icon
        // rotation.
        if (mUpdata_devices.isRefreshing()) {
            mUpdata_devices.setRefreshing(false);

        }

        stopAnimation();

    }

    @Override
    public void startToScan() {
        // Presenter callback at scan start; begins the icon rotation.
        startAnimation();
    }


    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_info_about:
                // Made on demand so the about dialog works before permissions are granted; this
                // presenter gets no Bluetooth adapter and is not kept.
                IDeviceScanActivityPresenterInterfances aboutPresenter = mPresenter;
                if (aboutPresenter == null) {
                    aboutPresenter = new DeviceScanActivityPresenter(this);
                }
                aboutPresenter.showMessageDialog();
                break;
            case R.id.available_devices:
            case R.id.iv_refresh_devices_list:
                // Checks location services first; when they are off only a toast is shown. With no
                // permission missing, the scan uses the existing presenter, made first if needed. Otherwise permissions
                // are requested and a new presenter is built on success.
                final PermissionCheckHelper helper = new PermissionCheckHelper(this);
                helper.isLocationfuntionEnable(this, new PermissionCheckHelper.LocationEnableIntfance() {
                    @Override
                    public void Enable() {
                        boolean isPermissionAcquire = helper.isPermissionAcquire(DeviceScanActivity.this);
                        if (!isPermissionAcquire) {
                            if (mPresenter == null) {
                                // On the first successful check the presenter is created, given
                                // mBtAdapter and the lists loaded before scanning; later taps only
                                // scan again.
                                mPresenter = new DeviceScanActivityPresenter(DeviceScanActivity.this);
                                mPresenter.setmBtAdapter(mBtAdapter);
                                reFreshDevices();
                            }
                            mPresenter.scanDevices(true);
                            return;
                        }
                        // Reached when isPermissionAcquire reports permissions still needed; the
                        // outcome of the request decides what follows.
                        helper.checkPermissionsAndAcquire(new PermissionCheckHelper.PermissionsCallBack() {
                            @Override
                            public void onSuccess() {
                                // The presenter is kept from here on; lists are loaded and a scan
                                // started, as in initPrisenter.
                                if (mPresenter == null) {
                                    mPresenter = new DeviceScanActivityPresenter(DeviceScanActivity.this);
                                }
                                mPresenter.setmBtAdapter(mBtAdapter);
                                ArrayList<BluetoothDevice> boundDevices = mPresenter.getBondedDevices();
                                List<BluetoothDevice> connectList = mPresenter.getConnectDevicesList();
                                if (connectList != null) {
                                    mDevicesListAdapter.setConnectDeviceList(connectList);
                                }
                                mDevicesListAdapter.setBoundDevicesList(boundDevices);
                                mPresenter.scanDevices(true);
                            }

                            @Override
                            public void onFailed() {
                                // Below API 26 a refusal still loads connected and bonded devices,
                                // without scanning; from 26 on only a toast is shown.
                                if(Build.VERSION.SDK_INT < 26){
                                    if (mPresenter == null) {
                                        mPresenter = new DeviceScanActivityPresenter(DeviceScanActivity.this);
                                    }
                                    mPresenter.setmBtAdapter(mBtAdapter);
                                    ArrayList<BluetoothDevice> boundDevices = mPresenter.getBondedDevices();
                                    List<BluetoothDevice> connectList = mPresenter.getConnectDevicesList();
                                    if (connectList != null) {
                                        mDevicesListAdapter.setConnectDeviceList(connectList);
                                    }
                                    mDevicesListAdapter.setBoundDevicesList(boundDevices);
                                }else {
                                    ToastTool.showToast(DeviceScanActivity.this,R.string.pession_error);
                                }

                            }
                        });

                    }

                    @Override
                    public void disable() {
                        // Location services are off, so only the error toast appears.
                        ToastTool.showToast(DeviceScanActivity.this, R.string.pession_error);
                    }
                });
                break;
            case R.id.iv_setting:
                // Settings need the presenter, so the tap does nothing until the permission check
                // has passed.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.sartSettingActivity();

            default:
                break;
        }
    }

    /**
     * Spins the refresh icon twice (720 degrees) per 2000 ms run about its centre, given in pixels
     * as half its width and height. A repeat count of 4 means five runs, up to 10 s and ten turns,
     * unless stopToScan clears it sooner; fill-after keeps the final angle.
     */
    private void startAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720f,
                Animation.ABSOLUTE, mIv_refresh_devices_list.getWidth() / 2, Animation.ABSOLUTE,
                mIv_refresh_devices_list.getHeight() / 2);
        rotateAnimation.setDuration(2000);  //设置时间
        rotateAnimation.setRepeatCount(4);  //设置次数
        rotateAnimation.setFillAfter(true);  //动画结束后，保持动画最后的状态
        rotateAnimation.setInterpolator(new LinearInterpolator());  //设置差值
        mIv_refresh_devices_list.startAnimation(rotateAnimation);
    }

    private void stopAnimation() {
        if (mIv_refresh_devices_list != null) {
            mIv_refresh_devices_list.clearAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown; it opens the exit dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitAppDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitAppDialog() {
        final MessageDialog messageDialog = new MessageDialog(this, getString(R.string.sure_to_exit_app));
        // No dialog is shown while the activity is finishing. The buttons are set after show();
        // confirm calls SmartApplication.exitApp and then dismisses the dialog.
        if (!isFinishing()) {
            messageDialog.show();
            messageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartApplication.exitApp();
                    messageDialog.dismiss();
                }
            });
            messageDialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            });
        }
    }
}
