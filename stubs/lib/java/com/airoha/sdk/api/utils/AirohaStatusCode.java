// Stands in for the Airoha SDK (enum AirohaStatusCode): result of a request.
package com.airoha.sdk.api.utils;

public enum AirohaStatusCode {
    STATUS_SUCCESS, STATUS_FAIL
}
