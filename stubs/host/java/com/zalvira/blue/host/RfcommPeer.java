// Host stand-in: the far end of a Bluetooth device's RFCOMM socket (a headset or earbuds), answering the app.
package com.zalvira.blue.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public interface RfcommPeer {
    /** Serves one link that the app opened to uuid: reads the app's bytes from in, answers on out; returns when the link ends. */
    void serve(UUID uuid, InputStream in, OutputStream out) throws IOException;
}
