/*
 * Gives the messaging service its preferences and profile manager before the service does any
 * work. onCreate calls inject first. inject takes the service component from componentManager,
 * reaches the application component through it, and sets both fields on the subclass from their
 * providers. The component manager is built lazily, once, and generatedComponent also goes through
 * it.
 */
package com.sylalor.social.app.valrolix.service;

import app.callbacks.ProfileManager;
import app.di.ApplicationComponentData;
import app.di.ServiceComponentImpl;
import app.prefs.AppPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of MyFirebaseMessagingService: injects its fields in onCreate, before any push or
 * token reaches it.
 */
public abstract class Hilt_MyFirebaseMessagingService extends FirebaseMessagingService
        implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body once; a later call leaves the fields as first set.
     */
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are set before
        // FirebaseMessagingService's own onCreate runs.
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ApplicationComponentData data = ((ServiceComponentImpl) generatedComponent()).applicationComponent;
            // Any subclass other than MyFirebaseMessagingService would throw ClassCastException
            // here.
            MyFirebaseMessagingService service = (MyFirebaseMessagingService) this;
            service.sharedPreferencesData = (AppPreferences) data.appPreferencesProvider.get();
            service.myProfileSingleton = (ProfileManager) data.profileManagerProvider.get();
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock lets only one of several concurrent first callers create it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
