// Stands in for the Airoha SDK (class AirohaConnector): the RFCOMM link to the earbuds and the framing of all traffic on it.
package com.airoha.sdk;

import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.airoha.liblinker.constant.UuidTable;
import com.airoha.liblogger.AirohaLogger;
import com.airoha.sdk.api.control.AirohaDeviceListener;
import com.airoha.sdk.api.device.AirohaDevice;
import com.airoha.sdk.api.device.ApiStrategy;
import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaMessageID;
import com.airoha.sdk.api.utils.AirohaStatusCode;
import com.airoha.sdk.api.utils.ConnectionUUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wire format, both ways: {@code 05 TT LL LL OO OO payload}. TT is 5A for a request, 5B for its reply and 5D for a
 * frame the earbuds push unasked; LL LL (little-endian) counts the bytes after it, OO OO is the op (little-endian).
 * Each request gets one reply of the same op (requests of one op are answered in order); a reply's payload starts
 * with a status byte, 0 for success. Values are java.io.DataOutput encoded (big-endian int/long/float, boolean as one
 * byte, writeUTF strings); a list marked "..." runs to the end of the payload.
 * <pre>
 * op  request payload                                 reply content after the status byte
 * 01  respType byte, raw app frame (055A..)           raw earbud frame (055B..); pushed (5D): raw frame, to onDataReceived
 * 02  -                                               int masterLevel, slaveLevel, masterVoltage, slaveVoltage
 * 03  -                                               bud... : byte DeviceRole ordinal, byte AudioChannel ordinal, UTF firmware
 * 04  int gestureId (0xFF = all)                      gesture... : int gestureId, int actionId
 * 05  gesture...                                      -
 * 06  UTF name                                        -
 * 07  -                                               eq... : int categoryId, boolean hasPayload, [payload]
 * 08  -                                               eq... of the running setting(s); none or category 0 = EQ off
 * 09  int categoryId, boolean save, boolean hasPayload, [payload]       -
 *     payload: int index, bandCount, leftGain, n, n x int sampleRate, m, m x (int bandType, float freq, gain, q)
 * 0A  boolean agent, boolean partner                  antenna... : byte deviceId, int rssi, int aagcRssi, int status
 * 0B  (pushed only) int codec, long bitRate, UTF report, to AirohaMmiListener.notifyA2dpInfo
 * 0C  byte FotaTargetEnum ordinal                     UTF fwVersion, UTF partnerFwVersion, int flashSize
 * 0D  byte type, byte target, byte mode (ordinals), int batteryThreshold, int imageSize     -
 * 0E  int offset, image bytes                         -
 * 0F  int delay                                       - (success = firmware applied)
 * 10  -                                               - (abort the transfer)
 * </pre>
 */
public class AirohaConnector {
    public static final int OP_CUSTOM = 0x01;
    public static final int OP_BATTERY = 0x02;
    public static final int OP_DEVICE_INFO = 0x03;
    public static final int OP_GET_GESTURE = 0x04;
    public static final int OP_SET_GESTURE = 0x05;
    public static final int OP_SET_NAME = 0x06;
    public static final int OP_GET_ALL_EQ = 0x07;
    public static final int OP_GET_RUNNING_EQ = 0x08;
    public static final int OP_SET_EQ = 0x09;
    public static final int OP_ANTENNA = 0x0A;
    public static final int OP_A2DP_INFO = 0x0B;
    public static final int OP_DFU_INFO = 0x0C;
    public static final int OP_FOTA_START = 0x0D;
    public static final int OP_FOTA_DATA = 0x0E;
    public static final int OP_FOTA_APPLY = 0x0F;
    public static final int OP_FOTA_STOP = 0x10;
    private static final String TAG = "AirohaConnector";
    private static final byte REQUEST = 0x5A;
    private static final byte REPLY = 0x5B;

    public interface AirohaConnectionListener {
        void onStatusChanged(int state);

        void onDataReceived(AirohaBaseMsg msg);
    }

    /** Writes a request's payload. */
    public interface Encoder {
        void write(DataOutputStream out) throws IOException;
    }

    /** Gets a reply (in is read only when ok) or a pushed frame, on the reader thread. */
    public interface Reply {
        void onReply(boolean ok, DataInputStream in) throws IOException;
    }

    /** Turns a successful reply into the listener's message. */
    public interface Decoder {
        AirohaBaseMsg decode(DataInputStream in) throws IOException;
    }

    private static class Pending {
        final int op;
        final Reply reply;

