/*
 * Creates the application-wide objects lazily and shares them. The AppModule constructor only
 * wraps lambdas: scoped ones go through DoubleCheck, so each object is built once on its first
 * get(), and worker creators build a new worker on each call. Dependencies are met by calling
 * other providers' get() inside the lambdas, so asking for ProfileManager first also creates
 * AppPreferences and CookieManager. The copy constructor takes over every provider reference from
 * an existing singleton, so a component built with it reaches the same instances instead of
 * creating second ones.
 */
package app.di;

import android.content.Context;

import app.account.AndroidSubscribeUseCase;
import app.callbacks.CookieManager;
import app.callbacks.ErrorState;
import app.callbacks.PhotoUploader;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.prefs.AppPreferences;
import app.prefs.ProfileCreatedPrefs;
import app.prefs.RatherNotSayPrefs;
import app.work.WorkerFactory;

import com.sylalor.social.app.valrolix.workers.MarkConversationAsReadWorker;
import com.sylalor.social.app.valrolix.workers.ReorderPhotosWorker;
import com.sylalor.social.app.valrolix.workers.SendNotificationMsgWorker;
import com.sylalor.social.app.valrolix.workers.ShowLikeNotificationWorker;
import com.sylalor.social.app.valrolix.workers.ShowMatchNotificationWorker;
import com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker;
import com.sylalor.social.app.valrolix.workers.ShowPhotoRejectedWorker;
import com.sylalor.social.app.valrolix.workers.ShowVerificationNotificationWorker;
import com.sylalor.social.app.valrolix.workers.UpdateFirebaseMessagingTokenWorker;
import com.sylalor.social.app.valrolix.workers.UpdateProfileAlcoholWorker;
import com.sylalor.social.app.valrolix.workers.UpdateProfileChildrenWorker;
import com.sylalor.social.app.valrolix.workers.UpdateProfileHalalWorker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The bindings of the singleton component: one scoped provider per application-wide object, and
 * one assisted worker factory per worker that GeneratedApplication registers. Some objects are
 * reachable under two field names because the Hilt bases of the tree read them under both.
 *
 * <p>The singleton itself is an ApplicationComponentImpl; the fragment component extends it (the
 * fragment bases cast their component to ApplicationComponentImpl and ApplicationComponentData),
 * so it is built with the copy constructor and shares every provider of the singleton.
 */
public abstract class ApplicationComponentData {
    /**
     * The module whose application context every context-taking provider captures.
     */
    public final AppModule appModule;

    /**
     * Scoped, so every dependent provider and every worker creator receives the same
     * AppPreferences.
     */
    public final Provider<AppPreferences> appPreferencesProvider;
    /** Same provider as appPreferencesProvider. */
    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<CookieManager> cookieManagerProvider;
    public final Provider<ProfileManager> profileManagerProvider;
    public final Provider<RemoteConfigHolder> remoteConfigHolderProvider;
    /** Same provider as remoteConfigHolderProvider. */
    public final Provider<RemoteConfigHolder> remoteConfigProvider;
    public final Provider<RatherNotSayPrefs> ratherNotSayPrefsProvider;
    public final Provider<ProfileCreatedPrefs> profileCreatedPrefsProvider;
    public final Provider<PhotoUploader> photoUploaderProvider;
    public final Provider<AndroidSubscribeUseCase> subscribeUseCaseProvider;
    public final Provider<ErrorState> errorStateProvider;

