package ph.com.calmebex.netphone.consumerapi.article.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the articles list. Fields map to JSON keys of the same name, except
 * publishDate and bannerUrl, which read "publish_date" and "banner", as in ArticleDetails.
 */
public class Article {

    private String id;
    private String icon;
    @SerializedName("publish_date")
    private String publishDate;
    @SerializedName("banner")
    private String bannerUrl;
    private String title;
    private String excerpt;

    public Article() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }
}
