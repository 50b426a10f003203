/*
 * Presenter for the main device settings screen, sitting between the view (IMainActivity) and two
 * device back ends. One back end is a GAIA link reached through BluetoothService and driven by
 * MainGaiaManager and CustomEqualizerGaiaManager; the other is the AirohaSdkManger singleton, used
 * when DeviceInfo marks the device as Airoha. Service messages enter through
 * handleMessageFromService, which forwards raw packets to the managers; their callbacks store
 * values in fields and push them to the view. A feature row is enabled only when its mGAIAFeatures
 * flag (or the Airoha flag), the downloaded AudioEffectInfo profile and a live link all agree, so
 * the refresh methods are rerun as those inputs change. The managers are built in
 * onServiceConnected, so GAIA traffic needs that call first; dialogs write settings, keep defaults
 * in shared preferences and re-query the device so the view shows the confirmed value.
 */
package com.zalvira.blue.gaia.settings.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.zalvira.blue.Activity.CostomTestActivity;
import com.zalvira.blue.Activity.DeviceScanActivity;
import com.zalvira.blue.Interface.IA2dpConnectListener;
import com.zalvira.blue.Interface.MainAirohaMangerLisenter;
import com.zalvira.blue.Presenter.EditTextDialog;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.A2dpSettingsHelper;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.HiByBlueUIUpdataUtils;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.SmartApplication;
import com.zalvira.blue.Utils.TestDebugUtils;
import com.zalvira.blue.Utils.ToastTool;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.airoha.AirohSppState;
import com.zalvira.blue.airoha.AirohaSdkManger;
import com.zalvira.blue.gaia.Upgrade.UpgradeHiByUIManager;
import com.zalvira.blue.gaia.settings.activity.CodecSettingActivity;
import com.zalvira.blue.gaia.settings.activity.EqActivity;
import com.zalvira.blue.gaia.settings.activity.HardwareAudioEffectSettingActivity;
import com.zalvira.blue.gaia.settings.activity.IMainActivity;
import com.zalvira.blue.gaia.settings.activity.TWSActivity;
import com.zalvira.blue.gaia.settings.manager.CustomEqualizerGaiaManager;
import com.zalvira.blue.gaia.settings.manager.GetProductInfoManager;
import com.zalvira.blue.gaia.settings.manager.MainGaiaManager;
import com.zalvira.blue.gaia.settings.manager.MainGaiaManager.Information;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.model.equalizer.parameters.ParameterType;
import com.zalvira.blue.gaia.settings.model.gatt.GATTServices;
import com.zalvira.blue.gaia.settings.service.BluetoothService;
import com.zalvira.blue.gaia.settings.widget.CheckBoxSettingDialog;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.gaia.settings.widget.RangeDialog;
import com.zalvira.blue.gaia.settings.widget.RangeSettingDialog;
import com.zalvira.blue.ui.ButtionSeekBarDialog;
import com.zalvira.blue.ui.ButtonSetDialog;
import com.zalvira.blue.ui.GesturesSettingsDialog;
import com.zalvira.blue.ui.MessageDialog2;
import com.zalvira.blue.ui.SeekBarDialog;
import com.zalvira.blue.ui.TestDialog;
import com.zalvira.blue.ui.XoverDataSettingDialog;
import com.zalvira.blue.ui.XoverDataSettingNewDialog;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives callbacks from three sources: MainGaiaManager (device information and feature replies),
 * CustomEqualizerGaiaManager (the current EQ band position) and AirohaSdkManger (Airoha link and
 * data events). Every result ends in an IMainActivity call.
 */
public class MainActivityPresenter implements IMainActivityPresenter, MainGaiaManager.MainGaiaManagerListener, CustomEqualizerGaiaManager.CustomBandPosiitonLisenter, MainAirohaMangerLisenter {
    /**
     * Compared with the vendor id reported in onGetApplicationVersion; only a match stores the ids
     * in DeviceInfo and starts the product profile lookup. checkProductIsSupport compares its
     * argument against the same constant.
     */
    public static  final  int SUPPORTVENDORID=1740;
    /**
     * Gates debug logging and changes how onPause and onDestory treat test mode. It starts false
     * and nothing in this class assigns it.
     */
    private boolean DEBUG = false;
    private final String TAG = "MainActivityPresenter";
    /**
     * Shared-preference key for the last vibration time. onGetVibrationTimeControl writes it from
     * the device, and the vibration time dialog reads it back as the slider default (60 when
     * absent).
     */
    private static final String VIBRATION_TIME = "vibration_time";
    /**
     * Shared-preference key for the volume pre-gain slider. It is written both from device replies
     * and from each slider change, and read as the dialog default (0 when absent).
     */
    private static final String VOLUME_PRE_GAIN = "volume_pre_gain";
    private String mDeviceAddress;

    /**
     * Crossover value decoded as list[4] / 4096 from the device's crossover reply. getFeqPosition
     * looks it up in the timbre frequency list to decide which EQ preset counts as active.
     */
    private int mXoverFreqValue;
    private String mProductName;
    private String mDevicesName;

    /**
     * Last RSSI, taken from GATT messages or Airoha callbacks. It is passed to the EQ screen
     * through getBundle and written into test-mode battery records.
     */
    private int mRssi;

    /**
     * Charging flag from onChargerConnected. It is passed to the view with each battery refresh.
     */
    private boolean isCharging = false;
    /**
     * Timing-shutdown switch state reported by the device. It is used as the initial switch state
     * when the power-off dialog opens.
     */
    private boolean mTimingShutDownIsOpen = false;
    /**
     * Set when the matching earbud reports 20 or less in onGetTwsBatteryLevel. These flags feed
     * the TWS connection display and the EQ screen bundle.
     */
    private boolean isTwsBatteryLownLevel_left = false;
    private boolean isTwsBatteryLownLevel_right = false;
    private MainGaiaManager mGaiaManager;
    private CustomEqualizerGaiaManager mCustomEqualizerGaiaManager;
    IMainActivity mIMainActivity;
    //左右tws连接状态，true表示已经连接
    private boolean mLeftTwsIsConnect;
    private boolean mRightTwsIsConnect;
    /**
     * Filled lazily by getService from the activity. Once set it is never looked up again, so a
     * later service instance would not be picked up.
     */
    private BluetoothService mService;
    /**
     * Counts the 500 ms battery polls in startUpgradeControl. It is reset to 0 only after the
     * third failed poll.
     */
    private int mCheckBatteryTimes=0;

    /**
     * Codec icon, sample text and bit text cached by reFreshData. mSam is later passed to the EQ
     * enable check in showEqFreqTimbreDialog.
     */
    private int mDrawbleId;
    private String mSam;
    private String mBit;
    /**
     * Battery percentage, with -1 meaning unknown. It comes from the system poll, the device
     * voltage table, the GAIA self interface or the TWS reply, depending on the mode chosen in
     * onGetBatteryLevel.
     */
    private int mBatteryLevel = -1;
    /**
     * Per-earbud levels. A side is set to -1 when that earbud is reported disconnected, and
     * test-mode logging skips TWS records while both sides are -1.
     */
    private int twsBatteryLevel_left = -1;
    private int twsBatteryLevel_right = -1;
    /**
     * Codec and sample ids default to 1 until the device reports its own. reFreshData turns them
     * into the icon, bit and sample labels.
     */
    private  int mCodecid=1;
    private  int mSmapleid=1;
    private  String mApplicationVersion = null;
    /**
     * Created once and reused on each registerReceiver call. unregisterReceiver needs the same
     * instance, so it must not be replaced in between.
     */
    private BluetoothConnectStateReceiver connectStateReceiver;
    /**
     * Handler bound to the looper of the thread that builds the presenter. It carries every
     * delayed step here: reconnect checks, refreshes, battery polling and test logging.
     */
    private Handler mHandler=new Handler();
    /**
     * One flag per GAIA feature number 0 to 24. onFeatureSupported sets them and clearGAIAFeatures
     * clears them. The enable checks read them, so they survive a reconnect unless the user
     * disconnects manually.
     */
    private boolean[] mGAIAFeatures = new boolean[25];
    // subscription of the running EQ gain sequence
    private Disposable mDisposable;
    /**
     * Drawable chosen by getBatteryLevelResoucesID from mBatteryLevel. It stays -1 until the first
     * battery refresh.
     */
    private   int mBatteryResourceId=-1;
    // true: the battery level is read from the device instead of the system
    private boolean mIsUseBliutoothBatteryLevel=false;
    /**
     * Reused prompt that offers to open the system Bluetooth settings when A2DP is not connected.
     * A2DP success and the broadcast receiver dismiss it.
     */
    private MessageDialog mA2dpMessageDialog;
    /**
     * Cleared when the user cancels the A2DP prompt. After that, connectA2dpForDevices stops
     * trying for the rest of this presenter's life.
     */
    private boolean ISCHECKA2DPCONNECT=true;
    /**
     * Battery and name updates reach the view only after this is true. It is set once product info
     * loading ends, whatever the outcome, or when Airoha data collection starts.
     */
    private boolean ISSTARTRERESHDATA=false;
    /**
     * Set when the user confirms a disconnect, so the A2DP broadcast does not reconnect the data
     * link. connectDevice clears it again.
     */
    private boolean  manualDisconnection= false;
    /**
     * Voltage-to-level table loaded lazily from Util.getVoltages on the first voltage reply. It
     * stays null while that call returns null.
     */
    private List<AudioEffectInfo.VoltageInfo> infos;

    /**
     * Current selections, used as the preselected entry when a dialog opens. Gain starts at -1
     * until the device reports a value.
     */
    private int mSettingValueGain = -1;
    private int mSettingValueBalance = 0;
    private int mSettingValueFilter = 0;
    private int mSettingValueTimbre = 0;
    private int mSettingValueEqFreqPosition = 0;
    private int mSettingValueAudioPrimptLanguage = 0;
    /**
     * Switch states kept in step with the device. Device replies and user toggles both write them
     * before the view is updated.
     */
    private boolean mIsLedActivated = false;
    private boolean mIsVibrationActivated = false;
    private boolean mIsTouchActivated = false;
    private boolean mIsFindMeActivated = false;
    private boolean mIsCarModeAvtived = false;
    private boolean mIsAssistantAvtivede = false;

    //测试参数
    private TestSaveDataRunnable mTestSaveDataRunnable;
    /**
     * Test-mode flag read from preferences in checkTestModestae. While it is true,
     * TestSaveDataRunnable reposts itself every minute.
     */
    private boolean mTest_debug_isopen;
    /**
     * Makes sure test logging is scheduled only once per enable. stopSaveBatteryMessage clears it.
     */
    private boolean mHasBeeningGetMesage=false;
    /**
     * Voltages for test records: the left and right values come from Airoha, and mVdc from the
     * GAIA voltage reply.
     */
    private int mVdc_left;
    private int mVdc_right;
    private int mVdc;
    /**
     * Chooses the back end for almost every action. It is read from DeviceInfo at construction and
     * overwritten by onTryConnectAirohaDevicesResult.
     */
    private boolean mAirohaDevices;

    /**
     * Registers as the Airoha listener right away, so SDK events can arrive before any GAIA
     * service is bound.
     */
    public MainActivityPresenter(IMainActivity activity) {
        mIMainActivity = activity;
        AirohaSdkManger.getInstance().registerAirohaMangerLisenter(this);
        mAirohaDevices=DeviceInfo.getInstance().isAirohaDevices();
    }


    @Override
    public void onResume() {
        // GAIA path: re-reads link and bond state, replays known features, restarts reads, battery
        // polling and the A2DP check. These steps need a bound service. Airoha path: only
        // reconnects when the SDK reports no link.
        if (!mAirohaDevices) {
            if (getService() != null) {
                refreshConnectionState(getService().getConnectionState());
                refreshBondState(getService().getBondState());
                getGAIAFeatures();
                getInformationFromDevice();
                getHardwareFromDevice();
                Util.startGetBatteryLevel(this, mDeviceAddress);
                connectA2dpForDevices();
            } else {
                Log.d("MainActivityPresenter", "BluetoothLEService not bound yet.");
            }
        }else
        {
            if(!AirohaSdkManger.getInstance().isAirohaDevicesConnect())
            {
                AirohaSdkManger.getInstance().connectAirohaDevices();
            }
        }
        checkTestModestae();
    }

