/*
 * Parses the JSON text of a firmware-check reply once, in the constructor, into fields that the
 * getters then return; nothing changes afterwards.
 */
package com.zalvira.blue.gaia.Upgrade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The firmware-check reply: {"code":int,"result":{"versionNumber","describes","packageSize",
 * "downUrl","md5Code","fileName"}}. A reply that does not parse gets code -1.
 */
public class OTAInfo {

    /**
     * Stays -1 when the text is not JSON or its code key is missing or not an integer, because
     * getInt throws before any result field is read.
     */
    private int code = -1;
    private String versionNumber;
    private String describes;
    private long packageSize;
    private String downUrl;
    private String md5Code;
    private String fileName;

    public OTAInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            code = object.getInt("code");
            JSONObject result = object.optJSONObject("result");
            // Without a result object the strings stay null and packageSize stays 0; with one, a
            // missing key gives an empty string or 0 through the opt getters.
            if (result != null) {
                versionNumber = result.optString("versionNumber");
                describes = result.optString("describes");
                packageSize = result.optLong("packageSize");
                downUrl = result.optString("downUrl");
                md5Code = result.optString("md5Code");
                fileName = result.optString("fileName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCode() {
        return code;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getDescribes() {
        return describes;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public String getFileName() {
        return fileName;
    }
}
