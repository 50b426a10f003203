// Host stand-in: a GAIA headset's codec settings, answering the codec commands 832, 577, 704 and 576.
package com.zalvira.blue.host;

public class GaiaHeadsetCodecs {
    /** Codec bits (MP3 0, AAC 1, FastStream 2, aptX 3, aptX LL 4, aptX HD 5, LDAC 6, UAT 7): AAC, aptX, aptX HD, LDAC. */
    public volatile int supported = 0x6A;
    /** AAC and LDAC; 577 keeps the two mask bytes as the app sends them. */
    public volatile int enabled = 0x42;
    /** The default codec's SEID (SBC); 0: the headset has no default codec (704 and 576 not supported). */
    public volatile int defaultCodec = 1;

    boolean answers(int command) {
        return command == 832 || command == 577 || command == 704 || command == 576;
    }

    /** 832 reads both masks (low byte first), 577 sets the enable mask, 704 reads and 576 sets the default codec. */
    byte[] answer(int command, byte[] payload) {
        if (command == 832) {
            return GaiaHeadset.ok(supported, supported >> 8, enabled, enabled >> 8);
        }
        if (command == 577) {
            enabled = payload[0] & 0xFF | (payload[1] & 0xFF) << 8;
            return GaiaHeadset.ok();
        }
        if (defaultCodec == 0) {
            return new byte[]{GaiaHeadset.STATUS_NOT_SUPPORTED};
        }
        if (command == 576) {
            defaultCodec = payload[0];
            return GaiaHeadset.ok();
        }
        return GaiaHeadset.ok(defaultCodec);
    }
}
