/*
 * Shows which audio codecs a connected Bluetooth device supports and has switched on, and lets the
 * user turn them on or off and choose a default codec over GAIA. When the service connects, the
 * activity builds a CodecGaiaManager with itself as listener, and then asks for the codec state
 * whenever the service is GAIA-ready. GAIA packets from the service go to the manager, and the
 * manager's outgoing packets go back out through sendGAIAPacket. Results come back through the
 * onGet/onControl callbacks, which enable and check the switches. Each switch change or
 * default-codec pick is sent back through the same manager.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.manager.CodecGaiaManager;
import com.zalvira.blue.gaia.settings.model.codec.Codec;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.UserInfoItem3;

/**
 * The activity is its own listener three times over: for the GAIA manager's results, for the codec
 * switches, and for clicks on the default-codec row.
 */
public class CodecSettingActivity extends ServiceActivity implements CodecGaiaManager.GaiaManagerListener, AdvancedItem3.OnCheckedChangeListener ,View.OnClickListener {
    private final String TAG = "CodecSettingActivity";
    private CodecGaiaManager mGaiaManager;

    private AdvancedItem3 mSwitch_SBC;
    private AdvancedItem3 mSwitch_MP3;
    private AdvancedItem3 mSwitch_AAC;
    private AdvancedItem3 mSwitch_FastStream;
    private AdvancedItem3 mSwitch_aptX_LL;
    private AdvancedItem3 mSwitch_aptX_HD;
    private AdvancedItem3 mSwitch_aptX;
    private AdvancedItem3 mSwitch_LDAC;
    private AdvancedItem3 mSwitch_UAT;
    private UserInfoItem3 mTv_CurrentCodec;
    private UserInfoItem3 mBtn_DefaultCodec;