    /**
     * Reads the test-mode preference and, when it is on and not yet running, posts
     * TestSaveDataRunnable after one second. The class-level lock keeps two callers (resume,
     * connect, Airoha start) from both scheduling it.
     */
    private void checkTestModestae() {
        synchronized (MainActivityPresenter.class) {
            mTest_debug_isopen=SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen, mIMainActivity.getActivity(), false);
            TestDebugUtils.getInstance().setmIsOpenTest(mTest_debug_isopen);
            LogUtils.e("MainActivityPresenter","mHasBeeningGetMesage: "+mHasBeeningGetMesage+",mTest_debug_isopen: "+mTest_debug_isopen);
            // mHasBeeningGetMesage is set before posting, so later calls do nothing until
            // stopSaveBatteryMessage clears it.
            if (mTest_debug_isopen  && !mHasBeeningGetMesage) {
                mHasBeeningGetMesage=true;
                // Any earlier runnable is removed and replaced, so only one self-reposting chain
                // exists on mHandler.
                if (mTestSaveDataRunnable != null) {
                    mHandler.removeCallbacks(mTestSaveDataRunnable);
                    mTestSaveDataRunnable=null;
                }
                if (mTestSaveDataRunnable == null) {
                    mTestSaveDataRunnable = new TestSaveDataRunnable(new WeakReference<>(this));
                }
                // The first record is written one second after test mode is seen. The runnable
                // then reposts itself every 60 seconds.
                mHandler.postDelayed(mTestSaveDataRunnable, 1000);
            }
        }

    }

    /**
     * Stops the EQ gain sequence started by setQcomBlueTimbre if it is still emitting. The
     * sequence's completion and error paths also call this.
     */
    public void cancel() {
        if(mDisposable!=null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        if (!DEBUG) {
            stopGetMessage();
        } else {
            if (!mTest_debug_isopen) {
                stopGetMessage();
            }
        }
    }

    /**
     * Turns off GAIA notification 1 and RSSI updates only while GAIA is ready, then stops the Util
     * battery poll in every case.
     */
    private void stopGetMessage() {
        if (getService() != null && getService().isGaiaReady()) {
            mGaiaManager.getNotifications(1, false);
            getRSSINotifications(false);
        }
        Util.stopGetBattery();
    }

    @Override
    public void onDestory() {
        if (DEBUG) {
            if (mTest_debug_isopen) {
                stopGetMessage();
                stopSaveBatteryMessage();
            }
        }
        if(mAirohaDevices)
        {
            disconnectDevice();
            AirohaSdkManger.getInstance().unregisterAirohaMangerLisenter();
        }
    }
    @Override
    public void onServiceConnected() {
        int transport = mIMainActivity.getTransport();
        mGaiaManager = new MainGaiaManager(this, transport == 1 ? 1 : 0);
        mCustomEqualizerGaiaManager = new CustomEqualizerGaiaManager(null, transport == 1 ? 1 : 0);
        // Runs first because it sets mDeviceAddress, which Util.startGetBatteryLevel below needs.
        getGeneralDeviceInformation();
        refreshConnectionState(getService().getConnectionState());
        refreshBondState(getService().getBondState());
        getGAIAFeatures();
        getInformationFromDevice();
        enableGattFeatures(getService().getGattSupport());
        Util.startGetBatteryLevel(this, mDeviceAddress);
        connectA2dpForDevices();
    }

    /**
     * If the bound device is a target device without an A2DP link, asks A2dpSettingsHelper to
     * connect it. On failure it shows the settings prompt; otherwise any open prompt is closed.
     * The address is saved as the current device whether A2DP is connected or not.
     */
    private void connectA2dpForDevices() {
        BluetoothDevice device=getService().getDevice();
        // Skipped when no device is bound or after the user has declined the prompt once.
        if (device!=null  && ISCHECKA2DPCONNECT) {
            boolean connected = HIbyBlueUtils.isTheDevicesConnectA2dp(device);
            // Only target devices (as judged by HIbyBlueUtils) trigger an automatic A2DP connect.
            // Other devices, or ones already connected, only get the prompt dismissed.
            if(!connected && HIbyBlueUtils.isTheDevicesIsTagetDevices(mIMainActivity.getActivity(), device)) {
                A2dpSettingsHelper.getInstance().connectA2dp(device, new IA2dpConnectListener() {
                    @Override
                    public void A2dpConnecSuccess() {
                        if (DEBUG) {
                            Log.d("MainActivityPresenter", "A2dpConnecSuccess:");
                        }
                        if (mA2dpMessageDialog != null && mA2dpMessageDialog.isShowing()) {
                            mA2dpMessageDialog.dismiss();
                        }
                    }

                    @Override
                    public void A2dpConnecFaild() {
                        if (DEBUG) {
                            Log.d("MainActivityPresenter", "A2dpConnecFaild");
                        }
                        showConnectA2dpDialog();
                    }
                });
            }else
            {
                if (mA2dpMessageDialog != null && mA2dpMessageDialog.isShowing()) {
                    mA2dpMessageDialog.dismiss();
                }
            }
            // Saved for every checked device, not only after A2DP succeeds.
            HIbyBlueUtils.saveCurrentConnectDevices(mIMainActivity.getActivity(),device.getAddress());
        }
    }
    /**
     * Shows the single reusable A2DP prompt unless the activity is finishing or the prompt is
     * already visible. Confirm opens system Bluetooth settings; cancel turns off further A2DP
     * checks.
     */
    private void showConnectA2dpDialog() {
        Activity activity = mIMainActivity.getActivity();
        // The dialog is built once, so repeated failures show the same instance instead of
        // stacking dialogs.
        if (mA2dpMessageDialog == null) {
            mA2dpMessageDialog = new MessageDialog(activity, activity.getString(R.string.is_connect_a2dp_now));
        }
        mA2dpMessageDialog.updateCanceledOnTouchOutside(false);
        // Returning here keeps the dialog from being shown on a finishing activity's window.
        if(activity.isFinishing()){
            return;
        }
        if (mA2dpMessageDialog.isShowing()) {
            return;
        }
        mA2dpMessageDialog.show();
        // Buttons are attached after show(), so the listeners are set on a dialog that is already
        // displayed.
        mA2dpMessageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mA2dpMessageDialog.dismiss();
                startSettingBlueToothActivity();
            }
        });
        mA2dpMessageDialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mA2dpMessageDialog.dismiss();
                // Declining once means connectA2dpForDevices will not try again while this
                // presenter lives.
                ISCHECKA2DPCONNECT = false;
            }
        });
    }

    /**
     * Opens the system Bluetooth settings screen through the activity.
     */
    private void startSettingBlueToothActivity() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        mIMainActivity.getActivity().startActivity(intent);
    }

    @Override
    public void connectDevice() {
        if(!DeviceInfo.getInstance().isAirohaDevices()) {
            // Any state other than 0 (connecting, connected or disconnecting) is logged as an
            // error and no reconnect is tried.
            if (mService != null && mService.getConnectionState() == 0) {
                getService().reconnectToDevice();
                // Clearing the flag lets the A2DP broadcast restore the data link automatically
                // again after this explicit reconnect.
                manualDisconnection = false;
                // Single check after 500 ms; if the link is still connecting then, the follow-up
                // reads are skipped.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mService.getConnectionState() == 2) {
                            getGeneralDeviceInformation();
                            mGaiaManager.getInformation(Information.GET_TIMING_AUDIO_SHOUTDOWN);

                        }
                    }
                }, 500);
            } else {
                Log.e(TAG, "Reconnect to device error");
            }
        }else
        {
            AirohaSdkManger.getInstance().connectAirohaDevices();
        }
    }

    @Override
    public void disconnectDevice() {
        if(mAirohaDevices)
        {
            AirohaSdkManger.getInstance().disConnectDevice();
        }else {
            if (mService != null && mService.getConnectionState() == 2) {
                getService().disconnectDevice();
            } else {
                Log.e(TAG, "Disconnect device error");
            }
        }
    }

    @Override
    public void handleMessageFromService(Message msg) {
        switch (msg.what) {
            // The new state drives feature enabling and the connection message before anything is
            // logged.
            case 0:
                int connectionState = (int) msg.obj;
                refreshConnectionState(connectionState);
                if (DEBUG) {
                    String message = "Handle a message from BLE service: CONNECTION_STATE_HAS_CHANGED: ";
                    switch (connectionState) {
                        case 2:
                            message += "CONNECTED";
                            break;
                        case 1:
                            message += "CONNECTING";
                            break;
                        case 3:
                            message += "DISCONNECTING";
                            break;
                        case 0:
                            message += "DISCONNECTED";
                            break;
                        default:
                            message += "UNKNOWN";
                    }
                    Log.d(TAG, message);
                }
                break;
            // Bond state uses the BluetoothDevice constants, unlike the numeric connection states.
            case 1:
                int bondState = (int) msg.obj;
                refreshBondState(bondState);
                if (DEBUG) {
                    String message = "Handle a message from BLE service: DEVICE_BOND_STATE_HAS_CHANGED: ";
                    switch (bondState) {
                        case BluetoothDevice.BOND_BONDED:
                            message += "BONDED";
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            message += "BONDING";
                            break;
                        default:
                            message += "BOND NONE";
                            break;
                    }
                    Log.d(TAG, message);
                }
                break;
            // Warns when GAIA is missing from the GATT services, and enables GATT rows only once
            // GATT is ready; until then they stay as they were.
            case 2:
                GATTServices support = (GATTServices) msg.obj;
                if (!support.gattServiceGaia.isSupported()) {
                    mIMainActivity.displayLongToast(R.string.toast_gaia_not_supported);
                }
                if (getService() != null && getService().isGattReady()) {
                    enableGattFeatures(support);
                }
                if (DEBUG) {
                    Log.d(TAG, "Handle a message from BLE service: GATT_SUPPORT");
                }
                break;

            case 3:
                // Получение полного GAIA пакета с устройства / Receiving intact GAIA packets from the device
               byte[] packetFromDevice = (byte[]) msg.obj;
                // The packet is parsed only to read its command id. The managers receive the
                // original bytes and parse them again. BLE or BR/EDR framing is chosen by the
                // activity's transport, with 0 meaning BLE.
                GaiaPacket packet;
                 Log.d(TAG, "handleMessageFromService: data:"+packetFromDevice.length);
                try {
                    if (mIMainActivity.getTransport() == 0) {
                        packet = new GaiaPacketBLE(packetFromDevice);
                    } else {
                        packet = new GaiaPacketBREDR(packetFromDevice);
                    }
                } catch (GaiaException exception) {
                    Log.w(TAG, "Impossible to retrieve packet from device: " + GaiaUtils.getHexadecimalStringFromBytes(packetFromDevice));
                    break;
                }
                // The listed command ids go only to the equalizer manager, 672 goes to both
                // managers, and every other id goes to the main manager. A new EQ command must be
                // added here or its reply reaches the wrong manager.
                if (packet.getCommand() == 666 ||
                        packet.getCommand() == 660 ||
                        packet.getCommand() == 532 ||
                        packet.getCommand() == 538 ||
                        packet.getCommand() == 667 ||
                        packet.getCommand() == 544 ||
                        packet.getCommand() == 539) {
                    mCustomEqualizerGaiaManager.onReceiveGAIAPacket(packetFromDevice);
                } else if(packet.getCommand() == 672){
                    mGaiaManager.onReceiveGAIAPacket(packetFromDevice);
                    mCustomEqualizerGaiaManager.onReceiveGAIAPacket(packetFromDevice);
                }else {
                    mGaiaManager.onReceiveGAIAPacket(packetFromDevice);
                }
                break;

            // On GAIA ready, replays cached features or starts discovery if none are known yet.
            case 4:
                getGAIAFeatures();
                if (DEBUG) {
                    Log.d(TAG, "Handle a message from BLE service: GAIA_READY");
                }
                break;
            // Re-applies the GATT-based rows from the service's current GATT support.
            case 5:
                if (getService() != null) {
                    enableGattFeatures(getService().getGattSupport());
                }
                if (DEBUG) {
                    Log.d(TAG, "Handle a message from BLE service: GATT_READY");
                }
                break;
            case 6:
                // Функция для обработки всех сообщений службы GATT / Function which deals with every GATT service messages
                int id = msg.arg1;
                Object data = msg.obj;
                onReceiveGattMessage(id, data);
                if (DEBUG) {
                    Log.d(TAG, "Handle a message from BLE service: GATT_MESSAGE > " + id);
                }
                break;
            default:
                if (DEBUG) {
                    Log.d(TAG, "Handle a message from BLE service: UNKNOWN MESSAGE: " + msg.what);
                }
                break;
        }
    }


    /**
     * GATT sub-message 2 carries an Integer RSSI, which is cached and shown. Sub-message 11
     * carries an Integer GATT state for the view. Other ids are ignored.
     */
    private void onReceiveGattMessage(int id, Object o) {
        if (id == 2) {
            int rssi = (Integer) o;
            mRssi = rssi;
            onGetRSSILevel(rssi);
        } else if (id == 11) {
            int state = (Integer) o;
            mIMainActivity.refreshGattState(state);
        }
    }


    /**
     * Reads name and address from the bound device and spreads them to the view and DeviceInfo.
     * With no device, both become empty strings rather than null, so later equals calls on
     * mDeviceAddress do not fail.
     */
    private void getGeneralDeviceInformation() {
        BluetoothDevice device = getService().getDevice();
        mDevicesName = device == null ? "" : device.getName();
        mDeviceAddress = device != null ? device.getAddress() : "";
        onGetDevicesName(mDevicesName);
        mIMainActivity.refreshDeviceAddress(mDeviceAddress);
        DeviceInfo.getInstance().setDeviceName(mDevicesName);
        DeviceInfo.getInstance().setDeviceAddress(mDeviceAddress);
    }


    /**
     * Shows the state, enables features only for state 2, and on connect asks for find-me and both
     * battery readings and re-checks test mode. On state 0 with test mode on, it ends test logging
     * and turns off notification 1.
     */
    private void refreshConnectionState(int connectionState) {
        mIMainActivity.refreshDeviceConnectionState(connectionState);
        // Enabling comes before the info requests, so rows reflect the cached feature flags while
        // replies are still on the way.
        enableAllFeatures(connectionState == 2);

        int connectionMessage;
        switch (connectionState) {
            case 2:
                connectionMessage = R.string.snack_bar_connected;
                // These reads go through mGaiaManager, so this path assumes onServiceConnected has
                // already built it.
                mGaiaManager.getInformation(Information.FIND_ME);
                mGaiaManager.getInformation(Information.GET_BATTERY_SELF_INTERFACE);
                mGaiaManager.getInformation(Information.BATTERY);
                checkTestModestae();
                break;
            case 1:
                connectionMessage = R.string.snack_bar_connecting;
                break;
            case 3:
                connectionMessage = R.string.snack_bar_disconnecting;
                break;
            default:
                // Only a true disconnect (0) while test mode is on ends the logging; unknown
                // states just show the disconnected message.
                if(mTest_debug_isopen && connectionState == 0) {
                    stopSaveBatteryMessage();
                    mGaiaManager.getNotifications(1, false);
                }
                connectionMessage = R.string.snack_bar_disconnected;
                break;
        }

        mIMainActivity.showMessage(connectionMessage);
    }

    /**
     * Connected: enables GAIA rows from the feature flags plus GATT rows from the service. Not
     * connected: every row is turned off.
     */
    private void enableAllFeatures(boolean enabled) {
        if (enabled) {
            enableGaiaFeatures();
            if (getService() != null) {
                enableGattFeatures(getService().getGattSupport());
            }
        } else {
            disableAllFeatures();
        }
    }


    /**
     * Sets each row from its feature index (0 LED, 1 equalizer, 2 TWS, 3 remote, 4 upgrade, 5
     * prompt language, 6 audio effect, 7 codec, 12 vibration, 13 vibration time, 14 touch, 16/24
     * find-me, 17 pre-gain, 19 shutdown). Device information is always on.
     */
    private void enableGaiaFeatures() {
        // Активировать или деактивировать опции функций счатие данных об устройстве / Enables or disable the features according to device features
        mIMainActivity.refreshLedEnable(mGAIAFeatures[0]);
        mIMainActivity.refreshDeviceInformationEnable(true);
        mIMainActivity.refreshEqualizerEnable(mGAIAFeatures[1]);
        mIMainActivity.refreshTWSEnable(mGAIAFeatures[2]);
        mIMainActivity.refreshRemoteEnable(mGAIAFeatures[3]);
        mIMainActivity.refreshUpgradeEnable(mGAIAFeatures[4]);
        mIMainActivity.refreshHardwareAudioEffectEnable(mGAIAFeatures[6]);
        mIMainActivity.refreshAudioPromptLanguageEnable(mGAIAFeatures[5]);
        mIMainActivity.refreshCodecSettingsEnable(mGAIAFeatures[7]);
        mIMainActivity.refreshVibrationEnable(mGAIAFeatures[12]);
        mIMainActivity.refreshAssistantEnable(mGAIAFeatures[24]);
        mIMainActivity.refreshVibrationTimeEnable(mGAIAFeatures[13]);
        mIMainActivity.refreshTouchEnable(mGAIAFeatures[14]);
        mIMainActivity.refreshFindMeEnable(mGAIAFeatures[16]);
        // Because this call follows the one with feature 16, feature 24 decides the find-me row at
        // this point.
        mIMainActivity.refreshFindMeEnable(mGAIAFeatures[24]);
        mIMainActivity.refeshVolumeProGainEnable(mGAIAFeatures[17]);
        mIMainActivity.refeshTimingShutDownEnable(mGAIAFeatures[19]);
        // The closing pass sets most rows again with the profile and link checks added, so its
        // values replace the plain flag values set above.
        refreshHardwareAudioEffectEnable();
    }

    /**
     * A null support object turns off the proximity, find-me, battery and heart-rate rows.
     * Otherwise each follows the matching GATT profile flag.
     */
    private void enableGattFeatures(GATTServices support) {
        // Активировать или деактивировать опции функций Gatt / Enables or disable the features according to GATT features
        if (support == null) {
            mIMainActivity.refreshProximityEnable(false);
            mIMainActivity.refreshFindMeEnable(false);
            mIMainActivity.refreshBatteryLevelEnalbe(false);
            mIMainActivity.refreshHeartRateEnable(false);
        } else {
            mIMainActivity.refreshProximityEnable(support.isGattProfileProximitySupported());
            mIMainActivity.refreshFindMeEnable(support.isGattProfileFindMeSupported());
            mIMainActivity.refreshBatteryLevelEnalbe(support.isBatteryServiceSupported());
            mIMainActivity.refreshHeartRateEnable(support.isGattProfileHeartRateSupported());
        }
    }


    /**
     * Turns every GAIA-driven row off when the link is not in state 2, leaving only the view's own
     * defaults.
     */
    private void disableAllFeatures() {
        mIMainActivity.refreshLedEnable(false);
        mIMainActivity.refreshDeviceInformationEnable(false);
        mIMainActivity.refreshEqualizerEnable(false);
        mIMainActivity.refreshTWSEnable(false);
        mIMainActivity.refreshRemoteEnable(false);
        mIMainActivity.refreshUpgradeEnable(false);
        mIMainActivity.refreshHardwareAudioEffectEnable(false);
        mIMainActivity.refreshAudioPromptLanguageEnable(false);
        mIMainActivity.refreshCodecSettingsEnable(false);
        mIMainActivity.refreshHardwareAudioEffectGainEnable(false);
        mIMainActivity.refreshHardwareAudioEffectBalanceEnable(false);
        mIMainActivity.refreshVibrationEnable(false);
        mIMainActivity.refreshAssistantEnable(false);
        mIMainActivity.refreshVibrationTimeEnable(false);
        mIMainActivity.refreshTouchEnable(false);
        mIMainActivity.refreshCarModelEnable(false);
        mIMainActivity.refreshFindMeEnable(false);
        mIMainActivity.refeshVolumeProGainEnable(false);
        mIMainActivity.refeshTimingShutDownEnable(false);
        mIMainActivity.refreshHardwareAudioEffectFilterEnable(false);
        mIMainActivity.refreshTwsPlusEnable(false);
        mIMainActivity.refreshTwsXoverDataEnable(false);
        mIMainActivity.refreshGesturesSettingsEnable(false);
        mIMainActivity.refreshEqFreqTimbreEnable(false);
        // GATT rows are cleared as well, through the null branch of enableGattFeatures.
        enableGattFeatures(null);
    }


    // ------------------------ BLUETOOTH UPDATES ------------------------------------------

    private void refreshBondState(int bondState) {
        // Turns the bond state into a message. Any value that is not a known BluetoothDevice bond
        // constant is shown as not bonded, and the raw state still goes to the view.
        int bondMessage;
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                bondMessage = R.string.snack_bar_bonded;
                break;
            case BluetoothDevice.BOND_NONE:
                bondMessage = R.string.snack_bar_not_bonded;
                break;
            case BluetoothDevice.BOND_BONDING:
                bondMessage = R.string.snack_bar_bonding;
                break;
            default:
                bondMessage = R.string.snack_bar_not_bonded;
        }
        mIMainActivity.showMessage(bondMessage);
        mIMainActivity.refreshBondState(bondState);
    }


    // --------------------- GAIA TREATMENTS ----------------------
    private void getGAIAFeatures() {
        // Если удалось получить информацию о функциях устройства, включить или выключить опции функций / If features got retrieved successfully, enables or disables the features
        int featureTotalCount = mGAIAFeatures.length;
        // Each cached flag is replayed through onFeatureSupported, which sets it again and
        // refreshes its row, so the view catches up after a resume without a new query.
        int featureCount = 0;
        for (int i = 0; i < featureTotalCount; i++) {
            if (mGAIAFeatures[i]) {
                onFeatureSupported(i);
                featureCount++;
            }
        }

        // Discovery is requested only when no feature is cached and GAIA is connected and ready;
        // replies arrive through onFeatureSupported and then onFeaturesDiscovered.
        if (featureCount == 0 && getService() != null && getService().getConnectionState() == 2 && getService().isGaiaReady()) {
            mIMainActivity.showMessage(R.string.snack_bar_discovering_gaia_features);
            mIMainActivity.onGaiaFeaturesDiscovering();
            mGaiaManager.getSupportedFeatures();
        } else if (featureCount != 0) {
            // Функции полностью получены / Features are completely get
            showSnackBarApplicationReady();
        }
    }


    /**
     * When GAIA is connected and ready, sends the full batch of information requests, enables
     * notification 1 and RSSI updates, then asks for the TWS data. Each reply comes back through
     * its own listener callback.
     */
    private void getInformationFromDevice() {
        if (getService() != null && getService().getConnectionState() == 2 && getService().isGaiaReady()) {
            mGaiaManager.getInformation(Information.API_VERSION);
            mGaiaManager.getInformation(Information.RSSI);
            mGaiaManager.getInformation(Information.GET_BATTERY_SELF_INTERFACE);
            mGaiaManager.getInformation(Information.BATTERY);
            mGaiaManager.getInformation(Information.LED);
            mGaiaManager.getInformation(Information.GET_ASSITANT);
            mGaiaManager.getInformation(Information.AUDIO_PROMPT_LANGUAGE);
            mGaiaManager.getInformation(Information.VIBRATOR_CONFIGURATION);
            // Notification 1 is turned on here and turned off in stopGetMessage and on disconnect
            // in test mode.
            mGaiaManager.getNotifications(1, true);
            mGaiaManager.getInformation(Information.GET_APPLICATION_VERSION);
            mGaiaManager.getInformation(Information.VIBRATION);
            mGaiaManager.getInformation(Information.VIBRATION_TIME);
            mGaiaManager.getInformation(Information.TOUCH);
            mGaiaManager.getInformation(Information.DEVICES_NAME);
            mGaiaManager.getInformation(Information.FIND_ME);
            mGaiaManager.getInformation(Information.GET_CODEC_ID);
            mGaiaManager.getInformation(Information.GET_SAMPLE);
            mGaiaManager.getInformation(Information.GET_VOLUME_PRO_GAIN);
            mGaiaManager.getInformation(Information.GET_TIMING_AUDIO_SHOUTDOWN);
            mGaiaManager.getInformation(Information.GET_CAR_MODE);
            // RSSI falls back to GAIA notification 2 when the service cannot poll RSSI itself.
            getRSSINotifications(true);
            getTwsPlusInfomation();
        }
    }

    /**
     * Requests TWS battery, connection state, software versions, crossover data, tap functions,
     * TWS+ state and earbud addresses. Their replies fill the fields and DeviceInfo used by the
     * TWS rows.
     */
    private void getTwsPlusInfomation() {
        mGaiaManager.getInformation(Information.GET_TWS_BATTERY_LEVEL);
        mGaiaManager.getInformation(Information.GET_TWS_CONNENT_STATE);
        mGaiaManager.getInformation(Information.GET_TWS_SOFT_VERSION);
        mGaiaManager.getInformation(Information.GET_TWS_XOVER_DATA);
        mGaiaManager.getInformation(Information.GET_TWS_TAP_FUNCTION);
        mGaiaManager.getInformation(Information.GET_TWS_TWSPLUS_FUNCTION);
        mGaiaManager.getInformation(Information.GET_TWS_BDADDR);
    }

    /**
     * Asks for the level through whichever path is active. In Bluetooth mode it is
     * GET_BATTERY_SELF_INTERFACE when the new interface is in use, otherwise BATTERY. In system
     * mode the Util poll is restarted. Nothing happens without a ready GAIA link.
     */
    private void getBatteryLevelFromBluetooth() {
        if (getService() != null && getService().getConnectionState() == 2 && getService().isGaiaReady()) {
            // The mode flag is set by onGetBatteryLevel: a -1 system reading or a TWS product
            // switches to the device path.
            if (mIsUseBliutoothBatteryLevel) {
               if(HIbyBlueUtils.isUseNewBateryGetInterfance())
               {
                   mGaiaManager.getInformation(Information.GET_BATTERY_SELF_INTERFACE);
               }else
               {
                   mGaiaManager.getInformation(Information.BATTERY);
               }
            } else {
                Util.startGetBatteryLevel(this, mDeviceAddress);
            }
        }
    }


    /**
     * Reads activation states 1 to 5, the same codes the gain, balance, filter, timbre and
     * vibration-time dialogs re-query after a change. Only done for connected, ready GAIA devices.
     */
    private void getHardwareFromDevice() {
        if(!mAirohaDevices) {
            if (getService() != null && getService().getConnectionState() == 2 && getService().isGaiaReady()) {
                mGaiaManager.getActivationState(1);
                mGaiaManager.getActivationState(2);
                mGaiaManager.getActivationState(3);
                mGaiaManager.getActivationState(4);
                mGaiaManager.getActivationState(5);
            }
        }
    }


    /**
     * Enabling first tries the service's RSSI polling and uses GAIA notification 2 only if that
     * fails. Disabling stops both sources.
     */
    private void getRSSINotifications(boolean enabled) {
        if (enabled && !getService().startRssiUpdates(true)) {
            // Если невозможно запустить функцию получения уровня RSSI, проверить с помощью пакетов GAIA / If it's impossible to starts getting RSSI, checks with GAIA packets
            mGaiaManager.getNotifications(2, true);
        } else if (!enabled) {
            // Both sources are stopped because either one may have been started.
            getService().startRssiUpdates(false);
            mGaiaManager.getNotifications(2, false);
        }
    }

    /**
     * Tells the view the feature set is known.
     */
    private void showSnackBarApplicationReady() {
        mIMainActivity.onApplicationReady();
    }

    /**
     * Picks the battery icon, stores the level, and pushes it to the view once ISSTARTRERESHDATA
     * is set. Before product info finishes loading, only the icon id and stored value change.
     */
    private void refreshBatteryLevel() {
        getBatteryLevelResoucesID();
        saveBatteryLevelToLocal();
        // The view shows no level until the product profile step has run.
        if(ISSTARTRERESHDATA) {
            mIMainActivity.onGetBatteryLevel(true, isCharging, mBatteryLevel, mBatteryResourceId);
        }
    }

    /**
     * Writes mBatteryLevel to preferences only when it is known (not -1) and differs from the
     * stored value, which avoids rewriting the same number on every poll.
     */
    private void saveBatteryLevelToLocal() {
        int battery = HIbyBlueUtils.getCurrentBlueDeviceBattery(getContext());
        if (DEBUG) {
            Log.d(TAG, "saveBatteryLevelToLocal: mBatteryLevel: "+ mBatteryLevel+",battery: "+battery);
        }
        // Example: stored 60, new level 70 gives a write. A new level of -1 gives no write, so an
        // unknown reading never replaces a known one.
        if(battery!=mBatteryLevel && mBatteryLevel!=-1) {
            SharePrefenceTool.getInstance().setIntSharedPreference(HIbyBlueUtils.BATTERYLEVEL, mBatteryLevel, getContext());
        }
    }

    /**
     * Maps the level to one of five icons with strict lower bounds: above 80 is level 4, 61 to 80
     * level 3, 41 to 60 level 2, 21 to 40 level 1, and 0 to 20 level 0. For example 60 gives level
     * 2 and 81 gives level 4.
     */
    private void getBatteryLevelResoucesID() {
        if(mBatteryLevel>=0) {
            if(mBatteryLevel>80)
            {
                mBatteryResourceId=R.drawable.ic_battery_level_4;
            }else if(mBatteryLevel>60)
            {
                mBatteryResourceId=R.drawable.ic_battery_level_3;
            }else if(mBatteryLevel>40)
            {
                mBatteryResourceId=R.drawable.ic_battery_level_2;
            }else if(mBatteryLevel>20)
            {
                mBatteryResourceId=R.drawable.ic_battery_level_1;
            }else
            {
                mBatteryResourceId=R.drawable.ic_battery_level_0;
            }
        }else
        {
            // An unknown (negative) level shows the middle icon instead of an empty one.
            mBatteryResourceId=R.drawable.ic_battery_level_2;
        }
    }

    /**
     * Returns the cached service, asking the activity only while none is cached. The result can be
     * null before binding, so callers check it.
     */
    private BluetoothService getService() {
        if (mService == null) {
            mService = mIMainActivity.getBluetoothService();
        }
        return mService;
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        return getService() != null && getService().sendGAIAPacket(packet);
    }

    @Override
    public void onGetLedControl(boolean isOpen) {
        mIsLedActivated = isOpen;
        refreshHardwareAudioEffectLEDEnable();
        mIMainActivity.onGetLedControl(true, isOpen);
    }

    @Override
    public void onGetVibrationControl(boolean isOpen) {
        mIsVibrationActivated = isOpen;
        refreshHardwareAudioEffectVibrationEnable();
        mIMainActivity.onGetVibrationControl(isOpen);
    }

    @Override
    public void onGetAssistantControl(boolean isOpen) {
        mIsAssistantAvtivede = isOpen;
        refreshHardwareAudioEffectAssistantEnable();
        mIMainActivity.onGetAssistantControl(isOpen);
    }

    @Override
    public void onGetFindMeControl(boolean isopen) {
        mIsFindMeActivated = isopen;
        refreshHardwareAudioEffectFindMeEnable();
        mIMainActivity.onGetFindMeControl(isopen);
    }

    @Override
    public void onGetCarModeContrl(boolean isOpen) {
        mIsCarModeAvtived = isOpen;
        refreshHardwareAudioEffectCarMoodelEnable();
        mIMainActivity.onGetCarModeControl(isOpen);
    }

    @Override
    public void onGetIsA2dpControl(boolean isOpen) {
        mIMainActivity.onGetIsA2dpControl(isOpen);
    }

    @Override
    public void onGetTimingShutDownIsOpen(boolean isOpen) {
        refreshHardwareAudioEffectTimingShutDownEnable();
        mTimingShutDownIsOpen = isOpen;
    }

    @Override
    public void onGetTouchControl(boolean isOpen) {
        mIsTouchActivated = isOpen;
        refreshHardwareAudioEffectTouchEnable();
        mIMainActivity.onGetTouchControl(isOpen);
    }

    @Override
    public void onGetVibrationTimeControl(int values) {
        refreshHardwareAudioEffectVibrationTimeEnable();
        SharePrefenceTool.getInstance().setIntSharedPreference(VIBRATION_TIME, values, getContext());
        mIMainActivity.refeshVibrationTime(values);
    }

    @Override
    public void onGetVolumeProGainControl(int values) {
        refreshHardwareAudioEffectVolumeProGainEnable();
        SharePrefenceTool.getInstance().setIntSharedPreference(VOLUME_PRE_GAIN, values, getContext());
        mIMainActivity.refeshVolumeProGain(values);
    }

    @Override
    public void onGetDevicesName(String name) {
        DeviceInfo.getInstance().setDeviceName(name);
        mIMainActivity.refreshDeviceName(name);

    }
    @Override
    public void onGetTwsBatteryLevel(int leftLevel, int rightLevel) {
        if(DEBUG) {
            Log.d(TAG, "onGetTwsBatteryLevel from tws interface : leftlevel: " + leftLevel + ",rightlevel: " + rightLevel);
        }
        // Depends on onGetTWSConnectState having run; a side not yet marked connected is stored as
        // -1 even if a level arrived.
        if (mLeftTwsIsConnect) {
            twsBatteryLevel_left = leftLevel;
        } else {
            twsBatteryLevel_left = -1;
        }
        if (mRightTwsIsConnect) {
            twsBatteryLevel_right = rightLevel;
        } else {
            twsBatteryLevel_right = -1;
        }
        String tws_left_adress = DeviceInfo.getInstance().getTws_left_devices_Adress();
        String tws_right_devices_Adress = DeviceInfo.getInstance().getTws_right_devices_Adress();
        // If this address matches neither earbud, mBatteryLevel keeps its previous value.
        // mDeviceAddress must be non-null, which getGeneralDeviceInformation ensures.
        if (mDeviceAddress.equals(tws_left_adress)) {
            mBatteryLevel = leftLevel;
        } else if (mDeviceAddress.equals(tws_right_devices_Adress)) {
            mBatteryLevel = rightLevel;
        }
        saveBatteryLevelToLocal();
        // The thresholds use the raw arguments. Example: left 15 and right 60 marks only the left
        // side low; 20 itself counts as low.
        if(leftLevel<=20)
        {
            isTwsBatteryLownLevel_left=true;
        }else
        {
            isTwsBatteryLownLevel_left=false;
        }
        if(rightLevel<=20)
        {
            isTwsBatteryLownLevel_right=true;
        }else
        {
            isTwsBatteryLownLevel_right=false;
        }
        // The view gets the raw levels, including a disconnected side's level that was stored as
        // -1 above.
        mIMainActivity.refeshWh3BatteryLevel(leftLevel,rightLevel);
    }

    @Override
    public void onGetTWSConnectState(boolean isLeftDevicesConnect, boolean isRightDevicesConnect) {
        mLeftTwsIsConnect = isLeftDevicesConnect;
        mRightTwsIsConnect = isRightDevicesConnect;
        // True only when both sides are connected; one side alone stores false.
        SharePrefenceTool.getInstance().setBooleanSharedPreference("is_tws_connect_two", isLeftDevicesConnect && isRightDevicesConnect, mIMainActivity.getActivity());
        mIMainActivity.refeshWH3ConnectState(isLeftDevicesConnect, isRightDevicesConnect, isTwsBatteryLownLevel_left, isTwsBatteryLownLevel_right);
    }

    @Override
    public void onGetTwsPlusFunction(int data) {
        boolean isOPen=(data==1);
        SharePrefenceTool.getInstance().setBooleanSharedPreference("Tws_plus_value", isOPen, mIMainActivity.getActivity().getApplicationContext());
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if (audioEffectInfo != null) {
            AudioEffectInfo.CheckBoxSettingInfo twsPlusInfo = audioEffectInfo.getTwsPlusInfo();
            // Key-to-label mapping: key list [0, 1] with value list [Off, On] and data 1 gives
            // index 1, which shows "On".
            int i = twsPlusInfo.getKeyList().indexOf(data);
            if (i>= 0 && i < twsPlusInfo.getValueList().size()) {
                mIMainActivity.onGetControlTWSPlus(twsPlusInfo.getValueList().get(i));
            }

        }
    }
    @Override
    public void onGetTwsSoftWareVersion(String left_version, String right_version) {
        DeviceInfo.getInstance().setTws_left_devices_version(left_version);
        DeviceInfo.getInstance().setTws_right_devices_version(right_version);
    }

    @Override
    public void onGetTwsTapFunction(int leftValue, int rightValue) {
        if(!mAirohaDevices) {
            // Example: leftValue 0x21 stores double 1 and triple 2.
            SharePrefenceTool.getInstance().setIntSharedPreference("tws_left_gestures_select_function_double", leftValue & 0x0f, mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("tws_right_gestures_select_function_double", rightValue & 0x0f, mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("tws_left_gestures_select_function_third", (leftValue >> 4) & 0x0f, mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("tws_right_gestures_select_function_third", (rightValue >> 4) & 0x0f, mIMainActivity.getActivity());
        }else
        {
            // Example: leftValue 0x0302 stores double 2 and triple 3.
            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_double_left_click",leftValue&0xff,mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_double_right_click",rightValue&0xff,mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_triple_left_click",(leftValue>>8)&0xff,mIMainActivity.getActivity());
            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_triple_right_click",(rightValue>>8)&0xff,mIMainActivity.getActivity());
        }
    }
    @Override
    public void onGetTWsXoverListData(ArrayList<Integer> list) {
        // Example: list[4] = 512000 gives 512000 / 4096 = 125 as the stored slider value.
        SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_progress_value", list.get(4) / 4096, mIMainActivity.getActivity().getApplicationContext());
        SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_value", list.get(3), mIMainActivity.getActivity().getApplicationContext());
        updataXoverValueShow(list);
    }
    /**
     * Updates mXoverFreqValue and shows the crossover. With a fixed allowed list it shows the
     * label at the same index; otherwise it shows the raw number. Nothing happens without a
     * profile or a crossover entry.
     */
    private void updataXoverValueShow(ArrayList<Integer> list) {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null) {
            AudioEffectInfo.ContrlValueRangeSettingInfo xoverSettingInfo = audioEffectInfo.getXoverSettingInfo();
            if(xoverSettingInfo==null)
            {
                return;
            }
            ArrayList<String> valueList = xoverSettingInfo.getmValueList();
            ArrayList<Integer> freqlist = xoverSettingInfo.getAllownValueList();
            // mXoverFreqValue is updated even when nothing is shown, because getFeqPosition later
            // needs it.
            mXoverFreqValue = list.get(4) / 4096;
            // Example: allowed [80, 125, 250] with labels [a, b, c] and a value of 125 gives index
            // 1, so "b" is shown. A value outside the list shows nothing.
            if (!xoverSettingInfo.isAllowContrlAllValue()) {
                int index = freqlist.indexOf(mXoverFreqValue);
                if (index >= 0 && index < valueList.size()) {
                    mIMainActivity.onGetXoverSettingValue(valueList.get(index));
                }
            } else {
                // Free-range profiles show the plain number as text.
                mIMainActivity.onGetXoverSettingValue("" + mXoverFreqValue);
            }
        }
    }

    @Override
    public void onGetTwsDevicesAddress(String left_address, String right_address) {
        DeviceInfo.getInstance().setTws_left_devices_Adress(left_address);
        DeviceInfo.getInstance().setTws_right_devices_Adress(right_address);
    }

    /**
     * True only when the GAIA link is not in state 2 and the Airoha SDK also reports no link.
     * Every row check requires this to be false.
     */
    private boolean isSppDisConnected() {
        return getService().getConnectionState()!=2 && !AirohaSdkManger.getInstance().isAirohaDevicesConnect();
    }
    /**
     * True when a service is bound and its link is in state 2.
     */
    private boolean isGAiaConnected() {
        return (getService()!=null && getService().getConnectionState()==2);
    }

    @Override
    public void onFeatureSupported(int feature) {
        switch (feature) {
            case 0:
                // Each case sets its flag before refreshing, because the refresh method reads the
                // flag.
                mGAIAFeatures[0] = true;
                refreshHardwareAudioEffectLEDEnable();
                break;
            case 1:
                mGAIAFeatures[1] = true;
                refreshHardwareAudioEffectEqualizerEnable();
                refreshHardwareAudioEqFreqTimbreEnable();
                break;
            case 2:
                mGAIAFeatures[2] = true;
                mIMainActivity.refreshTWSEnable(true);
                break;
            case 3:
                mGAIAFeatures[3] = true;
                refreshHardwareAudioEffectRemoteControlEnable();
                break;
            case 4:
                mGAIAFeatures[4] = true;
                refreshHardwareAudioEffectUpgradeEnable();
                break;
            case 5:
                mGAIAFeatures[5] = true;
                refreshHardwareAudioEffectAudioPromptEnable();
                break;
            case 6:
                mGAIAFeatures[6] = true;
                mIMainActivity.refreshHardwareAudioEffectEnable(true);
                break;
            case 7:
                mGAIAFeatures[7] = true;
                refreshHardwareAudioEffectCodecSettiins();
                break;
            case 8:
                mGAIAFeatures[8] = true;
                refreshHardwareAudioEffectGainEnable();
                break;
            case 9:
                mGAIAFeatures[9] = true;
                refreshHardwareAudioEffectBalanceEnable();
                break;
            case 10:
                mGAIAFeatures[10] = true;
                refreshHardwareAudioEffectFilterEnable();
                break;
            case 11:
                mGAIAFeatures[11] = true;
                refreshHardwareAudioEffectTimbreEnable();
                break;
            case 12:
                mGAIAFeatures[12] = true;
                refreshHardwareAudioEffectVibrationEnable();
                break;
            case 13:
                mGAIAFeatures[13] = true;
                refreshHardwareAudioEffectVibrationTimeEnable();
                break;
            case 14:
                mGAIAFeatures[14] = true;
                refreshHardwareAudioEffectTouchEnable();
                break;
            case 15:
                mGAIAFeatures[15] = true;
                refreshHardwareAudioEffectDevicesNameEnable();
                break;
            case 16:
                mGAIAFeatures[16] = true;
                refreshHardwareAudioEffectFindMeEnable();
                break;
            case 17:
                mGAIAFeatures[17] = true;
                refreshHardwareAudioEffectVolumeProGainEnable();
                break;
            case 19:
                mGAIAFeatures[19] = true;
                refreshHardwareAudioEffectTimingShutDownEnable();
                break;
            case 20:
                mGAIAFeatures[20] = true;
                refreshHardwareAudioEffectCarMoodelEnable();
                break;
            case 21:
                mGAIAFeatures[21] = true;
                refreshHardwareAudioEffectTwsGesutruesFunction();
                refreshHardwareAudioEffectTwsGesutruesThreeFunction();
               break;
            case 22:
                mGAIAFeatures[22] = true;
                refreshHardwareAudioEffectTwsXoverData();
                break;
            case 23:
                mGAIAFeatures[23] = true;
                refreshHardwareAudioEffectTwsPlus();
                break;
            case 24:
                mGAIAFeatures[24]=true;
                refreshHardwareAudioEffectAssistantEnable();
                break;
            default:
                break;
        }
    }


    /**
     * TWS+ row: enabled when feature 23 is present (or the device is Airoha), the profile has a
     * supported TWS+ entry, and a link is up. When enabled, the profile's name and descriptions
     * become the row text.
     */
    private void refreshHardwareAudioEffectTwsPlus() {
        boolean isFlagTrue = (mGAIAFeatures[23] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTwsPlusInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTwsPlusInfo().isSupport()
                && !isSppDisConnected();
        // The enable state is always pushed, so a failed check also turns off a row that was on
        // before.
        mIMainActivity.refreshTwsPlusEnable(isFlagTrue);
        // Titles are pushed only when enabled, which keeps the null-guarded profile access inside
        // the checked branch.
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getTwsPlusInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getTwsPlusInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getTwsPlusInfo().getDescription_title();
            mIMainActivity.refreshTwsPlsuDataTitle(name, description, description_title);
        }
    }

    /**
     * Crossover row, gated by feature 22 and the profile's crossover entry, with the same link
     * check and title push.
     */
    private void refreshHardwareAudioEffectTwsXoverData() {
        boolean isFlagTrue=(mGAIAFeatures[22] || mAirohaDevices)&& DeviceInfo.getInstance().getAudioEffectInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getXoverSettingInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getXoverSettingInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshTwsXoverDataEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getXoverSettingInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getXoverSettingInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getXoverSettingInfo().getDescription_title();
            mIMainActivity.refreshXoverDataTitle(name, description, description_title);
        }
    }

    /**
     * Double-tap gesture row, gated by feature 21 and the profile's gesture entry.
     */
    private void refreshHardwareAudioEffectTwsGesutruesFunction() {
        boolean isFlagTrue=(mGAIAFeatures[21] || mAirohaDevices)&&DeviceInfo.getInstance().getAudioEffectInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGesturesSettingInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGesturesSettingInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshGesturesSettingsEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesSettingInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesSettingInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesSettingInfo().getDescription_title();
            mIMainActivity.refreshGesturesSettingsTitle(name, description, description_title);
        }
    }
    /**
     * Triple-tap gesture row, also gated by feature 21 but by the separate three-tap profile
     * entry, so either gesture row can be off on its own.
     */
    private void refreshHardwareAudioEffectTwsGesutruesThreeFunction() {
        boolean isFlagTrue=(mGAIAFeatures[21] || mAirohaDevices)&&DeviceInfo.getInstance().getAudioEffectInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo() != null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshGesturesThreeSettingsEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo().getDescription_title();
            mIMainActivity.refreshGesturesThreeSettingsTitle(name, description, description_title);
        }
    }

    /**
     * Codec settings row, gated by feature 7 and the codec profile entry.
     */
    private void refreshHardwareAudioEffectCodecSettiins() {
        boolean isFlagTrue=(mGAIAFeatures[7] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getCodecSettingInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getCodecSettingInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshCodecSettingsEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getCodecSettingInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getCodecSettingInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getCodecSettingInfo().getDescription_title();
            mIMainActivity.refreshCodecSettingsTitle(name,description,description_title);
        }
    }

    /**
     * Timing-shutdown row, gated by feature 19 and the shutdown profile entry.
     * onGetTimingShutDownIsOpen also calls it.
     */
    private void refreshHardwareAudioEffectTimingShutDownEnable() {
        boolean isFlagTrue=(mGAIAFeatures[19] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTimingShutdown()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTimingShutdown().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refeshTimingShutDownEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getTimingShutdown().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getTimingShutdown().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getTimingShutdown().getDescription_title();
            mIMainActivity.refreshTimingShutDownTitle(name,description,description_title);
        }
    }


    /**
     * Volume pre-gain row, gated by feature 17 and the pre-gain profile entry. The pre-gain reply
     * also calls it.
     */
    private void refreshHardwareAudioEffectVolumeProGainEnable() {
        boolean isFlagTrue=(mGAIAFeatures[17] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refeshVolumeProGainEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo().getDescription_title();
            mIMainActivity.refreshVolumeProGainTitle(name,description,description_title);
        }
    }
    /**
     * Find-me row, gated by feature 16 and the find-me profile entry. It replaces the value set by
     * the plain flag pass and by enableGattFeatures.
     */
    private void refreshHardwareAudioEffectFindMeEnable() {
        boolean isFlagTrue=(mGAIAFeatures[16] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getFindMeInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getFindMeInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshFindMeEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getFindMeInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getFindMeInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getFindMeInfo().getDescription_title();
            mIMainActivity.refeshFindMeTitle(name,description,description_title);
        }
    }

    /**
     * Car-mode row, gated by feature 20 and the car-mode profile entry.
     */
    private void refreshHardwareAudioEffectCarMoodelEnable() {
        boolean isFlagTrue=(mGAIAFeatures[20] || mAirohaDevices)&&DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshCarModelEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo().getDescription_title();
            mIMainActivity.refeshCarModeTitle(name,description,description_title);
        }

    }

    /**
     * Touch row, gated by feature 14 and the touch profile entry.
     */
    private void refreshHardwareAudioEffectTouchEnable() {
        boolean isFlagTrue=(mGAIAFeatures[14] ||mAirohaDevices)
                &&DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTouchInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTouchInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshTouchEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getTouchInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getTouchInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getTouchInfo().getDescription_title();
            mIMainActivity.refeshTouchTitle(name,description,description_title);
        }
    }

    /**
     * Vibration-time row, gated by feature 13 and its profile entry.
     */
    private void refreshHardwareAudioEffectVibrationTimeEnable() {
        boolean isFlagTrue=(mGAIAFeatures[13] || mAirohaDevices)
                &&DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshVibrationTimeEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo().getDescription_title();
            mIMainActivity.refeshVibrationTimeTltle(name,description,description_title);
        }

    }

    /**
     * LED row, gated by feature 0 and the LED profile entry. LED replies call it before updating
     * the switch.
     */
    private void refreshHardwareAudioEffectLEDEnable() {
        boolean isFlagTrue = (mGAIAFeatures[0] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getLedInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getLedInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshLedEnable(isFlagTrue);
        if(isFlagTrue)
        {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getLedInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getLedInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getLedInfo().getDescription_title();

            mIMainActivity.refeshLEDTitle(name,description,description_title);
        }

    }

    /**
     * Equalizer row, gated by feature 1 and the EQ profile entry.
     */
    private void refreshHardwareAudioEffectEqualizerEnable() {
        boolean isFlagTrue=
                (mGAIAFeatures[1] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getEqInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getEqInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshEqualizerEnable(isFlagTrue);
        if(isFlagTrue)
        {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getEqInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getEqInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getEqInfo().getDescription_title();
            mIMainActivity.refeshEQtitle(name,description,description_title);
        }

    }

    /**
     * Upgrade row, gated by feature 4 and the V2 OTA profile entry.
     */
    private void refreshHardwareAudioEffectUpgradeEnable() {
        boolean isFlagTrue=(mGAIAFeatures[4] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getOtaInfoV2()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getOtaInfoV2().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshUpgradeEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getOtaInfoV2().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getOtaInfoV2().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getOtaInfoV2().getDescription_title();
            mIMainActivity.refeshUpgradeTitle(name, description, description_title);
        }
    }

    /**
     * Remote volume row, gated by feature 3 and the remote-control profile entry, whose name also
     * titles the volume dialog.
     */
    private void refreshHardwareAudioEffectRemoteControlEnable() {
        boolean isFlagTrue=(mGAIAFeatures[3] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getRemoteControlInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getRemoteControlInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshRemoteEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getRemoteControlInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getRemoteControlInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getRemoteControlInfo().getDescription_title();

            mIMainActivity.refeshRemoteControlTitle(name,description,description_title);
        }
    }

    /**
     * Prompt-language row, gated by feature 5 and the audio-prompt profile entry.
     */
    private void refreshHardwareAudioEffectAudioPromptEnable() {
        boolean isFlagTrue=(mGAIAFeatures[5] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getAudioPromptInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getAudioPromptInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshAudioPromptLanguageEnable(isFlagTrue);
        if(isFlagTrue)
        {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getAudioPromptInfo().getName();
            String description =DeviceInfo.getInstance().getAudioEffectInfo().getAudioPromptInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getAudioPromptInfo().getDescription_title();
            mIMainActivity.refeshAudioPrompttitle(name,description,description_title);
        }
    }

    /**
     * Vibration switch row, gated by feature 12 and the vibration profile entry.
     */
    private void refreshHardwareAudioEffectVibrationEnable() {
        boolean isFlagTrue=(mGAIAFeatures[12] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVibrationInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getVibrationInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshVibrationEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationInfo().getDescription_title();
            mIMainActivity.refeshVibrationTitle(name,description,description_title);
        }
    }

    /**
     * Assistant row, gated by feature 24 and the assistant profile entry.
     */
    private void refreshHardwareAudioEffectAssistantEnable() {
        boolean isFlagTrue=(mGAIAFeatures[24] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getAssistantInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getAssistantInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshAssistantEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getAssistantInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getAssistantInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getAssistantInfo().getDescription_title();
            mIMainActivity.refeshAssistantTitle(name,description,description_title);
        }
    }

    /**
     * Hardware gain row, gated by feature 8 and the gain profile entry.
     */
    private void refreshHardwareAudioEffectGainEnable() {
        boolean isFlagTrue=(mGAIAFeatures[8] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshHardwareAudioEffectGainEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getDescription_title();
            mIMainActivity.refeshGainTitle(name,description,description_title);
        }
    }

    /**
     * Balance row, gated by feature 9 and the balance profile entry.
     */
    private void refreshHardwareAudioEffectBalanceEnable() {
        boolean isFlagTrue=(mGAIAFeatures[9] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshHardwareAudioEffectBalanceEnable(isFlagTrue);
        if(isFlagTrue)
        {
            String name=DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo().getDescription_title();
            mIMainActivity.refeshBalanceTitle(name,description,description_title);
        }
    }

    /**
     * Filter row, gated by feature 10 and the filter profile entry.
     */
    private void refreshHardwareAudioEffectFilterEnable() {
        boolean isFlagTrue=(mGAIAFeatures[10] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshHardwareAudioEffectFilterEnable(isFlagTrue);
        if(isFlagTrue) {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getDescription_title();
            mIMainActivity.refeshFilterTitle(name,description,description_title);
        }
    }

    /**
     * Timbre row, gated by feature 11 and the timbre profile entry.
     */
    private void refreshHardwareAudioEffectTimbreEnable() {
        boolean isFlagTrue=(mGAIAFeatures[11] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshHardwareAudioEffectTimbreEnable(isFlagTrue);
        if(isFlagTrue)
        {
            String name = DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getName();
            String description = DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getDescription_title();
            mIMainActivity.refeshTimbreTitle(name,description,description_title);
        }

    }
    /**
     * EQ-frequency timbre row, gated by feature 1 (shared with the equalizer) and the
     * timbre-frequency profile entry.
     */
    private void refreshHardwareAudioEqFreqTimbreEnable() {
        boolean isFlagTrue=(mGAIAFeatures[1] || mAirohaDevices)
                && DeviceInfo.getInstance().getAudioEffectInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo()!=null
                && DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo().isSupport()
                && !isSppDisConnected();
        mIMainActivity.refreshEqFreqTimbreEnable(isFlagTrue);
        if(isFlagTrue) {
            String name=DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo().getName();
            String description=DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo().getDescription();
            String description_title = DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo().getDescription_title();
            mIMainActivity.refeshEqFreqTimbreTitle(name,description,description_title);
        }
    }
    // ---------------- UPDATES FROM INFORMATIONS NOT SUPPORTED ---------------------

    @Override
    public void onInformationNotSupported(int InformationType) {
        // When the device rejects a request, the matching display is reset: 3 clears the API
        // version, 1 the battery, 2 the RSSI, 4 turns off LED and 27 turns off assistant. Other
        // types are ignored.
        switch (InformationType) {
           case 3:
                mIMainActivity.onGetAPIVersion(false, null);
                break;
            case 1:
                mIMainActivity.onGetBatteryLevel(false, false, -1, -1);
                break;
            case 2:
                mIMainActivity.onGetRSSILevel(false, 0);
                break;
            case 4:
                mIMainActivity.refreshLedEnable(false);
                break;
            case 27:
                mIMainActivity.refreshAssistantEnable(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onChargerConnected(boolean isCharging) {
        this.isCharging = isCharging;
        refreshBatteryLevel();
    }



    @Override
    public void onGetBatteryLevel(int level) {
        // TWS products take this branch whatever the reading, because their levels come per earbud
        // from the device.
        if (level == -1 || HIbyBlueUtils.isTWSProduct()) {
            mIsUseBliutoothBatteryLevel = true;
            Util.stopGetBattery();
        } else {
            mIsUseBliutoothBatteryLevel=false;
            this.mBatteryLevel = level;
            if(DEBUG) {
                Log.d(TAG, "onGetBatteryLevel from system : mBatteryLevel: " + mBatteryLevel);
            }
            refreshBatteryLevel();
        }
    }

    @Override
    public void onGetBatteryLevelFromSelfInterFance(int levelnumber) {
        if(DEBUG) {
            Log.w("MainActivityPresenter", "onGetBatteryLevelFromSelfInterFance: "+"level: "+levelnumber+",mIsUseBliutoothBatteryLevel: "+mIsUseBliutoothBatteryLevel);
        }
        if(mIsUseBliutoothBatteryLevel) {
            // Steps are scaled to percent: step 0 gives 10, step 7 gives 80 and step 9 gives 100.
            mBatteryLevel = (levelnumber + 1) * 10;
            refreshBatteryLevel();

        }
    }

    @Override
    public void onGetRSSILevel(int rssi) {
        mIMainActivity.onGetRSSILevel(true, rssi);
    }

    @Override
    public void onGetAPIVersion(int major, int minor, int patch) {
        String version = "API " + major + "." + minor + "." + patch;
        mIMainActivity.onGetAPIVersion(true, version);
    }

    // ------------------------ FEATURE RESULTS --------------------------------------
    @Override
    public void onFeaturesDiscovered() {
        // Once discovery finishes, the application is marked ready and the full information and
        // activation-state reads start.
        showSnackBarApplicationReady();
        // Запуск автоматических функций / Starts automatic features
        getInformationFromDevice();
        getHardwareFromDevice();
    }

    // ---------------------- APPLICATION VERSION ---------------------------

    @Override
    public void onGetApplicationVersion(int vendorId, int productId, String version) {
        // Shows the version, logs the ids in four-digit hex (10 prints as 0x000a), and loads the
        // product profile only when the vendor id equals SUPPORTVENDORID.
        mApplicationVersion = version;
        mIMainActivity.onGetApplicationVersion(true,vendorId,productId, version);
        String currentdevicesSdk = String.format("VerderID: 0x%04x,productId: 0x%04x", vendorId, productId);
        currentdevicesSdk += ",applicationVersion: " + version;
        Log.d(TAG, "onGetApplicationVersion:" + currentdevicesSdk);
        // Other vendors keep their default DeviceInfo ids and get no profile, so every
        // profile-gated row stays off.
        if(SUPPORTVENDORID==vendorId)
        {
            DeviceInfo.getInstance().setVendorId(vendorId);
            DeviceInfo.getInstance().setProductId(productId);
            DeviceInfo.getInstance().setApplicationVersion(version);
            getProductInfo();
        }
    }

    /**
     * Default display names of the audio prompt languages
     */
    private String[] mAudioPrimptLanguageDisplayStringArrays = new String[2];
    /**
     * Fills both default names from resources on first use, tested by the first entry being empty.
     * Later calls return the same array.
     */
    private String[] getAudioPrimptLanguageDisplayStringArrays() {
        if (TextUtils.isEmpty(mAudioPrimptLanguageDisplayStringArrays[0])) {
            mAudioPrimptLanguageDisplayStringArrays[0] = mIMainActivity.getActivity().getString(R.string.english);
            mAudioPrimptLanguageDisplayStringArrays[1] = mIMainActivity.getActivity().getString(R.string.chinese);
        }
        return mAudioPrimptLanguageDisplayStringArrays;
    }

    // ---------------------- HARDWARE AUDIO EFFECT STATES ---------------------------

    @Override
    public void onGetHardwareGainState(int maxValue, int currentValue) {
        // The current gain is kept as the preselected entry of the gain dialog.
        mSettingValueGain = currentValue;
        mIMainActivity.onGetHardwareGainState(maxValue, currentValue);
    }

    @Override
    public void onGetHardwareBalanceState(boolean canBeNegative, int balance) {
        mSettingValueBalance = balance;
        if (canBeNegative && balance != 0) {
            // the stored setting value is negated when the balance can be negative
            mSettingValueBalance = -balance;
        }
        mIMainActivity.onGetHardwareBalanceState(canBeNegative, balance);
    }

    @Override
    public void onGetHardwareFilterState(int currentValue) {
        mSettingValueFilter = currentValue;
        mIMainActivity.onGetHardwareFilterState(currentValue);
    }

    @Override
    public void onGetHardwareTimbreState(int currentValue) {
        mSettingValueTimbre = currentValue;
        mIMainActivity.onGetHardwareTimbreState(currentValue);
    }


    @Override
    public void onGetCustomBandPosition(int mPosition, List<Double> list) {
        boolean isOpen = SharePrefenceTool.getInstance().getBooleanShareprefence("eq_function_is_Open", mIMainActivity.getActivity(), false);
        Log.d(TAG, "onGetCustomBandPosition: isOpen: "+isOpen+",posiiton: "+mPosition);
        // -1 means no preset is active, so the crossover comparison is skipped.
        if (mPosition == -1) {
            mSettingValueEqFreqPosition =mPosition;
            mIMainActivity.onGetEqFreqTimbreState(mPosition);
            return;
        }
        // Example: frequency list [125, 250, 500] with mXoverFreqValue 250 gives index 1. Position
        // 1 with the EQ switch on stays 1; position 0 becomes -1.
        int index = getFeqPosition(mXoverFreqValue);
        if (mPosition == index) {
            if (isOpen) {
                mSettingValueEqFreqPosition = mPosition;
            }else
            {
                mSettingValueEqFreqPosition =-1;
            }
        } else {
            mSettingValueEqFreqPosition =-1;
        }
        mIMainActivity.onGetEqFreqTimbreState(mSettingValueEqFreqPosition);
    }

    /**
     * Returns the index of freq in the profile's timbre frequency list. Without a profile, entry
     * or match it returns 0, so an unknown frequency matches position 0.
     */
    private int getFeqPosition(int freq) {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null) {
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo = audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null) {
                ArrayList<Integer> freqValueList = eqTmbreInfo.getFreqValueList();
                if (freqValueList.contains(freq)) {
                    int index = freqValueList.indexOf(freq);
                    return index;
                }
            }
        }
        return 0;
    }

    // ---------------------- AUDIO PROMPT MANAGER TREATMENT ---------------------------

    @Override
    public void onGetControlAudioPromptLanguate(int languageIndex) {
        // Example: key list [0, 3] with labels [English, French] and a reported 3 gives position
        // 1. The label "French" is shown and 1 is stored as the dialog default. A key missing from
        // both lists shows "" and stores the raw key.
        mSettingValueAudioPrimptLanguage = languageIndex;
        // languageIndex is the key reported by the device. Without a profile list it indexes the
        // two-entry default array; with one, the key is first mapped to its list position.
        String[] defaultNames = getAudioPrimptLanguageDisplayStringArrays();
        String remoteShowName = (languageIndex >= 0 && languageIndex < defaultNames.length) ? defaultNames[languageIndex] : "";
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null  && audioEffectInfo.getAudioPromptInfo()!=null)
        {
             // indexOf returns -1 for an unknown key, and the bounds check then keeps the default
             // name.
             int position = audioEffectInfo.getAudioPromptInfo().getKeyList().indexOf(languageIndex);
             if (position >= 0 && position < audioEffectInfo.getAudioPromptInfo().getValueList().size()) {
                 mSettingValueAudioPrimptLanguage = position;
                 remoteShowName = audioEffectInfo.getAudioPromptInfo().getValueList().get(position);
             }
        }
        mIMainActivity.onGetControlAudioPromptLanguate(remoteShowName);

    }

    // ---------------------- CODEC MANAGER TREATMENT ---------------------------

    @Override
    public void onGetCurrentCodecID(int codec) {
        // Codec 11 asks the device whether A2DP is active; any other codec is treated as A2DP at
        // once. Either way the codec icon and labels are refreshed.
        mCodecid = codec;
        if(codec!=11) {
          onGetIsA2dpControl(true);
        }else
        {
            mGaiaManager.getInformation(Information.GET_IS_A2DP);
        }
        // reFreshData uses mCodecid, so it runs after the field is updated.
        reFreshData();
    }

    @Override
    public void onGetCurrentSample(int sample) {
        mSmapleid = sample;
        reFreshData();
    }


    @Override
    public void onGetBatteryLevelVdc(int vdc) {
        // The raw voltage is stored before any early return, so test-mode records still receive
        // it.
        mVdc = vdc;
        // on API 27+ the voltage is not used while the level comes over Bluetooth
        if(Build.VERSION.SDK_INT>=27 && mIsUseBliutoothBatteryLevel) {
            return;
        }
        // Example: with the table loaded and the new interface off, Util.getBatteryLevel maps the
        // voltage to mBatteryLevel, which is then shown.
        if(infos!=null) {
            if(HIbyBlueUtils.isUseNewBateryGetInterfance())
            {
                return;
            }
            mBatteryLevel = Util.getBatteryLevel(vdc, infos);
            if(DEBUG) {
                Log.d(TAG, "onGetBatteryLevelVdc: mBatteryLevel: "+mBatteryLevel);
            }
            refreshBatteryLevel();
        }else
        {
            // On first use the table is loaded before the interface check, so it is cached even
            // when this reading is not converted.
            infos = Util.getVoltages();
            if(HIbyBlueUtils.isUseNewBateryGetInterfance())
            {
                return;
            }
            if(infos!=null) {
                mBatteryLevel = Util.getBatteryLevel(vdc, infos);
                if(DEBUG) {
                    Log.d(TAG, "onGetBatteryLevelVdc: mBatteryLevel: " + mBatteryLevel);
                }

                refreshBatteryLevel();
            }
        }
    }


    // ---------------------- LISTENING FROM GUI ------------------------

    @Override
    public void changeLedState(boolean isActivated) {
        // Опции светодиодного индикатора / LED indicator feature
        mIsLedActivated = isActivated;
        // Sends the change, then updates the view without waiting for the device; a later LED
        // reply can correct it.
        mGaiaManager.setLedState(isActivated);
        mIMainActivity.onGetLedControl(true, mIsLedActivated);
    }
    @Override
    public void changeVibration(boolean isActivated) {
        mIsVibrationActivated = isActivated;
        mGaiaManager.setVibration(isActivated);
        mIMainActivity.onGetVibrationControl(mIsVibrationActivated);
    }

    @Override
    public void findMeStateChange(boolean isActivited) {
        mIsFindMeActivated = isActivited;
        if(mAirohaDevices)
        {
            AirohaSdkManger.getInstance().setFindMe(mIsFindMeActivated);
        }else {
            mGaiaManager.setFindMeValue(isActivited);
            mIMainActivity.onGetFindMeControl(mIsFindMeActivated);
        }
    }

    @Override
    public void changeTouch(boolean isActivated) {
        mIsTouchActivated = isActivated;
        mGaiaManager.setTouch(isActivated);
        mIMainActivity.onGetTouchControl(mIsTouchActivated);
    }

    @Override
    public void changeCarModel(boolean isActivated) {
        mIsCarModeAvtived = isActivated;
        // Only sent when the GAIA manager exists.
        if (mGaiaManager != null) {
            mGaiaManager.setCarMode(mIsCarModeAvtived);
        }
        mIMainActivity.onGetCarModeControl(mIsCarModeAvtived);
    }

    @Override
    public void assistantStateChange(boolean isActivated) {
        mIsAssistantAvtivede = isActivated;
        if (mGaiaManager != null) {
            mGaiaManager.setAssistantState(mIsAssistantAvtivede);
        }
        mIMainActivity.onGetAssistantControl(mIsAssistantAvtivede);
    }

    @Override
    public void startEqualizerControl() {
        Intent intent = new Intent(mIMainActivity.getActivity(), EqActivity.class);
        intent.putExtras(getBundle());
        mIMainActivity.getActivity().startActivity(intent);
    }

    /**
     * Keys read by the EQ screen. "voltage" carries the battery percentage, not a voltage, and the
     * TWS levels are -1 for disconnected sides.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("codec", mCodecid);
        bundle.putInt("rssi",mRssi);
        bundle.putInt("voltage", mBatteryLevel);
        bundle.putBoolean("is_connect_left", mLeftTwsIsConnect);
        bundle.putBoolean("is_connect_right", mRightTwsIsConnect);
        bundle.putBoolean("is_left_low_ba",isTwsBatteryLownLevel_left);
        bundle.putBoolean("is_right_low_ba",isTwsBatteryLownLevel_right);
        bundle.putInt("voltage_left", twsBatteryLevel_left);
        bundle.putInt("voltage_right", twsBatteryLevel_right);
        bundle.putString("mac", mDeviceAddress);
        bundle.putString("productname", mDevicesName);
        return bundle;

    }

    @Override
    public void startTWSControl() {
        Intent intent = new Intent(mIMainActivity.getActivity(), TWSActivity.class);
        mIMainActivity.getActivity().startActivity(intent);
    }

    @Override
    public void startUpgradeControl() {
        if(!mAirohaDevices)
        {
            int localCurrentBlueDeviceBattery = HIbyBlueUtils.getCurrentBlueDeviceBattery(getContext());
            // -1 means no level has been saved to preferences yet.
            if (localCurrentBlueDeviceBattery == -1) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Counting: check 1 and check 2 repost; check 3 finds no level, resets the
                        // count and opens the dialog anyway, about 1.5 s after the start.
                        mCheckBatteryTimes++;
                        int battery = HIbyBlueUtils.getCurrentBlueDeviceBattery(getContext());
                        if (battery == -1) {
                            if (mCheckBatteryTimes <= 2) {
                                mHandler.postDelayed(mRunnable, 500);
                            } else {
                                mCheckBatteryTimes = 0;
                                startUpgrade();
                            }
                        } else {
                            startUpgrade();
                        }
                    }
                };
                // The request starts before the first poll so a reply can be saved within the
                // first 500 ms.
                getBatteryLevelFromBluetooth();
                mHandler.postDelayed(mRunnable, 500);
            } else {
                startUpgrade();
            }
        }else
        {
            startUpgrade();
        }
    }

    /**
     * A new upgrade manager is created for each call and shows its dialog on the current activity.
     */
    private void startUpgrade() {
        new UpgradeHiByUIManager(mIMainActivity.getActivity()).showUpgradeDialog();
    }

    /**
     * Kept in a field so the runnable can repost itself from inside run().
     */
    private Runnable mRunnable;
    /**
     * Uses the application context for preference access, so it outlives the activity.
     */
    private Context getContext() {
        return mIMainActivity.getActivity().getApplicationContext();
    }

    @Override
    public void onRestart() {


    }

    @Override
    public void startAudioPromptControl() {
        String[] languageNames = getAudioPrimptLanguageDisplayStringArrays();
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo==null)
        {
            return;
        }
        AudioEffectInfo.CheckBoxSettingInfo audioPromptInfo = audioEffectInfo.getAudioPromptInfo();
        // A null array means the profile had no usable entries, so the two defaults stay.
        String[] arrays = HIbyBlueUtils.toArrays(audioPromptInfo);
        if(arrays!=null)
        {
            languageNames=arrays;
        }
        final String[] values = languageNames;
        CustomListViewDialog dialog = CustomListViewDialog.showDialog(mIMainActivity.getActivity(), values, mSettingValueAudioPrimptLanguage, new CustomListViewDialog.CustomListViewDialogListener() {
            @Override
            public void onItemClick(View v, int index) {
                int value=index;
                // Example: tapping index 1 with key list [0, 3] sends 3, not 1.
                if(audioEffectInfo!=null)
                {
                    value=audioEffectInfo.getAudioPromptInfo().getKeyList().get(index);
                }
                mGaiaManager.setAudioPromptLanguage(value);
                // The read-back reply goes through onGetControlAudioPromptLanguate, which updates
                // both the label and the stored default.
                mGaiaManager.getInformation(Information.AUDIO_PROMPT_LANGUAGE);
            }
        });
        // Skipped for a finishing activity, but the calls after it still run on the dialog that
        // was not shown.
        if (!mIMainActivity.getActivity().isFinishing()) {
            dialog.show();
        }
        dialog.setClickSelectorColorChange(true);
        dialog.updataTitle(audioPromptInfo.getName());
    }
    @Override
    public void startCodecControl() {
        Intent intent = new Intent(mIMainActivity.getActivity(), CodecSettingActivity.class);
        mIMainActivity.getActivity().startActivity(intent);
    }

    @Override
    public void startHardwareAudioEffectControl() {
        Intent intent = new Intent(mIMainActivity.getActivity(), HardwareAudioEffectSettingActivity.class);
        mIMainActivity.getActivity().startActivity(intent);
    }

    @Override
    public void startBluetoothSettingsControl() {
        HiByBlueUIUpdataUtils.getInstance().showHintDialog(mIMainActivity.getActivity());
    }

    // ------------------------- HARDWARE AUDIO EFFECT -----------------------------

    @Override
    public void registerReceiver() {
        // Registers the adapter and A2DP receiver on the activity; unregisterReceiver must be
        // paired with it.
        initBluetoothConnectReceiver(mIMainActivity.getActivity());
    }

    @Override
    public void showGainSettingsDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
        new CheckBoxSettingDialog(mIMainActivity.getActivity()).showDiaog(DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo(), mSettingValueGain, new CheckBoxSettingDialog.CheckBoxSettingListener() {
            @Override
            public void onItemClick(int value) {
                // Example: key list [2, 4, 6] and tap index 2 sends 6.
                int key=DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getKeyList().get(value);
                mGaiaManager.setHardwareGain(key);
                // Reading state 1 back makes onGetHardwareGainState update the view and the next
                // default.
                mGaiaManager.getActivationState(1);
            }
        });
    }

    @Override
    public void showBalanceSettingsDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
        new RangeSettingDialog(mIMainActivity.getActivity()).showDiaog(DeviceInfo.getInstance().getAudioEffectInfo().getBalanceInfo(), mSettingValueBalance, new RangeDialog.RangeDialogListener() {

            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int value) {
                mGaiaManager.setBalance(value);
                mGaiaManager.getActivationState(2);
            }

            @Override
            public void onSeekBarValueChange(SeekBar seekBar, double fakeValue) {
                // The slider's double is cut to int, so 2.7 sends 2.
                mGaiaManager.setBalance((int) fakeValue);
                mGaiaManager.getActivationState(2);
            }

            @Override
            public void onStopTrackTouch(SeekBar seekBar, double fakeValue) {
            }
        });
    }

    @Override
    public void showFilterSettingsDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
        new CheckBoxSettingDialog(mIMainActivity.getActivity()).showDiaog(DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo(), mSettingValueFilter, new CheckBoxSettingDialog.CheckBoxSettingListener() {
            @Override
            public void onItemClick(int value) {
                int key=DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getKeyList().get(value);
                mGaiaManager.setFilter(key);
                mGaiaManager.getActivationState(3);
            }
        });
    }

    @Override
    public void showTimbreSettingsDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
        new CheckBoxSettingDialog(mIMainActivity.getActivity()).showDiaog(DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo(), mSettingValueTimbre, new CheckBoxSettingDialog.CheckBoxSettingListener() {
            @Override
            public void onItemClick(int value) {
                int key=DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getKeyList().get(value);
                mGaiaManager.setTimber(key);
                mGaiaManager.getActivationState(4);
            }
        });
    }

    /**
     * Runs every row check in one pass. It is called when the profile arrives, when a link drops
     * and from enableGaiaFeatures, since any of these can change a row.
     */
    private void refreshHardwareAudioEffectEnable() {
        refreshHardwareAudioEffectGainEnable();
        refreshHardwareAudioEffectBalanceEnable();
        refreshHardwareAudioEffectFilterEnable();
        refreshHardwareAudioEffectTimbreEnable();
        refreshHardwareAudioEffectTouchEnable();
        refreshHardwareAudioEffectFindMeEnable();
        refreshHardwareAudioEffectVibrationTimeEnable();
        refreshHardwareAudioEffectVibrationEnable();
        refreshHardwareAudioEffectAssistantEnable();
        refreshHardwareAudioEffectLEDEnable();
        refreshHardwareAudioEffectUpgradeEnable();
        refreshHardwareAudioEffectAudioPromptEnable();
        refreshHardwareAudioEffectEqualizerEnable();
        refreshHardwareAudioEffectVolumeProGainEnable();
        refreshHardwareAudioEffectRemoteControlEnable();
        refreshHardwareAudioEffectTimingShutDownEnable();
        refreshHardwareAudioEffectCarMoodelEnable();
        refreshHardwareAudioEffectCodecSettiins();
        refreshHardwareAudioEffectTwsGesutruesFunction();
        refreshHardwareAudioEffectTwsGesutruesThreeFunction();
        refreshHardwareAudioEffectTwsXoverData();
        refreshHardwareAudioEffectTwsPlus();
        refreshHardwareAudioEqFreqTimbreEnable();

    }

    /**
     * Loads the product profile and, on success, refreshes labels, hooks up EQ tracking (GAIA) or
     * loads EQ data into the SDK (Airoha), re-checks all rows, reads activation states and enables
     * battery display. Failure still refreshes and enables battery display.
     */
    private void getProductInfo() {
        new GetProductInfoManager(mIMainActivity.getActivity()).getProductInfo(new GetProductInfoManager.GetProductInfoListener() {
            @Override
            public void onSuccessByOnline(AudioEffectInfo baseSettingInfo) {
                // Online success also updates the battery icon, asks GAIA for TWS data, and
                // applies the rename permission before showing the name.
                mProductName=baseSettingInfo.getProductShowName();
                startToreReshData();
                if(!mAirohaDevices)
                {
                    setCustomGaiamangerLisenter();
                }
                boolean notSupportChangName = DeviceInfo.getInstance().isNOtSupportChangName();
                refreshHardwareAudioEffectEnable();
                getHardwareFromDevice();
                // Set before refreshBatteryLevel so the battery reaches the view on this pass.
                ISSTARTRERESHDATA=true;
                refreshBatteryLevel();
                mIMainActivity.updataBattrayIconShow();
                if(!mAirohaDevices)
                {
                    getTwsPlusInfomation();
                }else
                {
                    initAirohaEqAndTimbreData();
                }
                mIMainActivity.setNameChangePermistion(notSupportChangName);
                // Falls back to the product name only when the device reported no name.
                if(TextUtils.isEmpty(mDevicesName)) {
                    mIMainActivity.refreshDeviceName(mProductName);
                }else
                {
                    mIMainActivity.refreshDeviceName(mDevicesName);
                }

            }

            @Override
            public void onSuccessByLocal(AudioEffectInfo baseSettingInfo) {
                // Local success does the same core steps but always shows the product name and
                // skips the TWS request and rename permission.
                mProductName=baseSettingInfo.getProductShowName();
                startToreReshData();
                if(!mAirohaDevices)
                {
                    setCustomGaiamangerLisenter();
                }else
                {
                    initAirohaEqAndTimbreData();
                }
                refreshHardwareAudioEffectEnable();
                getHardwareFromDevice();
                ISSTARTRERESHDATA=true;
                refreshBatteryLevel();
                // Here the product name replaces any device name already shown.
                mIMainActivity.refreshDeviceName(mProductName);
            }

            @Override
            public void onFailed() {
                // Without a profile the rows stay off, but labels and battery still show.
                startToreReshData();
                ISSTARTRERESHDATA=true;
                refreshBatteryLevel();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Sets mProductName from the profile, preferring the show name. If the timbre entry has
     * presets, it registers for band position replies and asks the device for its band values,
     * using the first preset's size as the band count.
     */
    private void setCustomGaiamangerLisenter() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null)
        {
            // Example: show name null and product name "X" gives "X".
            mProductName=audioEffectInfo.getProductShowName()!=null?audioEffectInfo.getProductShowName():audioEffectInfo.getProductName();
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo=audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null)
            {
                ArrayList<List<Double>> costomValues=eqTmbreInfo.getEqCostomValues();
                // No presets means no request, because the band count comes from preset 0.
                if(costomValues!=null && costomValues.size()>0) {
                    mCustomEqualizerGaiaManager.setCostomPositionLisenter(this);
                    mCustomEqualizerGaiaManager.getBandValueFromRemote(costomValues.get(0).size(),costomValues);
                }
            }
        }
    }

    /**
     * Listens for adapter state, adapter connection state and A2DP connection state changes, all
     * handled by BluetoothConnectStateReceiver.
     */
    private void initBluetoothConnectReceiver(Activity activity) {
        // The same instance is reused so unregisterReceiver removes what was registered.
        if (connectStateReceiver == null) {
            connectStateReceiver = new BluetoothConnectStateReceiver();
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intent.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        activity.registerReceiver(connectStateReceiver, intent);

    }

    @Override
    public void unregisterReceiver() {
        mIMainActivity.getActivity().unregisterReceiver(connectStateReceiver);
    }


    /**
     * Inner receiver with access to presenter fields. It refreshes labels on adapter changes and
     * reacts to A2DP connections of the bound device only.
     */
    public  class BluetoothConnectStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: *************action:" + action);
            // Both adapter actions just schedule the 500 ms label refresh.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) || BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // refresh the shown data when the adapter state changes
                startToreReshData();
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Events without a device are dropped before the extras are read.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                Bundle bundle= intent.getExtras();
                // The state is read from the extras bundle and unboxed to int, so the extra must
                // be present.
                int state = (int) bundle.get(BluetoothA2dp.EXTRA_STATE);
                // Only the device the service is bound to counts; A2DP events from other devices
                // are ignored.
                if( mService!=null && device.equals(mService.getDevice()) )
                {
                    if (BluetoothA2dp.STATE_CONNECTED == state) {
                        if (mA2dpMessageDialog != null && mA2dpMessageDialog.isShowing()) {
                            mA2dpMessageDialog.dismiss();
                        }
                        // An A2DP connect brings back the data link when neither back end is
                        // connected, unless the user disconnected on purpose.
                        if(isSppDisConnected() && !manualDisconnection) {
                            connectDevice();
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the remote-control profile name when it has one, otherwise the built-in volume title.
     */
    public String getDevicesVolumeSettitle() {
        String volume_set_for_blue_devices = mIMainActivity.getActivity().getString(R.string.volume_set_for_blue_devices);
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null)
        {
            AudioEffectInfo.CheckBoxSettingInfo remoteControlInfo= audioEffectInfo.getRemoteControlInfo();
            if(remoteControlInfo!=null && remoteControlInfo.getName()!=null)
            {
                volume_set_for_blue_devices=remoteControlInfo.getName();
            }
        }
        return volume_set_for_blue_devices;
    }

    @Override
    public void startToreReshData() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reFreshData();
            }
        }, 500);
    }

    @Override
    public void showEnsureDisconnectDialog() {
        String title = mIMainActivity.getActivity().getResources().getString(R.string.ensure_disconnect);
        final MessageDialog dialog=MessageDialog.showDialog(mIMainActivity.getActivity(), title);
        dialog.updateTitle("");
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before disconnecting, because the A2DP broadcast checks it.
                manualDisconnection=true;
                disconnectDevice();
                // Clearing the flags makes getGAIAFeatures ask the device again after the next
                // connect.
                clearGAIAFeatures();
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(R.string.button_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears all feature flags; rows are not refreshed here.
     */
    private void  clearGAIAFeatures()
    {
        for (int i=0;i<mGAIAFeatures.length;i++)
        {
            mGAIAFeatures[i]=false;
        }
    }

    @Override
    public void showCustomDialog() {
        HIbyBlueUtils.ShowDialog(mProductName,mDeviceAddress,mIMainActivity.getActivity());
    }

    @Override
    public void showSettingDevicesNameDialog() {
        // Renaming needs a live link on either back end.
        if (isSppDisConnected()) {
            return;
        }
        final String oldDevicesName=DeviceInfo.getInstance().getDeviceName();
        EditTextDialog dialog = new EditTextDialog(mIMainActivity.getActivity());
        dialog.setTitle( mIMainActivity.getActivity().getString(R.string.change_device_name_dialog_title));
        dialog.setOldValues(oldDevicesName);
        dialog.setTextByteS(30);
        dialog.setCancelButton(R.string.cancle);
        dialog.setEnsureButton(R.string.button_confirm);
        dialog.setmLisenner(new EditTextDialog.EditTextValueschangeLisenner() {
            @Override
            public void EditTextValues(String values) {
                // Compared before filtering, so a name that filters down to the old one is still
                // sent.
                if(oldDevicesName.equals(values)) {
                    return;
                }
                // Characters are filtered before sending.
                values=HIbyBlueUtils.stringFilterforDeviceNamechange(values);
                if(!mAirohaDevices) {
                    mGaiaManager.setDevicesName(values);
                    showReStartblueToothDevices(values);
                }else
                {
                    AirohaSdkManger.getInstance().changeDevicesName(values);
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers a device restart after a GAIA rename. Confirm sends the restart command and cancel
     * dismisses the dialog.
     */
    private void showReStartblueToothDevices(String values) {
        final MessageDialog dialog = MessageDialog.showDialog(mIMainActivity.getActivity(), mIMainActivity.getActivity().getString(R.string.restart_bluetooth_devices_now));
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGaiaManager.setRestartDevices();
            }
        });
        dialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void startDevicesScanActivity() {
        mIMainActivity.getActivity().startActivity(new Intent(mIMainActivity.getActivity(), DeviceScanActivity.class));
        mIMainActivity.getActivity().finish();
    }

    @Override
    public void showSettingVolumeProGainSetDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
            AudioEffectInfo.RangeSettingInfo info = DeviceInfo.getInstance().getAudioEffectInfo().getVolume_pre_gainInfo();
            // Default slider length when the profile has no range entry.
            int length = 12;
            if(HIbyBlueUtils.isUseNewBateryGetInterfance())
            {
                length=20;
            }
            int end = length;
            int start = 0;
            String name = mIMainActivity.getActivity().getString(R.string.volume_pre_gain);
            if (info != null) {
                // Example: min -12 and max 6 gives start = 12 + (-12) = 0 and end = 12 + 6 = 18,
                // so the slider runs 0 to 18.
                end = Math.abs(info.getMin());
                start = end + info.getMin();
                end = end + info.getMax();
                name = info.getName();
            }
            SeekBarDialog dialog = new SeekBarDialog(mIMainActivity.getActivity());
            int defaultValues = SharePrefenceTool.getInstance().getIntShareprefence(VOLUME_PRE_GAIN, getContext(), 0);
            // The series count is set to the computed end, so it follows the profile range.
            dialog.setSeries(end);
            dialog.setValuseofDialog(name, "db", start, end, defaultValues, true);
            dialog.setmListener(new SeekBarDialog.OnSeekbarChangedListener() {
                @Override
                public void onChange(int values) {
                    // Every change is saved, sent and shown while dragging, not only on release.
                    SharePrefenceTool.getInstance().setIntSharedPreference(VOLUME_PRE_GAIN, values, getContext());
                    mGaiaManager.setVolumeProGain(values);
                    mIMainActivity.refeshVolumeProGain(values);
                }

                @Override
                public void onStopTrackingTouch(int values) {
                    // Reading state 7 on release lets the device's final value come back.
                    mGaiaManager.getActivationState(7);
                }
            });
            dialog.show();
    }

    @Override
    public void showSettingVibrationTimeDialog() {
        if(DeviceInfo.getInstance().getAudioEffectInfo()==null)
        {
            return;
        }
        AudioEffectInfo.RangeSettingInfo vibrationTimeInfo = DeviceInfo.getInstance().getAudioEffectInfo().getVibrationTimeInfo();
        // Fallback range when the profile has no vibration time entry.
        int start=40;
        int end=250;
        String name=mIMainActivity.getActivity().getString(R.string.vibration_time_setting_dialog_title);
        if(vibrationTimeInfo!=null)
        {
            start=vibrationTimeInfo.getMin();
            end=vibrationTimeInfo.getMax();
            name=vibrationTimeInfo.getName();
        }
        SeekBarDialog dialog = new SeekBarDialog(mIMainActivity.getActivity());
        dialog.setValuseofDialog(name, "ms", start, end, SharePrefenceTool.getInstance().getIntShareprefence(VIBRATION_TIME, getContext(), 60), false);
        dialog.setmListener(new SeekBarDialog.OnSeekbarChangedListener() {
            // Sending only on release keeps a drag from producing many device writes.
            @Override
            public void onStopTrackingTouch(int values) {
                SharePrefenceTool.getInstance().setIntSharedPreference(VIBRATION_TIME, values, getContext());
                mGaiaManager.setVibrationTime(values);
                mIMainActivity.refeshVibrationTime(values);
                mGaiaManager.getActivationState(5);
            }

            @Override
            public void onChange(int values) {

            }
        });
        dialog.show();
    }

    @Override
    public void showSettingFarawareDevicesVolumeSetDialog() {
        String title=getDevicesVolumeSettitle();
        ButtonSetDialog.ButtonSetLissenner mLissenner = new ButtonSetDialog.ButtonSetLissenner() {
            @Override
            public void onclickUp() {
                if(mAirohaDevices)
                {
                    AirohaSdkManger.getInstance().setAudioVolum(true);
                }else {
                    mGaiaManager.sendControlCommand(65);
                }
            }
                @Override
            public void onclickDown() {
                    if(mAirohaDevices)
                    {
                        AirohaSdkManger.getInstance().setAudioVolum(false);
                    }else {
                        mGaiaManager.sendControlCommand(66);
                    }
            }
        };
        final ButtonSetDialog dialog=new ButtonSetDialog(mIMainActivity.getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.updateTitle(title);
        dialog.setmLissenner(mLissenner);
    }

    @Override
    public void showTestDialog() {
        TestDialog dialog=new TestDialog(mIMainActivity.getActivity());
        dialog.show();
        dialog.setmLisenter(new TestDialog.TestDialogLisenter() {
            @Override
            public void OnClickSendValue(ArrayList<Long> list) {
                 mGaiaManager.sendTestValue(list);
            }

            @Override
            public void SendCostomValue(String v1, String v2, String v3) {
                mGaiaManager.sendCostomTestVale(v1,v2,v3);
            }
        });
    }

    @Override
    public void startTestActivity() {
        Intent intent = new Intent(mIMainActivity.getActivity(), CostomTestActivity.class);
        mIMainActivity.getActivity().startActivity(intent);
    }

    @Override
    public void showEqFreqTimbreDialog() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        String[]values=null;
        if(audioEffectInfo!=null )
        {
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo = audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null) {
                values = getStringArr(eqTmbreInfo.getTimbreValueNAmes());
            }
        }
        // A null values array is passed through when no profile entry exists.
        CustomListViewDialog.CustomListViewDialogListener listener = (view, position) -> {
            boolean isOpen=SharePrefenceTool.getInstance().getBooleanShareprefence("eq_function_is_Open",mIMainActivity.getActivity(),false);
            // EQ is turned on first so the preset gains take effect; GAIA also re-reads the switch
            // state.
            if (!isOpen) {
                if (mAirohaDevices) {
                    AirohaSdkManger.getInstance().enableEq(true);
                } else {
                    mCustomEqualizerGaiaManager.openEqFunction();
                }
            }
            if(!mAirohaDevices) {
                mCustomEqualizerGaiaManager.getEqFunctionISOpen();
            }
            // Sending first and then reading means the shown position comes from the device reply.
            setEqFreqValue(position);
            getEqFreqInfomation();
            // mSam comes from reFreshData, so it holds the last sample label.
            new HIbyBlueUtils().checkEqFunctionCanEnable(mSam, mIMainActivity.getActivity(), mIMainActivity.getActivity().getString(R.string.timber_title));
        };
        CustomListViewDialog.showDialog(mIMainActivity.getActivity(),values, mSettingValueEqFreqPosition,listener).show();
    }

    /**
     * Reads the active timbre back: Airoha asks the SDK, passing whether crossover frequency is
     * supported; GAIA uses the delayed read in getQcomBlueTimbreValue.
     */
    private void getEqFreqInfomation() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        boolean support_fre=false;
        if(audioEffectInfo!=null) {
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo = audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null) {
                support_fre = eqTmbreInfo.isSupport_Fre();
            }
        }
        if(mAirohaDevices)
        {
            AirohaSdkManger.getInstance().getAirohaTimbreValue(support_fre);
        }else
        {
            getQcomBlueTimbreValue();
        }
    }

    /**
     * After one second, requests the crossover data and the band values, whose replies decide the
     * active preset in onGetCustomBandPosition. Observable.timer emits on RxJava's computation
     * scheduler by default, and there is no observeOn here.
     */
    private void getQcomBlueTimbreValue() {
        Observable.timer( 1, TimeUnit.SECONDS)
               .subscribe(new Observer<Long>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                   }

                   @Override
                   public void onNext(Long datas) {
                      // Crossover data comes first, since onGetCustomBandPosition compares against
                      // mXoverFreqValue taken from it.
                      mGaiaManager.getInformation(Information.GET_TWS_XOVER_DATA);
                      AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
                      if(audioEffectInfo!=null)
                      {
                          AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo=audioEffectInfo.getEqTmbreInfo();
                          if(eqTmbreInfo!=null)
                          {
                              ArrayList<List<Double>> costomValues= eqTmbreInfo.getEqCostomValues();
                              if(mCustomEqualizerGaiaManager!=null && costomValues!=null && costomValues.size()>0) {
                                  // Skipped when there is no preset, because the band count is
                                  // taken from the first one.
                                  mCustomEqualizerGaiaManager.getBandValueFromRemote(costomValues.get(0).size(), costomValues);
                              }
                          }
                      }
                   }

                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onComplete() {

                   }

               });
    }

    /**
     * Sends preset position to the active back end: the frequency and gain list at the same index.
     * Needs the frequency and preset lists to be the same length and the position inside them.
     */
    private void setEqFreqValue(int position) {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null)
        {
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo=audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null)
            {
                ArrayList<Integer> infos = eqTmbreInfo.getFreqValueList();
                ArrayList<List<Double>> costomValues=eqTmbreInfo.getEqCostomValues();
                // Example: three frequencies, three presets and position 2 sends preset 2.
                // Position 3, or lists of different lengths, send nothing.
                if(infos.size()==costomValues.size() && position<infos.size()) {
                    List<Double> doubles = costomValues.get(position);
                    Integer integer = infos.get(position);
                    if(mAirohaDevices)
                    {
                        setAirohaTimbre(integer,doubles,eqTmbreInfo.isSupport_Fre());
                    }else
                    {
                       setQcomBlueTimbre(integer,doubles,eqTmbreInfo.isSupport_Fre());
                    }
                }
            }
        }
    }

    /**
     * Passes the frequency, the gains and the frequency-support flag to the SDK unchanged.
     */
    private void setAirohaTimbre(Integer integer, List<Double> doubles, boolean support_fre) {
           AirohaSdkManger.getInstance().setEqFreqTimbre(integer,doubles,support_fre);
    }

    /**
     * Sends the crossover first when frequency is supported (type 3), then one gain per band
     * starting at band 1, on the main thread. The subscription is kept so cancel() can stop it.
     */
    private void setQcomBlueTimbre(Integer integer, List<Double> eqValues, boolean  support_fre) {
        // Type 3 is the same default type the crossover dialog uses.
        if(support_fre)
        {
            mGaiaManager.sendXoverData(getValueList(3,integer));
        }
        // delay postpones each band by 150 ms from when range emits it; range emits at once, so
        // all bands go out together about 150 ms after the call.
        Observable.range(0,eqValues.size())
                .delay(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest sequence's subscription is stored.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Integer i) {
                        // The index i is zero-based and bands are one-based: i = 0 sets band 1.
                        setGain(i + 1, eqValues.get(i));
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * Gains are scaled by 60 and cut toward zero: 1.5 gives 90, -2.0 gives -120 and 0.01 gives 0.
     */
    private void setGain(int band,double values) {
         mCustomEqualizerGaiaManager.setEQParameter(band, ParameterType.GAIN.ordinal(), (int) (values * 60));
    }
    /**
     * Copies the list into an array of the same size and order for the list dialog.
     */
    private String[] getStringArr(ArrayList<String> infos) {
     String[]values=new String[infos.size()];
     for(int i=0;i<infos.size();i++)
     {
         values[i]=infos.get(i);
     }
     return values;
    }

    @Override
    public void showFrequencyDividsionTwoDialog() {
           AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
           // Preference written by this dialog, by onGetTWsXoverListData and by
           // onGetAirohaXoverData.
           int defaultFreq=SharePrefenceTool.getInstance().getIntShareprefence("tws_over_filter_set_progress_value",mIMainActivity.getActivity(),125);
           int maxFreq=20000;
           int minFerq=20;
           boolean isAllownControl=false;
           ArrayList<Integer> allownlist=null;
        if(audioEffectInfo!=null) {
            AudioEffectInfo.ContrlValueRangeSettingInfo xoverSettingInfo = audioEffectInfo.getXoverSettingInfo();
            if(xoverSettingInfo!=null) {
                maxFreq = xoverSettingInfo.getMax();
                minFerq= xoverSettingInfo.getMin();
                allownlist = xoverSettingInfo.getAllownValueList();
                isAllownControl= xoverSettingInfo.isAllowContrlAllValue();
            }
        }
        XoverDataSettingNewDialog dialog=new XoverDataSettingNewDialog(mIMainActivity.getActivity(),defaultFreq,minFerq,maxFreq,allownlist,isAllownControl);
        // GAIA sends the picked type and frequency through getValueList; Airoha takes just the
        // frequency.
        dialog.setmLisenter((type, value) -> {
           SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_progress_value",value,mIMainActivity.getActivity().getApplicationContext());
           if(mAirohaDevices)
           {
               AirohaSdkManger.getInstance().setXoverFreqData(value);
           }else {
               mGaiaManager.sendXoverData(getValueList(type, value));
           }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Reading back on dismiss lets the shown crossover and preset follow what the device
        // accepted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mAirohaDevices)
                {
                    AirohaSdkManger.getInstance().getXoverFreqData();
                }else {
                    getEqFreqInfomation();
                    mCustomEqualizerGaiaManager.getEqFunctionISOpen();
                    mGaiaManager.getInformation(Information.GET_TWS_XOVER_DATA);
                }
            }
        });
    }

    @Override
    public void showFrequencyDividsionDialog() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        int defaultFreq=SharePrefenceTool.getInstance().getIntShareprefence("tws_over_filter_set_progress_value",mIMainActivity.getActivity(),125);
        // Filter type default, stored alongside the frequency.
        int defaultType=SharePrefenceTool.getInstance().getIntShareprefence("tws_over_filter_set_value",mIMainActivity.getActivity(),3);
        int maxFreq=20000;
        int minFerq=20;
        if(audioEffectInfo!=null) {
            AudioEffectInfo.RangeSettingInfo xoverSettingInfo = audioEffectInfo.getXoverSettingInfo();
            if(xoverSettingInfo!=null) {
                maxFreq = xoverSettingInfo.getMax();
                minFerq= xoverSettingInfo.getMin();
            }
        }
        XoverDataSettingDialog dialog=new XoverDataSettingDialog(mIMainActivity.getActivity(),defaultType,defaultFreq,minFerq,maxFreq);
        dialog.setmLisenter(new XoverDataSettingDialog.XoverDataSetDialogLisenter() {
            @Override
            public void onXoverTypeSelectedAndValuePrepare(int type, int freqvalue) {
                SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_progress_value",freqvalue,mIMainActivity.getActivity().getApplicationContext());
                SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_value",type,mIMainActivity.getActivity().getApplicationContext());
                if(mAirohaDevices)
                {
                    AirohaSdkManger.getInstance().setXoverFreqData(freqvalue);
                }else {
                    mGaiaManager.sendXoverData(getValueList(type, freqvalue));
                    mGaiaManager.getInformation(Information.GET_TWS_XOVER_DATA);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mAirohaDevices)
                {
                    AirohaSdkManger.getInstance().getXoverFreqData();
                }else {
                    getEqFreqInfomation();
                    mCustomEqualizerGaiaManager.getEqFunctionISOpen();
                    mGaiaManager.getInformation(Information.GET_TWS_XOVER_DATA);
                }
            }
        });

    }

    /**
     * Builds the nine-value crossover payload: 1, 2, 0, then type and frequency times 4096
     * followed by 1, twice. Example: type 3 and 125 gives [1, 2, 0, 3, 512000, 1, 3, 512000, 1].
     */
    private ArrayList<Long> getValueList(int i, int fre) {
        ArrayList<Long> datas=new ArrayList<>();
        datas.add(1L);
        datas.add(2L);
        datas.add(0L);
        datas.add((long) i);
        datas.add((long) (fre * 4096));
        datas.add(1L);
        datas.add((long) i);
        datas.add((long) (fre * 4096));
        datas.add(1L);

        return datas;
    }

    @Override
    public void showTwsPlusSetDialog() {
        // The stored boolean becomes the key the dialog expects: true gives 1.
        int defalutValue = SharePrefenceTool.getInstance().getBooleanShareprefence("Tws_plus_value", mIMainActivity.getActivity().getApplicationContext(), false)? 1 : 0;
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if (audioEffectInfo == null) {
            return;
        }
        CheckBoxSettingDialog.CheckBoxSettingListener mSettingListenr=new CheckBoxSettingDialog.CheckBoxSettingListener() {
            @Override
            public void onItemClick(int key) {
                // The listener gets the option's key, not its index.
                boolean isopen= (key==1);
                onTwsPlusStateChange(isopen);
            }
        };
        new CheckBoxSettingDialog(mIMainActivity.getActivity()).showDiaog(audioEffectInfo.getTwsPlusInfo(), defalutValue, mSettingListenr);
    }

    /**
     * Sends the setting only when both earbuds are connected; otherwise it shows a failure toast.
     * The state is read back either way, so the view shows the device's real value.
     */
    public void onTwsPlusStateChange(boolean isopen) {
        if (mLeftTwsIsConnect && mRightTwsIsConnect) {
            mGaiaManager.sendTwsPlusSettingData(isopen);
        } else {
            ToastTool.showToast(mIMainActivity.getActivity().getApplicationContext(), mIMainActivity.getActivity().getResources().getString(R.string.tws_plus_function_open_failed));
        }
        // This read back corrects the view after a refused change.
        mGaiaManager.getInformation(Information.GET_TWS_TWSPLUS_FUNCTION);
    }

    @Override
    public void showGesturesSettiingsDialog() {
        initGestureCilicDialog(true);
    }

    @Override
    public void showGesturesThreeSettiingsDialog() {
        initGestureCilicDialog(false);
    }

    /**
     * Opens the gesture dialog with stored values for the chosen tap type (default 1). The picks
     * are saved, then sent: Airoha per tap type; GAIA as one byte per side combining the new pick
     * with the stored other tap type.
     */
    private void initGestureCilicDialog(boolean isDouble) {
        int defauleLeftValue=1;
        int defauleRightValue=1;
        int defaultLeftThridValue=1;
        int defaultRightThridValue=1;
        // Airoha and GAIA store gestures under different keys, matching how onGetTwsTapFunction
        // saves them.
        if(mAirohaDevices)
        {
            defauleLeftValue=SharePrefenceTool.getInstance().getIntShareprefence("airoha_double_left_click",mIMainActivity.getActivity().getApplicationContext(),1);
            defauleRightValue=SharePrefenceTool.getInstance().getIntShareprefence("airoha_double_right_click",mIMainActivity.getActivity().getApplicationContext(),1);
            defaultLeftThridValue=SharePrefenceTool.getInstance().getIntShareprefence("airoha_triple_left_click",mIMainActivity.getActivity().getApplicationContext(),1);
            defaultRightThridValue=SharePrefenceTool.getInstance().getIntShareprefence("airoha_triple_right_click",mIMainActivity.getActivity().getApplicationContext(),1);
        }else {
            defauleLeftValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_left_gestures_select_function_double", mIMainActivity.getActivity().getApplicationContext(), 1);
            defauleRightValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_right_gestures_select_function_double", mIMainActivity.getActivity().getApplicationContext(), 1);
            defaultLeftThridValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_left_gestures_select_function_third", mIMainActivity.getActivity().getApplicationContext(), 1);
            defaultRightThridValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_right_gestures_select_function_third", mIMainActivity.getActivity().getApplicationContext(), 1);
        }
            GesturesSettingsDialog dialog = null;
            // Only the defaults for the chosen tap type reach the dialog.
            if (isDouble) {
                dialog = new GesturesSettingsDialog(mIMainActivity.getActivity(), defauleLeftValue, defauleRightValue, isDouble);
            } else {
                dialog = new GesturesSettingsDialog(mIMainActivity.getActivity(), defaultLeftThridValue, defaultRightThridValue, isDouble);

            }
            dialog.setOnGesturesSettingsCheckedLisener(new GesturesSettingsDialog.GesturesSettingsCheckedLisener() {
                @Override
                public void onDoubleClickFunctionCheck(int leftValue, int rightValue) {
                    int newLeftValue = leftValue;
                    int newRightVvalue = rightValue;
                    if(mAirohaDevices)
                    {
                        // Airoha keeps double and triple taps as separate SDK calls, so no
                        // combining is done.
                        if(isDouble) {
                            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_double_left_click", leftValue, mIMainActivity.getActivity());
                            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_double_right_click", rightValue, mIMainActivity.getActivity());
                            AirohaSdkManger.getInstance().setGestureDoubleClick(leftValue, rightValue);
                        }else
                        {
                            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_triple_left_click", leftValue, mIMainActivity.getActivity());
                            SharePrefenceTool.getInstance().setIntSharedPreference("airoha_triple_right_click", rightValue, mIMainActivity.getActivity());
                            AirohaSdkManger.getInstance().setGestureTripleClick(leftValue, rightValue);
                        }
                    }else {

                        // GAIA needs both tap types in one byte, so the stored value of the other
                        // type is read first.
                        if (isDouble) {
                            int leftDefaultSecondValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_left_gestures_select_function_third", mIMainActivity.getActivity().getApplicationContext(), 1);
                            int rightDefaultSecondValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_right_gestures_select_function_third", mIMainActivity.getActivity().getApplicationContext(), 1);
                            SharePrefenceTool.getInstance().setIntSharedPreference("tws_left_gestures_select_function_double", leftValue, mIMainActivity.getActivity());
                            SharePrefenceTool.getInstance().setIntSharedPreference("tws_right_gestures_select_function_double", rightValue, mIMainActivity.getActivity());
                            // Example: stored triple 2 and new double 3 sends (2 << 4) | 3 = 0x23.
                            newLeftValue = (leftDefaultSecondValue << 4) | leftValue;
                            newRightVvalue = (rightDefaultSecondValue << 4) | rightValue;
                        } else {
                            int leftDefaultFirstValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_left_gestures_select_function_double", mIMainActivity.getActivity().getApplicationContext(), 1);
                            int rightDefaultFirstValue = SharePrefenceTool.getInstance().getIntShareprefence("tws_right_gestures_select_function_double", mIMainActivity.getActivity().getApplicationContext(), 1);
                            SharePrefenceTool.getInstance().setIntSharedPreference("tws_left_gestures_select_function_third", leftValue, mIMainActivity.getActivity());
                            SharePrefenceTool.getInstance().setIntSharedPreference("tws_right_gestures_select_function_third", rightValue, mIMainActivity.getActivity());
                            // Example: stored double 1 and new triple 4 sends 1 | (4 << 4) = 0x41.
                            newLeftValue = (leftDefaultFirstValue) | (leftValue << 4);
                            newRightVvalue = (rightDefaultFirstValue) | (rightValue << 4);

                        }
                        mGaiaManager.setGestruesFunction(newLeftValue, newRightVvalue);
                        // Reading the tap function back refreshes the stored values from the
                        // device.
                        mGaiaManager.getInformation(Information.GET_TWS_TAP_FUNCTION);
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
    }

    @Override
    public void showPowerOffDialog() {
        // Requested before the null-profile return, so the state refreshes even when no dialog
        // opens.
        mGaiaManager.getInformation(Information.GET_TIMING_AUDIO_SHOUTDOWN);
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if (audioEffectInfo == null) {
            return;
        }
        AudioEffectInfo.RangeSettingInfo powerOffSetInfo=audioEffectInfo.getTimingShutdown();
        // The user's last chosen time, written on each slider change.
        int defaultValue = SharePrefenceTool.getInstance().getIntShareprefence("The_time_of_user_set", getContext(), 5);
        int maxValues=240;
        int mixValues=5;
        if(powerOffSetInfo!=null)
        {
            maxValues=powerOffSetInfo.getMax();
            mixValues=powerOffSetInfo.getMin();
        }
        ButtionSeekBarDialog dialog=new ButtionSeekBarDialog(mIMainActivity.getActivity());
        ButtionSeekBarDialog.ButtionSeekBarDialogClickListener mListener=new ButtionSeekBarDialog.ButtionSeekBarDialogClickListener() {
            @Override
            public void PowerOffNowClick() {
                // Enabled with 0 is what "power off now" sends.
                mGaiaManager.setTimingShutDownValues(true,0);
                mGaiaManager.GetTimingShutDownState();
            }

            @Override
            public void ProgressChange(boolean isopen, int values) {
                SharePrefenceTool.getInstance().setIntSharedPreference("The_time_of_user_set",values,mIMainActivity.getActivity());
                mGaiaManager.setTimingShutDownValues(isopen,values);
                mGaiaManager.GetTimingShutDownState();
            }
        };
        dialog.setDialogValues(mTimingShutDownIsOpen,maxValues,mixValues,defaultValue,mListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if(powerOffSetInfo!=null)
        {
            dialog.upDataTitle(powerOffSetInfo.getName());
        }
    }


    @Override
    public void checkProductIsSupport(int  productId) {
        if(SUPPORTVENDORID!=productId)
        {
            showMessageDialogToExitActivity();
        }
    }

    /**
     * Shows a fixed-size message saying the device is not supported; confirming finishes the
     * activity.
     */
    private void showMessageDialogToExitActivity() {
        final MessageDialog2 dialog= MessageDialog2.showDialog(mIMainActivity.getActivity(), mIMainActivity.getActivity().getString(R.string.not_support_current_devices));
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIMainActivity.getActivity().finish();
                dialog.dismiss();
            }
        });
        // The window size is set from dimension resources after the dialog is created.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) mIMainActivity.getActivity().getResources().getDimension(R.dimen.text_size_about_pro_message_dialog_width);
          layoutParams.height= (int) mIMainActivity.getActivity().getResources().getDimension(R.dimen.text_not_support_dialog_height);
        window.setAttributes(layoutParams);

    }

    /**
     * Rebuilds the product label, codec icon, bit text and sample text from the profile and the
     * cached codec and sample ids, caches them, and sends all four to the view.
     */
    private void reFreshData() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        // A missing profile or product name gives the "unknown" and "product" strings joined
        // together.
        if(audioEffectInfo==null ||  TextUtils.isEmpty(audioEffectInfo.getProductName())) {
            mProductName =  mIMainActivity.getActivity().getResources().getString(R.string.unknow) + mIMainActivity.getActivity().getResources().getString(R.string.product);
        }else
        {
            mProductName=audioEffectInfo.getProductShowName()!=null?audioEffectInfo.getProductShowName():audioEffectInfo.getProductName();
        }
        // Util turns the ids into display values.
        String sam = Util.getSampleValues(mSmapleid);
        int drawablid = Util.getCodecImageId(mIMainActivity.getActivity(), mCodecid);
        String bit = Util.getBitStr(mIMainActivity.getActivity(), mCodecid);
        mDrawbleId = drawablid;//codec drawable
        mBit = bit;
        mSam = sam;
        mIMainActivity.reFreshData(drawablid, sam, bit,mProductName);
    }

    @Override
    public void checkIsContainsWarning(int id) {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        // With no profile there are no warnings to show, so the click goes ahead.
        if(audioEffectInfo==null)
        {
            mIMainActivity.OnClickAndThorwWarningCheck(id);
            return;
        }
        // These rows never carry a profile warning.
        if(id==R.id.userinfoitem_connect || id==R.id.costom_test || id==R.id.userinfoitem_eq || id== R.id.userinfoitem_codec || id==R.id.iv_setting || id==R.id.iv_info_about || id==R.id.tv_product_name  || id==R.id.userinfoitem_test_forhp1000)
        {
            mIMainActivity.OnClickAndThorwWarningCheck(id);
            return;
        }
        AudioEffectInfo.BaseSettingInfo info=null;
        if(id==R.id.userinfoitem_tws)
        {
            info = audioEffectInfo.getTwsPlusInfo();
        }else if(id==R.id.userinfoitem_upgrade)
        {
            info = audioEffectInfo.getOtaInfoV2();
        }
        else if(id==R.id.userinfoitem_audio_prompt_language)
        {
            info =  audioEffectInfo.getAudioPromptInfo();
        }else if(id==R.id.userinfoitem_hardware_audio_effect_gain )
        {
            info =  audioEffectInfo.getGainInfo();
        }else if(id==R.id.userinfoitem_hardware_audio_effect_balance )
        {
            info =  audioEffectInfo.getBalanceInfo();
        }else if(id==R.id.userinfoitem_hardware_audio_effect_filter)
        {
            info =  audioEffectInfo.getFilterInfo();
        }else if(id==R.id.userinfoitem_hardware_audio_effect_timbre)
        {
            info =  audioEffectInfo.getTimbreInfo();
        }else if(id==R.id.userinfoitem_vibration_time)
        {
            info =  audioEffectInfo.getVibrationTimeInfo();
        }else if(id==R.id.userinfoitem_volume_pre_gain)
        {
            info =  audioEffectInfo.getVolume_pre_gainInfo();
        }else if(id==R.id.userinfoitem_faraware_devices_volume_set)
        {
            info =  audioEffectInfo.getRemoteControlInfo();
        }else if(id==R.id.open_power_off_control)
        {
            info= audioEffectInfo.getTimingShutdown();
        }else if(id==R.id.userinfoitem_gesture_settiing)
        {
            info= audioEffectInfo.getGesturesSettingInfo();
        }else if(id==R.id.userinfoitem_gesture_three_settiing)
        {
            info= audioEffectInfo.getGesturesThreeSettingInfo();
        }else if(id==R.id.userinfoitem_frequency_division)
        {
            info=audioEffectInfo.getXoverSettingInfo();
        }else if(id==R.id.userinfoitem_tws_plus)
        {
            info= audioEffectInfo.getTwsPlusInfo();
        } else if(id==R.id.userinfoitem_frequency_division_two)
        {
            info= audioEffectInfo.getXoverSettingInfo();
        }
        // An empty warning counts as none, and unmatched ids also go straight through.
        if(info!=null)
        {
            String warning= info.getWarning();
            if(!TextUtils.isEmpty(warning))
            {
                showWarningDialog(id,warning,null);
            }else {
                mIMainActivity.OnClickAndThorwWarningCheck(id);
            }
        }else{
            mIMainActivity.OnClickAndThorwWarningCheck(id);
        }
    }

    @Override
    public void checkIsContainsWarning(int id, boolean isCheck) {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo==null)
        {
            mIMainActivity.OnClickAndThorwWarningCheck(id,isCheck);
            return;
        }
        AudioEffectInfo.BaseSettingInfo info=null;
        if(id==R.id.advanceditem_led)
        {
            info= audioEffectInfo.getLedInfo();
        }else if(id==R.id.advanceditem_touch)
        {
            info= audioEffectInfo.getTouchInfo();
        } else if(id==R.id.advanceditem_find)
        {
            info= audioEffectInfo.getFindMeInfo();
        }else if(id==R.id.advanceditem_car_model)
        {
            info= audioEffectInfo.getCarModeInfo();
        }else if(id==R.id.advanceditem_vibration)
        {
            info=audioEffectInfo.getVibrationInfo();
        }else if(id==R.id.advanceditem_assistant)
        {
            info=audioEffectInfo.getAssistantInfo();
        }
        // A warning is shown only when turning on; turning a feature off is never blocked.
        if(info!=null && isCheck)
        {
            String warning= info.getWarning();
            if(!TextUtils.isEmpty(warning))
            {
                showWarningDialog(id,warning,isCheck);
            }else {
                mIMainActivity.OnClickAndThorwWarningCheck(id,isCheck);
            }
        }else{
            mIMainActivity.OnClickAndThorwWarningCheck(id,isCheck);
        }

    }

    /**
     * Warning dialog. Confirm continues the original action. Cancel, for switches (non-null
     * isCheck), sends the opposite state so the switch goes back; for plain clicks it does
     * nothing.
     */
    private void showWarningDialog(int id, String message, Boolean isCheck) {
        MessageDialog dialog = new MessageDialog(mIMainActivity.getActivity(), message);
        dialog.show();
        dialog.updateTitle(mIMainActivity.getActivity().getResources().getString(R.string.warning));
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Null isCheck marks a plain click, as passed by the single-argument check.
                if(isCheck==null)
                mIMainActivity.OnClickAndThorwWarningCheck(id);
                else
                mIMainActivity.OnClickAndThorwWarningCheck(id,isCheck);
            }
        });
        dialog.setCancelButton(R.string.button_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Example: the user turns LED on (true), sees the warning and cancels; the view
                // receives false, undoing the toggle.
                if(isCheck!=null)
                {
                    mIMainActivity.OnClickAndThorwWarningCheck(id,!isCheck);
                }
            }
        });
    }

    /**
     * Writes one test battery record per run and reposts itself every 60 s while test mode is on.
     * It holds only a weak reference, so a queued run does not keep the presenter alive.
     */
    private static class TestSaveDataRunnable implements Runnable {
        WeakReference<MainActivityPresenter> mRef;
        public TestSaveDataRunnable(WeakReference<MainActivityPresenter> weakReference) {
            mRef=weakReference;
        }
        @Override
        public void run() {
            // A presenter that has been collected ends the chain, since nothing is reposted.
            if (mRef!=null && mRef.get()!=null) {
                // TWS products log both sides when at least one is known. Airoha records use the
                // left and right voltages; GAIA records use the single mVdc.
                if(HIbyBlueUtils.isTWSProduct()) {
                    if(mRef.get().twsBatteryLevel_left!=-1||mRef.get().twsBatteryLevel_right!=-1) {
                        if (DeviceInfo.getInstance().isAirohaDevices()) {
                            TestDebugUtils.getInstance().saveBatteryLevel(mRef.get().twsBatteryLevel_left, mRef.get().twsBatteryLevel_right,mRef.get().mVdc_left,mRef.get().mVdc_right,mRef.get().mRssi,mRef.get().mLeftTwsIsConnect,mRef.get().mRightTwsIsConnect);
                        } else {
                            TestDebugUtils.getInstance().saveBatteryLevel(mRef.get().twsBatteryLevel_left, mRef.get().twsBatteryLevel_right,mRef.get().mVdc,mRef.get().mRssi,mRef.get().mLeftTwsIsConnect,mRef.get().mRightTwsIsConnect);
                        }
                    }
                }else
                {      if(DeviceInfo.getInstance().isAirohaDevices())
                       {
                           // Single devices log only a known level, with -1 as the second side.
                           if(mRef.get().mBatteryLevel!=-1) {
                               TestDebugUtils.getInstance().saveBatteryLevel(mRef.get().mBatteryLevel,-1,mRef.get().mVdc_left,mRef.get().mVdc_right,mRef.get().mRssi,mRef.get().mLeftTwsIsConnect,mRef.get().mRightTwsIsConnect);
                           }
                       }else {
                           if (mRef.get().mBatteryLevel != -1) {
                               TestDebugUtils.getInstance().saveBatteryLevel(mRef.get().mBatteryLevel, -1, mRef.get().mVdc, mRef.get().mRssi,mRef.get().mLeftTwsIsConnect,mRef.get().mRightTwsIsConnect);
                           }
                       }
                    }
                // Reposting depends on the flag, so stopSaveBatteryMessage ends the chain after
                // the current run.
                if (mRef.get().mTest_debug_isopen) {
                    mRef.get().mHandler.postDelayed(mRef.get().mTestSaveDataRunnable, 60000);
                }
            }
        }
    }

    /**
     * Resets test state, removes the pending runnable and writes a final record with the fixed
     * voltage value 88888.
     */
    private void stopSaveBatteryMessage() {
        mHasBeeningGetMesage=false;
        mTest_debug_isopen=false;
        if(mTestSaveDataRunnable!=null)
        {
            mHandler.removeCallbacks(mTestSaveDataRunnable);
        }
        // This final record is written whenever this method runs, even if test mode was not on.
        TestDebugUtils.getInstance().saveBatteryLevel(mBatteryLevel,twsBatteryLevel_right,88888,mRssi,mLeftTwsIsConnect,mRightTwsIsConnect);
    }


    /**
     * Gives the Airoha SDK the profile's custom EQ band values and names, plus the timbre presets
     * with their frequencies and frequency-support flag, so the SDK can use them locally.
     */
    private void initAirohaEqAndTimbreData() {
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo!=null) {
            AudioEffectInfo.EQSettinginfo eqInfo = audioEffectInfo.getEqInfo();
            if(eqInfo!=null) {
                ArrayList coustomBandValues = eqInfo.getCoustomBandValues();
                Log.d(TAG, "initAirohaContrl: coustomBandValues: "+coustomBandValues);
                ArrayList namelist = eqInfo.getNameList();
                Log.d(TAG, "initAirohaContrl: nameList: "+namelist);
                AirohaSdkManger.getInstance().setEqCustomBandValue(coustomBandValues,namelist);
            }
            AudioEffectInfo.TimbreEqFreqInfo eqTmbreInfo = audioEffectInfo.getEqTmbreInfo();
            if(eqTmbreInfo!=null)
            {
                ArrayList<List<Double>> values= eqTmbreInfo.getEqCostomValues();
                ArrayList<Integer> freqList=eqTmbreInfo.getFreqValueList();
                AirohaSdkManger.getInstance().setSupport_fre(eqTmbreInfo.isSupport_Fre());
                AirohaSdkManger.getInstance().setEqFreqTimbreListValue(values,freqList);
            }
        }
    }

    @Override
    public void onAirohaDevicesConnectedStateChange(AirohSppState stateDevices) {
        int state=0;
        if(stateDevices== AirohSppState.CONNECTED )
        {
            state = 2;
            // The one-second delay lets the SDK link settle before the info requests.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AirohaSdkManger.getInstance().getVersionInfo();
                    startGetAirohaInfomation();
                }
            },1000);
        }else if(stateDevices==AirohSppState.DISCONNECTED)
        {
            airohaDevicesDisconnect();
            state = 0;
        }else  if(stateDevices==AirohSppState.CONNECTTING)
        {
            state = 1;
        }else  if(stateDevices==AirohSppState.DISCONNCETTING)
        {
            state = 3;
        }
        // Only the state is passed on; GAIA's feature enabling in refreshConnectionState is not
        // run for Airoha.
        mIMainActivity.refreshDeviceConnectionState(state);
    }

    @Override
    public void onGetBatteryLevelAiroha(int battery_left_level,int battery_right_level,int battery_left_isCharging,int battery_right_isCharging) {
        if(AirohaSdkManger.getInstance().ismasterDeviceIsLeft()) {
            twsBatteryLevel_left=battery_left_level;
            twsBatteryLevel_right=battery_right_level;
        }else
        {
            twsBatteryLevel_left=battery_right_level;
            twsBatteryLevel_right=battery_left_level;
        }
        // The stored level is always the raw first argument, before any swap.
        SharePrefenceTool.getInstance().setIntSharedPreference(HIbyBlueUtils.BATTERYLEVEL, battery_left_level, mIMainActivity.getActivity().getApplicationContext());
        mIMainActivity.refeshWh3BatteryLevel(twsBatteryLevel_left,twsBatteryLevel_right);
    }

    @Override
    public void onGetAirohaDvc(int vlue_left,int vlue_right) {
        mVdc_left = vlue_left;
        mVdc_right=vlue_right;
    }

    @Override
    public void onGetRSSILevelAiroha(int rssi) {
        mRssi=rssi;
        onGetRSSILevel(rssi);
    }

    @Override
    public void onTryConnectAirohaDevicesResult(boolean result) {
        mAirohaDevices=result;
        DeviceInfo.getInstance().setAirohaDevices(result);
        // The 500 ms gap lets the SDK release the link before GAIA tries.
        if(!result)
        {
            AirohaSdkManger.getInstance().destory();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIMainActivity.reconnectGaiaDeviceAfterAirohafailed();
                }
            },500);
        }
    }

    @Override
    public void onGetAirohaXoverData(int v) {
        Log.d(TAG, "onGetAirohaXoverData: "+v);
        mIMainActivity.onGetXoverSettingValue(""+v);
        SharePrefenceTool.getInstance().setIntSharedPreference("tws_over_filter_set_progress_value",v,mIMainActivity.getActivity().getApplicationContext());
    }

    @Override
    public void onGetAirohaTimbrePosition(int position) {
        mSettingValueEqFreqPosition=position;
        mIMainActivity.onGetEqFreqTimbreState(mSettingValueEqFreqPosition);
    }

    /**
     * Stops SDK battery and RSSI polling, then on the UI thread ends test logging, marks both
     * earbuds disconnected and re-checks every row.
     */
    private void airohaDevicesDisconnect() {
        AirohaSdkManger instance = AirohaSdkManger.getInstance();
        instance.stopGetBatteryLevel();
        instance.stopGetRssiLevel();
        // The view updates run on the UI thread because SDK callbacks may arrive on other threads.
        mIMainActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopSaveBatteryMessage();
                onGetTWSConnectState(false,false);
                refreshHardwareAudioEffectEnable();
            }
        });
    }


    /**
     * Allows battery display, fills DeviceInfo from the saved device address, re-checks test mode,
     * then starts every SDK read and RSSI polling.
     */
    private void startGetAirohaInfomation() {
        ISSTARTRERESHDATA=true;
        AirohaSdkManger instance = AirohaSdkManger.getInstance();
        // The address comes from the preference written for the current device, not from the SDK.
        String Address = SharePrefenceTool.getInstance().getStringShareprefence("Device Bluetooth address", SmartApplication.getContext(),null);
        BluetoothDevice device= instance.getDevices(Address);
        DeviceInfo.getInstance().setDeviceAddress(Address);
        DeviceInfo.getInstance().setDeviceName(device.getName());
        checkTestModestae();
        instance.getBatteryLevel();
        instance.getAirohaDeviceInfo();
        instance.startGetRssiLevel();
        instance.getCodecType();
        instance.getVersionInfo();
        instance.getAllEqSettings();
        instance.getXoverFreqData();
        instance.getFindMeState();
        instance.getGestureClick();
    }

    private void refreshHardwareAudioEffectDevicesNameEnable() {
    }

}
