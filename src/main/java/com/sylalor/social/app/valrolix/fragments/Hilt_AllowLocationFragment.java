/*
 * Connects a fragment to its Hilt component and injects four application-scoped values into it.
 * Attach is the entry point: either onAttach overload first creates the component context wrapper,
 * then copies the provider values into the instance's fields. Afterwards, getContext returns that
 * wrapper, and onGetLayoutInflater gives inflated views a wrapped context too. The wrapper and the
 * two booleans persist for the instance's lifetime.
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
import app.ui2.AllowLocationFragment;
import ui.AllowLocationFragmentInjector;
import app.ui2.BaseAnalyticsFragment;
import app.ui2.NotificationCancelFragment;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AllowLocationFragment extends NotificationCancelFragment {

  /**
   * Typed as FragmentContextWrapper. It is created once and reused by every later getContext call.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Records whether the get-context fix is disabled for the base context; while true, getContext
   * skips its null return after detach.
   */
  public boolean contextReady;

  /**
   * Set to true at the start of injection, so a repeat call returns at once.
   */
  public boolean injected34 = false;

  /**
   * A no-op once componentContext exists, which lets attach and getContext all call it freely.
   * super.getContext() must be non-null when the wrapper is first built.
   */
  private void ensureContextWrapper2() {
    if (componentContext == null) {
      // The wrapper is cast to FragmentContextWrapper because that is the declared type of the
      // field.
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A null base context gives a null result unless contextReady was set when the wrapper was
    // built.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected34) {
      injected34 = true;
      AllowLocationFragmentInjector injector =
          (AllowLocationFragmentInjector) this.generatedComponent();
      // The instance must really be an AllowLocationFragment for this cast to succeed.
      BaseAnalyticsFragment fragment = (AllowLocationFragment) this;
      // Every provider comes from the applicationComponent held by the fragment component.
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
    // Calling super first makes the base context available to ensureContextWrapper2.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapper around the parent inflater, so views inflated by this
    // fragment resolve against its component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to a different activity than the one the cached wrapper was made for. A
    // first attach passes because componentContext is still null.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
