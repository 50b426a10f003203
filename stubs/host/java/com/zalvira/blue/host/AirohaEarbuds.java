// Host stand-in: a pair of Airoha earbuds answering the Airoha SDK's frames (com.airoha.sdk.AirohaConnector) on an RFCOMM link.
package com.zalvira.blue.host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AirohaEarbuds implements RfcommPeer {
    /** One bud; the version frame and FOTA info speak for the master. */
    public static class Bud {
        public final boolean left;
        public int battery;
        public int voltage;
        public String firmware = "1.05";
        public byte[] image;
        public int rssi;
        public int volume = 8;
        public int crossover = 500;

        Bud(boolean left, int battery, int voltage, int rssi) {
            this.left = left;
            this.battery = battery;
            this.voltage = voltage;
            this.rssi = rssi;
        }
    }

    /** An EQ setting: bands hold {type, frequency, gain, q}. */
    public static class Eq {
        public int index;
        public int bandCount;
        public int leftGain;
        public int[] rates;
        public float[][] bands;

        static Eq read(DataInputStream in) throws IOException {
            if (!in.readBoolean()) {
                return null;
            }
            Eq eq = new Eq();
            eq.index = in.readInt();
            eq.bandCount = in.readInt();
            eq.leftGain = in.readInt();
            eq.rates = new int[in.readInt()];
            for (int i = 0; i < eq.rates.length; i++) {
                eq.rates[i] = in.readInt();
            }
            eq.bands = new float[in.readInt()][];
            for (int i = 0; i < eq.bands.length; i++) {
                eq.bands[i] = new float[]{in.readInt(), in.readFloat(), in.readFloat(), in.readFloat()};
            }
            return eq;
        }

        static void write(Eq eq, DataOutputStream out) throws IOException {
            out.writeBoolean(eq != null);
            if (eq == null) {
                return;
            }
            out.writeInt(eq.index);
            out.writeInt(eq.bandCount);
            out.writeInt(eq.leftGain);
            out.writeInt(eq.rates.length);
            for (int rate : eq.rates) {
                out.writeInt(rate);
            }
            out.writeInt(eq.bands.length);
            for (float[] band : eq.bands) {
                out.writeInt((int) band[0]);
                out.writeFloat(band[1]);
                out.writeFloat(band[2]);
                out.writeFloat(band[3]);
            }
        }
    }

    public final Bud left = new Bud(true, 80, 4000, -50);
    public final Bud right = new Bud(false, 55, 3850, -55);
    public volatile boolean leftIsMaster = true;
    public volatile boolean partnerPresent = true;
    public volatile String name;
    public int vendorId = 1740;
    public int productId = 513;
    public int major = 1;
    public int minor = 5;
    /** Codec SEID (1 SBC, 3 AAC) and sample rate flag (1 = 44.1 kHz, 2 = 48 kHz). */
    public int codec = 1;
    public int sampleRate = 1;
    public final Map<Integer, Integer> gestures = new LinkedHashMap<>();
    /** EQ settings by category; category 102 is the custom one. */
    public final Map<Integer, Eq> eq = new LinkedHashMap<>();
    /** Category of the running EQ, 0 = off. */
    public volatile int runningEq;
    public volatile boolean findMe;
    public int flashSize = 1 << 20;
    /** FOTA transfer: announced size (-1 when none runs), bytes received, and whether the partner gets it too. */
    public int fotaSize = -1;
    public final ByteArrayOutputStream fotaData = new ByteArrayOutputStream();
    private boolean fotaDual;

    public AirohaEarbuds(String name) {
        this.name = name;
        gestures.put(3, 1);
        gestures.put(4, 1);
        gestures.put(7, 0);
        gestures.put(8, 0);
        eq.put(1, null);
        Eq custom = new Eq();
        custom.index = 2;
        custom.bandCount = 5;
        custom.rates = new int[]{44100, 48000};
        custom.bands = new float[][]{{2, 100, 0, 2}, {2, 315, 0, 2}, {2, 1000, 0, 2}, {2, 3200, 0, 2}, {2, 10000, 0, 2}};
        eq.put(102, custom);
    }

    private Bud master() {
        return leftIsMaster ? left : right;
    }

    private Bud partner() {
        return leftIsMaster ? right : left;
    }

    @Override
    public void serve(UUID uuid, InputStream stream, OutputStream out) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        while (true) {
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] body = new byte[(head[2] & 0xFF) | (head[3] & 0xFF) << 8];
            in.readFully(body);
            int op = body[0] & 0xFF;
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(0);
            boolean ok;
            synchronized (this) {
                ok = answer(op, new DataInputStream(new ByteArrayInputStream(body, 2, body.length - 2)),
                        new DataOutputStream(reply));
            }
            write(out, 0x5B, op, ok ? reply.toByteArray() : new byte[]{1});
            if (op == 0x0A) {
                ByteArrayOutputStream push = new ByteArrayOutputStream();
                DataOutputStream a2dp = new DataOutputStream(push);
                a2dp.writeInt(codec == 1 ? 0 : 2);
                a2dp.writeLong(sampleRate == 1 ? 262144 : 0);
                a2dp.writeUTF("codec " + codec + " sample " + sampleRate);
                write(out, 0x5D, 0x0B, push.toByteArray());
            }
        }
    }

    /** Replies carry the status byte (0 = success) first in content; pushes have none. */
    private static void write(OutputStream out, int type, int op, byte[] content) throws IOException {
        int length = content.length + 2;
        out.write(new byte[]{5, (byte) type, (byte) length, (byte) (length >> 8), (byte) op, 0});
        out.write(content);
        out.flush();
    }

    /** Handles one request; false answers with a failure status. */
    private boolean answer(int op, DataInputStream in, DataOutputStream out) throws IOException {
        Bud master = master();
        Bud partner = partner();
        switch (op) {
            case 0x01:
                in.readByte();
                byte[] frame = new byte[in.available()];
                in.readFully(frame);
                byte[] resp = custom(frame, master);
                if (resp != null) {
                    out.write(resp);
                }
                return resp != null;
            case 0x02:
                out.writeInt(master.battery);
                out.writeInt(partnerPresent ? partner.battery : 0);
                out.writeInt(master.voltage);
                out.writeInt(partnerPresent ? partner.voltage : 0);
                return true;
            case 0x03:
                out.writeByte(partnerPresent ? 1 : 0);
                out.writeByte(master.left ? 0 : 1);
                out.writeUTF(master.firmware);
                if (partnerPresent) {
                    out.writeByte(2);
                    out.writeByte(partner.left ? 0 : 1);
                    out.writeUTF(partner.firmware);
                }
                return true;
            case 0x04:
                int id = in.readInt();
                for (Map.Entry<Integer, Integer> g : gestures.entrySet()) {
                    if (id == 0xFF || id == g.getKey()) {
                        out.writeInt(g.getKey());
                        out.writeInt(g.getValue());
                    }
                }
                return true;
            case 0x05:
                while (in.available() > 0) {
                    int gesture = in.readInt();
                    if (!gestures.containsKey(gesture)) {
                        return false;
                    }
                    gestures.put(gesture, in.readInt());
                }
                return true;
            case 0x06:
                name = in.readUTF();
                return true;
            case 0x07:
                for (Map.Entry<Integer, Eq> e : eq.entrySet()) {
                    out.writeInt(e.getKey());
                    Eq.write(e.getValue(), out);
                }
                return true;
            case 0x08:
                if (runningEq != 0) {
                    out.writeInt(runningEq);
                    Eq.write(eq.get(runningEq), out);
                }
                return true;
            case 0x09:
                int category = in.readInt();
                in.readBoolean();
                Eq setting = Eq.read(in);
                if (category != 0 && setting == null && !eq.containsKey(category)) {
                    return false;
                }
                if (setting != null) {
                    eq.put(category, setting);
                }
                runningEq = category;
                return true;
            case 0x0A:
                if (in.readBoolean()) {
                    antenna(out, 0, master);
                }
                if (in.readBoolean() && partnerPresent) {
                    antenna(out, 1, partner);
                }
                return true;
            case 0x0C:
                out.writeUTF(master.firmware);
                out.writeUTF(partnerPresent ? partner.firmware : "");
                out.writeInt(flashSize);
                return true;
            case 0x0D:
                in.readByte();
                boolean dual = in.readByte() == 0;
                in.readByte();
                int threshold = in.readInt();
                int size = in.readInt();
                if (master.battery < threshold || dual && (!partnerPresent || partner.battery < threshold)
                        || size <= 0 || size > flashSize) {
                    return false;
                }
                fotaDual = dual;
                fotaSize = size;
                fotaData.reset();
                return true;
            case 0x0E:
                if (fotaSize < 0 || in.readInt() != fotaData.size() || fotaData.size() + in.available() > fotaSize) {
                    return false;
                }
                byte[] chunk = new byte[in.available()];
                in.readFully(chunk);
                fotaData.write(chunk);
                return true;
            case 0x0F:
                if (fotaSize < 0 || fotaData.size() != fotaSize) {
                    return false;
                }
                master.image = fotaData.toByteArray();
                if (fotaDual) {
                    partner.image = master.image;
                }
                fotaSize = -1;
                return true;
            case 0x10:
                fotaSize = -1;
                fotaData.reset();
                return true;
            default:
                return false;
        }
    }

    private static void antenna(DataOutputStream out, int deviceId, Bud bud) throws IOException {
        out.writeByte(deviceId);
        out.writeInt(bud.rssi);
        out.writeInt(bud.rssi - 3);
        out.writeInt(0);
    }

    /**
     * Answers an app frame {@code 05 5A LL LL K1 K2 data} with {@code 05 5B LL LL K1 K2 data}; the length the
     * frame states is not trusted (the app sends some short). Key 010D relays the frame after {@code 05 06} to the partner.
     */
    private byte[] custom(byte[] frame, Bud bud) {
        if (frame.length < 6 || frame[0] != 5 || frame[1] != 0x5A) {
            return null;
        }
        int key = (frame[4] & 0xFF) << 8 | frame[5] & 0xFF;
        byte[] data = Arrays.copyOfRange(frame, 6, frame.length);
        byte[] value = new byte[0];
        switch (key) {
            case 0x010D:
                byte[] inner = custom(Arrays.copyOfRange(frame, 8, frame.length), partner());
                if (inner == null) {
                    return null;
                }
                value = new byte[inner.length + 2];
                value[0] = 5;
                value[1] = 6;
                System.arraycopy(inner, 0, value, 2, inner.length);
                break;
            case 0x0106:
                value = new byte[]{(byte) productId, (byte) (productId >> 8), (byte) vendorId, (byte) (vendorId >> 8),
                        (byte) minor, (byte) major};
                break;
            case 0x0206:
                value = new byte[]{(byte) codec, (byte) sampleRate};
                break;
            case 0x0306:
                left.volume = right.volume = Math.min(15, bud.volume + 1);
                break;
            case 0x0406:
                left.volume = right.volume = Math.max(0, bud.volume - 1);
                break;
            case 0x0506:
                findMe = data.length > 0 && data[0] != 0;
                break;
            case 0x0606:
                value = new byte[]{(byte) (findMe ? 1 : 0)};
                break;
            case 0x1006:
                value = new byte[]{3, (byte) bud.crossover, (byte) (bud.crossover >> 8)};
                break;
            case 0x1106:
                if (data.length < 3) {
                    return null;
                }
                bud.crossover = (data[1] & 0xFF) | (data[2] & 0xFF) << 8;
                break;
            case 0x2106:
                Bud master = master();
                Bud partner = partner();
                value = new byte[]{(byte) master.volume, (byte) (master.volume >> 8),
                        (byte) partner.volume, (byte) (partner.volume >> 8)};
                break;
            default:
                break;
        }
        byte[] resp = new byte[6 + value.length];
        resp[0] = 5;
        resp[1] = 0x5B;
        resp[2] = (byte) (value.length + 2);
        resp[3] = (byte) ((value.length + 2) >> 8);
        resp[4] = frame[4];
        resp[5] = frame[5];
        System.arraycopy(value, 0, resp, 6, value.length);
        return resp;
    }
}
