/*
 * Robolectric tests of the factory test screens. The scan screen lists Bluetooth devices found by
 * discovery; picking one stores the GAIA link preferences and opens TestMainActivity. A run sends
 * a fixed order of command ids to the headset, asks the operator two yes/no questions, shows a
 * result dialog, and saves one row per device through DevicesTestResultDatabaseUtils. The testMain
 * and answer helpers step the host's clock between taps. Each test sets Host.headset.factoryTest
 * before the run to control what the headset replies.
 */
package com.zalvira.blue.testapp;

import static com.zalvira.blue.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.testapp.Activity.TestMainActivity;
import com.zalvira.blue.testapp.DataBase.BluetoothDeviceTestResult;
import com.zalvira.blue.testapp.DataBase.DevicesTestResultDatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryTestJobsTest {
    private final AppHost host = new AppHost();

    /** The test scan screen with the headset and an unnamed device found by discovery. */
    private ListView scan() throws Exception {
        Host.setUp();
        Activity scan = host.start("TestScanActivity", new Intent());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The unnamed device is found first and the headset second. Even so, the list shows the
        // headset first, and the unnamed device under its address.
        for (String address : new String[]{"00:11:22:33:44:66", Host.HEADSET_ADDRESS}) {
            scan.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address)));
        }
        host.run(100);
        return scan.findViewById(R.id.lv_devicesListView);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds a fresh row for each index, so this reads the
            // adapter's data rather than the rows on screen.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    /** TestMainActivity for the headset, opened from the scan screen and linked. */
    private TestMainActivity testMain() throws Exception {
        ListView list = scan();
        // Row 0 is the headset, as testScanListsFoundHeadsetsAndOpensTheTest asserts.
        list.performItemClick(null, 0, 0);
        host.settle();
        return (TestMainActivity) host.run(1000);
    }

    /** Lets the next operator yes/no dialog show, then answers it. */
    private void answer(int button) {
        // The 500 ms run gives the next question dialog time to appear before the button is
        // clicked.
        host.run(500);
        TestSupport.clickDialog(button);
    }

    private static void back(Activity activity) {
        // A full back press needs both the down and the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static List<BluetoothDeviceTestResult> saved() throws InterruptedException {
        // Sleeps in real time, not on the looper, before querying the saved rows by the headset's
        // address and name.
        Thread.sleep(200);
        return DevicesTestResultDatabaseUtils.getInstance().QueryTestResult(Host.HEADSET_ADDRESS, "Zalvira ZB1");
    }

    @Test
    public void testScanListsFoundHeadsetsAndOpensTheTest() throws Exception {
        ListView list = scan();
        assertEquals(List.of("Zalvira ZB1", "00:11:22:33:44:66"), names(list));
        list.performItemClick(null, 0, 0);
        SharedPreferences gaia = RuntimeEnvironment.getApplication().getSharedPreferences("GaiaControlPreferences", 0);
        assertEquals(Host.HEADSET_ADDRESS, gaia.getString("Device Bluetooth address", null));
        // The link choice is stored in the preferences as soon as the row is tapped, before the
        // next screen opens.
        assertEquals(1, gaia.getInt("Transport type", 0));
        host.settle();
        assertTrue(host.top() instanceof TestMainActivity);
    }

    @Test
    public void testRunPassesEveryStepAndSavesTheResult() throws Exception {
        TestMainActivity main = testMain();
        assertEquals("Zalvira ZB1", text(main, R.id.tv_name));
        assertTrue(main.findViewById(R.id.tv_start).isEnabled());
        main.findViewById(R.id.tv_start).performClick();
        host.run(500);
        // A back press during the run must not close the screen.
        back(main);
        assertFalse(main.isFinishing());
        answer(R.id.tv_ensure);
        answer(R.id.tv_ensure);
        host.run(500);
        // The exact order of command ids sent to the headset, counted from the first 256 it
        // received.
        assertEquals(List.of(256, 258, 259, 260, 261, 257, 263, 262, 264, 511),
                Host.headset.received.subList(Host.headset.received.indexOf(256), Host.headset.received.size()));
        assertEquals("测试通过", text(main, R.id.test_state));
        assertEquals("测试通过，是否退出，重新选择设备测试？", message());
        List<BluetoothDeviceTestResult> rows = saved();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getTestResult());
        assertEquals(0, rows.get(0).getFailureCount());
        back(main);
        // Once the result is shown, back closes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedStepsAndATimeoutAreCountedIntoTheKnownDevicesRow() throws Exception {
        Host.setUp();
        // A row for this headset already exists with a pass and no failures. The single row
        // afterwards shows the run updated it rather than adding a second one.
        DevicesTestResultDatabaseUtils.getInstance().addDevicesToDatabase("Zalvira ZB1", Host.HEADSET_ADDRESS, true, 0);
        Host.headset.factoryTest.results.put(258, 0);
        // With no reply set for 263, that step can only end through the 20 s idle below.
        Host.headset.factoryTest.results.remove(263);
        Host.headset.factoryTest.results.put(511, 1);
        TestMainActivity main = testMain();
        main.findViewById(R.id.tv_start).performClick();
        // The first operator question is answered no.
        answer(R.id.tv_cancel);
        host.run(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        answer(R.id.tv_ensure);
        host.run(500);
        // Command 259 must never reach the headset in this run.
        assertFalse(Host.headset.received.contains(259));
        assertEquals("5", text(main, R.id.test_failed_count));
        assertEquals("测试未通过，测试失败5项,是否退出，重新选择设备测试？", message());
        List<BluetoothDeviceTestResult> rows = saved();
        assertEquals(1, rows.size());
        assertFalse(rows.get(0).getTestResult());
        assertEquals(5, rows.get(0).getFailureCount());
    }

    @Test
    public void aDisconnectEndsTheRunWithItsDialog() throws Exception {
        Host.setUp();
        // The headset powers off when it gets command 261, ending the link mid-run.
        Host.headset.factoryTest.powerOffAt = 261;
        TestMainActivity main = testMain();
        main.findViewById(R.id.tv_start).performClick();
        host.run(1000);
        assertEquals("测试未通过，BLE 通信失败，请重新连接设备测试。", message());
        // The saved row for the broken run holds 10 failures and a fail.
        assertEquals(10, saved().get(0).getFailureCount());
        assertFalse(saved().get(0).getTestResult());
        // Confirming the disconnect dialog closes the test screen.
        TestSupport.clickDialog(R.id.tv_ensure);
        assertTrue(main.isFinishing());
    }
}
