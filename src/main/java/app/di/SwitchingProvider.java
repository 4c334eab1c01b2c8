/*
 * Builds the objects of one view-model scope, picking which one by an integer id. Each instance
 * holds the singleton component, the view-model component and an id, and get() switches on that id
 * to call the matching constructor. Dependencies come either from singleton-scoped providers on
 * ApplicationComponentData or from the view-model component's own provider fields. Those fields
 * wrap further SwitchingProvider instances with other ids, so one get() can cascade through
 * several cases. The result is cast unchecked to T, so the id and type parameter chosen at
 * construction must agree; ViewModelComponentImpl is where each pairing is made.
 */
package app.di;

import android.content.Context;

import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import kotlinx.coroutines.Dispatchers;
import app.account.AccountDataSource;
import app.account.AndroidSubscribeDataSource;
import app.account.BlurPhotosRepository;
import app.account.ConfigRepository;
import app.account.UserRepository;
import app.data.EmailSignUpDataSource;
import app.data.FacebookLoginDataSource;
import app.data.LoginDataSource;
import app.data.NotificationDataSource;
import app.account.ProfileDataSource;
import app.account.ProfileSyncDependencies;
import app.account.ProfileRepository;
import app.account.ReorderPhotosUseCase;
import app.account.ReportUserDataSource;
import app.data.ResetPasswordDataSource;
import app.account.SettingsDataSource;
import app.data.SignInDataSource;
import app.account.SubscriptionDataSource;
import app.account.AccountDataSource2;
import app.account.VerificationRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.prefs.AppPreferences;
import app.prefs.RatherNotSayPrefs;

import com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel;
import com.sylalor.social.app.valrolix.viewmodels.AllowNotificationViewModel;
import com.sylalor.social.app.valrolix.viewmodels.BasePhotoUploadViewModel;
import com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel;
import com.sylalor.social.app.valrolix.viewmodels.DeleteAccountViewModel;
import com.sylalor.social.app.valrolix.viewmodels.EditUserBirthdayPropertyViewModel;
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel;
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel;
import com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel;
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel;
import com.sylalor.social.app.valrolix.viewmodels.FacebookLoginPermissionsInfoViewModel;
import com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel;
import com.sylalor.social.app.valrolix.viewmodels.LoginViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewViewModel;
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel;
import com.sylalor.social.app.valrolix.viewmodels.PhotoCroppingViewModel;
import com.sylalor.social.app.valrolix.viewmodels.PremiumViewModel;
import com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel;
import com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel;
import com.sylalor.social.app.valrolix.viewmodels.ResidenceChooserDialogViewModel;
import com.sylalor.social.app.valrolix.viewmodels.SelfieVerificationViewModel;
import com.sylalor.social.app.valrolix.viewmodels.SignInViewModel;
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel;
import com.sylalor.social.app.valrolix.viewmodels.VerificationFailedViewModel;
import com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel;
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel;

