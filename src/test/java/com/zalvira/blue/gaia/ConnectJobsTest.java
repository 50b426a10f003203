/*
 * Tests the Gaia connection path against a simulated headset. The end-to-end tests cover the main
 * screen header after connecting from the scan list, an unsupported vendor, disconnect and relink,
 * rename, quick connect among several headsets, back navigation, a failed link and a failed A2DP
 * connect. Two further tests drive MainGaiaManager alone: a proxy listener records the packets it
 * sends and the callbacks it makes, and the test feeds it hand-built reply frames. This checks
 * packet framing, the parsing of replies and the end of feature discovery.
 */
package com.zalvira.blue.gaia;

import static com.zalvira.blue.TestSupport.text;
import static com.zalvira.blue.TestSupport.clickDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.Activity.DeviceScanActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.manager.MainGaiaManager;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.GaiaHeadset;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;
import com.zalvira.blue.ui.UserInfoItem3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectJobsTest {
    private final AppHost host = new AppHost();

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void connectFromScanReadsTheHeadsetIntoTheHeader() throws Exception {
        Activity main = TestSupport.startFromScan(host, "Zalvira ZB1");
        assertTrue(main instanceof MainActivity);
        // The service's connection state is 2 once linked, and 0 after the disconnect in the
        // relink test.
        assertEquals(2, ((MainActivity) main).getService().getConnectionState());
        assertEquals("Zalvira ZB1", text(main, R.id.tv_product_name));
        assertEquals(Host.HEADSET_ADDRESS, text(main, R.id.tv_mac_values));
        assertEquals("50%", text(main, R.id.tv_voltage_value));
        assertEquals("96.0kHz", text(main, R.id.tv_samplrate));
        assertEquals(R.drawable.device_image_ldac,
                shadowOf(((ImageView) main.findViewById(R.id.image_liai)).getDrawable()).getCreatedFromResId());
        // The headset keeps every command number it received; 769 must be among them after
        // connecting.
        assertTrue(Host.headset.received.contains(769));
        assertEquals("1.05", DeviceInfo.getInstance().getApplicationVersion());
        // the profile from the server enables its rows
        assertEquals("ZB1", DeviceInfo.getInstance().getAudioEffectInfo().getProductName());
        assertTrue(main.findViewById(R.id.userinfoitem_eq).isShown());
        assertTrue(main.findViewById(R.id.userinfoitem_upgrade).isShown());
        // A2DP was not connected: the app connected it
        assertTrue(HIbyBlueUtils.isTheDevicesConnectA2dp(((MainActivity) main).getService().getDevice()));
    }

    @Test
    public void anotherVendorIsNotSupportedAndOkCloses() throws Exception {
        Activity main = TestSupport.startFromScan(host, "Other Headset");
        assertEquals(main.getString(R.string.not_support_current_devices), shownMessage());
        clickDialog(R.id.tv_ensure);
        // Confirming the not-supported message closes the main screen, and the scan screen is on
        // top after 500 ms.
        assertTrue(host.run(500) instanceof DeviceScanActivity);
    }

    @Test
    public void connectRowAsksThenDropsAndRelinks() throws Exception {
        MainActivity main = (MainActivity) TestSupport.startConnected(host);
        UserInfoItem3 row = main.findViewById(R.id.userinfoitem_connect);
        row.performClick();
        assertEquals(main.getString(R.string.ensure_disconnect), shownMessage());
        clickDialog(R.id.tv_ensure);
        host.run(300);
        assertEquals(0, main.getService().getConnectionState());
        assertEquals(main.getString(R.string.button_connect), row.getTitle());
        // The count taken before relinking shows that the relink sent new commands to the headset.
        int before = Host.headset.received.size();
        row.performClick();
        host.run(2000);
        assertEquals(2, main.getService().getConnectionState());
        assertEquals(main.getString(R.string.button_disconnect), row.getTitle());
        assertTrue(Host.headset.received.size() > before);
    }

    @Test
    public void renameSendsTheFilteredNameThenAsksToRestart() throws Exception {
        Activity main = TestSupport.startConnected(host);
        main.findViewById(R.id.tv_product_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_values))
                .setText("Zalvira! ZB1, the best headset I own");
        clickDialog(R.id.tv_ensure);
        assertEquals(main.getString(R.string.restart_bluetooth_devices_now), shownMessage());
        // The name is sent only after the restart prompt is confirmed.
        clickDialog(R.id.tv_ensure);
        host.run(300);
        assertEquals("Zalvira ZB1 the best headset I", Host.headset.name);
        assertTrue(Host.headset.received.contains(514));
    }

    @Test
    public void quickConnectPicksAmongConnectedHeadsets() throws Exception {
        Host.setUp();
        // A second connected device at another address makes quick connect offer a list instead of
        // a single headset.
        HostBluetooth.setConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.OTHER_ADDRESS), true);
        host.launch();
        clickDialog(R.id.ensure_button);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The test does not rely on the list order, so it picks whichever of the first two rows is
        // the Zalvira headset.
        int position = list.getAdapter().getItem(0).equals("Zalvira ZB1") ? 0 : 1;
        shadowOf(list).performItemClick(position);
        MainActivity main = (MainActivity) host.run(4000);
        assertEquals(Host.HEADSET_ADDRESS, main.getService().getDevice().getAddress());
        // The extra marks a main screen that was opened from the start screen.
        assertTrue(main.getIntent().getBooleanExtra("is_start_from_startactivity", false));
    }

    @Test
    public void backFromMainOpenedByStartGoesToScan() throws Exception {
        Activity main = TestSupport.startConnected(host);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.run(500) instanceof DeviceScanActivity);
        assertTrue(main.isDestroyed());
    }

    @Test
    public void failedConnectionGoesToScan() throws Exception {
        Host.setUp();
        // The device is added with no UUIDs and no headset behind it, so the link fails and the
        // app falls back to the scan screen within 3 s.
        HostBluetooth.addDevice(Host.HEADSET_ADDRESS, "Zalvira ZB1", true, null, null);
        host.launch();
        clickDialog(R.id.ensure_button);
        assertTrue(host.run(3000) instanceof DeviceScanActivity);
    }

    @Test
    public void a2dpFailureOffersBluetoothSettings() throws Exception {
        Host.setUp();
        HostBluetooth.a2dpConnects = false;
        Activity main = TestSupport.startFromScan(host, "Zalvira ZB1");
        assertEquals(main.getString(R.string.is_connect_a2dp_now), shownMessage());
        clickDialog(R.id.tv_ensure);
        // The last intent sent outside the app is expected to open the system Bluetooth settings.
        host.settle();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, host.outside.get(host.outside.size() - 1).getAction());
    }

    /** A MainGaiaManager whose listener records what the manager sends and reports. */
    private MainGaiaManager manager(List<byte[]> sent, List<String> heard) {
        // Calls to sendGAIAPacket are recorded in sent and return the result of add, which is
        // true. Every other call is logged as its name plus its arguments and returns null, so
        // this only works for listener methods with a void or object return type. The 1 passed to
        // the constructor is kept as the tests found it.
        return new MainGaiaManager((MainGaiaManager.MainGaiaManagerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainGaiaManager.MainGaiaManagerListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("sendGAIAPacket")) {
                        return sent.add((byte[]) args[0]);
                    }
                    heard.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }), 1);
    }

    @Test
    public void managerFramesTheVersionRequestAndReadsItsReply() {
        List<byte[]> sent = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        MainGaiaManager manager = manager(sent, heard);
        manager.getInformation(MainGaiaManager.Information.GET_APPLICATION_VERSION);
        // Bytes 6 and 7 hold the command 0x0304. Its reply below is framed with 0x8304, the
        // command with bit 15 set.
        assertArrayEquals(new byte[]{(byte) 0xFF, 1, 0, 0, 0, 10, 3, 4}, sent.get(0));
        // status, 2 bytes, vendor 0x06CC, product 0x0201, 2 bytes, major 3, minor 7 (32-bit each)
        byte[] reply = new byte[17];
        reply[3] = 0x06;
        reply[4] = (byte) 0xCC;
        reply[5] = 0x02;
        reply[6] = 0x01;
        reply[12] = 3;
        reply[16] = 7;
        manager.onReceiveGAIAPacket(GaiaHeadset.frame(10, 0x8304, reply));
        // Traced from the reply: 0x06CC is 1740 and 0x0201 is 513, and major 3 with minor 7 is
        // reported as 3.07.
        assertTrue(heard.contains("onGetApplicationVersion[1740, 513, 3.07]"));
        // the name reply: status, then the name
        manager.getInformation(MainGaiaManager.Information.DEVICES_NAME);
        // 399 | 0x8000 marks this frame as the reply to command 399; its status byte 0 is followed
        // by the name.
        manager.onReceiveGAIAPacket(GaiaHeadset.frame(10, 399 | 0x8000, new byte[]{0, 'Z', 'B', '1'}));
        assertTrue(heard.contains("onGetDevicesName[ZB1]"));
    }

    @Test
    public void discoveryEndsWhenSomeProbesAreRefused() {
        List<String> heard = discover(676, 677);
        // Discovery must end exactly once even though probes 676 and 677 are refused. In that run
        // feature 4 is reported and feature 2 is not.
        assertEquals(1, heard.stream().filter("onFeaturesDiscovered"::equals).count());
        assertTrue(heard.contains("onFeatureSupported[4]"));
        assertFalse(heard.contains("onFeatureSupported[2]"));
        // a headset without upgrade refuses the first probe of the upgrade chain
        heard = discover(1600);
        assertEquals(1, heard.stream().filter("onFeaturesDiscovered"::equals).count());
        assertFalse(heard.contains("onFeatureSupported[4]"));
    }

    /** Runs feature discovery against replies that refuse the given commands as not supported. */
    private List<String> discover(Integer... refused) {
        List<byte[]> sent = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        MainGaiaManager manager = manager(sent, heard);
        manager.getSupportedFeatures();
        // The size is read again on each pass, so requests the manager sends in answer to earlier
        // replies are answered too.
        for (int i = 0; i < sent.size(); i++) {
            // The command is read from bytes 6 and 7 as a big-endian value. The reply carries it
            // with bit 15 set, plus status 1 for a refused command and 0 for any other.
            int command = (sent.get(i)[6] & 0xFF) << 8 | sent.get(i)[7] & 0xFF;
            int status = Arrays.asList(refused).contains(command) ? 1 : 0;
            manager.onReceiveGAIAPacket(GaiaHeadset.frame(10, command | 0x8000, new byte[]{(byte) status}));
        }
        return heard;
    }
}
