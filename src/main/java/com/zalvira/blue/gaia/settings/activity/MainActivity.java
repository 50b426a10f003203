/*
 * Drives the settings screen for a connected Bluetooth audio device by acting as the view half of
 * a presenter pair. onCreate binds every row, switch and battery view, then hands control to
 * MainActivityPresenter, which calls back through the IMainActivity methods to set titles, values,
 * visibility, enabled state, signal and battery icons. Taps and switch toggles are not acted on
 * directly: they pass a view id to the presenter's checkIsContainsWarning, and the work runs in
 * onClickInfo or checkWarningCheckChange once OnClickAndThorwWarningCheck is called. Service
 * messages and lifecycle events are forwarded to the presenter. The flag read from the launch
 * intent decides whether back or a failed connection returns to device scanning.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.NotchScreenUtils;
import com.zalvira.blue.Utils.Util;
import com.zalvira.blue.airoha.AirohSppState;
import com.zalvira.blue.airoha.AirohaSdkManger;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.presenter.IMainActivityPresenter;
import com.zalvira.blue.gaia.settings.presenter.MainActivityPresenter;
import com.zalvira.blue.gaia.settings.service.BluetoothService;
import com.zalvira.blue.gaia.settings.widget.CheckBoxSettingDialog;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.HBScrollView;
import com.zalvira.blue.ui.MyScrollbar;
import com.zalvira.blue.ui.UserInfoItem3;

import java.util.ArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The screen both implements the view contract the presenter talks to and serves as the single
 * click listener for every row. Every row funnels through one onClick that branches only on the
 * view id, so new rows need a matching id branch further down.
 */
public class MainActivity extends ServiceActivity implements IMainActivity, View.OnClickListener {
    private final String TAG = "MainActivity";
    /**
     * Read from the launch intent in initData. It is cleared after the first redirect to the scan
     * screen, so only the first back press or connect failure redirects; later ones behave
     * normally.
     */
    private boolean mIsOpenFromStartActivity ;//是否是从StartActivity而开启的
    /**
     * One listener instance is shared by all six switch rows; it tells them apart by the row's
     * view id.
     */
    private OnAdvancedItemOnCheckedChangeListener mOnAdvancedItemOnCheckedChangeListener;
    /**
     * Built in onCreate before the views are bound, and used by almost every method here, so no
     * callback may run before onCreate has finished.
     */
    private IMainActivityPresenter mPreseter;

    private AdvancedItem3 mAdvanceditem_Led, mAdvanceditem_Touch, mAdvanceditem_Vibration,mAdvanceditem_assistant_ph,mAdvanceditem_car_model,mAdvanceditem_Find;
    private UserInfoItem3 mUserInfoItem_Connect, mUserInfoItem_EQ, mUserInfoItem_TWS, mUserInfoItem_Upgrade,mUserinfoitem_Vibration_Time,mUserinfoitem_Devices_Name,mUserInfoItem_volume_pre_gain,
            mUserInfoItem_blue_devices_vomlume_set, mUserInfoItem_AudioPromptLanguage, mOpen_power_off_control, mUserInfoItem_Codec,mUserInfoItem_test,mCostom_test,mUserInfoItem_Gesture_settiing,mUserInfoItem_Gesture_Three_settiing
                                            ,mUserInfoItem_Gain, mUserInfoItem_Balance, mUserInfoItem_Filter, mUserInfoItem_Timbre;
    private UserInfoItem3 mUserInfoItem_Frequency_Division;
    private UserInfoItem3 mUserInfoItem_Frequency_Division_two;
    private ImageView mIv_rssi, mIv_ChargeBattery, mIv_ChargeLightning, mIv_Info, mIv_Setting,mIv_signal_tower;
    private TextView mTv_mac_values,mTv_voltage;
    private UserInfoItem3 mUserInfoItem_Tws_PLus;
    private AdvancedItem3 mAdvanceditem_tws_plus;
    private LinearLayout mLl_rssi_brt;

    private UserInfoItem3 mUserInfoItemEqFreqTmbre;

    private  LinearLayout mTws_battry_ll;
    private LinearLayout mBattry_ll;
    private ImageView mIv_wh3_left_battraylevel;
    private ImageView mIv_wh3_right_BattrayLevel;

    private TextView mTv_samplrate;

    private ImageView mImage_liai;

    /**
     * Reused across battery updates. Its fields are overwritten on each onGetBatteryLevel call
     * rather than a new object being made.
     */
    private MyRunable mRunnable;