// Builds the view-model scope binding selected by switchId.
public final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of app-wide providers and of appModule, which supplies the application context used
     * by many cases.
     */
    public final ApplicationComponentData singletonComponent;

    /**
     * Read only inside get(). Its provider fields must already be assigned when get() runs, or a
     * case reading one of them meets a null field.
     */
    public final ViewModelComponentImpl viewModelComponent;

    /**
     * Valid ids run from 0 to 49; any other value reaches the default branch.
     */
    public final int switchId;

    /**
     * Only stores its arguments, so constructing one costs nothing and resolves no dependency.
     */
    public SwitchingProvider(ApplicationComponentData singletonComponent, ViewModelComponentImpl viewModelComponent,
                      int switchId) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
        this.switchId = switchId;
    }

    /**
     * Each call runs the constructor again and returns a new object. Sharing comes only from a
     * DoubleCheck wrapper the caller puts around this provider, never from here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // Ids are not grouped by type: view models and their data sources alternate, for example
        // id 12 (EmailSignUpViewModel) reads the object built by id 13.
        switch (switchId) {
            case 0:
            // Both dependencies come through memoized view-model-scope providers, so this view
            // model shares its use case and repository with the other view models of the same
            // component.
            return (T) new AddMorePhotosViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reorderPhotosUseCaseProvider.get(), viewModelComponent.blurPhotosRepositoryProvider.get());

            case 1: {
                // The application context goes through Preconditions.checkNotNullFromProvides before any other
                // dependency is resolved. Every case that needs a context opens with these same
                // two steps.
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                AppPreferences appPreferences = singletonComponent.appPreferencesProvider.get();
                RatherNotSayPrefs ratherNotSayPrefs = singletonComponent.ratherNotSayPrefsProvider.get();
                ProfileManager profileManager = singletonComponent.profileManagerProvider.get();
                // The locals fix the order in which the providers are resolved, while the
                // arguments follow the constructor's own order. profileManager is passed before
                // ratherNotSayPrefs even though it was fetched after.
                return (T) new ReorderPhotosUseCase(context, appPreferences, profileManager, ratherNotSayPrefs, Dispatchers.getIO());
            }

            case 2:
            // Each get() on this id builds a new repository bound to Dispatchers.getIO(). The view
            // models in cases 0, 5, 9 and 36 all draw on it through blurPhotosRepositoryProvider.
            return (T) new BlurPhotosRepository(singletonComponent.appPreferencesProvider.get(), singletonComponent.profileManagerProvider.get(), Dispatchers.getIO());

            case 3:
            return (T) new AllowNotificationViewModel(viewModelComponent.savedStateHandle);

            case 4:
            return (T) new BasePhotoUploadViewModel(viewModelComponent.savedStateHandle);

            case 5:
            // Gets the same BlurPhotosRepository instance as any AddMorePhotosViewModel built by
            // this component, because id 2 is memoized.
            return (T) new BlurPhotosViewModel(viewModelComponent.savedStateHandle, viewModelComponent.blurPhotosRepositoryProvider.get());

            case 6:
            // accountDataSourceProvider resolves id 7, not id 41, although both build an
            // AccountDataSource.
            return (T) new DeleteAccountViewModel(viewModelComponent.savedStateHandle, viewModelComponent.accountDataSourceProvider.get());

            case 7: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                // Id 41 builds the same type with the same arguments. Each id has its own memoized
                // provider, so DeleteAccountViewModel and SelfieVerificationViewModel in one
                // component hold two distinct AccountDataSource objects.
                return (T) new AccountDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 8:
            return (T) new EditUserBirthdayPropertyViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reorderPhotosUseCaseProvider.get());

            case 9:
            // profileFileDataSourceProvider resolves id 33, which yields a ProfileSyncDependencies
            // shared with PhotoCroppingViewModel (id 32).
            return (T) new EditUserDetailViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reorderPhotosUseCaseProvider.get(), viewModelComponent.blurPhotosRepositoryProvider.get(), viewModelComponent.profileFileDataSourceProvider.get());

            case 10:
            // Mixes a view-model-scoped use case with the singleton-scoped ratherNotSayPrefs,
            // which every component receives from the same provider.
            return (T) new EditUserPropertyViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reorderPhotosUseCaseProvider.get(), singletonComponent.ratherNotSayPrefsProvider.get());

            case 11:
            return (T) new EditUserTextPropertyViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reorderPhotosUseCaseProvider.get());

            case 12:
            return (T) new EmailSignUpViewModel(viewModelComponent.savedStateHandle, viewModelComponent.emailSignUpDataSourceProvider.get());

            case 13:
            // The UserRepository is created inline each time this id runs, so no other binding
            // shares it. The context is read straight from appModule rather than through a
            // provider.
            return (T) new EmailSignUpDataSource(Dispatchers.getIO(), new UserRepository(singletonComponent.appModule.applicationContext, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO()));

            case 14:
            return (T) new FacebookLoginPermissionsInfoViewModel(viewModelComponent.savedStateHandle, viewModelComponent.facebookLoginDataSourceProvider.get());

            case 15:
            // Same pattern as id 13, so the email and Facebook sign-up sources each own a separate
            // UserRepository.
            return (T) new FacebookLoginDataSource(Dispatchers.getIO(), new UserRepository(singletonComponent.appModule.applicationContext, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO()));

            case 16:
            // profileRepositoryProvider resolves id 29; the two preference providers come from the
            // singleton component.
            return (T) new InfoFillingViewModel(viewModelComponent.savedStateHandle, viewModelComponent.profileRepositoryProvider.get(), singletonComponent.ratherNotSayPrefsProvider.get(), singletonComponent.profileCreatedPrefsProvider.get());

            case 17: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new ProfileDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 18:
            return (T) new LoginViewModel(viewModelComponent.savedStateHandle, viewModelComponent.loginDataSourceProvider.get());

            case 19:
            // Needs no context, only the IO dispatcher and the singleton remote config holder.
            return (T) new LoginDataSource(Dispatchers.getIO(), singletonComponent.remoteConfigHolderProvider.get());

            case 20:
            // configRepositoryProvider (id 21) and notificationDataSourceProvider (id 22) are
            // view-model scoped; the other three arguments come from the singleton component.
            return (T) new MainViewModel(viewModelComponent.savedStateHandle, viewModelComponent.configRepositoryProvider.get(), singletonComponent.appPreferencesProvider.get(), singletonComponent.profileManagerProvider.get(), singletonComponent.remoteConfigHolderProvider.get(), viewModelComponent.notificationDataSourceProvider.get());

            case 21: {
                // The remote config holder is resolved before the preferences but passed last to
                // the constructor.
                RemoteConfigHolder remoteConfigHolder = singletonComponent.remoteConfigHolderProvider.get();
                AppPreferences appPreferences = singletonComponent.appPreferencesProvider.get();
                return (T) new ConfigRepository(appPreferences, Dispatchers.getIO(), remoteConfigHolder);
            }

            case 22:
            // Built from the IO dispatcher alone, with no preferences or context.
            return (T) new NotificationDataSource(Dispatchers.getIO());

            case 23:
            // Ids 23 to 26 each need only the component's SavedStateHandle.
            return (T) new MessagesGiphyViewModel(viewModelComponent.savedStateHandle);

            case 24:
            return (T) new MessagesGiphyViewViewModel(viewModelComponent.savedStateHandle);

            case 25:
            return (T) new MessagesPhotoViewModel(viewModelComponent.savedStateHandle);

            case 26:
            return (T) new MessagesPhotoViewViewModel(viewModelComponent.savedStateHandle);

            case 27:
            // Needs four view-model-scoped sources, which are built by cases 17, 28, 30 and 31.
            return (T) new MessagesViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reportUserDataSourceProvider.get(), viewModelComponent.profileDataSourceProvider.get(), viewModelComponent.subscriptionDataSourceProvider.get(), viewModelComponent.userRepositoryProvider.get());

            case 28: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new ReportUserDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 29: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new ProfileRepository(context, singletonComponent.appPreferencesProvider.get(), singletonComponent.profileManagerProvider.get(), Dispatchers.getIO());
            }

            case 30: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new SubscriptionDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 31: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new AccountDataSource2(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 32:
            // Shares the id 33 instance with EditUserDetailViewModel when both come from one
            // component.
            return (T) new PhotoCroppingViewModel(viewModelComponent.savedStateHandle, viewModelComponent.profileFileDataSourceProvider.get());

            case 33: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new ProfileSyncDependencies(context, singletonComponent.appPreferencesProvider.get(), singletonComponent.profileManagerProvider.get(), Dispatchers.getIO());
            }

            case 34:
            // Reads id 35, the AndroidSubscribeDataSource.
            return (T) new PremiumViewModel(viewModelComponent.savedStateHandle, viewModelComponent.androidSubscribeDataSourceProvider.get());

            case 35: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new AndroidSubscribeDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 36:
            return (T) new ProfilePhotoViewModel(viewModelComponent.savedStateHandle, viewModelComponent.blurPhotosRepositoryProvider.get());

            case 37:
            return (T) new ResetPasswordViewModel(viewModelComponent.savedStateHandle, viewModelComponent.resetPasswordDataSourceProvider.get());

            case 38:
            return (T) new ResetPasswordDataSource(Dispatchers.getIO());

            case 39:
            // Gets the same ConfigRepository as MainViewModel in this component, because id 21 is
            // memoized.
            return (T) new ResidenceChooserDialogViewModel(viewModelComponent.savedStateHandle, viewModelComponent.configRepositoryProvider.get());

            case 40:
            // selfieVerificationDataSourceProvider resolves id 41, whose type is
            // AccountDataSource.
            return (T) new SelfieVerificationViewModel(viewModelComponent.savedStateHandle, viewModelComponent.selfieVerificationDataSourceProvider.get());

            case 41: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new AccountDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 42:
            return (T) new SignInViewModel(viewModelComponent.savedStateHandle, viewModelComponent.signInDataSourceProvider.get());

            case 43:
            return (T) new SignInDataSource(Dispatchers.getIO());

            case 44:
            // Reads ids 28 and 31, the same memoized instances MessagesViewModel receives.
            return (T) new UserDetailViewModel(viewModelComponent.savedStateHandle, viewModelComponent.reportUserDataSourceProvider.get(), viewModelComponent.userRepositoryProvider.get());

            case 45:
            // Draws only on singleton-scoped providers apart from the SavedStateHandle.
            return (T) new VerificationFailedViewModel(viewModelComponent.savedStateHandle, singletonComponent.appPreferencesProvider.get(), singletonComponent.profileManagerProvider.get());

            case 46:
            // settingsDataSourceProvider resolves id 47.
            return (T) new VerifyPhotoViewModel(viewModelComponent.savedStateHandle, viewModelComponent.settingsDataSourceProvider.get());

            case 47: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new SettingsDataSource(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            case 48:
            // verificationRepositoryProvider resolves id 49.
            return (T) new VerifyViewModel(viewModelComponent.savedStateHandle, viewModelComponent.verificationRepositoryProvider.get());

            case 49: {
                Context context = singletonComponent.appModule.applicationContext;
                Preconditions.checkNotNullFromProvides(context);
                return (T) new VerificationRepository(context, singletonComponent.appPreferencesProvider.get(), Dispatchers.getIO());
            }

            // AssertionError(Object) uses String.valueOf of its argument as the message, so an id
            // of 50 fails with the message "50".
            default: throw new AssertionError(switchId);
        }
    }
}
