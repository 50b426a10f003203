/*
 * Records earbud battery samples for testing by appending one CSV row per distinct second to
 * BatteryLevel.csv under the app's external files directory. A lazily created singleton holds the
 * shared row buffer, the last timestamp written and a running serial number. Both saveBatteryLevel
 * overloads lock on the class, so calls from several threads update that state and the file one at
 * a time. The constructor fills the static path, so getInstance must run before anything reads
 * path. A static helper also logs the service UUIDs a remote Bluetooth device reports.
 */
package com.zalvira.blue.Utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class TestDebugUtils {
    private static String TAG = "TestDebugUtils";
    private static TestDebugUtils utils;
    /**
     * This pattern only goes down to seconds, and that limits the CSV to one row per second,
     * because saveBatteryLevel compares formatted strings, not raw milliseconds.
     */
    public String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private StringBuilder mMessage;
    /**
     * Empty until the first save, so the first formatted time never matches and always produces a
     * row.
     */
    private String mOldtime = "";
    /**
     * Counts rows built since the singleton was created, so it starts again at 1 after the process
     * restarts. It also advances on a call that ends up writing only the header.
     */
    private int serialNumber = 0;
    private boolean mIsOpenTest = false;

    private TestDebugUtils() {
        if (mMessage == null) {
            mMessage = new StringBuilder();
        }

        // path is static, so it is filled only once. The trailing separator lets startSaveTolocal
        // append a file name directly.
        if (path == null) {
            path = SmartApplication.getContext().getExternalFilesDir(null).getPath() + File.separator + "BatterydataFile" + File.separator;
        }
    }

    public boolean ismIsOpenTest() {
        return mIsOpenTest;
    }

    public void setmIsOpenTest(boolean mIsOpenTest) {
        this.mIsOpenTest = mIsOpenTest;
    }

    /**
     * The first call creates the instance, which also sets path; the path is then logged on every
     * call.
     */
    public static TestDebugUtils getInstance() {
        if (utils == null) {
            utils = new TestDebugUtils();
        }
        LogUtils.d(TAG,"the battery data file save path: " + path);
        return utils;
    }

    public static String path ;

    /**
     * Returns 0 for a missing path or a directory, which saveBatteryLevel treats as the signal to
     * write the header. The size comes from available() on a fresh stream, and if the open fails
     * the still-zero size is returned.
     */
    private static long getFileSize(File file) {
        if (!file.exists() || !file.isFile()) {
            return 0;
        }
        int size = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            size = fis.available();
        } catch (Exception e) {
            e.printStackTrace();
            return size;
        }
        return size;
    }

    /**
     * Looks up the device by MAC address on the default adapter and logs each UUID it has cached
     * between two marker lines. A null UUID array yields just the two markers.
     */
    public static void printkDevicsUUid(String address){
        BluetoothAdapter adapter =  BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ParcelUuid[] uuids = device.getUuids();
        Log.d(TAG, "****************************");
        if(uuids != null){
            for (ParcelUuid uuid : uuids) {
                if(uuid.getUuid()!= null ){
                    Log.d(TAG, "ParcelUuid: " + uuid.getUuid().toString());
                }
            }
        }
        Log.d(TAG, "****************************");
    }

    public void saveBatteryLevel(int leftBattery, int rightBattery, int adv, int rssi,boolean leftState,boolean rightState) {
        synchronized (TestDebugUtils.class) {
            String currentTime = getDateTimeString();

            // Two calls whose formatted times match, such as both within the same wall-clock
            // second, produce one row, and the second call is dropped entirely.
            if (!mOldtime.equals(currentTime)) {

                mOldtime = currentTime;
                serialNumber++;
                String address = DeviceInfo.getInstance().getDeviceAddress();
                mMessage = new StringBuilder();
                // Builds a row like 3,<time>,80%,75%,true,false,2,-61,<address>, whose column
                // order matches the header written below.
                mMessage.append(serialNumber).append(",")
                        .append(currentTime).append(",")
                        .append(leftBattery).append("%").append(",")
                        .append(rightBattery).append("%").append(",")
                        .append(leftState).append(",")
                        .append(rightState).append(",")
                        .append(adv).append(",")
                        .append(rssi).append(",")
                        .append(address).append("\n");

                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                File mFile = new File(destDir.getAbsoluteFile() + "/BatteryLevel.csv");
                FileWriter fileWriter;
                try {
                    long length = getFileSize(mFile);
                    // An empty or missing file gets only the header line and the row built for
                    // this call is not written, so the first data row belongs to the next distinct
                    // second.
                    if (length == 0) {
                        fileWriter = new FileWriter(mFile, false);
                        fileWriter.write("serialNumber,date & time,left_Battery,right_Battery,left_connect_state,right_connect_state,Adv,Rssi,Address"+"\n");
                        fileWriter.flush();
                        fileWriter.close();
                    } else if (length < 1024 * 1024 * 30) {
                        // Below 30 MB (31,457,280 bytes) the row is appended. At or above that
                        // size the file is truncated and restarted with just this row and no
                        // header.
                        fileWriter = new FileWriter(mFile, true);
                        fileWriter.write(mMessage.toString());
                        fileWriter.flush();
                        fileWriter.close();
                    } else {
                        fileWriter = new FileWriter(mFile, false);
                        fileWriter.write(mMessage.toString());
                        fileWriter.flush();
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the other overload but with separate left and right advertising values, giving ten
     * columns instead of nine. Both overloads write the same BatteryLevel.csv, so using both puts
     * two column layouts in one file.
     */
    public void saveBatteryLevel(int leftBattery, int rightBattery, int advLeft, int advRight, int rssi,boolean leftState,boolean rightState) {
        synchronized (TestDebugUtils.class) {
            String currentTime = getDateTimeString();

            if (!mOldtime.equals(currentTime)) {

                mOldtime = currentTime;
                serialNumber++;
                String address = DeviceInfo.getInstance().getDeviceAddress();
                mMessage = new StringBuilder();
                mMessage.append(serialNumber).append(",")
                        .append(currentTime).append(",")
                        .append(leftBattery).append("%").append(",")
                        .append(rightBattery).append("%").append(",")
                        .append(leftState).append(",")
                        .append(rightState).append(",")
                        .append(advLeft).append(",")
                        .append(advRight).append(",")
                        .append(rssi).append(",")
                        .append(address).append("\n");

                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                File mFile = new File(destDir.getAbsoluteFile() + "/BatteryLevel.csv");
                FileWriter fileWriter;
                try {
                    long length = getFileSize(mFile);
                    if (length == 0) {
                        fileWriter = new FileWriter(mFile, false);
                        fileWriter.write("serialNumber,date & time,left_Battery,right_Battery,left_connect_state,right_connect_state,Adv_left,Adv_right,Rssi,Address"+"\n");
                        fileWriter.flush();
                        fileWriter.close();
                    } else if (length < 1024 * 1024 * 30) {
                        fileWriter = new FileWriter(mFile, true);
                        fileWriter.write(mMessage.toString());
                        fileWriter.flush();
                        fileWriter.close();
                    } else {
                        fileWriter = new FileWriter(mFile, false);
                        fileWriter.write(mMessage.toString());
                        fileWriter.flush();
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Formats the current time with Android's DateFormat and DATE_FORMAT; the result is used both
     * for row timestamps and for file names.
     */
    private String getDateTimeString() {
        long time = System.currentTimeMillis();
        Date d1 = new Date(time);
        String strTime = DateFormat.format(DATE_FORMAT, d1).toString();
        return strTime;
    }

    /**
     * Drains mMessage, clearing it before writing, and writes its bytes in the platform default
     * charset to a new file in path named after the current time plus .txt. Returns false for an
     * empty buffer or an I/O failure. A failed mkdirs is only logged, and the file open then
     * decides the outcome.
     */
    private boolean startSaveTolocal() {
        String info = mMessage.toString();
        mMessage.delete(0, mMessage.length());

        if (!TextUtils.isEmpty(info)) {
            byte[] bytes = info.getBytes();
            try {
                File file = new File(path);
                if (!file.exists()) {
                    boolean mkdirsSuccess = file.mkdirs();
                    if (mkdirsSuccess) {

                        Log.w(TAG, "startSaveTolocal -> mkdir success！");
                    } else {
                        Log.w(TAG, "startSaveTolocal -> mkdir fail！");
                    }
                }
                file = new File(path + getDateTimeString() + ".txt");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes, 0, bytes.length);
                fos.flush();
                fos.close();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
