/*
 * Tests the launch advert, which is fetched from VendorServer, saved under files/adv_picture, and
 * shown with a countdown, a skip button and a tappable picture, each of which leads on and reports
 * the advert to the server. setUp rebuilds the phone with the headset not connected and clears the
 * server's reports. It marks the first run as done, so a launch goes to the advert and then to the
 * scan screen. showAdvert launches, runs 1 s and checks that the picture file exists and that the
 * skip button is visible. It returns the top window's decor view for the tests to search.
 */
package com.zalvira.blue.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvira.blue.Activity.DeviceScanActivity;
import com.zalvira.blue.Activity.StartActivity;
import com.zalvira.blue.R;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;
import com.zalvira.blue.host.VendorServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvertJobsTest {
    private Application app;
    private VendorServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // With no headset connected, the launch ends on DeviceScanActivity, which is the screen
        // the tests wait for.
        HostBluetooth.setConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.HEADSET_ADDRESS), false);
        app = RuntimeEnvironment.getApplication();
        server = VendorServer.start();
        // Only reports sent during this test are counted.
        server.advertReports.clear();
        // Skips the agreement dialog, so the advert path runs.
        SharePrefenceTool.getInstance().setBooleanSharedPreference(StartActivity.ISFIST_OPEN_HIBYBLUE, false, app);
        // a new process: the advert helper keeps its folder and picture name in static fields
        ReflectionHelpers.setStaticField(AdvertisementUtils.class, "advertisementPath", null);
        // Both fields are cleared so that every test starts without a picture name or folder
        // cached from an earlier one.
        ReflectionHelpers.setStaticField(AdvertisementUtils.class, "mCurrentPictureName", null);
        host = new AppHost();
    }

    /** Launches after the first run and waits until the fetched picture is shown with its skip button. */
    private View showAdvert() {
        host.launch();
        host.run(1000);
        assertTrue(new File(app.getFilesDir(), "adv_picture/filesadvsplash.png").exists());
        View skip = host.top().findViewById(R.id.adcertisement_pass);
        assertEquals(View.VISIBLE, skip.getVisibility());
        return host.top().getWindow().getDecorView();
    }

    @Test
    public void advertIsSavedShownAndItsCountdownEndOpensScanAndReports() {
        TextView time = showAdvert().findViewById(R.id.time_adv);
        // After 5 s the countdown shows "0"; 1.5 s later the scan screen is up, and one report for
        // advert 7 with status "0" has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0", time.getText().toString());
        assertTrue(host.run(1500) instanceof DeviceScanActivity);
        assertEquals(1, server.advertReports.size());
        assertEquals("7", server.advertReports.get(0).get("advId"));
        assertEquals("0", server.advertReports.get(0).get("status"));
    }

    @Test
    public void skipOpensScanAndReports() {
        ViewGroup skip = showAdvert().findViewById(R.id.adcertisement_pass);
        // Skip reports advert 7 and opens scanning. Finishing the scan screen and launching again
        // shows the stored picture, and the second skip makes two reports in all.
        assertEquals("Skip", ((TextView) skip.getChildAt(0)).getText().toString());
        skip.performClick();
        assertTrue(host.run(1500) instanceof DeviceScanActivity);
        assertEquals("7", server.advertReports.get(0).get("advId"));
        // The next launch shows the saved picture.
        host.top().finish();
        showAdvert().findViewById(R.id.adcertisement_pass).performClick();
        assertTrue(host.run(1500) instanceof DeviceScanActivity);
        assertEquals(2, server.advertReports.size());
    }

    @Test
    public void tapOpensTheJumpLinkAndReports() {
        // Tapping the picture sends a VIEW intent for the advert's jump_link outside the app and
        // reports advert 7.
        showAdvert().findViewById(R.id.advertisement_icon).performClick();
        host.run(1000);
        Intent view = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.advert.get("jump_link"), view.getDataString());
        assertEquals("7", server.advertReports.get(0).get("advId"));
    }

    @Test
    public void code5ClearsStoredPicturesAndGoesOnToScan() throws Exception {
        File old = new File(app.getFilesDir(), "adv_picture/old.png");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        // put returns the old endTime, and the finally block restores it, so the server's advert
        // is unchanged for later tests even if the launch fails.
        String end = server.advert.put("endTime", "0");
        try {
            host.launch();
            assertTrue(host.run(2000) instanceof DeviceScanActivity);
        } finally {
            server.advert.put("endTime", end);
        }
        // The earlier picture file is deleted, the folder is left empty, and no report is sent.
        assertEquals(0, old.getParentFile().list().length);
        assertTrue(server.advertReports.isEmpty());
    }
}
