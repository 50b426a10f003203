// Stand-in for CDownload's CDownloadConfig: where downloads are written and how they connect.
package com.zero.cdownload.config;

public class CDownloadConfig {

    private String mDiskCachePath;
    private ConnectConfig mConnectConfig = ConnectConfig.build();
    private ThreadPoolConfig mIoThreadPoolConfig = ThreadPoolConfig.build();

    public static CDownloadConfig build() {
        return new CDownloadConfig();
    }

    public CDownloadConfig setDiskCachePath(String diskCachePath) {
        mDiskCachePath = diskCachePath;
        return this;
    }

    public CDownloadConfig setConnectConfig(ConnectConfig connectConfig) {
        mConnectConfig = connectConfig;
        return this;
    }

    public CDownloadConfig setIoThreadPoolConfig(ThreadPoolConfig ioThreadPoolConfig) {
        mIoThreadPoolConfig = ioThreadPoolConfig;
        return this;
    }

    public String getDiskCachePath() {
        return mDiskCachePath;
    }

    public ConnectConfig getConnectConfig() {
        return mConnectConfig;
    }

    public ThreadPoolConfig getIoThreadPoolConfig() {
        return mIoThreadPoolConfig;
    }
}
