/*
 * Fetches audio-effect product data for the device described by the DeviceInfo singleton. It
 * prefers an HTTP POST to a remote service and falls back to a SharedPreferences cache.
 * getProductInfo posts a start message, then runs the request on a new worker thread when the
 * network is reachable, or reads the cache directly when it is not. A good online reply is parsed,
 * stored on DeviceInfo and cached raw under a vendor-product-language key; an empty or unparsable
 * reply drops through to the cache path. Every outcome reaches the listener through one lazily
 * created Handler, so callbacks run on the thread whose Looper that Handler was bound to.
 */
package com.zalvira.blue.gaia.settings.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.Util.Utils;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class GetProductInfoManager {

    private static final String TAG = "GetProductInfoManager";
    private Context mContext;
    private Handler mHander;

    private final String SP_NAME = "HiByBlue";
    private GetProductInfoListener mListener;

    /**
     * Message codes dispatched by getHandler(), each mapped to one listener callback; ONLINE and
     * LOCAL tell the listener where the data came from.
     */
    private final int MSG_ON_REQUEST_START = 1;
    private final int MSG_ON_REQUEST_SUCCESS_ONLINE = 2;
    private final int MSG_ON_REQUEST_SUCCESS_LOCAL = 3;
    private final int MSG_ON_REQUEST_FAILED = 4;

    /**
     * Runs on the worker thread started by getProductInfoOnline(). Two cases go to
     * onRequestFailed: a null or empty body (a non-200 status or an I/O error) and a body that
     * AudioEffectInfo cannot parse. onRequestFailed retries from the cache rather than reporting
     * failure at once.
     */
    Runnable mGetProductInfoRunnable = new Runnable() {
        @Override
        public void run() {
            String result = getProductInfoOnline(DeviceInfo.getInstance().getVendorId(),
                    DeviceInfo.getInstance().getProductId(),
                    DeviceInfo.getInstance().getLanguageCodeForRequest(),
                    DeviceInfo.getInstance().getApplicationVersion());
            if (!TextUtils.isEmpty(result)) {
                AudioEffectInfo audioEffectInfo = AudioEffectInfo.getAudioEffectInfo(result);
                if (audioEffectInfo != null) {
                    DeviceInfo.getInstance().setAudioEffectInfo(audioEffectInfo);
                    onRequestSuccess(result, audioEffectInfo);
                } else {
                    onRequestFailed();
                }
            } else {
                onRequestFailed();
            }
        }
    };

    public GetProductInfoManager(Context context) {
        this.mContext = context;
    }

    /**
     * The listener replaces any earlier one, so a second call also redirects callbacks for a
     * request still in flight. Calling getHandler() first matters because the no-argument Handler
     * binds to the calling thread's Looper. The caller must therefore be on a Looper thread, and
     * the worker thread's later posts land back on it.
     */
    public void getProductInfo(GetProductInfoListener listener) {
        this.mListener = listener;
        getHandler().sendEmptyMessage(MSG_ON_REQUEST_START);
        // When offline, isConnected also shows a toast before the cache lookup.
        if (isConnected(mContext)) {
            getProductInfoOnline();
        } else {
            getProductInfoByLocal();
        }
    }

    /**
     * The cache path also serves as the fallback after an online failure, so it may run on the
     * worker thread. It only posts messages and leaves listener calls to the Handler. An empty
     * key, a missing entry or an unparsable entry each end in MSG_ON_REQUEST_FAILED.
     */
    private void getProductInfoByLocal() {
        String result = getProductInfoBySP();
        if (TextUtils.isEmpty(result)) {
            getHandler().sendEmptyMessage(MSG_ON_REQUEST_FAILED);
        } else {
            AudioEffectInfo audioEffectInfo = AudioEffectInfo.getAudioEffectInfo(result);
            if (audioEffectInfo != null) {
                getHandler().sendMessage(getHandler().obtainMessage(MSG_ON_REQUEST_SUCCESS_LOCAL, audioEffectInfo));
            } else {
                getHandler().sendEmptyMessage(MSG_ON_REQUEST_FAILED);
            }
        }
    }

    private void getProductInfoOnline() {
        new Thread(mGetProductInfoRunnable).start();
    }


    /**
     * 通过http请求post Param获取产品信息
     */
    public String getProductInfoOnline(int vendor_id, int product_id, String locale, String current_version) {
        String strUrlPath = "http://ota.vendor.example:8080/vendor_ota/app/vendor/getProduct";
        // Stays null unless the server answers 200, and callers treat null as failure.
        String strResult = null;
        HttpURLConnection connection = null;
        try {
            //创建连接
            URL url = new URL(strUrlPath);
            connection = (HttpURLConnection) url.openConnection();
            //设置连接超时为5秒
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            //Post请求参数
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // On a POST connection, getOutputStream starts the request. The body must be fully
            // written and closed before getResponseCode() reads the reply.
            OutputStream os = connection.getOutputStream();
            //拼接请求参数
            String message = "vendorId=" + vendor_id + "&productId=" + product_id + "&languageCode=" + locale + "&version=" + URLEncoder.encode(String.valueOf(current_version), "UTF-8") +
                    "&device_address=" + DeviceInfo.getInstance().getDeviceAddress()
                    + "&" + DeviceInfo.DEVICES_BUILD_MODEL + "&" + DeviceInfo.DEVICES_BUILD_NAME +
                    "&" + DeviceInfo.DEVICES_BUILD_MANUFACTURER + "&" + DeviceInfo.DEVICES_BUILD_BOARD +
                    "&" + DeviceInfo.DEVICES_BUILD_BRAND + "&" + DeviceInfo.DEVICES_BUILD_CPUABI +
                    "&" + DeviceInfo.DEVICES_BUILD_VERSION_SDK_INT;
            // The body joins the DeviceInfo values with '&'. The version is URL-encoded as UTF-8,
            // the other values go in as they are, and getBytes() uses the platform default
            // charset.
            os.write(message.getBytes());
            os.flush();
            os.close();
            Log.i(TAG, "getProductInfoOnline param :" + message);
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                strResult = getStringFromInputStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return strResult;
    }

    /**
     * 从InputStream取出String
     */
    private static String getStringFromInputStream(InputStream is) throws IOException {
        // Copies the stream in 1 KB chunks until read returns -1, then decodes the bytes with the
        // platform default charset through toString(). The method closes the input stream itself.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = -1;
        while ((len = is.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }
        is.close();
        String text = baos.toString();
        baos.close();
        return text;
    }

    /**
     * Caches the raw response text rather than the parsed object, so the cache path parses it
     * again. commit() writes synchronously.
     */
    private void saveProductInfo(String productInfoOnline) {
        String key = getSaveKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, productInfoOnline);
        editor.commit();
    }

    private String getProductInfoBySP() {
        String key = getSaveKey();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String result = sp.getString(key, "");
        return result;
    }

    /**
     * The key has the form vendorId-productId_language. For example, vendor 10, product 3 and
     * language "en" give "10-3_en", and each language is cached separately.
     */
    private String getSaveKey() {
        String key = DeviceInfo.getInstance().getVendorId() + "-" + DeviceInfo.getInstance().getProductId() + "_" + DeviceInfo.getInstance().getLanguageCodeForRequest();
        return key;
    }

    /**
     * Saves before posting, so a later offline call can find this result.
     */
    private void onRequestSuccess(String result, AudioEffectInfo audioEffectInfo) {
        saveProductInfo(result);
        getHandler().sendMessage(getHandler().obtainMessage(MSG_ON_REQUEST_SUCCESS_ONLINE, audioEffectInfo));
    }

    /**
     * An online failure is not reported directly. The cache is tried first, and the listener gets
     * onFailed only if that also fails.
     */
    private void onRequestFailed() {
        getProductInfoByLocal();
    }

    private boolean isConnected(Context mContext) {
        boolean isConnected = Utils.isConnected(mContext);
        if (!isConnected) {
            Toast.makeText(mContext, R.string.cannot_connect_network, Toast.LENGTH_SHORT).show();
        }
        return isConnected;
    }

    private void onStart() {
        if (mListener != null) {
            mListener.onStart();
        }
    }

    private void onSuccessByOnline(AudioEffectInfo audioEffectInfo) {
        if (mListener != null) {
            mListener.onSuccessByOnline(audioEffectInfo);
        }
    }

    private void onSuccessByLocal(AudioEffectInfo audioEffectInfo) {
        if (mListener != null) {
            mListener.onSuccessByLocal(audioEffectInfo);
        }
    }

    private void onFailed() {
        if (mListener != null) {
            mListener.onFailed();
        }
    }

    /**
     * The Handler is created on the first call, which happens inside getProductInfo before the
     * worker thread starts, and that call fixes the Looper for all later messages.
     */
    private Handler getHandler() {
        if (mHander == null) {
            mHander = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_ON_REQUEST_START:
                            onStart();
                            break;
                        case MSG_ON_REQUEST_SUCCESS_ONLINE:
                            onSuccessByOnline((AudioEffectInfo) msg.obj);
                            break;
                        case MSG_ON_REQUEST_SUCCESS_LOCAL:
                            // The LOCAL case stores the result on DeviceInfo here on the Handler
                            // thread, while the online path already stored it on the worker
                            // thread.
                            if (msg.obj != null) {
                                DeviceInfo.getInstance().setAudioEffectInfo((AudioEffectInfo) msg.obj);
                            }
                            onSuccessByLocal((AudioEffectInfo) msg.obj);
                            break;
                        case MSG_ON_REQUEST_FAILED:
                            onFailed();
                            break;
                    }
                }
            };
        }
        return mHander;
    }

    /**
     * Each getProductInfo call produces onStart first, then exactly one of the other three
     * callbacks.
     */
    public interface GetProductInfoListener {
        void onStart();

        void onSuccessByOnline(AudioEffectInfo result);

        void onSuccessByLocal(AudioEffectInfo result);

        void onFailed();
    }
}
