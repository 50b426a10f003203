/*
 * Launch screen that decides where the app goes next and then finishes itself. On first start it
 * shows an agreement dialog, which test-product builds skip. Later starts show a timed
 * advertisement unless the HASSHOWADV extra is true. The routes lead to openScanActivity. That
 * method opens the scan screen or the test scan screen, or, when devices are already connected and
 * PermissionCheckHelper reports false, asks which device to use and opens MainActivity. Moving to
 * the next screen goes through a delayed message to mHandler, whose callback starts the target and
 * finishes this activity. onDestroy clears any pending messages.
 */
package com.zalvira.blue.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.AdvertisementUtils;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.LogUtils;
import com.zalvira.blue.Utils.PermissionCheckHelper;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.SupportDevicerListHelper;
import com.zalvira.blue.Utils.TestDebugUtils;
import com.zalvira.blue.Utils.TestResultUploadUtils;
import com.zalvira.blue.airoha.AirohaSdkManger;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.testapp.Activity.TestScanActivity;
import com.zalvira.blue.ui.AdvertisementView;
import com.zalvira.blue.ui.UserArguementShowDialog;

import java.util.ArrayList;

public class StartActivity extends BaseActivity{
    private String TAG="StartActivity";
    /**
     * Message codes handled by mHandler, each naming the screen it opens.
     */
    public static final int START_SCAN_ACTIVITY=0;
    public static final int START_GUID_ACTIVITY=1;
    public static final int START_MAIN_ACTIVITY=3;
    public static final int START_TEST_SCAN_ACTIVITY=4;
    private int Times=10;
    /**
     * Device picker dialog, kept so its item callback can dismiss it.
     */
    private CustomListViewDialog mDialog;

    /**
     * Boolean extra set to true on the MainActivity intent so that screen can tell it was opened
     * from here.
     */
    public static final String IS_START_MAIN_ACTIVIY_FROM_START_ACTIVITY="is_start_from_startactivity";


