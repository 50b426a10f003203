/*
 * Drives the app under Robolectric against simulated Airoha earbuds. Before each test, both
 * manager singletons are reset and the SDK manager is set up again, as if the app had just
 * started; after each test the SDK link is dropped. Each test starts the main screen from the scan
 * list, then clicks rows, dialog buttons and list items. The host clock is advanced with host.run
 * between steps. Assertions read both the screen and the simulated earbuds (left, right, eq,
 * gestures, fota fields). Helper methods share the main activity and earbuds fields set by
 * startMain, so every test calls startMain before using them.
 */
package com.zalvira.blue.airoha;

import static com.zalvira.blue.TestSupport.clickDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airoha.sdk.AirohaSDK;
import com.zalvira.blue.Activity.AirohaUpgradeActivity;
import com.zalvira.blue.Adapter.EQRecyclerViewAdapter;
import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.activity.EqActivity;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.host.AirohaEarbuds;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.UserInfoItem3;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AirohaJobsTest {
    /**
     * Each test instance gets its own host. Its run method lets the app run for the given
     * milliseconds, and the EQ test below casts its result to the activity now on top.
     */
    private final AppHost host = new AppHost();
    private AirohaEarbuds buds;
    private Activity main;

    /** The managers are singletons: each test starts them afresh, as a new app process would. */
    @Before
    public void freshManagers() throws Exception {
        // Both classes keep their singleton in a static field named "manger". Setting it to null
        // makes the next getInstance build a new object, so no connection state carries over
        // between tests. The init call must come after this reset, or it would set up the old
        // instance.
        for (Class<?> c : new Class<?>[]{AirohaSdkManger.class, AirohaUpgradeManger.class}) {
            Field f = c.getDeclaredField("manger");
            f.setAccessible(true);
            f.set(null, null);
        }
        AirohaSdkManger.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropLink() {
        // Disconnecting here keeps the next test's fresh managers from seeing a live link. Idling
        // the main looper then runs the callbacks the disconnect posted while this test's
        // activities still exist.
        AirohaSDK.getInst().getAirohaDeviceConnector().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start command, scan, tap the earbuds: MainActivity linked through the Airoha SDK with the profile loaded. */
    private void startMain() throws Exception {
        // The earbuds field is read only after the start, so tests that adjust Host.earbuds first
        // (after Host.setUp) see the same object here.
        main = TestSupport.startFromScan(host, "Zalvira ZA2");
        buds = Host.earbuds;
    }

    /**
     * Returns the latest dialog after 200 ms. If the row opened none, this is whatever dialog was
     * shown before.
     */
    private Dialog open(int row) {
        main.findViewById(row).performClick();
        host.run(200);
        return ShadowDialog.getLatestDialog();
    }

    private void pick(Dialog list, int position) {
        ListView lv = list.findViewById(R.id.listview);
        // A row view is built from the adapter and clicked with the position also used as its id.
        // The 1500 ms run gives the command time to reach the earbuds.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        host.run(1500);
    }

    private String info(int row) {
        return ((TextView) main.findViewById(row).findViewById(R.id.userinfo_item_info)).getText().toString();
    }

    /**
     * Takes column 2 of each band row, the value the EQ assertions compare; the other columns are
     * ignored.
     */
    private static float[] gains(AirohaEarbuds.Eq eq) {
        float[] g = new float[eq.bands.length];
        for (int i = 0; i < g.length; i++) {
            g[i] = eq.bands[i][2];
        }
        return g;
    }

    @Test
    public void connectReadsTheEarbudsAndFetchesTheProfile() throws Exception {
        startMain();
        assertTrue(main instanceof MainActivity);
        assertTrue(DeviceInfo.getInstance().isAirohaDevices());
        assertEquals("Zalvira ZA2", ((TextView) main.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(Host.EARBUDS_ADDRESS, ((TextView) main.findViewById(R.id.tv_mac_values)).getText().toString());
        assertTrue(AirohaSdkManger.getInstance().isAirohaDevicesConnect());
        assertEquals("ZB1", DeviceInfo.getInstance().getAudioEffectInfo().getProductName());
        assertEquals("1.05", DeviceInfo.getInstance().getApplicationVersion());
        assertEquals("1.05", DeviceInfo.getInstance().getTws_right_devices_version());
        // The sample rate and the codec image come from what the earbuds report during connect.
        assertEquals("44.1kHz", ((TextView) main.findViewById(R.id.tv_samplrate)).getText().toString());
        assertEquals(R.drawable.device_image_sbc,
                shadowOf(((ImageView) main.findViewById(R.id.image_liai)).getDrawable()).getCreatedFromResId());
        assertEquals("500 Hz", info(R.id.userinfoitem_frequency_division_two));
        assertEquals(main.getString(R.string.button_disconnect), ((UserInfoItem3) main.findViewById(R.id.userinfoitem_connect)).getTitle());
        // Connecting stores these preferences, and the test reads them back through the same tool
        // the app uses.
        assertEquals(1, SharePrefenceTool.getInstance().getIntShareprefence("airoha_double_right_click", main, -1));
        assertTrue(SharePrefenceTool.getInstance().getBooleanShareprefence("is_upgrade_double", main, false));
        assertTrue(main.findViewById(R.id.advanceditem_find).isShown());
        // Battery and signal icons are checked by the drawable resource each was created from,
        // through resOf.
        assertEquals(R.drawable.wh3_battaty_left_04, resOf(R.id.iv_wh3_left_charge));
        assertEquals(R.drawable.wh3_battaty_right_03, resOf(R.id.iv_wh3_right_charge));
        assertEquals(R.drawable.ic_rssi_level_5, resOf(R.id.ig_rssi));
    }

    private int resOf(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectRowDisconnectsAndReconnects() throws Exception {
        startMain();
        UserInfoItem3 row = main.findViewById(R.id.userinfoitem_connect);
        row.performClick();
        // The first click asks for confirmation; confirming disconnects.
        clickDialog(R.id.tv_ensure);
        host.run(500);
        assertFalse(AirohaSdkManger.getInstance().isAirohaDevicesConnect());
        assertEquals(main.getString(R.string.button_connect), row.getTitle());
        // Reconnecting needs no dialog, but needs 2 s of host time before the link is reported up
        // again.
        row.performClick();
        host.run(2000);
        assertTrue(AirohaSdkManger.getInstance().isAirohaDevicesConnect());
        assertEquals(main.getString(R.string.button_disconnect), row.getTitle());
    }

    private void rename(String name) {
        main.findViewById(R.id.tv_product_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_values)).setText(name);
        clickDialog(R.id.tv_ensure);
        host.run(300);
    }

    @Test
    public void renameOnlyWithBothBuds() throws Exception {
        // Host.setUp builds the simulated earbuds early, so the partner bud can be removed before
        // the app connects.
        Host.setUp();
        Host.earbuds.partnerPresent = false;
        startMain();
        rename("Zalvira Buds");
        // With only one bud present, the rename is refused with a toast and the earbuds keep their
        // old name.
        assertEquals(main.getString(com.zalvira.blue.airoha.R.string.tips_for_change_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Zalvira ZA2", buds.name);
        buds.partnerPresent = true;
        // After the partner comes back, 5.5 s of host time pass before retrying, so the app can
        // notice it.
        host.run(5500);
        rename("Zalvira Buds");
        assertEquals("Zalvira Buds", buds.name);
    }

    @Test
    public void togglesAndDialogsReachTheEarbuds() throws Exception {
        startMain();
        ((AdvancedItem3) main.findViewById(R.id.advanceditem_find)).getCheckBox().performClick();
        host.run(300);
        assertTrue(buds.findMe);
        Dialog volume = open(R.id.userinfoitem_faraware_devices_volume_set);
        volume.findViewById(R.id.button_up).performClick();
        volume.findViewById(R.id.button_up).performClick();
        // Two steps up and one down is a net change of one step; the left bud's volume is expected
        // to end at 9.
        volume.findViewById(R.id.button_down).performClick();
        host.run(300);
        assertEquals(9, buds.left.volume);
        Dialog xover = open(R.id.userinfoitem_frequency_division_two);
        SeekBar bar = xover.findViewById(R.id.xover_seekbar);
        // A drag is mimicked by calling the listener's start and stop tracking around setProgress,
        // since setProgress alone does not call those two methods.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(1500 - 20);
        l.onStopTrackingTouch(bar);
        xover.findViewById(R.id.ensure_button_xover).performClick();
        host.run(1500);
        // Confirming the dialog writes the same crossover to both buds, and the row text then
        // starts with the new value.
        assertEquals(2000, buds.left.crossover);
        assertEquals(2000, buds.right.crossover);
        assertTrue(info(R.id.userinfoitem_frequency_division_two).startsWith("2000"));
        Dialog gestures = open(R.id.userinfoitem_gesture_settiing);
        ListView left = gestures.findViewById(R.id.list_view_left);
        // The first gesture dialog and then the three-tap gesture dialog each get one radio button
        // clicked. Together they give the gesture map checked below.
        left.getAdapter().getView(2, null, left).findViewById(R.id.radio_button_one).performClick();
        gestures = open(R.id.userinfoitem_gesture_three_settiing);
        left = gestures.findViewById(R.id.list_view_left);
        left.getAdapter().getView(1, null, left).findViewById(R.id.radio_button_two).performClick();
        host.run(300);
        assertEquals("{3=2, 4=1, 7=0, 8=1}", buds.gestures.toString());
        // Timbre item 1 ("Bass") changes three things on the earbuds at once: the crossover goes
        // to 500, running EQ becomes 102, and the first two gains become 4 and 2.
        pick(open(R.id.eq_freq_timbre), 1);
        assertEquals(500, buds.left.crossover);
        assertEquals(102, buds.runningEq);
        assertArrayEquals(new float[]{4, 2, 0, 0, 0}, gains(buds.eq.get(102)), 0);
        assertEquals("Bass", info(R.id.eq_freq_timbre));
    }

    @Test
    public void eqScreenSwitchBandPresetAndPushOnPause() throws Exception {
        startMain();
        main.findViewById(R.id.userinfoitem_eq).performClick();
        // The run returns the activity on top after 1.5 s, which is the EQ screen opened by the
        // row click.
        EqActivity eq = (EqActivity) host.run(1500);
        View eqSwitch = eq.findViewById(R.id.eq_check);
        eqSwitch.performClick();
        host.run(500);
        assertEquals(102, buds.runningEq);
        RecyclerView bands = eq.findViewById(R.id.recyclerView);
        ((EQRecyclerViewAdapter) bands.getAdapter()).onchange(bands.getChildAt(1).findViewById(R.id.equalizer), 30);
        host.run(1500);
        assertArrayEquals(new float[]{0, 3, 0, 0, 0}, gains(buds.eq.get(102)), 0);
        eq.findViewById(R.id.tv_custom).performClick();
        host.run(300);
        RecyclerView presets = ShadowDialog.getLatestDialog().findViewById(R.id.costom_recyclerView);
        // Preset 2 in the dialog's grid sets all five gains to 1, 4, -2, 0, 4.
        presets.getChildAt(2).performClick();
        host.run(500);
        assertArrayEquals(new float[]{1, 4, -2, 0, 4}, gains(buds.eq.get(102)), 0);
        // The earbuds' stored gain is changed behind the app's back. Opening another screen pauses
        // the EQ screen, and the app writes its own values again, so the gain is back to 1
        // afterwards.
        buds.eq.get(102).bands[0][2] = 9;
        host.start("AboutActivity", new Intent());
        host.run(500);
        assertArrayEquals(new float[]{1, 4, -2, 0, 4}, gains(buds.eq.get(102)), 0);
        // Finishing the other screen returns to the EQ screen. There, a second click on the switch
        // sets running EQ to 0.
        host.top().finish();
        host.run(500);
        eqSwitch.performClick();
        host.run(500);
        assertEquals(0, buds.runningEq);
    }

    /** The upgrade row's option (0 local file, 1 online). */
    private void chooseUpgrade(int option) {
        pick(open(R.id.userinfoitem_upgrade), option);
    }

    /** A firmware file in the storage FilePickerFragment lists, picked there and started. */
    private byte[] pickFirmware(int size) throws Exception {
        // Seeding Random with the size gives the same image bytes on every run for a given size.
        byte[] image = new byte[size];
        new java.util.Random(size).nextBytes(image);
        // The file goes in the external storage root under the name the loop below searches for.
        // If no row shows that name, nothing is selected before the choose button is clicked.
        Files.write(new File(Environment.getExternalStorageDirectory(), "ZA2_1.10.bin").toPath(), image);
        chooseUpgrade(0);
        Activity upgrade = host.top();
        assertTrue(upgrade instanceof AirohaUpgradeActivity);
        RecyclerView files = upgrade.findViewById(R.id.rv_files);
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if ("ZA2_1.10.bin".equals(((TextView) row.findViewById(R.id.tv_file_name)).getText().toString())) {
                row.performClick();
            }
        }
        upgrade.findViewById(R.id.bt_choose).performClick();
        return image;
    }

    private String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void fotaOfAPickedFileTransfersAppliesAndShowsSuccess() throws Exception {
        startMain();
        byte[] image = pickFirmware(5000);
        // The progress dialog is taken right after the start, before later dialogs can replace it
        // as the latest one.
        Dialog progress = ShadowDialog.getLatestDialog();
        host.run(4000);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_text)).getText().toString());
        // With Smart_Upgrade left at its default, the whole image arrives and is applied to both
        // buds without a commit click.
        assertArrayEquals(image, buds.left.image);
        assertArrayEquals(image, buds.right.image);
        assertEquals(main.getString(R.string.alert_upgrade_complete_message), shownMessage());
        // Back on the main screen the battery poll runs again.
        host.top().finish();
        // After the upgrade screen is finished, the battery is lowered and 6 s of host time are
        // given. In that time the main screen's poll must show the level-01 icon.
        buds.left.battery = 10;
        host.run(6000);
        assertEquals(R.drawable.wh3_battaty_left_01, resOf(R.id.iv_wh3_left_charge));
    }

    @Test
    public void fotaOfTheOnlineDownloadStartsByItself() throws Exception {
        startMain();
        chooseUpgrade(1);
        // The first confirmation starts the online path. A second dialog follows within 1.5 s and
        // is confirmed too; the upgrade screen then opens and runs by itself.
        clickDialog(R.id.tv_ensure);
        host.run(1500);
        clickDialog(R.id.tv_ensure);
        host.run(5000);
        assertTrue(host.top() instanceof AirohaUpgradeActivity);
        try (InputStream in = getClass().getResourceAsStream("/server/files/firmware/ZB1_1.10.bin")) {
            // The expected bytes are the firmware file kept in the test resources under the
            // simulated server's files.
            assertArrayEquals(in.readAllBytes(), buds.left.image);
        }
        assertEquals(main.getString(R.string.alert_upgrade_complete_message), shownMessage());
    }

    @Test
    public void abortStopsTheTransfer() throws Exception {
        startMain();
        // A 1 MiB image keeps the transfer running long enough to be aborted part way through.
        pickFirmware(1 << 20);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The transfer runs on its own thread: abort once it is under way, as a user sees it.
        for (long end = System.currentTimeMillis() + 5000; buds.fotaData.size() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        progress.findViewById(R.id.cancle_button).performClick();
        host.run(2500);
        assertFalse(progress.isShowing());
        // After the abort, the earbuds' transfer state is reset (size -1, no data) and no image is
        // applied.
        assertEquals(-1, buds.fotaSize);
        assertEquals(0, buds.fotaData.size());
        assertNull(buds.left.image);
    }

    @Test
    public void withoutSmartUpgradeOnlyTheCommitButtonApplies() throws Exception {
        startMain();
        // Switching Smart_Upgrade off before the pick means the transferred image is held until
        // the commit button is clicked.
        SharePrefenceTool.getInstance().setBooleanSharedPreference("Smart_Upgrade", false, main);
        byte[] image = pickFirmware(5000);
        View commit = ShadowDialog.getLatestDialog().findViewById(R.id.ensure_button);
        host.run(3000);
        assertNull(buds.left.image);
        assertTrue(commit.isEnabled());
        commit.performClick();
        host.run(500);
        assertArrayEquals(image, buds.left.image);
    }

    @Test
    public void fotaIsRefusedBelowTheBatteryThreshold() throws Exception {
        Host.setUp();
        // The right bud's battery is set low before connecting. The transfer is then refused with
        // the DEVICE_CANCELLED status, and no data reaches the earbuds.
        Host.earbuds.right.battery = 20;
        startMain();
        pickFirmware(5000);
        Dialog progress = ShadowDialog.getLatestDialog();
        host.run(3000);
        assertEquals("DEVICE_CANCELLED", ((TextView) progress.findViewById(R.id.dota_status)).getText().toString());
        assertEquals(0, buds.fotaData.size());
        assertNull(buds.left.image);
    }
}
