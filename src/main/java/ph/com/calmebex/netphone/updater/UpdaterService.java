/*
 * Retrofit interface for the update check: a GET to /v1/updates.json with package_name and os
 * query parameters, parsed into UpdatesResponse.
 */
package ph.com.calmebex.netphone.updater;

import io.reactivex.Single;

import ph.com.calmebex.netphone.updater.model.UpdatesResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdaterService {
    @GET("/v1/updates.json")
    Single<UpdatesResponse> fetchUpdates(@Query("package_name") String packageName,
                                         @Query("os") String os);
}
