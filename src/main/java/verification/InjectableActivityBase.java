/*
 * Gives four activities a common base that injects their shared dependencies on first use. The
 * constructor registers a context-available listener picked by injectorKind. initializeViews uses
 * the same injectorKind to cast the generated component and the activity to matching types. It
 * then copies preferences, profile, the subscription use case and, for MainActivity, the
 * push-token state from the application component's providers. Each concrete activity must pass
 * the injectorKind that matches its own class, or the casts fail with ClassCastException.
 */
package verification;

import app.account.AndroidSubscribeUseCase;
import app.callbacks.ProfileManager;
import app.callbacks.ErrorState;
import app.callbacks.RemoteConfigHolder;
import app.di.ActivityComponentImpl;
import app.di.ApplicationComponentData;
import app.prefs.AppPreferences;
import com.sylalor.social.app.valrolix.activities.EditUserDetailActivity;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.activities.SettingsActivity;

public abstract class InjectableActivityBase extends BaseVerificationActivity {
    /**
     * Guards initializeViews so the providers are read only on the first call; later calls return
     * at once.
     */
    public boolean injected;
    /**
     * In initializeViews, 0 selects EditUserDetailActivity, 1 MainActivity, 2 PremiumActivity, and
     * any other value SettingsActivity.
     */
    public final int injectorKind;

    public InjectableActivityBase(final boolean enforceDarkThemeOk, final int injectorKind) {
        super(enforceDarkThemeOk);
        this.injectorKind = injectorKind;
        this.injected = false;

        // The listener argument differs per kind, and injectorKind 0 shares the last branch with
        // every value above 3.
        if (injectorKind == 1) {
            addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 15));
        } else if (injectorKind == 2) {
            addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 22));
        } else if (injectorKind == 3) {
            addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 27));
        } else {
            addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 7));
        }
    }

    // Injects the dependencies of the activity selected by injectorKind, once.
    @Override
    public final void initializeViews() {
        // These cases name 0 to 2 and send everything else, including 3, to the settings
        // injection, so they do not line up one to one with the constructor's branches.
        switch (this.injectorKind) {
            case 0: {
                if (!injected) {
                    // The flag is set before the provider calls, so a provider that throws leaves
                    // it true and the injection is not retried.
                    injected = true;
                    final EditUserDetailComponent component = (EditUserDetailComponent) generatedComponent();
                    final BaseVerificationActivity activity = (EditUserDetailActivity) this;

                    ApplicationComponentData data = ((ActivityComponentImpl) component).applicationComponent;
                    activity.sharedPreferences = (AppPreferences) data.appPreferencesProvider.get();
                    activity.myProfile = (ProfileManager) data.profileManagerProvider.get();
                    activity.subscribeUseCase = (AndroidSubscribeUseCase) data.subscribeUseCaseProvider.get();
                }
                return;
            }
            case 1: {
                if (!injected) {
                    injected = true;
                    final MainActivityComponent component = (MainActivityComponent) generatedComponent();
                    final MainActivity activity = (MainActivity) this;

                    ApplicationComponentData data = ((ActivityComponentImpl) component).applicationComponent;
                    activity.sharedPreferences = (AppPreferences) data.appPreferencesProvider.get();
                    activity.myProfile = (ProfileManager) data.profileManagerProvider.get();
                    activity.subscribeUseCase = (AndroidSubscribeUseCase) data.subscribeUseCaseProvider.get();
                    // CompletionListener locks and reads this field when it sends a changed push
                    // token, and it throws there if this step has not run.
                    activity.firebaseMessagingTokenSingleton = (ErrorState) data.errorStateProvider.get();
                    RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) data.remoteConfigHolderProvider.get();
                }
                return;
            }
            case 2: {
                if (!injected) {
                    injected = true;
                    final PremiumActivityComponent component = (PremiumActivityComponent) generatedComponent();
                    final BaseVerificationActivity activity = (PremiumActivity) this;

                    ApplicationComponentData data = ((ActivityComponentImpl) component).applicationComponent;
                    activity.sharedPreferences = (AppPreferences) data.appPreferencesProvider.get();
                    activity.myProfile = (ProfileManager) data.profileManagerProvider.get();
                    activity.subscribeUseCase = (AndroidSubscribeUseCase) data.subscribeUseCaseProvider.get();
                }
                return;
            }
            // Any injectorKind other than 0, 1 or 2 lands here, so the activity must be a
            // SettingsActivity.
            default: {
                if (!injected) {
                    injected = true;
                    final SettingsActivityComponent component = (SettingsActivityComponent) generatedComponent();
                    final BaseVerificationActivity activity = (SettingsActivity) this;

                    ApplicationComponentData data = ((ActivityComponentImpl) component).applicationComponent;
                    activity.sharedPreferences = (AppPreferences) data.appPreferencesProvider.get();
                    activity.myProfile = (ProfileManager) data.profileManagerProvider.get();
                    activity.subscribeUseCase = (AndroidSubscribeUseCase) data.subscribeUseCaseProvider.get();
                }
            }
        }
    }
}
