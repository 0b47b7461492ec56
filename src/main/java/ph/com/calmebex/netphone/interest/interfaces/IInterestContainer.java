package ph.com.calmebex.netphone.interest.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Implemented by the screen hosting the interest view. The presenter can ask it to set up its
 * toolbar and whether it was opened from a notification.
 */
public interface IInterestContainer extends IBaseContainer {

    void setupToolbar();

    boolean isFromNotification();
}
