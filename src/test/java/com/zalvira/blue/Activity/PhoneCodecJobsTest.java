/*
 * Tests for the screens that show and change the phone's A2DP codec configuration for the headset,
 * checked against Robolectric's A2DP shadow. open rebuilds the host, takes the A2DP proxy from
 * getProfileProxy, seeds the headset's codec status and starts a screen. choose taps a setting row
 * and then an entry in the list dialog that opens, and runs the app on. config reads back the
 * codec configuration the app last set, and info reads the value text shown in a row. The tests
 * change a row and then compare the row's text with config().
 */
package com.zalvira.blue.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothCodecStatus;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.ui.AdvancedItem3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneCodecJobsTest {
    /**
     * The codec type numbers passed to status; the settings screen labels them LDAC and UAT.
     */
    private static final int LDAC = 4;
    private static final int UAT = 5;
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();
    /**
     * Set by the profile listener in open; config() and every status update go through it.
     */
    private BluetoothA2dp a2dp;
    private BluetoothDevice headset;

    @Test
    public void phoneCodecRowsShowAndChangeTheConfiguration() throws Exception {
        // The seeded status (96 kHz, 24 bits, stereo, quality 1001) must show in the rows as these
        // labels.
        Activity a = open("SettingActivity", LDAC);
        assertEquals("LDAC", info(a, R.id.audio_codec));
        assertEquals("96.0 kHz", info(a, R.id.sample_rate));
        assertEquals("24 bits/sample", info(a, R.id.bits_per_sample));
        assertEquals("Stereo", info(a, R.id.channel_set1));
        assertTrue(info(a, R.id.ldac_confiig).startsWith("Balanced"));
        // The UAT-only rows stay hidden while the codec is LDAC.
        assertEquals(View.GONE, a.findViewById(R.id.uat_config).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.uat_set).getVisibility());

        // Each list position maps to one config value. LDAC entry 0 writes codecSpecific1 1000,
        // rate entry 2 writes 48 kHz, bits entry 1 writes 16 and channel entry 1 writes mono.
        choose(a, R.id.ldac_confiig, 0);
        choose(a, R.id.sample_rate, 2);
        choose(a, R.id.bits_per_sample, 1);
        choose(a, R.id.channel_set1, 1);
        BluetoothCodecConfig c = config();
        assertArrayEquals(new long[]{LDAC, 1000, BluetoothCodecConfig.SAMPLE_RATE_48000, BluetoothCodecConfig.BITS_PER_SAMPLE_16,
                BluetoothCodecConfig.CHANNEL_MODE_MONO}, new long[]{c.getCodecType(), c.getCodecSpecific1(),
                c.getSampleRate(), c.getBitsPerSample(), c.getChannelMode()});
        assertEquals("Mono", info(a, R.id.channel_set1));

        // Codec entry 2 switches to AAC, and the LDAC quality row is then disabled.
        choose(a, R.id.audio_codec, 2);
        assertEquals(BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC, config().getCodecType());
        assertEquals("AAC", info(a, R.id.audio_codec));
        assertFalse(a.findViewById(R.id.ldac_confiig).isEnabled());
    }

    @Test
    public void uatHintDialogShowsAtMostThreeTimes() throws Exception {
        // Sample rate entry 6 writes 192 kHz. The first three picks show a hint dialog; the fourth
        // does not.
        Activity a = open("SettingActivity", UAT);
        for (int i = 0; i < 4; i++) {
            choose(a, R.id.sample_rate, 6);
            Dialog hint = ShadowDialog.getLatestDialog();
            assertEquals(i < 3, hint instanceof MessageDialog && hint.isShowing());
            if (i < 3) {
                // The 600 ms run after confirming gives the app time to apply the change.
                hint.findViewById(R.id.tv_ensure).performClick();
                host.run(600);
            }
            assertEquals(BluetoothCodecConfig.SAMPLE_RATE_192000, config().getSampleRate());
            // Status is reset to UAT at 96 kHz, so the next pick of 192 kHz is a change again.
            shadowOf(a2dp).setCodecStatus(headset, status(UAT));
        }
        // The stored count of shown hints stops at 3.
        assertEquals(3, SharePrefenceTool.getInstance().getIntShareprefence(SettingActivity.SA_SHOWDIALOGTIMES, a, 0));
    }

    @Test
    public void uatAdvancedValuesAreStoredAndWrittenAfterTheDebounce() throws Exception {
        Activity a = open("UatAdvancedActivity", UAT);
        // Each row holds the row id, the preference key, the seek bar progress and the expected
        // stored value. Bit rate progress 30 stores 500; every other row stores its progress as
        // is.
        int[][] rows = {{R.id.bit_rate_set, 301, 30, 500}, {R.id.max_q_set, 302, 25, 25}, {R.id.min_q_set, 303, 12, 12},
                {R.id.spec_set, 304, 60, 60}, {R.id.noise_set, 305, 7, 7}};
        for (int[] row : rows) {
            a.findViewById(row[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((SeekBar) dialog.findViewById(R.id.my_seekbar)).setProgress(row[2]);
            // Cancelling the seek bar dialog commits the value; after 300 ms it must be stored
            // under the key and shown in the row.
            dialog.cancel();
            host.run(300);
            assertEquals(row[3], SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(row[1]), a, -1));
            assertEquals(String.valueOf(row[3]), info(a, row[0]));
        }
        ((AdvancedItem3) a.findViewById(R.id.vbr_view)).performClick();
        choose(a, R.id.genre_set, 2, 0);
        // Straight after these changes, codecSpecific2 is still the plain bit rate 500, so the
        // write waits for the debounce.
        assertEquals(500, config().getCodecSpecific2());
        host.run(300);
        BluetoothCodecConfig c = config();
        assertEquals(2, SharePrefenceTool.getInstance().getIntShareprefence("306", a, -1));
        // After 300 ms the packed values hold. specific2 = 1<<16 | 500 = 66036 (VBR bit over bit
        // rate). specific3 = 25<<8 | 12 = 6412 (max over min Q). specific4 = 60<<16 | 7<<8 | 2 =
        // 3933954 (spec, noise, genre).
        assertArrayEquals(new long[]{1 << 16 | 500, 25 << 8 | 12, 60 << 16 | 7 << 8 | 2},
                new long[]{c.getCodecSpecific2(), c.getCodecSpecific3(), c.getCodecSpecific4()});
    }

    /** Host with the headset's A2DP streaming codec type at 96 kHz, 24 bits, stereo, LDAC quality 1001; then the screen. */
    private Activity open(String screen, int type) throws Exception {
        Host.setUp();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The listener must run before getProfileProxy returns, because a2dp is used two lines
        // below.
        adapter.getProfileProxy(RuntimeEnvironment.getApplication(), new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                a2dp = (BluetoothA2dp) proxy;
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.A2DP);
        headset = adapter.getRemoteDevice(Host.HEADSET_ADDRESS);
        shadowOf(a2dp).setCodecStatus(headset, status(type));
        host.start(screen, new Intent());
        // Running 700 ms lets the screen read the seeded status before the test inspects it.
        return host.run(700);
    }

    private static BluetoothCodecStatus status(int type) {
        // Only the codec type varies between tests; the rest fixes the starting values that the
        // assertions expect.
        return new BluetoothCodecStatus.Builder().setCodecConfig(new BluetoothCodecConfig.Builder().setCodecType(type)
                .setSampleRate(BluetoothCodecConfig.SAMPLE_RATE_96000).setBitsPerSample(BluetoothCodecConfig.BITS_PER_SAMPLE_24)
                .setChannelMode(BluetoothCodecConfig.CHANNEL_MODE_STEREO).setCodecSpecific1(1001).build()).build();
    }

    private BluetoothCodecConfig config() {
        return a2dp.getCodecStatus(headset).getCodecConfig();
    }

    private void choose(Activity a, int row, int position) {
        // 600 ms is enough for the app to write the pick; the genre step passes 0 instead to catch
        // the state before the debounce.
        choose(a, row, position, 600);
    }

    /** Taps the row, then the list dialog's entry at position, and lets the app run for millis. */
    private void choose(Activity a, int row, int position, long millis) {
        a.findViewById(row).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, position, position);
        host.run(millis);
    }

    private static String info(Activity a, int id) {
        // Every setting row shows its value in a userinfo_item_info text view inside it.
        return ((TextView) a.findViewById(id).findViewById(R.id.userinfo_item_info)).getText().toString();
    }
}
