// Stands in for the Airoha SDK (class UuidTable): RFCOMM service UUIDs.
package com.airoha.liblinker.constant;

import java.util.UUID;

public class UuidTable {
    public static final UUID COMMON_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    public static final UUID AIROHA_SPP_UUID = UUID.fromString("df21fe2c-2515-4fdb-8886-f12c4d67927c");
}
