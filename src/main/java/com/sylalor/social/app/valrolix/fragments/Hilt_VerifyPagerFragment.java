/*
 * Gives a fragment a Hilt component context and injects four application-scoped values into it.
 * onAttach supplies the base context, ensureContextWrapper2 wraps it once, and injectIfNeeded
 * fills fields from the application component's providers. getContext returns the cached wrapper,
 * and onGetLayoutInflater gives inflated views a wrapped context. The wrapper and the two flags
 * are the instance's only state, each set once.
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
import app.ui2.VerifyPagerFragment;
import ui.VerifyPagerFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_VerifyPagerFragment extends NotificationCancelFragment {

  /**
   * Lazily created FragmentContextWrapper that is kept for the instance's lifetime.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Holds the get-context fix result. When true, getContext returns the wrapper after the base
   * context is gone.
   */
  public boolean contextReady;

  /**
   * Becomes true before injection reads any provider, so it runs at most once.
   */
  public boolean injected38 = false;

  /**
   * Returns immediately once componentContext is set, so it can be called from several places. The
   * first call needs super.getContext() to be non-null.
   */
  private void ensureContextWrapper2() {
    if (componentContext == null) {
      // The cast matches the factory's result to the FragmentContextWrapper field.
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null whenever the base context is null, unless contextReady is true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected38) {
      injected38 = true;
      VerifyPagerFragmentInjector injector = (VerifyPagerFragmentInjector) this.generatedComponent();
      // The instance must be a VerifyPagerFragment, or this cast throws.
      BaseAnalyticsFragment fragment = (VerifyPagerFragment) this;
      // The fragment component's applicationComponent is the source of every provider read below.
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
    // Runs super first so that a base context exists before the wrapper is built.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the parent inflater, so inflated views resolve through
    // this fragment's component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the message if the cached wrapper was made for a different activity. A null
    // wrapper or the same activity passes.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
