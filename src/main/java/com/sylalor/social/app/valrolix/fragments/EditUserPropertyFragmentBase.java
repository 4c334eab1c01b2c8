/*
 * On attach, builds a Hilt context wrapper bound to this fragment and copies four application-wide
 * objects from the application component's providers into the EditUserPropertyFragment subclass.
 * Attach order is superclass, then wrapper, then injection. getContext returns the wrapper and
 * onGetLayoutInflater clones its inflater around a wrapper, so a non-null context handed out here
 * is never the bare host.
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
import app.ui2.Marker;
import app.ui2.NotificationCancelFragment;
import dagger.hilt.internal.Preconditions;

public abstract class EditUserPropertyFragmentBase extends NotificationCancelFragment {
    /**
     * Typed as FragmentContextWrapper, so the cast at creation throws if the factory returns any
     * other wrapper type.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no underlying context, null comes back unless the flag read earlier is true, in
        // which case the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        // Runs its body at most once per instance; the flag keeps its default false until this
        // point.
        if (this.componentManager == null) {
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Marking first means a call reached again during injection returns at once instead of
            // re-reading providers.
            this.injected = true;
            Marker marker = (Marker) generatedComponent();
            // This base only works under EditUserPropertyFragment; any other subclass fails here
            // with ClassCastException.
            EditUserPropertyFragment editUserPropertyFragment = (EditUserPropertyFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) marker).data;
            editUserPropertyFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            editUserPropertyFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            editUserPropertyFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            editUserPropertyFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // When both overloads fire for one attach, the second finds everything set and does no
        // more work.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must resolve to the same activity, so a retained instance moved to a
        // new activity throws IllegalStateException.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
