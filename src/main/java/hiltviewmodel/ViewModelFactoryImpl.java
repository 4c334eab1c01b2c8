package hiltviewmodel;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.l1_2;
import androidx.lifecycle.m1_2;

import builders.ViewModelComponentBuilderImpl;

import com.google.common.collect.z_2;

import components.ViewModelComponentBuilder;

import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentData;
import app.di.ViewModelComponentImpl;

import entrypoints.ListFactory;

import helpers.DateFormatter;

import java.io.Closeable;
import java.util.LinkedHashSet;

import providers.InstanceProvider;

import viewmodelextras.ViewModelExtras;

/**
 * Implements {@link j1_2} by looking up Hilt view model providers by class name.
 */
public final class ViewModelFactoryImpl extends m1_2 implements j1_2 {
    /**
     * This shared builder is overwritten on every create call, so its fields hold only the latest
     * request's handle and closeables.
     */
    public final ViewModelComponentBuilder componentBuilder;

    static {
        new androidx.lifecycle.a_2(null);
    }

    public ViewModelFactoryImpl(ViewModelComponentBuilder componentBuilder) {
        super();
        this.componentBuilder = componentBuilder;
    }

    @Override
    public final f1_2 b(Class key, ViewModelExtras creationExtras) {
        // Fails before any component is built, so nothing needs closing on this path.
        if (creationExtras.get(l1_2.c) == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }

        // The handle comes from this request's extras and is passed both to the builder and to the
        // new component.
        a1_2 savedStateHandle = DateFormatter.createSavedStateHandle(creationExtras);
        ViewModelCloseables closeables = new ViewModelCloseables();
        ViewModelComponentBuilderImpl builder = (ViewModelComponentBuilderImpl) componentBuilder;
        builder.savedStateHandle = savedStateHandle;
        builder.viewModelLifecycle = closeables;
        // Each request gets a fresh component, so every provider below belongs to this request
        // only.
        ViewModelComponentImpl component = (ViewModelComponentImpl) ListFactory.getEntryPoint(
                ViewModelFactoriesEntryPoint.class,
                new ViewModelComponentImpl(
                        (ApplicationComponentData) builder.singletonComponent,
                        (ActivityRetainedComponentImpl) builder.activityRetainedComponent,
                        savedStateHandle));
        // 30 equals the number of entries added below. Keep it in step when adding a view model.
        com.facebook.imagepipeline.nativecode.b_2.f(30, "expectedSize");
        z_2 viewModelProviders = new z_2(30);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel", component.addMorePhotosViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.AllowNotificationViewModel", component.allowNotificationViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.BasePhotoUploadViewModel", component.basePhotoUploadViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel", component.blurPhotosViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.DeleteAccountViewModel", component.deleteAccountViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.EditUserBirthdayPropertyViewModel", component.editUserBirthdayPropertyViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel", component.editUserDetailViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel", component.editUserPropertyViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel", component.editUserTextPropertyViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel", component.emailSignUpViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.FacebookLoginPermissionsInfoViewModel", component.facebookLoginPermissionsInfoViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel", component.infoFillingViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.LoginViewModel", component.loginViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MainViewModel", component.mainViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewModel", component.messagesGiphyViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewViewModel", component.messagesGiphyViewViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewModel", component.messagesPhotoViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewViewModel", component.messagesPhotoViewViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel", component.messagesViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.PhotoCroppingViewModel", component.photoCroppingViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.PremiumViewModel", component.premiumViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel", component.profilePhotoViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel", component.resetPasswordViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.ResidenceChooserDialogViewModel", component.residenceChooserDialogViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.SelfieVerificationViewModel", component.selfieVerificationViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.SignInViewModel", component.signInViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel", component.userDetailViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.VerificationFailedViewModel", component.verificationFailedViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel", component.verifyPhotoViewModelProvider);
        viewModelProviders.b("com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel", component.verifyViewModelProvider);
        // Looked up by Class.getName(), the binary name, so nested classes need '$' in their keys.
        // There is no fallback for an unmapped class.
        InstanceProvider provider = (InstanceProvider) viewModelProviders.a().get(key.getName());
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + key.getName()
                    + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        f1_2 viewModel = (f1_2) provider.get();
        // Ties the request's closeables to the view model's own closeable set so they close
        // together.
        Closeable closeable = closeables::closeAll;
        LinkedHashSet viewModelCloseables = viewModel.b;
        // When the view model has no closeable set, the hook is not attached and closeAll never
        // runs for it.
        if (viewModelCloseables != null) {
            synchronized (viewModelCloseables) {
                viewModel.b.add(closeable);
            }
        }
        return viewModel;
    }

    /**
     * Only the creation call that takes creation extras is supported.
     */
    @Override
    public final f1_2 a(Class modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // A null canonical name marks a local or anonymous class, which gets a different
        // exception.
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

    @Override
    public final void c(f1_2 viewModel) {
        /* Ignore */
    }
}
