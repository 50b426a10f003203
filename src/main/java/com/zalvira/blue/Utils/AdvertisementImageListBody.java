package com.zalvira.blue.Utils;

/**
 * One advert image (read with Gson): its id, its path relative to the advert base URL and its link.
 */
public class AdvertisementImageListBody {
    private String id;
    private String url;
    private String jump_link;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getJump_link() {
        return jump_link;
    }
}
