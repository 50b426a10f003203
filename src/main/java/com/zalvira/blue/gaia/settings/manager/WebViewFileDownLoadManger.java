/*
 * Fetches a guide page packed as a zip, unpacks it under the app's files/Download directory and
 * hands the path of its HTML file to a WebDataRedyListener. getWebViewFileInfo compares the MD5
 * saved in shared preferences with the one in the guide info, then reuses the extracted page,
 * unpacks an already-downloaded zip, or goes online. The online path runs mRunnable on a new
 * thread, which calls downloadFile. CDownload callbacks and unzip results post messages to
 * mHander, whose handleMessage calls the listener. The constructor calls init, so CDownload is
 * configured before any download starts.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.EncodingFormaUtils;
import com.zalvira.blue.Utils.ProductBeginerGiudeInfo;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zero.cdownload.CDownload;
import com.zero.cdownload.config.CDownloadConfig;
import com.zero.cdownload.config.ConnectConfig;
import com.zero.cdownload.config.ThreadPoolConfig;
import com.zero.cdownload.listener.CDownloadListener;
import com.zero.cdownload.util.PathUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds one listener and one guide info at a time. A later getWebViewFileInfo call replaces both
 * fields, so messages still arriving from an earlier download reach the newest listener.
 */
public class WebViewFileDownLoadManger {
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object; listener calls routed through it happen on that thread.
     */
    Handler mHander;
    /**
     * Reads mBeginerGiudeInfo when it runs, not when it is created, so it downloads whatever guide
     * was set last.
     */
    Runnable mRunnable;
    String TAG = WebViewFileDownLoadManger.class.getSimpleName();
    ProductBeginerGiudeInfo mBeginerGiudeInfo;

    private Context mContext;
    private WebDataRedyListener mRedyListener;

    /**
     * Values for Message.what posted to mHander; handleMessage switches on them.
     */
    private final int DOWNLOAD_DOWNLOAD_START = 1;
    private final int DOWNLOAD_DOWNLOAD_PROGRESS = 2;
    private final int DOWNLOAD_DOWNLOAD_COMPLETED = 3;
    private final int DOWNLOAD_DOWNLOAD_ERROR = 4;
    private final int DOWNLOAD_DOWNLOAD_CANCEL = 5;

