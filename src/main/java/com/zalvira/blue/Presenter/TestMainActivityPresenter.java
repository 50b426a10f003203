/*
 * Runs a fixed, ten-step device test over GAIA packets, one step at a time, and shows each step's
 * progress in a testing fragment. After the service connects, the manager is created and a later
 * readiness message enables the start button. Each step sends one command, arms a 20-second
 * timeout, and waits for the matching receive callback from the manager (or for the timeout to
 * call that same callback with false). That callback records the result, adds to the failure count
 * and sends the next command. The last step ends the run, sets the pass or fail state, saves the
 * result on a background thread and shows a summary dialog.
 */
package com.zalvira.blue.Presenter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zalvira.blue.Interface.ITestMainActivity;
import com.zalvira.blue.Interface.ITestMainActivityPresenter;
import com.zalvira.blue.Utils.ToastTool;
import com.zalvira.blue.gaia.settings.manager.TestMainGaiaManger;
import com.zalvira.blue.gaia.settings.service.BluetoothService;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.testapp.DataBase.DevicesTestResultDatabaseUtils;
import com.zalvira.blue.testapp.Fragment.TestStartFragment;
import com.zalvira.blue.testapp.Fragment.TesttingFragment;

public class TestMainActivityPresenter implements ITestMainActivityPresenter, TestMainGaiaManger.TestMainGaiaMangerInterfance {
    private static final String TAG = "TestMainActivityPresent";
    /**
     * Item keys passed to the testing fragment; item k is the k-th step in run order, not the k-th
     * command number (item 5 goes with command 257, which is sent sixth).
     */
    public static final String TEST_ITEM_0 = "test_item_0";
    public static final String TEST_ITEM_1 = "test_item_1";
    public static final String TEST_ITEM_2 = "test_item_2";
    public static final String TEST_ITEM_3 = "test_item_3";
    public static final String TEST_ITEM_4 = "test_item_4";
    public static final String TEST_ITEM_5 = "test_item_5";
    public static final String TEST_ITEM_6 = "test_item_6";
    public static final String TEST_ITEM_7 = "test_item_7";
    public static final String TEST_ITEM_8 = "test_item_8";
    public static final String TEST_ITEM_9 = "test_item_9";

    private Activity mActivity;
    private ITestMainActivity mTestMainInterfance;
    private TestStartFragment mTestStartFragment;
    private TesttingFragment mTesttingFragment;
    private TestMainGaiaManger mTestMainGaiaManger;
    /**
     * True from the first command until the disable step answers or the link fails; while set,
     * back presses are swallowed and a disconnect counts as a failed run.
     */
    private boolean mIsTesting = false;
    /**
     * Number of failed items in the current run, reset to 0 on start. Ordinary failures add at
     * most 9: a failed I2C step adds 2 and skips the knock step, then items 3 to 9 add 1 each. The
     * value 10 is set only when communication fails, so the summary dialog can tell the two cases
     * apart.
     */
    private int currentDevicesTestFaileCount = 0;
    private Handler mHandler;
    /**
     * Captured when the service connects; the background save reads its name and address, and
     * skips the save if this is null.
     */
    private BluetoothDevice mCurrentDevice;


    /**
     * Builds both fragments at once, so the view can show the start fragment before the service
     * connects; the GAIA manager comes later, in onServiceConnected.
     */
    public TestMainActivityPresenter(Activity activity, ITestMainActivity testMainActivity) {
        mActivity = activity;
        mTestMainInterfance = testMainActivity;
        initFragment();
    }

    private void initFragment() {
        mTestStartFragment = new TestStartFragment();
        mTestStartFragment.setActivityInterfance(this);
        mTesttingFragment = new TesttingFragment();
        mTesttingFragment.setActivityInterfance(this);

        // State 0 makes the view show the waiting label before any test starts.
        notifyStateCahnge(0);
    }


    /**
     * Asks the view only when there is a device; a null device still clears mCurrentDevice, which
     * makes later saves do nothing.
     */
    private void initDevicesMessage() {
        BluetoothDevice device = getService().getDevice();
        mCurrentDevice = device;
        if (null != device) {
            mTestMainInterfance.updataDevicesMessage(device);
        }
    }

    private BluetoothService getService() {
        return mTestMainInterfance.getService();
    }

    @Override
    public TestStartFragment getmTestStartFragment() {
        return mTestStartFragment;
    }

