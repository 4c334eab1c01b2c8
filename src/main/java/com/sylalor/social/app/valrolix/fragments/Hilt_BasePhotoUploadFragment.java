/*
 * Attaches a fragment to Hilt by wrapping its context in the fragment component and copying four
 * application-scoped values into its fields. Its methods are not final, so subclasses may override
 * them. onAttach builds the wrapper from the base context and then triggers injection. getContext
 * serves the cached wrapper, and onGetLayoutInflater hands inflated views a context tied to the
 * same component. The wrapper and both flags are set at most once per instance.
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
import app.ui2.BasePhotoUploadFragment;
import ui.BasePhotoUploadFragmentInjector;
import app.ui2.PermissionFragment;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BasePhotoUploadFragment extends PermissionFragment {

  /**
   * Wrapper built once from the base context; getContext returns it after that.
   */
  public ContextWrapper componentContext2;

  /**
   * Holds the result of the get-context fix check. When true, the wrapper is still returned after
   * the base context becomes null.
   */
  public boolean contextReady2;

  /**
   * Becomes true as injection starts, so a second call skips it.
   */
  public boolean injected4 = false;

  /**
   * Only the first call does anything, because it is guarded by the null check on
   * componentContext2. That first call needs an attached fragment, since it reads
   * super.getContext().
   */
  private void ensureContextWrapper2() {
    if (componentContext2 == null) {
      this.componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // An unattached fragment yields null here, unless contextReady2 was already true.
    if (super.getContext() == null && !contextReady2) {
      return null;
    }

    ensureContextWrapper2();

    return componentContext2;
  }

  /**
   * Not final, so a subclass can replace this injection step.
   */
  @Override
  public void injectIfNeeded() {
    if (!injected4) {
      injected4 = true;
      BasePhotoUploadFragmentInjector injector =
          (BasePhotoUploadFragmentInjector) this.generatedComponent();
      // A ClassCastException is thrown here unless the instance is a BasePhotoUploadFragment.
      BaseAnalyticsFragment fragment = (BasePhotoUploadFragment) this;
      // The four providers all come from the applicationComponent field of the fragment component.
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
    // The base context has to exist before the wrapper is built, so super is called first.
    super.onAttach(context);
    ensureContextWrapper2();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around the parent inflater, so inflated views resolve
    // through this fragment's component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper bound to another activity means this instance was reattached elsewhere, and the
    // check then fails with the message. A null wrapper or the same activity passes.
    Preconditions.checkState(
        componentContext2 == null
            || FragmentComponentManager.findActivity(componentContext2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper2();
    injectIfNeeded();
  }
}
