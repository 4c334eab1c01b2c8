package app.di;

import android.content.Context;

/**
 * The application-context module of the singleton component: holds the context that the
 * providers needing one read through appModule.applicationContext.
 */
public final class AppModule {
    public final Context applicationContext;

    public AppModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
