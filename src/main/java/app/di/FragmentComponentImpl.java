/*
 * Gives each fragment a component that is both a fragment component and a full
 * ApplicationComponentImpl. An ActivityComponentImpl creates the nested Builder with the singleton
 * and itself. Once fragment() has been set, build() makes the component, and its constructor
 * copies the singleton's providers, so bindings read from a fragment come from the same scoped
 * instances. View-model requests are not answered here but handed to the activity component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment. The fragments' Hilt bases cast it to their entry point and then
 * to FragmentComponentImpl, ApplicationComponentImpl or ApplicationComponentData to reach the
 * singleton's bindings, so it extends ApplicationComponentImpl and shares the singleton's
 * providers; applicationComponent and singletonComponent are the singleton itself.
 */
public final class FragmentComponentImpl extends ApplicationComponentImpl implements
        dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ui.AddMorePhotosFragmentInjector, ui.AllowLocationFragmentInjector,
        ui.AllowNotificationFragmentInjector, ui.BasePhotoUploadFragmentInjector,
        ui.BlurPhotosFragmentInjector, ui.ComponentEntryPoint, ui.ComponentEntryPoint2,
        ui.EditUserDetailFragmentInjector, ui.EditUserTextPropertyFragmentInjector,
        ui.FaceCheckStatus, ui.FaceVerifier, ui.InfoFillingPropertyFragmentInjector, ui.Job,
        ui.OptionsComponent, ui.PermissionFragmentInjector, ui.PremiumPagerFragment3Injector,
        ui.ProfileFragmentInjector, ui.ProfileInfoChoiceFragmentInjector,
        ui.ProfileInfoPagerFragmentInjector, ui.ProfileInfoPhotosFragmentInjector,
        ui.ProfilePhotoFragmentInjector, ui.ProfileSectionFragmentInjector,
        ui.SelfieVerificationFragmentInjector, ui.SettingsFragmentInjector, ui.SwipeFragmentInjector,
        ui.SwipePhotoFragmentInjector, ui.UserDetailFragmentInjector, ui.VerifyPagerFragmentInjector,
        app.ui.AddPhotosLambda, app.ui.ConfirmCallbackFragment, app.ui.DialogComponent,
        app.ui.DialogFragmentAInjector, app.ui.DialogFragmentBInjector,
        app.ui.DialogFragmentDInjector, app.ui.EditorComponent, app.ui.FilterComponent,
        app.ui.FragmentComponent, app.ui.LikesUserHolder, app.ui.ListComponent, app.ui.ListFragment,
        app.ui.OptionsComponent, app.ui.PickerComponent, app.ui.PreviewComponent,
        app.ui.ProfileComponent, app.ui.ToolbarComponent, app.ui.FeatureMarkerC,
        app.ui.FeatureMarkerF, app.ui.FeatureMarkerH, app.ui2.ClearClickListener,
        app.ui2.FacebookLoginPermissionsInfoFragmentInjector, app.ui2.SecondaryImageListener,
        app.ui2.SignInFragmentInjector, app.ui2.SignUpBirthdayFragmentInjector,
        app.ui2.MessagesFragmentInjector, app.ui2.MessagesGiphyViewFragmentInjector,
        app.ui2.MessagesPhotoFragmentInjector, app.ui2.PhotoCroppingFragmentInjector,
        app.ui2.PremiumFragmentInjector, app.ui2.VerifyFragmentInjector,
        app.ui2.VerifyPhotoFragmentInjector, app.ui2.ClickTag, app.ui2.ComponentMarker,
        app.ui2.DialogTag, app.ui2.FragmentTag, app.ui2.ListenerTag, app.ui2.Marker,
        app.ui2.MarkerInterface, app.ui2.PlaceholderContract, app.ui2.PlaceholderMarker,
        app.ui2.ProfileTag, app.ui2.ShareTag, app.ui2.UiActionMarker, app.ui2.UiEventMarker,
        app.ui2.ViewTag {

    // The source of the view-model factory, so the fragment shares the activity's key map and
    // retained component.
    public final ActivityComponentImpl activityComponent;
    // Non-null when the component is built through Builder.
    public final Fragment fragment;

    public FragmentComponentImpl(ApplicationComponentImpl applicationComponent,
                                 ActivityComponentImpl activityComponent, Fragment fragment) {
        // Copies the singleton's provider references and points the five alias fields at the
        // singleton; no object is created or duplicated.
        super(applicationComponent);
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating gives fragment view models the same key map and retained-component scope as
        // the activity's. Like the activity's method, each call builds a new factory.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    // Created by ActivityComponentImpl.fragmentComponentBuilder. The singleton and activity
    // component are fixed, and the fragment is set through fragment().
    public static final class Builder implements FragmentComponentBuilder {
        private final ApplicationComponentImpl applicationComponent;
        private final ActivityComponentImpl activityComponent;
        private Fragment fragment;

        Builder(ApplicationComponentImpl applicationComponent, ActivityComponentImpl activityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(Fragment fragment) {
            // A later call replaces the earlier fragment; returns this for chaining.
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            // Calling build() without fragment(), or after fragment(null), throws
            // IllegalStateException, which keeps fragment non-null.
            if (fragment == null) {
                throw new IllegalStateException("Fragment must be set");
            }
            // Each build() returns a new component, yet the singleton's scoped objects are still
            // shared between them.
            return new FragmentComponentImpl(applicationComponent, activityComponent, fragment);
        }
    }
}