    private AdvertisementView advertisementView;
    private AdvertisementUtils mAdvertisementUtils;
    /**
     * Result of HIbyBlueUtils.checkIsAppTestProduct, read in onCreate and openScanActivity to
     * choose the test flow.
     */
    private boolean mIsAppTestProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportDevicerListHelper.getInstances().getSupportList(this);
        mIsAppTestProduct = HIbyBlueUtils.checkIsAppTestProduct();
        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar!=null){
            supportActionBar.hide();
        }

        boolean isShowAdv = false;
        Intent intent = getIntent();
        if (intent != null){
            isShowAdv = intent.getBooleanExtra(HASSHOWADV,false);
        }

        // Defaults to true, so a fresh install counts as a first start. It turns false only when
        // the agreement is accepted, so test-product builds keep taking the first-start branch.
        boolean isfist = SharePrefenceTool.getInstance().getBooleanShareprefence(ISFIST_OPEN_HIBYBLUE,this, true);


        // On first launch a test-product build shows no agreement dialog and goes straight on to
        // the scan flow.
        if (isfist){
            setContentView(R.layout.activity_start_layout);
            if(!mIsAppTestProduct){
                //self app not show
                showEnsureDialog();
            } else {
                openScanActivity();
            }

        } else {
            // On later starts, without the extra the advertisement runs and its callbacks continue
            // to the scan flow. With the extra, the plain start layout is shown and routing
            // happens at once.
            if (!isShowAdv) {

                showAdv();
            } else {

                setContentView(R.layout.activity_start_layout);
                openScanActivity();
            }
        }
    }


    /**
     * Built during construction, so it runs on the main thread's looper. Each case starts its
     * screen and finishes this activity. Returning false lets the Handler's own handleMessage run
     * too, which does nothing for a plain Handler.
     */
    Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case START_SCAN_ACTIVITY:
                    Intent scan_intent=new Intent(StartActivity.this,DeviceScanActivity.class);
                    startActivity(scan_intent);
                    finish();
                    break;
                case START_GUID_ACTIVITY:
                    startActivity(new Intent(StartActivity.this,GuideActivity.class));
                    finish();
                    break;
                // MainActivity receives the start-activity flag inside a bundle.
                case START_MAIN_ACTIVITY:
                    Intent main_intent=new Intent(StartActivity.this,MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(IS_START_MAIN_ACTIVIY_FROM_START_ACTIVITY,true);
                    main_intent.putExtras(bundle);
                    startActivity(main_intent);
                    finish();
                    break;
                case START_TEST_SCAN_ACTIVITY:
                    Intent testScanactivity=new Intent(StartActivity.this, TestScanActivity.class);
                    startActivity(testScanactivity);
                    finish();

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Clears delayed navigation messages so a destroyed activity does not start another
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /*  获取后的结果回调 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * With more than one connected device the user picks one; with exactly one, it is chosen
     * without asking. The list must not be empty, because get(0) is used otherwise;
     * openScanActivity only calls this when size is above 0.
     */
    private void showSelectDevicesDialog(ArrayList<BluetoothDevice> connectDevices) {
        if (connectDevices.size() > 1) {
            String[] displayName = getDisplayName(connectDevices);
            String title= getString(R.string.select_connect_devices);
            CustomListViewDialog.CustomListViewDialogListener listener = new CustomListViewDialog.CustomListViewDialogListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes connectDevices directly, matching the order getDisplayName
                    // used for the labels.
                    BluetoothDevice bluetoothDevice = connectDevices.get(position);
                    saveAddress(bluetoothDevice.getAddress());
                    mHandler.sendEmptyMessageDelayed(START_MAIN_ACTIVITY, 500);
                    mDialog.dismiss();

                }
            };
            // Uses the parent activity as the dialog context when this activity is embedded in
            // one.
            Activity parent = getParent();
            if(parent!=null){
                mDialog = CustomListViewDialog.showDialog(parent, displayName, -1, listener);
            }else{
                mDialog = CustomListViewDialog.showDialog(this, displayName, -1, listener);
            }
            // Touching outside does not close the picker. Cancel goes to the scan screen instead
            // of MainActivity.
            mDialog.setCanceledOnTouchOutside(false);
            // show is skipped if the activity is already finishing, but the dialog is still
            // configured below.
            if(!isFinishing()){
                mDialog.show();
            }

            mDialog.setClickSelectorColorChange(true);
            mDialog.updataTitle(title);
            mDialog.setCancelButton(R.string.cancle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.sendEmptyMessageDelayed(START_SCAN_ACTIVITY, 500);

                }
            });
        }else{
            BluetoothDevice bluetoothDevice = connectDevices.get(0);
            saveAddress(bluetoothDevice.getAddress());
            mHandler.sendEmptyMessageDelayed(START_MAIN_ACTIVITY, 500);

        }
    }

    /**
     * Builds labels in list order. A device whose getName returns null gives a null entry.
     */
    private String[] getDisplayName(ArrayList<BluetoothDevice> connectDevices) {
        String[] displayName=new String[connectDevices.size()];
        for (int i = 0; i <connectDevices.size() ; i++) {
            displayName[i] =connectDevices.get(i).getName();

        }
        return displayName;
    }


    /**
     * Records the chosen device for the next screen. It looks the device up through
     * AirohaSdkManger and stores in DeviceInfo whether it is an Airoha device. It then writes the
     * address, with transport type 1, to the GaiaControlPreferences file, and writes it again to
     * SharePrefenceTool under the same key.
     */
    private void saveAddress(String address) {
        boolean isTestDebug = SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen, getApplicationContext(), false);
        BluetoothDevice bluetoothDevice = AirohaSdkManger.getInstance().getDevices(address);
        // The UUID dump runs only when the test-debug preference is on.
        if (isTestDebug) {
            TestDebugUtils.printkDevicsUUid(bluetoothDevice.getAddress());
        }
        boolean isAirohaDevices = HIbyBlueUtils.checkDevicesIsAirohaDevices(bluetoothDevice);
        LogUtils.d("Activity", "***********isAirohaDevices: " + isAirohaDevices);
        DeviceInfo.getInstance().setAirohaDevices(isAirohaDevices);


        SharedPreferences preferences = getSharedPreferences("GaiaControlPreferences", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("Transport type", 1);
        edit.putString("Device Bluetooth address", address);
        edit.apply();

        SharePrefenceTool.getInstance().setStringSharedPreference("Device Bluetooth address", address, this);


    }


    /**
     * Preference key for the first-start flag. A value of true, or no value, means the agreement
     * has not been accepted.
     */
    public static final String ISFIST_OPEN_HIBYBLUE="isfist_open_hibyblue";

    /**
     * Shows the advertisement view full screen with its default image, starts its countdown, then
     * requests the current advertisement. A timeout continues to the scan flow. An interrupt does
     * so only if the user has not opened the advertisement link.
     */
    private void showAdv() {
        advertisementView = new AdvertisementView(this);
        advertisementView.initDefAdvertisementImage();
        setContentView(advertisementView.getView());
        hideBottomUIMenu();
        advertisementView.setListener(new AdvertisementView.InterruptListener() {
            @Override
            public void interruptTime() {

                if (!isAdvOpenUrl){
                    openScanActivity();
                }

            }

            @Override
            public void timeOut() {
                openScanActivity();
            }

            @Override
            public void enterAdvertisement(String url) {

                // Set before the link opens so a later interrupt does not also start the scan
                // flow.
                isAdvOpenUrl = true;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(StartActivity.this,R.string.not_app_can_handle,Toast.LENGTH_SHORT).show();
                }

            }
        });
        advertisementView.rockonByTimw();
        showAdvertisement();
    }

    /**
     * Sets the immersive hide-navigation flags and full screen so the advertisement covers the
     * whole display.
     */
    private void hideBottomUIMenu() {
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Hide the navigation bar in immersive mode
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Every callback passes its view change to runOnUiThread before touching advertisementView.
     * onError falls back to the default image and getImageError to the old one, and both stop the
     * timer. showOldImageView and setimageView leave the countdown running.
     */
    private void showAdvertisement() {
        mAdvertisementUtils = new AdvertisementUtils();
        mAdvertisementUtils.getAdvertisementInfo(this, new AdvertisementUtils.RequestAdvertisementInterface() {
            @Override
            public void showOldImageView() {
                Log.i("showAdvertisement","showOldImageView");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advertisementView.showAdcertisementOldImage();
                    }
                });

            }

            @Override
            public void setimageView(final Bitmap bitmap) {
                Log.i("showAdvertisement","setimageView");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advertisementView.setAdcertisementImage(bitmap);
                    }
                });

            }

            @Override
            public void onError() {
                Log.i("showAdvertisement","onError");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advertisementView.initDefAdvertisementImage();
                        advertisementView.stopTime();
                    }
                });

            }

            @Override
            public void getImageError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advertisementView.showAdcertisementOldImage();
                        advertisementView.stopTime();
                    }
                });

            }
        });
    }

    /**
     * Accepting stores the first-start flag as false and continues to the scan flow. Cancelling
     * only dismisses, leaving the start layout on screen and the flag true for the next launch.
     */
    private void showEnsureDialog() {
        UserArguementShowDialog dialog = new UserArguementShowDialog(this);
        dialog.show();

        dialog.setmLisenter(new UserArguementShowDialog.DialogButtonClickLisenter() {
            @Override
            public void onEnsureButtonClick(View v) {
                SharePrefenceTool.getInstance().setBooleanSharedPreference(ISFIST_OPEN_HIBYBLUE,false,StartActivity.this);
                dialog.dismiss();
                openScanActivity();
            }

            @Override
            public void onCancelButtonClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.ShowUserArgumentMessage();
    }



    /**
     * Routes away from the start screen. In normal builds, already-connected devices combined with
     * a false permission check lead to the device picker. Otherwise the scan screen opens after
     * 1000 ms.
     */
    private void openScanActivity() {

        if(!mIsAppTestProduct){
            PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(StartActivity.this);
            boolean isPermissionAcquire = permissionCheckHelper.isPermissionAcquire(this);

            ArrayList<BluetoothDevice> connectDevices = HIbyBlueUtils.getConnectDevices();
            // Example: two connected devices with isPermissionAcquire false shows the picker. Zero
            // devices, or a true result, sends START_SCAN_ACTIVITY instead.
            if (connectDevices.size() > 0 && !isPermissionAcquire) {
                showSelectDevicesDialog(connectDevices);
            } else {
                mHandler.sendEmptyMessageDelayed(START_SCAN_ACTIVITY, 1000);
            }

        }else {
            //If App is run on test device. just open test scan activity.
            mHandler.sendEmptyMessageDelayed(START_TEST_SCAN_ACTIVITY, 1000);
            //And when App enter this page, we upload all of the last test results
            TestResultUploadUtils.getInstance().uploadAllTestRestsult();

        }

    }


}