    /**
     * Worker creators are not scoped: each get() returns a new creator lambda, and each call of a
     * creator builds a new worker. The AppPreferences it passes is still the scoped one.
     */
    public final Provider<WorkerFactory.Creator> markConversationAsReadFactory;
    public final Provider<WorkerFactory.Creator> reorderPhotosFactory;
    public final Provider<WorkerFactory.Creator> sendNotificationMsgFactory;
    public final Provider<WorkerFactory.Creator> createLikeNotificationFactory;
    public final Provider<WorkerFactory.Creator> createMatchNotificationFactory;
    public final Provider<WorkerFactory.Creator> createMsgNotificationFactory;
    public final Provider<WorkerFactory.Creator> createPhotoRejectedFactory;
    public final Provider<WorkerFactory.Creator> createVerificationNotificationFactory;
    public final Provider<WorkerFactory.Creator> updateFirebaseMessagingTokenFactory;
    public final Provider<WorkerFactory.Creator> updateProfileAlcoholFactory;
    public final Provider<WorkerFactory.Creator> updateProfileChildrenFactory;
    public final Provider<WorkerFactory.Creator> updateProfileHalalFactory;

    /**
     * The singleton component, under the names the Hilt bases read it by. On the singleton they
     * point at itself, on a fragment component at the singleton it was built from.
     */
    public ApplicationComponentImpl applicationComponent;
    public ApplicationComponentImpl singletonComponent;
    public ApplicationComponentImpl appComponent;
    public ApplicationComponentImpl data;
    public ApplicationComponentImpl componentData;

    /**
     * Leaves the five component fields null. ApplicationComponentImpl's constructor sets them to
     * itself after this returns, and any other subclass calling this constructor must do the same.
     */
    protected ApplicationComponentData(AppModule appModule) {
        this.appModule = appModule;
        // Read once here and captured by the lambdas below, which pass it unchanged to each
        // context-taking object.
        final Context context = appModule.applicationContext;
        // The lambdas below read providers assigned on earlier lines. Java lets a blank final
        // field be read only after it is definitely assigned, so moving a line above the provider
        // it uses stops the class from compiling.
        appPreferencesProvider = scoped(() -> new AppPreferences(context));
        // An alias, not a second provider: both names return the same scoped AppPreferences.
        preferencesProvider = appPreferencesProvider;
        // The first get() here also creates AppPreferences, if it does not exist yet.
        cookieManagerProvider = scoped(() -> new CookieManager(appPreferencesProvider.get()));
        // Needs both AppPreferences and CookieManager. DoubleCheck makes them the same instances
        // that the other providers hand out.
        profileManagerProvider = scoped(
                () -> new ProfileManager(appPreferencesProvider.get(), cookieManagerProvider.get()));
        // Uses RemoteConfigHolder's no-argument constructor, so it needs no other binding.
        remoteConfigHolderProvider = scoped(RemoteConfigHolder::new);
        // An alias of remoteConfigHolderProvider, so both names yield one RemoteConfigHolder.
        remoteConfigProvider = remoteConfigHolderProvider;
        ratherNotSayPrefsProvider = scoped(() -> new RatherNotSayPrefs(context));
        profileCreatedPrefsProvider = scoped(() -> new ProfileCreatedPrefs(context));
        photoUploaderProvider = scoped(() -> new PhotoUploader(appPreferencesProvider.get()));
        // The use case outlives the screens that start a purchase, so it runs on an application
        // scope of its own.
        subscribeUseCaseProvider = scoped(() -> new AndroidSubscribeUseCase(context,
                appPreferencesProvider.get(), profileManagerProvider.get(),
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                        .plus(Dispatchers.getDefault())),
                Dispatchers.getIO()));
        // Depends on AppPreferences alone, so asking for ErrorState first builds AppPreferences
        // too.
        errorStateProvider = scoped(() -> new ErrorState(appPreferencesProvider.get()));