    private TextView mTv_bit_rate;
    private boolean isA2dp=true;
    private TextView mTv_productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_layout);

        // Clears the cached audio effect tables so the onGetHardware*State and
        // onGetEqFreqTimbreState lookups fall back to an empty string until fresh tables are
        // stored.
        DeviceInfo.getInstance().setAudioEffectInfo(null);
        // Must come after setContentView because it looks up views in the inflated layout.
        setDisplay();
        getTransport();
        // The presenter receives this activity as its view. Receiver registration happens only
        // after initUI and initTWSUI have bound the fields, and onDestroy undoes it.
        mPreseter = new MainActivityPresenter(this);
        initUI();
        initTWSUI();
        mPreseter.registerReceiver();
        initData();
    }

    private void initTWSUI() {
        mTws_battry_ll = findViewById(R.id.tws_battry_ll);
        mBattry_ll = findViewById(R.id.battry_ll);
        mIv_wh3_left_battraylevel = findViewById(R.id.iv_wh3_left_charge);
        mIv_wh3_right_BattrayLevel = findViewById(R.id.iv_wh3_right_charge);
    }

    private void initData() {
        // Defaults to false, so any launch without the extra never redirects to scanning on back
        // or on connect failure.
        mIsOpenFromStartActivity = getIntent().getBooleanExtra("is_start_from_startactivity", false);
    }

    /**
     * For one manufacturer string on API levels above O_MR1, pushes the header down by the status
     * bar height. It also places the custom scrollbar below the status bar plus 255dp, so the
     * overlay lines up under the header.
     */
    private void setDisplay() {
        if (("OnePlus".equals(Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O_MR1) ) {
            FrameLayout re_head =   findViewById(R.id.re_head);
            RelativeLayout.LayoutParams params_title=( RelativeLayout.LayoutParams) re_head.getLayoutParams();
            // The existing LayoutParams object is changed in place. Because this runs inside
            // onCreate before the first layout pass, the new margins are picked up when the views
            // are first measured.
            params_title.setMargins(0,NotchScreenUtils.getStatusBarHeight(this),0,0);

            MyScrollbar myScrollbar = findViewById(R.id.my_bars);
            RelativeLayout.LayoutParams params=( RelativeLayout.LayoutParams) myScrollbar.getLayoutParams();
            params.setMargins(0,NotchScreenUtils.getStatusBarHeight(this)+ Util.dip2px(this,255),0,0);
        }
    }

    private Badge mBadge;
    /**
     * Builds a fresh badge on the info icon each time onResume finds the guide unread. The text
     * colour matches the background colour, so the number 1 is drawn invisibly and the badge reads
     * as a plain red dot in the top-right corner.
     */
    private void setRedPointShow() {
        mBadge = new QBadgeView(this).bindTarget(mIv_Info);
        mBadge.setBadgeBackgroundColor(getResources().getColor(R.color.brand_red));
        mBadge.setBadgeGravity(Gravity.TOP | Gravity.END);//位置,这里是右上角
        mBadge.setBadgeNumber(1);               //显示数字
        mBadge.setBadgeTextSize(5, false);       //大小
        mBadge.setBadgeTextColor(getResources().getColor(R.color.brand_red));
    }

    /**
     * The badge only exists if setRedPointShow ran, so the null check covers sessions where the
     * guide was already read.
     */
    private void notShowRedPoint() {
        if (this.mBadge != null)
            this.mBadge.hide(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the flag is set. The scan screen is started and the flag is
        // cleared, so a second back press falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsOpenFromStartActivity) {
            mPreseter.startDevicesScanActivity();
            mIsOpenFromStartActivity = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void connectFailed() {
        // Same one-shot redirect as the back key: after a failed connect on a screen opened from
        // the start flow, the scan screen is started once.
        if (mIsOpenFromStartActivity){
            mPreseter.startDevicesScanActivity();
            mIsOpenFromStartActivity = false;
        }

    }

    @Override
    public void reFreshData(int vlaue, String sampleRate, String bitRate,String value) {
        mTv_samplrate.setText(sampleRate);
        if (-1 != vlaue){
            mImage_liai.setImageResource(vlaue);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenter resume runs before the badge check, which asks HIbyBlueUtils whether the guide
        // has been seen and shows the dot only if not.
        mPreseter.onResume();
        if (!HIbyBlueUtils.hasRedTheGuidView(this)){
            setRedPointShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dot is hidden on every pause and rebuilt on the next resume if the guide is still
        // unread.
        mPreseter.onPause();
        notShowRedPoint();
    }

    @Override
    protected void handleMessageFromService(Message message) {
        // Messages from the bound service are handed to the presenter untouched; this activity
        // does not inspect them.
        mPreseter.handleMessageFromService(message);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onServiceConnected() {
        // Service binding is reported to the presenter, which drives the first refresh of the
        // screen from there.
        this.mPreseter.onServiceConnected();
    }

    @Override
    protected void onServiceDisconnected() {
        Log.w(TAG, "onServiceDisconnected: 设备未连接");
    }

    /**
     * Binds every row and icon, then wires listeners. Switch rows report through the shared check
     * listener; plain rows, the product name and the two header icons report through onClick.
     */
    private void initUI() {
        mAdvanceditem_Led = findViewById(R.id.advanceditem_led);
        mAdvanceditem_Touch = findViewById(R.id.advanceditem_touch);
        mAdvanceditem_Vibration = findViewById(R.id.advanceditem_vibration);
        mAdvanceditem_assistant_ph = findViewById(R.id.advanceditem_assistant);
        mAdvanceditem_tws_plus = findViewById(R.id.advanceditem_twsPlus);
        mUserInfoItem_Tws_PLus = findViewById(R.id.userinfoitem_tws_plus);
        mUserInfoItem_Gain = findViewById(R.id.userinfoitem_hardware_audio_effect_gain);
        mUserInfoItem_Balance = findViewById(R.id.userinfoitem_hardware_audio_effect_balance);
        mUserInfoItem_Filter = findViewById(R.id.userinfoitem_hardware_audio_effect_filter);
        mUserInfoItem_Timbre = findViewById(R.id.userinfoitem_hardware_audio_effect_timbre);
        mUserInfoItemEqFreqTmbre = (UserInfoItem3) findViewById(R.id.eq_freq_timbre);

        mUserInfoItem_EQ = findViewById(R.id.userinfoitem_eq);
        mUserInfoItem_Connect = findViewById(R.id.userinfoitem_connect);
        mUserInfoItem_TWS = findViewById(R.id.userinfoitem_tws);
        mAdvanceditem_Find = findViewById(R.id.advanceditem_find);
        mAdvanceditem_car_model = findViewById(R.id.advanceditem_car_model);
        mUserInfoItem_Upgrade = findViewById(R.id.userinfoitem_upgrade);
        mUserInfoItem_AudioPromptLanguage = findViewById(R.id.userinfoitem_audio_prompt_language);
        mUserInfoItem_Codec = findViewById(R.id.userinfoitem_codec);
        mUserinfoitem_Vibration_Time = findViewById(R.id.userinfoitem_vibration_time);
        mUserinfoitem_Devices_Name = findViewById(R.id.userinfoitem_devices_name);
        mUserInfoItem_volume_pre_gain = findViewById(R.id.userinfoitem_volume_pre_gain);
        mUserInfoItem_blue_devices_vomlume_set = findViewById(R.id.userinfoitem_faraware_devices_volume_set);
        mOpen_power_off_control = findViewById(R.id.open_power_off_control);
        mUserInfoItem_test = findViewById(R.id.userinfoitem_test_forhp1000);
        mCostom_test= findViewById(R.id.costom_test);
        // These two rows start hidden but are still wired to onClick below. They only react if
        // something later makes them visible.
        mUserInfoItem_test.setVisibility(View.GONE);
        mCostom_test.setVisibility(View.GONE);
        mUserInfoItem_Gesture_settiing = findViewById(R.id.userinfoitem_gesture_settiing);
        mUserInfoItem_Gesture_Three_settiing = findViewById(R.id.userinfoitem_gesture_three_settiing);
        mUserInfoItem_Frequency_Division = findViewById(R.id.userinfoitem_frequency_division);
        mUserInfoItem_Frequency_Division_two = findViewById(R.id.userinfoitem_frequency_division_two);
        mIv_rssi = findViewById(R.id.ig_rssi);
        mIv_signal_tower = findViewById(R.id.iv_signal_tower);
        mIv_ChargeBattery = findViewById(R.id.iv_charge);
        mIv_ChargeLightning = findViewById(R.id.iv_charge_lightning);
        mIv_Info = findViewById(R.id.iv_info_about);
        mIv_Setting = findViewById(R.id.iv_setting);
        mTv_voltage = findViewById(R.id.tv_voltage_value);
        mTv_mac_values = (TextView) findViewById(R.id.tv_mac_values);
        mTv_samplrate = (TextView) findViewById(R.id.tv_samplrate);
        mImage_liai =findViewById(R.id.image_liai);
        mTv_productName = (TextView) findViewById(R.id.tv_product_name);
        findViewById(R.id.ll_welcom).setVisibility(View.GONE);
        mLl_rssi_brt = findViewById(R.id.ll_rssi_brt);
        mIv_signal_tower.setVisibility(View.VISIBLE);

        // Guard keeps a single listener instance if initUI ever runs more than once.
        if (mOnAdvancedItemOnCheckedChangeListener == null) {
            mOnAdvancedItemOnCheckedChangeListener = new OnAdvancedItemOnCheckedChangeListener();
        }

        mAdvanceditem_Led.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);
        mAdvanceditem_Touch.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);
        mAdvanceditem_Vibration.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);
        mAdvanceditem_assistant_ph.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);
        mAdvanceditem_car_model.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);
        mAdvanceditem_Find.setOnCheckedChangeListener(mOnAdvancedItemOnCheckedChangeListener);

        // Each row registered here reaches onClickInfo through the presenter's warning check.
        // onClickInfo matches on the view id, not on the field.
        mUserInfoItem_Connect.setOnClickListener(this);
        mTv_productName.setOnClickListener(this);

        mOpen_power_off_control.setOnClickListener(this);
        mUserinfoitem_Vibration_Time.setOnClickListener(this);
        mUserinfoitem_Devices_Name.setOnClickListener(this);
        mUserInfoItem_EQ.setOnClickListener(this);
        mUserInfoItem_TWS.setOnClickListener(this);
        mAdvanceditem_Find.setOnClickListener(this);
        mUserInfoItem_Upgrade.setOnClickListener(this);
        mUserInfoItem_AudioPromptLanguage.setOnClickListener(this);
        mUserInfoItem_Codec.setOnClickListener(this);
        mUserInfoItem_Gain.setOnClickListener(this);
        mUserInfoItem_Balance.setOnClickListener(this);
        mUserInfoItem_Filter.setOnClickListener(this);
        mUserInfoItem_Tws_PLus.setOnClickListener(this);
        mUserInfoItem_Timbre.setOnClickListener(this);
        mUserInfoItemEqFreqTmbre.setOnClickListener(this);

        mUserInfoItem_blue_devices_vomlume_set.setOnClickListener(this);
        mUserInfoItem_volume_pre_gain.setOnClickListener(this);

        mIv_Info.setOnClickListener(this);
        mIv_Setting.setOnClickListener(this);
        mUserInfoItem_test.setOnClickListener(this);
        mCostom_test.setOnClickListener(this);
        mUserInfoItem_Gesture_settiing.setOnClickListener(this);
        mUserInfoItem_Gesture_Three_settiing.setOnClickListener(this);
        mUserInfoItem_Frequency_Division.setOnClickListener(this);
        mUserInfoItem_Frequency_Division_two.setOnClickListener(this);
        // The name label is made non-clickable after the listener is attached, because
        // setOnClickListener turns clickability on. It stays off until setNameChangePermistion
        // allows renaming.
        mTv_productName.setClickable(false);

        // The settings icon appears only when HIbyBlueUtils reports that the A2DP codec settings
        // button should be shown.
        if (HIbyBlueUtils.isShowA2dpCodecSettingButton()){
            mIv_Setting.setVisibility(View.VISIBLE);
        }else{
            mIv_Setting.setVisibility(View.GONE);
        }
        initScroll();

    }

    private void initScroll() {
        // Links the custom scrollbar to the scroll view so it tracks scrolling. Both ids must
        // exist in the layout or the cast or the call fails.
        HBScrollView mainScrollView = (HBScrollView) findViewById(R.id.hb_scrollview);
        MyScrollbar mMyScrollbarbar = (MyScrollbar) findViewById(R.id.my_bars);
        mainScrollView.setScrollbar(mMyScrollbarbar);
    }

    @Override
    public void reconnectGaiaDeviceAfterAirohafailed() {
        // Falls back to the superclass reconnect path when the other SDK's connection attempt has
        // failed.
        super.reonnectGaiaDevices();
    }

    @Override
    public int getTransport() {
        return super.getTransport();
    }

    @Override
    public BluetoothService getBluetoothService() {
        return mService;
    }

    /**
     * Example traces: state 2 gives a "disconnect" title and an enabled row, and state 0 gives a
     * "connect" title and an enabled row. Any other state, such as 1, shows the "disconnect" title
     * with the row disabled, so it cannot be tapped mid-transition. Nothing changes while no
     * service is bound.
     */
    @Override
    public void refreshDeviceConnectionState(int state) {
        if (mService != null) {
            // 2: connected, 0: disconnected
            boolean connected = (state == 2)
                    || (state == 0);
            if (connected) {
                int id = (state == 2) ? R.string.button_disconnect
                        : R.string.button_connect;
                mUserInfoItem_Connect.setTitle(this.getResources().getString(id));
            } else {
                mUserInfoItem_Connect.setTitle(this.getResources().getString(R.string.button_disconnect));
            }
            mUserInfoItem_Connect.setEnabled(connected);
        }
    }

    @Override
    public void refreshLedEnable(boolean connected) {
        mAdvanceditem_Led.setEnabled(connected);
        if (connected) {
            mAdvanceditem_Led.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_Led.setVisibility(View.GONE);

        }
    }

    @Override
    public void setNameChangePermistion(boolean flag_View) {
        // The meaning is inverted: a true flag makes the product name not clickable, and false
        // allows tapping it to open the rename dialog.
        mTv_productName.setClickable(!flag_View);
    }

    @Override
    public void refreshVibrationEnable(boolean connected) {
        mAdvanceditem_Vibration.setEnabled(connected);
        if (connected) {
            mAdvanceditem_Vibration.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_Vibration.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshAssistantEnable(boolean connected) {
        mAdvanceditem_assistant_ph.setEnabled(connected);
        if (connected) {
            mAdvanceditem_assistant_ph.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_assistant_ph.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshTouchEnable(boolean connected) {
        mAdvanceditem_Touch.setEnabled(connected);
        if (connected) {
            mAdvanceditem_Touch.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_Touch.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshCarModelEnable(boolean connected) {
        mAdvanceditem_car_model.setEnabled(connected);
        if (connected) {
            mAdvanceditem_car_model.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_car_model.setVisibility(View.GONE);

        }
    }


    @Override
    public void refreshVibrationTimeEnable(boolean connected) {
        mUserinfoitem_Vibration_Time.setEnabled(connected);
        if (connected&&mAdvanceditem_Vibration.getCheckBox().isChecked()) {
            mUserinfoitem_Vibration_Time.setVisibility(View.VISIBLE);
        } else {
            mUserinfoitem_Vibration_Time.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshEqualizerEnable(boolean connected) {
        mUserInfoItem_EQ.setEnabled(connected);
        if (connected) {
            mUserInfoItem_EQ.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_EQ.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshTWSEnable(boolean connected) {
        this.mUserInfoItem_TWS.setEnabled(connected);
    }

    @Override
    public void refreshRemoteEnable(boolean connected) {
        mUserInfoItem_blue_devices_vomlume_set.setEnabled(connected);
        if (connected) {
            mUserInfoItem_blue_devices_vomlume_set.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_blue_devices_vomlume_set.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshUpgradeEnable(boolean connected) {
        this.mUserInfoItem_Upgrade.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Upgrade.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Upgrade.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshFindMeEnable(boolean connected) {
        mAdvanceditem_Find.setEnabled(connected);
        if (connected) {
            mAdvanceditem_Find.setVisibility(View.VISIBLE);
        } else {
            mAdvanceditem_Find.setVisibility(View.GONE);
        }
    }

    @Override
    public void refeshVolumeProGainEnable(boolean connected) {
        mUserInfoItem_volume_pre_gain.setEnabled(connected);
        if (connected) {
            mUserInfoItem_volume_pre_gain.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_volume_pre_gain.setVisibility(View.GONE);
        }
    }

    @Override
    public void refeshTimingShutDownEnable(boolean connected) {
        mOpen_power_off_control.setEnabled(connected);
        if (connected) {
            mOpen_power_off_control.setVisibility(View.VISIBLE);
        } else {
            mOpen_power_off_control.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAudioPromptLanguageEnable(boolean connected) {
        this.mUserInfoItem_AudioPromptLanguage.setEnabled(connected);
        if (connected) {
            mUserInfoItem_AudioPromptLanguage.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_AudioPromptLanguage.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshCodecSettingsEnable(boolean connected) {
        this.mUserInfoItem_Codec.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Codec.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Codec.setVisibility(View.GONE);

        }
    }
    @Override
    public void refreshGesturesSettingsEnable(boolean connected) {
        this.mUserInfoItem_Gesture_settiing.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Gesture_settiing.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Gesture_settiing.setVisibility(View.GONE);

        }
        refreshGesturesThreeSettingsEnable(connected);
    }

    @Override
    public void refreshGesturesThreeSettingsEnable(boolean connected) {
        this.mUserInfoItem_Gesture_Three_settiing.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Gesture_Three_settiing.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Gesture_Three_settiing.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshTwsXoverDataEnable(boolean connected) {
        this.mUserInfoItem_Frequency_Division.setEnabled(connected);
        this.mUserInfoItem_Frequency_Division_two.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Frequency_Division_two.setVisibility(View.VISIBLE);

        } else {
            mUserInfoItem_Frequency_Division_two.setVisibility(View.GONE);

        }
    }

    @Override
    public void refreshTwsPlusEnable(boolean connected) {
        this.mUserInfoItem_Tws_PLus.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Tws_PLus.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Tws_PLus.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHardwareAudioEffectGainEnable(boolean connected) {
        this.mUserInfoItem_Gain.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Gain.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Gain.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHardwareAudioEffectBalanceEnable(boolean connected) {
        this.mUserInfoItem_Balance.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Balance.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Balance.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHardwareAudioEffectFilterEnable(boolean connected) {
        mUserInfoItem_Filter.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Filter.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Filter.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshHardwareAudioEffectTimbreEnable(boolean connected) {
        mUserInfoItem_Timbre.setEnabled(connected);
        if (connected) {
            mUserInfoItem_Timbre.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItem_Timbre.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshEqFreqTimbreEnable(boolean connected) {
        mUserInfoItemEqFreqTmbre.setEnabled(connected);
        if (connected) {
            mUserInfoItemEqFreqTmbre.setVisibility(View.VISIBLE);
        } else {
            mUserInfoItemEqFreqTmbre.setVisibility(View.GONE);
        }
    }
    @Override
    public void refeshVolumeProGain(int value) {
        float refeshvalue = value / 2.0f;
        mUserInfoItem_volume_pre_gain.setinfo(refeshvalue + "db");
    }

    @Override
    public void refeshVibrationTime(int time) {
        // The raw device value is shown as milliseconds with no scaling, for example 300 gives
        // "300ms".
        mUserinfoitem_Vibration_Time.setinfo(time +"ms");
    }

    @Override
    public void onApplicationReady() {
        showMessage(getString(R.string.snack_bar_application_ready));
    }

    @Override
    public void refreshVolumeProGainTitle(String title,String context,String tag) {
        mUserInfoItem_volume_pre_gain.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_volume_pre_gain.setDirection(MainActivity.this, R.drawable.userinfo_exclamation,context,tag);
        }
    }
    @Override
    public void refreshTimingShutDownTitle(String title,String context,String tag) {
        mOpen_power_off_control.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mOpen_power_off_control.setDirection(MainActivity.this,R.drawable.userinfo_exclamation,context,tag);
        }
    }
    @Override
    public void refreshCodecSettingsTitle(String title,String context,String tag) {
        mUserInfoItem_Codec.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Codec.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }

    }

    @Override
    public void refreshGesturesSettingsTitle(String title,String context,String tag) {
        mUserInfoItem_Gesture_settiing.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Gesture_settiing.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refreshGesturesThreeSettingsTitle(String title,String context,String tag) {
        mUserInfoItem_Gesture_Three_settiing.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Gesture_Three_settiing.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refreshXoverDataTitle(String title,String context,String tag) {
        mUserInfoItem_Frequency_Division.setTitle(title);
        mUserInfoItem_Frequency_Division_two.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Frequency_Division.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
            mUserInfoItem_Frequency_Division_two.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refreshTwsPlsuDataTitle(String title,String context,String tag) {
        mUserInfoItem_Tws_PLus.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Tws_PLus.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshFindMeTitle(String title,String context,String tag) {
        mAdvanceditem_Find.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_Find.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshTouchTitle(String title,String context,String tag) {
        mAdvanceditem_Touch.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_Touch.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshCarModeTitle(String title,String context,String tag) {
        mAdvanceditem_car_model.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_car_model.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshVibrationTimeTltle(String title,String context,String tag) {
        mUserinfoitem_Vibration_Time.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserinfoitem_Vibration_Time.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshLEDTitle(String title,String context,String tag) {
        mAdvanceditem_Led.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_Led.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshEQtitle(String title,String context,String tag) {
        mUserInfoItem_EQ.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_EQ.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshUpgradeTitle(String title,String context,String tag) {
        mUserInfoItem_Upgrade.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Upgrade.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshRemoteControlTitle(String title,String context,String tag) {
        mUserInfoItem_blue_devices_vomlume_set.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_blue_devices_vomlume_set.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshAudioPrompttitle(String title,String context,String tag) {
        mUserInfoItem_AudioPromptLanguage.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_AudioPromptLanguage.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshVibrationTitle(String title,String context,String tag) {
        mAdvanceditem_Vibration.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_Vibration.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshAssistantTitle(String title,String context,String tag) {
        mAdvanceditem_assistant_ph.setText(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mAdvanceditem_assistant_ph.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);
        }
    }

    @Override
    public void refeshGainTitle(String title,String context,String tag) {
        mUserInfoItem_Gain.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Gain.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshBalanceTitle(String title,String context,String tag) {
        mUserInfoItem_Balance.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Balance.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshFilterTitle(String title,String context,String tag) {
        mUserInfoItem_Filter.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Filter.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshTimbreTitle(String title,String context,String tag) {
        mUserInfoItem_Timbre.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItem_Timbre.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refeshEqFreqTimbreTitle(String title,String context,String tag) {

        mUserInfoItemEqFreqTmbre.setTitle(title);
        if (context!=null) {
            if (tag==null)
                tag = title;
            mUserInfoItemEqFreqTmbre.setDirection(MainActivity.this, R.drawable.userinfo_exclamation, context,tag);

        }
    }

    @Override
    public void refreshGattState(int gattState) {
        switch (gattState) {
            case 1:
                showMessage(R.string.snack_bar_gatt_busy);
                break;
            case 0:
                showMessage(R.string.snack_bar_discovering_gatt_services);
                break;
        }
    }

    @Override
    public void onGetLedControl(boolean enable, boolean isChecked) {

        // Only the checkbox state is mirrored from the device; the enable argument does not change
        // the row here.
        this.mAdvanceditem_Led.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void onGetVibrationControl(boolean isChecked) {
        this.mAdvanceditem_Vibration.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void onGetFindMeControl(boolean isChecked) {
        mAdvanceditem_Find.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void onGetIsA2dpControl(boolean is) {
        // Stores the A2DP flag only when it differs from the current value.
        if (this.isA2dp!=is){
            this.isA2dp = is;
        }

    }

    @Override
    public void onGetTouchControl(boolean isChecked) {
        mAdvanceditem_Touch.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void onGetCarModeControl(boolean isChecked) {
        mAdvanceditem_car_model.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void onGetAssistantControl(boolean isChecked) {
        mAdvanceditem_assistant_ph.getCheckBox().setChecked(isChecked);
    }

    @Override
    public void refreshDeviceName(String name) {
        // The product name label doubles as the rename trigger when clickable, so this text is
        // what the rename dialog starts from.
        mTv_productName.setText(name);
    }

    @Override
    public void refreshDeviceAddress(String address) {
        this.mTv_mac_values.setText( address);
    }

    @Override
    public void onGetBatteryLevel(boolean hasBattery, boolean isCharging, int batteryLevel, int resInt) {
        if (mRunnable == null)
            mRunnable = new MyRunable();
        mRunnable.setValue(hasBattery, isCharging, batteryLevel, resInt);
        runOnUiThread(mRunnable);
    }

    @Override
    public void refeshWh3BatteryLevel(int leftBatteryLevel, int rightBattryLevel) {
        updataBattrayIconShow();

        if (leftBatteryLevel <= 20) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_01);
        } else if (leftBatteryLevel <= 40) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_02);
        } else if (leftBatteryLevel <= 60) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_03);
        } else if (leftBatteryLevel <= 80) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_04);
        } else if (leftBatteryLevel <= 100) {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_05);
        } else {
            mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_03);
        }
        if (rightBattryLevel <= 20) {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_01);
        } else if (rightBattryLevel <= 40) {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_02);
        } else if (rightBattryLevel <= 60) {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_03);
        } else if (rightBattryLevel <= 80) {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_04);
        } else if (rightBattryLevel <= 100) {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_05);
        } else {

            mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_03);
        }
    }

    @Override
    public void refeshWH3ConnectState(boolean isLeftConnect,boolean isRightConnect,boolean is_left_inEar,boolean is_right_inEar) {
        ColorStateList left_list = null;
        ColorStateList right_list = null;

        if (isLeftConnect){
            if (!is_left_inEar)
                left_list = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_connected_color));
            else
                mIv_wh3_left_battraylevel.setImageResource(R.drawable.wh3_battaty_left_01);
        }else{
            left_list = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_disconnected_color));
        }

        if (left_list != null) {
            mIv_wh3_left_battraylevel.setImageTintList(left_list);
        }


        if (isRightConnect){
            if (!is_right_inEar) {
                right_list = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_connected_color));
            }

            else {
                mIv_wh3_right_BattrayLevel.setImageResource(R.drawable.wh3_battaty_right_01);

            }

        }else{
            right_list = ColorStateList.valueOf(getApplicationContext().getResources().getColor(R.color.wh3_battery_level_icon_disconnected_color));
        }

        if (right_list != null) {
            mIv_wh3_right_BattrayLevel.setImageTintList(right_list);
        }
    }

    /**
     * Shows the lightning icon while charging and writes the level as a percentage. Levels above
     * 100 are clamped, so 130 shows "100%", and negative levels leave the previous text in place.
     */
    private void setVot(boolean isContain, int level) {
        if (isContain) {
            mIv_ChargeLightning.setVisibility(View.VISIBLE);
        } else {
            mIv_ChargeLightning.setVisibility(View.GONE);
        }
        if (level > 100) {
            level = 100;
        }
        if (level >= 0)
            mTv_voltage.setText(level + "%");
    }

    @Override
    public void onGetRSSILevel(boolean success, int rssiValue) {
        // The RSSI value is turned into a signal icon by the Utils helper; the success flag does
        // not affect the result.
        Drawable drawable = Utils.getHBSignalIconFromRssi(MainActivity.this,rssiValue);
        mIv_rssi.setImageDrawable(drawable);
    }

    @Override
    public void onGetApplicationVersion(boolean support, int majorVer, int minorVer, String productName) {
        // The minor version is logged under the product-id label, while the major version goes to
        // the presenter's support check. The battery layout is then chosen again, since the
        // product type may now be known.
        Log.d(TAG, "onGetApplicationVersion: productId: " + minorVer);
        mPreseter.checkProductIsSupport(majorVer);
        updataBattrayIconShow();
    }

    @Override
    public void updataBattrayIconShow() {
        if (HIbyBlueUtils.isTWSProduct()) {
            mTws_battry_ll.setVisibility(View.VISIBLE);
            mBattry_ll.setVisibility(View.GONE);
        } else {
            mTws_battry_ll.setVisibility(View.GONE);
            mBattry_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayLongToast(final int messageID) {
    }

    @Override
    public void showMessage(int resourceId) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onGaiaFeaturesDiscovering() {
    }

    @Override
    public void refreshDeviceInformationEnable(boolean isEnable) {
    }

    @Override
    public void refreshBatteryLevelEnalbe(boolean isEnable) {
    }

    @Override
    public void refreshProximityEnable(boolean isEnable) {
    }

    @Override
    public void refreshHeartRateEnable(boolean isEnable) {
    }

    @Override
    public void refreshHardwareAudioEffectEnable(boolean isEnable) {
    }

    @Override
    public void refreshBondState(int state) {
    }

    @Override
    public void onGetAPIVersion(boolean isBluetoothLEDeviceRoleChangeSupported,
                                String typeOfDevice) {
    }


    @Override
    public void refreshDeviceNameChangeEnable(boolean isEnable) {
    }

    @Override
    public void onGetHardwareGainState(int hardwareGainAvailableState, int hardwareGainValue) {
        String valueStr="";
        if (DeviceInfo.getInstance().getAudioEffectInfo() != null && DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo() != null ){
            int pos = CheckBoxSettingDialog.getSelectPosition(DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getKeyList(),hardwareGainValue);
            valueStr  = DeviceInfo.getInstance().getAudioEffectInfo().getGainInfo().getValueList().get(pos);
        }
        mUserInfoItem_Gain.setinfo(valueStr);
    }

    @Override
    public void onGetHardwareBalanceState(boolean isLeft, int hardwareBalanceValue) {
        // Balance is shown as a side letter plus magnitude, built by getValuesString.
        String valueStr;
        valueStr = getValuesString(isLeft, hardwareBalanceValue);
        mUserInfoItem_Balance.setinfo(valueStr);
    }

    private String getValuesString(boolean isLeft, int hardwareBalanceValue) {
        // Examples: left with 3 gives "L3", and right with -4 gives "R4" because the sign is
        // dropped. Zero gives "0" whichever side is reported. The side letter comes from isLeft
        // only, not from the sign of the value.
        String valueStr;
        if (isLeft && hardwareBalanceValue!=0 ){
            valueStr = "L"+Math.abs(hardwareBalanceValue);
        }else if (hardwareBalanceValue==0){
            valueStr =hardwareBalanceValue+"";
        }else{
            valueStr = "R"+Math.abs(hardwareBalanceValue);
        }
        return valueStr;
    }

    @Override
    public void onGetHardwareFilterState(int hardwareFilterValue) {
        String valueStr="";
        if (DeviceInfo.getInstance().getAudioEffectInfo() != null && DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo() != null ){
            int pos = CheckBoxSettingDialog.getSelectPosition(DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getKeyList(),hardwareFilterValue);
            valueStr  = DeviceInfo.getInstance().getAudioEffectInfo().getFilterInfo().getValueList().get(pos);
        }
        mUserInfoItem_Filter.setinfo(valueStr);
    }

    @Override
    public void onGetHardwareTimbreState(int hardwareTimbreValue) {
        String valueStr ="";
        if (DeviceInfo.getInstance().getAudioEffectInfo() != null && DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo() != null ){
            int pos = CheckBoxSettingDialog.getSelectPosition(DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getKeyList(),hardwareTimbreValue);
            valueStr  = DeviceInfo.getInstance().getAudioEffectInfo().getTimbreInfo().getValueList().get(pos);
        }
        mUserInfoItem_Timbre.setinfo(valueStr);
    }

    @Override
    public void onGetEqFreqTimbreState(final  int currentEqTimbreValue) {
        String valueStr ="";
        if (currentEqTimbreValue == -1) {
            mUserInfoItemEqFreqTmbre.setinfo(valueStr);
            return;
        }
        if (DeviceInfo.getInstance().getAudioEffectInfo() != null && DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo() != null ){
            ArrayList<String> list = DeviceInfo.getInstance().getAudioEffectInfo().getEqTmbreInfo().getTimbreValueNAmes();
            if (list!=null)
               valueStr = list.get(currentEqTimbreValue);
        }
        mUserInfoItemEqFreqTmbre.setinfo(valueStr);
    }

    @Override
    public void onGetControlAudioPromptLanguate(String value) {
        mUserInfoItem_AudioPromptLanguage.setinfo(value);
    }

    @Override
    public void onGetControlTWSPlus(String value) {
        this.mUserInfoItem_Tws_PLus.setinfo(value);
    }

    @Override
    public void onGetXoverSettingValue(String value) {
        String valueString;
        valueString = String.format("%s Hz", value);
        mUserInfoItem_Frequency_Division_two.setinfo(valueString);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        mPreseter.checkIsContainsWarning(id);
    }

    private void onClickInfo(int id) {
        // For the connect row, devices flagged by DeviceInfo.isAirohaDevices() take their state
        // from the SDK manager. Others take it from the bound service, where 2 asks to confirm a
        // disconnect and 0 starts a connect. Other service states, or no bound service, do
        // nothing.
        if (id == R.id.userinfoitem_connect) {
            if (DeviceInfo.getInstance().isAirohaDevices()) {
                AirohSppState connectionState = AirohaSdkManger.getInstance().getConnectState();
                if (connectionState == AirohSppState.CONNECTED) {
                    this.mPreseter.showEnsureDisconnectDialog();
                } else {
                    this.mPreseter.connectDevice();
                }
            } else {
                if (mService != null ) {
                    // 2: connected, 0: disconnected
                    switch (this.mService.getConnectionState()) {
                        case 2:
                            this.mPreseter.showEnsureDisconnectDialog();
                            break;
                        case 0:
                            this.mPreseter.connectDevice();
                            break;
                        default:
                            break;
                    }
                }
            }


        } else if (id == R.id.userinfoitem_eq) {
            this.mPreseter.startEqualizerControl();
        } else if (id == R.id.userinfoitem_tws) {
            this.mPreseter.startTWSControl();
        } else if (id == R.id.userinfoitem_upgrade) {
            this.mPreseter.startUpgradeControl();
        } else if (id == R.id.userinfoitem_audio_prompt_language) {
            this.mPreseter.startAudioPromptControl();
        } else if (id == R.id.userinfoitem_codec) {
            this.mPreseter.startCodecControl();
        } else if (id == R.id.userinfoitem_hardware_audio_effect_gain) {
            mPreseter.showGainSettingsDialog();
        } else if (id == R.id.userinfoitem_hardware_audio_effect_balance) {
            mPreseter.showBalanceSettingsDialog();
        } else if (id == R.id.userinfoitem_hardware_audio_effect_filter) {
            mPreseter.showFilterSettingsDialog();
        }else if (id == R.id.userinfoitem_hardware_audio_effect_timbre) {
            mPreseter.showTimbreSettingsDialog();
        }  else if (id == R.id.iv_setting) {
            this.mPreseter.startBluetoothSettingsControl();
        } else if (id == R.id.iv_info_about) {
            this.mPreseter.showCustomDialog();
        } else if (id == R.id.userinfoitem_vibration_time) {
            this.mPreseter.showSettingVibrationTimeDialog();
        } else if (id == R.id.tv_product_name) {
            this.mPreseter.showSettingDevicesNameDialog();
        } else if (id == R.id.userinfoitem_volume_pre_gain) {
            this.mPreseter.showSettingVolumeProGainSetDialog();
        } else if (id == R.id.userinfoitem_faraware_devices_volume_set) {
            this.mPreseter.showSettingFarawareDevicesVolumeSetDialog();
        } else if (id == R.id.open_power_off_control) {
            this.mPreseter.showPowerOffDialog();
        } else if (id == R.id.userinfoitem_test_forhp1000) {
            this.mPreseter.showTestDialog();
        } else if (id == R.id.costom_test) {
            this.mPreseter.startTestActivity();
        } else if (id == R.id.userinfoitem_gesture_settiing) {
            this.mPreseter.showGesturesSettiingsDialog();
        } else if (id == R.id.userinfoitem_gesture_three_settiing) {
            this.mPreseter.showGesturesThreeSettiingsDialog();
        } else if (id == R.id.userinfoitem_frequency_division) {
            this.mPreseter.showFrequencyDividsionDialog();
        } else if (id == R.id.userinfoitem_tws_plus) {
            this.mPreseter.showTwsPlusSetDialog();
        } else if (id == R.id.userinfoitem_frequency_division_two) {
            this.mPreseter.showFrequencyDividsionTwoDialog();
        }else if (id == R.id.eq_freq_timbre){
            this.mPreseter.showEqFreqTimbreDialog();
        }
    }
    @Override
    public void OnClickAndThorwWarningCheck(int id) {
        onClickInfo(id);
    }

    @Override
    public void OnClickAndThorwWarningCheck(int id, boolean isChecked) {
        checkWarningCheckChange(isChecked, id);

    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup and receiver removal run before super.onDestroy, while the activity is
        // still fully alive.
        mPreseter.onDestory();
        mPreseter.unregisterReceiver();
        super.onDestroy();
    }

    private void checkWarningCheckChange(boolean isChecked, int id) {
        // Each switch id maps to one presenter setter carrying the new state. Vibration also
        // re-evaluates the vibration-time row, passing the new checked state as its flag so that
        // turning vibration off hides the time row.
        if (id == R.id.advanceditem_led) {
            mPreseter.changeLedState(isChecked);
        } else if (id == R.id.advanceditem_touch) {
            mPreseter.changeTouch(isChecked);
        } else if (id == R.id.advanceditem_find) {
            mPreseter.findMeStateChange(isChecked);
        } else if (id == R.id.advanceditem_car_model) {
            mPreseter.changeCarModel(isChecked);
        } else if (id == R.id.advanceditem_assistant) {
            mPreseter.assistantStateChange(isChecked);
        } else if (id == R.id.advanceditem_vibration) {
            mPreseter.changeVibration(isChecked);
            refreshVibrationTimeEnable(isChecked);
        }
    }

    private class OnAdvancedItemOnCheckedChangeListener implements AdvancedItem3.OnCheckedChangeListener {
        /**
         * Any of the six switch rows ends up here. The row's own id, not the inner
         * CompoundButton's, decides what checkWarningCheckChange does.
         */
        @Override
        public void onCheckedChanged(AdvancedItem3 advancedItem3, CompoundButton buttonView, boolean isChecked) {
            int id = advancedItem3.getId();
            mPreseter.checkIsContainsWarning(id, isChecked);
        }
    }

    private class MyRunable implements Runnable {
        /**
         * Holds the latest battery values between onGetBatteryLevel and the posted run on the main
         * thread.
         */
        private boolean support;
        private boolean isCharging;
        private int level;
        private int resourceId;

        public void setValue(boolean support, boolean isCharging, int level, int resourceId) {
            this.support = support;
            this.isCharging = isCharging;
            this.level = level;
            this.resourceId = resourceId;
        }

        @Override
        public void run() {
            updataBattrayIconShow();
            setVot(isCharging, level);
            if (resourceId == -1) {
                mIv_ChargeBattery.setVisibility(View.GONE);
            } else {
                // Visibility is set only when it actually changes, while the image is replaced on
                // every run.
                if (mIv_ChargeBattery.getVisibility() != View.VISIBLE)
                    mIv_ChargeBattery.setVisibility(View.VISIBLE);
                mIv_ChargeBattery.setImageResource(resourceId);
            }
        }
    }
}
