/*
 * Value type for one promo receipt: a type string plus a Detail holding the app name, url and
 * entries earned. serialize and parse convert a receipt to and from a pipe-separated line, the
 * form in which PromoCache stores receipts.
 */
package ph.com.calmebex.netphone.promo;

public class PromoReceipt {
    private String type;
    private Detail detail;

    public PromoReceipt(String type, Detail detail) {
        this.type = type;
        this.detail = detail;
    }

    public static PromoReceipt parse(String data) {
        String[] array = data.split("\\|");
        Detail detail = new Detail();
        detail.setAppName(array[1]);
        detail.setUrl(array[2]);
        detail.setEntriesEarned(Integer.parseInt(array[3]));
        PromoReceipt promoReceipt = new PromoReceipt(array[0], detail);
        return promoReceipt;
    }

    public String getType() {
        return type;
    }

    public Detail getDetail() {
        return detail;
    }

    // Format: type|appName|url|entriesEarned
    public String serialize() {
        // A null appName or url is written as an empty field so positions stay fixed; with a null
        // detail, only the type and one separator are written.
        StringBuilder data = new StringBuilder();
        data.append(type).append("|");
        if (detail != null) {
            if (detail.getAppName() != null) {
                data.append(detail.getAppName());
            }
            data.append("|");
            if (detail.getUrl() != null) {
                data.append(detail.getUrl());
            }
            data.append("|").append(detail.getEntriesEarned());
        }
        return data.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PromoReceipt{");
        sb.append("type='").append(type).append('\'');
        sb.append(", details=").append(detail);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Detail is mutable: PromoManager sets entriesEarned on the instance held in its map and then
     * re-saves the map.
     */
    public static class Detail {
        private String appName;
        private String url;
        private int entriesEarned;

        public String getAppName() {
            return appName;
        }

        public void setEntriesEarned(int entriesEarned) {
            this.entriesEarned = entriesEarned;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getEntriesEarned() {
            return entriesEarned;
        }

        /**
         * Compares all three fields with null-safe checks; hashCode below combines the same
         * fields, so equal Details hash equally.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Detail detail = (Detail) o;

            if (entriesEarned != detail.entriesEarned) {
                return false;
            }
            if (appName != null ? !appName.equals(detail.appName) : detail.appName != null) {
                return false;
            }
            return url != null ? url.equals(detail.url) : detail.url == null;
        }

        @Override
        public int hashCode() {
            // Example: with appName null, url null and entriesEarned 5, result goes 0, then 31*0+0
            // = 0, then 31*0+5 = 5.
            int result = appName != null ? appName.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + entriesEarned;
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Detail{");
            sb.append("appName='").append(appName).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append(", entriesEarned=").append(entriesEarned);
            sb.append('}');
            return sb.toString();
        }
    }
}
