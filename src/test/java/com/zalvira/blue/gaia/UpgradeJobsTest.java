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

@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {
    private static final String FIRMWARE = "ZB1_1.10.bin";
    private final AppHost host = new AppHost();

    private static byte[] firmware() throws Exception {
        try (InputStream in = UpgradeJobsTest.class.getResourceAsStream("/server/files/firmware/" + FIRMWARE)) {
            return in.readAllBytes();
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static File downloaded() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/" + FIRMWARE);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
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
        return host.run(1500);
    }

    /** Serves the firmware check with reply (and the firmware file) on the server stand-in's port; returns the check forms. */
    private static HttpServer serve(String reply, List<String> forms) throws Exception {
        VendorServer.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", e -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            if (e.getRequestURI().getPath().endsWith(FIRMWARE)) {
                try {
                    body = firmware();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            } else {
                forms.add(URLDecoder.decode(new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            }
            e.sendResponseHeaders(200, body.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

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
        Host.headset.versionMinor = 10;
        org.robolectric.shadows.ShadowLog.stream = System.out;
        connect();
        choose(1);
        assertEquals("You have the latest version", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        List<String> forms = new ArrayList<>();
        String[][] cases = {{"{\"code\":2}", "You have the latest version"}, {"{\"code\":6}", "You have the latest version"},
                {"{\"code\":1}", "Could not check for updates"}, {"not json", "Could not check for updates"}};
        for (String[] c : cases) {
            HttpServer server = serve(c[0], forms);
            try {
                choose(1);
            } finally {
                restore(server);
            }
            assertEquals(c[0], c[1], text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        }
        assertTrue(forms.get(0), forms.get(0).startsWith("productName=ZB1&versionNumber=1.10&"));
    }
}
