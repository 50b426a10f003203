// Stands in for the Airoha SDK (enum AudioChannel): which ear a bud plays; the ordinal is its wire value.
package com.airoha.sdk.api.utils;

public enum AudioChannel {
    STEREO_LEFT, STEREO_RIGHT
}
