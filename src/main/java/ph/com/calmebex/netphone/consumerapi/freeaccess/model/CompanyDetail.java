/*
 * Holds one company's details read from JSON: a name, a description, one web section, and lists of
 * mobile app entries and promo entries. The nested Web and Mobile types each carry their own Event
 * list. Mobile.Event and Web.Event are separate types with different fields, so one kind of list
 * can't hold the other's events. Short JSON keys are mapped onto readable field names with Gson's
 * SerializedName, and fields without it are matched by their own names. No class here has setters,
 * and each toString prints every field for logging.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyDetail {

    private String name;
    private String description;
    /**
     * web is a single object while mobile and promos are lists, so a company has one web section
     * but any number of app and promo entries.
     */
    private CompanyDetail.Web web;
    private List<CompanyDetail.Mobile> mobile;
    private List<CompanyDetail.Promo> promos;

    /**
     * Stores the arguments as given, with no null checks or copies, so a null list passed here is
     * what getMobile and getPromos later return.
     */
    public CompanyDetail(String name, String description, Web web, List<Mobile> mobile, List<Promo> promos) {
        this.name = name;
        this.description = description;
        this.web = web;
        this.mobile = mobile;
        this.promos = promos;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object too.
     */
    public List<Mobile> getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<Promo> getPromos() {
        return promos;
    }

    public Web getWeb() {
        return web;
    }

    @Override
    public String toString() {
        return "CompanyDetail{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", web=" + web +
                ", mobile=" + mobile +
                ", promos=" + promos +
                '}';
    }

    /**
     * One promo entry, read from the keys et and sc.
     */
    public static class Promo {

        @SerializedName(value = "et")
        private String eventTag;
        @SerializedName(value = "sc")
        private String source;

        public Promo(String eventTag, String source) {
            this.eventTag = eventTag;
            this.source = source;
        }

        public String getEventTag() {
            return eventTag;
        }

        public String getSource() {
            return source;
        }

        @Override
        public String toString() {
            return "Promo{" +
                    "eventTag='" + eventTag + '\'' +
                    ", source='" + source + '\'' +
                    '}';
        }
    }

    /**
     * One mobile app entry of the company: the keys n, dn, su, uu, c, a, t and p map to the fields
     * below, and events is read under its own name.
     */
    public static class Mobile {

        @SerializedName(value = "n")
        private String packageName;
        @SerializedName(value = "dn")
        private String displayName;
        @SerializedName(value = "su")
        private String storeUrl;
        @SerializedName(value = "uu")
        private String updaterUrl;
        @SerializedName(value = "c")
        private String companyId;
        @SerializedName(value = "a")
        private String mobileAppId;
        @SerializedName(value = "t")
        private String serviceType;
        /**
         * An int rather than a boolean, so the value under p must be a JSON number, and a missing
         * key leaves it at 0.
         */
        @SerializedName(value = "p")
        private int isPublic;
        private List<Event> events;

        public Mobile(String packageName, String displayName, String storeUrl, String updaterUrl, String companyId, String mobileAppId, String serviceType, int isPublic, List<Event> events) {
            this.packageName = packageName;
            this.displayName = displayName;
            this.storeUrl = storeUrl;
            this.updaterUrl = updaterUrl;
            this.companyId = companyId;
            this.mobileAppId = mobileAppId;
            this.serviceType = serviceType;
            this.isPublic = isPublic;
            this.events = events;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public List<Event> getEvents() {
            return events;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public String getMobileAppId() {
            return mobileAppId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public String getUpdaterUrl() {
            return updaterUrl;
        }

        @Override
        public String toString() {
            return "Mobile{" +
                    "packageName='" + packageName + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", storeUrl='" + storeUrl + '\'' +
                    ", updaterUrl='" + updaterUrl + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", mobileAppId='" + mobileAppId + '\'' +
                    ", serviceType='" + serviceType + '\'' +
                    ", isPublic=" + isPublic +
                    ", events=" + events +
                    '}';
        }

        /**
         * An event tied to one mobile app, with a source, a point value, a package display name
         * and a rewards code read from pkg_code.
         */
        public static class Event {

            @SerializedName(value = "e")
            private String eventAction;
            @SerializedName(value = "s")
            private String source;
            /**
             * An int, so pts must hold a whole number within int range.
             */
            @SerializedName(value = "pts")
            private int points;
            @SerializedName(value = "pkg")
            private String packageDisplayName;
            @SerializedName(value = "pkg_code")
            private String rewardsCode;

            public Event(String eventAction, String source, String sourceType, int points, String packageDisplayName, String rewardsCode) {
                this.eventAction = eventAction;
                this.source = source;
                this.points = points;
                this.packageDisplayName = packageDisplayName;
                this.rewardsCode = rewardsCode;
            }

            public String getEventAction() {
                return eventAction;
            }

            public String getPackageDisplayName() {
                return packageDisplayName;
            }

            public int getPoints() {
                return points;
            }

            public String getRewardsCode() {
                return rewardsCode;
            }

            public String getSource() {
                return source;
            }

            @Override
            public String toString() {
                // points is printed inside quotes like the string fields, so 50 points shows as
                // points='50'.
                return "Event{" +
                        "eventAction='" + eventAction + '\'' +
                        ", source='" + source + '\'' +
                        ", points='" + points + '\'' +
                        ", packageDisplayName='" + packageDisplayName + '\'' +
                        ", rewardsCode='" + rewardsCode + '\'' +
                        '}';
            }
        }
    }

    /**
     * The company's web presence, with its URL under the key u and a list of Web.Event, which has
     * fewer fields than Mobile.Event.
     */
    public static class Web {

        @SerializedName(value = "u")
        private String webUrl;
        private List<Event> events;

        public Web(String webUrl, List<Event> events) {
            this.webUrl = webUrl;
            this.events = events;
        }

        public List<Event> getEvents() {
            return events;
        }

        public String getWebUrl() {
            return webUrl;
        }

        @Override
        public String toString() {
            return "Web{" +
                    "webUrl='" + webUrl + '\'' +
                    ", events=" + events +
                    '}';
        }

        /**
         * A web-side event read from the keys e, pts and pkg; it has no source or rewards code
         * field.
         */
        public static class Event {

            @SerializedName(value = "e")
            private String event;
            @SerializedName(value = "pts")
            private int points;
            @SerializedName(value = "pkg")
            private String packageDisplayName;

            public Event(String event, String source, int points, String packageDisplayName, String rewardsCode) {
                this.event = event;
                this.points = points;
                this.packageDisplayName = packageDisplayName;
            }

            public String getEvent() {
                return event;
            }

            public String getPackageDisplayName() {
                return packageDisplayName;
            }

            public int getPoints() {
                return points;
            }

            @Override
            public String toString() {
                return "Event{" +
                        "event='" + event + '\'' +
                        ", points='" + points + '\'' +
                        ", packageDisplayName='" + packageDisplayName + '\'' +
                        '}';
            }
        }
    }
}
