// Stands in for the Airoha SDK (enum DeviceRole): a bud's role; the ordinal is its wire value.
package com.airoha.sdk.api.utils;

public enum DeviceRole {
    MASTER, TWS_MASTER, PARTNER
}
