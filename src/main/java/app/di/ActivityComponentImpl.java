/*
 * Gives each activity its Hilt component. ActivityRetainedComponentImpl.activityComponentBuilder
 * creates the nested Builder, which must receive the activity before build() makes the component.
 * The component then answers two kinds of request. getHiltInternalFactoryFactory pairs the fixed
 * view-model key map with a view-model component builder tied to the retained component, so view
 * models hang off the retained component and not off this activity instance.
 * fragmentComponentBuilder passes this component on, and each fragment component asks it for the
 * same factory, so an activity and its fragments create view models the same way.
 */
package app.di;

import android.app.Activity;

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

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import verification.AuthCallbackActivityEntryPoint;
import verification.EditPropertyEntryPoint;
import verification.EditUserDetailComponent;
import verification.LoginStartLambda;
import verification.MainActivityComponent;
import verification.PremiumActivityComponent;
import verification.SettingsActivityComponent;
import verification.VerificationFailedEntryPoint;

/**
 * The component of one activity: the activity bases of verification/ cast it to their entry point
 * and read the singleton's bindings through applicationComponent (or appComponent). It hands out
 * the fragment components and the activity's Hilt view-model factory.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainActivityComponent, EditUserDetailComponent, PremiumActivityComponent, SettingsActivityComponent,
        EditPropertyEntryPoint, VerificationFailedEntryPoint, AuthCallbackActivityEntryPoint, LoginStartLambda {

    /** The @HiltViewModel classes; the Hilt factory creates these and leaves the rest to the default factory. */
    private static final Map<Class<?>, Boolean> VIEW_MODEL_KEYS;

    static {
        // A LinkedHashMap keeps the keys in the order they are put, and every value is true. A new
        // view model that the Hilt factory should create needs its class added here.
        Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
        keys.put(AddMorePhotosViewModel.class, true);
        keys.put(AllowNotificationViewModel.class, true);
        keys.put(BasePhotoUploadViewModel.class, true);
        keys.put(BlurPhotosViewModel.class, true);
        keys.put(DeleteAccountViewModel.class, true);
        keys.put(EditUserBirthdayPropertyViewModel.class, true);
        keys.put(EditUserDetailViewModel.class, true);
        keys.put(EditUserPropertyViewModel.class, true);
        keys.put(EditUserTextPropertyViewModel.class, true);
        keys.put(EmailSignUpViewModel.class, true);
        keys.put(FacebookLoginPermissionsInfoViewModel.class, true);
        keys.put(InfoFillingViewModel.class, true);
        keys.put(LoginViewModel.class, true);
        keys.put(MainViewModel.class, true);
        keys.put(MessagesGiphyViewModel.class, true);
        keys.put(MessagesGiphyViewViewModel.class, true);
        keys.put(MessagesPhotoViewModel.class, true);
        keys.put(MessagesPhotoViewViewModel.class, true);
        keys.put(MessagesViewModel.class, true);
        keys.put(PhotoCroppingViewModel.class, true);
        keys.put(PremiumViewModel.class, true);
        keys.put(ProfilePhotoViewModel.class, true);
        keys.put(ResetPasswordViewModel.class, true);
        keys.put(ResidenceChooserDialogViewModel.class, true);
        keys.put(SelfieVerificationViewModel.class, true);
        keys.put(SignInViewModel.class, true);
        keys.put(UserDetailViewModel.class, true);
        keys.put(VerificationFailedViewModel.class, true);
        keys.put(VerifyPhotoViewModel.class, true);
        keys.put(VerifyViewModel.class, true);
        // The map is wrapped read-only once, at class initialisation, so every factory handed out
        // by any instance shares this one map and none can change it.
        VIEW_MODEL_KEYS = Collections.unmodifiableMap(keys);
    }

    /**
     * The activity bases reach the singleton's bindings through this field, and it is handed on to
     * every fragment component built here.
     */
    public final ApplicationComponentImpl applicationComponent;
    /** Same component as applicationComponent. */
    public final ApplicationComponentImpl appComponent;
    /**
     * Handed to each view-model component builder, so view models made for this activity are tied
     * to the retained component, which outlives this activity component.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Non-null when the component is built through Builder, which refuses a missing activity.
     */
    public final Activity activity;

    /**
     * Stores its arguments without checks; Builder.build is the path that rejects a null activity.
     */
    public ActivityComponentImpl(ApplicationComponentImpl applicationComponent,
                                 ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
        this.applicationComponent = applicationComponent;
        this.appComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a new factory and a new ViewModelComponentBuilderImpl on every call, and nothing
        // is cached. All of them share VIEW_MODEL_KEYS and this component's singleton and retained
        // component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(VIEW_MODEL_KEYS,
                new ViewModelComponentBuilderImpl(applicationComponent, activityRetainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new builder on each call. Passing this lets the fragment component take its
        // view-model factory from this activity component.
        return new FragmentComponentImpl.Builder(applicationComponent, this);
    }

    /**
     * Created by ActivityRetainedComponentImpl.activityComponentBuilder, which supplies the
     * singleton and itself; the activity comes later through activity().
     */
    public static final class Builder implements ActivityComponentBuilder {
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private Activity activity;

        Builder(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public Builder activity(Activity activity) {
            // Calling it again replaces the earlier activity. Returning this allows chaining, as
            // in activity(a).build().
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Keeps activity non-null: build() without activity(), or after activity(null), throws
            // IllegalStateException.
            if (activity == null) {
                throw new IllegalStateException("Activity must be set");
            }
            // Each build() makes a fresh component from the builder's current state, so the same
            // builder can build more than one.
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
        }
    }
}
