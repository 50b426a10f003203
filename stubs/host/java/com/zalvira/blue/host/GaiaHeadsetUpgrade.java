// Host stand-in: the GAIA headset's side of a firmware upgrade (848 upgrade mode, the 1602 transfer checked by size and MD5).
package com.zalvira.blue.host;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GaiaHeadsetUpgrade {
    /** The answer to 848: 1 enters upgrade mode, anything else refuses it. */
    public volatile int dfuResult = 1;
    /** The file of the last transfer that passed the checks. */
    public volatile byte[] file;
    private ByteArrayOutputStream data = new ByteArrayOutputStream();
    private int size;
    private String md5;
    private boolean gap;

    /** 848, and 1602 with an opcode (the app's feature probe sends it empty). */
    boolean answers(int command, byte[] payload) {
        return command == 848 || command == 1602 && payload.length > 0;
    }

    byte[] answer(int command, byte[] payload) {
        if (command == 848) {
            return GaiaHeadset.ok(dfuResult);
        }
        switch (payload[0]) {
            case 1:
                size = ByteBuffer.wrap(payload, 1, 4).getInt();
                md5 = new String(payload, 5, payload.length - 5, StandardCharsets.US_ASCII);
                data = new ByteArrayOutputStream();
                gap = false;
                break;
            case 2:
                gap |= ByteBuffer.wrap(payload, 1, 4).getInt() != data.size();
                data.write(payload, 5, payload.length - 5);
                break;
            case 3:
                byte[] got = data.toByteArray();
                int result = gap || got.length != size ? 1 : md5(got).equals(md5) ? 0 : 2;
                if (result == 0) {
                    file = got;
                }
                return GaiaHeadset.ok(3, result);
        }
        return GaiaHeadset.ok(payload[0]);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
