/*
 * Connects a fragment to its Hilt component and fills four fields from application-level
 * providers. Either onAttach overload builds the context wrapper from the base context and then
 * calls injectIfNeeded. injectIfNeeded reaches the application component through the fragment
 * component and stores each provider's value. getContext returns the cached wrapper, and
 * onGetLayoutInflater wraps the inflater for child views. All state is written once per instance.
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
import app.ui2.ProfileInfoPagerFragment;
import ui.ProfileInfoPagerFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileInfoPagerFragment extends NotificationCancelFragment {

  /**
   * FragmentContextWrapper built on first need and kept for the instance's lifetime.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * True when the get-context fix is disabled; getContext then keeps returning the wrapper after
   * detach.
   */
  public boolean contextReady;

  /**
   * Set first thing in injection so that later calls return without work.
   */
  public boolean injected37 = false;

  /**
   * After the first call, componentContext is set and the method returns immediately. The first
   * call needs super.getContext() to be non-null.
   */
  private void ensureContextWrapper2() {
    if (componentContext == null) {
      // The factory's result is cast to FragmentContextWrapper to fit the field.
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Yields null whenever the base context is null and contextReady is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected37) {
      injected37 = true;
      ProfileInfoPagerFragmentInjector injector =
          (ProfileInfoPagerFragmentInjector) this.generatedComponent();
      // A ClassCastException is thrown here unless the instance is a ProfileInfoPagerFragment.
      BaseAnalyticsFragment fragment = (ProfileInfoPagerFragment) this;
      // Provider source: the applicationComponent held by the fragment component.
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
    // The superclass attach must run first so the base context exists.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps the parent inflater, so they resolve through this
    // fragment's component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Allows the first attach or a reattach to the same activity. Any other activity fails the
    // check with the message.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
