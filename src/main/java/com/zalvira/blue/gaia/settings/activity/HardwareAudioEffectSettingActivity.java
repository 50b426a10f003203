/*
 * Shows and edits a connected device's hardware audio effects (gain level, left/right balance,
 * filter and timbre) by exchanging GAIA packets through a HardwareAudioEffectManager. The manager
 * is created once the Bluetooth service connects. getInformation then calls its getActivationState
 * with 1 and 2 whenever the service is present and GAIA is ready, which happens on connect, on
 * resume and on service message 4. Incoming packets go to the manager, which answers through the
 * GaiaManagerListener callbacks that set the radio buttons and seek bar, and which sends its own
 * requests back through sendGAIAPacket. User changes to the controls and the two selection dialogs
 * go out through the manager's setters.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.manager.HardwareAudioEffectManager;
import com.zalvira.blue.gaia.settings.widget.StartPointSeekBar;

/**
 * One instance serves as the manager's listener and as the listener for the gain group, the
 * balance seek bar and both dialog buttons, so every callback shares the fields below.
 */
public class HardwareAudioEffectSettingActivity extends ServiceActivity implements HardwareAudioEffectManager.GaiaManagerListener,
        RadioGroup.OnCheckedChangeListener,
        StartPointSeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    private final String TAG = "HardwareAudioEffect";

    private RadioGroup mRG_Gain;
    private RadioButton mRB_GainLow;
    private RadioButton mRB_GainMiddle;
    private RadioButton mRB_GainHigh;

    private StartPointSeekBar mSeekbar_Balance;
    private TextView mTv_BalanceValue;
    private TextView mTv_FilterSetting;
    private Button mBtn_FilterSetting;
    private TextView mTv_TimberSetting;
    private Button mBtn_TimberSetting;

    /**
     * Value and label arrays are filled lazily by their getters; index i of a value array pairs
     * with index i of its label array. mCurrentFilter and mCurrentTimber start at 0 and change
     * only when a dialog is confirmed.
     */
    private int[] mFilterValueArrays;
    private String[] mFilterDisplayArrays;
    private int mCurrentFilter;
    private int[] mTimberValueArrays;
    private String[] mTimberDisplayArrays;
    private int mCurrentTimber;
    private HardwareAudioEffectManager mGaiaManager;
    /**
     * Last balance shown or sent; the seek bar callback compares against it so an unchanged
     * integer value is not sent again.
     */
    private int mBalanceValue = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_hardware_audio_effect_settings);
        // The layout must be set first, since init looks up every view by id.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the state on each return to the screen; getInformation does nothing until the
        // service exists and GAIA is ready.
        getInformation();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.tb_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_24dp);
        getSupportActionBar().setTitle(R.string.hardware_audio_effect_setting);

        mRG_Gain = findViewById(R.id.rg_gain);
        mRB_GainLow = findViewById(R.id.rb_gain_low);
        mRB_GainMiddle = findViewById(R.id.rb_gain_middle);
        mRB_GainHigh = findViewById(R.id.rb_gain_high);

        mSeekbar_Balance = findViewById(R.id.seekbar_balance);
        mTv_BalanceValue = findViewById(R.id.tv_balance_value);

        mTv_FilterSetting = findViewById(R.id.tv_filter_setting);
        mBtn_FilterSetting = findViewById(R.id.btn_filter_setting);

        mTv_TimberSetting = findViewById(R.id.tv_timber_setting);
        mBtn_TimberSetting = findViewById(R.id.btn_timber_setting);

        mRG_Gain.setOnCheckedChangeListener(this);
        mSeekbar_Balance.setOnSeekBarChangeListener(this);
        mBtn_FilterSetting.setOnClickListener(this);
        mBtn_TimberSetting.setOnClickListener(this);
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        // Message codes not listed here are ignored.
        switch (msg.what) {
            case 0: // connection state
                // msg.obj must hold an Integer for this cast; any value outside 0 to 3 is shown as
                // UNKNOWN.
                int connect = (int) msg.obj;
                String connectingStr;
                if (connect == 1)
                    connectingStr = "CONNECTING";
                else if (connect == 2)
                    connectingStr = "CONNECTED";
                else if (connect == 3)
                    connectingStr = "DISCONNECTING";
                else if (connect == 0)
                    connectingStr = "DISCONNECTED";
                else connectingStr = "UNKNOWN";
                displayLongToast(getString(R.string.toast_device_information) + connectingStr);
                break;
            case 1: // bond state
                int bond = (int) msg.obj;
                String bondingStr;
                if (bond == BluetoothDevice.BOND_BONDED)
                    bondingStr = "BONDED";
                else if (bond == BluetoothDevice.BOND_BONDING)
                    bondingStr = "BONDING";
                else bondingStr = "BOND NONE";
                displayLongToast(getString(R.string.toast_device_information) + bondingStr);
                break;
            case 4:
                // Code 4 runs the same state query as onResume.
                getInformation();
                break;
            case 3: // received GAIA packet
                byte[] packet = (byte[]) msg.obj;
                // The manager parses the packet and reports results through the onGetHardware
                // callbacks below.
                mGaiaManager.onReceiveGAIAPacket(packet);
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // Any transport value other than 1 is passed to the manager as 0.
        int transport = getTransport() == 1 ? 1 : 0;
        // mGaiaManager stays null until this point, which is why the gain handler and both dialogs
        // check it before use.
        mGaiaManager = new HardwareAudioEffectManager(this, transport);
        getInformation();
    }

    @Override
    protected void onServiceDisconnected() {

    }

    private void getInformation() {
        if (mService != null && mService.isGaiaReady()) {
            // Both controls are disabled while the query runs; onGetHardwareBalanceState
            // re-enables the seek bar when its answer arrives.
            mRG_Gain.setEnabled(false);
            mSeekbar_Balance.setEnabled(false);
            mGaiaManager.getActivationState(1);
            mGaiaManager.getActivationState(2);
        }
    }

    @Override
    public void onControlNotSupported(int feature) {

    }

    @Override
    public void onGetPreset(int num) {

    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Returns false without sending when there is no service or GAIA is not ready, so the
        // manager sees a failed send.
        if (mService != null && mService.isGaiaReady()) {
            return mService.sendGAIAPacket(packet);
        }
        return false;
    }

    @Override
    public void onGetHardwareGainState(int supportedModel, int nVal) {
        // Model 2 hides the middle option and leaves two levels, model 3 shows all three, and any
        // other value keeps the current visibility.
        switch (supportedModel) {
            case 2:
                mRB_GainMiddle.setVisibility(View.GONE);
                break;
            case 3:
                mRB_GainMiddle.setVisibility(View.VISIBLE);
                break;
        }

        // Checking a button here also fires onCheckedChanged on the group, which calls
        // setHardwareGain with the same level. A value other than 0 to 2 leaves the selection
        // unchanged.
        switch (nVal) {
            case 0:
                mRB_GainLow.setChecked(true);
                break;
            case 1:
                mRB_GainMiddle.setChecked(true);
                break;
            case 2:
                mRB_GainHigh.setChecked(true);
                break;
        }
    }

    @Override
    public void onGetHardwareBalanceState(boolean leftRight, int nVal) {
        if (!mSeekbar_Balance.isEnabled()) {
            mSeekbar_Balance.setEnabled(true);
        }

        // The range is reset to -10..10 on every report.
        mSeekbar_Balance.setAbsoluteMinMaxValue(-10, 10);

        // A true leftRight flag negates the value, placing it on the other side of the centre:
        // leftRight true with nVal 4 is shown and set as -4, and 0 stays 0.
        if( leftRight && nVal != 0 ) {
            nVal = -nVal;
        }

        // Stored before setProgress, so if the seek bar reports this progress through
        // onOnSeekBarValueChange the values match and nothing is sent back.
        mBalanceValue = nVal;
        mTv_BalanceValue.setText("" + nVal);
        mSeekbar_Balance.setProgress(nVal);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changes made before the manager exists are dropped. The three button ids map to gain
        // levels 0, 1 and 2.
        if (mGaiaManager == null) {
            return;
        }
        if (checkedId == R.id.rb_gain_low) {
            mGaiaManager.setHardwareGain(0);
        } else if (checkedId == R.id.rb_gain_middle) {
            mGaiaManager.setHardwareGain(1);
        } else if (checkedId == R.id.rb_gain_high) {
            mGaiaManager.setHardwareGain(2);
        }

    }

    @Override
    public void onOnSeekBarValueChange(StartPointSeekBar seekBar, double value) {

        // The cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3. Only a change in
        // that integer sends setBalance, so dragging within one step sends nothing.
        if( mBalanceValue != (int)value ) {
            mBalanceValue = (int) value;
            mTv_BalanceValue.setText("" + mBalanceValue);
            mGaiaManager.setBalance(mBalanceValue);
        }
    }

    @Override
    public void onStopTrackTouch(StartPointSeekBar seekBar, double value) {
    }


    /**
     * Linear search that returns the index of the first element equal to model, or -1. With the
     * values 0, 1 and 2 the index equals the value.
     */
    private int getFilterPosition(int[] Arrays, int model) {
        for (int i = 0; i < Arrays.length; i++) {
            if (model == Arrays[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Built on first use and reused afterwards.
     */
    private int[] getFilterValueArrays() {
        if (mFilterValueArrays == null) {
            mFilterValueArrays = new int[]{0, 1, 2};
        }
        return mFilterValueArrays;
    }

    private String[] getFilterDisplayArrays() {

        // Labels are resolved from resources once, and their order must match
        // getFilterValueArrays.
        if (mFilterDisplayArrays == null) {
            mFilterDisplayArrays = new String[]{getString(R.string.minimun_phase),
                    getString(R.string.fast_rolloff),
                    getString(R.string.slow_rolloff)};
        }
        return mFilterDisplayArrays;
    }

    private void showFilterSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.codec_setting);

        // A current filter that is not among the values falls back to the first entry.
        int position = getFilterPosition(getFilterValueArrays(), mCurrentFilter);
        if (position == -1) {
            position = 0;
        }
        // A one-element array lets the anonymous listeners change the pending choice. Item clicks
        // only update it; confirm copies it to mCurrentFilter, updates the label and sends
        // setFilter. Dismissing the dialog any other way leaves everything unchanged.
        final int[] selectedFilter = {getFilterValueArrays()[position]};
        builder.setSingleChoiceItems(getFilterDisplayArrays(), position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedFilter[0] = getFilterValueArrays()[which];
            }
        });
        builder.setPositiveButton(getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCurrentFilter = selectedFilter[0];
                if (mCurrentFilter != -1) {
                    String strFilter = getFilterDisplayArrays()[getFilterPosition(getFilterValueArrays(), mCurrentFilter)];
                    mTv_FilterSetting.setText(strFilter);
                    if (mGaiaManager != null) {
                        mGaiaManager.setFilter(mCurrentFilter);
                    }

                }
            }
        });
        builder.show();
    }


    /**
     * Same search as getFilterPosition, used for the timbre arrays.
     */
    private int getTimberPosition(int[] Arrays, int model) {
        for (int i = 0; i < Arrays.length; i++) {
            if (model == Arrays[i]) {
                return i;
            }
        }
        return -1;
    }

    private int[] getTimberValueArrays() {
        if (mTimberValueArrays == null) {
            mTimberValueArrays = new int[]{0, 1, 2};
        }
        return mTimberValueArrays;
    }

    private String[] getTimberDisplayArrays() {

        if (mTimberDisplayArrays == null) {
            mTimberDisplayArrays = new String[]{getString(R.string.timber_reference),
                    getString(R.string.timber_warm),
                    getString(R.string.timber_tube_amp)};
        }
        return mTimberDisplayArrays;
    }

    private void showTimberSelectorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.filter_type_title);

        // Follows the filter dialog: an unmatched current timbre falls back to entry 0, and the
        // pending choice is committed only on confirm.
        int position = getTimberPosition(getTimberValueArrays(), mCurrentTimber);
        if (position == -1) {
            position = 0;
        }
        final int[] selectedTimber = {getTimberValueArrays()[position]};
        builder.setSingleChoiceItems(getTimberDisplayArrays(), position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedTimber[0] = getTimberValueArrays()[which];
            }
        });
        builder.setPositiveButton(getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing the second entry and confirming stores 1, shows the timber_warm label
                // and sends setTimber(1).
                mCurrentTimber = selectedTimber[0];
                if (mCurrentTimber != -1) {
                    int position = getTimberPosition(getTimberValueArrays(), mCurrentTimber);
                    String strFilter = getTimberDisplayArrays()[position];
                    mTv_TimberSetting.setText(strFilter);
                    if (mGaiaManager != null) {
                        mGaiaManager.setTimber(mCurrentTimber);
                    }

                }
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id; clicks from any other view do nothing.
        int id = v.getId();

        if (id == R.id.btn_filter_setting) {
            showFilterSettingDialog();
        } else if (id == R.id.btn_timber_setting) {
            showTimberSelectorDialog();
        }


    }
}
