/*
 * Gives FiltersFragment its Hilt setup: the first attach wraps the host context in a fragment
 * context wrapper, then four fields are copied from providers held by the application component.
 * Each attach override calls the superclass, builds the wrapper if missing and injects if not
 * done, so any order or number of attach calls leaves one wrapper and one injection.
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
import app.ui2.ViewTag;
import dagger.hilt.internal.Preconditions;

public abstract class FiltersFragmentBase extends NotificationCancelFragment {
    /**
     * Holds the wrapper returned by getContext; only ensureContextWrapper assigns it.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Stays false until the wrapper is built, so getContext returns null for a fragment with no
     * host before then.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // The null check uses the base context before ensureContextWrapper is reached, so a
        // missing host is caught before any wrapping is attempted.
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
            // Set up front so that reaching this method again during injection exits immediately.
            this.injected = true;
            ViewTag viewTag = (ViewTag) generatedComponent();
            // Only a FiltersFragment can pass this cast; it fails with ClassCastException for any
            // other subclass.
            FiltersFragment filtersFragment = (FiltersFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) viewTag).data;
            filtersFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            filtersFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            filtersFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            filtersFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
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
        // A retained instance attached to a different activity fails this check with
        // IllegalStateException; a fresh instance has no wrapper yet and passes.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone, leaving the parent's inflater untouched while views
        // here see the fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
