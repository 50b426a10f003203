/*
 * Fetches a splash advertisement description from a server through AdvertisementUtils2, keeps its
 * single picture as a PNG under the app's files directory, and reports each outcome to a
 * RequestAdvertisementInterface callback. A request carries the screen size snapped to a
 * resolution label, the Wi-Fi MAC address, the locale country and the picture id stored by the
 * previous run. InfoListener then reuses a picture already on disk, downloads and saves a new one,
 * empties the folder on code 5, or falls back to the JSON cached in preferences. All state is
 * static and shared by these paths: the screen size from getWH, the picture name, the folder path
 * and the isCommitData flag. That flag must be set by getFile or a successful download before
 * enterAdvertisement or interruptAdvertisement send anything.
 */
package com.zalvira.blue.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AdvertisementUtils {

    /**
     * Callback for the current request. It is replaced on each getAdvertisementInfo call and
     * checked for null before every use, because the listeners answer later.
     */
    private static RequestAdvertisementInterface mRAI;
    private static RequestAdvertisementAsyncInterface mRAAI;
    private static Gson mGson;
    private static final String ADVERTISEMENT_ID = "advertisement_id";
    private static final String BEHAND_SHOW_NAME = "behand_show_adv_picture_name";
    private static final String AD_INFO = "ad_info";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String PICTURE_ID = "picture_id";
    public static final String JUMP_LINK = "jump_link";
    /**
     * Set lazily to the files directory plus "/adv_picture" by whichever method needs it first;
     * every picture lives directly inside this folder.
     */
    private static String advertisementPath;
    /**
     * Flattened file name of the picture to show. InfoListener and setoldadInfo write it, and
     * getFile reads it back from preferences while it is still null.
     */
    private static String mCurrentPictureName;
    /**
     * Pixel size from the latest getWH call; the static upload methods reuse it without measuring
     * again.
     */
    private static int screenWidth;
    private static int screenHeigh;
    private static AdvertisementUtils utils;
    /**
     * True only after getFile found the cached picture or a download succeeded. Most failure paths
     * reset it, and both upload methods return early while it is false.
     */
    private static boolean isCommitData;
    /**
     * Last parsed response body, from either a fresh request or the cached JSON.
     */
    private static AdvMegDownloadResponseBody ad_info;

    /**
     * Ratios are height over width as float, so getDisplayNumber can match them with == only when
     * the pixel counts reduce to exactly 16:9 or 5:3.
     */
    private static final float DISPLAY_16_9 = (float) 16 / 9;
    private static final float DISPLAY_5_3 = (float) 5 / 3;

    private static final boolean DEBUG = true;


    /**
     * Background job that writes the downloaded bitmap to disk and only then stores the response
     * JSON under AD_INFO. If any step throws, the trace is printed and the cached JSON keeps its
     * old value, so AD_INFO always describes a picture that was written.
     */
    static class SaveBitmap implements Runnable {

        private Bitmap mBitmap;

        private String responseJson;

        private String pictureName;

        public SaveBitmap(Bitmap bitmap, String responsejson, String currentPictureName) {
            mBitmap = bitmap;
            responseJson = responsejson;
            pictureName = currentPictureName;
        }

        @Override
        public void run() {

            try {
                if (advertisementPath == null) {
                    advertisementPath = SmartApplication.getContext().getFilesDir().getAbsolutePath() + "/adv_picture";
                }
                File file = new File(advertisementPath, pictureName);
                if (!file.exists()) {
                    // Creates the adv_picture folder on the first save; an existing file is simply
                    // overwritten by the stream below.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // PNG is lossless, so the quality value 100 does not change the output.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                } finally {
                    // Closing in finally releases the file handle even when compress or flush
                    // throws.
                    bufferedOutputStream.close();
                }
                long currentTimeMillis = System.currentTimeMillis();
                SharePrefenceTool.getInstance().setStringSharedPreference(AD_INFO, responseJson, SmartApplication.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Result callback handed to AdvertisementUtils2: onResponse receives the raw response text,
     * and both implementations below treat onFiald as a failed request.
     */
    interface DownlodaListener<T> {
        void onFiald();

        void onResponse(T response);
    }

    /**
     * Non-static inner class so it can call the instance method saveAd_Info; getAdvertisementInfo
     * creates one per request.
     */
    class InfoListener implements DownlodaListener<String> {

        @Override
        public void onResponse(String jsonString) {

            try {
                if (DEBUG) System.out.println("jsonString : " + jsonString);
                JSONObject jsonObject1 = new JSONObject(jsonString);
                // getInt throws when code is missing or not numeric, which sends control to the
                // catch and its cached fallback.
                int code = jsonObject1.getInt("code");
                if (DEBUG) System.out.println("code : " + code);
                if (code == 0) {
                    AdvMegDownloadResponseBody downloadResponseBody = mGson.fromJson(jsonString, AdvMegDownloadResponseBody.class);
                    // Only the first image is used; an empty list throws and also lands in the
                    // catch.
                    mCurrentPictureName = AdvertisementUtils.getCurrentPictureName(downloadResponseBody.getResult().getImageList().get(0).getUrl());

                    // Name and jump link are stored before the disk check, so getFile and readers
                    // of JUMP_LINK see the new values even if the download below fails later.
                    SharePrefenceTool.getInstance().setStringSharedPreference(BEHAND_SHOW_NAME, mCurrentPictureName, SmartApplication.getContext());
                    SharePrefenceTool.getInstance().setStringSharedPreference(JUMP_LINK, downloadResponseBody.getResult().getImageList().get(0).getJump_link(), SmartApplication.getContext());

                    // A picture with the same flattened name on disk is reused as it is: only the
                    // ids are refreshed and nothing is downloaded.
                    if (isThePictureNameExistInLocal(mCurrentPictureName)) {

                        if (DEBUG) System.out.println("Picture is exist in local-----");
                        String picture_id = downloadResponseBody.getResult().getImageList().get(0).getId();
                        String advertisement_id = downloadResponseBody.getResult().getId();
                        SharePrefenceTool.getInstance().setStringSharedPreference(PICTURE_ID, picture_id, SmartApplication.getContext());
                        SharePrefenceTool.getInstance().setStringSharedPreference(ADVERTISEMENT_ID, advertisement_id, SmartApplication.getContext());

                        if (mRAI != null) {
                            mRAI.showOldImageView();
                        }
                    } else {
                        // saveAd_Info can still throw, for example on non-numeric times, and that
                        // is caught below as well.
                        ad_info = downloadResponseBody;
                        if (DEBUG) System.out.println("Picture is not exist in local-----");
                        saveAd_Info(downloadResponseBody, jsonString, mCurrentPictureName);
                    }
                } else if(code == 5 ){
                    // Code 5 empties the picture folder, so a later getFile returns null until a
                    // new picture is saved.
                    deleteAllLocalFile();
                    if (DEBUG) System.out.println("Advertisement is out of data-----");
                    isCommitData = false;
                    if (DEBUG) System.out.println("response fail-----");
                    if (mRAI != null) {
                        mRAI.onError();
                    }
                }else{
                    isCommitData = false;
                    if (DEBUG) System.out.println("response fail-----");
                    if (mRAI != null) {
                        mRAI.onError();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isCommitData = false;
                if (DEBUG) System.out.println("in response error -----");
                // Short-circuit means setoldadInfo runs only when a callback exists. If the JSON
                // cached by an earlier save still points to a picture on disk, the caller gets
                // getImageError and mCurrentPictureName now names that picture; otherwise it gets
                // onError.
                if (mRAI != null && setoldadInfo()) {
                    mRAI.getImageError();
                } else if (mRAI != null) mRAI.onError();

            }

        }

        /**
         * Deletes only the direct entries of the picture folder and keeps the folder itself; when
         * no folder exists there, nothing happens.
         */
        private void deleteAllLocalFile() {
            if (advertisementPath == null){
                advertisementPath = SmartApplication.getContext().getFilesDir().getAbsolutePath() + "/adv_picture";
            }
            File file = new File(advertisementPath);
            if(file.exists()){
                if(file.isDirectory()){
                    File[] files = file.listFiles();
                    for (File f : files){
                        f.delete();
                    }
                }
            }

        }

        @Override
        public void onFiald() {
            isCommitData = false;
            if (DEBUG) System.out.println(" error to get response  -----");

            if (mRAI != null) {
                mRAI.onError();
            }
        }


    }

    /**
     * Path used by toLoadImageWithGlid: it parses the body without checking code and, when there
     * is exactly one image, loads it into the view with Glide. Nothing is saved, and a failure or
     * any other list size leaves the view unchanged.
     */
    class GlidInfoListener implements DownlodaListener<String>{

        Activity activity;
        ImageView view;

        public GlidInfoListener(Activity activity,ImageView imageView) {
            this.activity = activity;
            this.view = imageView;
        }

        @Override
        public void onResponse(String jsonString) {
            AdvMegDownloadResponseBody downloadResponseBody = mGson.fromJson(jsonString, AdvMegDownloadResponseBody.class);
            ArrayList<AdvertisementImageListBody> imageList = downloadResponseBody.getResult().getImageList();
            if(imageList.size() == 1){
                String baseUrl = AdvertisementUtils2.getBaseUrl();
                // Plain concatenation, so no separator is added between the base URL and the image
                // URL.
                baseUrl += imageList.get(0).getUrl();
                Glide.with(activity).load(baseUrl).into(view);
            }
        }

        @Override
        public void onFiald() {

        }

    }



    /**
     * Lazily created shared instance with double-checked locking; it has no fields of its own,
     * since all state is static.
     */
    public static AdvertisementUtils getInstance() {
        if (utils == null) {
            synchronized (AdvertisementUtils.class) {
                if (utils == null) {
                    utils = new AdvertisementUtils();
                }
            }
        }
        return utils;
    }

    /**
     * Starts the main flow. getWH reads the Activity's display, then the request is sent with the
     * picture id from the previous run ("" as the default); InfoListener reports the result to RAI
     * later.
     */
    public void getAdvertisementInfo(Activity activity, RequestAdvertisementInterface RAI) {
        getWH(activity);
        // A fresh plain Gson replaces the shared one; InfoListener and setoldadInfo parse with it.
        mGson = new Gson();
        mRAI = RAI;
        String pictureId = getPictureId();
        String macAddress = getMacAddress(activity);
        String country = Locale.getDefault().getCountry();
        String displayNum = getDisplayNumber(screenWidth, screenHeigh);
        if (DEBUG) System.out.println("resolution   :   " + displayNum);
        AdvertisementUtils2.getInstance()
                .setDownloadData(country, displayNum, pictureId, macAddress, new InfoListener())
                .getAdvertisementMessage();

    }


    /**
     * Sends the same request as getAdvertisementInfo but answers it with GlidInfoListener; mRAI is
     * not set here, so the callback from an earlier request stays registered.
     */
    public void toLoadImageWithGlid(Activity activity, ImageView imageView){
        getWH(activity);
        mGson = new Gson();
        String pictureId = getPictureId();
        String macAddress = getMacAddress(activity);
        String country = Locale.getDefault().getCountry();
        String displayNum = getDisplayNumber(screenWidth, screenHeigh);
        if (DEBUG) System.out.println("resolution   :   " + displayNum);
        AdvertisementUtils2.getInstance()
                .setDownloadData(country, displayNum, pictureId, macAddress, new GlidInfoListener(activity,imageView))
                .getAdvertisementMessage();
    }


    /**
     * Builds a separate Gson that reads Date fields from a JSON number of epoch milliseconds, e.g.
     * 0 becomes the epoch start; the shared mGson is always a plain Gson and does not use this.
     */
    public Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return gsonBuilder.create();
    }


    /**
     * Sends the remaining time as a decimal string with the country, resolution label, MAC address
     * and stored ad id. Nothing is sent unless isCommitData is set, and the label comes from the
     * width and height of the last getWH call.
     */
    public static void interruptAdvertisement(Context context, long time_remaining) {
        if (!isCommitData) return;
        String country = Locale.getDefault().getCountry();
        String displayNumber = getDisplayNumber(screenWidth, screenHeigh);
        String macAddress = getMacAddress(context);
        String advertId = getAdvId();

        AdvertisementUtils2.getInstance()
                .setUploadData(country, displayNumber, String.valueOf(time_remaining), "0", macAddress, advertId)
                .uploadAdvShowMessage();
    }


    /**
     * Sends exactly the same payload as interruptAdvertisement, including the fixed "0" field.
     */
    public static void enterAdvertisement(Context context, long time_remaining) {
        if (!isCommitData) return;
        String country = Locale.getDefault().getCountry();
        String displayNumber = getDisplayNumber(screenWidth, screenHeigh);
        String macAddress = getMacAddress(context);
        String advertId = getAdvId();

        AdvertisementUtils2.getInstance()
                .setUploadData(country, displayNumber, String.valueOf(time_remaining), "0", macAddress, advertId)
                .uploadAdvShowMessage();

    }

    /**
     * Returns the cached picture file or null and sets isCommitData to match, which is what
     * enables the upload methods. When mCurrentPictureName is still null, as after a restart, it
     * is read from preferences with "adv" as the default.
     */
    public static File getFile(Context context) {
        if (advertisementPath == null)
            advertisementPath = context.getFilesDir().getAbsolutePath() + "/adv_picture";
        if (mCurrentPictureName == null) {
            mCurrentPictureName = SharePrefenceTool.getInstance().getStringShareprefence(BEHAND_SHOW_NAME, context, "adv");
        }
        if (mCurrentPictureName == null) {
            isCommitData = false;
            return null;
        }
        File file = new File(advertisementPath, mCurrentPictureName);
        if (file.exists()) {
            isCommitData = true;
            return file;
        } else {
            isCommitData = false;
            return null;
        }

    }


    /**
     * Main-flow callbacks: showOldImageView when the picture is already on disk, setimageView with
     * a freshly downloaded bitmap, onError when nothing can be shown, and getImageError when the
     * request failed but an earlier cached picture still exists.
     */
    public interface RequestAdvertisementInterface {

        void showOldImageView();

        void setimageView(Bitmap bitmap);

        void onError();

        void getImageError();
    }

    /**
     * Same callbacks as RequestAdvertisementInterface, without showOldImageView.
     */
    public interface RequestAdvertisementAsyncInterface {

        void setimageView(Bitmap bitmap);

        void onError();

        void getImageError();
    }

    /**
     * Stores the display size in pixels for the current orientation; both target ratios are above
     * 1, so an exact match in getDisplayNumber needs height larger than width.
     */
    private static void getWH(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeigh = displayMetrics.heightPixels;
        if (DEBUG) System.out.println("getWH screenWidth : " + screenWidth);
        if (DEBUG) System.out.println("getWH screenHeigh : " + screenHeigh);
    }

    private String getPictureId() {
        return SharePrefenceTool.getInstance().getStringShareprefence(PICTURE_ID, SmartApplication.getContext(), "");
    }

    private static String getAdvId() {
        return SharePrefenceTool.getInstance().getStringShareprefence(ADVERTISEMENT_ID, SmartApplication.getContext(), "");
    }

    /**
     * Maps the screen to a label. Exact ratios go straight to a switch: 1080x1920 gives 1920/1080,
     * the same float as 16/9, and case 1920 returns "1920*1080"; 480x800 matches 5:3 and returns
     * "800*480".
     */
    private static String getDisplayNumber(int screenWidth, int screenHeigh) {
        float displayscale = (float) screenHeigh / screenWidth;
        if (displayscale == DISPLAY_16_9) {
            switch (screenHeigh) {

                case 854:
                    if (DEBUG) System.out.println("return 854*480");
                    return "854*480";
                case 960:
                    if (DEBUG) System.out.println("return 960*540");
                    return "960*540";
                case 1280:
                    if (DEBUG) System.out.println("return 1280*720");
                    return "1280*720";
                case 1920:
                    if (DEBUG) System.out.println("return 1920*1080");
                    return "1920*1080";
                default:
                    // Heights between listed values round up to the next label, e.g. a 1008-high
                    // 16:9 screen gives "1280*720".
                    if (screenHeigh < 854) {
                        if (DEBUG) System.out.println("return 854*480");
                        return "854*480";
                    } else if (screenHeigh < 960) {
                        if (DEBUG) System.out.println("return 960*540");
                        return "960*540";
                    } else if (screenHeigh < 1280) {
                        if (DEBUG) System.out.println("return 1280*720");
                        return "1280*720";
                    } else {
                        if (DEBUG) System.out.println("return 1920*1080");
                        return "1920*1080";
                    }
            }
        } else if (displayscale == DISPLAY_5_3) {
            switch (screenHeigh) {
                case 530:
                    if (DEBUG) System.out.println("return 480*320");
                    return "480*320";
                case 800:
                    if (DEBUG) System.out.println("return 800*480");
                    return "800*480";
                case 1200:
                    if (DEBUG) System.out.println("return 1184*720");
                    return "1184*720";
                case 1330:
                    if (DEBUG) System.out.println("return 1280*800");
                    return "1280*800";
                case 1800:
                    if (DEBUG) System.out.println("return 1776*1080");
                    return "1776*1080";
                default:
                    // Heights 530, 800, 1200 and 1330 are caught by the cases above, so the strict
                    // comparisons leave no gaps; 1201 to 1329 get "1184*720" and anything above
                    // 1330 gets "1776*1080".
                    if (screenHeigh < 530) {
                        if (DEBUG) System.out.println("return 480*320");
                        return "480*320";
                    } else if ((screenHeigh > 530) && (screenHeigh < 800)) {
                        if (DEBUG) System.out.println("return 800*480");
                        return "800*480";
                    } else if ((screenHeigh > 800) && (screenHeigh < 1200)) {
                        if (DEBUG) System.out.println("return 1184*720");
                        return "1184*720";
                    } else if ((screenHeigh > 1200) && (screenHeigh < 1330)) {
                        if (DEBUG) System.out.println("return 1184*720");
                        return "1184*720";
                    }else{
                        if (DEBUG) System.out.println("return 1776*1080");
                        return "1776*1080";
                    }
            }
        }

        // Any other ratio is snapped to the nearer of 16:9 and 5:3 and measured again.
        return adaptiveDisplay(screenWidth, screenHeigh, displayscale);
    }

    private static String adaptiveDisplay(int screenWidth, int screenHeigh, float displayscale) {
        // Chooses the target ratio nearest to height/width. Example: 720x1440 has ratio 2.0, which
        // is 0.22 from 16:9 and 0.33 from 5:3, so the 16:9 branch runs.
        if (Math.abs(displayscale - DISPLAY_16_9) > Math.abs(displayscale - DISPLAY_5_3)) {
            //更像5：3
            int width169 = (screenWidth / 3) ;
            int heigh169 = (screenHeigh / 5);
            // Multiplier k is the larger of width/3 and height/5 (integer division); 3k by 5k has
            // exactly the 5:3 ratio, so the nested call resolves in its switch. Example: 600x1024
            // gives 200 and 204, so 612x1020, labelled "1184*720".
            if (width169 > heigh169) {
                return getDisplayNumber(width169 * 3, width169 * 5);
            } else {
                return getDisplayNumber(heigh169 * 3, heigh169 * 5);
            }
        } else {
            //更像16：9
            int width539 = (screenWidth / 9) ;
            int heigh539 = (screenHeigh / 16);
            // Same rule for 16:9: 720x1440 gives 80 and 90, so 810x1440, which gets "1920*1080"
            // because 1440 is not below 1280.
            if (width539 > heigh539) {
                return getDisplayNumber(width539 * 9, width539 * 16);
            } else {
                return getDisplayNumber(heigh539 * 9, heigh539 * 16);
            }
        }
    }


    /**
     * Advertisement server URL from DebugConfig; the Glide path takes its base URL from
     * AdvertisementUtils2 instead.
     */
    private static String getBaseUrl() {
        return DebugConfig.getAdvertisementUrl();
    }

    /**
     * Chooses the lookup by API level: 23 and above reads the wlan0 network interface, older
     * versions ask WifiManager; both give lowercase text.
     */
    public static String getMacAddress(Context context) {
        String macAddress;
        if (Build.VERSION.SDK_INT >= 23) {
            macAddress = getMacAddressImpl2();
        } else {
            macAddress = getMacAddressImpl(context);
        }
        return macAddress;
    }

    private static String getMacAddressImpl(Context context) {
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = "null";
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress2 = wifiInfo.getMacAddress();
            // A null or empty address becomes the text "null", and a missing WifiManager also
            // leaves "null".
            mac  = TextUtils.isEmpty(macAddress2) ? "null" : macAddress2;
            mac = mac.toLowerCase();
        }
        return mac;
    }

    /**
     * Scans the interfaces for one named wlan0 (case-insensitive). It returns "" when that
     * interface has no hardware address, and the fixed fallback string when no wlan0 exists or
     * enumeration throws.
     */
    private static String getMacAddressImpl2() {
        try {

            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {

                    // %02X prints each byte as two uppercase hex digits, negative bytes included
                    // (-1 gives FF); bytes 0x0A, 0xFF build "0A:FF:", the trailing colon is cut
                    // and the result is lowercased to "0a:ff".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String str = res1.toString();
                str = str.toLowerCase();

                return str;
            }

        } catch (Exception ex) {
        }

        return "02:00:00:00:00:00";
    }

    /**
     * Turns the URL into a single file name inside the picture folder, e.g. "/img/ad/1.png"
     * becomes "imgad1.png".
     */
    private static String getCurrentPictureName(String url) {

        return url.replace("/", "");
    }

    private static boolean isThePictureNameExistInLocal(String currentPictureName) {
        if (advertisementPath == null)
            advertisementPath = SmartApplication.getContext().getFilesDir().getAbsolutePath() + "/adv_picture";
        File file = new File(advertisementPath, currentPictureName);
        return file.exists();
    }

    /**
     * One new thread per call, so the download callback returns without waiting for the write.
     */
    private static void saveBitmapFile(Bitmap bitmap, String responsejson, String mCurrentPictureName) {

        new Thread(new SaveBitmap(bitmap, responsejson, mCurrentPictureName)).start();
    }


    /**
     * Throws NumberFormatException on null or non-numeric text; in saveAd_Info this reaches
     * InfoListener's catch.
     */
    private static long stringToLong(String date) {

        return Long.parseLong(date);
    }

    /**
     * Rebuilds state from the JSON that SaveBitmap cached: it reparses it into ad_info, recomputes
     * mCurrentPictureName and returns whether that picture is still on disk. An empty cache, a
     * parse error or a missing image list gives false.
     */
    private static boolean setoldadInfo() {
        try {
            String ad_infostr = SharePrefenceTool.getInstance().getStringShareprefence(AD_INFO, SmartApplication.getContext(), "");
            if (!TextUtils.isEmpty(ad_infostr)) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                ad_info = mGson.fromJson(ad_infostr, AdvMegDownloadResponseBody.class);
                mCurrentPictureName = AdvertisementUtils.getCurrentPictureName(ad_info.getResult().getImageList().get(0).getUrl());
                return AdvertisementUtils.isThePictureNameExistInLocal(mCurrentPictureName);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the ad metadata, then downloads the single picture. Preferences are written first, so
     * after a failed download the new ids stay stored while AD_INFO and the files still describe
     * the earlier ad.
     */
    private void saveAd_Info(AdvMegDownloadResponseBody downloadResponseBody, final String responsejson, final String currentPictureName) {
        long start_time;
        // START_TIME holds end minus start, not the start itself: start "1000" and end "61000"
        // store 60000. Both must be decimal strings, or parsing throws before anything is saved.
        start_time = stringToLong(downloadResponseBody.getResult().getEndTime()) - stringToLong(downloadResponseBody.getResult().getStartTime());
        SharePrefenceTool.getInstance().setLongSharedPreference(START_TIME, start_time, SmartApplication.getContext());
        SharePrefenceTool.getInstance().setStringSharedPreference(ADVERTISEMENT_ID, downloadResponseBody.getResult().getId(), SmartApplication.getContext());
        SharePrefenceTool.getInstance().setStringSharedPreference(PICTURE_ID, downloadResponseBody.getResult().getImageList().get(0).getId(), SmartApplication.getContext());
        SharePrefenceTool.getInstance().setLongSharedPreference(END_TIME, stringToLong(downloadResponseBody.getResult().getEndTime()), SmartApplication.getContext());

        final ArrayList<AdvertisementImageListBody> list = downloadResponseBody.getResult().getImageList();

        // Exactly one image is required; with zero or several, nothing is downloaded and the
        // callback is not called.
        if (list.size() == 1) {
            DownloadPictureTools.getInstance().setmDataUri(list.get(0).getUrl()).setDownLoadPictureLisenner(new DownloadPictureTools.DownLoadPictureLisenner() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Set at once so the upload methods can report; display comes first, then the
                    // write to disk and the AD_INFO update run on a new thread.
                    isCommitData = true;
                    if (mRAI != null) {
                        mRAI.setimageView(bitmap);
                    }
                    saveBitmapFile(bitmap, responsejson, currentPictureName);

                }

                @Override
                public void onFailued() {
                    // Only reports onError; isCommitData keeps whatever value it had.
                    if (mRAI != null) {
                        mRAI.onError();
                    }
                }
            }).toDownLoadPicture();
        }else{
            System.out.println("the number of picture is not one !!!!!!!-----");
        }


    }
}
