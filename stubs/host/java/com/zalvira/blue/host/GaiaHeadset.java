// Host stand-in: a GAIA headset answering the app's GAIA BR/EDR commands on its RFCOMM link.
package com.zalvira.blue.host;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GaiaHeadset implements RfcommPeer {
    public static final int STATUS_NOT_SUPPORTED = 1;
    public static final int STATUS_INVALID_PARAMETER = 5;
    /** Set command -> the get command that reads the value back (same payload layout). */
    private static final Map<Integer, Integer> SET_TO_GET = new HashMap<>();

    static {
        int[][] pairs = {{519, 647}, {530, 658}, {532, 660}, {544, 672}, {579, 707}, {580, 708}, {581, 709},
                {582, 710}, {583, 711}, {584, 712}, {585, 713}, {586, 714}, {587, 715}, {588, 716},
                {592, 720}, {593, 721}, {594, 722}, {596, 724}};
        for (int[] p : pairs) {
            SET_TO_GET.put(p[0], p[1]);
        }
    }

    public final int vendorId;
    public volatile int productId = 513;
    /** Application version major.minor, "1.05" as the app prints it. */
    public volatile int versionMajor = 1;
    public volatile int versionMinor = 5;
    public volatile String name;
    public volatile int voltage = 3800;
    /** Battery in steps of 10 % (the app shows (step + 1) * 10). */
    public volatile int batteryStep = 4;
    public volatile int rssi = -50;
    /** Codec SEID (10 LDAC) and sample rate (8 = 96 kHz) as Util reads them. */
    public volatile int codec = 10;
    public volatile int sampleRate = 8;
    public volatile int volume = 8;
    /** The TWS speakers' audio routing (0 stereo, 1 left, 2 right, 3 mono) and volume (0-127), by speaker (0 primary, 1 secondary). */
    public final int[] twsRouting = {0, 0};
    public final int[] twsVolume = {64, 64};
    /** Get command -> value kept by the headset (payload after the status byte). */
    public final Map<Integer, byte[]> settings = new ConcurrentHashMap<>();
    /** Commands received, in order (without the vendor). */
    public final List<Integer> received = new CopyOnWriteArrayList<>();
    /** Events the app registered for (16385) and did not cancel (16386). */
    public final Set<Integer> notifications = ConcurrentHashMap.newKeySet();
    /** The user EQ's bands (commands 538, 666, 667). */
    public final GaiaHeadsetEq eq = new GaiaHeadsetEq();
    /** The codec masks and default codec (commands 832, 577, 704, 576). */
    public final GaiaHeadsetCodecs codecs = new GaiaHeadsetCodecs();
    /** Upgrade mode and the firmware transfer (848, 1602). */
    public final GaiaHeadsetUpgrade upgrade = new GaiaHeadsetUpgrade();
    /** The factory test mode (256-264, 511). */
    public final GaiaHeadsetFactoryTest factoryTest = new GaiaHeadsetFactoryTest();

    public GaiaHeadset(int vendorId, String name) {
        this.vendorId = vendorId;
        this.name = name;
        int[][] defaults = {{647, 1}, {658, 0}, {660, 1}, {672, 0}, {706, 1, 0}, {707, 0}, {708, 0}, {709, 0},
                {710, 0}, {711, 100}, {712, 1}, {713, 0}, {714, 0}, {715, 0}, {716, 0}, {720, 0x11, 0x11}, {722, 0},
                {724, 0}};
        for (int[] d : defaults) {
            settings.put(d[0], bytes(Arrays.copyOfRange(d, 1, d.length)));
        }
        settings.put(721, ints(1, 2, 0, 3, 125 * 4096, 1, 3, 125 * 4096, 1));
    }

    @Override
    public void serve(UUID uuid, InputStream in, OutputStream out) throws IOException {
        DataInputStream input = new DataInputStream(in);
        while (true) {
            if (input.readUnsignedByte() != 0xFF) {
                continue;
            }
            byte[] header = new byte[7];
            input.readFully(header);
            byte[] payload = new byte[header[2] & 0xFF];
            input.readFully(payload);
            if ((header[1] & 1) != 0) {
                input.readByte();
            }
            int vendor = (header[3] & 0xFF) << 8 | header[4] & 0xFF;
            int command = (header[5] & 0xFF) << 8 | header[6] & 0xFF;
            if ((command & 0x8000) != 0) {
                continue;
            }
            received.add(command);
            byte[] reply = answer(command, payload);
            out.write(frame(vendor, command | 0x8000, reply));
            out.flush();
        }
    }

    /** The acknowledgement's payload for a command: status byte, then data. */
    protected byte[] answer(int command, byte[] payload) {
        if (command == 538 || command == 666 || command == 667) return eq.answer(command, payload);
        if (codecs.answers(command)) return codecs.answer(command, payload);
        if (upgrade.answers(command, payload)) return upgrade.answer(command, payload);
        if (factoryTest.answers(command)) return factoryTest.answer(command);
        if (GaiaHeadsetRows.answer(this, command, payload)) return ok();
        Integer get = SET_TO_GET.get(command);
        if (get != null) {
            settings.put(get, payload);
            return ok();
        }
        switch (command) {
            case 291:
                name = new String(payload, StandardCharsets.UTF_8);
                return ok();
            case 399:
                return ok(name.getBytes(StandardCharsets.UTF_8));
            case 548:
                twsRouting[payload[0]] = payload[1];
                return ok();
            case 549:
                twsVolume[payload[0]] = payload[1];
                return ok();
            case 676:
            case 677:
                // The gets take the speaker; without it (feature discovery) the parameter is invalid.
                return payload.length == 0 ? new byte[]{STATUS_INVALID_PARAMETER}
                        : ok(payload[0], (command == 676 ? twsRouting : twsVolume)[payload[0]]);
            case 578:
                settings.put(706, new byte[]{1, payload[0]});
                return ok();
            case 768:
                return ok(3, 0, 0);
            case 769:
                return ok(rssi);
            case 770:
                return ok(voltage >> 8, voltage);
            case 772:
                ByteBuffer b = ByteBuffer.allocate(16);
                b.putShort(2, (short) vendorId).putShort(4, (short) productId).putInt(8, versionMajor).putInt(12, versionMinor);
                return ok(b.array());
            case 833:
                return ok(codec);
            case 834:
                return ok(sampleRate);
            case 835:
                return ok(0);
            case 836:
                return ok(batteryStep);
            case 16385:
                notifications.add(payload[0] & 0xFF);
                return ok();
            case 16386:
                notifications.remove(payload[0] & 0xFF);
                return ok();
            case 514:
            case 543:
            case 661:
            case 662:
            case 832:
            case 1600:
            case 1601:
            case 1602:
                return ok();
            default:
                byte[] value = settings.get(command);
                return value != null ? ok(value) : new byte[]{STATUS_NOT_SUPPORTED};
        }
    }

    protected static byte[] ok(int... data) {
        return ok(bytes(data));
    }

    protected static byte[] bytes(int... data) {
        byte[] b = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            b[i] = (byte) data[i];
        }
        return b;
    }

    protected static byte[] ok(byte[] data) {
        byte[] b = new byte[data.length + 1];
        System.arraycopy(data, 0, b, 1, data.length);
        return b;
    }

    /** Little-endian 32-bit values, as the app packs its crossover data. */
    protected static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** A BR/EDR GAIA frame without checksum. */
    public static byte[] frame(int vendor, int command, byte[] payload) {
        return ByteBuffer.allocate(8 + payload.length).put((byte) 0xFF).put((byte) 1).put((byte) 0)
                .put((byte) payload.length).putShort((short) vendor).putShort((short) command).put(payload).array();
    }
}
