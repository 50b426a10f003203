/*
 * Checks a remote service for newer device firmware and downloads firmware files. startCheck tests
 * connectivity, posts a start message and runs mCheckRunnable on a new thread; that thread gathers
 * device details, POSTs them as a form, parses the reply into mOTAInfo, compares versions and
 * posts one result message. mHandler turns each message into an OTACheckListener call. When an
 * update is found, it first looks for a file in the download directory that already matches the
 * reply's MD5. init must run first, because it stores the Context used everywhere and sets up the
 * CDownload downloader; downloadFile passes CDownload events on to the caller.
 */
package com.zalvira.blue.gaia.Upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zero.cdownload.CDownload;
import com.zero.cdownload.config.CDownloadConfig;
import com.zero.cdownload.config.ConnectConfig;
import com.zero.cdownload.config.ThreadPoolConfig;
import com.zero.cdownload.listener.CDownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

public class UpgradeHiByManager {
    private static final String OTA_URL = "http://ota.firmware.example:8080/ota_service/app/ota/getOtaInfo";
    /**
     * Form field names used to build the POST body in getOtaInfoOnline.
     */
    private static final String PROPERTY_PRODUCT_NAME = "productName";
    private static final String PROPERTY_VERSION_NUMBER = "versionNumber";
    private static final String PROPERTY_DEVICE_NUMBER = "deviceNumber";
    private static final String PROPERTY_LANGUAGE_CODE = "languageCode";
    private static final String PROPERTY_VENDOR_ID = "vendor_id";
    private static final String PROPERTY_PRODUCT_ID = "product_id";


    /**
     * Set by init and needed by the network check, the toast and the cache path, so init must come
     * before any other call.
     */
    private Context mContext;
    private String TAG = "UpgradeHiByManager";

    /**
     * Replaced on each startCheck that gets past the network check, and read only inside mHandler.
     */
    private OTACheckListener mOTACheckListener;
    /**
     * Written by the check thread before it posts a success message. It is read by the handler and
     * the firmware path helpers, and stays null until a reply has been parsed.
     */
    private OTAInfo mOTAInfo;

    /**
     * Points CDownload's disk cache at getCacheDir(), with a 10000 connect timeout, a 20000 read
     * timeout, an IO pool of 4 core and 100 maximum threads, and a keep-alive of 60.
     */
    public void init(Context context) {
        mContext = context;
        CDownloadConfig config = CDownloadConfig.build()
                .setDiskCachePath(getCacheDir())
                .setConnectConfig(ConnectConfig.build().setConnectTimeOut(10 * 1000).setReadTimeOut(20 * 1000))
                .setIoThreadPoolConfig(ThreadPoolConfig.build().setCorePoolSize(4).setMaximumPoolSize(100).setKeepAliveTime(60));

        CDownload.getInstance().init(config, context);
    }

    /**
     * Message codes for mHandler; each distinct value selects one listener call in the switch.
     */
    private final int OTA_CHECK_START = 1;
    private final int OTA_CHECK_SUCCESS_UPDATE = 2;
    private final int OTA_CHECK_SUCCESS_NO_UPDATE = 3;
    private final int OTA_CHECK_FAILED = 4;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * manager, and listener calls run there rather than on the check thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OTA_CHECK_START:
                    if (mOTACheckListener != null)
                        mOTACheckListener.onStart();
                    break;
                case OTA_CHECK_SUCCESS_UPDATE:
                    if (mOTACheckListener != null) {
                        // A matching earlier download gives the callback that carries its path;
                        // otherwise the caller is asked to download.
                        if (checkFirmwareExists()) {
                            mOTACheckListener.onSuccessNeedUpdateAndHasDownload(mOTAInfo, getFirmwareDownloadPath());
                        } else {
                            mOTACheckListener.onSuccessNeedUpdateAndDownload(mOTAInfo);
                        }
                    }

