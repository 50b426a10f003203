/*
 * Wraps the Airoha SDK singleton so the app can connect to one Bluetooth audio device over SPP or
 * BLE. It polls the device's state and reads or writes its EQ, gesture and custom-command
 * settings. Requests go out through AirohaSDK controls and share one HiByAirohaDeviceListener.
 * That listener, the connection listener and the MMI listener pack their results into Message
 * objects for AirohaHander, which calls the notify methods that forward values to the registered
 * main and EQ listeners. Every EQ write targets category 102 and records the band gains it sent in
 * mCatchValueList, which later requests and preset matching read back. init must run before
 * connecting, and setEqCustomBandValue must supply band names before any EQ method builds bands.
 */
package com.zalvira.blue.airoha;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.airoha.libbase.constant.AgentPartnerEnum;
import com.airoha.liblinker.constant.UuidTable;
import com.airoha.libmmi.AirohaMmiListener;
import com.airoha.libmmi.AirohaMmiMgr;
import com.airoha.libmmi.constant.CodecType;
import com.airoha.libmmi.model.A2dpInfo;
import com.airoha.libmmi.model.AntennaInfo;
import com.airoha.libmmi.model.FieldTrialRelatedNV;
import com.airoha.libutils.Common.AirohaGestureInfo;
import com.airoha.libutils.Converter;
import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.AirohaSDK;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.device.ApiStrategy;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.message.AirohaBatteryInfo;
import com.airoha.sdk.api.message.AirohaCmdSettings;
import com.airoha.sdk.api.message.AirohaDeviceInfoMsg;
import com.airoha.sdk.api.message.AirohaEQPayload;
import com.airoha.sdk.api.message.AirohaEQSettings;
import com.airoha.sdk.api.message.AirohaEQStatusMsg;
import com.airoha.sdk.api.message.AirohaGestureSettings;
import com.airoha.sdk.api.utils.AirohaMessageID;
import com.airoha.sdk.api.utils.AirohaStatusCode;
import com.airoha.sdk.api.utils.AudioChannel;
import com.airoha.sdk.api.utils.ChipType;
import com.airoha.sdk.api.utils.ConnectionProtocol;
import com.airoha.sdk.api.utils.ConnectionUUID;
import com.airoha.sdk.api.utils.DeviceRole;
import com.zalvira.blue.Interface.AirohaEqMangerLisenter;
import com.zalvira.blue.Interface.IA2dpConnectListener;
import com.zalvira.blue.Interface.MainAirohaMangerLisenter;
import com.zalvira.blue.Utils.A2dpSettingsHelper;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Process-wide singleton holding connection, polling and EQ state. Callers reach it only through
 * getInstance, so all of that state is shared by every screen that uses it.
 */
public class AirohaSdkManger {
    /**
     * First entry of allSR. Every EQ payload sent from here carries all four rates in that array.
     */
    private final static int SAMPLE_RATE = 44100;
    /**
     * UUID that getCurrentUUID returns for SPP while userHiBYUUid is true and userAirohaUUid is
     * false.
     */
    private static final String HIBY_UUID = "00002903-0000-1000-8000-00805f9b34fb";
    /**
     * Zero-based offsets into the payload bytes that receiverCustomData cuts out of a reply. Each
     * receiver method reads its fields at these offsets.
     */
    private static final int POSITION_1 = 0;
    private static final int POSITION_2 = 1;
    private static final int POSITION_3 = 2;
    private static final int POSITION_4 = 3;
    private static final int POSITION_5 = 4;
    private static final int POSITION_6 = 5;
    private static final String TAG = "AirohaSdkManger";
    /**
     * Offsets into a whole custom reply. Bytes 2 and 3 hold the length (low, then high), payload
     * bytes start at index 6, and hex characters 8 to 12 (bytes 4 and 5) form the key that picks
     * the parser. receiverDvcInfo also reuses DATA_LEGTH_LOW and DATA_LEGTH_HIGHT as plain payload
     * indexes.
     */
    private static final int DATA_LEGTH_HIGHT = 3;
    private static final int DATA_LEGTH_LOW = 2;
    private static final int DATA_START_INDEX = 6;
    private static final int KEY_START_INDEX = 8;
    private static final int KEY_END_INDEX = 12;
    private static final int KEY_DATA_STERT_INDEX = 12;
    /**
     * Every EQ read and write here looks up, creates or sends this single category id.
     */
    private static final int CATEGORY_ID = 102; //0X66
    /**
     * Upper bound for connectTime in AirobaSteteChange: at most two delayed reconnects follow
     * automatic disconnects before it gives up.
     */
    private static final int AUTORECONNECTTIME = 2;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AirohaSdkManger manger;
    /**
     * Fallback SPP UUID, used by getCurrentUUID only when both UUID flags are false.
     */
    private  static String COMMON_UUID = UuidTable.COMMON_SPP_UUID.toString();
    private  static String AIROHA_UUID = UuidTable.AIROHA_SPP_UUID.toString();
    /**
     * Chosen in connectAirohaDevices from the saved transport type and read by connectSpp to pick
     * BLE or SPP.
     */
    public ConnectionProtocol mTargetPhy = ConnectionProtocol.PROTOCOL_SPP;
    private Context mConext;
    private String mAddress;

    private AirohaSdkManger(){
    }
    private AirobaSteteChange mAirobaSteteChange;
    private HiByAirohaMmiListener  mAirohaLisenter;
    /**
     * Updated only by AirobaSteteChange. connectAirohaDevices and isAirohaDevicesConnect read it
     * to skip a second connect.
     */
    private AirohSppState mSppState = AirohSppState.DISCONNECTED;
    private boolean mIsOpenTest =false;
    private MainAirohaMangerLisenter mLisenter;
    private AirohaEqMangerLisenter mEqLisenter;
    /**
     * Allows AirobaSteteChange to retry after a disconnect. It is cleared on CONNECTED and by
     * disConnectDevice, and no method here sets it back to true.
     */
    private boolean mAutoReconnect = true ;
    /**
     * Guard set by getBatteryLevel so repeated calls start only one polling cycle. LoopRunnable
     * and the stop methods clear it.
     */
    private boolean MISGETINGMESSGE = false;
    /**
     * Together with userHiBYUUid, picks the SPP UUID in getCurrentUUID. No method here changes
     * either flag.
     */
    private boolean userAirohaUUid = false;
    private boolean userHiBYUUid  = true;
    private boolean mMasterDeviceIsLeft = false ;
    /**
     * Latest device list from a DEVICE_INFO reply. It is replaced as a whole on each reply and
     * then read by initAirohaDeviceInfomation.
     */
    private LinkedList<AirohaDevice> mCurrentDevice= new LinkedList<>();
    /**
     * Null until the first PEQ_INFO reply arrives. Several EQ methods treat null as "no stored
     * setting" and build a fresh payload instead.
     */
    private  LinkedList<AirohaEQSettings> mEqSettings= null;
    /**
     * Preset gain rows set by setEqCustomBandValue. Row n holds one gain per band name, in
     * mNameList order, and getEqidParams(int) and checkCustomDefaultValuePosition index it.
     */
    private ArrayList<List<Double>> mCoustomBandValues;
    /**
     * Band labels such as "1k" or "250". They are parsed into frequencies and also fix the band
     * count every EQ builder expects.
     */
    private ArrayList<String> mNameList;
    /**
     * Gains most recently sent or reported, in band order. All writes go through saveValuetoCatch
     * under the class lock.
     */
    private List<Double> mCatchValueList = new ArrayList<>();
    /**
     * Crossover values paired by index with mEqTimbreVlueList. A timbre position counts only when
     * both the crossover value and the gain row match.
     */
    private List<Integer> mTimbreXoverValueList = null;
    private List<List<Double>> mEqTimbreVlueList = null;
    /**
     * Set by stopGetMessage. While true, the next LoopRunnable tick returns before sending any
     * request, so polling stops until startGetMessage.
     */
    private boolean mIsUpgradeing = false ;
    /**
     * Passed to setAllSampleRates on every outgoing EQ payload.
     */
    private int[] allSR = new int[]{
            SAMPLE_RATE,48000,88200,96000
    };
    private boolean mSupport_fre = false;

    public void setSupport_fre(boolean support_fre) {
        mSupport_fre = support_fre;
    }

    /**
     * Handler for all posted runnables and result messages. It holds the manager weakly so it can
     * drop messages once the manager is gone.
     */
    private final AirohaHander mHander = new AirohaHander(new WeakReference<>(this));
    private final  LoopRunnable mLoopRunnable = new LoopRunnable();
    /**
     * Single battery request that also starts the 5-second loop, because getBatteryInfomation
     * reposts mLoopRunnable.
     */
    private final Runnable mBatteryOnceRunnable = new Runnable() {
        @Override
        public void run() {
            getBatteryInfomation();
            // Removes any other pending post of this runnable, so a burst of getBatteryLevel calls
            // still yields one request.
            mHander.removeCallbacks(this);
        }
    };

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both creating an instance.
     */
    public static AirohaSdkManger getInstance() {
        if (manger == null) {
            synchronized (AirohaSdkManger.class) {
                if (manger == null) {
                    manger = new AirohaSdkManger();
                }
            }
        }

        return manger;
    }
    /**
     * Must run before connecting or touching EQ, because preferences, toasts and the SDK all
     * depend on the stored context.
     */
    public void init(Context context) {
        mConext = context ;
        AirohaSDK.getInst().init(context);
    }
    /**
     * Tears down the SDK singleton. The state held in this manager is left as it is.
     */
    public void destory(){
        AirohaSDK.getInst().destroy();
    }

    public void setIsOpenTest(boolean flag){
        mIsOpenTest =flag;
    }

