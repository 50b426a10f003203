/*
 * Keeps the parsed supported-device names and website string in one shared instance, filled by
 * getSupportDevicesInfo from server JSON. A parse needs code 0 and a result object; without them
 * the earlier state stays as it was. On a successful parse the name list is replaced whole, while
 * the website changes only when its key is present.
 */
package com.zalvira.blue.Utils;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportDevicesInfo {
    private static SupportDevicesInfo info;
    private static String TAG = SupportDevicesInfo.class.getSimpleName();
    private ArrayList<String> mSupportList;
    private String webSite;
    public static final String KEY_HIBY_WEBSITE = "hiby_website";
    public static final String KEY_RESULT = "result";
    public static final String KEY_LIST = "list";
    public static final String KEY_CODE = "code";
    public static final String KEY_NAME = "name";

    private SupportDevicesInfo() {

    }
    /**
     * Creates the instance under a class lock and checks again inside it, so concurrent first
     * callers receive one object.
     */
    public static SupportDevicesInfo getInfo() {
        if(info == null) {
            synchronized (SupportDevicesInfo.class) {
                if(info == null) {
                    info = new SupportDevicesInfo();
                }
            }
        }
        return info;
    }

    /**
     Expected shape:
     "code":0,
     "result":{
         "list":[
         {
             "name":"..."
         }
         ],
         "hiby_website":"..."
         }
     */
    public SupportDevicesInfo getSupportDevicesInfo(String infoString) {
        // Always returns the shared instance. Text that doesn't parse, a non-zero code or a
        // missing result leaves the earlier list and website unchanged.
        ArrayList<String> nalist = new ArrayList<>();

        JSONObject obj = null;
        try {
            JSONObject jobject = new JSONObject(infoString);

            if(jobject.getInt(KEY_CODE) == 0) {
                // Reads result as text and parses it again into an object.
                obj = new JSONObject(jobject.getString(KEY_RESULT));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(obj == null)
            return info;

        JSONArray jarray = null;
        try {
            jarray = obj.getJSONArray(KEY_LIST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String webSite = obj.getString(KEY_HIBY_WEBSITE);
            Log.d(TAG, "getSupportDevicesInfo: webSite:"+webSite);
            setWebSite(webSite);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each entry is taken as text and parsed as an object. An entry that fails to parse is
        // skipped, and an object without name adds null. For example, [{"name":"A"},{}] produces
        // ["A", null].
        for(int i =0;i < jarray.length();i++) {
            String jsonString = null;
            try {
                jsonString = jarray.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject namejson = null;
            try {
                namejson = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(namejson != null) {
                String name = null;
                try {
                    name = namejson.getString(KEY_NAME);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nalist.add(name);
            }
        }
        // Replaces the stored list with the new one, even when it is empty.
        info.setmSupportList(nalist);

        return info;
    }


    public ArrayList<String> getmSupportList() {
        return mSupportList;
    }

    public void setmSupportList(ArrayList<String> mSupportList) {
        this.mSupportList = mSupportList;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }
}
