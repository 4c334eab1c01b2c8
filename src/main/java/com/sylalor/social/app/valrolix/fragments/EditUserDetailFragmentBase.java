/*
 * Wraps the host context in a Hilt fragment context wrapper on attach, then fills five fields of
 * the EditUserDetailFragment subclass from the application component's providers. Both attach
 * callbacks run the superclass first, then ensureContextWrapper, then injectIfNeeded, and
 * getContext and onGetLayoutInflater hand out wrapped contexts rather than the raw host.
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
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.prefs.AppPreferences;
import app.prefs.RatherNotSayPrefs;
import app.ui2.BasePhotoUploadFragment;
import ui.EditUserDetailFragmentInjector;
import dagger.hilt.internal.Preconditions;

public abstract class EditUserDetailFragmentBase extends BasePhotoUploadFragment {
    /**
     * Created lazily and never cleared here, so it stays bound to the first host after later
     * detaches.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag is false; with the
        // flag true, an already built wrapper is still returned after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Wrapper and flag are set together from the same host context; once the wrapper
            // exists, later calls change nothing.
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set before the providers are read, so a nested or repeated call skips the whole
            // block.
            this.injected = true;
            EditUserDetailFragmentInjector editUserDetailFragmentInjector = (EditUserDetailFragmentInjector) generatedComponent();
            // Throws ClassCastException if this instance is not an EditUserDetailFragment.
            EditUserDetailFragment editUserDetailFragment = (EditUserDetailFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) editUserDetailFragmentInjector).data;
            editUserDetailFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            editUserDetailFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            editUserDetailFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            editUserDetailFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
            editUserDetailFragment.sharedPrefDataUserRatherHelper = (RatherNotSayPrefs) applicationComponentData.ratherNotSayPrefsProvider.get();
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
        // A first attach passes because the wrapper is still null; re-attaching the same instance
        // to a different activity throws IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone gets a wrapper around the parent inflater, so views inflated here resolve
        // through this fragment's Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