    /**
     * Loaded lazily from resources. The dialog shows entries from the display-string resource and
     * reads values by the same index from mCodecValueArrays, so both resources must list codecs in
     * the same order.
     */
    private String[] mCodecDisplayArrays;
    private int[] mCodecValueArrays;
    /**
     * -1 means no default has been reported or picked yet. It is replaced by
     * onGetControlDefaultCodec or by confirming the dialog.
     */
    private int mDefaultCodecValue = -1;
    /**
     * Looked up here but given no listener in initUI. Its id is still handled in onCheckedChanged,
     * where it triggers a refresh.
     */
    private AdvancedItem3 mSwitch_CodecEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_codec);
        initback();
        initUI();
    }

    private void initback() {
        ImageButton btn_back = findViewById(R.id.btn_nav_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Each time the screen returns to the foreground, the switches are locked and fresh state is
     * requested, so stale checks cannot be toggled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCodecSetting();
    }
    private void initUI(){
        mSwitch_CodecEnable = findViewById(R.id.switch_codec_enable);
        mSwitch_SBC = findViewById(R.id.btn_codec_sbc);
        mSwitch_AAC = findViewById(R.id.btn_codec_aac);

        mSwitch_aptX = findViewById(R.id.btn_codec_aptx);
        mSwitch_aptX_HD = findViewById(R.id.btn_codec_aptx_hd);
        mSwitch_aptX_LL = findViewById(R.id.btn_codec_aptx_ll);
        mSwitch_LDAC = findViewById(R.id.btn_codec_ldac);
        mSwitch_UAT = findViewById(R.id.btn_codec_uat);
        mSwitch_MP3 = findViewById(R.id.btn_codec_mp3);
        mSwitch_FastStream = findViewById(R.id.btn_codec_faststream);
        mTv_CurrentCodec = findViewById(R.id.tv_codec_current);
        mBtn_DefaultCodec = findViewById(R.id.btn_codec_default);


        // All nine codec switches share one handler, which tells them apart by view id.
        mSwitch_SBC.setOnCheckedChangeListener(this);
        mSwitch_AAC.setOnCheckedChangeListener(this);
        mSwitch_aptX.setOnCheckedChangeListener(this);
        mSwitch_aptX_HD.setOnCheckedChangeListener(this);
        mSwitch_aptX_LL.setOnCheckedChangeListener(this);
        mSwitch_LDAC.setOnCheckedChangeListener(this);
        mSwitch_UAT.setOnCheckedChangeListener(this);
        mSwitch_MP3.setOnCheckedChangeListener(this);
        mSwitch_FastStream.setOnCheckedChangeListener(this);

        mBtn_DefaultCodec.setOnClickListener(this);
    }
    @Override
    protected void handleMessageFromService(Message msg) {
        switch (msg.what) {
            // GATT connection status
            case 0:
                final int gatt_state = (int) msg.obj;
                // Any value outside the four GATT states is shown as UNKNOWN.
                String gattState = gatt_state == BluetoothGatt.STATE_CONNECTED ? "CONNECTED" : gatt_state == BluetoothGatt.STATE_CONNECTING ? "CONNECTING" : gatt_state == BluetoothGatt.STATE_DISCONNECTING ? "DISCONNECTING" : gatt_state == BluetoothGatt.STATE_DISCONNECTED ? "DISCONNECTED" : "UNKNOWN";
                displayLongToast(getString(R.string.toast_device_information) + gattState);
                break;

            // bond status
            case 1:
                final int bond_state = (int) msg.obj;
                // Any bond value other than bonded or bonding is shown as BOND NONE.
                String bondState = bond_state == BluetoothDevice.BOND_BONDED ? "BONDED" : bond_state == BluetoothDevice.BOND_BONDING ? "BONDING" : "BOND NONE";
                displayLongToast(getString(R.string.toast_device_information) + bondState);
                break;
            // received GAIA packet
            case 3:
                byte[] data = (byte[]) msg.obj;
                // The manager parses the bytes and reports results through the listener callbacks
                // in this class.
                mGaiaManager.onReceiveGAIAPacket(data);
                break;
            // profile service discovered
            case 4:
                // The request is repeated here because it is skipped while the service is not
                // GAIA-ready.
                getInformation();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onServiceConnected() {
        // The transport is normalised: 1 stays 1, and any other value becomes 0.
        int transport = getTransport() == 1 ? 1 : 0;
        // The manager must exist before getInformation or any switch handler runs, since both call
        // it without a null check.
        mGaiaManager = new CodecGaiaManager(CodecSettingActivity.this, transport);

        getInformation();
    }
    @Override
    public void onCheckedChanged(AdvancedItem3 v, CompoundButton buttonView, boolean isChecked) {
        // Each codec switch sends a fixed index with its new state: MP3 0, AAC 1, FastStream 2,
        // aptX 3, aptX LL 4, aptX HD 5, LDAC 6, UAT 7. SBC sends nothing.
        int id = v.getId();
        if (id == R.id.switch_codec_enable) {
            refreshCodecSetting();
        } else if (id == R.id.btn_codec_sbc) {
            // SBC cannot be turned off from this screen. Any change forces it back to checked and
            // shows a tip, and no request goes to the device.
            mSwitch_SBC.getCheckBox().setChecked(true);
            Toast.makeText(this,R.string.sbc_click_tips,Toast.LENGTH_SHORT).show();

        } else if (id == R.id.btn_codec_aac) {
            Log.d(TAG,"btn_codec_aac");
            mGaiaManager.setCodecEnable(1,isChecked);
        } else if (id == R.id.btn_codec_aptx) {
            mGaiaManager.setCodecEnable(3,isChecked);
        } else if (id == R.id.btn_codec_aptx_hd) {
            mGaiaManager.setCodecEnable(5,isChecked);
        } else if (id == R.id.btn_codec_aptx_ll) {
            mGaiaManager.setCodecEnable(4,isChecked);
        } else if (id == R.id.btn_codec_ldac) {
            mGaiaManager.setCodecEnable(6,isChecked);
        } else if (id == R.id.btn_codec_uat) {
            mGaiaManager.setCodecEnable(7,isChecked);
        }  else if (id == R.id.btn_codec_mp3) {
            mGaiaManager.setCodecEnable(0,isChecked);
        }  else if (id == R.id.btn_codec_faststream) {
            mGaiaManager.setCodecEnable(2,isChecked);
        }
    }


    /***
     * 当蓝牙连接上的时候，需要立即调用，获取编解码器状态
     */
    private void getInformation() {
        // Without a bound service that is GAIA-ready, nothing is requested, and the switches stay
        // as they were until a later resume or discovery message.
        if (mService != null && mService.isGaiaReady()) {
            mGaiaManager.getActivationState();
        }
    }

    /**
     * Disabling comes first, so the switches stay locked until onGetControlCodecsState re-enables
     * only the supported ones.
     */
    private void refreshCodecSetting() {
        disableCodecSetting();
        getInformation();
    }
    /**
     * Enables all nine switches without checking device support, unlike onGetControlCodecsState.
     */
    private void enableCodecSettings() {
        mSwitch_SBC.setEnabled(true);
        mSwitch_MP3.setEnabled(true);
        mSwitch_AAC.setEnabled(true);
        mSwitch_FastStream.setEnabled(true);
        mSwitch_aptX.setEnabled(true);
        mSwitch_aptX_LL.setEnabled(true);
        mSwitch_aptX_HD.setEnabled(true);
        mSwitch_LDAC.setEnabled(true);
        mSwitch_UAT.setEnabled(true);
    }

    private void disableCodecSetting() {
        mSwitch_SBC.setEnabled(false);
        mSwitch_MP3.setEnabled(false);
        mSwitch_AAC.setEnabled(false);
        mSwitch_FastStream.setEnabled(false);
        mSwitch_aptX.setEnabled(false);
        mSwitch_aptX_LL.setEnabled(false);
        mSwitch_aptX_HD.setEnabled(false);
        mSwitch_LDAC.setEnabled(false);
        mSwitch_UAT.setEnabled(false);
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Short-circuits to false without sending when there is no service or GAIA is not ready.
        return mService != null && mService.isGaiaReady() && mService.sendGAIAPacket(packet);
    }

    @Override
    public void onGetControlCodecsState(Codec codec) {
        // A null result leaves every codec switch disabled.
        if ( codec == null ){
            disableCodecSetting();
            return;
        }
        //不支持的无论如何都要disable
        mSwitch_SBC.setEnabled(codec.checkCodecSBCSupport());
        mSwitch_MP3.setEnabled(codec.checkCodecMP3Support());
        mSwitch_AAC.setEnabled(codec.checkCodecAACSupport());
        mSwitch_FastStream.setEnabled(codec.checkCodecFastStreamSupport());
        mSwitch_aptX.setEnabled(codec.checkCodecAptXSupport());
        mSwitch_aptX_LL.setEnabled(codec.checkCodecAptXSprintSupport());
        mSwitch_aptX_HD.setEnabled(codec.checkCodecAptXHDSupport());
        mSwitch_LDAC.setEnabled(codec.checkCodecLDACSupport());
        mSwitch_UAT.setEnabled(codec.checkCodecUATSupport());
        // The listener is detached while the checked state is set from the device. Otherwise
        // onCheckedChanged would send setCodecEnable straight back, or for SBC would show the tip,
        // on every refresh.
        mSwitch_SBC.setOnCheckedChangeListener(null);
        mSwitch_SBC.getCheckBox().setChecked(codec.getCodecSBCEnable());
        mSwitch_SBC.setOnCheckedChangeListener(this);

        mSwitch_MP3.setOnCheckedChangeListener(null);
        mSwitch_MP3.getCheckBox().setChecked(codec.getCodecMP3Enable());
        mSwitch_MP3.setOnCheckedChangeListener(this);

        mSwitch_AAC.setOnCheckedChangeListener(null);
        mSwitch_AAC.getCheckBox().setChecked(codec.getCodecAACEnable());
        mSwitch_AAC.setOnCheckedChangeListener(this);

        mSwitch_FastStream.setOnCheckedChangeListener(null);
        mSwitch_FastStream.getCheckBox().setChecked(codec.getCodecFastStreamEnable());
        mSwitch_FastStream.setOnCheckedChangeListener(this);

        mSwitch_aptX.setOnCheckedChangeListener(null);
        mSwitch_aptX.getCheckBox().setChecked(codec.getCodecAptXEnable());
        mSwitch_aptX.setOnCheckedChangeListener(this);

        mSwitch_aptX_LL.setOnCheckedChangeListener(null);
        mSwitch_aptX_LL.getCheckBox().setChecked(codec.getCodecAptXSprintEnable());
        mSwitch_aptX_LL.setOnCheckedChangeListener(this);

        mSwitch_aptX_HD.setOnCheckedChangeListener(null);
        mSwitch_aptX_HD.getCheckBox().setChecked(codec.getCodecAptXHDEnable());
        mSwitch_aptX_HD.setOnCheckedChangeListener(this);

        mSwitch_LDAC.setOnCheckedChangeListener(null);
        mSwitch_LDAC.getCheckBox().setChecked(codec.getCodecLDACEnable());
        mSwitch_LDAC.setOnCheckedChangeListener(this);

        mSwitch_UAT.setOnCheckedChangeListener(null);
        mSwitch_UAT.getCheckBox().setChecked(codec.getCodecUATEnable());
        mSwitch_UAT.setOnCheckedChangeListener(this);


    }

    @Override
    public void onGetControlCurrentCodec(int result) {
        // The numeric result is turned into display text by Codec.seidToString.
        mTv_CurrentCodec.setinfo(Codec.seidToString(result));
    }

    @Override
    public void onGetControlDefaultCodec(int result) {
        // The row may have been disabled earlier by onControlNotSupported, so a real value turns
        // it back on.
        if ( !mBtn_DefaultCodec.isEnabled() ){
            mBtn_DefaultCodec.setEnabled(true);
        }
        // Stored so that the dialog can preselect the current default.
        mDefaultCodecValue = result;
        mBtn_DefaultCodec.setinfo(Codec.seidToString(result));
    }

    @Override
    public void onControlNotSupported(int codec) {
        // The argument here identifies the command that failed, not a codec. Values other than the
        // two handled ones are ignored.
        switch (codec) {
            // current codec
            case 833:
                mTv_CurrentCodec.setinfo(getResources().getString(R.string.not_support));
                break;
            // default codec
            case 704:
                mBtn_DefaultCodec.setinfo(getResources().getString(R.string.not_support));
                mBtn_DefaultCodec.setEnabled(false);
                break;
            default:
                break;
        }
    }
    /**
     * Linear search that returns the first index holding the value, or -1 if none does. With
     * mDefaultCodecValue still -1, this gives -1 unless the value array itself contains -1.
     */
    private int getCodecPosition(int value) {
        int[] codecValueArrays = getCodecValueArrays();
        for (int i = 0; i < codecValueArrays.length; i++) {
            if (value == codecValueArrays[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Read once and cached, so the dialog's per-tap lookups do not go back to resources.
     */
    private int[] getCodecValueArrays() {
        if (mCodecValueArrays == null) {
            mCodecValueArrays = getResources().getIntArray(R.array.codec_value);
        }
        return mCodecValueArrays;
    }

    private String[] getCodecDisplayArrays() {
        if (mCodecDisplayArrays == null) {
            mCodecDisplayArrays = getResources().getStringArray(R.array.codec_display_string);
        }
        return mCodecDisplayArrays;
    }

    private void showSingleChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.codec_setting);
        // With mDefaultCodecValue at -1, row 0 is preselected, but the pick stays -1
        // until a row is tapped, so confirming straight away sends nothing.
        final int[] pickedCodecValue = {mDefaultCodecValue};
        // An unknown or unset default falls back to showing the first row as selected.
        int selectIndex = getCodecPosition(mDefaultCodecValue);
        if (selectIndex == -1) {
            selectIndex = 0;
        }
        // The display strings and the cached value array are both indexed by which. Tapping row 2
        // stores the value at index 2 of the value array.
        builder.setSingleChoiceItems(R.array.codec_display_string, selectIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The pick is held for this dialog only and is kept in mDefaultCodecValue on
                // confirm, so cancelling leaves the device's default untouched.
                pickedCodecValue[0] = getCodecValueArrays()[which];
            }
        });
        builder.setPositiveButton(getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If a default is already known and the user confirms without tapping, that same
                // value is sent again. For example, a default of 5 is preselected and confirming
                // sends setDefaultCodec(5).
                if ( pickedCodecValue[0] != -1 ){
                    mDefaultCodecValue = pickedCodecValue[0];
                    mGaiaManager.setDefaultCodec(mDefaultCodecValue);
                }
            }
        });
        // Only a confirm button is set, so dismissing the dialog any other way sends nothing.
        builder.show();
    }
    @Override
    public void onClick(View v) {
        // The default-codec row is the only view registered with this click handler.
        if ( v.getId() == R.id.btn_codec_default ){
            showSingleChoiceDialog();
        }
    }

    /**
     * Nothing is reset on disconnect, so the switches and labels keep their last values.
     */
    @Override
    protected void onServiceDisconnected() {}
}
