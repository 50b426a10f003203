// Host stand-in: the GAIA headset's factory test mode (256 enable, 257-264 the checks, 511 disable).
package com.zalvira.blue.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GaiaHeadsetFactoryTest {
    /** Command -> the result it reports (1 pass; for 511, 0 = disabled); a command left out reports no result. */
    public final Map<Integer, Integer> results = new ConcurrentHashMap<>();
    /** The command on which the headset switches off (its link drops, unanswered); -1 none. */
    public volatile int powerOffAt = -1;
    private boolean enabled;

    public GaiaHeadsetFactoryTest() {
        for (int command = 256; command <= 264; command++) {
            results.put(command, 1);
        }
        results.put(511, 0);
    }

    boolean answers(int command) {
        return command >= 256 && command <= 264 || command == 511;
    }

    /** The checks fail outside test mode. */
    byte[] answer(int command) {
        if (command == powerOffAt) {
            throw new UncheckedIOException(new IOException("switched off"));
        }
        Integer result = results.get(command);
        if (result == null) {
            return GaiaHeadset.ok();
        }
        if (command == 256 || command == 511) {
            enabled = command == 256 && result == 1;
        }
        return GaiaHeadset.ok(command == 256 || command == 511 || enabled ? result : 0);
    }
}
