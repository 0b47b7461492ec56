/*
 * Holds one rewards receipt as a type string plus a nested Detail of app, site, usage, updater,
 * reward, source and mission fields, and converts it to and from a pipe-delimited line. parse
 * splits the line and fills a Detail through its setters, reading the optional trailing fields
 * only when the line is long enough. serialize writes every field back in the same order and ends
 * with a "$" field. equals and hashCode cover the type and all ten Detail fields, so two receipts
 * are equal only when all of these match.
 */
package ph.com.calmebex.netphone.rewards;

/**
 * Data class for receipt.
 *
 * {TYPE}|{DETAIL SPLIT BY |}
 */

public class RewardsReceipt {
    private String type;
    /**
     * May be null, in which case serialize writes only the type.
     */
    private Detail details;

    public RewardsReceipt(String type, Detail details){
        this.type = type;
        this.details = details;
    }

    /**
     * Substitutes dv for null so serialize never writes the text "null"; an empty string is
     * returned as is.
     */
    private String valueOrDefault(String v, String dv) {
        if (v != null) {
            return v;
        }

        return dv;
    }

    /**
     * Field positions are fixed: 0 type, 1 app name, 2 site, 3 MB usage, 4 updater URL, 5 reward
     * type, 6 reward value, 7 source type, 8 to 10 mission name, mission type and premium flag. At
     * least seven fields are required or an ArrayIndexOutOfBoundsException is thrown, and fields 3
     * and 10 must be integers or parseInt throws NumberFormatException.
     */
    public static RewardsReceipt parse(String input){
        // split takes a regex, so the pipe is escaped; split also drops trailing empty fields, so
        // a line ending in empty fields comes back shorter than it was written.
        String[] datas = input.split("\\|");

        RewardsReceipt.Detail details = new RewardsReceipt.Detail();

        details.setAppName(datas[1]);
        details.setSite(datas[2]);
        details.setMbUsage(Integer.parseInt(datas[3]));
        details.setUpdaterUrl(datas[4]);
        details.setRewardType(datas[5]);
        details.setRewardValue(datas[6]);
        // A line with exactly eight fields, e.g. "t|app|site|50|url|pts|500|src", sets the source
        // type and leaves the mission strings null and the premium flag 0.
        if (datas.length > 7) {
            details.setSourceType(datas[7]);
        }

        // Any line longer than eight fields must reach index 10, so nine or ten fields throw. A
        // line written by serialize with non-null details has twelve fields, the last being "$",
        // unless a value itself contains a pipe, which would shift every later field.
        if(datas.length > 8) {
            details.setMissionName(datas[8]);
            details.setMissionType(datas[9]);
            details.setMissionIsPremium(Integer.parseInt(datas[10]));
        }

        RewardsReceipt receipt = new RewardsReceipt(datas[0], details);

        return receipt;
    }

    public String getType() {
        return type;
    }

    public Detail getDetails() {
        return details;
    }

    /**
     * Writes the type, then the ten Detail fields in the order parse reads them, each followed by
     * a pipe. Null strings become empty text, so a parsed copy holds "" where the original held
     * null. With null details the result is just the type and one pipe, on which parse would
     * throw.
     */
    public String serialize(){
        StringBuilder result = new StringBuilder();
        result.append(type).append("|");
        if(details != null){
            result.append(valueOrDefault(details.getAppName(), "")).append("|");
            result.append(valueOrDefault(details.getSite(), "")).append("|");
            result.append(details.getMbUsage()).append("|");// no valueOrDef
            result.append(valueOrDefault(details.getUpdaterUrl(), "")).append("|");
            result.append(valueOrDefault(details.getRewardType(), "")).append("|");
            result.append(valueOrDefault(details.getRewardValue(), "")).append("|");
            result.append(valueOrDefault(details.getSourceType(), "")).append("|");
            result.append(valueOrDefault(details.getMissionName(), "")).append("|");
            result.append(valueOrDefault(details.getMissionType(), "")).append("|");
            result.append(details.getMissionIsPremium()).append("|");
            // The closing "$" field keeps the empty fields before it from being dropped by split
            // in parse.
            result.append("$");
        }
        return result.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardsReceipt receipt = (RewardsReceipt) o;

        if (type != null ? !type.equals(receipt.type) : receipt.type != null) return false;
        return details != null ? details.equals(receipt.details) : receipt.details == null;

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * type hash + details hash, with null counting as 0; e.g.
        // type "a" (hash 97) with null details gives 3007.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (details != null ? details.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardsReceipt{" +
                "type='" + type + '\'' +
                ", details=" + details +
                '}';
    }

