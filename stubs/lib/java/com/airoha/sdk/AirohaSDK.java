// Stands in for the Airoha SDK (class AirohaSDK): the entry point holding the connector and the controls.
package com.airoha.sdk;

import android.content.Context;

import com.airoha.sdk.api.control.AirohaDeviceControl;
import com.airoha.sdk.api.control.AirohaEQControl;
import com.airoha.sdk.api.ota.AirohaFOTAControl;
import com.airoha.sdk.api.utils.ChipType;

public class AirohaSDK {
    private static final AirohaSDK sInst = new AirohaSDK();
    public ChipType mChipType;
    private AirohaConnector mConnector;
    private AirohaDeviceControl mDeviceControl;
    private AirohaEQControl mEQControl;
    private AirohaFOTAControl mFotaControl;

    public static AirohaSDK getInst() {
        return sInst;
    }

    public void init(Context context) {
        mConnector = new AirohaConnector(context);
        mDeviceControl = new AirohaDeviceControl(mConnector);
        mEQControl = new AirohaEQControl(mConnector);
        mFotaControl = new AirohaFOTAControl(mConnector);
    }

    public void destroy() {
        mConnector.destroy();
    }

    public AirohaConnector getAirohaDeviceConnector() {
        return mConnector;
    }

    public AirohaDeviceControl getAirohaDeviceControl() {
        return mDeviceControl;
    }

    public AirohaEQControl getAirohaEQControl() {
        return mEQControl;
    }

    public AirohaFOTAControl getAirohaFotaControl() {
        return mFotaControl;
    }

    /** True when the last device info reported two buds. */
    public boolean isPartnerExisting() {
        return mDeviceControl.isPartnerExisting();
    }
}