    /**
     * Both lists must be set before any EQ builder runs, since mNameList is dereferenced without a
     * null check. Each preset row must have at least as many gains as there are names.
     */
    public void setEqCustomBandValue(ArrayList<List<Double>> bandValue, ArrayList<String> bandList) {
        mCoustomBandValues = bandValue;
        mNameList = bandList;

    }
    /**
     * Lists are used in parallel: index i of freqList is the crossover value for gain row i of
     * timbreList.
     */
    public void setEqFreqTimbreListValue(ArrayList<List<Double>> timbreList,ArrayList<Integer> freqList){
        mTimbreXoverValueList = freqList;
        mEqTimbreVlueList = timbreList;
    }
    public void registerAirohaMangerLisenter(MainAirohaMangerLisenter listener){
        mLisenter = listener;
    }
    public void unregisterAirohaMangerLisenter(){
        mLisenter = null;
    }
    public void registerAirohaEqMangerLisenter(AirohaEqMangerLisenter listener){
        mEqLisenter = listener;
    }
    public void unregisterEqAirohaMangerLisenter(){
        mEqLisenter = null;
    }
    /**
     * With the flags as initialized, and nothing here changing them, this returns the HIBY_UUID
     * value.
     */
    public UUID getCurrentUUID(){
        if (userAirohaUUid) {
            return UUID.fromString(AIROHA_UUID);
        }else if (userHiBYUUid) {
            return UUID.fromString(HIBY_UUID);
        }else{
            return UUID.fromString(COMMON_UUID);
        }
    }
    public  AirohSppState getConnectState(){
        return mSppState;
    }
    /**
     * BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed address, so
     * callers rely on a valid saved address.
     */
    public BluetoothDevice getDevices(String address) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }
    /**
     * Stops polling as well, and clears mAutoReconnect so the DISCONNECTED callback that follows
     * does not schedule a reconnect.
     */
    public void disConnectDevice() {
        AirohaSDK.getInst().getAirohaDeviceConnector().disconnect();
        stopGetBatteryLevel();
        mAutoReconnect = false ;
    }
    public boolean ismasterDeviceIsLeft(){
        return mMasterDeviceIsLeft ;
    }

    public void setMasterDeviceIsLeft(boolean masterDeviceIsLeft) {
        mMasterDeviceIsLeft = masterDeviceIsLeft;

    }
    public boolean isAirohaDevicesConnect(){
        return (getConnectState() == AirohSppState.CONNECTED)? true:false;
    }
    /**
     * Connects in two stages: it makes sure A2DP is up, then opens the control link through
     * connectSpp. When the device is already connected, it only repeats the current state to the
     * listener.
     */
    public void connectAirohaDevices() {
        if (mSppState == AirohSppState.CONNECTED) {
            notifyConnectState();
            return ;
        }
        // Restarts the auto-reconnect budget so a manual connect gets the full AUTORECONNECTTIME
        // retries again.
        if (mAirobaSteteChange != null) {
            mAirobaSteteChange.resetConnectTime();
        }
        // A stored transport type of 1 (also the default) selects SPP; any other value selects
        // BLE. The address comes from the same preferences and may be null if nothing was saved.
        int airohaTransportType = SharePrefenceTool.getInstance().getIntShareprefence("Transport type", mConext, 1);
        mAddress = SharePrefenceTool.getInstance().getStringShareprefence("Device Bluetooth address", mConext, null);
        if (airohaTransportType == 1) {
            mTargetPhy = ConnectionProtocol.PROTOCOL_SPP;
        } else {
            mTargetPhy = ConnectionProtocol.PROTOCOL_BLE;
        }
        // A2DP is checked first. Both the success and the failure callback go on to connectSpp, so
        // the control link is tried either way.
        if (!A2dpSettingsHelper.getInstance().isTheDevicesConnectA2dp(getDevices(mAddress))) {
            A2dpSettingsHelper.getInstance().connectA2dp(getDevices(mAddress), new IA2dpConnectListener() {
                @Override
                public void A2dpConnecSuccess() {
                    connectSpp();
                }
                @Override
                public void A2dpConnecFaild() {
                    LogUtils.e(TAG,"A2dp is disconnect , can not to connect spp for airoha");
                    // Only prints a stack trace to the log; nothing is thrown, and the next line
                    // still connects.
                    new Exception("A2dp is disconnect , can not to connect spp for airoha!!!").printStackTrace();
                    connectSpp();
                }
            });
        }else{
            connectSpp();
        }
    }

    /**
     * Called from connectAirohaDevices, from the delayed auto-reconnect and from the failure-count
     * reconnect. Each call registers the same state listener again and builds a new AirohaDevice
     * for mAddress.
     */
    private void connectSpp() {
        AirohaConnector mAirohaDeviceConnector = AirohaSDK.getInst().getAirohaDeviceConnector();
        if (mAirobaSteteChange == null) {
            mAirobaSteteChange = new AirobaSteteChange();
        }
        mAirohaDeviceConnector.registerConnectionListener(mAirobaSteteChange);
        AirohaDevice mAirohaDevice = new AirohaDevice();
        ApiStrategy strategy = new ApiStrategy();
        // The SDK retries up to 5 times on failure, with a 30000 ms connect timeout per attempt.
        strategy.setMaxRetryOnFail(5);
        strategy.setConnectTimeout(30000);
        mAirohaDevice.setApiStrategy(strategy);
        mAirohaDevice.setTargetAddr(mAddress); // device address
        BluetoothDevice devices = getDevices(mAddress);
        // The name comes from the platform's cached remote device and may be null if the device
        // has never reported one.
        String name = devices.getName();
        LogUtils.d(TAG,"connect devices: name " +name +", address:"+mAddress);
        mAirohaDevice.setDeviceName(name); // device name
        // BLE connects without a UUID; SPP passes the UUID chosen by getCurrentUUID.
        if (mTargetPhy == ConnectionProtocol.PROTOCOL_BLE) {
            mAirohaDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE);
            mAirohaDeviceConnector.connect(mAirohaDevice);
        } else {
            mAirohaDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
            mAirohaDeviceConnector.connect(mAirohaDevice, new ConnectionUUID(getCurrentUUID()));
        }
    }

    /**
     * Replies come back through mAirohaDeviceInfoListener.onRead and are handed to the handler
     * from there.
     */
    public void getAllEqSettings(){
        AirohaSDK.getInst().getAirohaEQControl().getAllEQSettings(mAirohaDeviceInfoListener);
    }
    public void getRunningEQSetting(){
        AirohaSDK.getInst().getAirohaEQControl().getRunningEQSetting(mAirohaDeviceInfoListener);
    }
    /**
     * Applies preset row position of mCoustomBandValues to category 102. It reuses the stored
     * payload when one exists, otherwise it builds a new one with band count, index and zero left
     * gain. The write is sent with the false flag and then cached.
     */
    public void setEqSlectGainValue(int position) {
        LinkedList<AirohaEQPayload.EQIDParam> eqidParams = getEqidParams(position);
        AirohaEQSettings settings = getCurrentEQSettings(CATEGORY_ID);
        AirohaEQPayload payloadForRight;
        if (settings != null) {
            payloadForRight = settings.getEqPayload();
        } else {
            payloadForRight = new AirohaEQPayload();
            // Index is the 1-based position of category 102 in mEqSettings, or the list size plus
            // one when absent. Example: three stored settings without 102 give 4, and a null list
            // gives 1.
            int customId = checkCustomCategoryId(CATEGORY_ID);
            if (customId ==-1) {
                customId = (mEqSettings == null ? 0 : mEqSettings.size()) + 1;
            }
            payloadForRight.setBandCount(eqidParams.size());
            payloadForRight.setIndex(customId);
            payloadForRight.setLeftGain(0);
        }
        payloadForRight.setIirParams(eqidParams);
        payloadForRight.setAllSampleRates(allSR);
        AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID, payloadForRight, false, mAirohaDeviceInfoListener);
        saveValuetoCatch(payloadForRight);
    }


    /**
     * index is 1-based: index 3 changes the third band (list position 2). Nothing is sent when no
     * category 102 setting has been read from the device yet.
     */
    public void setEqGainValue(int index,double value) throws NumberFormatException{
        LogUtils.d(TAG,"setEqGainValue: band: "+index+",value: "+value);
        AirohaEQSettings settings = getCurrentEQSettings(CATEGORY_ID);
        if (settings != null) {
            AirohaEQPayload payloadForRight = getAirohaEQPayload(index, (float) value, settings);
            settings.setEqPayload(payloadForRight);
            payloadForRight.setAllSampleRates(allSR);
            AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID,payloadForRight,false,mAirohaDeviceInfoListener);
            saveValuetoCatch(payloadForRight);
        }
    }

    /**
     * Edits the stored payload in place and returns the same object. The band list is rebuilt only
     * while its length equals mNameList's size, and only the band at index - 1 gets the new gain.
     */
    private AirohaEQPayload getAirohaEQPayload(int index, float value, AirohaEQSettings settings) throws NumberFormatException{
        AirohaEQPayload payloadForRight = settings.getEqPayload();
        if (payloadForRight != null) {
            LinkedList<AirohaEQPayload.EQIDParam> currentSettings = new LinkedList<>();
            LinkedList<AirohaEQPayload.EQIDParam> eqSettings = payloadForRight.getIirParams();
            if (eqSettings.size() == mNameList.size()) {
                for (int i = 0; i < eqSettings.size(); i++) {
                    AirohaEQPayload.EQIDParam current = eqSettings.get(i);
                    if (index - 1 == i) {
                        current.setGainValue(Float.valueOf(value));
                    }
                    currentSettings.add(current);
                }
            }
            payloadForRight.setIirParams(currentSettings);
        }
        return payloadForRight;
    }


    /**
     * Turning off sends category 0 with no payload. Turning on resends the stored 102 payload when
     * the device has one; otherwise it builds one from the best available gains and sends it with
     * the true flag.
     */
    public void enableEq(boolean isOpen) throws NumberFormatException {
        if (isOpen) {
            if (isCheckEqSettinsContains()) {
                AirohaEQSettings settings = getCurrentEQSettings(CATEGORY_ID);
                if (settings != null) {
                    AirohaEQPayload payloadForRight = settings.getEqPayload();
                    payloadForRight.setAllSampleRates(allSR);
                    saveValuetoCatch(payloadForRight);
                    AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID, payloadForRight, true, mAirohaDeviceInfoListener);
                }else{
                    AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID, null, false, mAirohaDeviceInfoListener);
                }
            } else {
                AirohaEQPayload payloadForRight = new AirohaEQPayload();
                payloadForRight.setAllSampleRates(allSR);
                LinkedList<AirohaEQPayload.EQIDParam> currentSettings = null;
                // Gain source order: the in-memory cache when it has one value per band, then the
                // gains last persisted by saveCurrentValueLocal, then preset row 0.
                if (mCatchValueList.size() == mNameList.size()) {
                    currentSettings = getEqidParamsForDouble(mCatchValueList);
                } else {
                    List<Float> localSaveValue = getLocalSaveValue(); //使用上一次成功的缓存设置
                    if (localSaveValue != null && localSaveValue.size() != 0) {
                        currentSettings = getEqidParams(localSaveValue);
                    } else {
                        currentSettings = getEqidParams(POSITION_1);
                    }
                }

                // Same id rule as in setEqSlectGainValue. In this branch 102 is known to be
                // absent, so the result is always the list size plus one.
                int customId = checkCustomCategoryId(CATEGORY_ID);
                if (customId ==-1) {
                    customId = (mEqSettings == null ? 0 : mEqSettings.size()) + 1;
                }
                payloadForRight.setBandCount(currentSettings.size());
                payloadForRight.setIirParams(currentSettings);
                payloadForRight.setIndex(customId);
                payloadForRight.setLeftGain(0);
                payloadForRight.setAllSampleRates(allSR);
                saveValuetoCatch(payloadForRight);
                AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID, payloadForRight, true, mAirohaDeviceInfoListener);
            }
        }else{
            // Category 0 with a null payload is the request this class uses to switch EQ off.
            AirohaSDK.getInst().getAirohaEQControl().setEQSetting(0, null, false, mAirohaDeviceInfoListener);
        }
    }

    /**
     * Converts the payload's gains into a new list before it clears the cache, so passing in a
     * payload built from mCatchValueList itself still refills it with the same values.
     */
    private void saveValuetoCatch(AirohaEQPayload payloadForRight) {
        LinkedList<AirohaEQPayload.EQIDParam> eqIirParams = payloadForRight.getIirParams();
        List<Double> values = changetoDoubleList(eqIirParams);
        // Class-level lock shared with setEQCatchValue2AirohaSdk. Reentrancy lets that method call
        // here while already holding it.
        synchronized (AirohaSdkManger.class) {
            if (mCatchValueList.size() > 0)
            mCatchValueList.clear();
            mCatchValueList.addAll(values);
            LogUtils.d(TAG,"9898 saveValuetoCatch: mCatchValueList: "+mCatchValueList);
        }
    }

    /**
     * 将缓存中的EQ值下发给设备
     *
     * @param isOpen 为 false 时下发后关闭EQ
     */
    public void setEQCatchValue2AirohaSdk(boolean isOpen) {
        // Skips the resend until a PEQ_INFO reply has filled mEqSettings, so a fresh payload is
        // never built before the device's stored settings are known.
        if (mEqSettings == null) {
            return ;
        }
        synchronized (AirohaSdkManger.class) {
            if (mCatchValueList != null) {
                LogUtils.d(TAG,"9898 setEQCatchValue2AirohaSdk: mCatchValueList: "+mCatchValueList);
                // Always sends with EQ enabled first; when isOpen is false, the call below then
                // sends the off request as a second command.
                setEqValueForListDouble(mCatchValueList);
                if (!isOpen) {
                    enableEq(isOpen);
                }
            }
        }
    }

    /**
     * Same reuse-or-create logic as setEqSlectGainValue, but the bands come from a list of doubles
     * and the write uses the true flag. The payload's bands are replaced, then the cache is
     * refreshed.
     */
    private void setEqValueForListDouble(List<Double> values){
        LinkedList<AirohaEQPayload.EQIDParam> currentSetting = getEqidParamsForDouble(values);
        AirohaEQSettings selectSetting = getCurrentEQSettings(CATEGORY_ID);
        AirohaEQPayload payloadForRight ;
        if (selectSetting != null) {
            payloadForRight = selectSetting.getEqPayload();
            payloadForRight.setIirParams(currentSetting);
        } else {
            payloadForRight = new AirohaEQPayload();
            int customId = checkCustomCategoryId(CATEGORY_ID);
            if (customId ==-1) {
                customId = (mEqSettings == null ? 0 : mEqSettings.size()) + 1;
            }
            payloadForRight.setBandCount(currentSetting.size());
            payloadForRight.setIirParams(currentSetting);
            payloadForRight.setIndex(customId);
            payloadForRight.setLeftGain(0);
        }
        payloadForRight.setAllSampleRates(allSR);

        AirohaSDK.getInst().getAirohaEQControl().setEQSetting(CATEGORY_ID, payloadForRight, true, mAirohaDeviceInfoListener);
        saveValuetoCatch(payloadForRight);
    }

    /**
     * Returns the first stored setting whose category id matches, or null when the list is null or
     * holds none.
     */
    private AirohaEQSettings getCurrentEQSettings(int category_id) {
        if (mEqSettings != null) {
            for (int i = 0; i < mEqSettings.size(); i++) {
                if (mEqSettings.get(i).getCategoryId() == category_id)
                    return mEqSettings.get(i);
            }
        }
        return null;
    }

    /**
     * Builds one band per name, at most 10 names. Each band uses type 2, Q 2.0, a frequency parsed
     * from the name and the matching gain. The list comes back empty if there are more than 10
     * names or the gain count differs from the name count.
     */
    private LinkedList<AirohaEQPayload.EQIDParam> getEqidParams(List<Float> sourceArrays) throws NumberFormatException {
        LinkedList<AirohaEQPayload.EQIDParam> currentSettings = new LinkedList<>();
        if (mNameList.size() <=10){
            for (int i = 0; i < mNameList.size(); i++) {
                AirohaEQPayload.EQIDParam eqidParamForleft = new AirohaEQPayload.EQIDParam();
                String keys = mNameList.get(i);
                // Every "k" becomes "000" before parsing, so "1k" reads as 1000.0. A name that
                // still is not a number throws NumberFormatException to the caller.
                if (keys.contains("k")) {
                    keys = keys.replace("k", "000");
                }
                if (sourceArrays.size() == mNameList.size()) {
                    Float values = sourceArrays.get(i);
                    eqidParamForleft.setBandType(2);
                    eqidParamForleft.setFrequency(Float.valueOf(keys));
                    eqidParamForleft.setGainValue(values);
                    eqidParamForleft.setQValue(Float.valueOf("2.0"));
                    currentSettings.add(eqidParamForleft);
                }
            }
        }
        return currentSettings;
    }

    /**
     * Same construction as the Float version, for gain lists held as Double; each gain is narrowed
     * to float before it is stored.
     */
    private LinkedList<AirohaEQPayload.EQIDParam> getEqidParamsForDouble(List<Double> sourceArrays) throws NumberFormatException {
        LinkedList<AirohaEQPayload.EQIDParam> currentSettings = new LinkedList<>();
        if (mNameList.size() <=10){
            for (int i = 0; i < mNameList.size(); i++) {
                AirohaEQPayload.EQIDParam eqidParamForleft = new AirohaEQPayload.EQIDParam();
                String keys = mNameList.get(i);
                if (keys.contains("k")) {
                    keys = keys.replace("k", "000");
                }
                if (sourceArrays.size() == mNameList.size()) {
                    double values = sourceArrays.get(i);
                    eqidParamForleft.setBandType(2);
                    eqidParamForleft.setFrequency(Float.valueOf(keys));
                    eqidParamForleft.setGainValue(Float.valueOf((float)values));
                    eqidParamForleft.setQValue(Float.valueOf("2.0"));
                    currentSettings.add(eqidParamForleft);
                }
            }
        }
        return currentSettings;
    }


    /**
     * Takes gains from preset row position. Unlike the list versions, it does not compare lengths,
     * so a row shorter than mNameList throws IndexOutOfBoundsException.
     */
    private LinkedList<AirohaEQPayload.EQIDParam> getEqidParams(int position) throws NumberFormatException {
        List<Double> sourceArray = mCoustomBandValues.get(position);
        // Prints a stack trace carrying the position as a log of where the call came from; it is
        // not thrown.
        new Exception("position:"+position).printStackTrace();
        LinkedList<AirohaEQPayload.EQIDParam> currentSettings = new LinkedList<>();
        // 下发10band
        if (mNameList.size() <=10){
            for (int i = 0; i < mNameList.size(); i++) {
                AirohaEQPayload.EQIDParam eqidParamForleft = new AirohaEQPayload.EQIDParam();
                String keys = mNameList.get(i);
                if (keys.contains("k")) {
                    keys = keys.replace("k", "000");
                }
                double values = sourceArray.get(i);
                eqidParamForleft.setBandType(2);
                eqidParamForleft.setFrequency(Float.valueOf(keys));
                eqidParamForleft.setGainValue(Float.valueOf((float)values));
                eqidParamForleft.setQValue(Float.valueOf("2.0"));
                currentSettings.add(eqidParamForleft);
            }
        }
        return currentSettings;
    }

    /**
     * Returns the 1-based position of the first setting with this category, or -1 when there is
     * none or the list is null.
     */
    private int checkCustomCategoryId(int category_id) {
        if (mEqSettings != null) {
            for (int i = 0; i < mEqSettings.size(); i++) {
                if (mEqSettings.get(i).getCategoryId() == category_id)
                    return i + 1;
            }
        }
        return -1;
    }

    /**
     * Scans the whole list and logs every category id. It reports true if any entry matches
     * CATEGORY_ID.
     */
    private boolean isCheckEqSettinsContains(){
        boolean iscontains = false;
        if (mEqSettings != null) {
            Iterator<AirohaEQSettings> iterator = mEqSettings.iterator();
            while (iterator.hasNext()){
                AirohaEQSettings next = iterator.next();
                Log.d(TAG, "isCheckEqSettinsContains: "+next.getCategoryId());
                if (next.getCategoryId() == CATEGORY_ID) {
                    iscontains = true;
                }
            }
        }
        return iscontains;
    }
    /**
     * Sends the crossover frequency only when isTwoFreq is true, then always sends the gain list
     * with EQ enabled.
     */
    public void setEqFreqTimbre(int freq,List<Double> values,boolean isTwoFreq){
        mSupport_fre = isTwoFreq;
        if (mSupport_fre) {
            setXoverFreqData(freq);
        }
        setEqValueForListDouble(values);
    }

    /**
     * Asks for the crossover value only when isOpen is true, then asks for all EQ settings. Both
     * answers come back through the listener and drive the timbre position checks.
     */
    public void getAirohaTimbreValue(boolean isOpen) {
        mSupport_fre = isOpen;
        if (mSupport_fre) {
            getXoverFreqData();
        }
        getAllEqSettings();
    }

    /**
     * Each tick calls getBatteryInfomation, which reposts this runnable 5 seconds later, so the
     * loop keeps going until stopGetBatteryLevel removes it or mIsUpgradeing ends it. The tick
     * also asks for antenna info, codec data, device info and the TWS custom data.
     */
    private final  class LoopRunnable implements Runnable {
        @Override
        public void run() {
            // The flag is cleared at the start of every tick, so getBatteryLevel can start polling
            // again afterwards. While mIsUpgradeing is set the run returns before querying, which
            // also ends the cycle; startGetMessage starts it again.
            MISGETINGMESSGE = false;
            if (mIsUpgradeing) return;
            if (mIsOpenTest) {
                LogUtils.d(TAG,"test mode is open loop get airoha infomation");
                    getBatteryInfomation();
                    getAirohaMmiInfomation();
                    getCodecType();
                    getAirohaDeviceInfo();
                    getDvcForTws();
                }else {
                    getBatteryInfomation();
                    getAirohaMmiInfomation();
                    getCodecType();
                    getAirohaDeviceInfo();
                    getDvcForTws();
                }
        }
    }
    /**
     * Starts polling after 100 ms unless a cycle is already running. The guard is cleared by the
     * next LoopRunnable tick, so calls made during the wait are dropped.
     */
    public void getBatteryLevel() {
        LogUtils.d(TAG,"getBatteryLevel: mISGEtINGMESSGE = "+MISGETINGMESSGE);
        if (!MISGETINGMESSGE) {
            MISGETINGMESSGE = true;
            mHander.postDelayed(mBatteryOnceRunnable, 100);
        }
    }
    /**
     * Cancels both the pending one-shot request and the loop, and clears the guard so
     * getBatteryLevel can start a new cycle.
     */
    public void stopGetBatteryLevel(){
        mHander.removeCallbacks(mBatteryOnceRunnable);
        mHander.removeCallbacks(mLoopRunnable);
        MISGETINGMESSGE =false ;
    }

    /**
     * Creates the MMI listener on first use. Antenna replies then reach notifyRssiLevel through
     * HANDER_RSSI_INFOMATION.
     */
    public void startGetRssiLevel(){
        if (mAirohaLisenter == null ) {
            mAirohaLisenter = new HiByAirohaMmiListener();
        }
        getAirohaMmiInfomation();
    }

    /**
     * Registers mAirohaLisenter under a fixed name before each request. Any exception from the SDK
     * is printed and not passed on, so one polling tick failing does not stop the loop.
     */
    private void getAirohaMmiInfomation() {
        try {
            AirohaMmiMgr mmi = AirohaSDK.getInst().getAirohaDeviceControl().getAirohaMmiMgr();
            mmi.addListener("AirohaSdkManger",mAirohaLisenter);
            mmi.getAntennaInfo(true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the MMI listener reference and the polling guard. Pending handler posts are left in
     * place.
     */
    public void stopGetRssiLevel() {
        mAirohaLisenter = null;
        MISGETINGMESSGE = false;
    }

    private HiByAirohaDeviceListener mAirohaDeviceInfoListener = new HiByAirohaDeviceListener();
    /**
     * Requests battery status, then replaces any pending loop tick with a single one 5 seconds
     * out. Removing first keeps one loop running even though both the one-shot runnable and the
     * loop itself call here.
     */
    private void getBatteryInfomation() {
        if (mAirohaDeviceInfoListener == null) {
            mAirohaDeviceInfoListener = new HiByAirohaDeviceListener();
        }
        AirohaSDK.getInst().getAirohaDeviceControl().getBatteryInfo(mAirohaDeviceInfoListener);
        mHander.removeCallbacks(mLoopRunnable);
        mHander.postDelayed(mLoopRunnable,5 * 1000);
    }

    /**
     * Sends a fixed custom command. Any reply arrives as SEND_CUSTOM_CMD and goes through
     * receiverCustomData.
     */
    public void getXoverFreqData() {
        String command = "055A0300100600";
        byte[] xoverCommand = Converter.hexStringToByteArray(command);
        sendAirohaCustomData(xoverCommand);
    }

    /**
     * 负责将人能看得懂的相关内容传认Airoha能够看得的内容，传输设备和显示的关系，
     * 这个方法下发的是一个int类型 需要分别取它的高位和地位拼接起来，如10000，要先解析16进制再转化
     * 16进制为 0x2710,取高低位为 27 和 10  数据是一个Byets类型，所以末尾要拼接 00,稍微需要接着 00，
     * 那就是要将其拆分，这里注意先传低位在高位
     */
    public void setXoverFreqData(int freq) {
        // 055a 07 00 11 06 03 1027 0000
        // 05 5a 0f 00 01 0d 05 06 05 5a 07 00 11 06 03 10  27 0000
        LogUtils.d(TAG, "setXoverFreqData: " + String.format("0X%x",freq));
        // Example: freq 3000 is 0x0BB8, so high is "0b", low is "b8", and the frame ends in
        // "b80b0000". Both frames sent below carry the same low-high bytes.
        String high = String.format("%02x", (freq >> 8) & 0xff);
        String low = String.format("%02x", freq & 0xff);
        String total = "055A0700110603"+low+high+"0000" ;
        String total1 = "055A0F00010D0506055A0700110603"+low+high+"0000" ;
        byte[] dvc_param5555 = Converter.hexStringToByteArray(total);
        byte[] dvc_param5561 = Converter.hexStringToByteArray(total1);
        sendAirohaCustomData(dvc_param5555);
        sendAirohaCustomData(dvc_param5561);
    }

    /**
     * 左右耳双击手势
     */
    public void setGestureDoubleClick(int left, int right) {
        // Gesture id 3 carries the left action and id 4 the right; onRead maps the same ids back
        // when settings are read.
        List<AirohaGestureSettings> settings = new ArrayList<>();
        settings.add(new AirohaGestureSettings(3, left));
        settings.add(new AirohaGestureSettings(4, right));
        AirohaSDK.getInst().getAirohaDeviceControl().setGestureStatus(settings, mAirohaDeviceInfoListener);
    }

    /**
     * Gesture ids 7 (left) and 8 (right), matching the ids onRead uses for triple-click results.
     */
    public void setGestureTripleClick(int left, int right) {
        List<AirohaGestureSettings> settings = new ArrayList<>();
        settings.add(new AirohaGestureSettings(7, left));
        settings.add(new AirohaGestureSettings(8, right));
        AirohaSDK.getInst().getAirohaDeviceControl().setGestureStatus(settings, mAirohaDeviceInfoListener);


    }

    /**
     * 获取手势功能
     */
    public void getGestureClick() {
        // Results arrive as GESTURE_STATUS and are split per gesture id before reaching
        // notifyGestureFuncionID.
        AirohaSDK.getInst().getAirohaDeviceControl().getGestureStatus(0xFF, mAirohaDeviceInfoListener);
    }

    /**
     * 和Airoha厂商自定义协议相关联
     */
    public void getVersionInfo() {
        // Sends a fixed custom command. Any reply is routed by its key in receiverCustomData.
        String command = "055A0300010600";
        byte[] versionByte = Converter.hexStringToByteArray(command);
        sendAirohaCustomData(versionByte);
    }

    /**
     * 和Airoha厂商自定义协议相关联
     */
    public void getCodecType() {
        // Called by every LoopRunnable tick. Any reply is routed by its key in receiverCustomData,
        // whose result reaches both listeners through notifyCodecType.
        String command = "055A0300020600";
        byte[] versionByte = Converter.hexStringToByteArray(command);
        sendAirohaCustomData(versionByte);
    }

    /**
     * 和Airoha厂商自定义协议相关联
     */
    public void getDvcForTws() {
        // Sends two commands: the first now, the second 100 ms later on the handler, so they go
        // out in this order.
        String command = "055A0300210600";
        byte[] xoverCommand = Converter.hexStringToByteArray(command);
        sendAirohaCustomData(xoverCommand);
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                String commandxx = "055A0F00010D0506055A0700210603";
                byte[] xoverCommand = Converter.hexStringToByteArray(commandxx);
                sendAirohaCustomData(xoverCommand);
            }
        }, 100);
    }

    /**
     * 音量加/减
     */
    public void setAudioVolum(boolean isVolumUp) {
        // Chooses one of two fixed commands; no reply parser in this class handles a result for
        // either.
        if (isVolumUp) {
            String command = "055A0300030600";
            byte[] volumUp = Converter.hexStringToByteArray(command);
            sendAirohaCustomData(volumUp);
        } else {
            String command = "055A0300040600";
            byte[] volumDown = Converter.hexStringToByteArray(command);
            sendAirohaCustomData(volumDown);
        }
    }

    public void setFindMe(boolean open) {
        String Command = "055A03000506%s00";
        // The template's %s becomes "01" when open is true and "00" otherwise.
        byte[] findMeCommand = Converter.hexStringToByteArray(String.format(Command, open ? "01" : "00"));
        sendAirohaCustomData(findMeCommand);
    }

    public void getFindMeState() {
        String Command = "055A0300060600";
        byte[] findMeCommand = Converter.hexStringToByteArray(Command);
        sendAirohaCustomData(findMeCommand);
    }

    /**
     * The DEVICE_INFO reply refreshes mCurrentDevice and leads to initAirohaDeviceInfomation.
     */
    public void getAirohaDeviceInfo() {
        AirohaSDK.getInst().getAirohaDeviceControl().getDeviceInfo(mAirohaDeviceInfoListener);
    }

    /**
     * Every custom command goes through here with the shared device listener, so replies and
     * failures from all of them feed the same failure counter in onRead.
     */
    private void sendAirohaCustomData(byte[] command) {
        LogUtils.d(TAG, "sendAirohaCustomData: "+ Converter.byte2HexStr(command));
        AirohaCmdSettings cmdSettings = new AirohaCmdSettings();
        // Response type 0x5B; receiverCustomData accepts only replies whose hex text starts with
        // 055B.
        byte respCmdByte = (byte) 0x5B;
        cmdSettings.setRespType(respCmdByte);
        cmdSettings.setCommand(command);
        AirohaSDK.getInst().getAirohaDeviceControl().sendCustomCommand(cmdSettings, mAirohaDeviceInfoListener);
    }

    /**
     * Parses a custom reply: it checks the prefix and minimum length, reads the 16-bit length,
     * copies the payload, and then picks a parser from the key.
     */
    private void receiverCustomData(byte[] reponse) {
        String result = Converter.byte2HexStr(reponse).replace(" ", "");
        LogUtils.d(TAG, "receiverCustomData result: " + result);
        if (!TextUtils.isEmpty(result) && result.startsWith("055B")) {
            // Needs at least 6 bytes and 12 hex characters, so the length bytes and the key can be
            // read safely.
            if (reponse.length < DATA_START_INDEX || result.length() < KEY_END_INDEX) {
                LogUtils.e(TAG, "receiver data is too short !!!!");
                return;
            }
            String keys = result.substring(KEY_START_INDEX, KEY_END_INDEX);
            String values = result.substring(KEY_DATA_STERT_INDEX);
            byte value_length_low = reponse[DATA_LEGTH_LOW];
            byte value_lenght_hifh = reponse[DATA_LEGTH_HIGHT];
            // Example: bytes 05 5B 04 00 02 06 AA BB give low 0x04 and high 0x00, so the length is
            // 4; minus 2 leaves 2 payload bytes, AA BB. The key is "0206", the codec and sample
            // rate parser.
            int value_length = byteExchange2Int(value_lenght_hifh, value_length_low);
            value_length -= 2;
            // Rejects a negative length or one that runs past the received bytes, so the arraycopy
            // below cannot throw.
            if (value_length < 0 || value_length > reponse.length - DATA_START_INDEX) {
                LogUtils.e(TAG, "receiver data length is invalid: " + value_length);
                return;
            }
            byte[] sourcearrays = new byte[value_length];
            System.arraycopy(reponse, DATA_START_INDEX, sourcearrays, 0, value_length);
            int codeiIdRequest = -1;
            LogUtils.d(TAG, "receiverCustomData:key= "+keys + ",value: "+ values+",data_length: "+value_length);
            // Keys with no case leave codeiIdRequest at -1, which matches nothing below, so such
            // replies are only logged.
            switch (keys) {
                case "0106":
                    codeiIdRequest = CODE_QUEST_VERSION;
                    break;
                case "0206":
                    codeiIdRequest = CODE_QUEST_CODEC_SAMPLERATE;
                    break;
                case "1006":
                    codeiIdRequest = CODE_QUEST_XOVER_VALUE;
                    break;
                case "0606":
                    codeiIdRequest = CODE_QUEST_FINEDME_STATE;
                    break;
                case "010D":
                    codeiIdRequest = CODE_SET_DVC_TWS_DEVICE;
                    break;
                case "2106":
                    codeiIdRequest = CODE_QUEST_TWS_DEVICE_INFO;
                    break;
            }
            switch (codeiIdRequest) {
                case CODE_QUEST_CODEC_SAMPLERATE:
                    receiverCodecTypeAndSampleRate(sourcearrays);
                    break;
                case CODE_QUEST_VERSION:
                    receiverVersionInfo(sourcearrays);
                    break;
                case CODE_QUEST_FINEDME_STATE:
                    receiverFindMeData(sourcearrays);
                    break;
                case CODE_QUEST_TWS_DEVICE_INFO:
                    receiverDvcInfo(sourcearrays);
                    break;
                case CODE_QUEST_XOVER_VALUE:
                    receiverXoverData(sourcearrays);
                    break;

            }
        } else {
            LogUtils.e(TAG, "receiver data is not aitoha data !!!!");
        }
    }

    /**
     * Needs at least 4 payload bytes. Each value is a little-endian 16-bit pair: master from bytes
     * 0 and 1, slave from bytes 2 and 3.
     */
    private void receiverDvcInfo(byte[] sources) {
        String result = Converter.byte2HexStr(sources);
        if (sources.length <= DATA_LEGTH_HIGHT) {
            LogUtils.e(TAG, "receiverDvcInfo data is too short: " + result);
            return;
        }
        int master_value = byteExchange2Int(sources[DATA_LEGTH_LOW - 1], sources[DATA_LEGTH_LOW - 2]);
        int slave_value = byteExchange2Int(sources[DATA_LEGTH_HIGHT], sources[DATA_LEGTH_HIGHT - 1]);
        LogUtils.d(TAG, "receiverDvcInfo: " + result+",slave_value: "+slave_value+",master_value: "+master_value);
        if (mLisenter != null) {
            mLisenter.onGetAirohaDvc(master_value, slave_value);
        }
    }

    /**
     * Needs at least one payload byte. Byte 0 equal to 0x01 reports true; any other value reports
     * false.
     */
    private void receiverFindMeData(byte[] sources) {
        LogUtils.d(TAG, "receiverXoverData: " + Converter.byte2HexStr(sources));
        if (sources.length <= POSITION_1) {
            return;
        }
        int status = (sources[POSITION_1] & 0xFF);
        if (mLisenter != null) {
            mLisenter.onGetFindMeControl(status == 0x01 ? true: false);
        }
    }

    /**
     * Needs at least 3 payload bytes. Byte 0 is skipped, and bytes 1 (low) and 2 (high) form the
     * value, so 10 27 gives 0x2710 = 10000.
     */
    private void receiverXoverData(byte[] sources) {
        LogUtils.d(TAG, "receiverXoverData: " + Converter.byte2HexStr(sources));
        if (sources.length <= POSITION_3) {
            return;
        }
        int byteMusicVolumn = byteExchange2Int(sources[POSITION_3], sources[POSITION_2]);
        notifyXoverValueData(byteMusicVolumn);
        checkTimbrePositonforXover(byteMusicVolumn);
    }

    /**
     * Reports the index of value in mTimbreXoverValueList only when the gain row at that index
     * equals the cached gains element by element. Otherwise it reports -1.
     */
    private void checkTimbrePositonforXover(int value) {
        int index = -1 ;
        if (mTimbreXoverValueList != null && mTimbreXoverValueList.contains(value)) {
            index = mTimbreXoverValueList.indexOf(value);
            if (mCatchValueList == null || mEqTimbreVlueList == null
                    || !mEqTimbreVlueList.get(index).equals(mCatchValueList)) {
                index = -1;
            }
        }
        notifyFreqEqTimbrePosition(index);
    }

    /**
     * Reports the first gain row equal to the cached gains, or -1. The crossover value is not
     * considered here.
     */
    private void checkTimbrePositionForEQ() {
        int index = -1 ;
        if (mCatchValueList != null && mEqTimbreVlueList != null){
            for (int m =0;m <mEqTimbreVlueList.size();m++){
                if (mEqTimbreVlueList.get(m).equals(mCatchValueList)) {
                    index = m ;
                    break;
                }
            }
        }
        notifyFreqEqTimbrePosition(index);
    }

    /**
     * Needs at least 2 payload bytes. Byte 0 is forwarded as the codec id and byte 1 as the sample
     * rate, both unsigned.
     */
    private void receiverCodecTypeAndSampleRate(byte[] sources) {
        LogUtils.d(TAG, "receiverCodecType: " + Converter.byte2HexStr(sources));
        if (sources.length <= POSITION_2) {
            return;
        }
        int codecType = (sources[POSITION_1] & 0xFF);
        int samplerate = (sources[POSITION_2] & 0xFF);
        notifyCodecType(codecType,samplerate);
    }

    /**
     * Needs at least 6 payload bytes. pid is bytes 0 and 1, vid bytes 2 and 3 (little-endian), and
     * the version is byte 5, then byte 4.
     */
    private void receiverVersionInfo(byte[] sources) {
        if (sources.length <= POSITION_6) {
            LogUtils.e(TAG, "receiverVersionInfo data is too short: " + Converter.byte2HexStr(sources));
            return;
        }
        int originPid = byteExchange2Int(sources[POSITION_2], sources[POSITION_1]);
        int originVid = byteExchange2Int(sources[POSITION_4], sources[POSITION_3]);
        int main_version = (sources[POSITION_6] & 0xFF);
        int min_version = (sources[POSITION_5] & 0xFF);
        // A single-digit minor part is zero-padded: main 1, minor 5 gives "1.05", while minor 12
        // gives "1.12".
        String version = String.format("%d", main_version) + "." + (String.valueOf(min_version).length() == 1 ? String.format("%02d", min_version) : String.format("%d", min_version));
        LogUtils.d(TAG, "receiverVersionInfo: pid: "+originPid+",vid: "+originVid+",version: "+version);
        notfyPidVidVersion(originVid, originPid, version);
    }

    private void notfyPidVidVersion(int originVid, int originPid, String version) {
        if (mLisenter != null) {
            mLisenter.onGetApplicationVersion(originVid, originPid, version);
        }
    }

    private void notifyXoverValueData(int byteMusicVolumn) {
        if (mLisenter != null) {
            mLisenter.onGetAirohaXoverData(byteMusicVolumn);
        }
    }

    private void notifyFreqEqTimbrePosition(int position) {
        if (mLisenter != null) {
            mLisenter.onGetAirohaTimbrePosition(position);
        }
    }

    /**
     * Sends the current mSppState. It runs from the handler after every status change and directly
     * when connectAirohaDevices finds the device already connected.
     */
    private void notifyConnectState() {
        if (mLisenter != null) {
            mLisenter.onAirohaDevicesConnectedStateChange(mSppState);
        }
    }
    private void notifyIsAirohaDevices(boolean flag){
    }

    private void  notifyBatteryLevel(int master,int slave ,int master_vol,int slave_vol) {
        if (mLisenter != null) {
            mLisenter.onGetBatteryLevelAiroha(master,slave,master_vol,slave_vol);
        }
    }
    private void notifyRssiLevel(int value) {
        if (mLisenter != null) {
            mLisenter.onGetRSSILevelAiroha(value);
        }
    }

    /**
     * Codec and sample rate go to both listeners. They come from either a custom reply or an MMI
     * A2DP report.
     */
    private void notifyCodecType(int value ,int sampleRate) {
        if (mLisenter != null) {
            mLisenter.onGetCurrentCodecID(value);
            mLisenter.onGetCurrentSample(sampleRate);
        }
        if (mEqLisenter != null) {
            mEqLisenter.onGetCurrentCodecID(value);
            mEqLisenter.onGetCurrentSample(sampleRate);
        }
    }

    /**
     * Packs the ids into one int per ear. Example: double-click 2 and triple-click 5 give 2 | 5 <<
     * 8 = 0x0502 = 1282.
     */
    private void notifyGestureFuncionID(int doublleft , int doubleright , int tripleleft,int triplright) {
        // 低字节为双击功能ID，高字节为三击功能ID
        int left_value = doublleft | tripleleft << 8;
        int right_value = doubleright | triplright << 8;
        if (mLisenter != null) {
            mLisenter.onGetTwsTapFunction(left_value,right_value);
        }
    }

    /**
     * Runs on the handler after a PEQ_INFO reply. It reports each category 102 band gain with a
     * 1-based band number, then updates the preset position, the cache and the timbre position.
     */
    private void notifyBandsGainsValue(){
        if (mEqSettings != null) {
            AirohaEQSettings settings = getCurrentEQSettings(CATEGORY_ID);
            if (settings != null) {
                AirohaEQPayload aeq = settings.getEqPayload();
                if (aeq != null) {
                    LinkedList<AirohaEQPayload.EQIDParam> eqIirParams = aeq.getIirParams();
                    for (int i = 0;i <eqIirParams.size();i++){
                        if (mEqLisenter != null) {
                            mEqLisenter.updataBandValue(i+1,eqIirParams.get(i).getGainValue());
                        }
                    }
                    // Order matters: the preset check persists the gains, saveValuetoCatch
                    // refreshes the cache, and the timbre check then compares rows against that
                    // refreshed cache.
                    checkCustomDefaultValuePosition(eqIirParams);
                    saveValuetoCatch(aeq);
                    checkTimbrePositionForEQ();
                }
            }
        }
    }

    /**
     * Persists the gains, then reports the index of the preset row that equals them exactly. Both
     * "no match" and "matches row 0" report 0.
     */
    private void checkCustomDefaultValuePosition(LinkedList<AirohaEQPayload.EQIDParam> eqIirParams) {
        List<Double> currentValueList = changetoDoubleList(eqIirParams);
        saveCurrentValueLocal(currentValueList);
        int bandValuePosition = 0 ;
        if (mCoustomBandValues != null && mCoustomBandValues.contains(currentValueList)) {
            bandValuePosition = mCoustomBandValues.indexOf(currentValueList);
        }else {
            bandValuePosition = 0 ;
        }
        if (mEqLisenter != null) {
            mEqLisenter.onGetBandValuePosition(bandValuePosition);
        }
    }

    /**
     * Copies each band's gain into a new list in band order; the source list is left unchanged.
     */
    private List<Double> changetoDoubleList(LinkedList<AirohaEQPayload.EQIDParam> eqIirParams) {
        List<Double> currentValueList = new ArrayList<>();
           Iterator<AirohaEQPayload.EQIDParam> iterator = eqIirParams.iterator();
            while (iterator.hasNext()) {
                AirohaEQPayload.EQIDParam next = iterator.next();
                currentValueList.add(Double.valueOf(next.getGainValue()));
            }
        return currentValueList;
    }

    /**
     * Stored as JSON text under the key that getLocalSaveValue reads back when enableEq has no
     * usable cache.
     */
    private void saveCurrentValueLocal(List<Double> values){
        JSONArray jsonArray = new JSONArray(values);
        SharePrefenceTool.getInstance().setStringSharedPreference("EQ_BAnd_VAlues",jsonArray.toString(),mConext);
    }

    /**
     * The list is created before parsing, so a missing or bad entry returns an empty list (or the
     * values parsed so far) instead of null. enableEq checks for that before using it.
     */
    private List<Float> getLocalSaveValue() {
        String vlauesStr = SharePrefenceTool.getInstance().getStringShareprefence("EQ_BAnd_VAlues", mConext, "");
        List<Float> values = null ;
        try{
            values = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(vlauesStr);
            for (int i=0;i<jsonArray.length();i++){
                double a = jsonArray.getDouble(i);
                values.add(Float.valueOf((float) a));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }


    private void notfyEqISEnable(boolean isEnable) {
        if (mEqLisenter != null) {
            mEqLisenter.onGetEqFunctionIsEnable(isEnable);
        }
    }
    private void notifyTwsDevicesConnect(boolean left,boolean right) {
        if (mLisenter != null) {
            mLisenter.onGetTWSConnectState(left,right);
        }
    }

    private void notifyTwsVersionInfo(String left_version,String right_version) {
        if (mLisenter != null) {
            mLisenter.onGetTwsSoftWareVersion(left_version,right_version);
        }
    }
    // msg id
    private final static int CODE_QUEST_VERSION = 0;
    private final static int CODE_QUEST_CODEC_SAMPLERATE = 1;
    private final static int CODE_QUEST_XOVER_VALUE = 2;
    private final static int CODE_QUEST_FINEDME_STATE = 3;
    private final static int CODE_QUEST_TWS_DEVICE_INFO = 4;
    private final static int CODE_SET_DVC_TWS_DEVICE = 5;

    /**
     * Makes the next LoopRunnable tick end the polling cycle without sending anything.
     */
    public void stopGetMessage() {
        mIsUpgradeing = true ;
    }
    /**
     * Clears the pause and starts a new polling cycle through the getBatteryLevel guard.
     */
    public void startGetMessage(){
        mIsUpgradeing = false;
        getBatteryLevel();
    }

    /**
     * The rename request is sent only while mIsDoubleConnect is true, which is set by the last
     * DEVICE_INFO reply. It stays false until one arrives, and otherwise the user only sees a tip.
     */
    public void changeDevicesName(String name) {
        if (mIsDoubleConnect) {
            AirohaSDK.getInst().getAirohaDeviceControl().setDeviceName(name, mAirohaDeviceInfoListener);
            Toast.makeText(mConext, mConext.getResources().getString(R.string.change_name_notify_dec), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mConext, mConext.getResources().getString(R.string.tips_for_change_name), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works out which earbuds are present and their firmware versions from mCurrentDevice. It
     * saves whether both are present, then posts the result to the handler.
     */
    private void initAirohaDeviceInfomation() {
        boolean partnerExisting = AirohaSDK.getInst().isPartnerExisting();
        boolean isDouble = false;
        String left_version = null;
        String right_version = null;
        boolean left_flag = true;
        boolean right_flag = true;
        // With no partner, the MASTER device's channel sets exactly one of the two flags, or
        // neither if the channel is not left or right. If no device has the MASTER role, both
        // flags stay true.
        if (!partnerExisting) {
            for (AirohaDevice device : mCurrentDevice) {
                if (device.getRole() == DeviceRole.MASTER) {
                    AudioChannel channel = device.getChannel();
                    setMasterDeviceIsLeft(channel == AudioChannel.STEREO_LEFT);
                    left_flag = channel == AudioChannel.STEREO_LEFT;
                    right_flag = channel == AudioChannel.STEREO_RIGHT;
                }
                if (device.getChannel() == AudioChannel.STEREO_LEFT) {
                    left_version = device.getFirmwareVer();
                } else if (device.getChannel() == AudioChannel.STEREO_RIGHT) {
                    right_version = device.getFirmwareVer();
                }
            }
        } else {
            // With a partner present, both flags stay true, so the pair counts as
            // double-connected. Only the master side and the versions are updated here.
            for (AirohaDevice device : mCurrentDevice) {
                if (device.getRole() == DeviceRole.TWS_MASTER) {
                    setMasterDeviceIsLeft(device.getChannel() == AudioChannel.STEREO_LEFT);
                }
                if (device.getChannel() == AudioChannel.STEREO_LEFT) {
                    left_version = device.getFirmwareVer();
                } else if (device.getChannel() == AudioChannel.STEREO_RIGHT) {
                    right_version = device.getFirmwareVer();
                }
            }
        }
        // Both flags true is the only case treated as a connected pair. That result feeds
        // changeDevicesName and the saved preference.
        if (left_flag && right_flag) {
            mIsDoubleConnect = true;
            isDouble = true;
        } else {
            mIsDoubleConnect = false;
        }
        SharePrefenceTool.getInstance().setBooleanSharedPreference("is_upgrade_double", isDouble, mConext.getApplicationContext());
        Message message = Message.obtain();
        message.what = HANDER_DEVICE_INFOMATION;
        Bundle bundle = new Bundle();
        bundle.putBoolean("tws_conncet_left", left_flag);
        bundle.putBoolean("tws_conncet_right", right_flag);
        bundle.putString("tws_version_left", left_version);
        bundle.putString("tws_version_right", right_version);
        message.setData(bundle);
        mHander.sendMessage(message);
    }

    // 高低两个字节合成一个无符号16位整数
    private int byteExchange2Int(byte high, byte low) {
        // Operator precedence makes this ((high & 0xff) << 8) & 0xff00 | (low & 0xff); high 0x27
        // and low 0x10 give 0x2710 = 10000.
        return (high & 0xff) << 8 & 0xff00 | low & 0xff;
    }

    /**
     * Message codes for AirohaHander. Listener callbacks post these so the notify methods run on
     * the handler's thread.
     */
    private static final int HANDER_CONNECT_STATE = 500;
    private static final int HANDER_BATTERY_INFOMATION = 501;
    private static final int HANDER_RSSI_INFOMATION = 502;
    private static final int HANDER_CODEC_TYPE_RATE = 503;
    private static final int HANDER_CUSTOM_INFOMATION = 504;
    private static final int HANDER_GESTURE_INFOMATION = 505;
    private static final int HANDER_DEVICE_INFOMATION = 506;
    private static final int HANDER_EQ_FUNCTION_ENABLE = 507;
    private static final int HANDER_EQ_BAND_GAIN_VALUE = 508;

    /**
     * True only after a DEVICE_INFO reply showed both ears (see initAirohaDeviceInfomation); it
     * gates changeDevicesName.
     */
    private boolean mIsDoubleConnect;
    /**
     * Maps SDK connection status codes onto mSppState, runs the limited auto-reconnect, and posts
     * HANDER_CONNECT_STATE after each change.
     */
    private class AirobaSteteChange implements AirohaConnector.AirohaConnectionListener {
        /**
         * Starts at the disconnected code, so a first callback reporting 1022 is ignored as
         * unchanged.
         */
        private int mOldState = 1022;
        private int connectTime =0;

        public void resetConnectTime() {
            connectTime = 0;
        }

        @Override
        public void onStatusChanged(int state) {
            // Repeated identical codes are dropped, so listeners see each transition once.
            if (mOldState != state) {
                mOldState = state;
            } else {
                return;
            }
            switch (state) {
                case 1001: // WAITING_CONNECTABLE
                    LogUtils.d(TAG, "AirobaSteteChange status: AirohaConnector.WAITING_CONNECTABLE");
                    break;
                case 1011: // CONNECTING
                    mSppState = AirohSppState.CONNECTTING;
                    break;
                case 1012: // CONNECTED
                    ChipType chipType = AirohaSDK.getInst().mChipType;
                    resetConnectTime();
                    LogUtils.d(TAG, "AirobaSteteChange status: AirohaConnector.CONNECTED:" + "mChipType: " + chipType);
                    mSppState = AirohSppState.CONNECTED;
                    mAutoReconnect = false;
                    break;
                case 1021: // DISCONNECTING
                    mSppState = AirohSppState.DISCONNCETTING;
                    break;
                case 1022: // DISCONNECTED
                    mSppState = AirohSppState.DISCONNECTED;
                    LogUtils.d(TAG, "AirobaSteteChange status: AirohaConnector.DISCONNECTED:");
                    // Example with AUTORECONNECTTIME 2: the first disconnect schedules connectSpp
                    // at count 0 and the count becomes 1, the second schedules again and it
                    // becomes 2, and the third only calls notifyIsAirohaDevices(false).
                    if (mAutoReconnect) {
                        if (connectTime <AUTORECONNECTTIME){
                            mHander.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectSpp();
                                    connectTime++;
                                }
                            }, 1000);
                        } else {
                            notifyIsAirohaDevices(false);
                        }
                    }
                    break;

            }

            // Posted for every code that gets past the duplicate check, including 1001, which
            // leaves mSppState unchanged.
            Message message = Message.obtain();
            message.what = HANDER_CONNECT_STATE;
            mHander.sendMessage(message);
        }

        @Override
        public void onDataReceived(AirohaBaseMsg airohaBaseMsg) {
            LogUtils.d(TAG, "airohaBaseMsg: " + airohaBaseMsg.getMsgID().getCmdName());
        }
    }

    /**
     * Shared listener for every device, EQ, gesture and custom request. It converts successful
     * results into handler messages and counts failures to force a reconnect.
     */
    private class HiByAirohaDeviceListener implements AirohaDeviceListener {
        /**
         * Counts STATUS_FAIL results. It resets on each successful battery reply or when it
         * reaches 5.
         */
        private int failedtime =0;
        @Override
        public void onRead(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {
            LogUtils.d(TAG, "airohaStatusCode onRead: " + airohaStatusCode + ",airohaBaseMsg: " + airohaBaseMsg.getMsgID().getCmdName());
            if (airohaStatusCode == AirohaStatusCode.STATUS_SUCCESS) {
                Object msgContent = airohaBaseMsg.getMsgContent();
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                AirohaMessageID msgID = airohaBaseMsg.getMsgID();
                if (msgID == AirohaMessageID.BATTERY_STATUS) { //电量信息
                    // A good battery reply shows the link works, so the failure count starts over.
                    failedtime = 0;
                    AirohaBatteryInfo msgContent1 = (AirohaBatteryInfo) msgContent;
                    LogUtils.d(TAG, "BatteryInfoListener: msgContent.getMasterLevel(): " + msgContent1.getMasterLevel() + ",msgContent.getSlaveLevel():" + msgContent1.getSlaveLevel());
                    message.what = HANDER_BATTERY_INFOMATION;
                    bundle.putInt("battery_bundle_master_key", msgContent1.getMasterLevel());
                    bundle.putInt("battery_bundle_slave_key", msgContent1.getSlaveLevel());
                    bundle.putInt("battery_vol_master",msgContent1.getMasterVoltage());
                    bundle.putInt("battery_Vol_slave",msgContent1.getSlaveVoltage());
                    message.setData(bundle);
                    mHander.sendMessage(message);
                } else if (msgID == AirohaMessageID.SEND_CUSTOM_CMD) { //自定义消息
                    byte[] msgContent1 = (byte[]) msgContent;
                    message.what = HANDER_CUSTOM_INFOMATION;
                    bundle.putByteArray("custom_infomation_key", msgContent1);
                    message.setData(bundle);
                    mHander.sendMessage(message);
                } else if (msgID == AirohaMessageID.DEVICE_INFO) {  //获取到双耳信号
                    // mCurrentDevice is replaced on the callback thread, and the summary is
                    // computed at once; only the final result goes through the handler.
                    LinkedList<AirohaDevice> deviceinformation = ((AirohaDeviceInfoMsg) airohaBaseMsg).getMsgContent();
                    mCurrentDevice.clear();
                    mCurrentDevice.addAll(deviceinformation);
                    initAirohaDeviceInfomation();
                    Log.d(TAG, "deviceInfoMessage: size:" + deviceinformation.size() + ",one: " + deviceinformation.toString());
                } else if (msgID == AirohaMessageID.GESTURE_STATUS) { //获取手势
                    ArrayList<AirohaGestureSettings> deviceData = (ArrayList<AirohaGestureSettings>) msgContent;
                    for (AirohaGestureSettings data : deviceData) {
                        LogUtils.d(TAG, "AirohaGestureSettings settings:" + data.toString());
                        int gesture_id = data.getGestureId();
                        int action_id = data.getActionId();
                        // Gestures missing from the reply are not put in the bundle, and
                        // Bundle.getInt then returns 0 for them in the handler.
                        if (gesture_id == 0x03) {
                            bundle.putInt("double_click_left_key", action_id);
                        } else if (gesture_id == 0x04) {
                            bundle.putInt("double_click_right_key", action_id);
                        } else if (gesture_id == 0x07) {
                            bundle.putInt("triple_click_left_key", action_id);
                        } else if (gesture_id == 0x08) {
                            bundle.putInt("triple_click_right_key", action_id);
                        }
                    }
                    message.what = HANDER_GESTURE_INFOMATION;
                    message.setData(bundle);
                    mHander.sendMessage(message);
                } else if (msgID == AirohaMessageID.RUNNING_PEQ_STATUS) {  //EQ是否开启
                    LinkedList<AirohaEQSettings> eqStatusMsg = ((AirohaEQStatusMsg)airohaBaseMsg).getMsgContent();
                    boolean isunshou = false;
                    Iterator<AirohaEQSettings> iterator = eqStatusMsg.iterator();
                    while (iterator.hasNext()) {
                        AirohaEQSettings next = iterator.next();
                        LogUtils.d(TAG, "**### RUNNING_PEQ_STATUS eqStatusMsg: " + next.getCategoryId());
                    }
                    // EQ counts as enabled when the first reported setting has a non-zero category
                    // id. An empty list leaves 0, which reports disabled.
                    int categorg_Id = 0;
                    if (eqStatusMsg.size() >0) {
                        AirohaEQSettings poll = eqStatusMsg.get(0);
                        if (poll != null) {
                            categorg_Id = poll.getCategoryId();
                        }
                    }
                    isunshou = (categorg_Id == 0)? false : true;
                    bundle.putBoolean("eq_function_is_open", isunshou);
                    message.what = HANDER_EQ_FUNCTION_ENABLE;
                    message.setData(bundle);
                    mHander.sendMessage(message);
                }else if (msgID == AirohaMessageID.PEQ_INFO) {  // EQ数据
                    AirohaEQStatusMsg eqStatusMsg = (AirohaEQStatusMsg)airohaBaseMsg;
                    LogUtils.d(TAG, "**/**/PEQ_INFO  eqStatusMsg: " + eqStatusMsg.getMsgContent());
                    // Replaces the stored settings with the reply's list. Band values are posted
                    // to the handler only when that list is not null.
                    mEqSettings = eqStatusMsg.getMsgContent();
                    if (mEqSettings != null) {
                        Iterator<AirohaEQSettings> iterator = mEqSettings.iterator();
                        while (iterator.hasNext()) {
                            AirohaEQSettings next = iterator.next();
                            AirohaEQPayload eqPayload = next.getEqPayload();
                            LogUtils.d(TAG, "**/**/PEQ_INFO  eqStatusMsg: " + next.getCategoryId()+",eqPayload:"+eqPayload);
                            if (eqPayload != null){
                                LinkedList<AirohaEQPayload.EQIDParam> iirParams = eqPayload.getIirParams();
                                for (AirohaEQPayload.EQIDParam p: iirParams){
                                    LogUtils.d(TAG,"**/**/PEQ_INFO  eqStatusMsg: "+next.getCategoryId()+",p: "+ p.getGainValue()+","+p.getFrequency());
                                }
                            }
                        }
                        message.what = HANDER_EQ_BAND_GAIN_VALUE;
                        mHander.sendMessage(message);
                    }
                }
            } else if (airohaStatusCode == AirohaStatusCode.STATUS_FAIL) {
                // Example: after the fifth failure without a successful battery reply, the count
                // resets, the link is dropped, and connectSpp runs 2 seconds later.
                // disConnectDevice has cleared mAutoReconnect, so this is the only reconnect
                // scheduled.
                failedtime +=1;
                if (failedtime == 5) {
                    failedtime =0;
                    disConnectDevice();
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectSpp();
                        }
                    },2000);
                }
            }else{
                LogUtils.d(TAG, "airohaStatusCode: " + airohaStatusCode + ",airohaBaseMsg: " + airohaBaseMsg.getMsgID().getCmdName());
            }
        }

        @Override
        public void onChanged(AirohaStatusCode airohaStatusCode, AirohaBaseMsg airohaBaseMsg) {

        }
    }

    /**
     * Static with a weak reference so the handler does not keep the manager alive. It turns each
     * message code into one notify or parse call.
     */
    private static class AirohaHander extends Handler{
        private WeakReference<AirohaSdkManger> mMangerWeakReference ;
        public AirohaHander(WeakReference<AirohaSdkManger> manger) {
            mMangerWeakReference = manger;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the manager has been collected are dropped.
            if (mMangerWeakReference != null && mMangerWeakReference.get() != null) {
                Bundle dataBundle = msg.getData();
                switch (msg.what) {
                    case HANDER_BATTERY_INFOMATION:
                        int battery_master = dataBundle.getInt("battery_bundle_master_key");
                        int battery_slave = dataBundle.getInt("battery_bundle_slave_key");
                        int battery_vol_master = dataBundle.getInt("battery_vol_master");
                        int battery_vol_slave = dataBundle.getInt("battery_Vol_slave");
                        mMangerWeakReference.get().notifyBatteryLevel(battery_master,battery_slave,battery_vol_master,battery_vol_slave);
                        break;
                    case HANDER_RSSI_INFOMATION:
                        int value = dataBundle.getInt("rssi_bundle_key");
                        mMangerWeakReference.get().notifyRssiLevel(value);
                        break;
                    case HANDER_CODEC_TYPE_RATE:
                        int codecid = dataBundle.getInt("codec_tyoe_bundle_key");
                        int sampleRate = dataBundle.getInt("samplerate_bundle_key");
                        mMangerWeakReference.get().notifyCodecType(codecid, sampleRate);
                        break;
                    case HANDER_CUSTOM_INFOMATION:
                        byte[] customData = dataBundle.getByteArray("custom_infomation_key");
                        mMangerWeakReference.get().receiverCustomData(customData);
                        break;
                    case HANDER_GESTURE_INFOMATION:
                        // Keys absent from the bundle read as 0, so an unreported gesture reaches
                        // notifyGestureFuncionID as id 0.
                        int light_double_click_left = dataBundle.getInt("double_click_left_key");
                        int triple_double_click_left = dataBundle.getInt("triple_click_left_key");
                        int light_double_click_right = dataBundle.getInt("double_click_right_key");
                        int triple_double_click_right = dataBundle.getInt("triple_click_right_key");
                        mMangerWeakReference.get().notifyGestureFuncionID(light_double_click_left, light_double_click_right, triple_double_click_left, triple_double_click_right);
                        break;
                    case HANDER_CONNECT_STATE:
                        mMangerWeakReference.get().notifyConnectState();
                        break;
                    case HANDER_DEVICE_INFOMATION:
                        boolean left_flag = dataBundle.getBoolean("tws_conncet_left");
                        boolean right_flag = dataBundle.getBoolean("tws_conncet_right");
                        String left_version = dataBundle.getString("tws_version_left");
                        String right_version = dataBundle.getString("tws_version_right");
                        mMangerWeakReference.get().notifyTwsDevicesConnect(left_flag, right_flag);
                        mMangerWeakReference.get().notifyTwsVersionInfo(left_version, right_version);
                        break;
                    case HANDER_EQ_FUNCTION_ENABLE:
                        boolean isUnabled = dataBundle.getBoolean("eq_function_is_open");
                        mMangerWeakReference.get().notfyEqISEnable(isUnabled);
                        break;
                    case HANDER_EQ_BAND_GAIN_VALUE:
                        mMangerWeakReference.get().notifyBandsGainsValue();
                        break;
                }
            }
        }
    };

    /**
     * Only antenna and A2DP reports are forwarded to the handler; firmware, SDK, name and key-map
     * callbacks are logged, and the rest do nothing.
     */
    private class HiByAirohaMmiListener implements AirohaMmiListener {
        @Override
        public void OnBattery(byte deviceId, byte level) {

        }

        @Override
        public void OnAncTurnOn(byte deviceId) {

        }

        @Override
        public void OnAncTurnOff(byte deviceId) {

        }

        @Override
        public void OnAncCalibrationFailed(AgentPartnerEnum agent) {

        }

        @Override
        public void OnAncAdaptiveStatus(byte deviceId, byte instance, byte[] status, AgentPartnerEnum agent) {

        }

        @Override
        public void OnFindMeState(byte deviceId) {

        }

        @Override
        public void OnPassThrough(byte deviceId) {

        }

        @Override
        public void OnRespSuccess(String s) {

        }

        @Override
        public void notifyGetKeyMap(byte deviceId, boolean succeed, List<AirohaGestureInfo> gestures) {
            // Logs each gesture; nothing is forwarded.
            for (AirohaGestureInfo g: gestures) {
                LogUtils.d(TAG,g.toString());
            }
        }

        @Override
        public void notifySetKeyMap(byte deviceId, boolean isSuccess) {

        }

        @Override
        public void notifySetDeviceName(byte deviceId, boolean isSuccess) {

        }

        @Override
        public void notifyUpdateDeviceStatus(int deviceId, int status) {

        }

        @Override
        public void notifyFwInfo(byte deviceId, String branch, String build_time) {
            LogUtils.d(TAG,"FwInfo: " +branch+","+build_time);
        }

        @Override
        public void notifyFwVersion(byte deviceId, String version) {
            LogUtils.d(TAG,"FwVersion: " +version);
        }

        @Override
        public void notifySdkVersion(String version) {
            LogUtils.d(TAG,"sdkversion: " +version);
        }

        @Override
        public void notifyDeviceName(byte deviceId, boolean isSuccess, boolean needsDisconnect, String name) {
            LogUtils.d(TAG,"name: " +name +",b1: "+isSuccess+",b2: "+needsDisconnect);
        }

        @Override
        public void notifySetAudioPath(byte deviceId) {

        }

        @Override
        public void notifyCustomResp(byte[] customResp) {

        }

        @Override
        public void onResponseTimeout() {

        }

        @Override
        public void notifyGetVaIndex(byte VaIdex, boolean bvalid, byte deviceId) {

        }

        @Override
        public void notifyPartnerIsExisting(boolean b) {

        }

        @Override
        public void notifyGetPassThruGain(short passThruGain) {

        }

        @Override
        public void notifyQueryVpLanguage(List<String> lngList) {

        }

        @Override
        public void notifySetAncPassThruGain(short passThruGain) {

        }

        @Override
        public void notifyGameModeState(byte game_mode_status) {

        }

        @Override
        public void notifyGetVpIndex(byte deviceId) {

        }

        @Override
        public void notifySetVpIndex(boolean isSuccess) {

        }

        @Override
        public void notifySetVaIndex(byte deviceId, boolean isSuccess) {

        }

        @Override
        public void onAudioPathChanged(byte audioPath) {

        }

        @Override
        public void notifyReloadNv(byte reloadNvType, boolean Success) {

        }

        @Override
        public void notifyReadAncNv(byte[] nv) {

        }

        @Override
        public void notifyAgentIsRight(boolean agent_is_right) {

        }

        @Override
        public void notifyFieldTrialRelatedNV(byte tabf2, FieldTrialRelatedNV fieldTrialRelatedNV) {

        }

        /**
         * Only the RSSI field is forwarded; AGC RSSI and status are logged only.
         */
        @Override
        public void notifyGetAntennaInfo(byte deviceId, AntennaInfo antennaInfo) {
            LogUtils.d(TAG,"AntennaInfo: "+"antennaInfo.getRssi(): "+antennaInfo.getRssi()+",getAagcRssi:"+antennaInfo.getAagcRssi()+",getStatus"+antennaInfo.getStatus());
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("rssi_bundle_key",antennaInfo.getRssi());
            message.setData(bundle);
            message.what = HANDER_RSSI_INFOMATION ;
            mHander.sendMessage(message);
        }

        @Override
        public void notifyIrOnOff(byte irOnOff) {

        }

        @Override
        public void notifyRhoDone(boolean markOfValidRho, int fsfInd) {

        }

        @Override
        public void notifyTouchOnOff(byte touchOnOff) {

        }

        @Override
        public void onGameModeStateChanged(boolean bGameModeState) {

        }

        @Override
        public void notifyAncStatus(byte status, short ancStatus) {

        }

        @Override
        public void notifyDeviceAddr(byte deviceId, boolean isSuccess, String deviceAddr) {

        }

        @Override
        public void onStopped(String reason) {

        }

        @Override
        public void notifyA2dpInfo(A2dpInfo a2dpInfo) {
            CodecType codecType = a2dpInfo.getCodecType();
            LogUtils.d(TAG,"a2dpInfo: "+a2dpInfo.getReport());
            // A bit rate of exactly 262144 maps to 1 and any other to -1. A codec value of 0 maps
            // to 1 and any other to 3. Both travel through the same message code as the custom
            // codec reply.
            int configType = (a2dpInfo.getBitRate() == 262144L) ? 1 : -1;
            int codetype = codecType.getValue() ==0 ? 1: 3;

            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("codec_tyoe_bundle_key",codetype);
            bundle.putInt("samplerate_bundle_key",configType);
            message.setData(bundle);
            message.what = HANDER_CODEC_TYPE_RATE ;
            mHander.sendMessage(message);
        }
    }

}
