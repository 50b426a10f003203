/*
 * Maps one database row that records a Bluetooth device's test outcome (its name, its address, a
 * pass/fail flag and a failure count) to named ActiveAndroid columns.
 * DevicesTestResultDatabaseUtils fills rows through the setters and matches them by the
 * devices_address and devices_name column names, so those names must stay in step with its
 * queries.
 */
package com.zalvira.blue.testapp.DataBase;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "BluetoothDeviceTestResult")
public class BluetoothDeviceTestResult  extends Model {

    @Column(name = "failureCount")
    int failureCount;
    @Column(name = "devices_name")
    String DevicesName;
    @Column(name = "devices_address")
    String DevicesArddess;
    /**
     * Holds the pass/fail flag; the update query writes it as 1 or 0.
     */
    @Column(name = "test_result")
    boolean TestResult;


    public int getFailureCount() {
        return failureCount;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public String getDevicesName() {
        return DevicesName;
    }

    public void setDevicesName(String devices_name) {
        this.DevicesName = devices_name;
    }

    public String getDevicesArddess() {
        return DevicesArddess;
    }

    public void setDevicesArddess(String devices_address) {
        this.DevicesArddess = devices_address;
    }

    public boolean getTestResult() {
        return TestResult;
    }

    public void setTestResult(boolean test_result) {
        this.TestResult = test_result;
    }

    @Override
    public String toString() {
        // Leaves out failureCount; this string is what appears when a list of results is logged.
        return "devices_name: " + DevicesName + "," + "devices_address: " + DevicesArddess +"," + "test_result: " + TestResult;
    }
}
