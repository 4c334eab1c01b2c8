/*
 * Performs field injection for four activity bases once AndroidX reports a context, choosing the
 * base by type: 0 user detail, 1 verification failed, 2 verify, and any other value verify photo.
 * Each branch runs only while the base's injected flag is false, and sets it first, so any later
 * callback does nothing. The activity's generated component is cast to the entry-point type that
 * branch expects. Only the verification-failed branch assigns fields, taking appPreferences and
 * profileManager from the application component's providers.
 */
package verification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.sylalor.social.app.valrolix.activities.UserDetailActivity;
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity;
import com.sylalor.social.app.valrolix.activities.VerifyActivity;
import com.sylalor.social.app.valrolix.activities.VerifyPhotoActivity;

import app.di.ActivityComponentImpl;
import app.di.ApplicationComponentData;
import app.callbacks.ProfileManager;
import app.prefs.AppPreferences;

// Injects an activity's Hilt dependencies once its context is available
public final class HiltInjectionListener implements OnContextAvailableListener {
    /**
     * Must match the activity's base class, since each branch casts without checking. The four
     * bases pass 0 to 3.
     */
    public final int type;

    /**
     * The activity this listener is registered on and injects into.
     */
    public final AppCompatActivity activity;

    public HiltInjectionListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The context argument is not read; everything comes from the stored activity.
     */
    @Override
    public final void onContextAvailable(Context context) {
        int kind = this.type;
        AppCompatActivity currentActivity = this.activity;
        switch (kind) {
            case 0:
                UserDetailActivityBase userDetailActivityBase = (UserDetailActivityBase) currentActivity;
                // The flag is set before the component is fetched, so each activity attempts
                // injection at most once.
                if (!userDetailActivityBase.injected) {
                    userDetailActivityBase.injected = true;
                    // The first generatedComponent call creates the activity's component manager.
                    EditPropertyEntryPoint editPropertyEntryPoint = (EditPropertyEntryPoint) userDetailActivityBase.generatedComponent();
                    UserDetailActivity userDetailActivity = (UserDetailActivity) userDetailActivityBase;
                    // Nothing to inject; only the null check of the entry point remains
                    editPropertyEntryPoint.getClass();
                    return;
                }
                return;
            // Kind 1 is the only branch that actually assigns fields.
            case 1:
                VerificationFailedActivityBase verificationFailedActivityBase = (VerificationFailedActivityBase) currentActivity;
                if (!verificationFailedActivityBase.injected) {
                    verificationFailedActivityBase.injected = true;
                    VerificationFailedEntryPoint verificationFailedEntryPoint = (VerificationFailedEntryPoint) verificationFailedActivityBase.generatedComponent();
                    VerificationFailedActivity verificationFailedActivity = (VerificationFailedActivity) verificationFailedActivityBase;
                    // Requires the component to be ActivityComponentImpl. Both fields come
                    // from the application-level providers, fetched on each injection.
                    ApplicationComponentData applicationComponentData = ((ActivityComponentImpl) verificationFailedEntryPoint).appComponent;
                    // The cast to ActivityComponentImpl above fails with ClassCastException for
                    // any other component type.
                    verificationFailedActivity.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
                    verificationFailedActivity.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
                    return;
                }
                return;
            case 2:
                // Kind 2 fetches the component, which creates it, but injects nothing.
                VerifyActivityBase verifyActivityBase = (VerifyActivityBase) currentActivity;
                if (!verifyActivityBase.injected) {
                    verifyActivityBase.injected = true;
                    AuthCallbackActivityEntryPoint authCallbackActivityEntryPoint = (AuthCallbackActivityEntryPoint) verifyActivityBase.generatedComponent();
                    VerifyActivity verifyActivity = (VerifyActivity) verifyActivityBase;
                    // Nothing to inject; only the null check of the entry point remains
                    authCallbackActivityEntryPoint.getClass();
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 2 is treated as VerifyPhotoActivityBase; any other
                // activity type throws ClassCastException.
                VerifyPhotoActivityBase verifyPhotoActivityBase = (VerifyPhotoActivityBase) currentActivity;
                if (!verifyPhotoActivityBase.injected) {
                    verifyPhotoActivityBase.injected = true;
                    LoginStartLambda loginStartLambda = (LoginStartLambda) verifyPhotoActivityBase.generatedComponent();
                    VerifyPhotoActivity verifyPhotoActivity = (VerifyPhotoActivity) verifyPhotoActivityBase;
                    // Nothing to inject; only the null check of the entry point remains
                    loginStartLambda.getClass();
                    return;
                }
                return;
        }
    }
}
