/*
 * Performs one-time injection for the application object. The first onCreate call casts the
 * running instance to MyCustomApplication and reads providers from the component that
 * componentManager supplies. It then stores a WorkerFactory and the app preferences on that
 * instance before the platform's onCreate continues. generatedComponent() and componentManager()
 * both go through the same manager, so later callers get the component whose providers filled
 * those fields.
 */
package app.di;

import android.app.Application;

import app.callbacks.RemoteConfigHolder;
import app.lambdas.IndexedLambda;
import app.work.WorkerFactory;

import com.google.common.collect.ImmutableMap;
import com.sylalor.social.app.valrolix.MyCustomApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import javax.inject.Provider;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set to true before injection starts, so a second onCreate call skips the block and only runs
     * super.onCreate().
     */
    public boolean injected = false;

    /**
     * Created during field initialization from this application and the index 18.
     * generatedComponent() delegates to it, so the component exists once onCreate asks for it.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new IndexedLambda(this, 18));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManager;
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            MyCustomApplication injectedApplication = ((MyCustomApplication) this);
            // Both casts must hold for the object the manager returns; otherwise onCreate ends in
            // ClassCastException and super.onCreate() never runs.
            ApplicationComponent componentApplication = ((ApplicationComponent) generatedComponent());
            ApplicationComponentData singletonComponent = (ApplicationComponentData) componentApplication;
            RemoteConfigHolder remoteConfig = singletonComponent.remoteConfigHolderProvider.get();
            // Sized for the twelve entries that follow. buildOrThrow rejects a repeated key with
            // IllegalArgumentException, so each worker class name may appear only once.
            ImmutableMap.Builder<String, Provider<WorkerFactory.Creator>> workersMap = ImmutableMap.builderWithExpectedSize(12);
            // Each key is a worker's fully qualified class name as a string, paired with the
            // singleton-scoped provider of that worker's creator.
            workersMap.put("com.sylalor.social.app.valrolix.workers.MarkConversationAsReadWorker", singletonComponent.markConversationAsReadFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ReorderPhotosWorker", singletonComponent.reorderPhotosFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.SendNotificationMsgWorker", singletonComponent.sendNotificationMsgFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ShowLikeNotificationWorker", singletonComponent.createLikeNotificationFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ShowMatchNotificationWorker", singletonComponent.createMatchNotificationFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker", singletonComponent.createMsgNotificationFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ShowPhotoRejectedWorker", singletonComponent.createPhotoRejectedFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.ShowVerificationNotificationWorker", singletonComponent.createVerificationNotificationFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.UpdateFirebaseMessagingTokenWorker", singletonComponent.updateFirebaseMessagingTokenFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.UpdateProfileAlcoholWorker", singletonComponent.updateProfileAlcoholFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.UpdateProfileChildrenWorker", singletonComponent.updateProfileChildrenFactory);
            workersMap.put("com.sylalor.social.app.valrolix.workers.UpdateProfileHalalWorker", singletonComponent.updateProfileHalalFactory);
            injectedApplication.workerFactory = new WorkerFactory(workersMap.buildOrThrow());
            injectedApplication.sharedPreferencesData = singletonComponent.appPreferencesProvider.get();
        }
        // Runs after both fields are assigned, so a subclass override that calls super.onCreate()
        // first already sees workerFactory and sharedPreferencesData set.
        super.onCreate();
    }
}
