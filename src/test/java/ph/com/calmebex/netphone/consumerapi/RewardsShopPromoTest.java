package ph.com.calmebex.netphone.consumerapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionDao;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.PurchaseHistoryDao;
import ph.com.calmebex.netphone.consumerapi.shop.RewardDao;
import ph.com.calmebex.netphone.consumerapi.subscription.PackageDao;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

/** Missions and points, the rewards shop, promos and raffle entries, subscription packages. */
public class RewardsShopPromoTest extends ApiTestBase {

    private static final String ANA = "1000001";

    private static UserEventRequest launch(String app) {
        return new UserEventRequest("LAUNCH", new HashMap<>(), "app", app, new UserEventRequest.Details(null, "20"));
    }

    @Test
    public void rewardClaimShowsInMissionsAccomplishedMissionsAndPoints() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        int claimed = api.postUserEvent(ANA, token, launch("com.partner.news")).blockingFirst().getDetails().getRewards();
        TestObserver<List<Mission>> missions = api.getMissions().test();
        TestObserver<List<AccomplishedMission>> done = api.getAccomplishedMissionsObservable().test();
        TestObserver<Points> points = api.getPoints().test();
        api.loadMissions(ANA);
        api.checkAccomplishedMissionsChanged(ANA, token);
        api.checkPointsChanged(ANA, token);

        assertEquals(1, claimed);
        assertEquals(4, last(missions).size());
        assertEquals("LAUNCH", last(done).get(0).getEvent());
        assertEquals("20", last(done).get(0).getReward());
        assertEquals(520, last(points).getPoints());
        assertEquals(4, provided(MissionDao.class).getAll().size());
        assertEquals("LAUNCH", provided(MissionHistoryDao.class).getAll().get(0).getEvent());
        assertEquals(2, api.postUserEvent(ANA, token, launch("com.partner.news")).blockingFirst().getDetails().getRewards());
    }

    @Test
    public void redemptionTakesPointsAndShowsInPurchaseHistory() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<List<Rewards>> shop = api.getRewards().test();
        api.syncRewards();
        RedemptionResponse redeemed = api.redeemReward(ANA, token, new RedemptionRequest("GLOBE100MB", "req-1")).blockingFirst();
        TestObserver<List<TransactionHistory>> history = api.getTransactionHistory().test();
        TestObserver<Points> points = api.getPoints().test();
        api.syncTransactionHistory(ANA, token);
        api.checkPointsChanged(ANA, token);

        assertEquals("GLOBE100MB", last(shop).get(0).getItems().get(0).getCode());
        assertEquals("OK", redeemed.status);
        assertEquals(100, redeemed.getDetails().getMbAvailable());
        assertEquals("100 MB", last(history).get(0).getName());
        assertEquals(100, last(history).get(0).getAmount());
        assertEquals(400, last(points).getPoints());
        assertEquals("100 MB", provided(PurchaseHistoryDao.class).findAll().get(0).getName());
    }

    @Test
    public void unchangedETagServesTheCachedRowsAndAChangedOneRefetches() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        RewardDao rows = provided(RewardDao.class);
        TestObserver<List<Rewards>> shop = api.getRewards().test();
        api.syncRewards();
        List<Rewards> fetched = last(shop);
        rows.deleteAll();
        rows.insertAll(fetched.subList(0, 1));
        api.syncRewards();
        List<Rewards> cached = last(shop);
        int emitted = shop.valueCount();
        api.redeemReward(ANA, token, new RedemptionRequest("GARENA50", "req-2")).blockingFirst();
        api.syncRewards();

        assertEquals(2, fetched.size());
        assertEquals(1, cached.size());
        assertEquals(2, emitted);
        assertEquals(2, last(shop).size());
        assertEquals(1, last(shop).get(1).getItems().get(0).getOutOfStock());
    }

    @Test
    public void failureEnvelopesCarryTheCodesCallersBranchOn() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        RedemptionResponse wrongBrand = api.redeemReward(ANA, token, new RedemptionRequest("SMART100MB", "req-3")).blockingFirst();
        int noMission = api.postUserEvent(ANA, token, launch("com.unknown")).blockingFirst().errorCode;
        TestObserver<BaseError> noPurchases = api.getTransactionHistoryErrors().test();
        TestObserver<BaseError> nothingDone = api.getAccomplishedMissionsErrorObservable().test();
        api.syncTransactionHistory(ANA, token);
        api.checkAccomplishedMissionsChanged(ANA, token);

        assertEquals("FAILURE", wrongBrand.status);
        assertEquals(4007, wrongBrand.errorCode);
        assertTrue(wrongBrand.errorDescription.contains("SMART"));
        assertEquals(4005, noMission);
        assertEquals(4045, last(noPurchases).errorCode);
        assertEquals(4045, last(nothingDone).errorCode);
    }

    @Test
    public void promoRegistrationAndRaffleEntries() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<Promo> promo = api.getPromo().test();
        api.fetchPromos();
        String name = last(promo).getPromoNameCode();
        String result = api.registerPromo(ANA, name, token, new PromoRegistrationRequest("Ana Reyes", "1990-04-12",
                "1 Main St", "Quezon City", "Metro Manila", "639170000001", "ana@example.com")).blockingFirst().getDetails().getResult();
        TestObserver<PromoRegistrationRequest> registration = api.getPromoRequest().test();
        api.fetchRegistrationDetails(ANA, name, token);
        RaffleEntryResponse entry = api.enterRaffle(ANA, name, token,
                new RaffleEntryRequest("LAUNCH", "MOBILE", "com.partner.news")).blockingFirst();
        RaffleEntryResponse again = api.enterRaffle(ANA, name, token,
                new RaffleEntryRequest("LAUNCH", "MOBILE", "com.partner.news")).blockingFirst();
        TestObserver<RaffleEntry> entries = api.getRaffleEntriesObservable().test();
        api.fetchRaffleEntries(ANA, name, token);

        assertEquals("HOLIDAYRAFFLE", name);
        assertEquals("CREATED", result);
        assertEquals("Quezon City", last(registration).getCity());
        assertEquals(1, entry.getDetails().getEarnedRaffleEntry());
        assertEquals(4048, again.errorCode);
        assertEquals(1, last(entries).getTotalEntries());
    }

    @Test
    public void subscriptionPackages() throws Exception {
        String token = consumerToken("ana");
        IConsumerApi api = provided(IConsumerApi.class);
        TestObserver<MinPackages> packages = api.getMinPackagesObservable().test();
        api.refreshPackages(ANA, token);

        assertEquals("42.50", last(packages).getAirtime());
        assertEquals("GoSURF50", last(packages).getPackages().get(0).getName());
        assertEquals("1024", provided(PackageDao.class).getPackages().get(0).getBalance());
    }
}
