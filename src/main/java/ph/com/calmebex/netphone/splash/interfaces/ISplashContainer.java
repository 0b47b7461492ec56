package ph.com.calmebex.netphone.splash.interfaces;

import android.content.Intent;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * The SplashView constructors cast their Context to this type.
 */
public interface ISplashContainer extends IBaseContainer {
    @Override
    void initViews();

    void setBackEnabled(boolean b);

    void setupToolbar();

    void setLoadingVisible(boolean b);

    void setRetryVisible(boolean b);

    void setErrorVisible(boolean b);

    void setNavigationEnabled(boolean b);

    void setProgressVisible(boolean b);

    Intent getIntent();
}
