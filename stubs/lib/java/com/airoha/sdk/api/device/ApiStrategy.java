// Stands in for the Airoha SDK (class ApiStrategy): connect retries and timeout.
package com.airoha.sdk.api.device;

public class ApiStrategy {
    private int mMaxRetryOnFail;
    private int mConnectTimeout = 10000;

    public void setMaxRetryOnFail(int maxRetryOnFail) {
        mMaxRetryOnFail = maxRetryOnFail;
    }

    public int getMaxRetryOnFail() {
        return mMaxRetryOnFail;
    }

    public void setConnectTimeout(int connectTimeout) {
        mConnectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }
}
