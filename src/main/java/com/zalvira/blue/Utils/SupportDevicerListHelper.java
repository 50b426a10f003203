/*
 * Loads the supported-device list on a background thread and hands the JSON text to
 * SupportDevicesInfo for parsing. getSupportList first reads the cached copy from shared
 * preferences. When online, it POSTs through getSupportListOnline; an empty result falls back to
 * the cache, and a new result replaces the cached copy before it is parsed. When offline,
 * isConnected posts a toast to the UI thread and the cached copy is parsed if present.
 */
package com.zalvira.blue.Utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.Util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class SupportDevicerListHelper {
    private String TAG = SupportDevicerListHelper.class.getSimpleName();

    private final String SUPPORTURL = "http://ota.vendor.example:8080/vendor_ota/app/support/getSupportDevice";

    /**
     * Preference key holding the last fetched support-list text.
     */
    public static String SUPPORTLISTINFO = "support_list_info";

    public static SupportDevicerListHelper helper;

    private SupportDevicerListHelper() {
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static SupportDevicerListHelper getInstances() {
        if (helper == null)
            helper = new SupportDevicerListHelper();
        return helper;
    }

    /**
     * Returns at once without a result; parsed data becomes visible only through the
     * SupportDevicesInfo singleton once the thread has run.
     */
    public void getSupportList(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                // The default is a single space, which TextUtils.isEmpty counts as non-empty. An
                // absent cache therefore passes the emptiness checks below and reaches the parser.
                String infoString = SharePrefenceTool.getInstance().getStringShareprefence(SUPPORTLISTINFO, activity, " ");

                if (isConnected(activity)) {
                    String onlineinfo = getSupportListOnline("UAT");
                    // If the fetch gave null or empty text while a cached copy exists, parses the
                    // cache and returns without touching storage.
                    if (TextUtils.isEmpty(onlineinfo) && !TextUtils.isEmpty(infoString)) {
                        SupportDevicesInfo.getInfo().getSupportDevicesInfo(infoString);
                        return;
                    }
                    // Writes only when the fetched text differs from the cached text, skipping an
                    // unchanged commit.
                    if (!infoString.equals(onlineinfo)) {
                        SharePrefenceTool.getInstance().setStringSharedPreference(SUPPORTLISTINFO, onlineinfo, activity);
                    }
                    SupportDevicesInfo.getInfo().getSupportDevicesInfo(onlineinfo);
                } else {
                    if (TextUtils.isEmpty(infoString))
                        return;
                    SupportDevicesInfo.getInfo().getSupportDevicesInfo(infoString);
                }

            }
        }.start();
    }

    /**
     * Sends "type=" plus releaseCode as form data and returns the body of a 200 response, or null
     * otherwise. Only the connect timeout is set here.
     */
    private String getSupportListOnline(String releaseCode) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(SUPPORTURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream outputStream = conn.getOutputStream();
            String current = "type=" + releaseCode;
            outputStream.write(current.getBytes());
            outputStream.flush();
            outputStream.close();
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                String data = getStringFromInputStream(in);
                return data;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return null;
    }

    private static String getStringFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        is.close();
        String state = outputStream.toString();
        outputStream.close();
        return state;
    }

    /**
     * Reports connectivity. On false it also shows a short toast, posted with runOnUiThread
     * because this is called from the worker thread.
     */
    private boolean isConnected(Activity activity) {
        if (Utils.isConnected(activity)) {
            return true;
        } else
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.cannot_connect_network, Toast.LENGTH_SHORT).show();
                }
            });
        return false;
    }

}
