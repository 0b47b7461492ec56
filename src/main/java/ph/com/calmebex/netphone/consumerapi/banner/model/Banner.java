/*
 * Banner data holder, filled either by Gson from JSON or by BannerDao from database rows. The
 * outer object carries the type and the image address, and the nested Detail carries extra, link
 * and name; each toString prints all of its fields.
 */
package ph.com.calmebex.netphone.consumerapi.banner.model;

import com.google.gson.annotations.SerializedName;

public class Banner {

    public static final String TYPE_APP = "APP";
    public static final String TYPE_WEB = "WEB";
    public static final String TYPE_ARTICLE = "ARTICLE";
    public static final String TYPE_SCREEN = "SCREEN";

    /**
     * JSON key type maps to bannerType and key banner maps to bannerUrl. details and the Detail
     * fields have no annotation, so Gson uses their field names as keys.
     */
    @SerializedName("type")
    private String bannerType;
    @SerializedName("banner")
    private String bannerUrl;
    private Detail details;

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Detail getDetails() {
        return details;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDetails(Detail details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "bannerUrl='" + bannerUrl + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", details=" + details +
                '}';
    }

    /**
     * Static, so BannerDao can build it with new Banner.Detail() without an outer Banner instance.
     */
    public static class Detail {
        private String extra;
        private String link;
        private String name;

        public String getExtra() {
            return extra;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "extra='" + extra + '\'' +
                    ", link='" + link + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
