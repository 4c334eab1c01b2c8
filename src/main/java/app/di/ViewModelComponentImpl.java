/*
 * Holds the dependency graph of one view-model scope. The constructor stores the SavedStateHandle
 * and fills one provider field per binding, each a SwitchingProvider pointing back at this
 * component with a fixed id. Data sources, repositories and the use case are memoized, so every
 * view model built from this component shares them, while each view-model provider makes a new
 * view model per get(). getHiltViewModelMap exposes only the view-model providers, keyed by class,
 * to Hilt's view-model factory. Nothing is built until a provider's get() runs.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.internal.GeneratedComponent;
import app.account.AccountDataSource;
import app.account.AndroidSubscribeDataSource;
import app.account.BlurPhotosRepository;
import app.account.ConfigRepository;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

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

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

// Providers of the view-model scope; the numbers are the ids handled by SwitchingProvider.get().
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Assigned once in the constructor and passed to every view model this component builds, so
     * all of them see the same saved state.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Memoized id 1, read by ids 0, 8, 9, 10 and 11.
     */
    public Provider<ReorderPhotosUseCase> reorderPhotosUseCaseProvider;

    public Provider<BlurPhotosRepository> blurPhotosRepositoryProvider;

    /**
     * View-model providers are typed as SwitchingProvider and are never wrapped, so each get()
     * returns a new view model.
     */
    public SwitchingProvider<AddMorePhotosViewModel> addMorePhotosViewModelProvider;

    public SwitchingProvider<AllowNotificationViewModel> allowNotificationViewModelProvider;

    public SwitchingProvider<BasePhotoUploadViewModel> basePhotoUploadViewModelProvider;

    public SwitchingProvider<BlurPhotosViewModel> blurPhotosViewModelProvider;

    /**
     * Memoized id 7. It is distinct from selfieVerificationDataSourceProvider even though both
     * hold an AccountDataSource.
     */
    public Provider<AccountDataSource> accountDataSourceProvider;

    public SwitchingProvider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    public SwitchingProvider<EditUserBirthdayPropertyViewModel> editUserBirthdayPropertyViewModelProvider;

    public SwitchingProvider<EditUserDetailViewModel> editUserDetailViewModelProvider;

    public SwitchingProvider<EditUserPropertyViewModel> editUserPropertyViewModelProvider;

    public SwitchingProvider<EditUserTextPropertyViewModel> editUserTextPropertyViewModelProvider;

    /**
     * Memoized id 13, read by id 12.
     */
    public Provider<EmailSignUpDataSource> emailSignUpDataSourceProvider;

    public SwitchingProvider<EmailSignUpViewModel> emailSignUpViewModelProvider;

    /**
     * Memoized id 15, read by id 14.
     */
    public Provider<FacebookLoginDataSource> facebookLoginDataSourceProvider;

    public SwitchingProvider<FacebookLoginPermissionsInfoViewModel> facebookLoginPermissionsInfoViewModelProvider;

    /**
     * Memoized id 17, one of the four sources MessagesViewModel needs.
     */
    public Provider<ProfileDataSource> profileDataSourceProvider;

    public SwitchingProvider<InfoFillingViewModel> infoFillingViewModelProvider;

    /**
     * Memoized id 19, read by id 18.
     */
    public Provider<LoginDataSource> loginDataSourceProvider;

    public SwitchingProvider<LoginViewModel> loginViewModelProvider;

    /**
     * Memoized id 21. MainViewModel (id 20) and ResidenceChooserDialogViewModel (id 39) receive
     * this one instance.
     */
    public Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Memoized id 22, read only by MainViewModel.
     */
    public Provider<NotificationDataSource> notificationDataSourceProvider;

    public SwitchingProvider<MainViewModel> mainViewModelProvider;

    public SwitchingProvider<MessagesGiphyViewModel> messagesGiphyViewModelProvider;

    public SwitchingProvider<MessagesGiphyViewViewModel> messagesGiphyViewViewModelProvider;

    public SwitchingProvider<MessagesPhotoViewModel> messagesPhotoViewModelProvider;

    public SwitchingProvider<MessagesPhotoViewViewModel> messagesPhotoViewViewModelProvider;

    /**
     * Memoized id 28, read by ids 27 and 44.
     */
    public Provider<ReportUserDataSource> reportUserDataSourceProvider;

    /**
     * Memoized id 29, read by InfoFillingViewModel.
     */
    public Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * Memoized id 30, read by MessagesViewModel.
     */
    public Provider<SubscriptionDataSource> subscriptionDataSourceProvider;

    /**
     * Holds the AccountDataSource2 built by id 31. MessagesViewModel and UserDetailViewModel both
     * receive it.
     */
    public Provider<AccountDataSource2> userRepositoryProvider;

    public SwitchingProvider<MessagesViewModel> messagesViewModelProvider;

    /**
     * Holds the ProfileSyncDependencies built by id 33, read by ids 9 and 32.
     */
    public Provider<ProfileSyncDependencies> profileFileDataSourceProvider;

    public SwitchingProvider<PhotoCroppingViewModel> photoCroppingViewModelProvider;

    /**
     * Memoized id 35, read by PremiumViewModel.
     */
    public Provider<AndroidSubscribeDataSource> androidSubscribeDataSourceProvider;

    public SwitchingProvider<PremiumViewModel> premiumViewModelProvider;

    public SwitchingProvider<ProfilePhotoViewModel> profilePhotoViewModelProvider;

    /**
     * Memoized id 38, read by ResetPasswordViewModel.
     */
    public Provider<ResetPasswordDataSource> resetPasswordDataSourceProvider;

    public SwitchingProvider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    public SwitchingProvider<ResidenceChooserDialogViewModel> residenceChooserDialogViewModelProvider;

    /**
     * Memoized id 41. A second AccountDataSource, separate from the one accountDataSourceProvider
     * keeps.
     */
    public Provider<AccountDataSource> selfieVerificationDataSourceProvider;

    public SwitchingProvider<SelfieVerificationViewModel> selfieVerificationViewModelProvider;

    /**
     * Memoized id 43, read by SignInViewModel.
     */
    public Provider<SignInDataSource> signInDataSourceProvider;

    public SwitchingProvider<SignInViewModel> signInViewModelProvider;

    public SwitchingProvider<UserDetailViewModel> userDetailViewModelProvider;

    public SwitchingProvider<VerificationFailedViewModel> verificationFailedViewModelProvider;

    /**
     * Memoized id 47, read by VerifyPhotoViewModel.
     */
    public Provider<SettingsDataSource> settingsDataSourceProvider;

    public SwitchingProvider<VerifyPhotoViewModel> verifyPhotoViewModelProvider;

    /**
     * Memoized id 49, read by VerifyViewModel.
     */
    public Provider<VerificationRepository> verificationRepositoryProvider;

    public SwitchingProvider<VerifyViewModel> verifyViewModelProvider;

    /**
     * Hands this to every SwitchingProvider before the constructor finishes. No provider may be
     * asked for an object until the constructor returns, because a case can read a field assigned
     * further down.
     */
    public ViewModelComponentImpl(ApplicationComponentData singletonComponent,
                                   ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                   SavedStateHandle savedStateHandleParam) {
        // Stored first so that the handle is in place whichever view model is requested later.
        this.savedStateHandle = savedStateHandleParam;
        // Data sources, repositories and the use case go through DoubleCheck.provider,
        // while view models use a plain SwitchingProvider. So each non-view-model id is built once
        // per component.
        this.reorderPhotosUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 1));
        this.blurPhotosRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 2));
        // The order of assignment does not matter for correctness, since cases read the fields
        // only when get() runs. A dependency's field still appears before its dependents here.
        this.addMorePhotosViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        this.allowNotificationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
        this.basePhotoUploadViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
        this.blurPhotosViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
        // Wrapping turns id 7 into a single instance for this component; the bare
        // SwitchingProvider would build a new data source on each get().
        this.accountDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 7));
        this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
        this.editUserBirthdayPropertyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 8);
        this.editUserDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
        this.editUserPropertyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 10);
        this.editUserTextPropertyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
        this.emailSignUpDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 13));
        this.emailSignUpViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
        this.facebookLoginDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 15));
        this.facebookLoginPermissionsInfoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 14);
        this.profileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 17));
        this.infoFillingViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
        this.loginDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 19));
        this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 18);
        this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 21));
        this.notificationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 22));
        this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 20);
        this.messagesGiphyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 23);
        this.messagesGiphyViewViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 24);
        this.messagesPhotoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 25);
        this.messagesPhotoViewViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 26);
        // Ids 17, 28, 30 and 31 feed MessagesViewModel (id 27), id 29 feeds InfoFillingViewModel
        // (id 16). UserDetailViewModel (id 44) reads ids 28 and 31 again.
        this.reportUserDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 28));
        this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 29));
        this.subscriptionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 30));
        this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 31));
        // MessagesViewModel stays unwrapped like the other view models, but its four sources are
        // the memoized ones above.
        this.messagesViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 27);
        this.profileFileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 33));
        this.photoCroppingViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 32);
        this.androidSubscribeDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 35));
        this.premiumViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 34);
        this.profilePhotoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 36);
        this.resetPasswordDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 38));
        this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 37);
        this.residenceChooserDialogViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 39);
        // A separate DoubleCheck from the one at accountDataSourceProvider, so ids 7 and 41 never
        // share an instance.
        this.selfieVerificationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 41));
        this.selfieVerificationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 40);
        this.signInDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 43));
        this.signInViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 42);
        this.userDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 44);
        this.verificationFailedViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 45);
        this.settingsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 47));
        this.verifyPhotoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 46);
        this.verificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 49));
        // After this line all 50 ids, 0 to 49, have a provider: 30 view-model providers and 20
        // memoized ones.
        this.verifyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 48);
    }

    /**
     * The view-model bindings of this component, keyed by the @HiltViewModel class; the Hilt
     * factory looks the requested class up here.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new mutable HashMap is built on each call, so changes by the caller do not reach the
        // component or later calls.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // The raw cast lets a SwitchingProvider of a concrete view model sit under
        // Provider<ViewModel>. The key class and the provider's id must match, or the unchecked
        // cast in get() fails only when the object is used.
        map.put(AddMorePhotosViewModel.class, (Provider) addMorePhotosViewModelProvider);
        map.put(AllowNotificationViewModel.class, (Provider) allowNotificationViewModelProvider);
        map.put(BasePhotoUploadViewModel.class, (Provider) basePhotoUploadViewModelProvider);
        map.put(BlurPhotosViewModel.class, (Provider) blurPhotosViewModelProvider);
        map.put(DeleteAccountViewModel.class, (Provider) deleteAccountViewModelProvider);
        map.put(EditUserBirthdayPropertyViewModel.class, (Provider) editUserBirthdayPropertyViewModelProvider);
        map.put(EditUserDetailViewModel.class, (Provider) editUserDetailViewModelProvider);
        map.put(EditUserPropertyViewModel.class, (Provider) editUserPropertyViewModelProvider);
        map.put(EditUserTextPropertyViewModel.class, (Provider) editUserTextPropertyViewModelProvider);
        map.put(EmailSignUpViewModel.class, (Provider) emailSignUpViewModelProvider);
        map.put(FacebookLoginPermissionsInfoViewModel.class, (Provider) facebookLoginPermissionsInfoViewModelProvider);
        map.put(InfoFillingViewModel.class, (Provider) infoFillingViewModelProvider);
        map.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        map.put(MainViewModel.class, (Provider) mainViewModelProvider);
        map.put(MessagesGiphyViewModel.class, (Provider) messagesGiphyViewModelProvider);
        map.put(MessagesGiphyViewViewModel.class, (Provider) messagesGiphyViewViewModelProvider);
        map.put(MessagesPhotoViewModel.class, (Provider) messagesPhotoViewModelProvider);
        map.put(MessagesPhotoViewViewModel.class, (Provider) messagesPhotoViewViewModelProvider);
        map.put(MessagesViewModel.class, (Provider) messagesViewModelProvider);
        map.put(PhotoCroppingViewModel.class, (Provider) photoCroppingViewModelProvider);
        map.put(PremiumViewModel.class, (Provider) premiumViewModelProvider);
        map.put(ProfilePhotoViewModel.class, (Provider) profilePhotoViewModelProvider);
        map.put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider);
        map.put(ResidenceChooserDialogViewModel.class, (Provider) residenceChooserDialogViewModelProvider);
        map.put(SelfieVerificationViewModel.class, (Provider) selfieVerificationViewModelProvider);
        map.put(SignInViewModel.class, (Provider) signInViewModelProvider);
        map.put(UserDetailViewModel.class, (Provider) userDetailViewModelProvider);
        map.put(VerificationFailedViewModel.class, (Provider) verificationFailedViewModelProvider);
        map.put(VerifyPhotoViewModel.class, (Provider) verifyPhotoViewModelProvider);
        // The map ends with 30 entries, one per view-model id; the 20 memoized bindings are
        // deliberately absent.
        map.put(VerifyViewModel.class, (Provider) verifyViewModelProvider);
        return map;
    }

    /**
     * No view model of the app is built by assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An immutable shared empty map; a factory looking up any class here finds nothing.
        return Collections.emptyMap();
    }
}
