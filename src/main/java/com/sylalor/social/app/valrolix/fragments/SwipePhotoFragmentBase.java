/*
 * Attaches SwipePhotoFragment to Hilt: on attach a fragment context wrapper is created from the
 * host once, then four objects from the application component's providers are written into the
 * subclass. Superclass attach runs first, then the wrapper, then injection. The state they create
 * is never reset, so repeated attaches only recheck that the activity has not changed.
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
import app.ui2.SwipePhotoFragment;
import ui.SwipePhotoFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class SwipePhotoFragmentBase extends NotificationCancelFragment {
    /**
     * Built once from the first host context and returned by getContext from then on.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Keeps the provider reads to a single pass per instance.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A missing base context with the flag false gives null; any other case returns the
        // wrapper, building it first if needed.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Both fields are set in this one guarded block, so later calls leave them as they
            // are.
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Raising the flag before the reads stops a nested call from injecting again.
            this.injected = true;
            SwipePhotoFragmentInjector swipePhotoFragmentInjector = (SwipePhotoFragmentInjector) generatedComponent();
            // This instance must be a SwipePhotoFragment, otherwise ClassCastException.
            SwipePhotoFragment swipePhotoFragment = (SwipePhotoFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) swipePhotoFragmentInjector).data;
            swipePhotoFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            swipePhotoFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            swipePhotoFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            swipePhotoFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With a wrapper already present, findActivity must return this same activity, or
        // IllegalStateException is thrown.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so inflated views reach this fragment's Hilt context while the
        // parent inflater keeps its own.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
