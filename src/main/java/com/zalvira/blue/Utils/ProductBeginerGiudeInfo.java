/*
 * Data holder for one entry of the beginner-guide list, filled through its setters. Each field
 * mirrors one JSON key of the reply. languageCode can be set but has no getter.
 */
package com.zalvira.blue.Utils;

/**
 * One entry of the online beginner-guide list; the fields are named as the JSON keys of the reply.
 */
public class ProductBeginerGiudeInfo {
    private String languageCode;
    /**
     * Spelled as the JSON key it mirrors, so renaming it would break the mapping to the reply.
     */
    private String prductName;
    private String imageUrl;
    private String imageName;
    private String guideName;
    /**
     * Stored as received.
     */
    private String guideMd5;
    private String guideUrl;

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getPrductName() {
        return prductName;
    }

    public void setPrductName(String prductName) {
        this.prductName = prductName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getGuideMd5() {
        return guideMd5;
    }

    public void setGuideMd5(String guideMd5) {
        this.guideMd5 = guideMd5;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }
}
