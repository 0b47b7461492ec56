/*
 * Declares the promo operations in two styles. Registration and raffle entry submission return the
 * server reply as an Observable for the caller to subscribe to. The fetch methods return nothing
 * and deliver their results and failures through separate long-lived streams, which callers get
 * from the matching observe methods, and flush resets state kept between fetches.
 */
package ph.com.calmebex.netphone.consumerapi.promo.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntry;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;

public interface IPromoApi {

    Observable<Promo> observePromos();

    Observable<PromoRegistrationResponse> registerPromo(String ssoId, String promoName, String accessToken, PromoRegistrationRequest promoRegistrationRequest);

    Observable<RaffleEntryResponse> submitRaffleEntry(String ssoId, String promoName, String accessToken, RaffleEntryRequest raffleEntryRequest);

    /**
     * Returns nothing, so the details can only be read through observeRegistrationDetails and
     * their failures through observeRegistrationErrors.
     */
    void fetchRegistrationDetails(String ssoId, String promoName, String accessToken);

    Observable<PromoRegistrationRequest> observeRegistrationDetails();

    void fetchRaffleEntries(String ssoId, String promoName, String accessToken);

    Observable<RaffleEntry> observeRaffleEntries();

    Observable<BaseError> observePromoErrors();

    Observable<BaseError> observeRegistrationErrors();

    Observable<BaseError> observeRaffleEntryErrors();

    void flush();

    void fetchPromos();
}
