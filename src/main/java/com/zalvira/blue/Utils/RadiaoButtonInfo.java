package com.zalvira.blue.Utils;

/**
 * One gesture option row: its label and "1" when checked, "0" otherwise.
 */
public class RadiaoButtonInfo {
    private final String title;
    private final String value;

    public RadiaoButtonInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
