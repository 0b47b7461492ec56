/*
 * Dagger module that provides the PackageManager of the injected Context, unscoped, so it is
 * fetched for each request.
 */
package ph.com.calmebex.netphone.commons.dagger;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.Module;
import dagger.Provides;

@Module
public class PackageManagerModule {
    @Provides
    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }
}
