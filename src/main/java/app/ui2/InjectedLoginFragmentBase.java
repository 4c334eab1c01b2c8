/*
 * Base fragment wiring Hilt injection into LoginFragment. Each onAttach builds the context wrapper
 * first and then calls injectIfNeeded, which fills the four BaseAnalyticsFragment dependencies
 * from the application component's providers once. getContext and onGetLayoutInflater expose
 * wrapped contexts. The unchecked cast in injectIfNeeded requires the concrete subclass to be
 * LoginFragment.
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
import com.sylalor.social.app.valrolix.fragments.LoginFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class that injects {@link LoginFragment}.
 */
public abstract class InjectedLoginFragmentBase extends BaseAnalyticsFragment {
  /**
   * Built from super.getContext() on first need and kept, so later calls reuse this same wrapper.
   */
  public ContextWrapper componentManager;
  /**
   * Copied from FragmentGetContextFix when the wrapper is made. While false, getContext returns
   * null whenever the base context is null.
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
      // Setting the flag first makes both onAttach overloads, and any repeat attach, inject only
      // once.
      injected = true;
      // generatedComponent() is cast to ProfileTag and then to ApplicationComponentImpl, so the
      // component must be both.
      ProfileTag component = (ProfileTag) generatedComponent();
      BaseAnalyticsFragment unsafeCasted = (LoginFragment) this;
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
    // A first attach has no wrapper and passes. Reattaching to a different activity throws with
    // the message below.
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
    // Inflated views get a wrapper bound to this fragment rather than the inflater's own context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