    public WebViewFileDownLoadManger(Context context) {

        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Error and cancel both end in WebViewDataGetFaild; the bundle keys read here must
                // match the keys written in onProgress and UnzipSuccess.
                switch (msg.what) {
                    case DOWNLOAD_DOWNLOAD_ERROR:
                        Log.w(TAG, "getWebViewFileInfo: download web file error! ");
                        if (mRedyListener != null)
                            mRedyListener.WebViewDataGetFaild();
                        break;
                    case DOWNLOAD_DOWNLOAD_COMPLETED:
                        Bundle completedBundle = msg.getData();
                        String webpath = completedBundle.getString("webpath");
                        if (mRedyListener != null)
                            mRedyListener.WebViewDataGetSuccess(webpath);
                        break;
                    case DOWNLOAD_DOWNLOAD_PROGRESS:
                        Bundle bundle = msg.getData();
                        long totalProgress = bundle.getLong("totalProgress");
                        long currentProgress = bundle.getLong("currentProgress");

                        if (mRedyListener != null)
                            mRedyListener.FileDownloadProgressChange(totalProgress, currentProgress);

                        break;
                    case DOWNLOAD_DOWNLOAD_CANCEL:
                        Log.w(TAG, "getWebViewFileInfo: cancel to download web file! ");

                        if (mRedyListener != null)
                            mRedyListener.WebViewDataGetFaild();
                        break;
                }
            }
        };
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // With a null info or an empty URL the thread ends without calling the listener.
                if (mBeginerGiudeInfo != null) {
                    String url = mBeginerGiudeInfo.getGuideUrl();
                    if (!TextUtils.isEmpty(url)) {
                        downloadFile(url);
                    }
                }
            }
        };
        this.mContext = context;
        init(context);
    }

    /**
     * Chooses a source for the page. With saved MD5 "a1" and current "a1", or an empty current
     * MD5, cached data is used; with "a1" against "b2", old files are removed and the guide is
     * fetched again; a null info reports failure at once.
     */
    public void getWebViewFileInfo(WebDataRedyListener listener, ProductBeginerGiudeInfo info) {
        mRedyListener = listener;
        mBeginerGiudeInfo = info;
        if (mBeginerGiudeInfo != null) {
            // The saved MD5 is keyed by the guide name and defaults to "", so on first use a
            // non-empty current MD5 takes the changed branch.
            String md5save = SharePrefenceTool.getInstance().getStringShareprefence(mBeginerGiudeInfo.getGuideName(), mContext, "");
            String md5current = mBeginerGiudeInfo.getGuideMd5();
            // zipPath is the extraction directory named after the guide (guide name "intro.zip"
            // gives Download/intro), while zippath is where PathUtil places the download for this
            // URL inside the same cache directory.
            String zipPath = getCacheDir() + File.separator + getWebDataFileName();
            String zippath = PathUtil.getLocalFilePath(mBeginerGiudeInfo.getGuideUrl(), getCacheDir(), false);
            File zipfile = new File(zippath);
            File dirFile = new File(zipPath);
            if (TextUtils.isEmpty(md5current) || md5save.equals(md5current)) {//md5没变，有数据直接返回数据
                // For guide name "intro.zip" this is Download/intro/intro.html.
                String absolutePath = getCacheDir() + File.separator + getWebDataFileName() + File.separator + getWebDataFileName() + ".html";

                File file = new File(absolutePath);
                if (file.exists()) {
                    if (mRedyListener != null) {
                        mRedyListener.WebViewDataGetSuccess(absolutePath);
                    }
                } else {
                    if (zipfile.exists()) {//zip存在，解压zip包
                        try {
                            // The result reaches the listener through upZipFile's handler
                            // messages; exceptions here are only printed.
                            upZipFile(zipfile);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        getOnlineData();
                        // The current MD5 is written as soon as fetching starts, before the
                        // download has finished.
                        SharePrefenceTool.getInstance().setStringSharedPreference(mBeginerGiudeInfo.getGuideName(), md5current, mContext);
                    }
                }
            } else {
                // The MD5 changed, so the old archive and extraction directory are removed before
                // fetching.
                if (zipfile.exists())//md5变了，重新下载 删除zip包,删除解压包
                    zipfile.delete();
                if (dirFile.exists())
                    dirFile.delete();

                getOnlineData();


            }
        } else {
            if (mRedyListener != null) {
                mRedyListener.WebViewDataGetFaild();
            }
        }
    }

    /**
     * When connected, the download runs on a background thread. Otherwise it falls back to the
     * HTML path saved under guide name + "_path" by the last successful unzip, failing if that
     * file is gone.
     */
    private void getOnlineData() {
        boolean wifi = Utils.isConnected(mContext);
        if (wifi) {
            getDataForOline();
        } else {//没有网络，直接本地加载
            String localPath = SharePrefenceTool.getInstance().getStringShareprefence(mBeginerGiudeInfo.getGuideName() + "_path", mContext, "");
            File loadFile = new File(localPath);
            if (loadFile.exists()) {
                if (mRedyListener != null)
                    mRedyListener.WebViewDataGetSuccess(localPath);
            } else {
                if (mRedyListener != null)
                    mRedyListener.WebViewDataGetFaild();
            }

        }
    }

    /**
     * Requires mBeginerGiudeInfo to be set. Takes the text before the first ".zip" match, so
     * "intro.zip" gives "intro", and a name without ".zip" comes back whole and trimmed.
     */
    public String getWebDataFileName() {
        String guideName = mBeginerGiudeInfo.getGuideName();
        String[] split = guideName.split(".zip");
        Log.d(TAG, "getWebDataFileName: guideName: " + split[0]);
        return split[0].trim();
    }

    /**
     * Each call starts a fresh thread running the shared mRunnable.
     */
    private void getDataForOline() {
        new Thread(mRunnable).start();
    }

    /**
     * Called on the download thread, so the toast is posted to mHander's thread. A false result
     * only shows the toast; the listener is not called.
     */
    private boolean isConnected(Context context) {
        final Context toastContext = context;
        boolean connected = Utils.isConnected(context);
        if (!connected) {
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(toastContext, R.string.cannot_connect_network, Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        return true;
    }


    /**
     * Calls that come through mHander arrive on its thread. Calls made directly in
     * getWebViewFileInfo and getOnlineData run on the caller's thread.
     */
    public interface WebDataRedyListener {
        public abstract void WebViewDataGetSuccess(String filePath);

        public abstract void FileDownloadProgressChange(long maxSize, long currentSize);

        public abstract void WebViewDataGetFaild();

    }

    /**
     * Runs on the thread started by getDataForOline. It normalises the URL, registers callbacks
     * with CDownload and starts the transfer.
     */
    public void downloadFile(String url) {


        if (!isConnected(mContext))
            return;

        // If parsing fails below, the original string is passed to CDownload unchanged.
        String fileUrl = url;
        URL url1;
        try {
            url1 = new URL(fileUrl);
            URI uri;
            try {
                // A string that already parses as a URI is kept, so existing escapes stay as they are.
                uri = new URI(fileUrl);
            } catch (URISyntaxException notQuoted) {
                // The multi-argument URI constructor quotes characters that are illegal in a URI,
                // so a path "/a b.zip" becomes "/a%20b.zip".
                uri = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef());
            }
            url1 = uri.toURL();

            fileUrl = url1.toString();
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


        // Callbacks are registered under fileUrl with create, then start is called with the same
        // string.
        CDownload.getInstance().create(fileUrl, new CDownloadListener() {
            @Override
            public void onPreStart() {
                Log.e("DevLog", "onPreStart");
            }

            @Override
            public void onProgress(long maxSize, long currentSize) {
                Log.e("DevLog", "in onProgress" +
                        " maxSIze:" + maxSize + ";currentSize:" + currentSize);

                // Sizes travel in a Bundle so handleMessage can read them on the handler's thread.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putLong("totalProgress", maxSize);
                bundle.putLong("currentProgress", currentSize);
                message.setData(bundle);
                message.what = DOWNLOAD_DOWNLOAD_PROGRESS;
                mHander.sendMessage(message);

            }

            @Override
            public void onComplete(String path) {


                try {


                    File file = new File(path);

                    if (file.exists()) {
                        upZipFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorInfo) {
                // Error and cancel are forwarded as empty messages; the handler turns both into
                // WebViewDataGetFaild.
                mHander.sendEmptyMessage(DOWNLOAD_DOWNLOAD_ERROR);


            }

            @Override
            public void onCancel() {
                mHander.sendEmptyMessage(DOWNLOAD_DOWNLOAD_CANCEL);


            }
        });
        CDownload.getInstance().start(fileUrl);

    }

    /**
     * Unzips into the cache directory. On success it saves the HTML path under guide name +
     * "_path", which getOnlineData uses when offline, posts the completed message and then stores
     * the MD5.
     */
    private void upZipFile(File file) {
        UnzipListener listener = new UnzipListener() {
            @Override
            public void UnzipSuccess(String htmbpath) {
                Log.w(TAG, "UnzipSuccess:htmlpath:" + htmbpath);
                SharePrefenceTool.getInstance().setStringSharedPreference(mBeginerGiudeInfo.getGuideName() + "_path", htmbpath, mContext);

                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("webpath", htmbpath);
                message.what = DOWNLOAD_DOWNLOAD_COMPLETED;
                message.setData(bundle);
                mHander.sendMessage(message);

                // The MD5 is stored here only after extraction succeeds, so a failed unzip leaves
                // the previously saved value.
                SharePrefenceTool.getInstance().setStringSharedPreference(mBeginerGiudeInfo.getGuideName(), mBeginerGiudeInfo.getGuideMd5(), mContext);

            }

            @Override
            public void UnzipFaild() {
                mHander.sendEmptyMessage(DOWNLOAD_DOWNLOAD_ERROR);
            }
        };
        String pathStr = getCacheDir();
        upZipFile(file, pathStr, listener);

    }


    public interface UnzipListener {
        public abstract void UnzipSuccess(String path);

        public abstract void UnzipFaild();
    }

    /**
     * The disk cache path is the same directory getWebViewFileInfo passes to PathUtil when
     * locating the zip. Connect and read timeouts are 10 s and 20 s; the IO pool has 4 core and up
     * to 100 threads, with a keep-alive of 60 in the unit the library uses.
     */
    public void init(Context app) {
        mContext = app;
        CDownloadConfig config = CDownloadConfig.build()
                .setDiskCachePath(getCacheDir())
                .setConnectConfig(ConnectConfig
                        .build()
                        .setConnectTimeOut(10 * 1000)
                        .setReadTimeOut(20 * 1000))
                .setIoThreadPoolConfig(ThreadPoolConfig.build()
                        .setCorePoolSize(4)
                        .setMaximumPoolSize(100)
                        .setKeepAliveTime(1 * 60));
        CDownload.getInstance().init(config, app);
    }


    public String getCacheDir() {
        // Internal app storage (files/Download), shared by downloads and extracted pages.
        String localPath = mContext.getFilesDir().getPath() + File.separator
                + "Download";
        return localPath;
    }

    /**
     * Extracts every entry under pathStr and reports the HTML path. Any exception, including an
     * entry rejected by checkInsideDir, stops extraction and calls UnzipFaild; files already
     * written stay on disk.
     */
    public void upZipFile(File zipFile, String pathStr, UnzipListener listener) {
        ZipFile zfile = null;
        try {

            // Default result, used if the archive has no entry ending in ".html".
            String htmbpath = getCacheDir() + File.separator + getWebDataFileName() + File.separator + getWebDataFileName() + ".html";


            // The detected charset name decodes entry names in the archive.
            String charSet = EncodingFormaUtils.getEncode(zipFile.getAbsolutePath(), true);
            // The charset-aware constructor is only available from API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                zfile = new ZipFile(zipFile, Charset.forName(charSet));
            } else {
                zfile = new ZipFile(zipFile);
            }

            Enumeration<? extends ZipEntry> zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {


                ze = zList.nextElement();


                // Directory entries get one level with mkdir; file entries create their full
                // parent chain with mkdirs, so nested files extract whatever order the entries
                // come in.
                if (ze.isDirectory()) {
                    Log.d("upZipFile", " Directory ze.getName() = " + ze.getName());


                    String directoryPath = pathStr + File.separator + ze.getName();
                    // Directory paths keep the name as ZipFile decoded it, the same as file entries.

                    Log.d("upZipFile", "Directory str = " + directoryPath);

                    File file = new File(directoryPath);
                    // Throws before anything is created when the entry resolves outside pathStr.
                    checkInsideDir(pathStr, file);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                } else {
                    Log.d("upZipFile", " is file ze.getName() = " + ze.getName());
                    String fileName = getRealFileName(pathStr, ze.getName());
                    File file = new File(fileName);
                    checkInsideDir(pathStr, file);
                    File parentDir = file.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    // Deleting first means an existing file is fully replaced rather than partly
                    // overwritten.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The last ".html" entry wins: with entries "intro/intro.html" then
                    // "intro/help.html", help.html is reported.
                    if (file.getAbsolutePath().endsWith(".html")) {
                        htmbpath = file.getAbsolutePath();
                    }


                    BufferedOutputStream os = new BufferedOutputStream(
                            new FileOutputStream(file));
                    try {
                        BufferedInputStream is = new BufferedInputStream(
                                zfile.getInputStream(ze));

                        int readLen;
                        // Copies in reads of up to 1024 bytes; read returns -1 at the end of the
                        // entry.
                        while ((readLen = is.read(buf, 0, 1024)) != -1) {
                            os.write(buf, 0, readLen);
                        }
                        is.close();
                        os.flush();
                    } finally {
                        os.close();
                    }
                }
            }
            // The archive is closed before the listener runs; the finally block closes it again
            // when an exception skips this line.
            zfile.close();

            if (listener != null) {
                listener.UnzipSuccess(htmbpath);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.UnzipFaild();
            }

        } catch (Exception e) {

            if (listener != null) {
                listener.UnzipFaild();
            }
            e.printStackTrace();
        } finally {
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException ignored) {
                }
            }
        }

    }


    private static String getRealFileName(String baseDir, String absFileName) {
        // Plain concatenation with no normalisation: "Download" and "intro/a.png" give
        // "Download/intro/a.png", and ".." segments pass through for checkInsideDir to resolve.
        return baseDir + File.separator + absFileName;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. With base /x/Download, entry "../other"
     * resolves to /x/other and throws. Appending the separator keeps /x/Download2 from matching,
     * and the base itself is still accepted.
     */
    private static void checkInsideDir(String baseDir, File file) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.equals(base) && !target.startsWith(base + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + file.getPath());
        }
    }
}
