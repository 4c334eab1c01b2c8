/*
 * Connects a fragment to Hilt by wrapping its host context once on attach and then injecting four
 * objects from the application component's providers into fields of EditUserTextPropertyFragment.
 * The wrapper and the injected flag live for the whole instance, so repeated attaches reuse them,
 * and every non-null context or inflater this base hands out is wrapped.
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
import ui.EditUserTextPropertyFragmentInjector;
import app.ui2.NotificationCancelFragment;
import dagger.hilt.internal.Preconditions;

public abstract class EditUserTextPropertyFragmentBase extends NotificationCancelFragment {
    /**
     * Null until the first attach or getContext call with a host; not reset on detach.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards injectIfNeeded so providers are read once per instance, even across several attaches.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is still false, so null
        // is returned without building anything.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            // Cast to FragmentContextWrapper; a different return type from the factory would throw
            // here.
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context as the wrapper, in the same guarded block.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies from the application component, only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            EditUserTextPropertyFragmentInjector editUserTextPropertyFragmentInjector = (EditUserTextPropertyFragmentInjector) generatedComponent();
            // Downcast to the concrete EditUserTextPropertyFragment whose fields are filled;
            // another subclass would throw ClassCastException.
            EditUserTextPropertyFragment editUserTextPropertyFragment = (EditUserTextPropertyFragment) this;
            ApplicationComponentData applicationComponentData = ((ApplicationComponentImpl) editUserTextPropertyFragmentInjector).data;
            editUserTextPropertyFragment.appPreferences = (AppPreferences) applicationComponentData.appPreferencesProvider.get();
            editUserTextPropertyFragment.profileManager = (ProfileManager) applicationComponentData.profileManagerProvider.get();
            editUserTextPropertyFragment.cookieManager = (CookieManager) applicationComponentData.cookieManagerProvider.get();
            editUserTextPropertyFragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponentData.remoteConfigHolderProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Runs after super.onAttach, so the fields are set before the subclass's later lifecycle
        // callbacks.
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException only when a wrapper exists and its activity differs from
        // the one passed in.
        Preconditions.checkState(this.componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the parent inflater rather than reusing componentManager, so each call builds a
        // new wrapper.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
