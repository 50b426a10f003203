/*
 * Checks that the stored device test results all reach the local vendor server. The test resets
 * the host, clears the server's list and stores two rows. It then starts the upload, polls until
 * two results arrive, and compares what the server holds with the expected rows.
 */
package com.zalvira.blue.Utils;

import static org.junit.Assert.*;

import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.VendorServer;
import com.zalvira.blue.testapp.DataBase.DevicesTestResultDatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TestResultUploadJobsTest {

    @Test
    public void everyStoredResultReachesTheServer() throws Exception {
        Host.setUp();
        VendorServer server = VendorServer.start();
        server.testResults.clear();
        DevicesTestResultDatabaseUtils db = DevicesTestResultDatabaseUtils.getInstance();
        db.addDevicesToDatabase("ZB1 & Co", "00:11:22:33:44:55", true, 0);
        // The second row has a null name, and the expected upload for it carries the MAC in the
        // name field; true and false are expected as "1" and "0".
        db.addDevicesToDatabase(null, "66:77:88:99:AA:BB", false, 10);

        TestResultUploadUtils.getInstance().uploadAllTestRestsult();
        // The upload finishes on its own thread, so the test waits at most 100 × 50 ms = 5 s and
        // stops waiting as soon as two rows are present.
        for (int i = 0; i < 100 && server.testResults.size() < 2; i++) {
            Thread.sleep(50);
        }

        Set<Map<String, String>> expected = new HashSet<>();
        expected.add(row("00:11:22:33:44:55", "1", "0", "ZB1 & Co"));
        expected.add(row("66:77:88:99:AA:BB", "0", "10", "66:77:88:99:AA:BB"));
        // Both sides are turned into sets, so the check does not depend on which row the server
        // received first.
        assertEquals(expected, new HashSet<>(server.testResults));
    }

    private static Map<String, String> row(String mac, String result, String failCount, String name) {
        Map<String, String> m = new HashMap<>();
        m.put("mac", mac);
        m.put("result", result);
        m.put("failCount", failCount);
        m.put("name", name);
        return m;
    }
}
