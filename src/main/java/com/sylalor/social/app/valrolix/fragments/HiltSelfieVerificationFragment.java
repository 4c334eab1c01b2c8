/*
 * Connects a SelfieVerificationFragment to application-scoped dependencies. The first attach
 * builds a fragment context wrapper from the host context, then injection fills four fields from
 * the application component's providers. getContext returns that wrapper, the layout inflater is
 * cloned with a wrapped context, and a flag keeps injection to one pass.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.prefs.AppPreferences;
import app.ui2.BaseAnalyticsFragment;
import app.ui2.PermissionFragment;
import ui.SelfieVerificationFragmentInjector;

public abstract class HiltSelfieVerificationFragment extends PermissionFragment {
    /**
     * Declared as a plain ContextWrapper, so the result of createContextWrapper is stored without
     * a cast.
     */
    public ContextWrapper componentManager;
    /**
     * Assigned only next to the wrapper, so it is false until the wrapper has been built.
     */
    public boolean hiltInjectionEnabled;
    public boolean injected = false;

    /**
     * Work happens only while the field is null; once it is set, repeated calls from getContext or
     * onAttach return at once.
     */
    private void ensureContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltInjectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: called before the first attach there is no host context and the flag is false,
        // so this returns null.
        if (super.getContext() == null && !this.hiltInjectionEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentManager;
    }

    // Fills the fragment's dependencies from the application component, once per instance.
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before any provider runs, so an exception leaves injection marked
            // done and the remaining fields unset.
            this.injected = true;
            SelfieVerificationFragmentInjector injector = (SelfieVerificationFragmentInjector) generatedComponent();
            // Throws ClassCastException unless the runtime class is SelfieVerificationFragment or
            // extends it.
            BaseAnalyticsFragment fragment = (SelfieVerificationFragment) this;
            ApplicationComponentImpl applicationComponent = ((ApplicationComponentData) injector).applicationComponent;
            fragment.appPreferences = (AppPreferences) applicationComponent.appPreferencesProvider.get();
            fragment.profileManager = (ProfileManager) applicationComponent.profileManagerProvider.get();
            fragment.cookieManager = (CookieManager) applicationComponent.cookieManagerProvider.get();
            fragment.remoteConfigHolder = (RemoteConfigHolder) applicationComponent.remoteConfigHolderProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the parent inflater's context afresh instead of reusing the cached
        // field.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A repeat attach passes only if the cached wrapper's activity is the same one passed in
        // now.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
