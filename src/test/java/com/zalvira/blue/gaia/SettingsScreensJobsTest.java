/*
 * Opens settings screens against the simulated headset and checks what each shows from the
 * headset's replies and what it sends back. Some screens are reached from main screen rows, others
 * are started by name. Each test builds its screen through startConnected, openCodecScreen or
 * startOver, acts on the views, then runs simulated time with host.run, which also returns the
 * activity on top. Checks read the headset model in Host: its settings keyed by command id, codec
 * state, TWS routing and volume, and the list of commands received.
 */
package com.zalvira.blue.gaia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.activity.CodecSettingActivity;
import com.zalvira.blue.gaia.settings.activity.MainActivity;
import com.zalvira.blue.gaia.settings.activity.TWSActivity;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.ui.AdvancedItem3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensJobsTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Test
    public void codecSettingsShowAndSendMasks() throws Exception {
        Activity a = openCodecScreen();
        AdvancedItem3 aptx = a.findViewById(R.id.btn_codec_aptx);
        AdvancedItem3 sbc = a.findViewById(R.id.btn_codec_sbc);
        // Starting state from the headset model: aptX available but off, AAC on, MP3 greyed out,
        // LDAC in use and SBC as default.
        assertTrue(aptx.isEnabled() && !aptx.getCheckBox().isChecked());
        assertTrue(((AdvancedItem3) a.findViewById(R.id.btn_codec_aac)).getCheckBox().isChecked());
        assertFalse(a.findViewById(R.id.btn_codec_mp3).isEnabled());
        assertEquals("LDAC", info(a, R.id.tv_codec_current));
        assertEquals("SBC", info(a, R.id.btn_codec_default));

        // After turning aptX on and clicking SBC, the enabled mask's low byte must be 0x4A and SBC
        // must stay checked. Only one 577 may reach the headset in the whole run, so the two
        // clicks go out as a single send.
        aptx.getCheckBox().performClick();
        sbc.getCheckBox().performClick();
        host.run(1200);
        assertEquals(0x4A, Host.headset.codecs.enabled & 0xFF);
        assertTrue(sbc.getCheckBox().isChecked());
        assertEquals(1, Host.headset.received.stream().filter(c -> c == 577).count());

        a.findViewById(R.id.btn_codec_default).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 5 of the default codec list, confirmed with OK, ends as default codec 10 in the
        // headset model.
        d.getListView().performItemClick(null, 5, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(1200);
        assertEquals(10, Host.headset.codecs.defaultCodec);
    }

    @Test
    public void codecNotSupportedReplyShowsNotSupported() throws Exception {
        // Host.setUp resets the model before the field is changed, so the screen's first read gets
        // a default of 0 and the row shows not supported and turns disabled.
        Host.setUp();
        Host.headset.codecs.defaultCodec = 0;
        Activity a = openCodecScreen();
        assertEquals(a.getString(R.string.not_support), info(a, R.id.btn_codec_default));
        assertFalse(a.findViewById(R.id.btn_codec_default).isEnabled());
    }

    @Test
    public void audioPromptReadsAndSetsLanguage() throws Exception {
        Host.setUp();
        // The headset already holds language 1, so the arrow marks row 1 on entry.
        Host.headset.settings.put(658, new byte[]{1});
        ListView list = startOver("AudioPromptSettingActivity").findViewById(R.id.listview);
        assertEquals(View.VISIBLE, arrow(list, 1));
        assertEquals(View.INVISIBLE, arrow(list, 0));

        // Each row click stores its position as the language byte and moves the arrow to that row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.run(1200);
        assertArrayEquals(new byte[]{0}, Host.headset.settings.get(658));
        assertEquals(View.VISIBLE, arrow(list, 0));
        list.performItemClick(list.getChildAt(1), 1, 1);
        host.run(1200);
        assertArrayEquals(new byte[]{1}, Host.headset.settings.get(658));
    }

    @Test
    public void hardwareAudioEffectSendsGainBalanceFilterAndTimbre() throws Exception {
        Host.setUp();
        // 706 = {3, 1} checks the middle gain button and 707 = 0x83 shows "3".
        Host.headset.settings.put(706, new byte[]{3, 1});
        Host.headset.settings.put(707, new byte[]{(byte) 0x83});
        Activity a = startOver("HardwareAudioEffectSettingActivity");
        assertTrue(((RadioButton) a.findViewById(R.id.rb_gain_middle)).isChecked());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_balance_value)).getText().toString());

        a.findViewById(R.id.rb_gain_high).performClick();
        View bar = a.findViewById(R.id.seekbar_balance);
        // A down and up at x = 0 put the balance bar at its far left, which is stored as 10 with
        // bit 7 clear and shown as -10.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
        host.run(1200);
        // High gain sets the second byte of 706 to 2.
        assertEquals(2, Host.headset.settings.get(706)[1]);
        assertArrayEquals(new byte[]{10}, Host.headset.settings.get(707));
        assertEquals("-10", ((TextView) a.findViewById(R.id.tv_balance_value)).getText().toString());

        // Filter and timbre confirmed in their dialogs reach the headset, not just the labels.
        int[] buttons = {R.id.btn_filter_setting, R.id.btn_timber_setting};
        for (int button : buttons) {
            a.findViewById(button).performClick();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 2 in each list is confirmed with OK, so 708 and 709 should both end as 2.
            d.getListView().performItemClick(null, 2, 2);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        host.run(1200);
        assertArrayEquals(new byte[]{2}, Host.headset.settings.get(708));
        assertArrayEquals(new byte[]{2}, Host.headset.settings.get(709));
    }

    @Test
    public void customCommandTestSendsRowsAndKeepsThem() throws Exception {
        Host.setUp();
        Activity a = startOver("CostomTestActivity");
        ListView list = a.findViewById(R.id.listview_test);
        ((TextView) a.findViewById(R.id.vendor_id)).setText("1740");
        // Rows are filled through edit, so each value keeps only the characters its field would
        // take when typed.
        edit(list, 0, "519", "1;300");
        edit(list, 1, "647", "0");
        // Adding a row makes three; the third stays empty and is later removed by a long press.
        a.findViewById(R.id.add_test_item).performClick();
        host.run(100);
        assertEquals(3, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.send_button).performClick();
        list.getChildAt(1).findViewById(R.id.send_button).performClick();
        // After both sends, 647 holds {1, 0xFF}. The reply bytes show as a hex list, are saved
        // under CustomTestResult and are appended to result.txt in the external cache, whose last
        // line names command 647.
        host.run(1200);
        assertArrayEquals(new byte[]{1, (byte) 0xFF}, Host.headset.settings.get(647));
        String result = "Result: 0x0,0x1,0xff";
        assertEquals(result, ((TextView) a.findViewById(R.id.send_value_rebackvalue)).getText().toString());
        assertEquals(result, SharePrefenceTool.getInstance().getStringShareprefence("CustomTestResult", a, ""));
        File file = new File(a.getExternalCacheDir(), "CoustomTestResult/result.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).endsWith(" Command: 647," + result));

        // Long-pressing the empty third row removes it; finishing and starting the screen again
        // must bring back the two kept rows with their command and value.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 2);
        a.finish();
        host.run(300);
        list = startOver("CostomTestActivity").findViewById(R.id.listview_test);
        assertEquals(2, list.getChildCount());
        assertEquals("647", ((TextView) list.getChildAt(1).findViewById(R.id.command_id)).getText().toString());
        assertEquals("0", ((TextView) list.getChildAt(1).findViewById(R.id.test_value)).getText().toString());
    }

    @Test
    public void twsScreenSetsSpeakerChannelAndVolumeAndShowsThemAgain() throws Exception {
        Activity main = TestSupport.startConnected(host);
        assertTrue(main.findViewById(R.id.userinfoitem_tws).isEnabled());
        main.findViewById(R.id.userinfoitem_tws).performClick();
        // host.run returns the activity on top after the given time.
        Activity tws = host.run(1000);
        assertTrue(tws instanceof TWSActivity);
        // The slave speaker's right arrow makes routing {0, 1}. Master volume 100, sent on stop
        // tracking, makes the volumes {100, 64}.
        tws.findViewById(R.id.f_slave_speaker).findViewById(R.id.ib_arrow_right).performClick();
        SeekBar volume = tws.findViewById(R.id.f_master_speaker).findViewById(R.id.sb_volume);
        volume.setProgress(100);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        host.run(1200);
        assertArrayEquals(new int[]{0, 1}, Host.headset.twsRouting);
        assertArrayEquals(new int[]{100, 64}, Host.headset.twsVolume);
        ViewGroup toolbar = tws.findViewById(R.id.tb_menu);
        // Clicks every ImageButton in the toolbar, the way the up button is reached; the screen
        // must then be back on MainActivity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(host.run(300) instanceof MainActivity);
        // Reopening reads the state back: the slave shows the left channel label with the grey
        // right-speaker icon, and the master bar sits at 100.
        main.findViewById(R.id.userinfoitem_tws).performClick();
        tws = host.run(1000);
        View slave = tws.findViewById(R.id.f_slave_speaker);
        assertEquals(tws.getString(R.string.tws_left_channel), ((TextView) slave.findViewById(R.id.tv_channel)).getText().toString());
        assertEquals(R.drawable.ic_speaker_right_grey_100dp,
                shadowOf(((ImageView) slave.findViewById(R.id.iv_speaker_right)).getDrawable()).getCreatedFromResId());
        assertEquals(100, ((SeekBar) tws.findViewById(R.id.f_master_speaker).findViewById(R.id.sb_volume)).getProgress());
    }

    private Activity openCodecScreen() throws Exception {
        TestSupport.startConnected(host).findViewById(R.id.userinfoitem_codec).performClick();
        // Waits 1.5 s for the codec screen to start and show its first reads.
        Activity a = host.run(1500);
        assertTrue(a instanceof CodecSettingActivity);
        return a;
    }

    /** The start command to the connected main screen, then the screen no row leads to. */
    private Activity startOver(String screen) throws Exception {
        // Reconnects only when main is not on top, so a later startOver in one test reuses the
        // running screen.
        if (!(host.top() instanceof MainActivity)) {
            TestSupport.startConnected(host);
        }
        host.start(screen, new Intent());
        return host.run(1500);
    }

    private static String info(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.userinfo_item_info)).getText().toString();
    }

    private static int arrow(ListView list, int row) {
        // The arrow image marks the chosen row; its visibility tells which one.
        return list.getChildAt(row).findViewById(R.id.imgv_arrows).getVisibility();
    }

    private static void edit(ListView list, int row, String command, String value) {
        ((TextView) list.getChildAt(row).findViewById(R.id.command_id)).setText(command);
        // Typed: the field's key listener lets through only the characters it accepts.
        TextView field = list.getChildAt(row).findViewById(R.id.test_value);
        // By the InputFilter contract a null result accepts the whole input, so value is then set
        // unchanged; otherwise only the kept characters are set.
        CharSequence kept = ((InputFilter) field.getKeyListener()).filter(value, 0, value.length(), new SpannedString(""), 0, 0);
        field.setText(kept == null ? value : kept);
    }
}
