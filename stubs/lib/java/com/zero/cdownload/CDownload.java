// Stand-in for the CDownload library: downloads a URL over HTTP into the configured disk-cache path.
package com.zero.cdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zero.cdownload.config.CDownloadConfig;
import com.zero.cdownload.config.ConnectConfig;
import com.zero.cdownload.config.ThreadPoolConfig;
import com.zero.cdownload.listener.CDownloadListener;
import com.zero.cdownload.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CDownload {

    private static final CDownload INSTANCE = new CDownload();

    private final Map<String, CDownloadListener> mListeners = new HashMap<>();
    private CDownloadConfig mConfig;
    private ThreadPoolExecutor mExecutor;
    private Handler mMainHandler;

    public static CDownload getInstance() {
        return INSTANCE;
    }

    public synchronized void init(CDownloadConfig config, Context context) {
        mConfig = config;
        mMainHandler = new Handler(Looper.getMainLooper());
        if (mExecutor == null) {
            ThreadPoolConfig pool = config.getIoThreadPoolConfig();
            mExecutor = new ThreadPoolExecutor(pool.getCorePoolSize(), pool.getMaximumPoolSize(),
                    pool.getKeepAliveTime(), TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
    }

    public synchronized void create(String url, CDownloadListener listener) {
        mListeners.put(url, listener);
    }

    public synchronized void start(final String url) {
        final CDownloadListener listener = mListeners.remove(url);
        final String dir = mConfig.getDiskCachePath();
        final ConnectConfig connect = mConfig.getConnectConfig();
        final Handler main = mMainHandler;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, dir, connect, listener, main);
            }
        });
    }

    private static void download(String url, String dir, ConnectConfig connect, final CDownloadListener listener,
                                 Handler main) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPreStart();
            }
        });
        final String path = PathUtil.getLocalFilePath(url, dir, false);
        File temp = new File(PathUtil.getLocalFilePath(url, dir, true));
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connect.getConnectTimeOut());
            connection.setReadTimeout(connect.getReadTimeOut());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final long max = connection.getContentLength();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    current += count;
                    final long done = current;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(max, done);
                        }
                    });
                }
            }
            File file = new File(path);
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot move " + temp + " to " + file);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(path);
                }
            });
        } catch (final IOException e) {
            temp.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e.toString());
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
