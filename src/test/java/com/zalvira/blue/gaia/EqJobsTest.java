/*
 * Tests the Gaia EQ screen, and the timbre presets on the main screen, against a simulated
 * headset. Helpers open the EQ screen, switch the user EQ on, pick presets and wait with until.
 * until advances the host 100 ms at a time, for up to 15 s, until a condition holds. Checks read
 * the headset's stored EQ values by band and parameter, its settings by command number, and the
 * list of commands it received. After each test, every open screen is finished so that its timers
 * cannot run into the next test.
 */
package com.zalvira.blue.gaia;

import static com.zalvira.blue.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.GaiaHeadset;
import com.zalvira.blue.host.GaiaHeadsetEq;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EqJobsTest {
    private final AppHost host = new AppHost();

    /** Closes the screens left open, so that their pending timers do not reach the next test. */
    @After
    public void closeScreens() {
        // Finishes the top screen and settles the host before asking again, until host.top returns
        // null.
        for (Activity a = host.top(); a != null; a = host.top()) {
            a.finish();
            host.settle();
        }
    }

    @Test
    public void openEqScreenShowsHeadsetBandsAndSwitchTurnsUserEqOnAndOff() throws Exception {
        Host.setUp();
        // The gains are stored before the screen opens, so the screen reads them. Shown values are
        // the gain divided by 60: 30 gives 0.5, -180 gives -3.0 and 90 gives 1.5.
        setGains(30, -180, -240, 0, 90);
        Activity eq = openEq();
        assertEquals(Arrays.asList("0.5", "-3.0", "-4.0", "0.0", "1.5"), bands(eq));
        assertEquals("Pop", text(eq, R.id.tv_custom));
        // The band bars stay disabled until the user EQ is switched on; setting 672 holds 1 while
        // on and 0 while off.
        assertFalse(bar(eq, 1).isEnabled());

        switchOn(eq);
        assertEquals(1, Host.headset.settings.get(672)[0]);
        assertTrue(bar(eq, 1).isEnabled());
        eq.findViewById(R.id.eq_check).performClick();
        assertTrue(until(() -> Host.headset.settings.get(672)[0] == 0));
        host.run(100);
        assertFalse(bar(eq, 1).isEnabled());
    }

    @Test
    public void movingBandSendsItsGainTimes60Throttled() throws Exception {
        // a phone-sized screen, as the start command's, so that the bars have room to slide
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        Activity eq = openEq();
        switchOn(eq);
        Host.headset.received.clear();
        View bar = bar(eq, 2);
        // Every event uses the same time t, so the eight moves arrive within one throttle window.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            // The eight moves go up 8 px each, 64 px in all, and the up event ends at that same
            // point.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - 8 * i, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 64, 0));
        double shown = Double.parseDouble(bands(eq).get(1));
        assertTrue(shown > 0);
        // The headset's gain for band 2 must equal the shown value × 60, truncated to an int.
        assertGains(0, (int) (shown * 60), 0, 0, 0);
        // eight steps in one 150 ms window: only the last value is written (two if a window ends between them)
        assertTrue(count(538) <= 2);
    }

    @Test
    public void presetsSetAllBandsCustomRestoresSavedValuesResetReappliesStoredPreset() throws Exception {
        Host.setUp();
        // The values 120, 0, 0, 0 and -60 match no named preset, so the label reads "Custom".
        setGains(120, 0, 0, 0, -60);
        Activity eq = openEq();
        assertEquals("Custom", text(eq, R.id.tv_custom));
        switchOn(eq);

        pickPreset(eq, 1);
        assertEquals("Pop", text(eq, R.id.tv_custom));
        assertGains(30, -180, -240, 0, 90);

        // Position 0, Custom, restores the saved values from before Pop was chosen.
        pickPreset(eq, 0);
        assertGains(120, 0, 0, 0, -60);

        eq.findViewById(R.id.tv_reset).performClick();
        assertGains(0, 0, 0, 0, 0);
    }

    @Test
    public void withoutProfileTheGridOffersTheBuiltInPresetsWithTheirOwnIcons() throws Exception {
        Host.setUp();
        // An unknown product id leaves the screen without a server profile, so the grid holds the
        // nine built-in presets.
        Host.headset.productId = 999;
        Activity eq = openEq();
        eq.findViewById(R.id.tv_custom).performClick();
        host.run(300);
        ViewGroup grid = shownDialog(R.id.costom_recyclerView).findViewById(R.id.costom_recyclerView);
        assertEquals(9, grid.getChildCount());
        View classic = grid.getChildAt(2);
        assertEquals(eq.getString(R.string.equalizer_classic), ((TextView) classic.findViewById(R.id.band_name)).getText().toString());
        assertEquals(R.drawable.selector_pop_eq_classic,
                shadowOf(((ImageView) classic.findViewById(R.id.band_icon)).getDrawable()).getCreatedFromResId());
        grid.getChildAt(5).performClick();
        host.run(100);
        assertEquals(eq.getString(R.string.equalizer_rock), text(eq, R.id.tv_custom));
        // Rock, the sixth grid item, gives 1, 4, -2, 0 and 4 on screen, which are 60, 240, -120, 0
        // and 240 at 60 per unit.
        assertGains(60, 240, -120, 0, 240);
    }

    @Test
    public void timbrePresetSwitchesEqOnThenSendsBandsAndFrequencyAndWarnsAtHighSampleRate() throws Exception {
        Activity main = TestSupport.startConnected(host);
        pickTimbre(main, 1);
        // Timbre item 1, Bass, gives band 1 a gain of 240 (4.0) and band 2 a gain of 120 (2.0). It
        // also switches the user EQ on and selects preset 1.
        assertTrue(until(() -> gain(1) == 240 && gain(2) == 120));
        assertEquals(1, Host.headset.settings.get(672)[0]);
        assertEquals(1, Host.headset.settings.get(660)[0]);
        // The crossover is stored as frequency × 4096, so 500 Hz is 2,048,000.
        assertEquals(500 * 4096, crossover());
        Dialog warning = shownDialog(R.id.tv_message);
        assertEquals(main.getString(R.string.eq_supoort_message, main.getString(R.string.timber_title)),
                ((TextView) warning.findViewById(R.id.tv_message)).getText().toString());
        TextView row = main.findViewById(R.id.eq_freq_timbre).findViewById(R.id.userinfo_item_info);
        assertTrue(until(() -> "Bass".equals(row.getText().toString())));
    }

    @Test
    public void timbreDoesNotReopenAnOpenEqAndDoesNotWarnAt44kHz() throws Exception {
        Host.setUp();
        // A sample rate setting of 1 is what this test uses for 44.1 kHz, where no warning is
        // expected.
        Host.headset.sampleRate = 1;
        Activity main = TestSupport.startConnected(host);
        pickTimbre(main, 1);
        assertTrue(until(() -> gain(1) == 240));
        Host.headset.received.clear();
        pickTimbre(main, 0);
        assertTrue(until(() -> gain(1) == 0));
        // With the EQ already on, the second timbre pick must not send commands 544 or 532 again.
        assertFalse(Host.headset.received.contains(544));
        assertFalse(Host.headset.received.contains(532));
        assertNull(shownDialog(R.id.tv_message));
    }

    @Test
    public void eqScreenClosesWhenHeadsetDisconnects() throws Exception {
        OutputStream[] link = new OutputStream[1];
        // The subclass keeps the headset's output stream, so the test can close it and drop the
        // link from the headset's side.
        replaceHeadset(new GaiaHeadset(1740, "Zalvira ZB1") {
            @Override
            public void serve(UUID uuid, InputStream in, OutputStream out) throws IOException {
                link[0] = out;
                super.serve(uuid, in, out);
            }
        });
        Activity eq = openEq();
        link[0].close();
        assertTrue(until(eq::isDestroyed));
    }

    @Test
    public void switchingOnSetsPresetOneAndRewritesBandsThatAreNotTheParametricDefaults() throws Exception {
        Host.setUp();
        // The headset starts on preset 2, with three band values that are not the parametric
        // defaults. Switching on must set preset 1 and rewrite those three values to 13, 9600 and
        // 2908.
        Host.headset.settings.put(660, new byte[]{2});
        Host.headset.eq.values.put(GaiaHeadsetEq.id(2, 0), 0);
        Host.headset.eq.values.put(GaiaHeadsetEq.id(4, 1), 1234);
        Host.headset.eq.values.put(GaiaHeadsetEq.id(5, 3), 100);
        Activity eq = openEq();
        eq.findViewById(R.id.eq_check).performClick();
        assertTrue(until(() -> Host.headset.settings.get(660)[0] == 1 && value(2, 0) == 13 && value(4, 1) == 9600
                && value(5, 3) == 2908));
        host.run(300);
        assertTrue(bar(eq, 5).isEnabled());
    }

    @Test
    public void refusalInIncorrectStateShowsDialogAndConfirmCloses() throws Exception {
        replaceHeadset(new GaiaHeadset(1740, "Zalvira ZB1") {
            {
                sampleRate = 1;
            }

            @Override
            protected byte[] answer(int command, byte[] payload) {
                // Command 667, the band read counted in openEq, is answered with status byte 6.
                // The screen shows the incorrect-state dialog, and confirming it closes the
                // screen.
                return command == 667 ? new byte[]{6} : super.answer(command, payload);
            }
        });
        Activity eq = openEq();
        assertTrue(until(() -> shownDialog(R.id.tv_title) != null));
        Dialog dialog = shownDialog(R.id.tv_title);
        assertEquals(eq.getString(R.string.dialog_incorrect_state_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertTrue(until(eq::isDestroyed));
    }

    /**
     * From the start command: the main screen's EQ row, until the EQ screen has read the headset's bands and run its
     * sample rate check (a one-second timer that cancels whatever the screen subscribed last).
     */
    private Activity openEq() throws Exception {
        Activity main = TestSupport.startConnected(host);
        // Clearing the received list lets the wait below count only the band read this EQ screen
        // starts.
        Host.headset.received.clear();
        main.findViewById(R.id.userinfoitem_eq).performClick();
        Activity eq = host.run(1200);
        // Waits until the switch is enabled and exactly one band read was sent. The extra 300 ms,
        // after 1.2 s already run, lets the one-second sample rate check finish.
        assertTrue(until(() -> eq.findViewById(R.id.eq_check).isEnabled() && count(667) == 1));
        host.run(300);
        return eq;
    }

    /** Turns the EQ switch on and waits for the band reads it starts (filter, then frequency, gain, quality). */
    private void switchOn(Activity eq) {
        eq.findViewById(R.id.eq_check).performClick();
        // Five band reads in total: the one from opening, plus four started by switching on.
        assertTrue(until(() -> count(667) == 5));
        host.run(300);
    }

    private void pickPreset(Activity eq, int position) {
        eq.findViewById(R.id.tv_custom).performClick();
        host.run(100);
        ViewGroup grid = shownDialog(R.id.costom_recyclerView).findViewById(R.id.costom_recyclerView);
        grid.getChildAt(position).performClick();
        host.run(100);
    }

    private void pickTimbre(Activity main, int position) {
        main.findViewById(R.id.eq_freq_timbre).performClick();
        host.run(100);
        ListView list = shownDialog(R.id.listview).findViewById(R.id.listview);
        shadowOf(list).performItemClick(position);
        host.run(100);
    }

    /** The last dialog still showing that has the view id. */
    private static Dialog shownDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is searched from the end, so the newest dialog wins; dialogs that are no longer
        // showing are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void replaceHeadset(GaiaHeadset headset) throws IOException {
        Host.setUp();
        // The new headset takes the default headset's address and reuses its UUIDs. Host.headset
        // is replaced too, so every helper reads the new headset.
        HostBluetooth.addDevice(Host.HEADSET_ADDRESS, headset.name, true,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.HEADSET_ADDRESS).getUuids(), headset);
        Host.headset = headset;
    }

    /** Lets the app and the headset run until done (at most 15 s). */
    private boolean until(BooleanSupplier done) {
        // The check runs once more on return, so callers can assert the result even when 15 s ran
        // out.
        for (int t = 0; t < 15000 && !done.getAsBoolean(); t += 100) {
            host.run(100);
        }
        return done.getAsBoolean();
    }

    private static void setGains(int... gains) {
        for (int band = 1; band <= gains.length; band++) {
            Host.headset.eq.values.put(GaiaHeadsetEq.id(band, 2), gains[band - 1]);
        }
    }

    private void assertGains(int... gains) {
        // The wait's result is not checked here; the array assertion that follows reports any
        // mismatch with both arrays.
        until(() -> Arrays.equals(gains(), gains));
        assertArrayEquals(gains, gains());
    }

    private static int[] gains() {
        int[] gains = new int[5];
        for (int band = 1; band <= 5; band++) {
            gains[band - 1] = gain(band);
        }
        return gains;
    }

    private static int gain(int band) {
        return value(band, 2);
    }

    private static int value(int band, int parameter) {
        return Host.headset.eq.values.get(GaiaHeadsetEq.id(band, parameter));
    }

    /** The crossover frequency the headset keeps (721: little-endian ints, frequency × 4096 fifth). */
    private static int crossover() {
        byte[] b = Host.headset.settings.get(721);
        // Offset 16 is the fifth little-endian int in the setting's bytes.
        return java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(16);
    }

    private static int count(int command) {
        return Collections.frequency(Host.headset.received, command);
    }

    private static View bar(Activity eq, int band) {
        // Bands are counted from 1 while child views are counted from 0.
        return ((ViewGroup) eq.findViewById(R.id.recyclerView)).getChildAt(band - 1).findViewById(R.id.equalizer);
    }

    private static List<String> bands(Activity eq) {
        ViewGroup list = eq.findViewById(R.id.recyclerView);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the value text under each band view the list holds as children.
            values.add(((TextView) list.getChildAt(i).findViewById(R.id.value_item)).getText().toString());
        }
        return values;
    }
}
