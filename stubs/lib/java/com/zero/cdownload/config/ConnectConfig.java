// Stand-in for CDownload's ConnectConfig: HTTP connect and read time-outs in milliseconds.
package com.zero.cdownload.config;

public class ConnectConfig {

    private int mConnectTimeOut;
    private int mReadTimeOut;

    public static ConnectConfig build() {
        return new ConnectConfig();
    }

    public ConnectConfig setConnectTimeOut(int connectTimeOut) {
        mConnectTimeOut = connectTimeOut;
        return this;
    }

    public ConnectConfig setReadTimeOut(int readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    public int getConnectTimeOut() {
        return mConnectTimeOut;
    }

    public int getReadTimeOut() {
        return mReadTimeOut;
    }
}
