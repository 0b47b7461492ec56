/*
 * Declares an empty type that ISubscriptionDetailsView returns from getContainer.
 */
package ph.com.calmebex.netphone.subscriptiondetails.interfaces;

public interface ISubscriptionDetailsContainer {

}
