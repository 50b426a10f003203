// Host stand-in: a GAIA headset's user EQ bands, answering the band parameter commands 538, 666 and 667.
package com.zalvira.blue.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GaiaHeadsetEq {
    /** Parameter id ((bank << 8) | (band << 4) | parameter) -> signed 16-bit value. */
    public final Map<Integer, Integer> values = new ConcurrentHashMap<>();

    /** Bank 1, bands 1-5: parametric filter, 100/315/1000/3200/10000 Hz (× 3), gain 0, quality 0.71 (× 4096). */
    public GaiaHeadsetEq() {
        int[] frequencies = {100, 315, 1000, 3200, 10000};
        for (int band = 1; band <= 5; band++) {
            values.put(id(band, 0), 13);
            values.put(id(band, 1), frequencies[band - 1] * 3);
            values.put(id(band, 2), 0);
            values.put(id(band, 3), 2908);
        }
    }

    /** The id of a bank 1 parameter (0 filter, 1 frequency, 2 gain, 3 quality). */
    public static int id(int band, int parameter) {
        return 0x100 | band << 4 | parameter;
    }

    /** 538 sets one parameter; 666 and 667 read the listed ids back as (id, value) pairs. */
    byte[] answer(int command, byte[] payload) {
        if (command == 538) {
            values.put(word(payload, 0), (int) (short) word(payload, 2));
            return GaiaHeadset.ok();
        }
        byte[] pairs = new byte[payload.length / 2 * 4];
        for (int i = 0; i + 1 < payload.length; i += 2) {
            int value = values.getOrDefault(word(payload, i), 0);
            pairs[i * 2] = payload[i];
            pairs[i * 2 + 1] = payload[i + 1];
            pairs[i * 2 + 2] = (byte) (value >> 8);
            pairs[i * 2 + 3] = (byte) value;
        }
        return GaiaHeadset.ok(pairs);
    }

    private static int word(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | b[i + 1] & 0xFF;
    }
}
