/*
 * Declares two GET calls on the same packages path, each keyed by subscriber id and sending
 * authorization, request time and client id headers. fetchPackages parses the body into a response
 * model, while checkPackagesEtag returns the bare Retrofit response with no body type.
 */
package ph.com.calmebex.netphone.consumerapi.subscription.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackagesResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * All of the endpoints needed by the app from Subscription API
 */
public interface ISubscriptionApiRetrofit {
  @GET(value = "/api/selfcare/{ssoId}/packages") Observable<MinPackagesResponse> fetchPackages(
      @Path(value = "ssoId") String ssoId, @Header("Authorization") String authorization,
      @Header("req-time") String requestTime, @Header("client-id") String clientId);

  @GET(value = "/api/selfcare/{ssoId}/packages") Observable<Response<Void>> checkPackagesEtag(
      @Path(value = "ssoId") String ssoId, @Header("Authorization") String authorization,
      @Header("req-time") String requestTime, @Header("client-id") String clientId);
}
