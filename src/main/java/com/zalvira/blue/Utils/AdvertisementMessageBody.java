package com.zalvira.blue.Utils;

import java.util.ArrayList;

/**
 * The "result" object of the advert reply (read with Gson); times are decimal millisecond strings.
 */
public class AdvertisementMessageBody {
    private String id;
    private String startTime;
    private String endTime;
    private ArrayList<AdvertisementImageListBody> imageList;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ArrayList<AdvertisementImageListBody> getImageList() {
        return imageList;
    }
}
