/*
 * Gives TravelLocationFragment its dependencies through Hilt: the first attach wraps the host
 * context in a fragment context wrapper, then four fields are assigned from the application
 * component's providers. Both attach overloads share the same guarded helpers, so however often
 * they run there is one wrapper and one injection per instance.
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
import app.ui2.MarkerInterface;
import app.ui2.NotificationCancelFragment;
import dagger.hilt.internal.Preconditions;

public abstract class TravelLocationFragmentBase extends NotificationCancelFragment {
    /**
     * Returned by getContext in place of the host; it keeps the first host it was built from.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Copied from the host when the wrapper is built; false before then.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Checked before building the wrapper, so a fragment with no host and the flag unset gets
        // null rather than a wrapper around nothing.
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
            // Done first: if injection reaches this method again it returns immediately.
            this.injected = true;
            MarkerInterface markerInterface = (MarkerInterface) generatedComponent();
            // Only a TravelLocationFragment passes; another subclass throws ClassCastException.
            TravelLocationFragment travelLocationFragment = (TravelLocationFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) markerInterface).data;
            travelLocationFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            travelLocationFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            travelLocationFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            travelLocationFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Runs after the superclass callback, so the injected fields exist before later lifecycle
        // callbacks.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach with no wrapper; a retained instance attached to a new activity
        // throws IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone wraps the parent inflater, so views inflated for this fragment resolve through
        // its Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
