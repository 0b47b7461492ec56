/*
 * Dagger module that provides the default SharedPreferences for the injected Context, marked
 * singleton so a component hands out one instance.
 */
package ph.com.calmebex.netphone.commons.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SharedPreferenceModule {
    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
