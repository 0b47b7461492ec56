package ph.com.calmebex.netphone.consumerapi.subscription.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.subscription.model.MinPackages;

/**
 * Manages pulling and storing subscriber info data from endpoint
 */
public interface ISubscriptionApi {

  /**
   * Observable for listening to new packages retrieved from the API
   */
  Observable<MinPackages> observePackages();

  /**
   * Triggers call to retrieve new packages from the API using the given authorization token
   * Listen to {@link #observePackages()} to receive the data
   */
  void refreshPackages(String ssoId, String token);

  /**
   * Observable for listening to Subscription-related API errors
   */
  Observable<BaseError> observeErrors();

  /**
   * Clears the stored package data
   * Use to free up cache memory
   */
  void flush();
}
