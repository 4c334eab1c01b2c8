/*
 * Connects a fragment to the dependency-injection framework through a cached wrapped context and a
 * one-time field fill. On either onAttach path, ensureContextWrapper creates the wrapper if none
 * exists, and injectIfNeeded copies four provider values into the MessagesGiphyFragment instance.
 * getContext returns the wrapper, and onGetLayoutInflater clones the inflater onto a wrapper of
 * its own context. Attaching again to a different activity fails the state check.
 */
package com.sylalor.social.app.valrolix.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.ui2.BaseAnalyticsFragment;
import app.ui2.NotificationCancelFragment;
import app.ui2.UiEventMarker;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * These fields are filled lazily and never reset in the code shown, so a wrapper and an injection
 * done once stay in place for the life of the instance.
 */
public abstract class MessagesGiphyFragmentBase extends NotificationCancelFragment {public ViewComponentManager.FragmentContextWrapper componentManager;
public boolean componentContextInjected;
public boolean injected = false;

private void ensureContextWrapper() {
    if (componentManager == null) {
        Context context = super.getContext();
        componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
        // Read right after the wrapper is built. If super.getContext() were null here, getContext
        // would already have returned before reaching this call.
        componentContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

@Override
public final Context getContext() {
    // Example: before the first attach, super.getContext() is null and the flag is still false, so
    // callers get null.
    if (super.getContext() == null && !componentContextInjected) {
        return null;
    }
    ensureContextWrapper();
    return componentManager;
}

// Fills the injected fields from the application component, once.
@Override
public final void injectIfNeeded() {
    if (!injected) {
        // Marking injected before the assignments makes the fill happen at most once, even if both
        // attach overloads run.
        injected = true;
        UiEventMarker injector = (UiEventMarker) generatedComponent();
        // The cast requires the concrete MessagesGiphyFragment type. Any other subclass throws
        // ClassCastException here.
        BaseAnalyticsFragment fragment = (MessagesGiphyFragment) this;
        ApplicationComponentImpl app = ((FragmentComponentImpl) injector).applicationComponent;
        fragment.appPreferences = app.preferencesProvider.get();
        fragment.cookieManager = app.cookieManagerProvider.get();
        fragment.profileManager = app.profileManagerProvider.get();
        fragment.remoteConfigHolder = app.remoteConfigHolderProvider.get();
    }
}

@Override
public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
}

@Override
public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
}

@Override
public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
    // A fragment kept across an activity change would still hold the wrapper of the old activity,
    // and this check throws.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
}

}
