/*
 * Runs the firmware-upgrade flow for a connected device. It lets the user either pick a local
 * firmware file or run an over-the-air check, then shows the check result, downloads the firmware,
 * checks its MD5, and opens an upgrade screen with the file path. One MessageDialog is created
 * lazily and reused for the checking, result, download-complete and failure states. The OTA check
 * and download listeners are each built once and cached. Download callbacks post codes to
 * mHandler, which updates the progress dialog and switches the message dialog. The check callbacks
 * must store mOTAInfo before a download starts, because the download URL and expected MD5 are read
 * from it.
 */
package com.zalvira.blue.gaia.Upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvira.blue.Activity.AirohaUpgradeActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.activity.UpgradeActivity;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.gaia.settings.widget.DownloadSeekbarDialog;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zero.cdownload.listener.CDownloadListener;

import java.io.File;

public  class UpgradeHiByUIManager {
    private final String TAG = "UpgradeHiByUIManager";
    /**
     * Keys that choose the action: 0 opens local file selection and 1 starts the OTA check.
     * Device-supplied key arrays are matched against these values.
     */
    private final int POSITION_LOCAL = 0;
    private final int POSITION_OTA = POSITION_LOCAL + 1;
    private Activity mActivity;
    private UpgradeHiByManager mUpgradeHiByManager;
    private String mFirmwareFilePath;
    /**
     * Set by the check callbacks, and read when the download button is pressed and when a finished
     * download is verified.
     */
    OTAInfo mOTAInfo;
    private MessageDialog mMessageDialog;
    UpgradeHiByManager.OTACheckListener mOTACheckListener;
    /**
     * Last whole percent posted to mHandler, so repeated callbacks with the same percent send no
     * message.
     */
    int mProgress = 0;
    /**
     * Message codes handled by mHandler, numbered 1 to 5 in the order they are declared.
     */
    private final int DOWNLOAD_DOWNLOAD_START = 0x01;
    private final int DOWNLOAD_DOWNLOAD_PROGRESS = DOWNLOAD_DOWNLOAD_START + 1;
    private final int DOWNLOAD_DOWNLOAD_COMPLETED = DOWNLOAD_DOWNLOAD_PROGRESS + 1;
    private final int DOWNLOAD_DOWNLOAD_ERROR = DOWNLOAD_DOWNLOAD_COMPLETED + 1;
    private final int DOWNLOAD_DOWNLOAD_CANCEL = DOWNLOAD_DOWNLOAD_ERROR + 1;
    DownloadSeekbarDialog mDownloadSeekbarDialog;
    CDownloadListener mCDownloadListener;

    /**
     * Creates the backend manager and initialises it with the hosting activity, so the manager is
     * ready before any dialog is shown.
     */
    public UpgradeHiByUIManager(Activity activity) {
        this.mActivity = activity;
        this.mUpgradeHiByManager = new UpgradeHiByManager();
        this.mUpgradeHiByManager.init(this.mActivity);
    }

