/*
 * Runs an equalizer screen for a connected Bluetooth audio device, with band sliders, a preset
 * picker, an enable switch and readouts for battery, signal, codec and sample rate. It drives the
 * device either through GAIA packets or through AirohaSdkManger, chosen once at creation by the
 * mAirohaDevices flag. Slider moves flow from the adapter through a throttled Rx stream into
 * sendValues and setGain, which scale the gain and write it to the device. GAIA replies arrive in
 * handleMessageFromService, are routed by command id to one of two managers, and come back through
 * the onGet callbacks. Those callbacks push the device toward a parametric filter, fixed band
 * frequencies, a default quality and preset 1, retrying with the single shared counter
 * mTrySetCount. The presenter owns the preset names, the per-preset band value lists and the
 * custom list, while the selected preset index is kept in shared preferences under EQ_CHECK.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.bluetooth.BluetoothGatt;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvira.blue.Adapter.EQRecyclerViewAdapter;
import com.zalvira.blue.Interface.AirohaEqMangerLisenter;
import com.zalvira.blue.Interface.IEqActivity;
import com.zalvira.blue.Interface.IEqActivityPresenter;
import com.zalvira.blue.Presenter.EqActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.HiByBlueUIUpdataUtils;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.NotchScreenUtils;
import com.zalvira.blue.Utils.RxUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.SmartApplication;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.airoha.AirohaSdkManger;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.manager.CustomEqualizerGaiaManager;
import com.zalvira.blue.gaia.settings.manager.EqualizerGaiaManager;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.model.equalizer.parameters.Filter;
import com.zalvira.blue.gaia.settings.model.equalizer.parameters.ParameterType;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.ui.EqQuickSettingsDialog;
import com.zalvira.blue.ui.MyRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * EQ页面
 */

public class EqActivity extends ServiceActivity implements EqualizerGaiaManager.GaiaManagerListener, CustomEqualizerGaiaManager.GaiaManagerListener, AirohaEqMangerLisenter, CustomEqualizerGaiaManager.CustomBandPosiitonLisenter, View.OnClickListener,IEqActivity {

    private final String TAG = "EqActivity";
    private ImageView mIv_rssi;
    private TextView mTv_voltage;
    private TextView mTv_samplrate;
    private TextView mTv_mac_values;
    private EqualizerGaiaManager mGaiaManager;
    private CustomEqualizerGaiaManager mCustomEqGaiaManager;
    /**
     * Makes sure only one incorrect-state dialog is open at a time; it is cleared again when that
     * dialog's confirm button is pressed.
     */
    private boolean mIsIncorrectStateDialogDisplayed = false;
    /**
     * Scale between a gain value and the integer sent over GAIA: a gain of 2.5 is written as 150,
     * and a received 150 is read back as 2.5.
     */
    public static final int FACTOR_GAIN = 60;
    /**
     * Scale for band frequency: a target of 1000 is written as 3000, and onGetFrequency divides by
     * 3.0 to compare.
     */
    public static final int FACTOR_FREQUENCY = 3;
    /**
     * Scale for quality: with PARAMTER_QUALITY_DEFAULT 0.71 the product is 2908.16, which the
     * casts truncate to 2908.
     */
    public static final int FACTOR_QUALITY = 4096;
    private String mSamplrate;
    private String mMac;
    private ImageView mImage_codec;
    private int mCdec;
    private int mRssi;
    private MyRecyclerView mRecyclerView;
    /**
     * Number of bands, set from the list size in updataRecyleData; it stays 0 until then, and
     * onServiceConnected passes it to the custom manager as it is at that moment.
     */
    private int mBandCount = 0;
    private final int BANK_1 = 1;
    private final int BANK_2 = 2;
    private final int BANK_3 = 3;
    private final int BANK_4 = 4;
    private final int BANK_5 = 5;
    /**
     * Target frequency for each band index 1 to 5, which onGetFrequency compares against and
     * writes back when they differ.
     */
    private final int BANK_FREQUENCY_1 = 100;
    private final int BANK_FREQUENCY_2 = 315;
    private final int BANK_FREQUENCY_3 = 1000;
    private final int BANK_FREQUENCY_4 = 3200;
    private final int BANK_FREQUENCY_5 = 10000;
    private EQRecyclerViewAdapter mEqRecyclerViewAdapter;
    private int mVoltage;
    private int mVoltage_tws_left;
    private int mVoltage_tws_right;
    private String mProductname;
    private boolean is_connect_left;
    private boolean is_connect_right;
    private boolean isTwsBatteryLownLevel_left;
    private boolean isTwsBatteryLownLevel_right;
    private SwitchButton mSw_EqEnable;
    /**
     * Preference key holding the index of the selected preset; index 0 is the custom entry.
     */
    public static final String EQ_CHECK = "eq_check";
    private TextView mTv_custom;
    private LinearLayout mTws_battry_ll;
    private LinearLayout mBattry_ll;
    private TextView mTv_reset;
    /**
     * Throttle window in milliseconds for slider changes in updataRecyleData; initAirohaContrl
     * raises it to 800 when mAirohaDevices is true.
     */
    private int mSendDataDuation = 150;
    /**
     * True while the custom preset (position 0) is selected; only then are slider edits and
     * applied lists copied into the presenter's current value list.
     */
    private boolean mIsCustomShow;
    private ImageView mIv_Setting;
    private ImageView mIv_Info_about;
    private TextView mTv_productName;
    private ImageView mIv_ChargeBattery;
    private ImageView mIv_ChargeLightning;
    private ImageView mIv_wh3_left_battraylevel;
    private ImageView mIv_wh3_right_BattrayLevel;
    private MessageDialog mMessageDialog;
    private Disposable mDisposable;
    /**
     * Holds the slider-change subscription made in updataRecyleData, kept apart from mDisposable
     * so cancel() does not end it.
     */
    private Disposable mEqValueDisposable;
    private Badge mBadge;
    private boolean mAirohaDevices = false;
    /**
     * Quality written to each band by setDefaultQuality and expected back in onGetQuality.
     */
    private final double PARAMTER_QUALITY_DEFAULT = 0.71;//默认quality值;

