/*
 * Hilt base fragment that wraps the attached context once and fills the analytics fragment's four
 * dependency fields from the application component's providers: preferences, profile manager,
 * cookie manager and remote config holder. Both onAttach overloads run initComponentManager before
 * injectIfNeeded. getContext and onGetLayoutInflater hand out wrapped contexts, so anything
 * resolved through them sees this fragment. The concrete subclass must be
 * FacebookLoginPermissionsInfoFragment, because injection casts this to that type.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import app.prefs.AppPreferences;
import dagger.hilt.internal.Preconditions;
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class that injects {@link FacebookLoginPermissionsInfoFragment}.
 */
public abstract class InjectedFacebookLoginPermissionsInfoBase extends BaseAnalyticsFragment {
  /**
   * Lazily created wrapper around the attached context. Once set it is reused, and
   * onAttach(Activity) compares its activity with each new one.
   */
  public ContextWrapper componentManager;
  /**
   * Holds the result of isFragmentGetContextFixDisabled. When true, getContext goes on to return
   * the wrapper instead of returning null for a missing base context.
   */
  public boolean contextChecked = false;
  /**
   * Set before the first injection, so later onAttach calls skip re-reading the providers.
   */
  public boolean injected = false;

  private void initComponentManager() {
    if (componentManager == null) {
      Context context = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(context, this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without an attached context there is nothing to wrap, unless the fix is disabled
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  // Injects the fields once from the application component
  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      FacebookLoginPermissionsInfoFragmentInjector component =
          (FacebookLoginPermissionsInfoFragmentInjector) generatedComponent();
      // The cast throws ClassCastException unless the runtime type is
      // FacebookLoginPermissionsInfoFragment. The fields are then assigned through the
      // BaseAnalyticsFragment type.
      BaseAnalyticsFragment unsafeCasted = (FacebookLoginPermissionsInfoFragment) this;
      ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) component;
      ApplicationComponentData data = applicationComponentImpl.data;
      unsafeCasted.appPreferences = (AppPreferences) data.appPreferencesProvider.get();
      unsafeCasted.profileManager = (ProfileManager) data.profileManagerProvider.get();
      unsafeCasted.cookieManager = (CookieManager) data.cookieManagerProvider.get();
      unsafeCasted.remoteConfigHolder = (RemoteConfigHolder) data.remoteConfigHolderProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    injectIfNeeded();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity fails the check and throws.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentManager();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a fragment-bound wrapper, so views it inflates receive the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
