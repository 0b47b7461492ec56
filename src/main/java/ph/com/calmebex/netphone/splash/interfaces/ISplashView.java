/*
 * Calls the splash presenter may make on its view: two error displays, a connection-error prompt
 * and access to the hosting container.
 */
package ph.com.calmebex.netphone.splash.interfaces;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;

public interface ISplashView {
    void showError(Throwable t);
    void showError(BaseError baseError);
    void showConnectionErrorDialog();
    ISplashContainer getContainer();
}
