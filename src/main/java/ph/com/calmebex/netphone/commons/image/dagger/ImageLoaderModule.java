/*
 * Tells Dagger how to build the IImageLoader: a new ImageLoader for the injected Context, kept as
 * a single instance within a component marked @Singleton.
 */
package ph.com.calmebex.netphone.commons.image.dagger;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import ph.com.calmebex.netphone.commons.image.ImageLoader;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

@dagger.Module
public class ImageLoaderModule {

    @Provides
    @Singleton
    IImageLoader provideImageLoader(Context context) {
        return new ImageLoader(context);
    }
}
