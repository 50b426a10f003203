package com.zalvira.blue.gaia.settings.model.gatt;

/**
 * The GATT services of the linked device. The GAIA link is BR/EDR (RFCOMM), where no GATT service
 * is discovered, so none is supported.
 */
public class GATTServices {
    public final GattService gattServiceGaia = new GattService();

    public boolean isGattProfileProximitySupported() {
        return false;
    }

    public boolean isGattProfileFindMeSupported() {
        return false;
    }

    public boolean isBatteryServiceSupported() {
        return false;
    }

    public boolean isGattProfileHeartRateSupported() {
        return false;
    }

    public static class GattService {
        public boolean isSupported() {
            return false;
        }
    }
}
