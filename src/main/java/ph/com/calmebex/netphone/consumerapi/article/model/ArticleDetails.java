/*
 * Holds one article's icon, publish date, banner URL, title and body as strings, filled by Gson
 * from JSON. Only publish_date and banner need explicit key mappings, and the other fields match
 * JSON keys by name. Equality and hashing use all five fields and tolerate nulls, so two instances
 * built from the same values act as the same key in sets and maps.
 */
package ph.com.calmebex.netphone.consumerapi.article.model;

import com.google.gson.annotations.SerializedName;

public class ArticleDetails {

    private String icon;
    /**
     * The JSON key is publish_date, and Gson maps it here. Renaming the field without this
     * annotation would leave it null.
     */
    @SerializedName("publish_date")
    private String publishDate;
    @SerializedName("banner")
    private String bannerUrl;
    private String title;
    private String body;

    /**
     * Leaves every field null, so each getter returns null until something fills the fields.
     */
    public ArticleDetails() {
    }

    public ArticleDetails(String icon, String publishDate, String bannerUrl, String title, String body) {
        this.icon = icon;
        this.publishDate = publishDate;
        this.bannerUrl = bannerUrl;
        this.title = title;
        this.body = body;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBody() {
        return body;
    }

    public String getIcon() {
        return icon;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ArticleDetails.
        if (o == null || getClass() != o.getClass()) return false;

        ArticleDetails that = (ArticleDetails) o;

        // Each field check treats two nulls as equal and null against non-null as different.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (publishDate != null ? !publishDate.equals(that.publishDate) : that.publishDate != null)
            return false;
        if (bannerUrl != null ? !bannerUrl.equals(that.bannerUrl) : that.bannerUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return body != null ? body.equals(that.body) : that.body == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0 and each step multiplies by 31, so an instance with all five fields
        // null hashes to 0; it covers the same fields as equals.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (publishDate != null ? publishDate.hashCode() : 0);
        result = 31 * result + (bannerUrl != null ? bannerUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ArticleDetails{" +
                "icon='" + icon + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
