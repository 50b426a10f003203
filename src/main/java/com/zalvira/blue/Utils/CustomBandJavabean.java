package com.zalvira.blue.Utils;

/**
 * One EQ preset tile: its name and either a local icon resource or an icon URL.
 */
public class CustomBandJavabean {
    private String name;
    private int iconID;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
