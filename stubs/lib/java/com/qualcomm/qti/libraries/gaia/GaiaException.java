// Stand-in for the GAIA library's GaiaException: thrown when bytes do not form a GAIA packet.
package com.qualcomm.qti.libraries.gaia;

public class GaiaException extends Exception {

    public GaiaException(String message) {
        super(message);
    }
}