    /**
     * Mutable holder for the receipt fields; when parse does not set them, the two int fields stay
     * 0 and the strings stay null.
     */
    public static class Detail {
        private String appName;
        private String site;
        private int mbUsage;
        private String updaterUrl;
        private String rewardType;
        private String rewardValue;
        private String missionName;
        private String missionType;
        private int missionIsPremium;
        private String sourceType;

        public String getAppName() {
            return appName;
        }

        public void setMbUsage(int mbUsage) {
            this.mbUsage = mbUsage;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSite() {
            return site;
        }

        public void setMissionIsPremium(int missionIsPremium) {
            this.missionIsPremium = missionIsPremium;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public int getMbUsage() {
            return mbUsage;
        }

        public void setUpdaterUrl(String updaterUrl) {
            this.updaterUrl = updaterUrl;
        }

        public String getUpdaterUrl() {
            return updaterUrl;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardValue(String rewardValue) {
            this.rewardValue = rewardValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Detail detail = (Detail) o;

            // Compares the int fields first, then each string, where null is equal only to null.
            // It must stay in step with hashCode, which uses the same ten fields.
            if (mbUsage != detail.mbUsage) return false;
            if (missionIsPremium != detail.missionIsPremium) return false;
            if (appName != null ? !appName.equals(detail.appName) : detail.appName != null)
                return false;
            if (site != null ? !site.equals(detail.site) : detail.site != null) return false;
            if (updaterUrl != null ? !updaterUrl.equals(detail.updaterUrl) : detail.updaterUrl != null)
                return false;
            if (rewardType != null ? !rewardType.equals(detail.rewardType) : detail.rewardType != null)
                return false;
            if (rewardValue != null ? !rewardValue.equals(detail.rewardValue) : detail.rewardValue != null)
                return false;
            if (missionName != null ? !missionName.equals(detail.missionName) : detail.missionName != null)
                return false;
            if (missionType != null ? !missionType.equals(detail.missionType) : detail.missionType != null)
                return false;
            return sourceType != null ? sourceType.equals(detail.sourceType) : detail.sourceType == null;

        }

        public String getRewardValue() {
            return rewardValue;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionType(String missionType) {
            this.missionType = missionType;
        }

        public String getMissionType() {
            return missionType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        @Override
        public int hashCode() {
            // Folds the ten fields in declaration order with multiplier 31, using 0 for null
            // strings, matching the fields compared in equals.
            int result = appName != null ? appName.hashCode() : 0;
            result = 31 * result + (site != null ? site.hashCode() : 0);
            result = 31 * result + mbUsage;
            result = 31 * result + (updaterUrl != null ? updaterUrl.hashCode() : 0);
            result = 31 * result + (rewardType != null ? rewardType.hashCode() : 0);
            result = 31 * result + (rewardValue != null ? rewardValue.hashCode() : 0);
            result = 31 * result + (missionName != null ? missionName.hashCode() : 0);
            result = 31 * result + (missionType != null ? missionType.hashCode() : 0);
            result = 31 * result + missionIsPremium;
            result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
            return result;
        }

        public int getMissionIsPremium() {
            return missionIsPremium;
        }

        public String getSourceType() {
            return sourceType;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "appName='" + appName + '\'' +
                    ", site='" + site + '\'' +
                    ", mbUsage=" + mbUsage +
                    ", updaterUrl='" + updaterUrl + '\'' +
                    ", rewardType='" + rewardType + '\'' +
                    ", rewardValue='" + rewardValue + '\'' +
                    ", missionName='" + missionName + '\'' +
                    ", missionType='" + missionType + '\'' +
                    ", missionIsPremium=" + missionIsPremium +
                    ", sourceType='" + sourceType + '\'' +
                    '}';
        }
    }
}
