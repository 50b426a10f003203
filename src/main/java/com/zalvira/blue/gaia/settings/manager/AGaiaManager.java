/*
 * Builds GAIA packets for the settings managers, choosing a vendor id and the packet class that
 * matches the connection's transport. Each createPacket overload stores its vendor in mVendor,
 * then builds a BLE packet when getTransportType() returns 0 and a BR/EDR packet otherwise.
 * Subclasses hand the result to createRequest.
 */
package com.zalvira.blue.gaia.settings.manager;

import com.qualcomm.qti.libraries.gaia.GaiaManager;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

abstract class AGaiaManager extends GaiaManager {
    /**
     * BR/EDR packets built here never carry a checksum.
     */
    private final boolean hasChecksum = false;

    // 1740: HiBy vendor id, 10: Qualcomm vendor id
    private int mVendor;

    /**
     * Starts with vendor 10 and turns off the base class's debug logging.
     */
    AGaiaManager(int transport) {
        super(transport);
        this.mVendor = 10;
        this.showDebugLogs(false); // Remove this line to show GaiaManager logs
    }

    GaiaPacket createPacket(int command) {

        // The vendor follows the command: a command accepted by GaiaUtils.checkIsHiByCommand goes
        // out with 1740, and any other goes out with 10.
        if (GaiaUtils.checkIsHiByCommand(command)) {
            this.mVendor = 1740;
        } else {
            this.mVendor = 10;
        }

        // transport type 0 is BLE
        if (this.getTransportType() == 0){
            return new GaiaPacketBLE(this.mVendor, command);
        } else {
            return new GaiaPacketBREDR(this.mVendor, command, hasChecksum);
        }
    }

    GaiaPacket createPacket(int command, byte[] payload) {

        if (GaiaUtils.checkIsHiByCommand(command)) {
            this.mVendor = 1740;
        } else {
            this.mVendor = 10;
        }

        if (this.getTransportType() == 0){
            return new GaiaPacketBLE(this.mVendor, command, payload);
        } else {
            return new GaiaPacketBREDR(this.mVendor, command, payload, hasChecksum);
        }
    }
    /**
     * Skips the command check and uses the caller's vendor as given, so any command can be sent
     * under any vendor id.
     */
    GaiaPacket createPacket(int command, byte[] payload, int vendor) {

        this.mVendor = vendor;
        if (this.getTransportType() == 0){
            return new GaiaPacketBLE(this.mVendor, command, payload);
        } else {
            return new GaiaPacketBREDR(this.mVendor, command, payload, hasChecksum);
        }
    }

}
