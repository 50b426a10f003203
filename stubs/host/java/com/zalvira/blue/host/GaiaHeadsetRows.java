// Host stand-in: the GAIA headset's side of the main screen's remote volume row (AV remote control 543).
package com.zalvira.blue.host;

final class GaiaHeadsetRows {
    private GaiaHeadsetRows() {
    }

    /** Volume up (0x41) and down (0x42) step the headset's volume; false for any other command. */
    static boolean answer(GaiaHeadset headset, int command, byte[] payload) {
        if (command != 543 || payload.length == 0) {
            return false;
        }
        headset.volume += payload[0] == 0x41 ? 1 : payload[0] == 0x42 ? -1 : 0;
        return true;
    }
}
