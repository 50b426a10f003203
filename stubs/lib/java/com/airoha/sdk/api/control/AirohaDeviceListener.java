// Stands in for the Airoha SDK (interface AirohaDeviceListener): replies to reads (onRead) and to settings (onChanged), on the main thread.
package com.airoha.sdk.api.control;

import com.airoha.sdk.api.message.AirohaBaseMsg;
import com.airoha.sdk.api.utils.AirohaStatusCode;

public interface AirohaDeviceListener {
    void onRead(AirohaStatusCode code, AirohaBaseMsg msg);

    void onChanged(AirohaStatusCode code, AirohaBaseMsg msg);
}
