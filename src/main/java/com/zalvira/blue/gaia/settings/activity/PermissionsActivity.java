/*
 * Base for activities that ask at creation for every permission the app's manifest requests and
 * the user has not yet granted. The list comes from the package info; REQUEST_INSTALL_PACKAGES and
 * READ_LOGS are never requested, and the rest are requested together under code 102, behind a
 * rationale dialog when the platform says one is due. Results with code 102 are handled here. If
 * any permission is denied and not every permission in that result is on the ignore list, a
 * five-second countdown dialog opens: it exits the app when the countdown ends, unless the user
 * taps retry, which requests the missing permissions again.
 */
package com.zalvira.blue.gaia.settings.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.zalvira.blue.Activity.BaseActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.SmartApplication;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限申请页面
 */
public abstract class PermissionsActivity extends BaseActivity {
    /** Used for debugging purposes */
    private static final String TAG = "PermissionsActivity";

    /**
     * Held so the retry button can cancel the pending countdown step.
     */
    private Runnable mRunnable;
    private String[] mPermissions;
    /**
     * Seconds left before the app exits.
     */
    private int count;
    /**
     * A denial is tolerated only if every permission in the result is on this list. A result of
     * just FOREGROUND_SERVICE denied opens no dialog, while CAMERA granted with FOREGROUND_SERVICE
     * denied still does.
     */
    private String[] ignonePermissions = {Manifest.permission.FOREGROUND_SERVICE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result is checked. An empty result array, as from an interrupted request,
        // shows nothing.
        if (hasDenied(grantResults) && !checkIsIgonePersionAll(permissions)) {
            showExitDialog();
        }

        // Code 102 results are consumed here; other codes go to the superclass.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean hasDenied(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return true;
        }
        return false;
    }

    private boolean checkIsIgonePersionAll(String[] permissions) {
        List<String> list = Arrays.asList(ignonePermissions);
        // Starts true, so an empty permissions array counts as all ignored.
        boolean isAll = true;
        for (String persion : permissions) {
            LogUtils.d(TAG, "onRequestPermissionsResult: persion:" + persion);
            if (!list.contains(persion)) isAll = false;
        }
        return isAll;
    }

    private void showExitDialog() {
        count = 5;
        // The Handler binds to the calling thread's looper, so countdown steps run on the same
        // thread as the dialog.
        Handler handler = new Handler();
        MessageDialog messageDialog = new MessageDialog(this, getResources().getString(R.string.not_applay_and_exit));
        messageDialog.show();
        messageDialog.setEnsureButton(getResources().getString(R.string.reapply) + "(" + count + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry asks again for the permissions still missing and stops the countdown.
                checkPermissions();
                handler.removeCallbacks(mRunnable);
            }
        });

        messageDialog.updateTitle(getResources().getString(R.string.warning));

        // Trace: count starts at 5 and the button reads (5). Each second count drops and the label
        // updates, to (4) then down to (1). The fifth tick reaches 0, dismisses the dialog and
        // exits the app.
        handler.postDelayed(mRunnable = new Runnable() {
            @Override
            public void run() {
                count--;
                if (count == 0) {
                    if (messageDialog.isShowing()) messageDialog.dismiss();
                    SmartApplication.exitApp();
                } else {

                    // Reposting this same runnable keeps mRunnable valid for removeCallbacks in
                    // the retry handler.
                    handler.postDelayed(this, 1000);
                    messageDialog.updataEnsureButtonText(getResources().getString(R.string.reapply) + "(" + count + ")");
                }
            }
        }, 1000);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPermissions = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPermissions == null) mPermissions = new String[0];
        checkPermissions();
    }

    /**
     * 检查权限
     * @return true--有权限 , false--无权限
     */
    private boolean checkPermissions() {

        // Below Android M, permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean shouldShowRequestDialog = false;
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < mPermissions.length; i++) {
                if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, mPermissions[i])) {
                    // 不申请安装未知来源软件和读取日志权限
                    if (!Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(mPermissions[i])&&!Manifest.permission.READ_LOGS.equals(mPermissions[i])) {
                        permissionList.add(mPermissions[i]);
                    }
                    // 批量设置权限，一次只需要提示一次
                    if (shouldShowRequestDialog || ActivityCompat.shouldShowRequestPermissionRationale(this, mPermissions[i])) {
                        shouldShowRequestDialog = true;
                    }
                }
            }
            if (permissionList.size() > 0) {
                // 申请权限
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), shouldShowRequestDialog);
            }
            // True only when nothing was missing; after a request it returns false before any
            // answer arrives.
            return permissionList.size() == 0;
        }
        return true;
    }

    private void requestPermissions(final String[] permissions, boolean shouldShowRequestDialog) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The rationale dialog cannot be cancelled, so the only way onward is confirm, which
            // makes the same code 102 request as the direct path.
            if (shouldShowRequestDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.alert_permissions_title);
                builder.setMessage(R.string.alert_permissions_message);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(PermissionsActivity.this, permissions, 102);
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 102);
            }
        }
    }
}
