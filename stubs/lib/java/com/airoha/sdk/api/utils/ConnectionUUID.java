// Stands in for the Airoha SDK (class ConnectionUUID): the RFCOMM service to connect to.
package com.airoha.sdk.api.utils;

import java.util.UUID;

public class ConnectionUUID {
    private final UUID mUuid;

    public ConnectionUUID(UUID uuid) {
        mUuid = uuid;
    }

    public UUID getUuid() {
        return mUuid;
    }
}
