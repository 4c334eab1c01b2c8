/*
 * Hooks UserDetailFragment into Hilt: attaching builds a fragment context wrapper around the host
 * once and then copies four objects from the application component's providers into the subclass
 * fields. The fixed order is superclass attach, wrapper, injection. getContext returns that
 * wrapper, and onGetLayoutInflater builds its own from the parent inflater.
 */
package com.sylalor.social.app.valrolix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.prefs.AppPreferences;
import app.ui2.NotificationCancelFragment;
import ui.UserDetailFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class UserDetailFragmentBase extends NotificationCancelFragment {
    /**
     * Cast to FragmentContextWrapper when built; set once and not cleared on detach.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Taken from the same host context as the wrapper, in the same block.
     */
    public boolean disableGetContextFix;
    /**
     * Once true, injectIfNeeded does nothing, which keeps repeated attaches from re-reading
     * providers.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: called before onAttach, the base context is null and the flag is false, so this
        // returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set before the provider reads, so re-entry skips the block.
            this.injected = true;
            UserDetailFragmentInjector userDetailFragmentInjector = (UserDetailFragmentInjector) generatedComponent();
            // Throws ClassCastException unless the concrete class is UserDetailFragment.
            UserDetailFragment userDetailFragment = (UserDetailFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) userDetailFragmentInjector).data;
            userDetailFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            userDetailFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            userDetailFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            userDetailFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // If both overloads run for one attach, this second pass finds wrapper and flag set and
        // adds nothing.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException only when an existing wrapper belongs to a different
        // activity.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the parent inflater anew and clones it with that wrapper.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
