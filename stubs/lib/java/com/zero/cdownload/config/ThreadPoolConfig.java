// Stand-in for CDownload's ThreadPoolConfig: the download thread pool (keep-alive in seconds).
package com.zero.cdownload.config;

public class ThreadPoolConfig {

    private int mCorePoolSize = 1;
    private int mMaximumPoolSize = 1;
    private int mKeepAliveTime;

    public static ThreadPoolConfig build() {
        return new ThreadPoolConfig();
    }

    public ThreadPoolConfig setCorePoolSize(int corePoolSize) {
        mCorePoolSize = corePoolSize;
        return this;
    }

    public ThreadPoolConfig setMaximumPoolSize(int maximumPoolSize) {
        mMaximumPoolSize = maximumPoolSize;
        return this;
    }

    public ThreadPoolConfig setKeepAliveTime(int keepAliveTime) {
        mKeepAliveTime = keepAliveTime;
        return this;
    }

    public int getCorePoolSize() {
        return mCorePoolSize;
    }

    public int getMaximumPoolSize() {
        return mMaximumPoolSize;
    }

    public int getKeepAliveTime() {
        return mKeepAliveTime;
    }
}
