/*
 * Runs a firmware upgrade screen: onCreate pauses message fetching on AirohaSdkManger, prepares
 * AirohaUpgradeManger with the stored "is_upgrade_double" choice and registers this activity as
 * its callback, and onDestroy undoes both. A file, picked in FilePickerFragment or passed through
 * the intent, starts the data transfer and opens AirohaUpgradeDialog. Manager callbacks then drive
 * progress, messages, the commit step and completion, most of them switching to the main thread
 * before touching the dialog. mCommitSent links the commit button and the automatic commit so the
 * second does not repeat the first.
 */
package com.zalvira.blue.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalvira.blue.Interface.AirohaUpgradeStateInterfance;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.airoha.AirohaSdkManger;
import com.zalvira.blue.airoha.AirohaUpgradeManger;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.gaia.settings.widget.filepick.FilePickerFragment;
import com.zalvira.blue.ui.AirohaUpgradeDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AirohaUpgradeActivity extends BaseActivity implements FilePickerFragment.FilePickerFragmentListener, AirohaUpgradeStateInterfance {

    private static final String TAG = "AirohaUpgradeActivity";

    private FilePickerFragment mFilePickerFragment;

    private AirohaUpgradeDialog mDialog;

    /**
     * Set when CommitDataAndApply has been requested and cleared when a transfer finishes; the
     * two-second auto-commit checks it so a commit already sent from the button is not sent again.
     */
    private boolean mCommitSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_file);  //fragment的页面


        // Keeps the display on for the whole upgrade while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mFilePickerFragment = FilePickerFragment.newInstance();

        // Defaults to true when the preference was never written.
        boolean is_upgrade_double = SharePrefenceTool.getInstance().getBooleanShareprefence("is_upgrade_double", getApplicationContext(), true);
        //修改升级类型的标关联到升级界面
        AirohaSdkManger.getInstance().stopGetMessage();
        AirohaUpgradeManger.getInstance().initUpgrade(is_upgrade_double);
        AirohaUpgradeManger.getInstance().checkDfuModeInfomation();
        // Registering this activity is what routes progress, timeout, transfer and success
        // callbacks back here.
        AirohaUpgradeManger.getInstance().setmInterfance(this);

        initDialog();
        initData();
    }

    private void initData() {
        // With "is_ota_upgrage" true and a non-null "extra_file_path", the file goes to
        // onFilePicked after 1200 ms on the main thread, skipping the picker; otherwise the user
        // picks the file.
        boolean ota_is_ota_upgrage = getIntent().getBooleanExtra("is_ota_upgrage", false);
        String filePath = getIntent().getStringExtra("extra_file_path");
        if(ota_is_ota_upgrage){
            if(filePath!=null){
                Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                onFilePicked(new File(filePath));
                            }
                        });
            }
        }
    }

    private void initDialog() {
        mDialog = new AirohaUpgradeDialog(this);

        mDialog.setButtonClickLisnter(new AirohaUpgradeDialog.ButtonClickLisnter() {
            @Override
            public void onCommitButtonClick() {
                // The flag is set before the request so the auto-commit timer in
                // onDataTranceferFinsh sees it and skips its own commit.
                mCommitSent = true;
                AirohaUpgradeManger.getInstance().CommitDataAndApply(30);
                mDialog.changeProgressShow(true);
                mDialog.changeButtonEnable(false, false);
            }

            @Override
            public void onAbortButtonClikck() {
                // Abort stops the transfer and then closes the dialog after one second; cancel
                // only closes it.
                AirohaUpgradeManger.getInstance().stopDataTransfer();
                dismissUpgradeDialog(1);
            }

            @Override
            public void onCancelButtonClikck() {
                dismissUpgradeDialog(1);
            }
        });

        mDialog.changeButtonEnable(false, true);
    }

    /**
     * mTime is in seconds; onUpgradeSuccess passes 2, so the progress dialog stays two seconds
     * while the completion message opens.
     */
    private void dismissUpgradeDialog(int mTime) {
        Observable.timer(mTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mDialog != null)
                    mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every fragment resume; displayFragment replaces the container only when the
        // picker is not already visible, so resuming does not add it again.
        displayFragment(mFilePickerFragment);
    }

    private void displayFragment(Fragment fragment) {
        if (fragment != null && !fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        } else if (fragment == null) {
            LogUtils.w(TAG, "No fragment to display, fragment is null.");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //这里我们退出以及被关闭时结束升级使能
        AirohaUpgradeManger.getInstance().finshUpgrade();
        AirohaSdkManger.getInstance().startGetMessage();
    }

    private long startTimeMillis;

    @Override
    public void onFilePicked(File file) {
        LogUtils.d(TAG, "onFilePicked: " + file.getAbsolutePath());
        //进入此页面及启动升级界面显示
        if (!isFinishing()) {
            mDialog.show();
        }

        //第一步设置升级文件路径
        AirohaUpgradeManger.getInstance().startDataTransfer(file.getAbsolutePath());
        // Start time for the duration logged in onDataTranceferFinsh; an abort resets it.
        startTimeMillis = System.currentTimeMillis();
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
        Log.d(TAG, "Finsh: ");
        finish();
    }

    @Override
    public void onUpgradeProgressChange(int progress) {
        // The dialog is updated through runOnUiThread, so progress reported from another thread
        // still reaches it on the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.updateProgress(progress);
                }
            }
        });
    }

    @Override
    public void onFotoMessageChange(String massge) {
        // Emits one item on the main thread so the message text is set on the dialog from the UI
        // thread.
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (mDialog != null) {
                            mDialog.updataFotaMtessage(massge);
                        }
                    }
                });
    }

    @Override
    public void onUpgradeTimeOut() {
        if (mDialog != null) {
            // Puts the buttons back in the state initDialog sets and lets a touch outside dismiss
            // the dialog; unlike the other dialog callbacks this runs on the caller's thread.
            mDialog.changeButtonEnable(false, true);
            mDialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDataTranceferFinsh() {
        // Logged in whole seconds by integer division; e.g. 45700 ms logs 45.
        long spend = System.currentTimeMillis() - startTimeMillis;
        LogUtils.d(TAG, "onDataTranceferFinsh: " + spend / 1000);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mCommitSent = false;
                    mDialog.changeButtonEnable(true, true);
                    mDialog.changeProgressShow(true);

                    //如果是智能升级则自动提交应用
                    Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (mDialog.isSmartUpgrade() && !mCommitSent) {
                                mCommitSent = true;
                                AirohaUpgradeManger.getInstance().CommitDataAndApply(30);
                                mDialog.changeButtonEnable(false, false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void OnDataTranceferAbort() {
        // Restarting the clock makes the next logged duration count from the abort rather than
        // from the file pick.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onUpgradeSuccess() {
        AirohaUpgradeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Hides progress, schedules the upgrade dialog to close after two seconds, and
                // opens a separate completion message that closes on its confirm button or an
                // outside touch.
                mDialog.changeProgressShow(false);
                mDialog.changeButtonEnable(false, true);
                dismissUpgradeDialog(2);

                MessageDialog dialog = MessageDialog.showDialog(AirohaUpgradeActivity.this, getResources().getString(R.string.alert_upgrade_complete_message));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
