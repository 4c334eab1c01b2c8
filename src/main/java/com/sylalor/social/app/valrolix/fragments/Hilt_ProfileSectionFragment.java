/*
 * Hooks a fragment into Hilt: its context is wrapped in the fragment component, and four
 * application-scoped values are injected. Attach builds the wrapper from the base context and then
 * runs injectIfNeeded, which copies provider values into fields. After that, getContext returns
 * the cached wrapper, and onGetLayoutInflater wraps the inflater used for child views. The wrapper
 * and both booleans are written once and persist.
 */
package com.sylalor.social.app.valrolix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.prefs.AppPreferences;
import app.ui2.BaseAnalyticsFragment;
import app.ui2.NotificationCancelFragment;
import app.ui2.ProfileSectionFragment;
import ui.ProfileSectionFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileSectionFragment extends NotificationCancelFragment {

  /**
   * FragmentContextWrapper that is created on first use and returned by each later getContext
   * call.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * True when the get-context fix is disabled, so the wrapper is returned even after the base
   * context goes null.
   */
  public boolean contextReady;

  /**
   * Set at the start of injection, so repeat calls return at once.
   */
  public boolean injected35 = false;

  /**
   * Only a null componentContext triggers work, which keeps repeat calls cheap. The first call
   * reads super.getContext(), so the fragment must already be attached.
   */
  private void ensureContextWrapper2() {
    if (componentContext == null) {
      // The cast keeps the factory's result in line with the field's declared type.
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null if the base context is null and contextReady is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected35) {
      injected35 = true;
      ProfileSectionFragmentInjector injector =
          (ProfileSectionFragmentInjector) this.generatedComponent();
      // Throws ClassCastException unless the instance is a ProfileSectionFragment.
      BaseAnalyticsFragment fragment = (ProfileSectionFragment) this;
      // applicationComponent, reached through the fragment component, supplies all four providers.
      ApplicationComponentImpl applicationComponent =
          ((FragmentComponentImpl) injector).applicationComponent;
      fragment.appPreferences = (AppPreferences) applicationComponent.appPreferencesProvider.get();
      fragment.profileManager = (ProfileManager) applicationComponent.profileManagerProvider.get();
      fragment.cookieManager = (CookieManager) applicationComponent.cookieManagerProvider.get();
      fragment.remoteConfigHolder =
          (RemoteConfigHolder) applicationComponent.remoteConfigHolderProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super must run first so that the wrapper can be built from a real base context.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper of itself binds views inflated here to this fragment's
    // component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach or on reattach to the same activity. Another activity fails the check
    // with the message.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