    @Override
    public boolean onBackClick() {
        if (mIsTesting) {
            ToastTool.showToast(mActivity, "测试进行中，请等待测试完成！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Timeout task that remembers which command it guards, so that on expiry notifyTestFailed(int)
     * can fail the matching step.
     */
    private class TestFailedRunnable implements Runnable {
        int mCommand;

        public TestFailedRunnable(int command) {
            mCommand = command;
        }

        @Override
        public void run() {
            notifyTestFailed(mCommand);
        }
    }

    /**
     * Holds the one pending timeout, and cancelFailedTimer removes only this one. Each receive
     * method cancels before it arms the next timer, which keeps a single timeout pending at a
     * time.
     */
    private TestFailedRunnable mTestFailedRunnable;

    /**
     * The handler is created on first use. The no-argument Handler binds to the calling thread's
     * Looper, so the timeout runs on that thread after 20000 ms.
     */
    private void setFailedTimer(int command) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mTestFailedRunnable = new TestFailedRunnable(command);
        mHandler.postDelayed(mTestFailedRunnable, 20000); // 20s
    }

    private void cancelFailedTimer() {
        // A non-null runnable means setFailedTimer has run, so mHandler is already set here.
        if (mTestFailedRunnable != null) {
            mHandler.removeCallbacks(mTestFailedRunnable);
            mTestFailedRunnable = null;
        }
    }

    /**
     * Sends a timed-out command to the same receive callback as a false result, so a silent device
     * fails that step and the run goes on. Example: 259 times out,
     * receiveGsensorKnockResult(false) adds 1, marks item 2 failed and sends 260. Commands not
     * listed here only show the toast.
     */
    private void notifyTestFailed(int command) {
        ToastTool.showToast(mActivity, "Ble 连接超时，请检查蓝牙连接！！" + "+mCommand: ");
        switch (command) {
            case 256:
                receiveEnableTestResult(false);
                break;
            case 257:
                receiveLedResult(false);
                break;
            case 258:
                receiveGsensorI2CResult(false);
                break;
            case 259:
                receiveGsensorKnockResult(false);
                break;
            case 260:
                receiveTouchResult(false);
                break;
            case 261:
                receiveHALLResult(false);
                break;
            case 262:
                receiveButtonResult(false);
                break;
            case 263:
                receiveChargeResult(false);
                break;
            case 264:
                receiveLoopbackResult(false);
                break;
            case 511:
                receiveDisableResult(false);
                break;
        }
    }

    /**
     * Chooses the state label: 0 is waiting, 1 is testing, 2 is pass or fail, judged by whether
     * the failure count is zero. Any other state passes null to the view.
     */
    private void notifyStateCahnge(int state) {
        String value = null;
        switch (state) {
            case 0:
                value = "等待开始";
                break;
            case 1:
                value = "测试中";
                break;
            case 2:
                if (currentDevicesTestFaileCount == 0) {
                    value = "测试通过";
                } else {
                    value = "测试未通过";
                }
                break;
            default:
                break;
        }
        if (mTestMainInterfance != null) {
            mTestMainInterfance.updataFailureCount(value);
        }
    }

    private void notifyFailreCount() {
        if (mTestMainInterfance != null) {
            mTestMainInterfance.updataFailureCount(currentDevicesTestFaileCount);
        }
    }

    @Override
    public void handleMessageFromService(Message msg) {
        switch (msg.what) {
            case 0:
                // connection state changed; 0 means disconnected
                final int deviceState = (int) msg.obj;
                if (deviceState == 0) {
                    BleIsDisconnectting();
                }
                break;
            case 3:
                final byte[] payload = (byte[]) msg.obj;
                mTestMainGaiaManger.onReceiveGAIAPacket(payload);
                break;
            case 4:
                getInformation();
                break;
        }
    }

    /**
     * The timer is cancelled first, so no timeout fires for a link that is gone. A disconnect
     * outside a run stops there. During a run, the count is set to 10, and the dialog saves that
     * result and finishes the activity when confirmed.
     */
    private void BleIsDisconnectting() {
        cancelFailedTimer();
        if (!mIsTesting) {
            return;
        }
        mIsTesting = false;
        currentDevicesTestFaileCount = 10;
        showBleConnectQusitionDialog();
    }

    /**
     * The start button is enabled here and only here, once the service reports GAIA ready;
     * pressing it before then would use a manager that may not exist yet.
     */
    private void getInformation() {
        if (getService() != null && getService().isGaiaReady()) {
            Log.d(TAG, "getInformation: is Can Send message");
            mTestStartFragment.enableStartButton(true);
            ToastTool.showToast(mActivity, "设备连接成功");
        }
    }

    @Override
    public void onServiceConnected() {
        initDevicesMessage();
        // Only a transport value of 1 is passed on; every other value from the view becomes 0.
        int transport = 0;
        if (mTestMainInterfance.getTransport() == 1) {
            transport = 1;
        }
        mTestMainGaiaManger = new TestMainGaiaManger(transport, this);
    }

    @Override
    public void OnDestroy() {
        // Cancelling keeps a pending timeout from calling into the steps after destroy; the notify
        // helpers check for the null fragment and do nothing once it is cleared.
        cancelFailedTimer();
        mTesttingFragment = null;
        mTestStartFragment = null;
    }

    @Override
    public boolean sendGAIAPacket(byte[] payload) {
        // Returns false when there is no service, so the manager sees an unsent packet rather than
        // an exception.
        return getService() != null && getService().sendGAIAPacket(payload);
    }

    @Override
    public void OnClickStartButton() {
        mTestMainInterfance.updataFragment(mTesttingFragment);
        notifyStateCahnge(1);
        startCurrentDevices();
    }

    /**
     * The run order is 256, 258, 259, 260, 261, 257, 263, 262, 264, 511. Each receive method sends
     * the next command in this list. The failure count is reset before the first send, so results
     * from an earlier run are not carried over.
     */
    private void startCurrentDevices() {
        currentDevicesTestFaileCount = 0;
        mTestMainGaiaManger.sendTestInfomation(256);
        setFailedTimer(256);
        notifyIsTesting(TEST_ITEM_0);
        mIsTesting = true;
    }

    @Override
    public void receiveEnableTestResult(boolean value) {
        cancelFailedTimer();
        if (value) {
            mTestMainGaiaManger.sendTestInfomation(258);
            notifyTestSuccess(TEST_ITEM_0);
            notifyIsTesting(TEST_ITEM_1);
            setFailedTimer(258);
        } else {
            // If the first step fails, no more steps run: the run ends with the
            // communication-failure count 10, and the dialog saves it.
            notifyTestFailed(TEST_ITEM_0);
            mIsTesting = false;
            currentDevicesTestFaileCount = 10;
            showBleConnectQusitionDialog();
        }
        notifyFailreCount();
    }

    @Override
    public void receiveGsensorI2CResult(boolean isSuccess) {
        cancelFailedTimer();
        if (isSuccess) {
            notifyTestSuccess(TEST_ITEM_1);
            mTestMainGaiaManger.sendTestInfomation(259);
            notifyIsTesting(TEST_ITEM_2);
            setFailedTimer(259);
        } else {
            // A failed I2C step also fails item 2 without sending its command, so the count goes
            // up by 2 and the run jumps straight to command 260 (item 3).
            currentDevicesTestFaileCount += 2;
            notifyTestFailed(TEST_ITEM_1);
            notifyTestFailed(TEST_ITEM_2);
            mTestMainGaiaManger.sendTestInfomation(260);
            notifyIsTesting(TEST_ITEM_3);
            setFailedTimer(260);
        }
        notifyFailreCount();
        mTesttingFragment.ScrollDown(0.2);
    }

    @Override
    public void receiveGsensorKnockResult(boolean isSuccess) {
        cancelFailedTimer();
        if (!isSuccess) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_2);
        } else {
            notifyTestSuccess(TEST_ITEM_2);
        }
        // Whatever the knock result, the run goes on to 260. Each of the following steps keeps
        // this pattern: record pass or fail, then send the next command.
        mTestMainGaiaManger.sendTestInfomation(260);
        notifyIsTesting(TEST_ITEM_3);
        setFailedTimer(260);
        notifyFailreCount();
        mTesttingFragment.ScrollDown(0.3);
    }

