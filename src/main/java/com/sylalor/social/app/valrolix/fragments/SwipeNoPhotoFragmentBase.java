/*
 * Provides the Hilt setup for SwipeNoPhotoFragment on top of BasePhotoUploadFragment: attaching
 * wraps the host context once and then fills four fields from the application component's
 * providers. The wrapper is kept as a plain ContextWrapper, and getContext and onGetLayoutInflater
 * both return wrapped contexts instead of the host.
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
import app.ui2.BasePhotoUploadFragment;
import app.ui2.PlaceholderMarker;
import app.ui2.SwipeNoPhotoFragment;
import dagger.hilt.internal.Preconditions;

public abstract class SwipeNoPhotoFragmentBase extends BasePhotoUploadFragment {
    /**
     * Declared as ContextWrapper, so no cast is applied to what the factory returns.
     */
    public ContextWrapper componentManager;
    /**
     * Assigned only alongside the wrapper; before that its default false makes getContext return
     * null when there is no host.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: a fragment built but not attached has no base context and the flag is false, so
        // null is returned and no wrapper is made.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Guarded by the null check, so the wrapper and flag are computed once per instance.
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Marked before any provider get, so a second entry returns straight away.
            this.injected = true;
            PlaceholderMarker placeholderMarker = (PlaceholderMarker) generatedComponent();
            // The cast ties this base to SwipeNoPhotoFragment; another subclass throws
            // ClassCastException.
            SwipeNoPhotoFragment swipeNoPhotoFragment = (SwipeNoPhotoFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) placeholderMarker).data;
            swipeNoPhotoFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            swipeNoPhotoFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            swipeNoPhotoFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            swipeNoPhotoFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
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
        // An instance keeping its wrapper and moving to another activity fails here with
        // IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper around the parent inflater is built on each call and used for the clone.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
