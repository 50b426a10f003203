/*
 * Tests for the device scan screen: the list order, ten-second scan windows, waiting for location
 * and scan permission, adding discovered devices, picking a row, the info menu with its badge, and
 * the settings icon's hint. setUp rebuilds the host's phone, where the headset is connected and a
 * second headset bonded, and turns GPS on. scan() starts the screen and settles it. rowViews and
 * names read the device list, scanning() reads the adapter's shadow, and idle moves the main
 * looper's clock for timed scan stops. host.outside records the intents sent outside the app, such
 * as settings screens.
 */
package com.zalvira.blue.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.HiByBlueKey;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.widget.CustomListViewDialog;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;
import com.zalvira.blue.ui.CodecHintDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * Used for system services, permissions, preferences and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow shows whether classic discovery and LE scans are running, and it gives out
     * BluetoothDevice objects by address.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final AppHost host = new AppHost();

    /** The phone as the host sets it up (headset connected, a second one bonded), location on. */
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Location starts on, so scans can run unless a test turns it off.
        gps(true);
    }

    private void gps(boolean on) {
        // Only the GPS provider is switched; the scan screen checks it before it scans.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private Activity scan() throws Exception {
        Activity a = host.start("DeviceScanActivity", new Intent());
        host.settle();
        return a;
    }

    private static List<View> rowViews(Activity scan) {
        RecyclerView rv = scan.findViewById(R.id.rv_devices_list);
        // Robolectric draws no frames, so the RecyclerView is measured and laid out at 480 by 800
        // here; without it there would be no child rows to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(Activity scan) {
        List<String> names = new ArrayList<>();
        for (View row : rowViews(scan)) {
            names.add(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    private boolean scanning() {
        // Counts as scanning only while both classic discovery and at least one LE scan callback
        // are active.
        return adapter.isDiscovering() && !shadowOf(adapter).getLeScanCallbacks().isEmpty();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given seconds; 0 runs only the tasks already
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean badgeShown(Activity scan) {
        ViewGroup parent = (ViewGroup) scan.findViewById(R.id.iv_info_about).getParent();
        // The badge is drawn in the overlay of the info icon's parent. ViewOverlay's isEmpty is
        // not public, so it is called by reflection; a non-empty overlay means the badge is shown.
        return !(boolean) ReflectionHelpers.callInstanceMethod(parent.getOverlay(), "isEmpty");
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test unless a dialog exists and is showing.
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static void pickRow(CustomListViewDialog menu, int position) {
        ListView list = menu.findViewById(R.id.listview);
        // The row view comes from the adapter's getView, so the click carries a real row view and
        // not null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listShowsConnectedThenBondedHeadsetsLastUsedFirst() throws Exception {
        // With the other headset saved as last used, the connected headset still comes first. Once
        // the headset is disconnected, the last used one leads.
        HIbyBlueUtils.saveCurrentConnectDevices(app, Host.OTHER_ADDRESS);
        List<View> rows = rowViews(scan());
        assertEquals(Arrays.asList("Zalvira ZB1", "Other Headset"), names(host.top()).subList(0, 2));
        // The connect icon is visible only on the connected row; the bonded row keeps its space
        // but is INVISIBLE.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.connect_image_config).getVisibility());
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.connect_image_config).getVisibility());
        HostBluetooth.setConnected(adapter.getRemoteDevice(Host.HEADSET_ADDRESS), false);
        assertEquals("Other Headset", names(scan()).get(0));
    }

    @Test
    public void refreshIconAvailableDevicesAndPullStartTenSecondScans() throws Exception {
        Activity scan = scan();
        // Opening the screen starts a scan that stops after 10 s. The refresh icon, the
        // available-devices label and a pull refresh each start another one. The 9 s plus 1 s
        // check shows the stop comes at 10 s, not before.
        assertTrue(scanning());
        idle(10);
        assertFalse(scanning());
        scan.findViewById(R.id.iv_refresh_devices_list).performClick();
        assertTrue(scanning());
        idle(9);
        assertTrue(scanning());
        idle(1);
        assertFalse(scanning());
        scan.findViewById(R.id.available_devices).performClick();
        assertTrue(scanning());
        idle(10);
        assertFalse(scanning());
        // Robolectric draws no frames, so the spinner animation that ends a pull never calls onRefresh: call it here.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(scan.findViewById(R.id.updata_devices), "mListener").onRefresh();
        assertTrue(scanning());
    }

    @Test
    public void scanWaitsForLocationAndPermissions() throws Exception {
        // Without BLUETOOTH_SCAN the screen neither scans nor lists any device.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        Activity scan = scan();
        assertFalse(scanning());
        assertEquals(0, names(scan).size());
        // With GPS off, a refresh sends the user to the location settings screen. After 32 s with
        // no location, the permission error toast is shown.
        gps(false);
        scan.findViewById(R.id.iv_refresh_devices_list).performClick();
        host.settle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.outside.get(0).getAction());
        idle(32);
        assertEquals(app.getString(R.string.pession_error), ShadowToast.getTextOfLatestToast());
        gps(true);
        scan.findViewById(R.id.iv_refresh_devices_list).performClick();
        // With GPS back on, a refresh asks for BLUETOOTH_SCAN alone. The result is delivered to
        // the activity by hand, and 1 s later the scan runs and the connected headset is listed.
        ShadowActivity.PermissionsRequest ask = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN), Arrays.asList(ask.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        scan.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1);
        assertTrue(scanning());
        assertTrue(names(scan).contains("Zalvira ZB1"));
    }

    @Test
    public void discoveryAddsNamedDevicesOnly() throws Exception {
        Activity scan = scan();
        int before = names(scan).size();
        // One device is given a name and one is not. Both are broadcast as found, and only the
        // named one is added, at the end of the list.
        BluetoothDevice named = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(named).setName("Found Speaker");
        for (BluetoothDevice found : new BluetoothDevice[]{named, adapter.getRemoteDevice("00:11:22:33:44:66")}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        // idle(0) runs the broadcast receivers that were posted, without moving the clock.
        idle(0);
        List<String> names = names(scan);
        assertEquals(before + 1, names.size());
        assertEquals("Found Speaker", names.get(before));
    }

    @Test
    public void pickingRowStopsScanSavesAddressAndOpensMain() throws Exception {
        Activity scan = scan();
        assertTrue(scanning());
        // Tapping a row stops the scan right away. It writes the device address and transport type
        // 1 to both the SETTING and the GaiaControlPreferences files, and MainActivity opens after
        // settling.
        rowViews(scan).get(names(scan).indexOf("Other Headset")).performClick();
        assertFalse(scanning());
        SharedPreferences uat = app.getSharedPreferences(SharePrefenceTool.SETTING, 0);
        SharedPreferences gaia = app.getSharedPreferences("GaiaControlPreferences", 0);
        for (SharedPreferences p : new SharedPreferences[]{uat, gaia}) {
            assertEquals(Host.OTHER_ADDRESS, p.getString("Device Bluetooth address", null));
            assertEquals(1, p.getInt("Transport type", 0));
        }
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void infoMenuOpensGuideListClearingBadgeForGoodAndAbout() throws Exception {
        Activity scan = scan();
        // A new screen shows the badge. The info menu has two entries: 0 opens ProductListActivity
        // and 1 opens AboutActivity.
        assertTrue(badgeShown(scan));
        scan.findViewById(R.id.iv_info_about).performClick();
        CustomListViewDialog menu = (CustomListViewDialog) dialog();
        assertEquals(2, ((ListView) menu.findViewById(R.id.listview)).getAdapter().getCount());
        pickRow(menu, 0);
        assertFalse(menu.isShowing());
        host.settle();
        assertTrue(host.top() instanceof ProductListActivity);
        host.top().finish();
        host.settle();
        // Opening the product list clears the badge for good: it stays gone after returning and
        // also on a newly started scan screen.
        assertFalse(badgeShown(scan));
        assertFalse(badgeShown(scan()));
        host.top().findViewById(R.id.iv_info_about).performClick();
        pickRow((CustomListViewDialog) dialog(), 1);
        host.settle();
        assertTrue(host.top() instanceof AboutActivity);
    }

    @Test
    public void settingsIconShowsCodecHintThenDevelopmentSettings() throws Exception {
        Activity scan = scan();
        // The first click leaves the box unchecked, so the do-not-remind flag stays true. The
        // second checks it, so the flag becomes false. The third click shows no new hint.
        for (boolean dontRemind : new boolean[]{false, true}) {
            scan.findViewById(R.id.iv_setting).performClick();
            CodecHintDialog hint = (CodecHintDialog) dialog();
            ((CheckBox) hint.findViewById(R.id.checkbox_hnit)).setChecked(dontRemind);
            hint.findViewById(R.id.known_tv).performClick();
            assertFalse(hint.isShowing());
            assertEquals(!dontRemind, SharePrefenceTool.getInstance().getBooleanShareprefence(HiByBlueKey.NOT_HINT_AGIN_IN_ANDROID10, app, true));
        }
        scan.findViewById(R.id.iv_setting).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        host.settle();
        // Each of the three clicks opens development settings, including the two that first showed
        // the hint, so three intents are recorded.
        assertEquals(3, host.outside.size());
        for (Intent asked : host.outside) {
            assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, asked.getAction());
        }
    }
}
