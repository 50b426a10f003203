/*
 * Drives the main settings screen under Robolectric against the simulated headset in Host, one
 * scenario per test. Each test links up through startMain, then taps a row, switch, list entry or
 * seek bar. It lets simulated time pass and checks two things: the bytes the headset model holds
 * under a command id, and the text the row shows. Time moves only through host.run, so every
 * action is followed by until or a fixed run before asserting. Starting and finishing
 * AboutActivity resumes the screen, which makes it send its reads again.
 */
package com.zalvira.blue.gaia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvira.blue.Activity.AboutActivity;
import com.zalvira.blue.Activity.NewMemberGuideActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.VendorServer;
import com.zalvira.blue.ui.AdvancedItem3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainRowsJobsTest {
    /**
     * Paired index by index with READS: SWITCHES[i] is the row whose switch state the headset
     * keeps under command id READS[i], so both arrays must keep the same order and length.
     */
    private static final int[] SWITCHES = {R.id.advanceditem_led, R.id.advanceditem_touch, R.id.advanceditem_vibration,
            R.id.advanceditem_find, R.id.advanceditem_car_model, R.id.advanceditem_assistant};
    private static final int[] READS = {647, 712, 710, 713, 716, 724};
    /**
     * Set only by startMain, which every test calls first, so each test gets its own app run.
     */
    private AppHost host;
    private Activity main;

    /** From the launcher to MainActivity, linked, profile loaded, the headset's first reads shown and the link quiet. */
    private void startMain() throws Exception {
        host = new AppHost();
        main = TestSupport.startConnected(host);
        // The TWS plus row reading Off is the sign that the first reads have been answered and
        // shown.
        until(() -> "Off".equals(info(R.id.userinfoitem_tws_plus)));
        // Then runs 1.2 s at a time until a whole step passes with no new command reaching the
        // headset, so no startup request is still queued when the test acts.
        int seen;
        do {
            seen = Host.headset.received.size();
            host.run(1200);
        } while (seen != Host.headset.received.size());
    }

    /** Lets the app and the headset run until done holds (at most 6 s). */
    private void until(BooleanSupplier done) {
        // Polls at most 60 times with 100 ms of simulated time each; if done never holds it just
        // returns, and the assertion that follows reports the failure.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            host.run(100);
        }
    }

    /**
     * Gives the app 100 ms to build its dialog and returns the newest dialog Robolectric saw; if
     * the click opened none, that is an older dialog.
     */
    private Dialog open(int row) {
        main.findViewById(row).performClick();
        host.run(100);
        return ShadowDialog.getLatestDialog();
    }

    private void pick(Dialog list, int position) {
        ListView lv = list.findViewById(R.id.listview);
        // A freshly built row view is passed, and the position doubles as the item id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /**
     * Replays a user drag: the start and stop tracking calls bracket setProgress, so a listener
     * that acts on stop sees the same order as a real touch.
     */
    private void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    private CompoundButton switchOf(int row) {
        return ((AdvancedItem3) main.findViewById(row)).getCheckBox();
    }

    /**
     * The value label inside an info row, the text the app updates after a reply.
     */
    private String info(int row) {
        return ((TextView) main.findViewById(row).findViewById(R.id.userinfo_item_info)).getText().toString();
    }

    /**
     * Each int is cut to its low 8 bits, so 0x83 matches the stored byte -125 and 200 matches -56.
     * The whole array must match in length and content, and an id the headset has never stored
     * gives false.
     */
    private static boolean stored(int get, int... value) {
        byte[] b = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            b[i] = (byte) value[i];
        }
        return Arrays.equals(b, Host.headset.settings.get(get));
    }

    /**
     * Setting 721 holds little-endian ints; the one at byte 16 is the crossover frequency times
     * 4096, so 500 Hz is stored as 2,048,000 and read back as 500, with any fraction dropped.
     */
    private static int xoverFrequency() {
        return ByteBuffer.wrap(Host.headset.settings.get(721)).order(ByteOrder.LITTLE_ENDIAN).getInt(16) / 4096;
    }

    @Test
    public void togglesSendOnOffAndReadBackShowsHeadsetState() throws Exception {
        startMain();
        // The battery poll reads touch (712) every 5 s. The clicks begin once the app has shown a
        // poll's reply (touch turned over on the headset), so no read of an old value is in flight.
        CompoundButton touch = switchOf(R.id.advanceditem_touch);
        boolean turned = !touch.isChecked();
        // Flips touch on the headset itself, so only a fresh poll reply can change the switch.
        Host.headset.settings.put(712, new byte[]{(byte) (turned ? 1 : 0)});
        until(() -> touch.isChecked() == turned);
        assertEquals(turned, touch.isChecked());
        // on[i] is the state each switch should reach after its one click.
        boolean[] on = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            on[i] = !switchOf(SWITCHES[i]).isChecked();
            switchOf(SWITCHES[i]).performClick();
        }
        // Waits for all six settings to land, since the clicks go out one after another.
        until(() -> {
            for (int i = 0; i < SWITCHES.length; i++) {
                if (!stored(READS[i], on[i] ? 1 : 0)) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < SWITCHES.length; i++) {
            assertTrue(String.valueOf(READS[i]), stored(READS[i], on[i] ? 1 : 0));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.userinfoitem_vibration_time).getVisibility());
        // Only commands after this mark count: opening and finishing AboutActivity resumes the
        // screen, which must read every switch setting again.
        int mark = Host.headset.received.size();
        host.start("AboutActivity", new Intent()).finish();
        // 724 arriving ends the wait; the extra 300 ms lets the replies reach the switches before
        // they are compared.
        until(() -> Host.headset.received.subList(mark, Host.headset.received.size()).contains(724));
        host.run(300);
        for (int i = 0; i < SWITCHES.length; i++) {
            assertTrue(Host.headset.received.subList(mark, Host.headset.received.size()).contains(READS[i]));
            assertEquals(on[i], switchOf(SWITCHES[i]).isChecked());
        }
    }

    @Test
    public void toggleWarningAsksFirstAndCancelFlipsBack() throws Exception {
        startMain();
        // A non-empty warning on the car mode profile makes its switch ask before sending.
        DeviceInfo.getInstance().getAudioEffectInfo().getCarModeInfo().setWarning("Keeps the link busy");
        CompoundButton car = switchOf(R.id.advanceditem_car_model);
        car.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Keeps the link busy", ((TextView) warning.findViewById(R.id.tv_message)).getText().toString());
        // Cancel must turn the switch back, and 1.5 s later the headset must still hold 0 under
        // 716, so nothing went out.
        warning.findViewById(R.id.tv_cancel).performClick();
        assertFalse(car.isChecked());
        host.run(1500);
        assertTrue(stored(716, 0));
        car.performClick();
        // Confirming this time lets the on value through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        until(() -> stored(716, 1));
        assertTrue(car.isChecked());
        assertTrue(stored(716, 1));
    }

    @Test
    public void vibrationTimeAndPreGainSeekBarsReachHeadsetAndShowOnRows() throws Exception {
        startMain();
        switchOf(R.id.advanceditem_vibration).performClick();
        // Worked numbers: vibration time progress 80 ends as 120 under 711 and shows "120ms";
        // pre-gain progress 12 ends as 24 under 714 and shows "-12.0db".
        drag(open(R.id.userinfoitem_vibration_time).findViewById(R.id.my_seekbar), 80);
        drag(open(R.id.userinfoitem_volume_pre_gain).findViewById(R.id.my_seekbar), 12);
        until(() -> stored(711, 120) && stored(714, 24));
        assertTrue(stored(711, 120));
        assertTrue(stored(714, 24));
        assertEquals("120ms", info(R.id.userinfoitem_vibration_time));
        assertEquals("-12.0db", info(R.id.userinfoitem_volume_pre_gain));
    }

    @Test
    public void remoteVolumeButtonsStepHeadsetVolume() throws Exception {
        startMain();
        Dialog d = open(R.id.userinfoitem_faraware_devices_volume_set);
        d.findViewById(R.id.button_up).performClick();
        d.findViewById(R.id.button_up).performClick();
        d.findViewById(R.id.button_down).performClick();
        // Two ups and one down are a net single step; the headset model is expected at 9 once all
        // three have gone out.
        until(() -> Host.headset.volume == 9);
        assertEquals(9, Host.headset.volume);
    }

    @Test
    public void timedShutdownAndPowerOffNowWithDontRemind() throws Exception {
        startMain();
        Dialog d = open(R.id.open_power_off_control);
        ((AdvancedItem3) d.findViewById(R.id.power_off_timing)).getCheckBox().performClick();
        drag(d.findViewById(R.id.my_seekbar), 25);
        // Waits until the newest 715 came after the newest 587, so the timer setting is the last
        // one received.
        until(() -> Host.headset.received.lastIndexOf(715) > Host.headset.received.lastIndexOf(587));
        host.run(300);
        assertTrue(stored(715, 1, 30));
        assertEquals(30, SharePrefenceTool.getInstance().getIntShareprefence("The_time_of_user_set", main, 0));
        d.dismiss();
        // Reopening must show the timing switch still on.
        d = open(R.id.open_power_off_control);
        assertTrue(((AdvancedItem3) d.findViewById(R.id.power_off_timing)).getCheckBox().isChecked());
        d.findViewById(R.id.power_off_now).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CompoundButton) confirm.findViewById(R.id.checkbox_isnothint)).performClick();
        confirm.findViewById(R.id.tv_ensure).performClick();
        until(() -> stored(715, 1, 0));
        assertTrue(stored(715, 1, 0));
        // Resetting 715 makes the second power-off show up as a fresh change.
        Host.headset.settings.put(715, new byte[]{0});
        d = open(R.id.open_power_off_control);
        d.findViewById(R.id.power_off_now).performClick();
        until(() -> stored(715, 1, 0));
        // No confirm dialog came up this time: the newest dialog is still the power-off one.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(stored(715, 1, 0));
    }

    @Test
    public void gainFilterTimbreListsSendProfileKeyAndShowReadValue() throws Exception {
        startMain();
        // Index 1 in each list: gain ends as {1, 1} under 706 and shows High, filter as 1 under
        // 708 and Slow roll-off, timbre as 1 under 709 and Warm. The wait is on timbre, the last
        // sent.
        pick(open(R.id.userinfoitem_hardware_audio_effect_gain), 1);
        pick(open(R.id.userinfoitem_hardware_audio_effect_filter), 1);
        pick(open(R.id.userinfoitem_hardware_audio_effect_timbre), 1);
        until(() -> "Warm".equals(info(R.id.userinfoitem_hardware_audio_effect_timbre)));
        assertTrue(stored(706, 1, 1) && stored(708, 1) && stored(709, 1));
        assertEquals("High", info(R.id.userinfoitem_hardware_audio_effect_gain));
        assertEquals("Slow roll-off", info(R.id.userinfoitem_hardware_audio_effect_filter));
        assertEquals("Warm", info(R.id.userinfoitem_hardware_audio_effect_timbre));
    }

    @Test
    public void balanceCarriesSignInBit7() throws Exception {
        startMain();
        SeekBar bar = open(R.id.userinfoitem_hardware_audio_effect_balance).findViewById(R.id.seekbar_balance);
        // Progress 13 shows R3 and stores 0x83, magnitude 3 with bit 7 set; progress 6 shows L4
        // and stores 0x04 with bit 7 clear. A plain setProgress is enough for this bar.
        bar.setProgress(13);
        until(() -> "R3".equals(info(R.id.userinfoitem_hardware_audio_effect_balance)));
        assertTrue(stored(707, 0x83));
        assertEquals("R3", info(R.id.userinfoitem_hardware_audio_effect_balance));
        bar.setProgress(6);
        until(() -> "L4".equals(info(R.id.userinfoitem_hardware_audio_effect_balance)));
        assertTrue(stored(707, 0x04));
        assertEquals("L4", info(R.id.userinfoitem_hardware_audio_effect_balance));
    }

    @Test
    public void promptLanguageListComesFromProfile() throws Exception {
        startMain();
        Dialog d = open(R.id.userinfoitem_audio_prompt_language);
        // Two entries, the count the loaded profile lists.
        assertEquals(2, ((ListView) d.findViewById(R.id.listview)).getAdapter().getCount());
        pick(d, 1);
        until(() -> "Chinese".equals(info(R.id.userinfoitem_audio_prompt_language)));
        assertTrue(stored(658, 1));
        assertEquals("Chinese", info(R.id.userinfoitem_audio_prompt_language));
    }

    @Test
    public void crossoverRowsSendTypeAndFrequencyAndSnapToProfileList() throws Exception {
        startMain();
        Dialog d = open(R.id.userinfoitem_frequency_division);
        // Butterworth puts 2 in the int at byte 12 of 721.
        d.findViewById(R.id.filter_butterworth).performClick();
        // The bar sits 20 below the frequency: progress 480 gives 500 Hz, stored as 500 × 4096.
        drag(d.findViewById(R.id.xover_seekbar), 480);
        until(() -> xoverFrequency() == 500 && "500 Hz".equals(info(R.id.userinfoitem_frequency_division_two)));
        assertEquals(2, ByteBuffer.wrap(Host.headset.settings.get(721)).order(ByteOrder.LITTLE_ENDIAN).getInt(12));
        assertEquals(500, xoverFrequency());
        assertEquals("500 Hz", info(R.id.userinfoitem_frequency_division_two));
        // A frequency typed digit by digit into the emptied field stands, and goes out with the next type.
        EditText typed = d.findViewById(R.id.seekbar_value_show);
        typed.setText("");
        for (String digit : new String[]{"1", "0", "0"}) {
            typed.append(digit);
        }
        assertEquals("100", typed.getText().toString());
        d.findViewById(R.id.filter_linkwitz_riley).performClick();
        until(() -> xoverFrequency() == 100);
        assertEquals(100, xoverFrequency());
        d.dismiss();
        d = open(R.id.userinfoitem_frequency_division_two);
        // 1480 is 1500 Hz by the same offset; ensure snaps it to 2000 from the profile list, shown
        // as "2k Hz".
        drag(d.findViewById(R.id.xover_seekbar), 1500 - 20);
        d.findViewById(R.id.ensure_button_xover).performClick();
        until(() -> "2k Hz".equals(info(R.id.userinfoitem_frequency_division_two)));
        assertEquals(2000, xoverFrequency());
        assertEquals("2k Hz", info(R.id.userinfoitem_frequency_division_two));
    }

    @Test
    public void twsPlusIsSetOnlyWithBothBuds() throws Exception {
        startMain();
        pick(open(R.id.userinfoitem_tws_plus), 1);
        // Before 843 reports {1, 1}, picking On only brings the failure toast.
        assertEquals(main.getString(R.string.tws_plus_function_open_failed), ShadowToast.getTextOfLatestToast());
        // 843 = {1, 1} is the state that allows TWS plus; the resume makes the screen read it
        // before the second pick.
        Host.headset.settings.put(843, new byte[]{1, 1});
        int mark = Host.headset.received.size();
        host.start("AboutActivity", new Intent()).finish();
        until(() -> Host.headset.received.subList(mark, Host.headset.received.size()).contains(843));
        host.run(300);
        assertFalse(Host.headset.received.contains(594));
        pick(open(R.id.userinfoitem_tws_plus), 1);
        until(() -> "On".equals(info(R.id.userinfoitem_tws_plus)));
        assertTrue(stored(722, 1));
        assertEquals("On", info(R.id.userinfoitem_tws_plus));
    }

    @Test
    public void tapGesturesPackDoubleLowNibbleTripleHighNibble() throws Exception {
        startMain();
        ListView left = open(R.id.userinfoitem_gesture_settiing).findViewById(R.id.list_view_left);
        // Double tap, row 2, first button: the first byte becomes 0x12, the row number in its low
        // nibble.
        left.getAdapter().getView(2, null, left).findViewById(R.id.radio_button_one).performClick();
        until(() -> stored(720, 0x12, 0x11));
        assertTrue(stored(720, 0x12, 0x11));
        left = open(R.id.userinfoitem_gesture_three_settiing).findViewById(R.id.list_view_left);
        // Triple tap, row 0, second button: only the second byte's high nibble changes, 0x11 to
        // 0x01, and the double-tap nibbles stay as they were.
        left.getAdapter().getView(0, null, left).findViewById(R.id.radio_button_two).performClick();
        until(() -> stored(720, 0x12, 0x01));
        assertTrue(stored(720, 0x12, 0x01));

        // A profile without triple taps hides that row alone when the screen resumes and fetches it.
        VendorServer server = VendorServer.start();
        // The bundled profile is edited as text; only the triple-tap entry's support flag becomes
        // false.
        String profile = new String(VendorServer.class.getResourceAsStream("/server/product/1740-513.json").readAllBytes(), StandardCharsets.UTF_8);
        server.profiles.put("1740-513", profile.replace("\"Triple tap\",\"support\":true", "\"Triple tap\",\"support\":false"));
        try {
            host.start("AboutActivity", new Intent()).finish();
            // Resuming fetches the profile again; the wait ends once DeviceInfo holds the edited
            // flag, then 1.2 s lets the rows update.
            until(() -> !DeviceInfo.getInstance().getAudioEffectInfo().getGesturesThreeSettingInfo().isSupport());
            host.run(1200);
            assertEquals(View.VISIBLE, main.findViewById(R.id.userinfoitem_gesture_settiing).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.userinfoitem_gesture_three_settiing).getVisibility());
        } finally {
            // Emptying the map in finally keeps the edited profile from being served after this
            // test, even when an assertion fails.
            server.profiles.clear();
        }
    }

    @Test
    public void deviceInfoMenuShowsNameVersionMacAndOpensGuideAndAbout() throws Exception {
        startMain();
        // Menu entry 0 is the info dialog, 1 the guide screen, 2 the about screen.
        pick(open(R.id.iv_info_about), 0);
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(text, text.startsWith("Zalvira ZB1\nFirmware version") && text.contains("1.05") && text.endsWith(Host.HEADSET_ADDRESS));
        pick(open(R.id.iv_info_about), 1);
        host.settle();
        assertTrue(host.top() instanceof NewMemberGuideActivity);
        host.top().finish();
        host.settle();
        pick(open(R.id.iv_info_about), 2);
        host.settle();
        assertTrue(host.top() instanceof AboutActivity);
    }

    @Test
    public void engineeringDialogSendsFreeVendorCommandValue() throws Exception {
        startMain();
        Dialog d = open(R.id.userinfoitem_test_forhp1000);
        ((CompoundButton) d.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) d.findViewById(R.id.vendor_id)).setText("1740");
        ((EditText) d.findViewById(R.id.command_id)).setText("583");
        ((EditText) d.findViewById(R.id.test_value)).setText("200");
        d.findViewById(R.id.send_value).performClick();
        until(() -> stored(711, 200));
        assertTrue(stored(711, 200));

        // A multiple of 0 and spinner two's pick are kept and shown again when the dialog reopens.
        ((Spinner) d.findViewById(R.id.sp_test_two_value)).setSelection(3);
        ((EditText) d.findViewById(R.id.test_multiple_value)).setText("0");
        // The runs around dismiss and reopen let the dialog save and then restore its fields
        // before they are read.
        host.run(100);
        d.dismiss();
        host.run(100);
        d = open(R.id.userinfoitem_test_forhp1000);
        host.run(100);
        assertEquals(3, ((Spinner) d.findViewById(R.id.sp_test_two_value)).getSelectedItemPosition());
        assertEquals("4", ((EditText) d.findViewById(R.id.test_two_value)).getText().toString());
    }

    @Test
    public void rowDescriptionShowsProfileText() throws Exception {
        startMain();
        // The support icon inside a switch row opens that row's profile description, with the row
        // name as title.
        main.findViewById(R.id.advanceditem_led).findViewById(R.id.adavabced_item_support).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Turns the status light on or off.", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("LED", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
    }
}
