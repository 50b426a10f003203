/*
 * Holds a download response, made of a code string and an AdvertisementMessageBody result, exposed
 * through plain getters and setters.
 */
package com.zalvira.blue.Utils;

//root
public class AdvMegDownloadResponseBody {
    private String code;
    private AdvertisementMessageBody result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AdvertisementMessageBody getResult() {
        return result;
    }

    public void setResult(AdvertisementMessageBody result) {
        this.result = result;
    }
}
