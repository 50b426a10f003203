// Stands in for the Airoha SDK (enum ChipType): only the type of AirohaSDK.mChipType.
package com.airoha.sdk.api.utils;

public enum ChipType {
}
