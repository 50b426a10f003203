package com.zalvira.blue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests that run the app from its launcher. */
public final class TestSupport {
    private TestSupport() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Start command with the headset connected: agreement accepted, quick-connect opens MainActivity linked to it. */
    public static Activity startConnected(AppHost host) throws Exception {
        Host.setUp();
        host.launch();
        clickDialog(R.id.ensure_button);
        return host.run(4000);
    }

    /** Start command with no device connected: agreement accepted, then the scan screen's row named name tapped. */
    public static Activity startFromScan(AppHost host, String name) throws Exception {
        Host.setUp();
        HostBluetooth.setConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.HEADSET_ADDRESS), false);
        host.launch();
        clickDialog(R.id.ensure_button);
        RecyclerView list = host.run(1500).findViewById(R.id.rv_devices_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.run(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString())) {
                row.performClick();
                return host.run(4000);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Clicks a view (e.g. R.id.tv_ensure) of the dialog shown last. */
    public static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
