/*
 * Sets up InfoFillingPropertyFragment with Hilt: the first attach wraps the host context in a
 * fragment context wrapper, then five fields, including a ProfileCreatedPrefs, are taken from the
 * application component's providers. Attach always runs superclass, wrapper and injection in that
 * order. The wrapper and the injected flag are kept for the life of the instance, so later
 * attaches only recheck the activity.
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
import app.prefs.ProfileCreatedPrefs;
import app.ui2.InfoFillingPropertyFragment;
import ui.InfoFillingPropertyFragmentInjector;
import app.ui2.NotificationCancelFragment;
import dagger.hilt.internal.Preconditions;

public abstract class InfoFillingPropertyFragmentBase extends NotificationCancelFragment {
    /**
     * Lazily built; getContext returns this object instead of the host, so callers get a context
     * tied to this fragment.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Only meaningful once the wrapper exists, since both are assigned in the same block.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null for a fragment that has no host yet, because the flag is still false before
        // the first wrapper is built.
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
            // Flipped before the provider reads so the body can never run twice on one instance.
            this.injected = true;
            InfoFillingPropertyFragmentInjector infoFillingPropertyFragmentInjector = (InfoFillingPropertyFragmentInjector) generatedComponent();
            // Requires this instance to be an InfoFillingPropertyFragment from app.ui2; any other
            // subclass throws ClassCastException.
            InfoFillingPropertyFragment infoFillingPropertyFragment = (InfoFillingPropertyFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) infoFillingPropertyFragmentInjector).data;
            infoFillingPropertyFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            infoFillingPropertyFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            infoFillingPropertyFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            infoFillingPropertyFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
            // Fifth field, unlike the four-field sibling bases, filled from the
            // ProfileCreatedPrefs provider.
            infoFillingPropertyFragment.sharedPref = (ProfileCreatedPrefs) applicationComponentData.profileCreatedPrefsProvider.get();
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
        // When a wrapper already exists, its activity must be the one now attaching, else
        // IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call builds a fresh wrapper around the parent inflater for the clone.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
