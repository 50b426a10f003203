/*
 * Runs a firmware upgrade from file choice to result, on one screen plus a progress dialog that
 * the user cannot dismiss. startUpgrade is tried again on each event that may complete its
 * preconditions (service bound, GAIA ready, file chosen, button pressed), and mIsUpgrading lets it
 * start only once per attempt. HibyUpgradeMessageSendManger asks the device to enter upgrade mode;
 * the answer arrives in onGetOtaDfuFilgResult, which hands the file bytes and MD5 to
 * UpgradeGaiaManager. That manager's progress, completion and error callbacks update the dialog.
 * Every GAIA packet from the service is given to both managers.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.manager.HibyUpgradeMessageSendManger;
import com.zalvira.blue.gaia.settings.manager.UpgradeGaiaManager;
import com.zalvira.blue.gaia.settings.widget.filepick.FilePickerFragment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * GAIA firmware upgrade. The file comes from the intent (extra_file_path, OTA download) or from
 * the file picker. The device is asked to enter upgrade mode (848), then the file is sent by
 * UpgradeGaiaManager, with step and percentage in the progress dialog.
 */
public class UpgradeActivity extends ServiceActivity implements FilePickerFragment.FilePickerFragmentListener,
        HibyUpgradeMessageSendManger.UpgradeGaiaLisenter, UpgradeGaiaManager.UpgradeGaiaManagerListener {

    private static final String TAG = "UpgradeActivity";

    private HibyUpgradeMessageSendManger mUpgradeMessageManager;
    private UpgradeGaiaManager mUpgradeGaiaManager;
    private FilePickerFragment mFilePickerFragment;
    private File mFile;
    /**
     * True from the start request until completion, error, cancel or disconnect; it blocks a
     * second start and makes late upgrade-mode replies be ignored.
     */
    private boolean mIsUpgrading;

    private View mContainerOtaInfo;
    private TextView mTvVersionNum;
    private TextView mTvPackageSize;
    private TextView mTvMd5;
    private TextView mTvDescribe;

    private Dialog mDialog;
    private View mLayoutTransfer;
    private View mLayoutError;
    private TextView mTvStep;
    private TextView mTvPercentage;
    private TextView mTvUpgradeErrorCode;
    private TextView mTvUpgradeErrorMessage;
    private TextView mTvCancel;
    private TextView mTvEnsure;
    private Chronometer mChronometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_ota_update);
        initUI();
        initDialog();
        mFilePickerFragment = FilePickerFragment.newInstance();
        String filePath = getIntent().getStringExtra("extra_file_path");
        // The OTA flag and a path are both needed; otherwise the user has to pick a file first.
        if (getIntent().getBooleanExtra("is_ota_upgrage", false) && filePath != null) {
            setFile(new File(filePath));
        } else {
            showFilePicker();
        }
    }

    private void initUI() {
        Toolbar toolbar = findViewById(R.id.tb_menu);
        toolbar.setTitle(R.string.activity_upgrade_name);
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());

        mContainerOtaInfo = findViewById(R.id.container_ota_info);
        mTvVersionNum = findViewById(R.id.tv_version_num);
        mTvPackageSize = findViewById(R.id.tv_package_size);
        mTvMd5 = findViewById(R.id.tv_md5);
        mTvDescribe = findViewById(R.id.tv_desrcibe);
        mContainerOtaInfo.setVisibility(View.GONE);
        // The check-update button of this layout is not used here, and the download button is
        // relabeled to start the upgrade.
        findViewById(R.id.btn_check_update).setVisibility(View.GONE);
        findViewById(R.id.btn_select_file).setOnClickListener(v -> showFilePicker());
        Button btnUpgrade = findViewById(R.id.btn_download);
        btnUpgrade.setText(R.string.button_start_upgrade);
        btnUpgrade.setOnClickListener(v -> startUpgrade());
    }

    private void initDialog() {
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.dialog_upgrade_progress);
        // Back presses and outside touches do not close the dialog; only its Cancel or Ensure text
        // does.
        mDialog.setCancelable(false);
        mLayoutTransfer = mDialog.findViewById(R.id.layout_transfer);
        mLayoutError = mDialog.findViewById(R.id.layout_error);
        mTvStep = mDialog.findViewById(R.id.tv_step);
        mTvPercentage = mDialog.findViewById(R.id.tv_percentage);
        mTvUpgradeErrorCode = mDialog.findViewById(R.id.tv_upgrade_error_code);
        mTvUpgradeErrorMessage = mDialog.findViewById(R.id.tv_upgrade_error_message);
        mTvCancel = mDialog.findViewById(R.id.tv_cancel);
        mTvEnsure = mDialog.findViewById(R.id.tv_ensure);
        mChronometer = mDialog.findViewById(R.id.c_chronometer);
        // Cancel stops the transfer and clears the flag, so a later upgrade-mode reply is ignored.
        mTvCancel.setOnClickListener(v -> {
            mUpgradeGaiaManager.stopUpgrade();
            mIsUpgrading = false;
            mDialog.dismiss();
        });
        mTvEnsure.setOnClickListener(v -> mDialog.dismiss());
    }

    private void showFilePicker() {
        // The picker covers the whole activity content until hideFilePicker removes it.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFilePickerFragment).commit();
    }

    private void hideFilePicker() {
        getSupportFragmentManager().beginTransaction().remove(mFilePickerFragment).commit();
    }

    private void setFile(File file) {
        mFile = file;
        mContainerOtaInfo.setVisibility(View.VISIBLE);
        // The info fields are reused for a local file: the name goes into the version field and
        // the path into the description.
        mTvVersionNum.setText(file.getName());
        mTvPackageSize.setText(Utils.formatFileSize(file.length()));
        mTvMd5.setText(Utils.getFileMD5(file));
        mTvDescribe.setText(file.getPath());
    }

    /**
     * Starts once a file is set and GAIA is ready; called again from both events.
     */
    private void startUpgrade() {
        // Each caller may come too early, so the method just returns until every precondition
        // holds. The manager check also covers mService, because the managers are created only in
        // onServiceConnected, after mService is set.
        if (mIsUpgrading || mFile == null || mUpgradeMessageManager == null || !mService.isGaiaReady()) {
            return;
        }
        mIsUpgrading = true;
        showProgress(R.string.upgrade_in_progress);
        mDialog.show();
        // Setting the base to the current time makes the chronometer count from zero.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        // The power-off cancel is sent first, then the upgrade-mode request; the device's answer
        // comes back through onGetOtaDfuFilgResult.
        mUpgradeMessageManager.sendCancelPowerOffPacket();
        mUpgradeMessageManager.sendDfuUpgradeflig();
    }

    private void showProgress(int stepResId) {
        mLayoutTransfer.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mTvStep.setText(stepResId);
        // Each step starts the shown percentage again at 0.
        mTvPercentage.setText(Utils.getStringForPercentage(0));
        mTvCancel.setVisibility(View.VISIBLE);
        mTvEnsure.setVisibility(View.GONE);
    }

    /**
     * Ends an attempt whatever its result: it clears the flag so that startUpgrade can run again,
     * and it swaps Cancel for Ensure.
     */
    private void showEnd() {
        mIsUpgrading = false;
        mChronometer.stop();
        mTvCancel.setVisibility(View.GONE);
        mTvEnsure.setVisibility(View.VISIBLE);
    }

    private void showError(int messageResId, int code) {
        showEnd();
        mLayoutTransfer.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mTvUpgradeErrorMessage.setText(messageResId);
        mTvUpgradeErrorCode.setText(String.valueOf(code));
    }

    private byte[] readFile(File file) throws IOException {
        // The whole file is loaded into memory. readFully throws if fewer than file.length() bytes
        // can be read, and the stream is closed in both cases.
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        return data;
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        switch (msg.what) {
            case 3:
                // Each manager acts only on the replies to its own commands.
                byte[] packet = (byte[]) msg.obj;
                mUpgradeMessageManager.onReceiveGAIAPacket(packet);
                mUpgradeGaiaManager.onReceiveGAIAPacket(packet);
                break;
            // GAIA has become ready; the upgrade starts here if a file was already set.
            case 4:
                startUpgrade();
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // A saved transport of 1 stays 1 and any other value becomes 0, for both managers.
        int transport = getTransport() == 1 ? 1 : 0;
        mUpgradeMessageManager = new HibyUpgradeMessageSendManger(transport, this);
        mUpgradeGaiaManager = new UpgradeGaiaManager(this, transport);
        startUpgrade();
    }

    @Override
    protected void onServiceDisconnected() {
        // A transfer in progress is stopped before the screen closes, since the link it uses is
        // gone.
        if (mIsUpgrading) {
            mUpgradeGaiaManager.stopUpgrade();
            mIsUpgrading = false;
        }
        mDialog.dismiss();
        finish();
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        return mService != null && mService.isGaiaReady() && mService.sendGAIAPacket(packet);
    }

    /**
     * 1 means the device entered upgrade mode.
     */
    @Override
    public void onGetOtaDfuFilgResult(int result) {
        // Drops a reply that arrives after the attempt was cancelled or had ended.
        if (!mIsUpgrading) {
            return;
        }
        if (result != 1) {
            // The device's result value is shown as the error code.
            showError(R.string.dialog_upgrade_error_board_not_ready, result);
            return;
        }
        try {
            showProgress(R.string.data_transfer);
            // The MD5 is computed again from the file at send time; it is not taken from the value
            // shown in setFile.
            mUpgradeGaiaManager.startUpgrade(readFile(mFile), Utils.getFileMD5(mFile));
        } catch (IOException e) {
            Log.e(TAG, "onGetOtaDfuFilgResult: " + e.getMessage());
            // Code 0 marks a local file-read failure, not a device status.
            showError(R.string.alert_file_error_message, 0);
        }
    }

    @Override
    public void onUpgradeProgress(double percentage) {
        mTvPercentage.setText(Utils.getStringForPercentage(percentage));
    }

    @Override
    public void onUpgradeComplete() {
        showEnd();
        mTvStep.setText(R.string.alert_upgrade_complete_message);
        // The step text and 100% are set after showEnd, so the dialog shows the result with the
        // Ensure button.
        mTvPercentage.setText(Utils.getStringForPercentage(100));
    }

    @Override
    public void onUpgradeError(int status) {
        // The device's status code is shown with the error message.
        showError(R.string.dialog_upgrade_error_from_board, status);
    }

    @Override
    public void onFilePicked(File file) {
        hideFilePicker();
        setFile(file);
        // If GAIA is already ready the upgrade starts at once; otherwise it waits for the
        // GAIA-ready message.
        startUpgrade();
    }

    @Override
    public int getPickerFileButtonLabel() {
        return R.string.button_start_upgrade;
    }

    @Override
    public void willBeginUpgrade() {
        Log.d(TAG, "willBeginUpgrade: ");
    }

    @Override
    public void Finsh() {
        // Closing the picker without a chosen file leaves nothing to upgrade, so the activity
        // closes; with a file, it stays open.
        hideFilePicker();
        if (mFile == null) {
            finish();
        }
    }
}