    private IEqActivityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_new_layout);
        // Must follow setContentView, because it looks up the header view in the inflated layout.
        setDisplay();
        initUI();
        // Runs before the presenter is created, so mSendDataDuation and the SDK listener are
        // already set when the presenter starts its work.
        initAirohaContrl();
        mPresenter = new EqActivityPresenter(EqActivity.this,this);
        mPresenter.onActivityCreate();
        // Runs last because reFreshData writes into the views found by initUI, and the switch
        // listener is attached only after that first refresh.
        initData();
    }

    private void initAirohaContrl() {
        // Decided once here; every later choice between the SDK path and the GAIA path reads this
        // flag.
        mAirohaDevices = DeviceInfo.getInstance().isAirohaDevices();
        if(mAirohaDevices) {
            AirohaSdkManger.getInstance().registerAirohaEqMangerLisenter(this);
            AirohaSdkManger.getInstance().getCodecType();
            mSendDataDuation = 800;
            AirohaSdkManger.getInstance().getRunningEQSetting();
            AirohaSdkManger.getInstance().getAllEqSettings();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red badge on the info icon is shown only while the guide has not yet been seen.
        if (!HIbyBlueUtils.hasRedTheGuidView(this)) {
            setRedPointShow();
        }
        // Acts only once GAIA is ready; before that, reFreshData shows the values taken from the
        // intent.
        getInformation();
        reFreshData();
        mPresenter.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        notShowRedPoint();
        mPresenter.onActivityPause();
        // Persists the presenter's value lists on every pause, so edits survive leaving the
        // screen.
        saveCurrentValue2Json();
        // On the SDK path the cached EQ values are pushed only while the switch is on.
        if (mAirohaDevices && mSw_EqEnable.isChecked()) {
            AirohaSdkManger.getInstance().setEQCatchValue2AirohaSdk(mSw_EqEnable.isChecked());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onActivityDestory();
        // cancel() disposes only mDisposable; the slider stream is disposed separately just below.
        cancel();
        if (mEqValueDisposable != null && !mEqValueDisposable.isDisposed()) {
            mEqValueDisposable.dispose();
        }
        if (mAirohaDevices) {
            AirohaSdkManger.getInstance().unregisterEqAirohaMangerLisenter();
        }
    }

    private void initListView() {

        mRecyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal list, one column per band.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEqRecyclerViewAdapter = new EQRecyclerViewAdapter();
        mRecyclerView.setAdapter(mEqRecyclerViewAdapter);
    }

    private void setDisplay() {

        // Only for the manufacturer string checked here on API 28 and above, the header margin is
        // pushed down by the status bar height.
        if ("OnePlus".equals(Build.MANUFACTURER)) {
            if (Build.VERSION.SDK_INT > 27) {
                FrameLayout re_head = (FrameLayout) findViewById(R.id.re_head);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) re_head.getLayoutParams();
                lp1.setMargins(0, NotchScreenUtils.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    private void initUI() {
        mIv_rssi = (ImageView) findViewById(R.id.ig_rssi);
        mTv_voltage = (TextView) findViewById(R.id.tv_voltage_value);
        mTv_mac_values = (TextView) findViewById(R.id.tv_mac_values);

        mTv_samplrate = (TextView) findViewById(R.id.tv_samplrate);
        mImage_codec = (ImageView) findViewById(R.id.image_liai);

        ImageButton back = (ImageButton) findViewById(R.id.btn_nav_back);

        mTv_reset = (TextView) findViewById(R.id.tv_reset);
        mTv_custom = (TextView) findViewById(R.id.tv_custom);
        mTv_productName = (TextView) findViewById(R.id.tv_product_name);
        mIv_Setting = (ImageView) findViewById(R.id.iv_setting);
        mIv_ChargeBattery = (ImageView) findViewById(R.id.iv_charge);

        mSw_EqEnable = (SwitchButton) findViewById(R.id.eq_check);

        findViewById(R.id.ll_rssi_brt).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_welcom).setVisibility(View.GONE);
        mIv_ChargeBattery.setVisibility(View.VISIBLE);
        // The settings icon appears only when the codec settings button is enabled for this
        // device.
        if (HIbyBlueUtils.isShowA2dpCodecSettingButton()) {
            mIv_Setting.setVisibility(View.VISIBLE);
        } else {
            mIv_Setting.setVisibility(View.GONE);
        }
        mIv_Info_about = (ImageView) findViewById(R.id.iv_info_about);
        mIv_Info_about.setOnClickListener(this);
        mIv_Setting.setOnClickListener(this);
        mTv_custom.setOnClickListener(this);
        mTv_reset.setOnClickListener(this);
        back.setOnClickListener(this);
        initListView();
        initTWSUI();

        // Tapping the codec image asks AirohaSdkManger for the running EQ setting.
        mImage_codec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AirohaSdkManger.getInstance().getRunningEQSetting();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom:
                // Saves first, so the lists handed to the dialog include the latest slider edits.
                saveCurrentValue2Json();
                new EqQuickSettingsDialog(this, mPresenter.getCostomBandValueList(), mPresenter.getCoustomBandNameList(), mPresenter.getIconUrlList(), new EqQuickSettingsDialog.OnQuickSettingListener() {
                    @Override
                    public void onClick(List<Double> data, int position) {
                        // Position 0 is the custom preset; its values become the current list, so
                        // later slider edits keep updating it.
                        mIsCustomShow = 0 == position ? true : false;
                        if (mIsCustomShow) {
                            saveTheCurrentValueList(data);
                        }
                        setCostomBandValue(data, position);
                    }
                }).getDialog().show();

                break;
            case R.id.tv_reset:
                if (mSw_EqEnable.isChecked()) {
                    resetEq();
                }
                break;
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_setting:
                HiByBlueUIUpdataUtils.getInstance().showHintDialog(this);
                break;
            case R.id.iv_info_about:
                showCustomDialog();
                break;
        }
    }

    private void setCostomBandValue(List<Double> data, int positions) {
        // Label and stored index are updated before the adapter and the device, so the screen
        // shows the new preset even if sending does nothing.
        mTv_custom.setText(mPresenter.getCoustomBandNameList().get(positions));
        SharePrefenceTool.getInstance().setIntSharedPreference(EQ_CHECK, positions, this);
        setGainQuickSetting(data);
        // With mAirohaDevices only the preset index is sent, and only while the switch is on;
        // otherwise every band value is written over GAIA.
        if(mAirohaDevices){
            if(mSw_EqEnable.isChecked())
               AirohaSdkManger.getInstance().setEqSlectGainValue(positions);
        }else{
            setValueToRemoute(data);
        }

    }

    private void setValueToRemoute(List<Double> data) {
        int size = data.size();
        // Emits indices 0 to size-1; the whole sequence is shifted by 150 ms as a block, then each
        // index is handled on the main thread.
        Observable.range(0, size).delay(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The timer and band-write subscriptions overwrite mDisposable, so cancel()
                // disposes only the one stored last.
                mDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                // Bands are numbered from 1 on the device, so list index 0 goes to band 1; a list
                // of five values writes bands 1 to 5.
                setGain(integer.intValue() + 1, data.get(integer));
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
     * Updates only the label and stored index and sends nothing; used when the device reports
     * which preset it is on.
     */
    private void setCostomBandValue(int positions) {
        mTv_custom.setText(mPresenter.getCoustomBandNameList().get(positions));
        SharePrefenceTool.getInstance().setIntSharedPreference(EQ_CHECK, positions, this);
    }

    public void showCustomDialog() {

        // With no audio effect info, the dialog is shown without a product name.
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();

        if (audioEffectInfo == null) {
            HIbyBlueUtils.ShowDialog(null, mMac, this);
        } else {
            HIbyBlueUtils.ShowDialog(audioEffectInfo.getProductShowName(), mMac, this);
        }

    }

    private void setVot(boolean isCharging, int voltage) {

        // Values above 100 are clamped, so 120 shows as 100%; a negative value leaves the text as
        // it was.
        if (voltage > 100) {
            voltage = 100;
        }
        if (voltage >= 0) {
            mTv_voltage.setText(voltage + "%");
        }

        //设置充电图标
        int batteryLevelResoucesID = getBatteryLevelResoucesID();
        // The icon follows the field mVoltage, not the voltage argument.
        mIv_ChargeBattery.setImageResource(batteryLevelResoucesID);

        //刷新BET图标
        refeshWh3BatteryLevel(mVoltage_tws_left, mVoltage_tws_right);
        //刷新连接图标
        refeshWH3ConnectState(is_connect_left, is_connect_right, isTwsBatteryLownLevel_left, isTwsBatteryLownLevel_right);

    }


    /**
     * Buckets: 81 and up gives level 4, 61–80 level 3, 41–60 level 2, 21–40 level 1, and 0–20
     * level 0; so 75 gives level 3 and 80 also gives level 3, while a negative value keeps the
     * level 4 default.
     */
    private int getBatteryLevelResoucesID() {
        int resouceId = R.drawable.ic_battery_level_4;
        if (mVoltage >= 0) {
            if (mVoltage > 80) {                        //电池80%以上充电图标为R.drawable.ic_battery_level_4
                resouceId = R.drawable.ic_battery_level_4;
            }else if (mVoltage > 60) {
                resouceId = R.drawable.ic_battery_level_3;
            }else if (mVoltage > 40) {
                resouceId = R.drawable.ic_battery_level_2;
            }else if (mVoltage > 20) {
                resouceId = R.drawable.ic_battery_level_1;
            }else {
                resouceId = R.drawable.ic_battery_level_0;
            }
        }
        return resouceId;
    }


    //WH3 左右耳机设备连接状态只改变图标颜色
    public void refeshWH3ConnectState(boolean is_connect_left, boolean is_connect_right, boolean isTwsBatteryLownLevel_left, boolean isTwsBatteryLownLevel_right) {
        // A side that is connected and low gets the lowest image and keeps its earlier tint; a
        // side that is connected and not low gets the connected tint; a disconnected side gets the
        // disconnected tint. A tint is applied only when one was chosen.
        ColorStateList mColorStateListLeft = null;
        ColorStateList mColorStateListRight = null;

        if (is_connect_left) {
            if (isTwsBatteryLownLevel_left) {
                //低电量设备图标变红，图标颜色不用变
                mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_01);
            }else {
                //非低电量设备图标变白
                mColorStateListLeft = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_connected_color));
            }

        } else {
            mColorStateListLeft = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_disconnected_color));
        }

        if (mColorStateListLeft != null) {
            mIv_wh3_left_battraylevel.setImageTintList(mColorStateListLeft);
        }

        if (is_connect_right) {
            if (isTwsBatteryLownLevel_right) {
                //低电量设备变红图标颜色不用变
                mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_01);

            }else {
                //非低电量设备图标变白
                mColorStateListRight = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_connected_color));
            }
        } else {
            mColorStateListRight = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_disconnected_color));
        }

        if (mColorStateListRight != null) {
            mIv_wh3_right_BattrayLevel.setImageTintList(mColorStateListRight);
        }

    }

    private void initTWSUI() {
        mTws_battry_ll = (LinearLayout) findViewById(R.id.tws_battry_ll);
        mBattry_ll = (LinearLayout) findViewById(R.id.battry_ll);
        mIv_wh3_left_battraylevel = (ImageView) findViewById(R.id.iv_wh3_left_charge);
        mIv_wh3_right_BattrayLevel = (ImageView) findViewById(R.id.iv_wh3_right_charge);

    }

    public void updataBattrayIconShow() {
        // TWS products show the left/right layout, and all others show the single battery layout.
        if (HIbyBlueUtils.isTWSProduct()) {
            mTws_battry_ll.setVisibility(View.VISIBLE);
            mBattry_ll.setVisibility(View.GONE);
        } else {
            mTws_battry_ll.setVisibility(View.GONE);
            mBattry_ll.setVisibility(View.VISIBLE);
        }
    }

    //刷新WH3电池电量图标
    public void refeshWh3BatteryLevel(int voltage_tws_left, int voltage_tws_right) {
        // Called on every refresh, so the right battery layout is visible before its icons are
        // set.
        updataBattrayIconShow();
        // Left------------------------------------------
        if (voltage_tws_left <= 20) {
            // Per side: up to 20 gives image 01, 21–40 image 02, 41–60 image 03, 61–80 image 04,
            // and 81–100 image 05; anything above 100 falls back to image 03, and a negative value
            // gives image 01.
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_01);
        } else if (voltage_tws_left <= 40) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_02);
        } else if (voltage_tws_left <= 60) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_03);
        } else if (voltage_tws_left <= 80) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_04);
        } else if (voltage_tws_left <= 100) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_05);
        } else {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_03);
        }
        //Right------------------------------
        if (voltage_tws_right <= 20) {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_01);
        } else if (voltage_tws_right <= 40) {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_02);
        } else if (voltage_tws_right <= 60) {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_03);
        } else if (voltage_tws_right <= 80) {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_04);
        } else if (voltage_tws_right <= 100) {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_05);
        } else {
            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_03);
        }
    }

    public void reFreshData() {
        // Schedules the sample-rate check to run one second later, instead of running it now.
        refreshsampleDialogIsShow();
        mTv_samplrate.setText(mSamplrate);
        mTv_mac_values.setText(mMac);
        mTv_productName.setText(DeviceInfo.getInstance().getDeviceName());
        setVot(false, mVoltage);
        // The signal icon is picked from the rssi value passed in the intent.
        mIv_rssi.setImageDrawable(Utils.getHBSignalIconFromRssi(this,mRssi));
        mImage_codec.setVisibility(View.VISIBLE);
        mTv_productName.setVisibility(View.VISIBLE);
        int codeImage = Util.getCodecImageId(this, mCdec);
        mImage_codec.setImageResource(codeImage);
        // Bars follow the switch, and stay disabled while it is off or not yet found.
        if (mSw_EqEnable != null && mSw_EqEnable.isChecked()) {
            enableAllControl();
        } else {
            disalbeAllControl();
        }
    }

    private void refreshsampleDialogIsShow() {
        // Fires once after 1 s on the main thread; by then onGetCurrentSample may have filled
        // mSamplrate, which the check reads.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                new HIbyBlueUtils().checkEqFunctionCanEnable(mSamplrate, EqActivity.this, getString(R.string.activity_equalizer_name));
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

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void initData() {
        // Values come from the launching intent's extras; a missing int key reads as 0 and a
        // missing boolean as false.
        Bundle bundle = getIntent().getExtras();
        mCdec = bundle.getInt("codec");
        mRssi = bundle.getInt("rssi");
        mVoltage = bundle.getInt("voltage");
        mVoltage_tws_left = bundle.getInt("voltage_left");
        mVoltage_tws_right = bundle.getInt("voltage_right");

        is_connect_left = bundle.getBoolean("is_connect_left");
        is_connect_right = bundle.getBoolean("is_connect_right");
        isTwsBatteryLownLevel_left = bundle.getBoolean("is_left_low_ba");
        isTwsBatteryLownLevel_right = bundle.getBoolean("is_right_low_ba");

        mMac = bundle.getString("mac");
        mProductname = bundle.getString("productname");


        reFreshData();

        // The listener is attached after the first refresh, so the initial setup runs before any
        // switch event is handled.
        initSwitch();
    }

    private void setRedPointShow() {
        // The badge text colour matches its background, so it shows as a plain red dot on the info
        // icon.
        mBadge = new QBadgeView(this).bindTarget(mIv_Info_about);
        mBadge.setBadgeBackgroundColor(getResources().getColor(R.color.brand_red));
        mBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        mBadge.setBadgeNumber(1);
        mBadge.setBadgeTextSize(5, false);
        mBadge.setBadgeTextColor(getResources().getColor(R.color.brand_red));
    }

    private void notShowRedPoint() {
        if (mBadge != null) {
            mBadge.hide(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initSwitch() {
        mSw_EqEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // With neither a GAIA manager nor the SDK there is nothing to apply the toggle to,
                // so it is flipped back.
                if (mGaiaManager == null && !mAirohaDevices) {
                    mSw_EqEnable.setChecked(!isCheck);
                } else {
                    // Airoha devices may get here without a GAIA manager
                    if (mGaiaManager != null) {
                        // Feature 3 is the same id that getInformation queries and
                        // onGetControlActivationState maps to this switch.
                        mGaiaManager.setActivationState(3, isCheck);
                    }
                    // Stored in app-wide preferences, so it is not tied to this activity.
                    SharePrefenceTool.getInstance().setBooleanSharedPreference("eq_function_is_Open", isCheck, SmartApplication.getContext());
                    if (mAirohaDevices) {
                        if (isCheck) {
                            enableAllControl();
                            AirohaSdkManger.getInstance().enableEq(true);
                        } else {
                            // Cached values are pushed before disabling; at this point isChecked()
                            // is already false.
                            AirohaSdkManger.getInstance().setEQCatchValue2AirohaSdk(mSw_EqEnable.isChecked());
                            disalbeAllControl();
                            AirohaSdkManger.getInstance().enableEq(false);
                        }
                    } else {
                        if (isCheck) {
                            // On GAIA the bars are enabled later, in onGetPreset, once preset 1 is
                            // confirmed, not when the switch turns on.
                            mGaiaManager.getPreset();
                        } else {
                            disalbeAllControl();
                        }
                    }
                }
            }
        });

    }

    /**
     * bandNumber counts from 1; the local list counts from 0, hence the minus one.
     */
    private void sendValues(double value, int bandNumber) {
        if (mIsCustomShow) {
            updataCurrentValueToLocal(value, bandNumber - 1);
        }
        setGain(bandNumber, value);
    }

    private void getInformation() {
        // Bars stay disabled until the activation state for feature 3 comes back and sets the
        // switch.
        if (mService != null && mService.isGaiaReady()) {
            disalbeAllControl();
            mGaiaManager.getActivationState(3);
            mGaiaManager.getActivationState(4);
            mGaiaManager.getActivationState(5);
            mGaiaManager.getActivationState(6);
            // -1 means no level is stored; any other value replaces the voltage taken from the
            // intent.
            int batttryIndex = SharePrefenceTool.getInstance().getIntShareprefence(HIbyBlueUtils.BATTERYLEVEL, this, -1);
            if (batttryIndex != -1) {
                mVoltage = batttryIndex;
            }
        }
    }

    private void getEqInformation() {
        if (mService != null && mService.isGaiaReady()) {
            // Marks bank 1, then the filter group request starts the chain of checks in
            // onGetFilter.
            mCustomEqGaiaManager.setIsBank1Selected(true);
            refreshGainGroupParameter();
        }
    }

    private void refreshGainGroupParameter() {
        mCustomEqGaiaManager.getEQGroupParameter(ParameterType.FILTER.ordinal());
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        switch (msg.what) {
            case 0:
                // connection state changed
                final int id = (Integer) msg.obj;
                // Maps BluetoothGatt state constants to text; only DISCONNECTED leads to any
                // action.
                final String state = id == BluetoothGatt.STATE_CONNECTED ? "CONNECTED" : id == BluetoothGatt.STATE_CONNECTING ? "CONNECTING" : id == BluetoothGatt.STATE_DISCONNECTING ? "DISCONNECTING" : id == BluetoothGatt.STATE_DISCONNECTED ? "DISCONNECTED" : "UNKNOWN";
                refeshSppConnectstate(state);
                break;
            case 1:
                final int result = (Integer) msg.obj;
                break;
            case 3:
                // packet received from the device
                final byte[] bytes = (byte[]) msg.obj;
                GaiaPacket packet = null;
                try {
                    // Transport 0 is parsed as a BLE packet and any other value as BR/EDR.
                    if (getTransport() == 0) {
                        packet = new GaiaPacketBLE(bytes);
                    } else {
                        packet = new GaiaPacketBREDR(bytes);
                    }
                } catch (GaiaException e) {
                    // A packet that cannot be parsed is logged in hex and dropped, ending handling
                    // of this message.
                    Log.w(TAG, "Impossible to retrieve packet from device: " + GaiaUtils.getHexadecimalStringFromBytes(bytes));
                    return;
                }

                // These command ids go to mGaiaManager (activation state and preset); every other
                // packet goes to the custom EQ manager.
                if (packet.getCommand() == 672 ||
                        packet.getCommand() == 660 ||
                        packet.getCommand() == 833 ||
                        packet.getCommand() == 834 ||
                        packet.getCommand() == 835) {
                    mGaiaManager.onReceiveGAIAPacket(bytes);
                } else {
                    mCustomEqGaiaManager.onReceiveGAIAPacket(bytes);
                }
                break;

            case 4:
                // Sent once GAIA is ready, which is when getInformation can actually query the
                // device.
                getInformation();
                Log.d(TAG, "handleMessageFromService: GAIA_READY");
                break;

            default:
                break;
        }
    }

    private void refeshSppConnectstate(String state) {
        if ("DISCONNECTED".equals(state)) {
            finish();
        }
    }

    @Override
    protected void onServiceConnected() {
        Log.d(TAG, "onServiceConnected: ");
        // Any transport other than 1 is treated as 0 for both managers.
        int transport = getTransport() == 1 ? 1 : 0;
        mGaiaManager = new EqualizerGaiaManager(this, transport);
        mCustomEqGaiaManager = new CustomEqualizerGaiaManager(this, transport);
        // Reset before the first queries, so the manager starts from a clean state on each
        // connection.
        mGaiaManager.reset();
        getInformation();
        mCustomEqGaiaManager.setCostomPositionLisenter(this);
        // Asks the device for band values and the preset position; the answer arrives in
        // onGetCustomBandPosition.
        mCustomEqGaiaManager.getBandValueFromRemote(mBandCount, mPresenter.getCostomBandValueList());
    }

    @Override
    protected void onServiceDisconnected() {
        finish();
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false, and sends nothing, when there is no service or GAIA is not ready.
        if (mService != null && mService.isGaiaReady()) {
            return mService.sendGAIAPacket(packet);
        }
        return false;
    }

    @Override
    public void onGetFilter(int index, Filter filter) {
        // A band not on the parametric filter is set to it while retries remain; the same band's
        // reply comes back here and is checked again.
        if (filter != Filter.PARAMETRIC_EQUALIZER && mTrySetCount >= 0) {
            mCustomEqGaiaManager.setEQParameter(index, ParameterType.FILTER.ordinal(), Filter.PARAMETRIC_EQUALIZER.ordinal());
            mTrySetCount--;
        } else {
            mTrySetCount = 3;
            // Only band 1's reply starts the frequency, gain and quality group reads, so they are
            // requested once per filter sweep.
            if (index == 1 && filter == Filter.PARAMETRIC_EQUALIZER) {
                mCustomEqGaiaManager.getEQGroupParameter(ParameterType.FREQUENCY.ordinal());
                mCustomEqGaiaManager.getEQGroupParameter(ParameterType.GAIN.ordinal());
                mCustomEqGaiaManager.getEQGroupParameter(ParameterType.QUALITY.ordinal());
            }
        }
    }

    /**
     * Retry budget shared by the filter, frequency, quality and preset callbacks; counts 3, 2, 1
     * and 0 each allow a write, then at -1 the else branch resets it to 3, so a value is written
     * at most four times in a row. A match also resets it.
     */
    int mTrySetCount = 3;

    @Override
    public void onGetFrequency(int index, int value) {
        int frequency = 0;
        // Example: band 3 reporting 3000 gives 1000.0, which matches, so the counter resets; 2997
        // gives 999.0, so 1000 is written again as 3000. An index outside 1–5 keeps a target of 0.
        double frequencyResult = value / 3.0;

        switch (index) {
            case BANK_1:
                frequency = BANK_FREQUENCY_1;
                break;
            case BANK_2:
                frequency = BANK_FREQUENCY_2;
                break;
            case BANK_3:
                frequency = BANK_FREQUENCY_3;
                break;
            case BANK_4:
                frequency = BANK_FREQUENCY_4;
                break;
            case BANK_5:
                frequency = BANK_FREQUENCY_5;
                break;
        }

        if (frequencyResult != frequency && mTrySetCount >= 0) {
            setFrequency(index, frequency);
            mTrySetCount--;
        } else {
            mTrySetCount = 3;
        }
    }

    private void setFrequency(int index, int value) {
        // The value is scaled by FACTOR_FREQUENCY before it is sent.
        mCustomEqGaiaManager.setEQParameter(index, ParameterType.FREQUENCY.ordinal(), value * FACTOR_FREQUENCY);
    }

    @Override
    public void onGetGain(int index, int value) {
        // Example: 150 becomes 2.5, rounded to one decimal; the device index counts from 1 and the
        // adapter position from 0.
        double valueResult = value / 60.0;
        valueResult = HIbyBlueUtils.formatFloatWithOnePoint(valueResult);
        mEqRecyclerViewAdapter.updataProgressInPosiiton(index - 1, valueResult);
    }

    private void setGain(int index, double value) {
        // The SDK path sends only while the switch is on; the GAIA path always writes, scaled and
        // truncated, so 1.27 becomes 76.
        if (mAirohaDevices) {
            if (mSw_EqEnable.isChecked())
                AirohaSdkManger.getInstance().setEqGainValue(index, value);
        } else {
            mCustomEqGaiaManager.setEQParameter(index, ParameterType.GAIN.ordinal(), (int) (value * FACTOR_GAIN));
        }

    }

    @Override
    public void onGetCustomBandPosition(int position, List<Double> data) {
        // An unknown position of -1 is treated as the custom preset.
        if (position == -1) {
            position = 0;
        }
        mIsCustomShow = position == 0 ? true : false;
        if (mIsCustomShow) {
            saveTheCurrentValueList(data);
        }
        // Uses the label-only overload, so a reported position is shown and stored but not sent
        // back to the device.
        setCostomBandValue(position);
    }

    private void saveTheCurrentValueList(List<Double> data) {
        if (mPresenter != null) {
            mPresenter.setCurrentValueList(data);
        }
    }

    private void updataCurrentValueToLocal(double value, int bandNumber) {
        if (mPresenter != null) {
            mPresenter.updataCurrentValueList(bandNumber, value);
        }
    }

    private void saveCurrentValue2Json() {
        if (mPresenter != null) {
            mPresenter.saveValueListToJSon();
        }
    }

    @Override
    public void onGetQuality(int index, int value) {
        // Example: a reply of 2908 matches the default and resets the counter; any other value
        // rewrites 2908 while retries remain.
        if (value != (int) (PARAMTER_QUALITY_DEFAULT * FACTOR_QUALITY) && mTrySetCount >= 0) {
            setDefaultQuality(index);
            mTrySetCount--;
        } else {
            mTrySetCount = 3;
        }
    }

    @Override
    public void onGetIsA2dpControl(boolean isControl) {

    }

    private void setDefaultQuality(int index) {
        mCustomEqGaiaManager.setEQParameter(index, ParameterType.QUALITY.ordinal(), (int) (PARAMTER_QUALITY_DEFAULT * FACTOR_QUALITY));
    }

    @Override
    public void onGetMasterGain(int masterGain) {

    }

    @Override
    public void onIncorrectState() {
        if (!mIsIncorrectStateDialogDisplayed) {
            mIsIncorrectStateDialogDisplayed = true;
            showIncorrectStateDialog();
        }
    }

    @Override
    public void onGetPreset(int preset) {
        // Preset 1 is required. While retries remain it is set again; once they run out the
        // counter resets without enabling the bars, which then stay disabled.
        if (preset != 1 && mTrySetCount >= 0) {
            mGaiaManager.setPreset(1);
            mTrySetCount--;
        } else if (preset != 1) {
            mTrySetCount = 3;
        } else {
            // Only here, after preset 1 is confirmed, are the bars enabled and the band parameters
            // fetched on the GAIA path.
            enableAllControl();
            getEqInformation();
        }
    }

    @Override
    public void onGetControlActivationState(int feature, boolean isActivated) {
        // Only feature 3 drives the switch; replies for the other features queried in
        // getInformation are ignored. Calling setChecked with a new state runs the listener from
        // initSwitch, which writes the activation state back.
        if (feature == 3) {
            mSw_EqEnable.setEnabled(true);
            mSw_EqEnable.setChecked(isActivated);
        }
    }

    @Override
    public void onControlNotSupported() {

    }

    @Override
    public void onGetCurrentSample(int simple) {
        // Both the field and the label are updated, so the delayed sample-rate check sees the new
        // rate.
        mSamplrate = Util.getSampleValues(simple);
        mTv_samplrate.setText(mSamplrate);
    }

    @Override
    public void onControlNotSupported(int featureId) {

    }

    @Override
    public void onGetCurrentCodecID(int codecID) {
        int codecImageId = Util.getCodecImageId(this, codecID);
        mImage_codec.setImageResource(codecImageId);
    }

    private void showIncorrectStateDialog() {

        // Confirming closes the activity, and the flag is cleared first so a later state error can
        // show a dialog again.
        MessageDialog dialog = MessageDialog.showDialog(this, getString(R.string.dialog_incorrect_state_message));
        dialog.updateTitle(getString(R.string.dialog_incorrect_state_title));
        dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mIsIncorrectStateDialogDisplayed = false;
                EqActivity.this.finish();
            }
        });
    }

    private void disalbeAllControl() {
        if (mEqRecyclerViewAdapter != null) {
            mEqRecyclerViewAdapter.disableAllBArs();
        }
    }

    private void enableAllControl() {
        if (mEqRecyclerViewAdapter != null) {
            mEqRecyclerViewAdapter.enableAllBArs();
        }
    }

    private void resetEq() {
        // Uses the stored preset index, 0 if none is stored, and reapplies that preset's saved
        // values to the sliders and the device.
        int value = SharePrefenceTool.getInstance().getIntShareprefence(EQ_CHECK, this, 0);
        List<Double> list = mPresenter.getCostomBandValueList().get(value);
        if (mIsCustomShow) {
            saveTheCurrentValueList(list);
        }
        setCostomBandValue(list, value);
    }

    private void setGainQuickSetting(List<Double> data) {
        if (mEqRecyclerViewAdapter != null) {
            mEqRecyclerViewAdapter.resetData(data);
        }

    }

    @Override
    public void updataRecyleData(ArrayList<String> mData) {
        // Band count equals the number of band names received.
        mBandCount = mData.size();
        mEqRecyclerViewAdapter.setmData(mData);
        // throttleLast sends the newest change at the end of each window; dragging for 450 ms with
        // a 150 ms window sends about three values. Each call makes a new subscription and
        // replaces mEqValueDisposable.
        RxUtils.addEqValuieChangeAndSetValueControl(mEqRecyclerViewAdapter).throttleLast(mSendDataDuation, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List>() {
            @Override
            public void onSubscribe(Disposable d) {
                mEqValueDisposable = d;
            }

            @Override
            public void onNext(List value) {
                setRxValue(value);
            }

            @Override
            public void onError(Throwable e) {
                cancel();
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete: ");
            }
        });
    }

    private void setRxValue(List value) {
        // Expects [Integer band, Double value]; lists of any other size are ignored.
        if (value.size() == 2) {
            Integer index = (Integer) value.get(0);
            Double savedValue = (Double) value.get(1);
            sendValues(savedValue, index);
        }
    }

    @Override
    public void onGetEqFunctionIsEnable(boolean type) {
        LogUtils.d(TAG,"**### onGetEqFunctionIsEnable: " + type);
        // A change of state here runs the switch listener, which calls enableEq on the SDK path.
        mSw_EqEnable.setChecked(type);
        mSw_EqEnable.setEnabled(true);
        // Only when enabled are all EQ settings fetched again.
        if(type)
            AirohaSdkManger.getInstance().getAllEqSettings();
        reFreshData();
    }

    @Override
    public void updataBandValue(int index, float gainValue) {
        // The band index counts from 1 and the adapter position from 0.
        mEqRecyclerViewAdapter.updataProgressInPosiiton(index - 1, gainValue);
    }

    @Override
    public void onGetBandValuePosition(int value) {
        // Updates only the label and the stored index; mIsCustomShow is left unchanged.
        mTv_custom.setText(mPresenter.getCoustomBandNameList().get(value));
        SharePrefenceTool.getInstance().setIntSharedPreference(EQ_CHECK, value, this);
    }
}
