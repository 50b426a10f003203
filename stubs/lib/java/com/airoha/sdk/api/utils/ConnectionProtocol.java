// Stands in for the Airoha SDK (enum ConnectionProtocol): the link asked for.
package com.airoha.sdk.api.utils;

public enum ConnectionProtocol {
    PROTOCOL_SPP, PROTOCOL_BLE
}
