// Stands in for the Airoha SDK (class AirohaEQPayload): a parametric EQ: index, gain, sample rates and IIR bands.
package com.airoha.sdk.api.message;

import java.util.LinkedList;

public class AirohaEQPayload {
    private int mIndex;
    private int mBandCount;
    private int mLeftGain;
    private int[] mAllSampleRates = new int[0];
    private LinkedList<EQIDParam> mIirParams = new LinkedList<>();

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getBandCount() {
        return mBandCount;
    }

    public void setBandCount(int bandCount) {
        mBandCount = bandCount;
    }

    public int getLeftGain() {
        return mLeftGain;
    }

    public void setLeftGain(int leftGain) {
        mLeftGain = leftGain;
    }

    public int[] getAllSampleRates() {
        return mAllSampleRates;
    }

    public void setAllSampleRates(int[] allSampleRates) {
        mAllSampleRates = allSampleRates;
    }

    public LinkedList<EQIDParam> getIirParams() {
        return mIirParams;
    }

    public void setIirParams(LinkedList<EQIDParam> iirParams) {
        mIirParams = iirParams;
    }

    /** One IIR band. */
    public static class EQIDParam {
        private int mBandType;
        private float mFrequency;
        private float mGainValue;
        private float mQValue;

        public int getBandType() {
            return mBandType;
        }

        public void setBandType(int bandType) {
            mBandType = bandType;
        }

        public float getFrequency() {
            return mFrequency;
        }

        public void setFrequency(float frequency) {
            mFrequency = frequency;
        }

        public float getGainValue() {
            return mGainValue;
        }

        public void setGainValue(float gainValue) {
            mGainValue = gainValue;
        }

        public float getQValue() {
            return mQValue;
        }

        public void setQValue(float qValue) {
            mQValue = qValue;
        }
    }
}
