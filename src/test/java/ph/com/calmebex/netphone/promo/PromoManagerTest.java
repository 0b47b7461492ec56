package ph.com.calmebex.netphone.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;
import stubserver.StubServer;

/** Raffle entries are claimed at the stand-in server for tracked receipts (seed promo HOLIDAYRAFFLE). */
@RunWith(RobolectricTestRunner.class)
public class PromoManagerTest {
    private static final String SITE = "http://news.partner.test";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        Managers.signIn("1000001", "639170000001");
    }

    private static IPromoManager loaded(IPromoManager promo) throws Exception {
        Managers.await(() -> "HOLIDAYRAFFLE".equals(promo.getPromoId()));
        return promo;
    }

    @Test
    public void trackedReceiptEarnsAnEntryOnceThenFailure4048DropsIt() throws Exception {
        IPromoManager promo = loaded(Managers.get(IPromoManager.class));
        PromoReceipt receipt = promo.recordBrowsePromo(SITE);

        promo.enterBrowseRaffle(SITE);
        Managers.await(() -> receipt.getDetail().getEntriesEarned() == 1);
        assertTrue(promo.hasPromo(SITE));

        promo.enterBrowseRaffle(SITE);
        Managers.await(() -> !promo.hasPromo(SITE));
    }

    @Test
    public void earnedEntriesAreSavedWithTheReceiptInPromoCache() throws Exception {
        IPromoManager promo = loaded(Managers.get(IPromoManager.class));
        PromoReceipt receipt = promo.recordBrowsePromo(SITE);

        promo.enterBrowseRaffle(SITE);
        Managers.await(() -> receipt.getDetail().getEntriesEarned() == 1);
        assertEquals(1, new PromoCache().loadReceipts().get(0).getDetail().getEntriesEarned());
    }

    @Test
    public void receiptsAreKeptInPromoCacheForTheNextStart() throws Exception {
        Managers.get(IPromoManager.class).recordStorePromo("com.partner.shop", "http://127.0.0.1:18086/apk/shop.apk");

        IPromoManager restarted = loaded(new PromoManager());
        assertTrue(restarted.hasStorePromo("com.partner.shop"));
        restarted.enterStoreRaffle("com.partner.shop");
        Managers.await(() -> !restarted.hasStorePromo("com.partner.shop"));
        assertEquals(0, new PromoCache().loadReceipts().size());
    }
}