        Pending(int op, Reply reply) {
            this.op = op;
            this.reply = reply;
        }
    }

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "airoha-writer");
        t.setDaemon(true);
        return t;
    });
    private final Set<AirohaConnectionListener> mListeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Reply> mPushHandlers = new ConcurrentHashMap<>();
    private final LinkedList<Pending> mPending = new LinkedList<>();
    private BluetoothSocket mSocket;
    private OutputStream mOut;
    private Thread mReader;

    public AirohaConnector(Context context) {
        mContext = context.getApplicationContext();
        setPushHandler(OP_CUSTOM, (ok, in) -> {
            AirohaBaseMsg msg = new AirohaBaseMsg(AirohaMessageID.SEND_CUSTOM_CMD, rest(in));
            mMain.post(() -> {
                for (AirohaConnectionListener l : mListeners) {
                    l.onDataReceived(msg);
                }
            });
        });
    }

    public static byte[] rest(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.readFully(bytes);
        return bytes;
    }

    public void registerConnectionListener(AirohaConnectionListener listener) {
        mListeners.add(listener);
    }

    public void setPushHandler(int op, Reply handler) {
        mPushHandlers.put(op, handler);
    }

    public void connect(AirohaDevice device) {
        connect(device, new ConnectionUUID(UuidTable.AIROHA_SPP_UUID));
    }

    /** Both protocols use an RFCOMM socket to the service uuid; each attempt gives up after the connect timeout. */
    public void connect(AirohaDevice device, ConnectionUUID uuid) {
        new Thread(() -> open(device, uuid.getUuid()), "airoha-connect").start();
    }

    public void disconnect() {
        BluetoothSocket socket;
        synchronized (this) {
            socket = mSocket;
        }
        if (socket != null) {
            status(1021);
            drop(socket);
        }
    }

    void destroy() {
        disconnect();
        mWriter.shutdown();
    }

    /** Sends a request; the reply reaches listener.onRead (read) or onChanged (a setting) on the main thread. */
    public void request(int op, Encoder body, AirohaMessageID id, boolean read, AirohaDeviceListener listener, Decoder decoder) {
        send(op, body, (ok, in) -> {
            AirohaBaseMsg msg = ok && decoder != null ? decoder.decode(in) : new AirohaBaseMsg(id, null);
            AirohaStatusCode code = ok ? AirohaStatusCode.STATUS_SUCCESS : AirohaStatusCode.STATUS_FAIL;
            mMain.post(() -> {
                if (read) {
                    listener.onRead(code, msg);
                } else {
                    listener.onChanged(code, msg);
                }
            });
        });
    }

    /** Sends a request; reply gets its answer, or a failure at once when there is no link or the write fails. */
    public void send(int op, Encoder body, Reply reply) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try {
            frame.write(new byte[]{5, REQUEST, 0, 0, (byte) op, (byte) (op >> 8)});
            if (body != null) {
                body.write(new DataOutputStream(frame));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = frame.toByteArray();
        bytes[2] = (byte) (bytes.length - 4);
        bytes[3] = (byte) ((bytes.length - 4) >> 8);
        Pending pending = new Pending(op, reply);
        OutputStream out;
        synchronized (this) {
            out = mOut;
            if (mSocket != null) {
                mPending.add(pending);
            }
        }
        if (out == null) {
            fail(reply);
            return;
        }
        mWriter.execute(() -> {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                synchronized (this) {
                    mPending.remove(pending);
                }
                fail(reply);
            }
        });
    }

    private static void fail(Reply reply) {
        try {
            reply.onReply(false, null);
        } catch (IOException ignored) {
        }
    }

    private void open(AirohaDevice device, UUID uuid) {
        AirohaLogger.getInstance().d(TAG, "connect " + device.getDeviceName() + " " + device.getTargetAddr()
                + " " + device.getPreferredProtocol() + " " + uuid);
        status(1011);
        ApiStrategy strategy = device.getApiStrategy();
        for (int i = 0; i <= strategy.getMaxRetryOnFail(); i++) {
            try {
                BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothSocket socket = manager.getAdapter().getRemoteDevice(device.getTargetAddr())
                        .createRfcommSocketToServiceRecord(uuid);
                Runnable timeout = () -> close(socket);
                mMain.postDelayed(timeout, strategy.getConnectTimeout());
                try {
                    socket.connect();
                } finally {
                    mMain.removeCallbacks(timeout);
                }
                InputStream in = socket.getInputStream();
                Thread reader = new Thread(() -> read(socket, in), "airoha-reader");
                synchronized (this) {
                    mSocket = socket;
                    mOut = socket.getOutputStream();
                    mReader = reader;
                }
                reader.start();
                status(1012);
                return;
            } catch (Exception e) {
                AirohaLogger.getInstance().d(TAG, "connect attempt " + (i + 1) + " failed: " + e);
            }
        }
        status(1022);
    }

    private void read(BluetoothSocket socket, InputStream stream) {
        DataInputStream in = new DataInputStream(stream);
        try {
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] body = new byte[(head[2] & 0xFF) | (head[3] & 0xFF) << 8];
                in.readFully(body);
                int op = (body[0] & 0xFF) | (body[1] & 0xFF) << 8;
                DataInputStream data = new DataInputStream(new ByteArrayInputStream(body, 2, body.length - 2));
                Reply reply = head[1] == REPLY ? take(op) : mPushHandlers.get(op);
                if (reply != null) {
                    reply.onReply(head[1] != REPLY || data.readByte() == 0, data);
                }
            }
        } catch (IOException e) {
            drop(socket);
        }
    }

    private synchronized Reply take(int op) {
        for (Iterator<Pending> it = mPending.iterator(); it.hasNext(); ) {
            Pending pending = it.next();
            if (pending.op == op) {
                it.remove();
                return pending.reply;
            }
        }
        return null;
    }

    private void drop(BluetoothSocket socket) {
        synchronized (this) {
            if (mSocket != socket) {
                return;
            }
            mSocket = null;
            mOut = null;
            mPending.clear();
            mReader.interrupt();
        }
        close(socket);
        status(1022);
    }

    private static void close(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void status(int state) {
        AirohaLogger.getInstance().d(TAG, "status " + state);
        mMain.post(() -> {
            for (AirohaConnectionListener l : mListeners) {
                l.onStatusChanged(state);
            }
        });
    }
}
