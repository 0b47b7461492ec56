/*
 * Dagger module that keeps the application context of the Application passed in and provides it as
 * a singleton Context.
 */
package ph.com.calmebex.netphone.commons.dagger;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppContextModule {
    Context context;

    public AppContextModule(Application context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return context;
    }
}