                    break;
                case OTA_CHECK_SUCCESS_NO_UPDATE:
                    if (mOTACheckListener != null)
                        mOTACheckListener.onSuccessNoNeedUpdate(null);
                    break;
                case OTA_CHECK_FAILED:
                    if (mOTACheckListener != null)
                        mOTACheckListener.onFailed();
                    break;

            }
        }
    };


    /**
     * When offline, a toast is shown and nothing is reported to the listener. The earlier listener
     * is kept, and no thread starts.
     */
    public void startCheck(OTACheckListener mOTACheckListener) {
        // check network
        if (!isConnected(mContext)) {
            return;
        }
        this.mOTACheckListener = mOTACheckListener;
        notifyOTACheckStart();
        new Thread(mCheckRunnable).start();
    }


    /**
     * Replaced on each downloadFile call. The wrapper reads this field when an event fires rather
     * than capturing the parameter, so events from an earlier download go to the newest listener.
     */
    private CDownloadListener mCDownloadListener;

    public void downloadFile(String url, CDownloadListener listener) {
        if (!isConnected(mContext)) {
            return;
        }
        // Rebuilding through the multi-argument URI constructor quotes characters that are illegal
        // in a URI, so a space in the path becomes %20. If parsing fails, the string goes on
        // unchanged.
        try {
            URL url1 = new URL(url);
            URI uri = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(),
                    url1.getPath(), url1.getQuery(), url1.getRef());
            url = uri.toURL().toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        this.mCDownloadListener = listener;
        // Logs each download event, then forwards it to the current caller listener if one is set.
        CDownload.getInstance().create(url, new CDownloadListener() {
            @Override
            public void onPreStart() {
                Log.e("Downloader", "onPreStart");
                if (mCDownloadListener != null)
                    mCDownloadListener.onPreStart();
            }

            @Override
            public void onProgress(long maxSize, long currentSize) {
                Log.e("Downloader", "in onProgress maxSIze:" + maxSize + ";currentSize:" + currentSize);

                if (mCDownloadListener != null)
                    mCDownloadListener.onProgress(maxSize, currentSize);

            }

            @Override
            public void onComplete(String url) {
                Log.e("Downloader", "onComplete localFilePath:" + url);

                if (mCDownloadListener != null)
                    mCDownloadListener.onComplete(url);
            }

            @Override
            public void onError(String message) {
                Log.e("Downloader", "onError: " + message);
                if (mCDownloadListener != null)
                    mCDownloadListener.onError(message);
            }

            @Override
            public void onCancel() {
                Log.e("Downloader", "onCancel");

                if (mCDownloadListener != null)
                    mCDownloadListener.onCancel();
            }
        });

        // start receives the same normalized url that was passed to create.
        CDownload.getInstance().start(url);
    }


    /**
     * The same directory is given to CDownload as its disk cache path in init, and firmware files
     * are looked up there by name.
     */
    public String getCacheDir() {
        return mContext.getFilesDir().getPath() + File.separator + "Download";
    }

    /**
     * Returns true only when the file exists and its computed MD5 and the reply's MD5 are both
     * non-empty and equal by exact, case-sensitive comparison. A missing file returns false
     * without a log line.
     */
    private boolean checkFirmwareExists() {
        if (new File(getFirmwareDownloadPath()).exists()) {
            String md5 = Utils.getFileMD5(new File(getFirmwareDownloadPath()));
            if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(mOTAInfo.getMd5Code())
                    && md5.equals(mOTAInfo.getMd5Code())) {
                return true;
            } else {
                Log.d(TAG, "checkFirmwareExists: Md5 check errror");
            }
        }
        return false;
    }

    /**
     * Requires a parsed mOTAInfo; the file name comes from the server reply.
     */
    private String getFirmwareDownloadPath() {
        return getCacheDir() + File.separator + mOTAInfo.getFileName();
    }

    Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Without this model info there is no product name to send, so the check fails at
            // once.
            AudioEffectInfo info = DeviceInfo.getInstance().getAudioEffectInfo();
            if (info == null) {
                Log.d(TAG, "Can not get Devices Model!");
                notifyOTACheckFailed();
                return;
            }
            // Sends the version from getDevicesVersion, but the comparison below uses
            // getApplicationVersion.
            String otaInfo = getOtaInfoOnline(info.getProductName(), HIbyBlueUtils.getDevicesVersion(),
                    DeviceInfo.getInstance().getDeviceAddress(),
                    DeviceInfo.getInstance().getLanguageCodeForRequest(),
                    DeviceInfo.getInstance().getVendorId(),
                    DeviceInfo.getInstance().getProductId());
            if (TextUtils.isEmpty(otaInfo)) {
                Log.d(TAG, "otaInfo String is empty");
                notifyOTACheckFailed();
                return;
            }
            // Besides code 0, codes 6 and 2 are reported as no update, and every other code as a
            // failure.
            mOTAInfo = new OTAInfo(otaInfo);
            if (mOTAInfo.getCode() == 0) { // 升级包存在
                String my_version = DeviceInfo.getInstance().getApplicationVersion();
                String new_version = mOTAInfo.getVersionNumber();

                // Strings that are not all digits go through getVersionNumber, so both sides reach
                // checkVersionNeedUpdate in the same form.
                if (!TextUtils.isDigitsOnly(new_version))
                    new_version = HIbyBlueUtils.getVersionNumber(new_version);

                if (!TextUtils.isDigitsOnly(my_version))
                    my_version = HIbyBlueUtils.getVersionNumber(my_version);

                if (HIbyBlueUtils.checkVersionNeedUpdate(my_version, new_version)) {
                    notifyOTACheckSuccess(true);
                } else {
                    notifyOTACheckSuccess(false);
                }
            } else if (mOTAInfo.getCode() == 6 || mOTAInfo.getCode() == 2) { // 升级包不存在
                notifyOTACheckSuccess(false);
                Log.d(TAG, "Version isn't exist");
            } else {
                notifyOTACheckFailed();
            }
        }
    };


    /**
     * Returns the response body only for HTTP 200. Any other status or a caught exception yields
     * null, and the connection is disconnected in every case. The body looks like
     * productName=X&versionNumber=Y&… followed by the build constants.
     */
    public String getOtaInfoOnline(String productName, String version, String deviceNumber, String languageCodeForRequest, int vendorId, int productId) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(OTA_URL);
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            String data = "";
            data = data + PROPERTY_PRODUCT_NAME + "=" + encodeFormValue(productName) + "&";
            data = data + PROPERTY_VERSION_NUMBER + "=" + encodeFormValue(version) + "&";
            data = data + PROPERTY_DEVICE_NUMBER + "=" + encodeFormValue(deviceNumber) + "&";
            data = data + PROPERTY_LANGUAGE_CODE + "=" + encodeFormValue(languageCodeForRequest) + "&";
            data = data + PROPERTY_PRODUCT_ID + "=" + productId + "&";
            data = data + PROPERTY_VENDOR_ID + "=" + vendorId + "&";

            // These constants are appended verbatim with no encoding applied here, joined by "&";
            // the last one has no trailing separator.
            data = data + DeviceInfo.DEVICES_BUILD_MODEL + "&";
            data = data + DeviceInfo.DEVICES_BUILD_NAME + "&";
            data = data + DeviceInfo.DEVICES_BUILD_MANUFACTURER + "&";
            data = data + DeviceInfo.DEVICES_BUILD_BOARD + "&";
            data = data + DeviceInfo.DEVICES_BUILD_BRAND + "&";
            data = data + DeviceInfo.DEVICES_BUILD_CPUABI + "&";
            data = data + DeviceInfo.DEVICES_BUILD_VERSION_SDK_INT;
            // getBytes uses the platform default charset, and the encoded fields are plain ASCII.
            os.write(data.getBytes());
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                return getStringFromInputStream(conn.getInputStream());
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * String.valueOf turns null into the text "null", so a missing value is sent rather than
     * throwing, and URLEncoder turns spaces into "+".
     */
    private static String encodeFormValue(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    // 根据流返回一个字符串信息
    private static String getStringFromInputStream(InputStream is)
            throws IOException {
        // Reads 1024-byte chunks until end of stream and decodes all the bytes at once with the
        // default charset, so a multibyte character split across chunks still decodes correctly.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);

        }
        is.close();
        String state = baos.toString();// 把流中的数据转换成字符串
        baos.close();
        return state;
    }

    /**
     * Shows the cannot_connect_network toast when Utils reports no connection; callers return
     * early on false.
     */
    private boolean isConnected(Context context) {
        if (!Utils.isConnected(context)) {
            Toast.makeText(context, R.string.cannot_connect_network, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Only queues the message; the listener runs later on the handler's thread.
     */
    private void notifyOTACheckStart() {
        mHandler.sendEmptyMessage(OTA_CHECK_START);
    }

    private void notifyOTACheckFailed() {
        mHandler.sendEmptyMessage(OTA_CHECK_FAILED);
    }

    /**
     * true posts the update code and false posts the no-update code.
     */
    private void notifyOTACheckSuccess(boolean isNeedUpgrade) {
        if (isNeedUpgrade)
            mHandler.sendEmptyMessage(OTA_CHECK_SUCCESS_UPDATE);
        else
            mHandler.sendEmptyMessage(OTA_CHECK_SUCCESS_NO_UPDATE);
    }

    /**
     * After onStart, each path through mCheckRunnable that returns normally posts exactly one
     * message, which maps to one of the other four methods.
     */
    public interface OTACheckListener {
        void onStart();

        void onSuccessNeedUpdateAndHasDownload(OTAInfo otaInfo, String savePath);

        void onSuccessNeedUpdateAndDownload(OTAInfo otaInfo);

        void onSuccessNoNeedUpdate(OTAInfo otaInfo);

        void onFailed();


    }
}
