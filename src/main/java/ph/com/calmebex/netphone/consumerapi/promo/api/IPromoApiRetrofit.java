/*
 * Describes the promo HTTP endpoints for Retrofit, which builds the client from these annotations;
 * each Observable sends its request when subscribed and emits the decoded response body. The four
 * per-user endpoints share one path with the promo name and SSO id filled in. All four carry the
 * same three headers: an authorization value, the request time it was computed with, and a client
 * id.
 */
package ph.com.calmebex.netphone.consumerapi.promo.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationDetailsResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoResponse;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.RaffleEntryResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPromoApiRetrofit {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segment in
     * the base URL is dropped; this holds for every endpoint here. The type value is sent as the
     * type query parameter.
     */
    @GET("/api/consumer/promos")
    Observable<PromoResponse> fetchPromos(@Query("type") String type);

    /**
     * Path values are matched by name, not by argument order, so ssoId listed first still lands in
     * the users segment.
     */
    @GET("/api/consumer/promos/{promoName}/users/{ssoId}/registration")
    Observable<PromoRegistrationDetailsResponse> getRegistration(@Path("ssoId") String ssoId,
                                                                 @Path("promoName") String promoName,
                                                                 @Header("Authorization") String authorization,
                                                                 @Header("req-time") String reqTime,
                                                                 @Header("client-id") String clientId);

    @POST("/api/consumer/promos/{promoName}/users/{ssoId}/registration")
    Observable<PromoRegistrationResponse> postRegistration(@Path("ssoId") String ssoId,
                                                           @Path("promoName") String promoName,
                                                           @Header("Authorization") String authorization,
                                                           @Header("req-time") String reqTime,
                                                           @Header("client-id") String clientId,
                                                           @Body PromoRegistrationRequest promoRegistrationRequest);

    /**
     * Posting an entry and reading entries share one path and one response type, and differ only
     * in the HTTP method and the request body.
     */
    @POST("/api/consumer/promos/{promoName}/users/{ssoId}/entries")
    Observable<RaffleEntryResponse> postRaffleEntry(@Path("ssoId") String ssoId,
                                                    @Path("promoName") String promoName,
                                                    @Header("Authorization") String authorization,
                                                    @Header("req-time") String reqTime,
                                                    @Header("client-id") String clientId,
                                                    @Body RaffleEntryRequest raffleEntryRequest);

    @GET("/api/consumer/promos/{promoName}/users/{ssoId}/entries")
    Observable<RaffleEntryResponse> getRaffleEntries(@Path("ssoId") String ssoId,
                                                     @Path("promoName") String promoName,
                                                     @Header("Authorization") String authorization,
                                                     @Header("req-time") String reqTime,
                                                     @Header("client-id") String clientId);
}
