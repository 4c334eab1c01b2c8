/*
 * Wraps the host in a Hilt fragment context wrapper and injects four application-scoped objects
 * into SwipeFragment, the subclass this base expects to be. The work happens from either onAttach
 * overload and is guarded so it happens once. getContext and onGetLayoutInflater then serve
 * wrapped contexts, built from that wrapper or from the parent inflater.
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
import app.ui2.SwipeFragment;
import ui.SwipeFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class SwipeFragmentBase extends NotificationCancelFragment {
    /**
     * Stays bound to the first host it was built from; nothing here resets it.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Lets both attach overloads call injectIfNeeded without repeating the provider reads.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // No host and no flag means null; otherwise the wrapper is built on demand and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Cast fails if the factory returns anything but a FragmentContextWrapper.
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set first, so a call that re-enters this method during injection finds it already
            // done.
            this.injected = true;
            SwipeFragmentInjector swipeFragmentInjector = (SwipeFragmentInjector) generatedComponent();
            // ClassCastException here if the concrete class is not SwipeFragment.
            SwipeFragment swipeFragment = (SwipeFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) swipeFragmentInjector).data;
            swipeFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            swipeFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            swipeFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            swipeFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Follows super.onAttach, so fields are ready before the subclass's later lifecycle
        // callbacks.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a wrapper from an earlier attach to another activity trips this and throws
        // IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater rather than changing the parent one, so the parent's context is
        // unchanged.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
