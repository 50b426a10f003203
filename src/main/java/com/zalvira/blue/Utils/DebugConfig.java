/*
 * Supplies server addresses, OTA FTP settings and a debug flag, each read from a key/value map
 * filled from an INI-style file, with a built-in default when a key is missing or empty. Every
 * getter calls loadConfig while sInited is false. loadConfig parses a file named "hiby_test_env"
 * and stores each item in the shared static map mPairs. Only dfDebugConfig records a Context, so
 * calling it first decides whether loadConfig can use the external "Config" folder or falls back
 * to internal storage.
 */
package com.zalvira.blue.Utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public class DebugConfig {
    /**
     * Set only by dfDebugConfig; while it is null, loadConfig reads from SmartApplication's
     * internal files directory.
     */
    private static Context mContext;
    /**
     * Shared by all getters; items from every subject of the parsed file go into one flat map, so
     * when a key appears twice the last value reported wins.
     */
    private static HashMap<String, String> mPairs = new HashMap<>();

    private static final String  KEY_DF_DEBUG_CONFIG      = "df_debug_config";
    private static final String  KEY_HIBYSERVER_URL      = "hiby_server";
    private static final String  KEY_PAYSERVER_HOST     = "pay_server";
    private static final String  KEY_EMAIL_INFO_SERVER  = "email_info_server";
    private static final String  KEY_OTA_FTP_HOST       = "ota_ftp_server_host";
    private static final String  KEY_OTA_FTP_PORT       = "ota_ftp_server_port";
    private static final String  KEY_OTA_FTP_USR        = "ota_ftp_server_usr";
    private static final String  KEY_OTA_FTP_PWD        = "ota_ftp_server_pwd";

	private static final String  KEY_OTA_HTTP_HOST      = "ota_http_host";

//初始化是否成功？
    private static boolean sInited = false;

    /**
     * Returns the integer stored under df_debug_config, or 0 when the key is missing or not a
     * number; for example "2" gives 2 and "abc" gives 0.
     */
    public static int dfDebugConfig(Context context) {
        mContext = context;
        if (!sInited)
            loadConfig();
        String debugConfig = mPairs.get(KEY_DF_DEBUG_CONFIG);
        if (debugConfig == null)
            debugConfig = "0";
        int debugVal = 0;
        try {
            // Integer.valueOf throws NumberFormatException on text such as "1.5" or an empty
            // string, and the catch turns that into 0.
            debugVal = Integer.valueOf(debugConfig);
        } catch (Exception e) {
            debugVal = 0;
        }

        return debugVal;
    }

	public static String otaHttpHost() {
        if (!sInited)
            loadConfig();
		// Unlike the other getters, returns null when the key is missing, because there is no
		// default here.
		return mPairs.get(KEY_OTA_HTTP_HOST);
    }

    public static String hibyServerUrl() {
        if (!sInited)
            loadConfig();
        String url = mPairs.get(KEY_HIBYSERVER_URL);
        if ((url == null) || url.isEmpty())
            url = "https://server.vendor.example:8444/app3server_dist";
		return url;
    }

    /**
     * Reads the same key as hibyServerUrl but always ends in a slash; a stored ".../dist" comes
     * back as ".../dist/", and a value that already ends in "/" is left as is.
     */
    public static String hibyServerUrlV3() {
        if (!sInited)
            loadConfig();
        String url = mPairs.get(KEY_HIBYSERVER_URL);
        if ((url == null) || url.isEmpty())
            url = "https://server.vendor.example:8444/app3server_dist/";
        if (!url.endsWith("/"))
            url = url + "/";
		return url;
    }

    public static String payServerUrl() {
        if (!sInited)
            loadConfig();
        String url = mPairs.get(KEY_PAYSERVER_HOST);
        if ((url == null) || url.isEmpty())
            url = "http://server.vendor.example:8080/app_pay_server_dist";
		return url;
    }

    public static String emailInfoServerUrl() {
        if (!sInited)
            loadConfig();
        String url = mPairs.get(KEY_EMAIL_INFO_SERVER);
        if ((url == null) || url.isEmpty())
            url = "http://server.vendor.example:8080/app3server_dist";
		return url;
    }

    public static String otaHost() {
        if (!sInited)
            loadConfig();
        String host = mPairs.get(KEY_OTA_FTP_HOST);
        if ((host == null) || host.isEmpty())
            host = "203.0.113.10";
        return host;
    }

    public static int otaPort() {
        if (!sInited)
            loadConfig();
        String port = mPairs.get(KEY_OTA_FTP_PORT);
        // Only null falls back here; an empty or non-numeric value reaches valueOf, throws, and
        // the catch still returns 21.
        if (port == null)
            port = "21";
        int portNum = 21;
        try {
            portNum = Integer.valueOf(port);
        } catch (Exception e) {
            portNum = 21;
        }
        return portNum;
    }

    public static String otaUsr() {
        if (!sInited)
            loadConfig();
        String usr = mPairs.get(KEY_OTA_FTP_USR);
        if ((usr == null) || usr.isEmpty())
            usr = "ftp_user";
        return usr;
    }

    public static String otaPwd() {
        if (!sInited)
            loadConfig();
        String pwd = mPairs.get(KEY_OTA_FTP_PWD);
        if ((pwd == null) || pwd.isEmpty())
            pwd = "FTP_PASSWORD_PLACEHOLDER";
        return pwd;
    }

    /**
     * Uses the "Config" folder under external files when a Context was given and
     * getExternalFilesDir returns non-null, otherwise the application's filesDir. Each parsed item
     * is copied into mPairs, while subject headers and the end callback are ignored. Returns true
     * whatever the parse outcome.
     */
    private static boolean loadConfig() {
        File filesDir = SmartApplication.getContext().getFilesDir();
        File externalDir = mContext != null ? mContext.getExternalFilesDir("Config") : null;
        File realDir = externalDir != null ? externalDir : filesDir;

        File file = new File(realDir, "hiby_test_env");
        IniConfigurationScriptPraser.prase(file, new IniConfigurationScriptPraser.CallBack() {
            public void onSubject(String subject) {
            }

            public void onSubjectItem(String subject, String key, String value) {
                System.out.println("key="+key+",  value="+value);
                mPairs.put(key, value);
            }

            public void onEnd(boolean succ) {
            }

        });

		return true;
	}


	/** 广告接口地址 **/
	private static final String KEY_ADVERT_SERVER_URL = "advert_server";
	/**
	 * Returns the advert_server value or the default; unlike hibyServerUrlV3, a stored value
	 * without a trailing slash is returned unchanged.
	 */
	public static String getAdvertisementUrl(){
		if (!sInited)
			loadConfig();
		String url = mPairs.get(KEY_ADVERT_SERVER_URL);
		if ((url == null) || url.isEmpty())
			url = "https://advert.vendor.example:8444/app_advert/";
		return url;
	}


}
