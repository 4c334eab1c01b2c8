/*
 * Prepares UserDetailPhotoFragment for Hilt: on attach it wraps the host context in a fragment
 * context wrapper, then assigns four fields from providers held by the application component. The
 * wrapper and the injected flag are created once and kept, so later attaches only verify that the
 * activity matches. The non-null contexts handed out by getContext and onGetLayoutInflater are
 * wrapped.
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
import app.ui2.FragmentTag;
import app.ui2.NotificationCancelFragment;
import app.ui2.UserDetailPhotoFragment;
import dagger.hilt.internal.Preconditions;

public abstract class UserDetailPhotoFragmentBase extends NotificationCancelFragment {
    /**
     * Null before the first attach; afterwards the same wrapper is returned by every getContext
     * call that does not return null.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards injectIfNeeded; stays true for the life of the instance.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is missing and the flag is false.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Cast fails if the factory returns anything other than a FragmentContextWrapper.
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Raised before reading providers so the block cannot run twice.
            this.injected = true;
            FragmentTag fragmentTag = (FragmentTag) generatedComponent();
            // Only a UserDetailPhotoFragment passes this cast; otherwise ClassCastException.
            UserDetailPhotoFragment userDetailPhotoFragment = (UserDetailPhotoFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) fragmentTag).data;
            userDetailPhotoFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            userDetailPhotoFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            userDetailPhotoFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            userDetailPhotoFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Superclass first, then wrapper, then injection, so fields are set before later lifecycle
        // callbacks.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects, with IllegalStateException, a wrapper left from an earlier attach to a
        // different activity.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a fresh wrapper, so views inflated here see this fragment's
        // Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
