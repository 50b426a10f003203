// Host stand-in: the phone and world around the app (Bluetooth with its devices, vendor servers), set up once per test or run.
package com.zalvira.blue.host;

import android.app.Application;
import android.os.ParcelUuid;

import com.zalvira.blue.Utils.HIbyBlueUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

public final class Host {
    public static final String HEADSET_ADDRESS = "00:02:5B:00:A5:01";
    public static final String OTHER_ADDRESS = "00:02:5B:00:A5:02";
    public static final String EARBUDS_ADDRESS = "00:1A:7D:DA:71:03";
    private static final ParcelUuid[] GAIA_UUIDS = {ParcelUuid.fromString("00001107-D102-11E1-9B23-00025B00A5A5"),
            ParcelUuid.fromString("0000110B-0000-1000-8000-00805F9B34FB")};
    /** The GAIA headset: bonded, connected, vendor 1740. */
    public static GaiaHeadset headset;
    /** A second GAIA headset: bonded, not connected, another vendor id. */
    public static GaiaHeadset other;
    /** Airoha earbuds: bonded, not connected, with the Airoha UUIDs (HIbyBlueUtils.checkDevicesIsAirohaDevices). */
    public static AirohaEarbuds earbuds;
    private static Application app;

    private Host() {
    }

    public static void setUp() throws IOException {
        Application a = RuntimeEnvironment.getApplication();
        if (a == app) {
            return;
        }
        app = a;
        // Robolectric then creates and binds the app's declared services (BluetoothService).
        System.setProperty("robolectric.bindRealServices", "true");
        AndroidHttp.install();
        HostBluetooth.setUp();
        headset = new GaiaHeadset(1740, "Zalvira ZB1");
        HostBluetooth.addDevice(HEADSET_ADDRESS, headset.name, true, GAIA_UUIDS, headset);
        other = new GaiaHeadset(10, "Other Headset");
        HostBluetooth.addDevice(OTHER_ADDRESS, other.name, false, GAIA_UUIDS, other);
        earbuds = new AirohaEarbuds("Zalvira ZA2");
        HostBluetooth.addDevice(EARBUDS_ADDRESS, earbuds.name, false, new ParcelUuid[]{ParcelUuid.fromString(HIbyBlueUtils.AIROHA_SELF_UUID_8),
                ParcelUuid.fromString(HIbyBlueUtils.AIROHA_SELF_UUID_9)}, earbuds);
        VendorServer.start();
        VendorServer.writeAdvertSetting(a);
    }
}
