/*
 * Callbacks for reporting the current codec and sample values, single band updates, whether the
 * band feature is enabled, and a band position.
 */
package com.zalvira.blue.Interface;

public interface AirohaEqMangerLisenter {
    public void onGetCurrentCodecID(int codecID);
    public void onGetCurrentSample(int sample);
    public void updataBandValue(int band,float valued);
    public void onGetEqFunctionIsEnable(boolean isEnable);
    public void onGetBandValuePosition(int position);


}
