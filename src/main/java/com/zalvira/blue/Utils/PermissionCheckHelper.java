/*
 * Requests the location and Bluetooth runtime permissions an Activity needs through RxPermissions.
 * From API 31 on it uses the larger list, which adds BLUETOOTH_SCAN and BLUETOOTH_CONNECT. While a
 * request runs it can show a one-time tip dialog or an intro view over the Activity's content. It
 * can also send the user to the location settings and poll until GPS is on. The two
 * acquirePermissions overloads share the mHasFailureRequest flag, and
 * checkPermissionsAndAcquire(callBack) keeps the latest listener in mLisenter. Results arrive
 * through callbacks, not return values.
 */
package com.zalvira.blue.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.CommanDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckHelper {
    private static final String TAG = "PermissionCheckHelper";
    private final RxPermissions mRxPermissions;
    private Activity mActivity;
    /**
     * Created with the constructing thread's Looper, so the helper must be built on a thread that
     * has one, usually the main thread; the GPS poll runs there.
     */
    Handler handler = new Handler();
    /**
     * Used below API 31 and by the no-argument checkPermissionsAndAcquire at every API level. It
     * is also the match list for isContains.
     */
    private  final String[] Permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN
    };
    private  final String[] Permissions_more = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
    private boolean mHasFailureRequest = false;
    /**
     * SharedPreferences key recording that the tip dialog's OK button was pressed.
     */
    public static final String HAS_SHOW_TIOS_DIALOG = "has_show_tios_dialog";
    private PermissionsCallBack mLisenter;
    public PermissionCheckHelper(Activity activity) {
        this.mActivity = activity;
        mRxPermissions = new RxPermissions(activity);
    }
    /**
     * Seconds left in the GPS poll; isLocationfuntionEnable sets it to 30 before each poll starts.
     */
    private  int Time = 60;
    public boolean getGpsStatus(Context mContext) {
        LocationManager alm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public void goToOpenGps(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivity(intent);
    }
    public  void isLocationfuntionEnable(Context context, LocationEnableIntfance intfance){
        boolean gpsStatus = getGpsStatus(context);
        Log.d(TAG, "isPermissionAcquire: gpsStatus: " + gpsStatus);
        // The first check comes 1 s after settings open. Each miss with Time above 0 decrements it
        // and reschedules, so starting from 30 the 31st check, about 31 s in, calls disable if GPS
        // is still off. Exactly one of Enable or disable is called per poll.
        if (!gpsStatus) {
            Time = 30;
            goToOpenGps(context);
            // poll once per second until GPS is on or the countdown runs out
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean gpsStatus = getGpsStatus(context);
                    if(!gpsStatus && Time > 0){
                        Time --;
                        handler.postDelayed(this,1000);
                    }else if(gpsStatus) {
                        intfance.Enable();
                    }else {
                        intfance.disable();
                    }
                }
            }, 1000);
        } else {
           intfance.Enable();
        }

    }

    public interface LocationEnableIntfance {
        void  Enable();
        void  disable();
    }
    public  boolean isPermissionAcquire(Context context) {

        // Despite the name, true means at least one permission is still missing.
        return  lacksPermissions(context, Build.VERSION.SDK_INT < 31 ? Permissions: Permissions_more);
    }

    public void checkPermissionsAndAcquire() {
        // Checks only the four-entry list, whatever the API level. If something is missing and the
        // tip was already accepted, nothing is requested; if everything is granted, the request is
        // still sent.
        if (lacksPermissions(mActivity, Permissions)) {
            boolean has_show_again = SharePrefenceTool.getInstance().getBooleanShareprefence(HAS_SHOW_TIOS_DIALOG,mActivity.getApplicationContext(),false);
            if (!has_show_again) {

                showPermissionTip(mActivity);
            }

        } else {
            acquirePermissions(Permissions);
        }
    }

    private boolean isContains(String name) {
        for (int i = 0; i < Permissions.length; i++) {
            // This is a substring test against the four-entry list, so
            // "android.permission.BLUETOOTH_SCAN" matches because it contains
            // "android.permission.BLUETOOTH".
            if (name.contains(Permissions[i])) {
                return true;
            }
        }
        return false;
    }
    public  boolean isGrantedBlPermisson(){
        // Below API 31 these two permissions do not exist, so the method reports true without
        // asking.
        if (Build.VERSION.SDK_INT >= 31) {

            boolean hasConnect = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
            boolean hasScan = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
            return hasConnect && hasScan;
        }
        return true;

    }

    /**
     * onSuccess fires once every requested permission has been reported granted. onFailed fires on
     * completion if the shared failure flag is set, and this method clears that flag when it
     * starts.
     */
    public   void acquirePermissions(Activity context, String []PER, PermissionsCallBack callBack) {
        // requestEach emits one Permission per requested name; counting the granted ones tells
        // when all have arrived.
        final List<Permission> grantedPermission = new ArrayList<>();
        // Reset here so that a failure from an earlier request does not mark this one as failed.
        mHasFailureRequest = false;

        final long requestPermStartAt = System.currentTimeMillis();
        mRxPermissions.requestEach(PER)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnComplete runs after every Permission has been emitted. With any
                        // denial, the granted count stays below PER.length, so onSuccess and
                        // onFailed never both fire for one request.
                        if (mHasFailureRequest) {
                            if(callBack != null)
                                callBack.onFailed();
                            // Failures that complete more slowly than this only report onFailed.
                            if (System.currentTimeMillis() - requestPermStartAt < 200) {
                                // the request finished almost at once: open the app's settings page
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                    context.startActivity(intent);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                })
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            mHasFailureRequest = true;
                        } else {
                            grantedPermission.add(permission);
                            if(grantedPermission.size() >= PER.length){
                                if(callBack != null)
                                callBack.onSuccess();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A stream error ends here, and neither onSuccess nor onFailed is called for
                    // it.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    public interface PermissionsCallBack {
        void onSuccess();
        void onFailed();
    }
    public void checkPermissionsAndAcquire(PermissionsCallBack callBack) {
        String []PERS = Build.VERSION.SDK_INT < 31 ? Permissions: Permissions_more;
        // Stored in a field rather than captured, so a later call replaces the listener that an
        // earlier, still running request reports to.
        mLisenter = callBack;
                String title = mActivity.getResources().getString(R.string.perm_position_title);
                String intro = mActivity.getResources().getString(R.string.warning_before_open_hiby_app);
                // Both outcomes below remove this view before notifying the listener.
                View view = addPermissionsViewToActivity(mActivity,title,intro);
                acquirePermissions(mActivity, PERS,new PermissionsCallBack() {
                    @Override
                    public void onSuccess() {
                        removePermissionsViewFromActivity(mActivity,view);
                        if(mLisenter != null)
                            mLisenter.onSuccess();
                    }

                    @Override
                    public void onFailed() {
                        removePermissionsViewFromActivity(mActivity,view);
                        if(mLisenter != null)
                            mLisenter.onFailed();
                    }
                });
    }
    private void showPermissionTip(Context mActivity) {

        CommanDialog dialog = new CommanDialog(mActivity,R.style.MyDialogStyle, 93);
        // Both settings make the OK button the only way out of this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.titleTextView.setText(R.string.cosec_tips);

        //Set customer View
        TextView contentTextView = new TextView(mActivity);
        contentTextView.setText(R.string.warning_before_open_hiby_app);
        int pedding = HIbyBlueUtils.dip2px(mActivity,10);
        contentTextView.setPadding(pedding, pedding, pedding, pedding);
        contentTextView.setSingleLine(false);
        contentTextView.setTextSize(15);
        contentTextView.setTextColor(Color.GRAY);
        dialog.addView(contentTextView);

        dialog.ok.setOnClickListener(v -> {

            // Saved before requesting, so the tip is not shown again whatever the user then
            // chooses.
            SharePrefenceTool.getInstance().setBooleanSharedPreference(HAS_SHOW_TIOS_DIALOG,true,mActivity.getApplicationContext());

            // Requests the four-entry list only; the outcome is tracked through
            // mHasFailureRequest, not a callback.
            acquirePermissions(Permissions);

            dialog.dismiss();
        });
            dialog.show();

    }

    public  static View addPermissionsViewToActivity(Activity activity, String title, String intro) {
        if (activity == null) {
            return null;
        }

        View view = null;

        // The first child of the content frame is cast to ViewGroup and used as the parent; the
        // intro view goes in at index 0 of it.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) viewGroup.getChildAt(0);
        // Inflated without a parent, so addView below gives it rootView's default layout params.
        view = LayoutInflater.from(activity).inflate(R.layout.permissions_intro, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);

        // Below API 26 a different mipmap is used for the icon.
        if (Build.VERSION.SDK_INT < 26) {
            ivIcon.setImageResource(R.mipmap.hibyblue_logo_foreground);
        } else {
            ivIcon.setImageResource(R.mipmap.hiby_blue_logo);
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvIntro = (TextView) view.findViewById(R.id.tvIntro);
        tvIntro.setText(intro);

        rootView.addView(view, 0);

        return  view;
    }
    public static void removePermissionsViewFromActivity(Activity activity, View addedView) {
        // Both nulls are ignored, matching the null addPermissionsViewToActivity returns for a
        // null activity.
        if (activity == null || addedView == null) {
            return;
        }

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) viewGroup.getChildAt(0);

        // Looks up the same parent as addPermissionsViewToActivity, the content frame's first
        // child, so the view it added is removed from there.
        rootView.removeView(addedView);
    }


    /**
     * Sends the request without a callback. A denied permission that matches isContains only sets
     * mHasFailureRequest, which the callback overload reads on completion and resets when it
     * starts.
     */
    public void acquirePermissions(String []PESS) {
        mRxPermissions.requestEach(PESS)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            Log.d(TAG, "permission.granted: " + permission.toString());
                            if (isContains(permission.name)) {
                                mHasFailureRequest = true;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    /**
     * Reports failure to the listener saved by checkPermissionsAndAcquire(callBack); does nothing
     * if none was saved.
     */
    private void notifyFinsh(){
        if(mLisenter != null)
            mLisenter.onFailed();

    }

    /**
     * Returns true if any of the given permissions is not granted.
     */
    public boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty list returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission))
                return true;
        }
        return false;
    }

    /**
     * Returns true if the given permission is denied.
     */
    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