    /**
     * Shows the choice between local and OTA upgrade. The device's otaInfoV2 entry, when present
     * and convertible, replaces both the default labels and the dialog title.
     */
    public void showUpgradeDialog() {
        String[]        names = new String[]{
                mActivity.getString(R.string.ota_select_local),
                mActivity.getString(R.string.ota_select_ota)
        };
        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        AudioEffectInfo.CheckBoxSettingInfo otaInfoV2 = null;
        if (audioEffectInfo != null) {
             otaInfoV2      = audioEffectInfo.getOtaInfoV2();
            if (otaInfoV2 != null) {
                String[] temp = HIbyBlueUtils.toArrays(otaInfoV2);
                if (temp != null) {
                    names = temp;
                }
            }
        }
        CustomListViewDialog dialog = CustomListViewDialog.showDialog(mActivity, names, -1,new CustomListViewDialog.CustomListViewDialogListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without device-provided entries the list is the default local/OTA pair
                Integer[] keys = {POSITION_LOCAL, POSITION_OTA};
                // Keys are rebuilt on every click from the current device info, and the clicked
                // position indexes into them. They must therefore line up with the labels shown. A
                // key matching neither constant leaves the switch with nothing to do.
                if (audioEffectInfo != null) {
                    keys = HIbyBlueUtils.toKeyArrays(audioEffectInfo.getOtaInfoV2());
                }
                // The key, not the position, selects the action, so a device can reorder entries.
                // For example, keys {1, 0} make the first row start the OTA check.
                switch (keys[position]){
                    case POSITION_LOCAL:
                        startLocalSelect();
                        break;
                    case POSITION_OTA:
                        startCheck();
                        break;
                }
            }
        });
        dialog.show();
        dialog.setHollowCircleBackground();
        if (otaInfoV2 != null ) {
            dialog.updataTitle(otaInfoV2.getName());
        }

    }


    /**
     * Opens the upgrade screen that matches the device type. It passes false for the OTA flag and
     * no file path, so that screen handles the file selection itself.
     */
    private void startLocalSelect() {
        if (DeviceInfo.getInstance().isAirohaDevices()) {
            Intent intent = new Intent(mActivity, AirohaUpgradeActivity.class);
            intent.putExtra("is_ota_upgrage", false);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, UpgradeActivity.class);
            intent.putExtra("is_ota_upgrage", false);
            mActivity.startActivity(intent);
        }
    }
    /**
     * Always passes the cached check listener, so repeated checks report through the same dialog.
     */
    private void startCheck() {
        mUpgradeHiByManager.startCheck(getOtaCheckListener());
    }

    /**
     * The first call creates and shows the dialog. Later calls show the same instance again, so a
     * dismissed dialog reappears with the new text.
     */
    private void updateMessage(String message) {
        if (mMessageDialog == null) {
            mMessageDialog = MessageDialog.showDialog(mActivity,message);
        } else {
            mMessageDialog.show();
            mMessageDialog.updateMessage(message);
        }
    }
    /**
     * Same lazy create-or-reuse as updateMessage, but updates through updateMessageCannotOutSize;
     * the checking message uses it.
     */
    private void updateMessageCannotOutSize(String message) {
        if (mMessageDialog == null) {
            mMessageDialog = MessageDialog.showDialog(mActivity,message);
        } else {
            mMessageDialog.show();
            mMessageDialog.updateMessageCannotOutSize(message);
        }
    }
    /**
     * Needs mMessageDialog to already exist, created by an earlier updateMessage or
     * updateMessageCannotOutSize call.
     */
    private void updateTitle(String title) {
        mMessageDialog.updateTitle(title);
    }

    /**
     * Turns the update-information dialog into a download prompt. Confirm downloads mOTAInfo's URL
     * using the cached download listener.
     */
    private void updateDownloadButton() {
        mMessageDialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mMessageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpgradeHiByManager.downloadFile(mOTAInfo.getDownUrl(), getDownloadListener());
            }
        });
    }

    private UpgradeHiByManager.OTACheckListener getOtaCheckListener() {
        if (mOTACheckListener == null) {
            mOTACheckListener = new UpgradeHiByManager.OTACheckListener() {
                @Override
                public void onStart() {
                    updateMessageCannotOutSize(mActivity.getString(R.string.is_chenking_upgradge));
                }

                @Override
                public void onSuccessNoNeedUpdate(OTAInfo info) {
                    updateMessage(mActivity.getString(R.string.str_toast_your_are_the_latest_version));
                }

                @Override
                public void onSuccessNeedUpdateAndDownload(OTAInfo info) {
                    // Stored here because the download button and the MD5 check in onComplete both
                    // read this field later.
                    mOTAInfo = info;

                    // A null info is reported the same way as being on the latest version.
                    if(mOTAInfo != null){
                            updateTitle(mActivity.getString(R.string.update_information));
                            updateMessage(getOtaInfoMessageString(info));
                            updateDownloadButton();
                    }else{
                        updateMessage(mActivity.getString(R.string.str_toast_your_are_the_latest_version));
                    }



                }

                @Override
                public void onSuccessNeedUpdateAndHasDownload(OTAInfo info, String filePath) {
                    mOTAInfo = info;
                    if(mOTAInfo != null){
                        mFirmwareFilePath = filePath;
                        // The firmware is already downloaded, so the download is skipped and the
                        // same completion message a finished download would post is sent.
                        mHandler.sendEmptyMessage(DOWNLOAD_DOWNLOAD_COMPLETED);
                    }else{
                        updateMessage(mActivity.getString(R.string.str_toast_your_are_the_latest_version));
                    }
                }

                @Override
                public void onFailed() {
                    updateMessage(mActivity.getString(R.string.str_toast_check_upgrade_error));
                }
            };
        }
        return mOTACheckListener;
    }

    /**
     * Builds the text as version, blank line, description, blank line, size. With version 1.2 it
     * starts "<version label>: 1.2", followed by two newlines.
     */
    private String getOtaInfoMessageString(OTAInfo info){

        String versionNumber = mActivity.getString(R.string.version_code) + ": " + info.getVersionNumber();
        String describe = info.getDescribes();
        String packageSize = mActivity.getString(R.string.package_size) + ": " + Utils.formatFileSize(info.getPackageSize());
        String split = "\n";
        String message  = versionNumber + split + split + describe + split  +  split + packageSize;
        return message;

    }

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs this object. All dialog changes from download callbacks go through it.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case DOWNLOAD_DOWNLOAD_START:
                    updateProgress(0);
                    break;
                case DOWNLOAD_DOWNLOAD_PROGRESS:
                    int progress = msg.arg1;
                    updateProgress(progress);
                    break;
                // Closes the progress dialog first, then turns the message dialog into the install
                // prompt.
                case DOWNLOAD_DOWNLOAD_COMPLETED:
                    dismissProgressDialog();
                    requestUpgradeDialog();
                    break;
                case DOWNLOAD_DOWNLOAD_ERROR:
                    dismissProgressDialog();
                    downloadFailedWarningDialog();

                    break;
                case DOWNLOAD_DOWNLOAD_CANCEL:
                    dismissProgressDialog();
                    break;
            }
        }
    };

    /**
     * Creates the progress dialog on first use. Later calls show the existing one again, so it
     * comes back for a new download after being dismissed.
     */
    private void updateProgress(int progress) {
        if (mDownloadSeekbarDialog == null) {
            mDownloadSeekbarDialog = DownloadSeekbarDialog.showDialog(mActivity,10,null);
        } else {
            mDownloadSeekbarDialog.show();
        }
        mDownloadSeekbarDialog.setProgress(progress);
    }

    /**
     * Does nothing if no download progress was ever shown.
     */
    private void dismissProgressDialog() {
        if (mDownloadSeekbarDialog != null) {
            mDownloadSeekbarDialog.dismiss();
        }
    }

    private CDownloadListener getDownloadListener() {
        if (mCDownloadListener == null) {
            mCDownloadListener = new CDownloadListener() {
                @Override
                public void onPreStart() {
                    // Reset so that the first progress callback of a new download always posts,
                    // even if the last download ended at a nonzero percent.
                    mProgress = 0;
                    mHandler.sendEmptyMessage(DOWNLOAD_DOWNLOAD_START);
                }

                @Override
                public void onProgress(long max, long progress) {
                    // Percent computed in double then truncated. For example, 512000 of 2048000
                    // bytes gives 0.25 * 100 = 25.
                    int current = (int) ((double) progress / max * 100);
                    if(current != mProgress){
                        mProgress = current;
                        Message message = mHandler.obtainMessage(DOWNLOAD_DOWNLOAD_PROGRESS);
                        message.arg1 = mProgress;
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onComplete(String s) {
                    // The path is stored before verification, so it is set even if the hash check
                    // fails.
                    mFirmwareFilePath = s;
                    String md5 = Utils.getFileMD5(new File(s));

                    // The download is rejected if either hash is empty or they do not match. It
                    // goes through onError so the user sees the same failure dialog as for a
                    // network error.
                    if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(mOTAInfo.getMd5Code())
                            ||  !checMd5Value(md5, mOTAInfo.getMd5Code())) {
                        onError("Md5 check errror");
                        return;
                    }

                    mHandler.sendEmptyMessage(DOWNLOAD_DOWNLOAD_COMPLETED);
                }

                @Override
                public void onError(String s) {
                    Log.e("OTAUpdateActivity", "Download firmware error, " + s);
                    // Only the error code is posted; the message text goes to the log alone.
                    mHandler.sendEmptyMessage(DOWNLOAD_DOWNLOAD_ERROR);
                }

                @Override
                public void onCancel() {
                    mHandler.sendEmptyMessage(DOWNLOAD_DOWNLOAD_CANCEL);
                }
            };
        }
        return mCDownloadListener;
    }

    /**
     * A case-insensitive exact match passes immediately. If the lengths differ, the computed hash
     * is cut to its last 32 characters or left-padded with zeros to 32, then compared
     * case-sensitively with the expected value. For example, a 31-digit computed hash gains one
     * leading zero. Equal lengths with different text return false.
     */
    public boolean checMd5Value(String md5, String fileMd5) {
        if (md5 == null || fileMd5 == null) {
            return false;
        }

        if (md5.equalsIgnoreCase(fileMd5)) {
            return true;
        } else {
            if (md5.length() != fileMd5.length()) {
                // Normalize the computed hash to 32 digits before comparing
                if (md5.length() > 32) {
                    md5 = md5.substring(md5.length() - 32);
                } else if (md5.length() < 32) {
                    int fillMd5Count = 32 - md5.length();
                    md5 = padLeft(md5, fillMd5Count);
                }

                if (fileMd5.length() != md5.length()) {
                    return false;
                } else {
                    return md5.equals(fileMd5);
                }
            }
        }
        return false;
    }

    /**
     * Prepends minCount zeros; a count of zero or less adds none. For example, ("7f", 3) gives
     * "0007f".
     */
    private String padLeft(String arg, int minCount) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < minCount; i++) {
            builder.append("0");
        }
        builder.append(arg);

        return builder.toString();
    }

    /**
     * Alternative install prompt built as an AlertDialog. Confirm starts the upgrade with the
     * stored path, and cancel only closes it.
     */
    private void showDownloadRequestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.download_success_for_upgrade_request)
                .setTitle(R.string.download)
                .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUpgrade(mFirmwareFilePath);
                    }
                })
                .setNegativeButton(R.string.button_cancel, null);
        builder.show();
    }

    /**
     * Calls updateMessage before updateTitle so the dialog exists. Confirm then launches the
     * upgrade with the file recorded by the check or download step.
     */
    private void requestUpgradeDialog() {
        updateMessage(mActivity.getString(R.string.download_success_for_upgrade_request));
        updateTitle(mActivity.getString(R.string.download));
        mMessageDialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mMessageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpgrade(mFirmwareFilePath);
            }
        });
    }

    /**
     * Reuses the message dialog to show the failure text and warning title. The message is set
     * first so that the title call has a dialog to update.
     */
    private void downloadFailedWarningDialog() {
        updateMessage(mActivity.getString(R.string.download_failed));
        updateTitle(mActivity.getString(R.string.warning));
        mMessageDialog.setEnsureButton(null, null);
        mMessageDialog.setCancelButton(null, null);
    }

    /**
     * The argument is only checked for emptiness; the intent carries mFirmwareFilePath, which is
     * the same value at both call sites. The screen is chosen by device type, with the OTA flag
     * set to true. An empty path only logs an error.
     */
    private void startUpgrade(String firmwarePath) {
        if (!TextUtils.isEmpty(firmwarePath)) {
            if(DeviceInfo.getInstance().isAirohaDevices()) {
                Intent intent = new Intent(mActivity, AirohaUpgradeActivity.class);
                intent.putExtra("extra_file_path", mFirmwareFilePath);
                intent.putExtra("is_ota_upgrage",true);
                mActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, UpgradeActivity.class);
                intent.putExtra("extra_file_path", mFirmwareFilePath);
                intent.putExtra("is_ota_upgrage",true);
                mActivity.startActivity(intent);
            }
        } else {
            Log.e(TAG, "Start upgrade error, firmware file path is empty.");
        }
    }
}
