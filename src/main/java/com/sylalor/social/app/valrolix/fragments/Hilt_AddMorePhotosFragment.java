/*
 * Attaches a fragment to a Hilt component and fills its injected fields from the application
 * component. Either onAttach overload builds the context wrapper once and then calls
 * injectIfNeeded. injectIfNeeded reads four application-level providers and stores their values on
 * the instance. getContext and onGetLayoutInflater hand out wrapped contexts, so callers and
 * inflated views resolve through the fragment's component. The only state is the cached wrapper
 * and two flags, and each is written once per instance.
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
import ui.AddMorePhotosFragmentInjector;
import app.ui2.BaseAnalyticsFragment;
import app.ui2.BasePhotoUploadFragment;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AddMorePhotosFragment extends BasePhotoUploadFragment {

  /**
   * Built on first need from the base context and never cleared, so getContext keeps returning
   * this same wrapper.
   */
  public ContextWrapper componentContext3;

  /**
   * True when the get-context fix is disabled for the base context; getContext then returns the
   * cached wrapper even after the base context becomes null.
   */
  public boolean contextReady3;

  /**
   * Marks injection as done before any provider is read.
   */
  public boolean injected5 = false;

  /**
   * Does work only while componentContext3 is null, so the repeated calls from getContext and both
   * onAttach overloads are harmless. It reads super.getContext(), so the first call must come
   * after attach.
   */
  private void ensureContextWrapper2() {
    if (componentContext3 == null) {
      this.componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null, so the result is null. After detach the result is
    // also null unless contextReady3 was set.
    if (super.getContext() == null && !contextReady3) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext3;
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected5) {
      injected5 = true;
      AddMorePhotosFragmentInjector injector =
          (AddMorePhotosFragmentInjector) this.generatedComponent();
      // This cast requires the instance to be an AddMorePhotosFragment; any other subclass throws
      // ClassCastException here.
      BaseAnalyticsFragment fragment = (AddMorePhotosFragment) this;
      // The injector is cast to FragmentComponentImpl to reach its applicationComponent, which
      // holds every provider read below.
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
    // super runs first so that super.getContext() is non-null when the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The parent inflater is cloned around a wrapper of itself, so views inflated here see this
    // fragment's component in their context.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes when no wrapper exists yet, or when the existing one belongs to this same
    // activity. Reattaching one instance to a different activity fails with the message instead of
    // reusing a stale context.
    Preconditions.checkState(
        componentContext3 == null
            || FragmentComponentManager.findActivity(componentContext3) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
