/*
 * Creates Hilt view models for ViewModelProvider from creation extras. Each create call builds a
 * SavedStateHandle from the extras and a new ViewModelCloseables, stores both in the shared
 * component builder, creates a view model component, and maps thirty class names to that
 * component's providers. The provider found under the requested class's name builds the view
 * model, and closeAll of the new ViewModelCloseables is attached to it, so its cleared listeners
 * run when the view model is cleared. The extras-free create always throws, and requeries are
 * ignored.
 */
package hiltviewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelComponentBuilderImpl;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentData;
import app.di.ViewModelComponentImpl;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.io.Closeable;

import javax.inject.Provider;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Implements {@link j1_2} by looking up Hilt view model providers by class name.
 */
public final class ViewModelFactoryImpl extends ViewModelProvider.OnRequeryFactory implements ViewModelProvider.Factory {
    /**
     * The one builder is reused for every create call; each call overwrites its savedStateHandle
     * and viewModelLifecycle, so it holds the values of the latest call.
     */
    public final ViewModelComponentBuilder componentBuilder;

    public ViewModelFactoryImpl(ViewModelComponentBuilder componentBuilder) {
        super();
        this.componentBuilder = componentBuilder;
    }

    @Override
    public final ViewModel create(Class key, CreationExtras creationExtras) {
        // ViewModelProvider fills VIEW_MODEL_KEY itself; a direct call without it fails here
        // before anything is built.
        if (creationExtras.get(ViewModelProvider.VIEW_MODEL_KEY) == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }

        // createSavedStateHandle also needs the saved state registry owner and view model store
        // owner keys in the extras, and throws without them.
        SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(creationExtras);
        ViewModelCloseables closeables = new ViewModelCloseables();
        // The cast only succeeds for the generated builder implementation; any other
        // ViewModelComponentBuilder fails with ClassCastException.
        ViewModelComponentBuilderImpl builder = (ViewModelComponentBuilderImpl) componentBuilder;
        builder.savedStateHandle = savedStateHandle;
        builder.viewModelLifecycle = closeables;
        // The component is built from the builder's singleton and activity-retained components and
        // this call's handle, then viewed through Hilt's view model factories entry point.
        ViewModelComponentImpl component = (ViewModelComponentImpl) EntryPoints.get(
                new ViewModelComponentImpl(
                        (ApplicationComponentData) builder.singletonComponent,
                        (ActivityRetainedComponentImpl) builder.activityRetainedComponent,
                        savedStateHandle), HiltViewModelFactory.ViewModelFactoriesEntryPoint.class);
        // The expected size matches the thirty entries put below; the map is rebuilt on every
        // call, and buildOrThrow would reject a repeated key.
        ImmutableMap.Builder viewModelProviders = ImmutableMap.builderWithExpectedSize(30);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel", component.addMorePhotosViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.AllowNotificationViewModel", component.allowNotificationViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.BasePhotoUploadViewModel", component.basePhotoUploadViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel", component.blurPhotosViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.DeleteAccountViewModel", component.deleteAccountViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.EditUserBirthdayPropertyViewModel", component.editUserBirthdayPropertyViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel", component.editUserDetailViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel", component.editUserPropertyViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel", component.editUserTextPropertyViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel", component.emailSignUpViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.FacebookLoginPermissionsInfoViewModel", component.facebookLoginPermissionsInfoViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel", component.infoFillingViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.LoginViewModel", component.loginViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MainViewModel", component.mainViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewModel", component.messagesGiphyViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewViewModel", component.messagesGiphyViewViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewModel", component.messagesPhotoViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewViewModel", component.messagesPhotoViewViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel", component.messagesViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.PhotoCroppingViewModel", component.photoCroppingViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.PremiumViewModel", component.premiumViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel", component.profilePhotoViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel", component.resetPasswordViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.ResidenceChooserDialogViewModel", component.residenceChooserDialogViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.SelfieVerificationViewModel", component.selfieVerificationViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.SignInViewModel", component.signInViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel", component.userDetailViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.VerificationFailedViewModel", component.verificationFailedViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel", component.verifyPhotoViewModelProvider);
        viewModelProviders.put("com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel", component.verifyViewModelProvider);
        // Lookup uses Class.getName, so the requested class must match one of the thirty keys
        // exactly, character for character.
        Provider provider = (Provider) viewModelProviders.buildOrThrow().get(key.getName());
        // A class that is not among the thirty keys ends here with an IllegalStateException
        // instead of a view model.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + key.getName()
                    + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        // Each call to a provider yields the instance returned to ViewModelProvider, which then
        // keeps it in its store.
        ViewModel viewModel = (ViewModel) provider.get();
        // Clearing the view model closes its closeables, which runs closeAll for this request's
        // listeners; closeAll then demands the main thread.
        Closeable closeable = closeables::closeAll;
        viewModel.addCloseable(closeable);
        return viewModel;
    }

    /**
     * Only the creation call that takes creation extras is supported.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // getCanonicalName is null for local and anonymous classes, which selects the second
        // exception; every other class gets the first, so this method never returns.
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed " +
                    "with empty constructor supports only calls to " +
                    "create(modelClass: Class<T>, extras: " +
                    "CreationExtras).");
        } else {
            throw new IllegalArgumentException("Local and anonymous classes " +
                    "can not be ViewModels");
        }
    }

    /**
     * Nothing is reattached when an existing view model is requeried; all setup happens in create.
     */
    @Override
    public final void onRequery(ViewModel viewModel) {
        /* Ignore */
    }
}
