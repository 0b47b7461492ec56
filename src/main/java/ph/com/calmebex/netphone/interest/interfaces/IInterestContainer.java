package ph.com.calmebex.netphone.interest.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Implemented by the screen hosting the interest view. The presenter can ask it whether the main
 * screen should be launched on leaving, and to launch it.
 */
public interface IInterestContainer extends IBaseContainer {

    void launchMain();

    boolean shouldLaunchMain();
}