        // The provider's get() runs each time a worker is built, so the first worker may be what
        // creates the scoped AppPreferences.
        markConversationAsReadFactory = () -> (workerContext, params) ->
                new MarkConversationAsReadWorker(workerContext, params, appPreferencesProvider.get());
        reorderPhotosFactory = () -> (workerContext, params) ->
                new ReorderPhotosWorker(workerContext, params, appPreferencesProvider.get());
        sendNotificationMsgFactory = () -> (workerContext, params) ->
                new SendNotificationMsgWorker(workerContext, params, appPreferencesProvider.get());
        createLikeNotificationFactory = () -> (workerContext, params) ->
                new ShowLikeNotificationWorker(workerContext, params, appPreferencesProvider.get());
        createMatchNotificationFactory = () -> (workerContext, params) ->
                new ShowMatchNotificationWorker(workerContext, params, appPreferencesProvider.get());
        createMsgNotificationFactory = () -> (workerContext, params) ->
                new ShowMsgNotificationWorker(workerContext, params, appPreferencesProvider.get());
        // These two worker constructors take only the context and parameters, so a constructor
        // reference serves as the creator and no preferences are passed.
        createPhotoRejectedFactory = () -> ShowPhotoRejectedWorker::new;
        createVerificationNotificationFactory = () -> ShowVerificationNotificationWorker::new;
        updateFirebaseMessagingTokenFactory = () -> (workerContext, params) ->
                new UpdateFirebaseMessagingTokenWorker(workerContext, params, appPreferencesProvider.get());
        updateProfileAlcoholFactory = () -> (workerContext, params) ->
                new UpdateProfileAlcoholWorker(workerContext, params, appPreferencesProvider.get());
        updateProfileChildrenFactory = () -> (workerContext, params) ->
                new UpdateProfileChildrenWorker(workerContext, params, appPreferencesProvider.get());
        updateProfileHalalFactory = () -> (workerContext, params) ->
                new UpdateProfileHalalWorker(workerContext, params, appPreferencesProvider.get());
    }

    /**
     * A component that shares every binding of the given singleton.
     */
    protected ApplicationComponentData(ApplicationComponentImpl singleton) {
        // Copies the provider objects rather than calling get(), so nothing is created here and
        // each scoped instance stays the one the singleton owns.
        appModule = singleton.appModule;
        appPreferencesProvider = singleton.appPreferencesProvider;
        preferencesProvider = singleton.preferencesProvider;
        cookieManagerProvider = singleton.cookieManagerProvider;
        profileManagerProvider = singleton.profileManagerProvider;
        remoteConfigHolderProvider = singleton.remoteConfigHolderProvider;
        remoteConfigProvider = singleton.remoteConfigProvider;
        ratherNotSayPrefsProvider = singleton.ratherNotSayPrefsProvider;
        profileCreatedPrefsProvider = singleton.profileCreatedPrefsProvider;
        photoUploaderProvider = singleton.photoUploaderProvider;
        subscribeUseCaseProvider = singleton.subscribeUseCaseProvider;
        errorStateProvider = singleton.errorStateProvider;
        markConversationAsReadFactory = singleton.markConversationAsReadFactory;
        reorderPhotosFactory = singleton.reorderPhotosFactory;
        sendNotificationMsgFactory = singleton.sendNotificationMsgFactory;
        createLikeNotificationFactory = singleton.createLikeNotificationFactory;
        createMatchNotificationFactory = singleton.createMatchNotificationFactory;
        createMsgNotificationFactory = singleton.createMsgNotificationFactory;
        createPhotoRejectedFactory = singleton.createPhotoRejectedFactory;
        createVerificationNotificationFactory = singleton.createVerificationNotificationFactory;
        updateFirebaseMessagingTokenFactory = singleton.updateFirebaseMessagingTokenFactory;
        updateProfileAlcoholFactory = singleton.updateProfileAlcoholFactory;
        updateProfileChildrenFactory = singleton.updateProfileChildrenFactory;
        updateProfileHalalFactory = singleton.updateProfileHalalFactory;
        // The five aliases point at the singleton passed in, not at the new component, so code
        // reading them from a fragment component reaches the singleton.
        applicationComponent = singleton;
        singletonComponent = singleton;
        appComponent = singleton;
        data = singleton;
        componentData = singleton;
    }

    private static <T> Provider<T> scoped(Provider<T> provider) {
        // DoubleCheck.provider returns a provider that calls the wrapped one on the first get(),
        // under a lock, and returns the cached result from then on.
        return DoubleCheck.provider(provider);
    }
}
