/*
 * Robolectric tests that drive the headset firmware upgrade from the connected main screen. They
 * cover the online check against the vendor HTTP server, downloading and MD5-checking the package,
 * picking a local file through folders, and the GAIA transfer to the headset. Each test first
 * calls connect, then choose to open one of the upgrade options, then polls with until while the
 * app runs. Tests that need a different check reply stop VendorServer, bind their own HttpServer
 * on the same address, and restore it in a finally block. Results are read from dialog text views,
 * the downloaded file, and the Host.headset record of received commands and upgrade bytes.
 */
package com.zalvira.blue.gaia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.gaia.settings.activity.UpgradeActivity;
import com.zalvira.blue.gaia.settings.widget.DownloadSeekbarDialog;
import com.zalvira.blue.host.AndroidHttp;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    /**
     * One name is used for three things: the classpath resource, the file the app saves under
     * Download/, and the path suffix that serve answers with firmware bytes.
     */
    private static final String FIRMWARE = "ZB1_1.10.bin";
    private final AppHost host = new AppHost();

    /**
     * A missing resource makes getResourceAsStream return null, so readAllBytes throws a
     * NullPointerException instead of returning an empty array.
     */
    private static byte[] firmware() throws Exception {
        try (InputStream in = UpgradeJobsTest.class.getResourceAsStream("/server/files/firmware/" + FIRMWARE)) {
            return in.readAllBytes();
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        // Signum 1 keeps the digest positive, and %032x puts back any leading zero bytes that
        // BigInteger drops. For example, a digest starting 0x0f still gives 32 hex digits starting
        // "0f".
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static File downloaded() {
        // Tests write the firmware here to make it look already downloaded, and compare it with
        // the resource after a download.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/" + FIRMWARE);
    }

    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // A dialog without the view gives "", which the empty alternative in the until patterns
        // counts as still pending.
        return view == null ? "" : view.getText().toString();
    }

    /** MainActivity connected, as the start command opens it with the headset connected. */
    private void connect() throws Exception {
        AndroidHttp.install();
        TestSupport.startConnected(host);
    }

    /** Taps MainActivity's upgrade row and its row-th option (0 local file, 1 online). */
    private Activity choose(int row) {
        host.top().findViewById(R.id.userinfoitem_upgrade).performClick();
        host.run(200);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        options.performItemClick(null, row, row);
        // The local-file option opens an activity, so a fixed 500 ms run is enough. The online
        // option waits until the message is neither empty nor exactly "Checking for updates…",
        // because matches needs the whole text to fit one alternative.
        return row == 0 ? host.run(500) : until(() -> !text(ShadowDialog.getLatestDialog(), R.id.tv_message).matches("|Checking for updates…"));
    }

    /** Runs the app until done holds (at most 5 s). */
    private Activity until(BooleanSupplier done) {
        // The condition is checked before each step, allowing at most 50 steps of 100 ms. A
        // timeout does not fail here; the caller's assertions do.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            host.run(100);
        }
        // One more run happens even when done already held, and what it returns is given back to
        // the caller.
        return host.run(100);
    }

    /** The file picker's rows, by name. */
    private List<String> pickerRows() {
        // Runs first so the list reflects the last tap. Only child views currently attached to the
        // list are read.
        host.run(100);
        ViewGroup files = host.top().findViewById(R.id.rv_files);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            names.add(((TextView) files.getChildAt(i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return names;
    }

    private void tapPickerRow(String name) {
        ViewGroup files = host.top().findViewById(R.id.rv_files);
        // A name that is not listed gives index -1, getChildAt returns null, and the click throws
        // a NullPointerException.
        files.getChildAt(pickerRows().indexOf(name)).performClick();
        host.run(100);
    }

    /** From the online check with the firmware already downloaded, confirms the upgrade. */
    private void upgradeDownloaded() throws Exception {
        connect();
        downloaded().getParentFile().mkdirs();
        // With a good copy already in place, the online check offers the upgrade straight away
        // (see downloadSkipsAGoodCopyAndFailsOnAWrongMd5).
        Files.write(downloaded().toPath(), firmware());
        choose(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // Waits until the step text is no longer empty, "Upgrade in progress" or "Transferring
        // data", or until the 5 s limit.
        until(() -> !text(ShadowDialog.getLatestDialog(), R.id.tv_step).matches("|Upgrade in progress|Transferring data"));
    }

    /** Stands in for the server stand-in: answers the firmware check with reply (its forms go to forms) and serves the firmware. */
    private static HttpServer serve(String reply, List<String> forms) throws Exception {
        // The new server binds the same address and port, so VendorServer must release it first,
        // or create throws a BindException.
        VendorServer.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", e -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // Requests whose path ends with the firmware name get the resource bytes. Every other
            // request counts as a check request, and its URL-decoded body is recorded in forms in
            // arrival order.
            if (e.getRequestURI().getPath().endsWith(FIRMWARE)) {
                try {
                    body = firmware();
                } catch (Exception ex) {
                    // HttpHandler.handle may only throw IOException, so the checked exception from
                    // firmware() is wrapped.
                    throw new IllegalStateException(ex);
                }
            } else {
                forms.add(URLDecoder.decode(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            }
            // The exact body length is given, so the response is sent with a fixed length.
            e.sendResponseHeaders(200, body.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * stop(0) closes at once without waiting for open exchanges. Restarting VendorServer lets
     * later choose calls in the same test reach it again.
     */
    private static void restore(HttpServer server) throws Exception {
        server.stop(0);
        VendorServer.start();
    }

    @Test
    public void onlineCheckOffersTheNewerFirmware() throws Exception {
        connect();
        choose(1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Update available", text(offer, R.id.tv_title));
        assertEquals("Version: 1.10\n\nLonger battery life and a steadier link.\n\nPackage size: 4.00KB",
                text(offer, R.id.tv_message));
    }

    @Test
    public void onlineCheckSendsNameAndVersionAndReadsTheCode() throws Exception {
        Host.setUp();
        // The headset then reports 1.10, the version the default server offers, so the first check
        // finds nothing newer.
        Host.headset.versionMinor = 10;
        connect();
        choose(1);
        assertEquals("You have the latest version", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        List<String> forms = new ArrayList<>();
        // Each pair is a check reply and the message it should produce. The reply is also the
        // assertion message, so a failure shows which case broke.
        String[][] cases = {{"{\"code\":2}", "You have the latest version"}, {"{\"code\":1}", "Could not check for updates"}};
        for (String[] c : cases) {
            HttpServer server = serve(c[0], forms);
            try {
                choose(1);
            } finally {
                restore(server);
            }
            assertEquals(c[0], c[1], text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        }
        // forms.get(0) comes from the first case, so the form must carry the product name and the
        // headset's 1.10 version first.
        assertTrue(forms.get(0), forms.get(0).startsWith("productName=ZB1&versionNumber=1.10&"));
    }

    @Test
    public void downloadFetchesAndChecksTheFileThenOffersTheUpgrade() throws Exception {
        connect();
        choose(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        until(() -> "The firmware is downloaded. Upgrade now?".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_message)));
        assertEquals("The firmware is downloaded. Upgrade now?", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        assertEquals(md5(firmware()), md5(Files.readAllBytes(downloaded().toPath())));
        boolean progress = false;
        // getShownDialogs still lists dialogs that have since closed, so the progress dialog is
        // found even after the download ends.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress |= d instanceof DownloadSeekbarDialog;
        }
        assertTrue(progress);
    }

    @Test
    public void downloadSkipsAGoodCopyAndFailsOnAWrongMd5() throws Exception {
        connect();
        downloaded().getParentFile().mkdirs();
        Files.write(downloaded().toPath(), firmware());
        // A recognisable timestamp: if it is unchanged after the check, the app did not write the
        // file again.
        downloaded().setLastModified(1000);
        choose(1);
        assertEquals("The firmware is downloaded. Upgrade now?", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        assertEquals(1000, downloaded().lastModified());

        downloaded().delete();
        // The offered MD5 is that of a single zero byte, which the served firmware does not match,
        // so the download must end in "Download failed".
        HttpServer server = serve("{\"code\":0,\"result\":{\"versionNumber\":\"1.10\",\"packageSize\":4096,\"md5Code\":\""
                + md5(new byte[1]) + "\",\"fileName\":\"" + FIRMWARE + "\",\"downUrl\":\"http://ota.firmware.example:8080/files/"
                + FIRMWARE + "\"}}", new ArrayList<>());
        try {
            choose(1);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
            until(() -> "Download failed".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_message)));
        } finally {
            restore(server);
        }
        assertEquals("Download failed", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // After the failed download the app must not have moved on to the upgrade screen.
        assertFalse(host.top() instanceof UpgradeActivity);
    }

    @Test
    public void localFileIsPickedThroughFolders() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "firmware").mkdirs();
        Files.write(new File(root, "firmware/" + FIRMWARE).toPath(), firmware());
        Files.write(new File(root, "notes.txt").toPath(), new byte[3]);
        connect();
        Activity upgrade = choose(0);
        assertTrue(upgrade instanceof UpgradeActivity);
        // The external storage root holds the folder and the text file, listed in this order.
        assertEquals(List.of("firmware", "notes.txt"), pickerRows());
        tapPickerRow("firmware");
        assertEquals(List.of(FIRMWARE), pickerRows());
        // bt_previous goes back up one level to the root listing.
        upgrade.findViewById(R.id.bt_previous).performClick();
        assertEquals(List.of("firmware", "notes.txt"), pickerRows());
        tapPickerRow("firmware");
        tapPickerRow(FIRMWARE);
        upgrade.findViewById(R.id.bt_choose).performClick();
        host.run(300);
        assertEquals(FIRMWARE, ((TextView) upgrade.findViewById(R.id.tv_version_num)).getText().toString());
        // Choosing the file must have sent command id 848 to the headset.
        assertTrue(Host.headset.received.contains(848));
    }

    @Test
    public void gaiaUpgradeSendsTheWholeFile() throws Exception {
        upgradeDownloaded();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("The upgrade is complete.", text(progress, R.id.tv_step));
        assertEquals("100 %", text(progress, R.id.tv_percentage));
        assertArrayEquals(firmware(), Host.headset.upgrade.file);
    }

    @Test
    public void gaiaUpgradeShowsARefusedUpgradeMode() throws Exception {
        Host.setUp();
        // Set before upgradeDownloaded connects, so the headset gives this result during the
        // upgrade.
        Host.headset.upgrade.dfuResult = 0;
        upgradeDownloaded();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, progress.findViewById(R.id.layout_error).getVisibility());
        assertEquals("The device is not ready to upgrade.", text(progress, R.id.tv_upgrade_error_message));
        assertEquals("0", text(progress, R.id.tv_upgrade_error_code));
        List<Integer> received = Host.headset.received;
        // Among the commands received since the last 848, none may be 1600.
        assertFalse(received.subList(received.lastIndexOf(848), received.size()).contains(1600));
    }
}
