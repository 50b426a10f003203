/*
 * Reads, inserts, updates and deletes BluetoothDeviceTestResult rows through ActiveAndroid query
 * builders, keyed by the pair of device address and device name. getInstance hands out one lazily
 * created instance that holds no data of its own, since every result lives in the database.
 * addDevicesToDatabase is the entry for recording a result: it looks the pair up, saves a new row
 * when nothing matches, and otherwise hands off to the update method. A null name is replaced by
 * the address both when saving and when matching, but DeleteDevicesFromDatabase does no such
 * replacement, so its callers must pass the address as the name themselves.
 */
package com.zalvira.blue.testapp.DataBase;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

public class DevicesTestResultDatabaseUtils  {
    /**
     * volatile makes a fully constructed instance visible to threads that read the field outside
     * the lock.
     */
    private static volatile DevicesTestResultDatabaseUtils utils;
    private final static String TAG = "DevicesTestResultDataba";
    private DevicesTestResultDatabaseUtils(){

    }
    public static DevicesTestResultDatabaseUtils getInstance(){
        if(utils == null){
            synchronized (DevicesTestResultDatabaseUtils.class){
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(utils == null){
                    utils = new DevicesTestResultDatabaseUtils();
                }
            }
        }

        return utils;
    }

    //查询所有的数据
    public List<BluetoothDeviceTestResult> QueryAllTestResult(){
        List<BluetoothDeviceTestResult> results = new Select().from(BluetoothDeviceTestResult.class).execute();
        Log.d(TAG, "QueryAllTestResult: results: " + results);
        return results;
    }
    public List<BluetoothDeviceTestResult> QueryTestResult( String mac,String devicesName){
        // The ? placeholders are bound to mac and devicesName as arguments rather than pasted into
        // the SQL text.
        List<BluetoothDeviceTestResult> results = new Select().from(BluetoothDeviceTestResult.class)
                .where("devices_address = ?",mac)
                .where("devices_name = ?",devicesName)
                .execute();
        Log.d(TAG, "QueryAllTestResult: results: " + results);
        return results;
    }


    //添加数据到数据库
    public synchronized void addDevicesToDatabase(final String name , final String address,final boolean enable, final int failureCount){
        // The method is synchronized on the instance so the lookup and the insert run as one step
        // for concurrent callers. A null name falls back to the address so it matches rows saved
        // that way.
        String deviceName = name;
        if(name == null){
            deviceName = address;
        }

        try{
            List<BluetoothDeviceTestResult> isAdded = QueryTestResult(address,deviceName);
            BluetoothDeviceTestResult bluetoothDevices = new BluetoothDeviceTestResult();
            // An empty result means no row exists for the pair; for example, name null with
            // address A saves a row whose name column is A.
            if(isAdded.size() == 0){
                bluetoothDevices.setDevicesName(name==null?address:name);
                bluetoothDevices.setDevicesArddess(address);
                bluetoothDevices.setTestResult(enable);
                bluetoothDevices.setFailureCount(failureCount);
                bluetoothDevices.save();
            }else{
                // The raw name is passed on; the update method applies the same null-to-address
                // substitution itself.
                updataDevicesTestResultIntoDatabase(name,address,enable,failureCount);
            }
        }catch (Exception e){
            // Any failure is only printed; the caller gets no signal that nothing was stored.
            e.printStackTrace();
        }

    }
    //更新数据到数据库
    public void updataDevicesTestResultIntoDatabase(String devices_name,String address,boolean enable,int failureCount){
        Log.d(TAG,"updataDevicesTestResultIntoDatabase: "
                + "devicesName: "+ devices_name
                + ",devicesAddress: " + address
                + ",failedCount: " + failureCount +
                ", result: " + enable);
        Update update = new Update(BluetoothDeviceTestResult.class);
        // test_result is written as an integer, 1 for true and 0 for false.
        update.set("test_result = ?",enable?1:0)
                .where("devices_address = ?", address)
                .where("devices_name = ?", devices_name==null?address:devices_name)
                .execute();

        // The failure count is written by a second execute with the same address and name match,
        // so the two columns change in separate statements.
        update.set("failureCount = ?",failureCount)
                .where("devices_address = ?", address)
                .where("devices_name = ?",devices_name==null?address:devices_name)
                .execute();

    }

    //根据address和name删除对应的数据
    public void DeleteDevicesFromDatabase(String address , String name){
        // name is used as given here, with no fallback to the address when it is null.
        new Delete().from(BluetoothDeviceTestResult.class)
                .where("devices_address = ?",address)
                .where("devices_name = ?",name)
                .execute();
    }
}
