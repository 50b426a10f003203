/*
 * Fetches a product guide list from a remote endpoint and turns it into ProductBeginerGiudeInfo
 * objects, falling back to a copy cached in shared preferences. getProductListInfor picks the
 * source. Offline, it reads the cache. Online, it calls getProductListOnline and caches any
 * non-null response, or reads the cache when the request yields null. The chosen JSON text then
 * goes to getProductBeginerGiudInfolist, which checks the code field and maps each entry of the
 * result array through getProductListInforobj. The cache is one string under one preference key,
 * so each successful fetch replaces the previous one, and the network request runs on the calling
 * thread.
 */
package com.zalvira.blue.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalvira.blue.gaia.settings.Util.Utils;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListGetOlineHelper {
    /**
     * Endpoint that receives the form-encoded POST built in getProductListOnline.
     */
    private String PRODUCTLISTURL = "http://ota.vendor.example:8080/vendor_ota/app/newbieGuide/getNewbieGuide";
    /**
     * Preference key under which the last non-null response body is kept for offline use.
     */
    private String PRODUCT_LIST_STRING_GUIDE = "product_list_string_guide";
    private static ProductListGetOlineHelper helper;
    private String TAG = ProductListGetOlineHelper.class.getSimpleName();

    private ProductListGetOlineHelper() {

    }
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ProductListGetOlineHelper getInstances() {
        if(helper == null) {
            helper = new ProductListGetOlineHelper();
        }
        return helper;
    }
    /**
     * Callers must handle two results besides a normal list. With no text at all (offline with
     * nothing cached) the result is an empty list. When the text is not JSON or its code is not 0,
     * the result is null.
     */
    public List<ProductBeginerGiudeInfo> getProductListInfor(Context context, String product) {
        String productList = "";
        if(!Utils.isConnected(context)) {
            productList = SharePrefenceTool.getInstance().getStringShareprefence(PRODUCT_LIST_STRING_GUIDE,context,"");
        }else {
            productList = getProductListOnline(DeviceInfo.getInstance().getLanguageCode(),product);
            // The body is cached as-is whenever it is non-null, even if its code later turns out
            // non-zero, in which case the parse below yields null.
            if(productList == null)
                productList = SharePrefenceTool.getInstance().getStringShareprefence(PRODUCT_LIST_STRING_GUIDE,context,"");
            else
                SharePrefenceTool.getInstance().setStringSharedPreference(PRODUCT_LIST_STRING_GUIDE,productList,context);
        }
        return getProductBeginerGiudInfolist(productList);
    }
    private List<ProductBeginerGiudeInfo> getProductBeginerGiudInfolist(String jsonObj) {
        List<ProductBeginerGiudeInfo> result = new ArrayList<>();
        // Empty or null text gives an empty list rather than null.
        if(TextUtils.isEmpty(jsonObj))
            return result;

        JSONObject jobj = null;
        int code = 1;
        try {
            jobj = new JSONObject(jsonObj);
            code = jobj.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that isn't a JSON object, or that lacks an integer code field, yields null.
            return null;
        }

        if(code != 0) {
            return null;
        }

        JSONArray jArray = null;
        try {
            // A missing result array or a non-object element ends the loop and keeps only what was
            // added so far. For example, if element 1 of 3 is not an object, the list holds just
            // element 0.
            jArray = jobj.getJSONArray("result");

            for(int i = 0;i < jArray.length();i++) {
                JSONObject object = jArray.getJSONObject(i);
                ProductBeginerGiudeInfo productBeginerGiudeInfo = getProductListInforobj(object);
                result.add(productBeginerGiudeInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Field names read from each result entry; each must match the server's key spelling exactly.
     */
    public static final String LANGUAGECODE = "languageCode";
    public static final String PRDUCTNAME = "prductName";
    public static final String IMAGEURL = "imageUrl";
    public static final String IMAGENAME = "imageName";
    public static final String GUIDENAME = "guideName";
    public static final String GUIDEMD5 = "guideMd5";
    public static final String GUIDEURL = "guideUrl";
    /**
     * Each field is read in its own try block, so a missing key leaves only that setter uncalled
     * while the other fields still fill in.
     */
    private ProductBeginerGiudeInfo getProductListInforobj(JSONObject obj){
        ProductBeginerGiudeInfo info = new ProductBeginerGiudeInfo();
        try {
            info.setLanguageCode(obj.getString(LANGUAGECODE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setPrductName(obj.getString(PRDUCTNAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setImageUrl(obj.getString(IMAGEURL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setImageName(obj.getString(IMAGENAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setGuideName(obj.getString(GUIDENAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setGuideMd5(obj.getString(GUIDEMD5));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            info.setGuideUrl(obj.getString(GUIDEURL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
    /**
     * Returns the body of a 200 response. Any other status, or any connection or I/O failure,
     * returns null.
     */
    private String getProductListOnline(String languagecode,String product){
        HttpURLConnection conn = null;
        try {
            URL url = new URL(PRODUCTLISTURL);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read each wait up to 5000 ms before failing with an IOException, which
            // ends in null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream outputStream = conn.getOutputStream();
            String current;
            // Only the product name is URL-encoded; the language code is sent verbatim, and the
            // product parameter is omitted when the name is empty.
            if(!TextUtils.isEmpty(product))
                current = "languageCode="+languagecode+"&"+"productName="+URLEncoder.encode(product, "UTF-8");
            else
                current = "languageCode="+languagecode;
            // Appends the DeviceInfo constants joined by "&" and sends whatever text they hold
            // unchanged.
            current = current+"&"+ DeviceInfo.DEVICES_BUILD_MODEL+"&"+DeviceInfo.DEVICES_BUILD_NAME+"&"+
                    DeviceInfo.DEVICES_BUILD_MANUFACTURER+"&"+DeviceInfo.DEVICES_BUILD_BOARD+"&"+
                    DeviceInfo.DEVICES_BUILD_BRAND+"&"+DeviceInfo.DEVICES_BUILD_CPUABI+"&"+
                    DeviceInfo.DEVICES_BUILD_VERSION_SDK_INT;

            Log.d(TAG, "getProductListOnline: param: "+current);

            // getBytes uses the platform default charset for the request body.
            outputStream.write(current.getBytes());
            outputStream.flush();
            outputStream.close();
            // getResponseCode completes the request and blocks until the status line arrives.
            if(conn.getResponseCode() == 200){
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
            // Disconnects on every path, including after a successful read, because the body has
            // already been copied into a string.
            if(conn != null)
                conn.disconnect();
        }
        return null;
    }
    /**
     * Reads 1024-byte chunks until read returns -1, then decodes all collected bytes at once with
     * the platform default charset, so a multi-byte character split across chunks still decodes
     * correctly.
     */
    private static String getStringFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while((len = is.read(buffer)) != -1){
            outputStream.write(buffer, 0, len);
        }
        is.close();
        String state = outputStream.toString();
        outputStream.close();
        return state;
    }
}
