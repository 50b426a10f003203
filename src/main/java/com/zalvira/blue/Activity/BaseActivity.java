/*
 * Serves as the common base for the app's activities: each instance registers itself with
 * SmartApplication in onCreate and removes itself in onDestroy, draws under a transparent status
 * bar, and offers a Bluetooth permission check. onResume can also reopen StartActivity once a
 * subclass has set isAdvOpenUrl.
 */
package com.zalvira.blue.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalvira.blue.Utils.SmartApplication;

public class BaseActivity extends AppCompatActivity {
    public static String HASSHOWADV = "has_show_Adv";

    /**
     * When true, the next onResume clears it and starts StartActivity with HASSHOWADV set to true,
     * so each setting triggers one launch.
     */
    public boolean isAdvOpenUrl = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BaseActivity", "addActivity: " + this);
        SmartApplication.addActivity(this);

        setStatusBarFullTransparent();
    }

    private void stutaBarnotShow() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏透明
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which the transparent colour
        // below then shows through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//需要设置这个才能设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加Flag把状态栏设为可绘制模式
        window.setStatusBarColor(Color.TRANSPARENT); //设置状态栏颜色

        // From API 28 the navigation bar is painted black.
        if (Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarColor(Color.BLACK);
        }

    }


    /**
     * Before Android 12 (API S) this is always true; from S on, both CONNECT and SCAN must be
     * granted, since && binds tighter than ||.
     */
    public boolean isGrantedBlPermisson() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The restart happens before super.onResume.
        if (isAdvOpenUrl) {
            isAdvOpenUrl = false;
            Intent intent = new Intent(this,StartActivity.class);
            intent.putExtra(HASSHOWADV,true);
            intent.setFlags(0);
            startActivity(intent);
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy, mirroring the registration in onCreate.
        SmartApplication.removeActivity(this);
        super.onDestroy();
    }
}
