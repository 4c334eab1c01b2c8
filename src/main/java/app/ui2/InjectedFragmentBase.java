/*
 * Base fragment that performs Hilt field injection for SignUpBirthdayFragment. The first attach
 * wraps the context through FragmentComponentManager and then copies four provider values into the
 * analytics fragment's fields: preferences, profile manager, cookie manager and remote config
 * holder. Wrapping always comes before injection in both onAttach overloads, and getContext and
 * onGetLayoutInflater return wrapped contexts. Any other subclass fails the cast inside
 * injectIfNeeded.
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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class that injects {@link SignUpBirthdayFragment}.
 */
public abstract class InjectedFragmentBase extends BaseAnalyticsFragment {
  /**
   * Created at most once while null, then reused. onAttach(Activity) checks a second attach
   * against its activity.
   */
  public ContextWrapper componentManager;
  /**
   * True when the context fix is reported disabled, which lets getContext skip its null return.
   */
  public boolean contextChecked = false;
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
      // The flag is raised before fetching, so the providers are read only on the first attach.
      injected = true;
      SignUpBirthdayFragmentInjector component = (SignUpBirthdayFragmentInjector) generatedComponent();
      BaseAnalyticsFragment unsafeCasted = (SignUpBirthdayFragment) this;
      // The component from generatedComponent() is treated as ApplicationComponentImpl, whose data
      // holds the providers read below.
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
    // Passes when nothing has been wrapped yet. Throws if the fragment is reattached to another
    // activity.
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
    // Views inflated for this fragment get a wrapper tied to it rather than the inflater's own
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