    @Override
    public void receiveTouchResult(boolean isSuccess) {
        cancelFailedTimer();
        if (!isSuccess) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_3);
        } else {
            notifyTestSuccess(TEST_ITEM_3);
        }
        notifyIsTesting(TEST_ITEM_4);
        mTestMainGaiaManger.sendTestInfomation(261);
        setFailedTimer(261);
        mTesttingFragment.ScrollDown(0.5);
        notifyFailreCount();

    }

    @Override
    public void receiveHALLResult(boolean isSuccess) {
        cancelFailedTimer();
        if (!isSuccess) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_4);
        } else {
            notifyTestSuccess(TEST_ITEM_4);
        }
        notifyIsTesting(TEST_ITEM_5);
        // The HALL step moves on to command 257; its answer is handled by receiveLedResult.
        mTestMainGaiaManger.sendTestInfomation(257);
        setFailedTimer(257);
        notifyFailreCount();
        mTesttingFragment.ScrollDown(0.6);

    }

    @Override
    public void receiveLedResult(boolean value) {
        cancelFailedTimer();
        // When LED mode can't be entered, the step fails at once and the run goes on to 263. On
        // success no timer is armed: the run waits, without any timeout, until the tester answers
        // the dialog.
        if (!value) {
            ToastTool.showToast(mActivity, "LED 测试模式进入失败");
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_5);
            notifyIsTesting(TEST_ITEM_6);
            mTestMainGaiaManger.sendTestInfomation(263);
            setFailedTimer(263);
        } else {
            showLEDSelectDialog();
        }
    }

    /**
     * The tester judges the LED by eye. Both buttons go on to command 263 and arm its timeout;
     * only "no" adds a failure.
     */
    private void showLEDSelectDialog() {
        MessageDialog dialog = new MessageDialog(mActivity, "耳机LED灯是否红蓝交替闪烁？，请手动选择是或者否");
        dialog.setCanceledOnTouchOutside(false);
        if (!mActivity.isFinishing()) {
            dialog.show();
            dialog.setEnsureButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTestMainGaiaManger.sendTestInfomation(263);
                    notifyTestSuccess(TEST_ITEM_5);
                    notifyIsTesting(TEST_ITEM_6);
                    setFailedTimer(263);
                }
            });

            dialog.setCancelButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDevicesTestFaileCount += 1;
                    notifyTestFailed(TEST_ITEM_5);
                    notifyIsTesting(TEST_ITEM_6);
                    mTestMainGaiaManger.sendTestInfomation(263);
                    setFailedTimer(263);
                    notifyFailreCount();
                }
            });
        }
    }

    @Override
    public void receiveChargeResult(boolean isSuccess) {
        cancelFailedTimer();
        if (!isSuccess) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_6);
        } else {
            notifyTestSuccess(TEST_ITEM_6);
        }
        notifyIsTesting(TEST_ITEM_7);
        mTestMainGaiaManger.sendTestInfomation(262);
        setFailedTimer(262);
        mTesttingFragment.ScrollDown(0.7);
        notifyFailreCount();
    }

    @Override
    public void receiveButtonResult(boolean isSuccess) {
        cancelFailedTimer();
        if (!isSuccess) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_7);
        } else {
            notifyTestSuccess(TEST_ITEM_7);
        }
        notifyIsTesting(TEST_ITEM_8);
        mTestMainGaiaManger.sendTestInfomation(264);
        setFailedTimer(264);
        notifyFailreCount();
        mTesttingFragment.ScrollDown(0.8);
    }

    @Override
    public void receiveLoopbackResult(boolean value) {
        cancelFailedTimer();
        // A failed loopback goes straight to the final command 511. Otherwise the dialog decides.
        // The count is pushed and the list is scrolled before the tester answers.
        if (!value) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_8);
            notifyIsTesting(TEST_ITEM_9);
            mTestMainGaiaManger.sendTestInfomation(511);
            setFailedTimer(511);

        } else {
            showLoopbackSelectDialog();
        }
        notifyFailreCount();
        mTesttingFragment.ScrollDown(1.0);
    }

    /**
     * The tester listens and judges the audio path. Either answer sends 511 and arms its timeout,
     * so the run always reaches receiveDisableResult; only "no" adds a failure.
     */
    private void showLoopbackSelectDialog() {
        MessageDialog dialog = new MessageDialog(mActivity, "带上耳机聆听是否有声音输出，喇叭输出MIC输入的声音后，请说几句话， " +
                "判断声音是否清晰？");
        if (!mActivity.isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setEnsureButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTestMainGaiaManger.sendTestInfomation(511);
                    setFailedTimer(511);
                    notifyTestSuccess(TEST_ITEM_8);
                    notifyIsTesting(TEST_ITEM_9);
                }
            });
            dialog.setCancelButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentDevicesTestFaileCount += 1;
                    mTestMainGaiaManger.sendTestInfomation(511);
                    setFailedTimer(511);
                    notifyFailreCount();
                    notifyTestFailed(TEST_ITEM_8);
                    notifyIsTesting(TEST_ITEM_9);
                }
            });
        }
    }

    @Override
    public void receiveDisableResult(boolean result) {
        cancelFailedTimer();
        if (!result) {
            currentDevicesTestFaileCount += 1;
            notifyTestFailed(TEST_ITEM_9);
        } else {
            notifyTestSuccess(TEST_ITEM_9);
        }
        mIsTesting = false;
        notifyFailreCount();

        notifyStateCahnge(2);
        showTestResultDialog();
    }

    /**
     * Saves the current count first, then offers to go back to the start fragment with the button
     * disabled and asks the service to reconnect.
     */
    private void showBleDisConnectDialog() {
        new Exception().printStackTrace();
        saveDataToDatabase(currentDevicesTestFaileCount);
        MessageDialog dialog = new MessageDialog(mActivity, "BLE 断开连接，是否重新连接？");
        if (!mActivity.isFinishing()) {
            dialog.show();
            dialog.setEnsureButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTestMainInterfance.updataFragment(mTestStartFragment);
                    mTestStartFragment.enableStartButton(false);
                    BluetoothService exitService = getService();
                    if (exitService != null) {
                        exitService.reconnectToDevice();
                    }
                }
            });
        }
    }


    /**
     * These three helpers check for a null fragment, so a callback that arrives after OnDestroy
     * changes no view.
     */
    private void notifyTestSuccess(String command) {
        if (mTesttingFragment != null) {
            mTesttingFragment.testSuccess(command);
        }
    }

    private void notifyTestFailed(String command) {
        if (mTesttingFragment != null) {
            mTesttingFragment.testFailed(command);
        }
    }

    private void notifyIsTesting(String command) {
        if (mTesttingFragment != null) {
            mTesttingFragment.testing(command);
        }
    }

    /**
     * The result is saved when the dialog opens, not when it is confirmed, so it is recorded even
     * if the tester never presses the button.
     */
    private void showBleConnectQusitionDialog() {
        saveDataToDatabase(currentDevicesTestFaileCount);
        MessageDialog dialog = new MessageDialog(mActivity, "测试未通过，BLE 通信失败，请重新连接设备测试。");
        if (!mActivity.isFinishing()) {
            dialog.show();
            dialog.setEnsureButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }
    }

    /**
     * Saving happens before the dialog opens. Example: a count of 3 selects the third message with
     * 3 filled in, 0 selects the pass message, and 10 selects the communication-failure message.
     * "Yes" finishes the activity and "no" just closes the dialog.
     */
    private void showTestResultDialog() {
        saveDataToDatabase(currentDevicesTestFaileCount);
        String value = "";
        if (currentDevicesTestFaileCount == 0) {
            value = "测试通过，是否退出，重新选择设备测试？";
        } else if (currentDevicesTestFaileCount == 10) {
            value = String.format("测试未通过，BLE 通信失败，请重新连接设备测试。", currentDevicesTestFaileCount);
        } else {
            value = String.format("测试未通过，测试失败%s项,是否退出，重新选择设备测试？", currentDevicesTestFaileCount);
        }
        MessageDialog dialog = new MessageDialog(mActivity, value);
        if (!mActivity.isFinishing()) {
            dialog.show();
            dialog.setEnsureButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
            dialog.setCancelButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The write runs on a new thread, off the caller's thread. A pass is recorded exactly when
     * failCount is 0, and the count is stored with it.
     */
    private void saveDataToDatabase(int failCount) {
        Log.d(TAG, "saveDataToDatabase: failedCount: " + failCount);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentDevice != null) {
                    DevicesTestResultDatabaseUtils.getInstance().addDevicesToDatabase(mCurrentDevice.getName(),
                            mCurrentDevice.getAddress(), failCount == 0, failCount);
                }
            }
        }).start();
    }

    @Override
    public void onServiceDisconnected() {

    }
}
