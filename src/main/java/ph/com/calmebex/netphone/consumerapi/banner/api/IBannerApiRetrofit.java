/*
 * Retrofit declarations for one banner endpoint, sharing its path and the size and type queries.
 * The HEAD call returns Response<Void> because a HEAD reply has no body, so only its status and
 * headers are used.
 */
package ph.com.calmebex.netphone.consumerapi.banner.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.banner.model.BannersResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Query;

public interface IBannerApiRetrofit {

    @GET("/api/consumer/banners")
    Observable<BannersResponse> fetchBanners(
            @Query("size") String size,
            @Query("type") String type
    );

    @HEAD("/api/consumer/banners")
    Observable<Response<Void>> checkBanners(
            @Query("size") String size,
            @Query("type") String type
    );
}
