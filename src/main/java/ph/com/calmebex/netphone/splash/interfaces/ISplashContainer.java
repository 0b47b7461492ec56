/*
 * Callbacks through which the splash screen reports what has been fetched, switches loading on and
 * off, rebuilds its views and asks for the next screen to be chosen. SplashView reaches it by
 * casting its Context.
 */
package ph.com.calmebex.netphone.splash.interfaces;

import android.content.Intent;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface ISplashContainer extends IBaseContainer {
    @Override
    void initViews();

    void setApexConfigFetched(boolean fetched);

    void decideNextScreen();

    void setAppLinkConfigFetched(boolean fetched);

    void setProfileFetched(boolean fetched);

    void setProfileHasInterests(boolean hasInterests);

    void setProfileAvailable(boolean available);

    void setLoading(boolean loading);

    Intent getIntent();
}
