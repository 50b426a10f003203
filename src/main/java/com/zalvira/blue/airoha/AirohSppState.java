/*
 * Names four connection states: CONNECTED, DISCONNECTED, CONNECTTING and DISCONNCETTING.
 */
package com.zalvira.blue.airoha;

public enum AirohSppState {
    CONNECTED,
    DISCONNECTED,
    CONNECTTING,
    DISCONNCETTING
}
