/*
 * Sets the adapter's imageLoader from a Provider each time injectMembers runs. create and the
 * constructor only store the provider. The Object overload casts its argument and delegates to the
 * typed overload, so a non-adapter argument fails with ClassCastException. A null adapter throws
 * NullPointerException. The assert on the provider only runs when assertions are enabled.
 */
package ph.com.calmebex.netphone.myactivity.missions.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

public final class MissionsHistoryAdapter_MembersInjector
    implements MembersInjector
{

    private final Provider<IImageLoader> imageLoaderProvider;

    public MissionsHistoryAdapter_MembersInjector(Provider<IImageLoader> provider)
    {
        assert provider != null;
        imageLoaderProvider = provider;
    }

    public static MembersInjector<MissionsHistoryAdapter> create(Provider<IImageLoader> provider)
    {
        return new MissionsHistoryAdapter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(Object obj)
    {
        injectMembers((MissionsHistoryAdapter)obj);
    }

    public void injectMembers(MissionsHistoryAdapter missionshistoryadapter)
    {
        if (missionshistoryadapter == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else
        {
            // get is called on every injection, so whether adapters share a loader depends on the
            // provider.
            missionshistoryadapter.imageLoader = imageLoaderProvider.get();
            return;
        }
    }
}
