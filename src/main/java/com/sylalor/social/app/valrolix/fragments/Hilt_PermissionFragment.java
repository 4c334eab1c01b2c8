/*
 * Binds a fragment to its Hilt component and injects four application-scoped values into it. The
 * methods are left non-final so subclasses can override them. On attach, the wrapper is created
 * once from the base context and injectIfNeeded then copies provider values into fields.
 * getContext returns the cached wrapper, and onGetLayoutInflater gives inflated views a wrapped
 * context. The wrapper and flags are write-once state.
 */
package com.sylalor.social.app.valrolix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import app.ui2.PermissionFragment;
import ui.PermissionFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PermissionFragment extends NotificationCancelFragment {

  /**
   * Built on first use from the base context; it stays cached afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * True when the get-context fix is disabled, which lets getContext return the wrapper once the
   * base context is null.
   */
  public boolean contextReady;

  /**
   * Flips to true before injection starts, so injection runs only once.
   */
  public boolean injected3 = false;

  /**
   * Guarded by the null check on componentContext, so repeated calls cost nothing. The first call
   * must follow attach, because it reads super.getContext().
   */
  private void ensureContextWrapper2() {
    if (componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null base context gives null unless contextReady was recorded as true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext;
  }

  /**
   * Left overridable so a subclass can supply its own injection.
   */
  @Override
  public void injectIfNeeded() {
    if (!injected3) {
      injected3 = true;
      PermissionFragmentInjector injector = (PermissionFragmentInjector) this.generatedComponent();
      // A ClassCastException is thrown here if the instance is not a PermissionFragment.
      BaseAnalyticsFragment fragment = (PermissionFragment) this;
      // Reaches applicationComponent through the fragment component; all four providers below are
      // read from it.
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
  public void onAttach(Context context) {
    // Calling super first guarantees a base context for the wrapper.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapper of itself, so views it inflates share this fragment's
    // component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when the wrapper is unset or belongs to this activity. Attaching the same instance to
    // another activity fails with the message.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
