package app.di;

import android.app.Application;

import app.callbacks.RemoteConfigHolder;
import app.components.ComponentManagerOwner;
import app.lambdas.IndexedLambda;
import app.work.WorkerFactory;

import com.google.common.collect.z_2;
import com.sylalor.social.app.valrolix.MyCustomApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Base class that builds the application component and hands its worker factory and preferences to
 * MyCustomApplication.
 */
public abstract class GeneratedApplication extends Application implements ComponentManagerOwner {
    public boolean injected = false;

    /**
     * Created together with the instance, so generatedComponent() works even before onCreate runs.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new IndexedLambda(this, 18));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public ComponentManagerOwner componentManager() {
        return componentManager;
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run per instance, even if onCreate is called again.
        if (!injected) {
            injected = true;
            // This cast throws ClassCastException unless the running application is a
            // MyCustomApplication.
            MyCustomApplication injectedApplication = ((MyCustomApplication) this);
            ApplicationComponent componentApplication = ((ApplicationComponent) generatedComponent());
            ApplicationComponentData singletonComponent = (ApplicationComponentData) componentApplication;
            RemoteConfigHolder remoteConfig = singletonComponent.remoteConfigHolderProvider.get();
            com.facebook.imagepipeline.nativecode.b_2.f(12, "expectedSize");
            z_2 workersMap = new z_2(12);
            // Keys are worker class names written as string literals. Renaming or moving a worker
            // class does not update its key here.
            workersMap.b("com.sylalor.social.app.valrolix.workers.MarkConversationAsReadWorker", singletonComponent.markConversationAsReadFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ReorderPhotosWorker", singletonComponent.reorderPhotosFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.SendNotificationMsgWorker", singletonComponent.sendNotificationMsgFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ShowLikeNotificationWorker", singletonComponent.createLikeNotificationFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ShowMatchNotificationWorker", singletonComponent.createMatchNotificationFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker", singletonComponent.createMsgNotificationFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ShowPhotoRejectedWorker", singletonComponent.createPhotoRejectedFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.ShowVerificationNotificationWorker", singletonComponent.createVerificationNotificationFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.UpdateFirebaseMessagingTokenWorker", singletonComponent.updateFirebaseMessagingTokenFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.UpdateProfileAlcoholWorker", singletonComponent.updateProfileAlcoholFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.UpdateProfileChildrenWorker", singletonComponent.updateProfileChildrenFactory);
            workersMap.b("com.sylalor.social.app.valrolix.workers.UpdateProfileHalalWorker", singletonComponent.updateProfileHalalFactory);
            // Both fields are assigned before super.onCreate(), so injection is finished before
            // the platform's onCreate runs.
            injectedApplication.workerFactory = new WorkerFactory(workersMap.a());
            injectedApplication.sharedPreferencesData = singletonComponent.appPreferencesProvider.get();
        }
        super.onCreate();
    }
}
