/*
 * Declares what the login screen's host offers: showing the terms and conditions, and saying
 * whether the screen was opened after a session timeout or from a notification.
 */
package ph.com.calmebex.netphone.login.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;
import ph.com.calmebex.netphone.login.LoginActivity;

public interface ILoginContainer extends IBaseContainer {
    /**
     * The key is built once, when the interface is loaded, from the string form of LoginActivity's
     * package followed by a fixed suffix.
     */
    String extraFromSessionTimeout = LoginActivity.class.getPackage() + ".EXTRA_FROM_SESSION_TIMEOUT";

    void showTermsAndConditions();

    boolean isFromSessionTimeout();

    boolean isFromNotification();
}
