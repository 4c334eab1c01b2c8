/*
 * Links a fragment to its Hilt component and injects five application-scoped values, one more than
 * the other fragments here. onAttach creates the context wrapper once and then calls
 * injectIfNeeded. That method reads the four shared providers plus ratherNotSayPrefsProvider into
 * fields on the instance. getContext returns the cached wrapper, and onGetLayoutInflater ties
 * inflated views to the same component. The wrapper and both flags are set once and kept.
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
import app.prefs.RatherNotSayPrefs;
import app.ui2.BasePhotoUploadFragment;
import app.ui2.ProfileFragment;
import ui.ProfileFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileFragment extends BasePhotoUploadFragment {

  /**
   * Wrapper created once from the base context and returned by each later getContext call.
   */
  public ContextWrapper componentContext3;

  /**
   * True when the get-context fix is disabled, so the wrapper is still returned after the base
   * context goes null.
   */
  public boolean contextReady3;

  /**
   * Written before any provider is read, so injection never runs twice.
   */
  public boolean injected32 = false;

  /**
   * Builds only while componentContext3 is null, so repeated calls from attach and getContext do
   * nothing more. The first call needs a non-null super.getContext().
   */
  private void ensureContextWrapper2() {
    if (componentContext3 == null) {
      this.componentContext3 =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);

      this.contextReady3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach, and after detach unless contextReady3 is true.
    if (super.getContext() == null && !contextReady3) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext3;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected32) {
      injected32 = true;
      ProfileFragmentInjector injector = (ProfileFragmentInjector) this.generatedComponent();
      // The variable is typed ProfileFragment rather than BaseAnalyticsFragment so that the extra
      // sharedPrefDataUserRatherHelper field can be assigned. The cast fails unless the instance
      // is a ProfileFragment.
      ProfileFragment fragment = (ProfileFragment) this;
      // All five providers come from the applicationComponent field of the fragment component.
      ApplicationComponentImpl applicationComponent =
          ((FragmentComponentImpl) injector).applicationComponent;
      fragment.appPreferences = (AppPreferences) applicationComponent.appPreferencesProvider.get();
      fragment.profileManager = (ProfileManager) applicationComponent.profileManagerProvider.get();
      fragment.cookieManager = (CookieManager) applicationComponent.cookieManagerProvider.get();
      fragment.remoteConfigHolder =
          (RemoteConfigHolder) applicationComponent.remoteConfigHolderProvider.get();
      // This fifth value is what sets this fragment apart; the other four assignments match its
      // sibling fragments.
      fragment.sharedPrefDataUserRatherHelper =
          (RatherNotSayPrefs) applicationComponent.ratherNotSayPrefsProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // The superclass attach runs before the wrapper is built, so the base context is available.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper of itself lets views inflated here reach this fragment's
    // component.
    return superLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the message when the cached wrapper belongs to a different activity. A first
    // attach or the same activity passes.
    Preconditions.checkState(
        componentContext3 == null
            || FragmentComponentManager.findActivity(componentContext3) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
