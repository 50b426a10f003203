/*
 * Static helpers for a Bluetooth audio companion app: dp, sp and pixel conversion, small dialogs,
 * values kept in shared preferences, reflective queries for connected devices, file copying, and
 * firmware version checks. The version path runs a version string through getVersionNumber into
 * checkVersionNeedUpdate. For two-earpiece devices, that method compares each side's version and
 * passes each pair to IsNeedToUpgrade. Most device facts are read from the DeviceInfo singleton,
 * so results depend on what has already been stored there. A small instance part keeps one EQ
 * warning dialog per object and reuses it.
 */
package com.zalvira.blue.Utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class HIbyBlueUtils {
    static String TAG = "HIbyBlueUtils";

    public static final String THE_TIME_OF_USER_SET = "The_time_of_user_set";

    public static String HAS_RED_GUID_VIEW = "has_red_guid_view";
    /**
     * Preference key under which saveCurrentConnectDevices writes, and getCurrentConnectDevices
     * reads, the last device address.
     */
    public static String CURRENTCONNECTDEVICESADDRESS = "current_connect_devices_address";
    /**
     * Preference key read by getCurrentBlueDeviceBattery; nothing in this class writes it.
     */
    public static String BATTERYLEVEL = "batterylevel";
    /**
     * Used with PRODUCTVERSION by isUseNewBateryGetInterfance: a device whose product name equals
     * PRODUCTNAME and whose version is below PRODUCTVERSION keeps the old battery interface.
     */
    public static String PRODUCTNAME = "HiBy W5";
    public static String PRODUCTVERSION = "1.02";

    public static String Test_debug_isopen = "Test_debug_isopen";


    /**
     * Multiplies by display density and adds 0.5 before the int cast truncates, so positive
     * results round half up; e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dip2px(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px: 28px at density 2.75 gives 10.18, plus 0.5 truncates to 10.
     */
    public static int px2dip(Context c, float pxValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, so the same pixel value
     * maps to different sp when that setting changes.
     */
    public static int px2sp(Context c, float pxValue) {
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * e.g. 14sp at scaledDensity 3 gives 42 + 0.5 = 42.5, truncated to 42px.
     */
    public static int sp2px(Context c, float spValue) {
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Raw pixel width from the current display metrics, which follows the current orientation.
     */
    public static int getscreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 显示低电量的弹框
     *
     * @param context
     */
    public static void showLowPowerDialog(Context context) {

        // The dialog is held in a final local so the button listener can dismiss that same
        // instance; tapping outside also closes it.
        final MessageDialog messageDialog = MessageDialog.showDialog(context, context.getString(R.string.low_power_message_upgrage));
        messageDialog.updateCanceledOnTouchOutside(true);
        messageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();

            }
        });

    }

    /**
     * 获取存储的电量
     *
     * @param context
     * @return
     */

    public static int getCurrentBlueDeviceBattery(Context context) {
        // Returns -1 when no level has been stored, so callers can tell an unknown level from a
        // real reading.
        return SharePrefenceTool.getInstance().getIntShareprefence(BATTERYLEVEL, context, -1);
    }


    /**
     * Removes every character listed in the bracket class, both ASCII and full-width punctuation.
     * Letters, digits, spaces, hyphen, underscore and @ are kept, so "My:Phone!" becomes
     * "MyPhone". The pattern is compiled again on each call.
     */
    public static String stringFilterforDeviceNamechange(String shouldChangeString) throws PatternSyntaxException {
        String regEx = "[`~!$%^&*()+=|{}':;',\\[\\].<>/?~！#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(shouldChangeString);
        return m.replaceAll(""); // 这里把特殊字符去掉了
    }

    /**
     * 获取app 显示的语言
     *
     * @param context
     * @return
     */

    public static String getAPPLanguageCurrent(Context context) {
        Configuration locale1 = context.getResources().getConfiguration();

        // Joins language and country with a hyphen and lowercases the result, e.g. zh and CN give
        // "zh-cn". With no country the result ends in a bare hyphen, such as "en-".
        String language = locale1.locale.getLanguage() + "-" + locale1.locale.getCountry();

        Log.i(TAG, "Get app Language : " + language);

        String languageTag = language.toLowerCase();

        return languageTag;
    }

    /**
     * 获取app 显示的语言
     *
     * @param context
     * @return
     */

    public static String getAPPLanguage(Context context) {
        Configuration locale1 = context.getResources().getConfiguration();

        // Returns the language code alone, e.g. "zh" where getAPPLanguageCurrent would give
        // "zh-cn".
        String language = locale1.locale.getLanguage();

        return language;
    }


    /**
     * 关闭 Android 9.0 上调用隐藏 API 时弹出的警告框
     */
    public static void closeAndroidPDialog() {
        // Two separate try blocks, so a failure in the first lookup does not skip the second. The
        // first only makes a PackageParser$Package constructor accessible and keeps no reference
        // to it.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // Invoking the static currentActivityThread with a null receiver returns the process's
            // ActivityThread. Setting its mHiddenApiWarningShown flag to true marks the hidden-API
            // warning as already shown.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the adapter's connection state by reflection, and only when it equals 2 asks each
     * bonded device for isConnected. Returns an empty list when the state differs or when any
     * reflective call throws, including when there is no adapter. A throw partway through the loop
     * keeps the devices already added.
     */
    public static ArrayList<BluetoothDevice> getConnectDevices() {
        ArrayList<BluetoothDevice> devices = new ArrayList<>();
        Class mBluetoothAdapterClass = BluetoothAdapter.class;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = mBluetoothAdapterClass.getDeclaredMethod("getConnectionState", null);
            method.setAccessible(true);
            int state = (int) method.invoke(mBluetoothAdapter, null);
            int a2dp = 2;  //已连接状态


            if (state == a2dp) {
                Set<BluetoothDevice> set = mBluetoothAdapter.getBondedDevices();

                for (BluetoothDevice temp : set) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", null);

                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(temp, null);

                    if (isConnected) {
                        devices.add(temp);
                    }
                }
            }

        } catch (Exception el) {
            el.printStackTrace();
        }
        return devices;
    }


    /**
     * Builds parallel title and message arrays for the about dialog. The titles are always the
     * device name (or unknown plus product when deviceName is null), the guide and the about
     * entry. Messages depend on device type: TWS devices with the vendor flag get left version,
     * right version and one shared MAC from DeviceInfo. Other TWS devices get each side's version
     * followed by its own MAC. Single devices get the version from getFFVersion plus
     * deviceAddress, the only branches that use that argument.
     */
    public static void ShowDialog(String deviceName, String deviceAddress, Activity activity) {
        String title[] = null;
        String message[] = null;

        AboutDialogHelper aboutDialogHelper = new AboutDialogHelper();

        boolean isAirohaDevice = DeviceInfo.getInstance().isAirohaDevices();


        if (deviceName == null) {

            String item_current_device_name = activity.getString(R.string.unknow) + activity.getString(R.string.product);

            title = new String[]{item_current_device_name, activity.getString(R.string.beginner_guide_title), activity.getString(R.string.about_hiby)};

            if (isTWSProduct()) {
                //TWS 时候需要区分左右声道
                String version_left = activity.getString(R.string.product_version) + "\n" + DeviceInfo.getInstance().getTws_left_devices_version();
                String version_right = activity.getString(R.string.product_version) + "\n" + DeviceInfo.getInstance().getTws_right_devices_version();


                if (isAirohaDevice) {
                    message = new String[]{activity.getString(R.string.unknow) + " Left" + activity.getString(R.string.product) + version_left, activity.getString(R.string.unknow) + " Right" + activity.getString(R.string.product) + version_right, "MAC: \n" + DeviceInfo.getInstance().getDeviceAddress()};
                } else {
                    message = new String[]{activity.getString(R.string.unknow) + " Left" + activity.getString(R.string.product) + version_left, "Left MAC: \n" + DeviceInfo.getInstance().getTws_left_devices_Adress(), activity.getString(R.string.unknow) + " Right" + activity.getString(R.string.product) + version_right, "Right MAC: \n" + DeviceInfo.getInstance().getTws_right_devices_Adress()};
                }
            } else {
                String version = activity.getString(R.string.product_version) + "\n" + aboutDialogHelper.getFFVersion(activity);
                message = new String[]{item_current_device_name + version, "MAC: \n" + deviceAddress};
            }

        } else {
            title = new String[]{deviceName, activity.getString(R.string.beginner_guide_title), activity.getString(R.string.about_hiby)};

            if (isTWSProduct()) {
                //TWS 时候需要区分左右声道
                String version_left = activity.getString(R.string.product_version) + "\n" + DeviceInfo.getInstance().getTws_left_devices_version();
                String version_right = activity.getString(R.string.product_version) + "\n" + DeviceInfo.getInstance().getTws_right_devices_version();

                if (isAirohaDevice) {
                    message = new String[]{deviceName + " Left" + version_left, deviceName + " Right" + version_right, "MAC: \n" + DeviceInfo.getInstance().getDeviceAddress()};
                } else {
                    message = new String[]{deviceName + " Left" + version_left, "Left MAC: \n" + DeviceInfo.getInstance().getTws_left_devices_Adress(), deviceName + " Right" + version_right, "Right MAC: \n" + DeviceInfo.getInstance().getTws_right_devices_Adress()};

                }

            } else {
                String version = activity.getString(R.string.product_version) + "\n" + aboutDialogHelper.getFFVersion(activity);
                message = new String[]{deviceName + version, "MAC: \n" + deviceAddress};
            }
        }

        aboutDialogHelper.setIsDevicesScanIn(false);

        aboutDialogHelper.showCustomDialog(activity, title, message);
    }

    /**
     * Delegates to the DeviceInfo singleton, so it reflects whatever device info was last recorded
     * there.
     */
    public static boolean isTWSProduct() {

        boolean isTWS = DeviceInfo.getInstance().isTwsDevices();

        return isTWS;

    }


    //└─判断当前蓝牙是否和手机进行了A2dp连接
    public static boolean isTheDevicesConnectA2dp(BluetoothDevice bluetoothDevice) {
        // BluetoothDevice equality compares addresses, so another instance of the same device
        // still matches. Any reflective failure inside getConnectDevices yields false here.
        ArrayList<BluetoothDevice> deviceArrayList = getConnectDevices();
        boolean hasConnected = deviceArrayList.contains(bluetoothDevice);
        return hasConnected;
    }


    public static void saveCurrentConnectDevices(Context context, String current_address) {
        SharePrefenceTool.getInstance().setStringSharedPreference(CURRENTCONNECTDEVICESADDRESS, current_address, context);
    }

    public static String getCurrentConnectDevices(Context context) {
        // Returns an empty string, not null, when nothing has been saved.
        String current_address = SharePrefenceTool.getInstance().getStringShareprefence(CURRENTCONNECTDEVICESADDRESS, context, "");
        return current_address;
    }

    //设置 a2dp codec 按钮只支持 android 8.0 以上的版本
    public static boolean isShowA2dpCodecSettingButton() {
        boolean isCan = true;
        // Same as SDK_INT >= O; the initial value of true is always overwritten.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isCan = true;
        } else {
            isCan = false;
        }

        return isCan;
    }

    //是否使用新的获取电量的接口
    public static boolean isUseNewBateryGetInterfance() {
        // Starts false, so the old interface is used when no audio effect info is present. With
        // info present, only a PRODUCTNAME device older than PRODUCTVERSION keeps the old
        // interface. For example, "1.01 Beta" becomes "1.01 ", which compares below "1.02", so the
        // method returns false. The check also stores PRODUCTVERSION as DeviceInfo's OTA version
        // through IsNeedToUpgrade.
        boolean isUseNewInterFace = false;

        //	HiBy W5 的版本低于 1.02 时使用老接口，其他使用新接口；没有音效信息时使用老接口
        if (DeviceInfo.getInstance().getAudioEffectInfo() != null) {
            String devicesName = DeviceInfo.getInstance().getAudioEffectInfo().getProductName();

            boolean b = HIbyBlueUtils.PRODUCTNAME.equals(devicesName);

            if (b) {
                String version = DeviceInfo.getInstance().getApplicationVersion();
                version = HIbyBlueUtils.getVersionNumber(version);               // 如果版本号是 Beta 结尾的要去掉Beta 字样 ，更好的对比大小
                boolean isNeedUpDataSoftWare = checkVersionNeedUpdate(version, HIbyBlueUtils.PRODUCTVERSION);

                if (isNeedUpDataSoftWare) {// 需要升级的版本
                    isUseNewInterFace = false;
                } else {
                    isUseNewInterFace = true;
                }
            } else {
                isUseNewInterFace = true;
            }

        }

        return isUseNewInterFace;
    }

    /**
     * Defaults to false, so the guide counts as unread until setHasRedGuidView stores true.
     */
    public static boolean hasRedTheGuidView(Context context) {
        boolean b = SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.HAS_RED_GUID_VIEW, context, false);
        return b;
    }

    public static void setHasRedGuidView(Context context) {
        SharePrefenceTool.getInstance().setBooleanSharedPreference(HIbyBlueUtils.HAS_RED_GUID_VIEW, true, context);
    }


    /***
     * 复制文件夹中的文件到目标文件夹
     * @param oldPath
     * @param newPath
     * @return
     */

    //复制文件夹
    public static boolean copyFolder(String oldPath, String newPath) {
        // Recursively copies the tree under oldPath into newPath, creating newPath if absent and
        // overwriting same-named files. Returns false at the first problem and leaves files copied
        // so far in place. If oldPath is missing or not a directory, list() returns null, so
        // file.length throws. That exception is caught and returned as false, after newPath may
        // already have been created.
        try {
            //文件夹如果不存在就创建一下
            File newFolder = new File(newPath);
            if (!newFolder.exists() && !newFolder.mkdirs()) {
                Log.e("--Method--", "copyFolder: cannot create directory.");
                return false;
            }

            File a = new File(oldPath);   //这里获取到了 目录文件
            String[] file = a.list(); //获取到了 目录文件里面的所有文件

            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // Accepts oldPath with or without a trailing separator; the recursive call below
                // joins paths with "/" in both cases.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isDirectory()) {   //如果是子文件夹
                    if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        return false;
                    }
                } else {

                    if (!temp.exists()) {
                        Log.e("--Method--", "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!temp.isFile()) {
                        Log.e("--Method--", "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!temp.canRead()) {
                        Log.e("--Method--", "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    //输入
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = null;
                    // The input stream is opened before this try, so the finally closes it even
                    // when opening the output fails. Data moves in 1024-byte chunks until read
                    // returns -1.
                    try {
                        //输出到的路径就是目标文件夹
                        output = new FileOutputStream(newPath + "/" +
                                (temp.getName()));  //建立输出目标文件流 加入文件写入的路径
                        byte[] b = new byte[1024];
                        int len;
                        while ((len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    } finally {
                        input.close();
                        if (output != null) {
                            output.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //"复制整个文件夹内容操作出错"
            return false;
        }

        return true;
    }


    /*
     * 复制单个文件
     */
    public static void copyFile(String oldPath, String newPath) {

        // Does nothing when the source is missing, is not a regular file or cannot be read. I/O
        // errors, including a missing parent directory for newPath, are only printed. An existing
        // file at newPath is overwritten.
        try {
            File oldFile = new File(oldPath);

            if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {   //如果文件存在
                FileInputStream input = new FileInputStream(oldPath);
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(newPath);
                    byte[] b = new byte[1024];  //创建缓冲的字节
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                } finally {
                    input.close();
                    if (output != null) {
                        output.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //复制单个文件操作出错
        }


    }


    /**
     * 去掉版本号中的 Beta 后缀
     * 1.0 Beta01
     *
     * @return 去掉 Beta 后缀的版本号
     */
    public static String getVersionNumber(String versionInfo) {
        // Keeps everything before the first "Beta" or "beta", e.g. "1.0 Beta01" becomes "1.0 "
        // with a trailing space, which IsNeedToUpgrade trims per part. Other casings are not
        // matched, and a null argument throws.
        if (versionInfo.contains("Beta")) {
            versionInfo = versionInfo.split("Beta")[0];
        } else if (versionInfo.contains("beta")) {
            versionInfo = versionInfo.split("beta")[0];
        }
        return versionInfo;
    }


    public static boolean checkVersionNeedUpdate(String local, String ota) {

        // For TWS devices that support double upgrade, the local argument is ignored and each
        // side's stored version is compared with ota. A side reporting "0.0" or "0.00" is treated
        // as unknown and skipped. In every other case local is compared with ota, and the method
        // returns false if either is null or empty.
        if (HIbyBlueUtils.isTWSProduct() && DeviceInfo.getInstance().is_support_double_upgrade()) {
            String left_version = DeviceInfo.getInstance().getTws_left_devices_version();
            String right_version = DeviceInfo.getInstance().getTws_right_devices_version();

            boolean isNeedUpData = false;

            if ("0.0".equals(left_version) || "0.00".equals(left_version)) {
                //如果是左侧版本为0.0 说明获取不到版本号，不能比较

                isNeedUpData = IsNeedToUpgrade(right_version, ota);
            } else if ("0.0".equals(right_version) || "0.00".equals(right_version)) {
                isNeedUpData = IsNeedToUpgrade(left_version, ota);
            } else {
                // Needs an update if either side is older, e.g. left "1.2", right "1.1", ota
                // "1.2": left is equal, right differs at the second part (1 < 2), so true.
                isNeedUpData = IsNeedToUpgrade(left_version, ota) || IsNeedToUpgrade(right_version, ota);
            }


            return isNeedUpData;
        } else {
            if (!TextUtils.isEmpty(local) && !TextUtils.isEmpty(ota)) {
                return IsNeedToUpgrade(local, ota);
            } else {
                return false;
            }

        }

    }


    //获取到连接上 蓝牙设备的版本号
    //如果是单耳 就返回getApplicationVersion  如果是双耳就返回较小的一个，版本为0.0或0.00 说明那一侧获取不到版本号
    public static String getDevicesVersion() {
        String devicesVersion;

        if (HIbyBlueUtils.isTWSProduct() && DeviceInfo.getInstance().is_support_double_upgrade()) {

            String left_version = DeviceInfo.getInstance().getTws_left_devices_version();
            String right_version = DeviceInfo.getInstance().getTws_right_devices_version();

            if ("0.0".equals(left_version) || "0.00".equals(left_version)) {

                devicesVersion = right_version;
                //如果是左侧版本为0.0 说明获取不到版本号，不能比较

            } else if ("0.0".equals(right_version) || "0.00".equals(right_version)) {
                devicesVersion = left_version;

            } else {
                // Both sides must pass textIsDigitsOnly before parseFloat, e.g. "1.05" and "1.10"
                // give 1.05 < 1.1, so "1.05" is returned unchanged.
                if (textIsDigitsOnly(left_version) && textIsDigitsOnly(right_version)) {
                    if (Float.parseFloat(left_version) < Float.parseFloat(right_version)) {
                        devicesVersion = left_version; //取较小的一个版本比里比较
                    } else {
                        devicesVersion = right_version;
                    }
                } else {
                    //版本号不是数字时使用设备的应用版本号
                    devicesVersion = DeviceInfo.getInstance().getApplicationVersion();
                }
            }

        } else {
            // Outside the double-upgrade branch, a device with the vendor flag still reports the
            // lower of its two side versions, but with every lowercase "v" removed.
            if (DeviceInfo.getInstance().isAirohaDevices()) {
                String left_version = DeviceInfo.getInstance().getTws_left_devices_version();
                String right_version = DeviceInfo.getInstance().getTws_right_devices_version();

                //版本号可能带 v 前缀 如 v1.0，去掉 v 才能转成浮点数比较
                left_version = left_version.replace("v", "");
                right_version = right_version.replace("v", "");

                if (Float.parseFloat(left_version) < Float.parseFloat(right_version)) {
                    devicesVersion = left_version; //取较小的一个版本比里比较
                } else {
                    devicesVersion = right_version;
                }

            } else {
                //获取单耳设备
                devicesVersion = DeviceInfo.getInstance().getApplicationVersion();
            }

        }

        return devicesVersion;
    }

    /**
     * Requires an optional minus, one or more digits, at most one other character, then any
     * digits, so "1.05" and "-12" pass while "1.0.5" and "v1.0" fail. A null text throws inside
     * the try and yields false.
     */
    public static boolean textIsDigitsOnly(String text) {
        boolean isnonnegative = true;
        try {  //兼容的 就是如果他传入的是数字 -123321.33 也能过滤掉
            Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]*");
            Matcher isNum = pattern.matcher(text);
            isnonnegative = isNum.matches();
        } catch (Exception e) {
            e.printStackTrace();
            isnonnegative = false;
        }

        return isnonnegative;

    }

    /**
     * 判断是否需要升级
     * <p>
     * 逐位比较本地版本号和OTA版本号，OTA版本更大时需要升级；
     * 前面各位相同时，位数更多的OTA版本视为更新。同时记录OTA版本号。
     */

    private static boolean IsNeedToUpgrade(String local, String OTA_Version) {

        // Stores OTA_Version on DeviceInfo before comparing, so every call overwrites the saved
        // OTA version, even when no update is needed.
        DeviceInfo.getInstance().setOtaVersion(OTA_Version);

        boolean isNeedUpgrade = false;
        String[] local_array = local.split("\\.");
        int local_lenth = local_array.length;
        String[] OTA_array = OTA_Version.split("\\.");
        int ota_lenth = OTA_array.length;

        // Compares only as many parts as the shorter version has, and the first differing part
        // decides. For example, local "1.2.3" against ota "1.3" returns true at the second part.
        // Parts are trimmed and parsed as integers, so "1.02" equals "1.2", and a part such as
        // "v1" throws NumberFormatException to the caller.
        int need_compare_a_loop = local_lenth;  //先取较短的一个计算
        if (local_lenth >= ota_lenth) {
            need_compare_a_loop = ota_lenth;
        } else {
            need_compare_a_loop = local_lenth;
        }

        for (int i = 0; i < need_compare_a_loop; i++) {
            int local_current_value = Integer.parseInt(local_array[i].trim());
            int ota_current_value = Integer.parseInt(OTA_array[i].trim());

            if (local_current_value != ota_current_value) {// 第一个不同的位决定结果
                if (ota_current_value > local_current_value) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // Reached only when all compared parts are equal: local "1.2" against ota "1.2.0" returns
        // true, while a longer local returns false.
        if (OTA_array.length > local_array.length) {
            //非常规的比较 长度更长的 就表示版本号更大
            isNeedUpgrade = true;
        }
        return isNeedUpgrade;

    }


    /**
     * 判断是否连了蓝牙 当前目标的蓝牙
     *
     * @param context
     * @param bluetoothDevice
     */
    public static boolean isTheDevicesIsTagetDevices(Activity context, BluetoothDevice bluetoothDevice) {
        boolean isTheTagetDevices = false;

        // Reads the "Device Bluetooth address" key rather than CURRENTCONNECTDEVICESADDRESS. The
        // comparison is case-sensitive, and an unsaved address gives "", which never matches a
        // real address.
        String current_address = SharePrefenceTool.getInstance().getStringShareprefence("Device Bluetooth address", context, "");
        if (current_address.equals(bluetoothDevice.getAddress())) {
            isTheTagetDevices = true;
        } else {
            isTheTagetDevices = false;
            //当前已经链接的不是目标设备 不需要去弹框
        }
        return isTheTagetDevices;
    }


    public static String[] toArrays(AudioEffectInfo.CheckBoxSettingInfo settingInfo) {

        // Returns null, not an empty array, when the setting has no value list.
        List<String> valueList = settingInfo.getValueList();
        if (valueList != null) {

            String[] s = new String[valueList.size()];
            valueList.toArray(s);
            return valueList.toArray(s);

        } else {
            return null;
        }
    }

    public static Integer[] toKeyArrays(AudioEffectInfo.CheckBoxSettingInfo settingInfo) {

        // Returns null, not an empty array, when the setting has no key list.
        List<Integer> valueList = settingInfo.getKeyList();
        Integer[] s;
        if (valueList != null) {
            s = new Integer[valueList.size()];
            valueList.toArray(s);
            return valueList.toArray(s);
        } else {
            return null;
        }
    }


    /**
     * 检测当前网络是否通畅
     *
     * @param context
     * @return
     */
    public static boolean isNetwork_Normal(Context context) {


        boolean isSuccess = false;

        // Reports whether the active network is connected, not whether the internet is reachable;
        // no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            NetworkInfo.State state = info.getState();
            if (state == NetworkInfo.State.CONNECTED) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }


    public static double formatFloatWithOnePoint(double aDouble) {
        // new BigDecimal(double) keeps the exact binary value, so 2.25 rounds up to 2.3, but 0.15,
        // stored as 0.1499…, becomes 0.1.
        return new BigDecimal(aDouble).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static final int TRANSPORT = 1;
    /**
     * The _8 value is the target UUID up to Android 8.1, and the _9 value is used from Android 9
     * on.
     */
    public static final String AIROHA_SELF_UUID_8 = "7c92674d-2cf1-8688-db4f-15252cfe21df";
    public static final String AIROHA_SELF_UUID_9 = "df21fe2c-2515-4fdb-8886-f12c4d67927c";


    /**
     * Returns true when the device's cached service UUIDs contain the target UUID chosen by SDK
     * level. A device whose getUuids returns null yields false, and the missing UUID is logged.
     */
    public static boolean   checkDevicesIsAirohaDevices(BluetoothDevice mDevice) {
        //检测是不是发现了目标的蓝牙
        UUID target_Uuid ;
        ParcelUuid[] uuids ;

        //android 9.0 的获取的UUID 和Android 8.0 的 UUID 不一样，需要区分
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            target_Uuid = UUID.fromString(AIROHA_SELF_UUID_8);
        } else {
            target_Uuid = UUID.fromString(AIROHA_SELF_UUID_9);
        }

        uuids = mDevice.getUuids();

        boolean  Is_Airoha_devices= false;

        if (uuids != null) {
            for (ParcelUuid parcelUuid : uuids) {
                if (target_Uuid.equals(parcelUuid.getUuid())) {
                    Is_Airoha_devices = true;
                }
            }
        }

        if (!Is_Airoha_devices) {
            Log.e(TAG, "not contains Airoha UUID: "+target_Uuid.toString());
        }
        return Is_Airoha_devices;
    }

    public static boolean checkIsAppTestProduct() {
        return false;
    }

    /**
     * One dialog per HIbyBlueUtils object, created on first need and then reused, so the EQ
     * methods share it only when called on the same instance.
     */
    private MessageDialog mMessageDialog;

    // 判断EQ 在当前采样率下是否有效
    public boolean IsTheEQeffectiveInCurrentSamplrate(String sampleRate){
        // Valid for exactly "44.1kHz" or "48.0kHz", or for any rate when DeviceInfo reports that
        // low rates are not limited. So "96.0kHz" is valid only through that flag, and null
        // matches neither string.
        boolean isVaild = "44.1kHz".equals(sampleRate) || "48.0kHz".equals(sampleRate);
        isVaild = isVaild || DeviceInfo.getInstance().isNotLimitLowSampleRate();
        return  isVaild;
    }

    public void checkEqFunctionCanEnable(String sampleRate,Context context,String type) {
        boolean isEQCouldEnableInCurrentSamplerate = IsTheEQeffectiveInCurrentSamplrate(sampleRate);
        // A null rate never shows the dialog, even though the validity check returns false for it
        // unless the flag is set.
        if (sampleRate != null && !isEQCouldEnableInCurrentSamplerate) {
            showNotSupportEQDialog(context,type);

        }
    }
    public  void showNotSupportEQDialog(final Context context,String type) {
        // The first call builds and shows the dialog with type formatted into the message; later
        // calls only show it again if it is no longer showing. The message text, including type,
        // is set only when the dialog is created.
        if(mMessageDialog == null){
            String eq_supoort_message = String.format(context.getResources().getString(R.string.eq_supoort_message),type);
            mMessageDialog = MessageDialog.showDialog(context,eq_supoort_message);
            mMessageDialog.updateCanceledOnTouchOutside(true);
            mMessageDialog.setEnsureButton(R.string.button_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMessageDialog.dismiss();
                }
            });
        }else if(!mMessageDialog.isShowing()){
            mMessageDialog.show();
        }


    }



}
