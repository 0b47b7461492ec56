/*
 * Holds constant SharedPreferences key names, one stored ETag per consumer endpoint;
 * ConsumerApi.clearEtags removes its entries by these names.
 */
package ph.com.calmebex.netphone.consumerapi;

public class ConsumerApiConstants {

    /**
     * Each key is ConsumerApi's full class name plus a suffix, e.g.
     * "ph.com.calmebex.netphone.consumerapi.ConsumerApi.GET_BANNERS.ETAG". Renaming or moving
     * ConsumerApi changes every key and leaves the old stored ETags behind.
     */
    public static class Keys {
        /**
         * These are computed once, when Keys is first loaded, from a method call; they are
         * therefore not compile-time constants and are not inlined into other classes.
         */
        public static final String partnersEtagKey = ConsumerApi.class.getName() + ".GET_PARTNERS.ETAG";
        public static final String missionsEtagKey = ConsumerApi.class.getName() + ".GET_MISSIONS.ETAG";
        public static final String accomplishedMissionsEtagKey = ConsumerApi.class.getName() + ".GET_ACCOMPLISHED_MISSIONS.ETAG";
        public static final String transactionHistoryEtagKey = ConsumerApi.class.getName() + ".GET_TRANSACTION_HISTORY.ETAG";
        public static final String bannersEtagKey = ConsumerApi.class.getName() + ".GET_BANNERS.ETAG";
        public static final String articlesEtagKey = ConsumerApi.class.getName() + ".GET_ARTICLES.ETAG";
        public static final String rewardsEtagKey = ConsumerApi.class.getName() + ".GET_REWARDS.ETAG";
        public static final String domainsEtagKey = ConsumerApi.class.getName() + ".GET_DOMAINS.ETAG";
        public static final String enterpriseAppsEtagKey = ConsumerApi.class.getName() + ".GET_ENTERPRISE_APPS.ETAG";
        public static final String pointsEtagKey = ConsumerApi.class.getName() + ".GET_POINTS.ETAG";
        public static final String minPackagesEtagKey = ConsumerApi.class.getName() + ".GET_MIN_PACKAGES.ETAG";
        /**
         * Of these twelve keys, partnersEtagKey, missionsEtagKey and missionAdsEtagKey are not in
         * ConsumerApi.clearEtags' list, so flushCaches leaves them in place.
         */
        public static final String missionAdsEtagKey = ConsumerApi.class.getName() + ".GET_MISSION_ADS.ETAG";
    }
}
