/*
 * Mutable holder for one ad's click URL, image URL, title and description, filled through setters.
 * Only the image and click URLs have getters, which the presenter reads to load the image and open
 * the click target.
 */
package com.selvarex.addisplay.ad.model;

/**
 * Model that holds ad properties like ad Title, Url, Description
 */
public class AdInfo {

    private String clickUrl;
    private String imageUrl;
    private String title;
    private String description;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
