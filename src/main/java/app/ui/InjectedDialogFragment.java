/*
 * Base DialogFragment that gives MatchDialog its cookie manager through Hilt. generatedComponent
 * and componentManager() share one FragmentComponentManager created lazily under componentLock.
 * initContextWrapper builds the Hilt context wrapper once, and getContext returns it. On attach,
 * onAttach(Activity) first rejects a host change. Both overloads then call inject(), which the
 * injected flag limits to one provider lookup per instance. Inflation and the default view model
 * factory go through Hilt's fragment helpers.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks.CookieManager;
import app.di.ApplicationComponentImpl;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class InjectedDialogFragment extends DialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Monitor for the double-checked creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so a reader that skips the lock sees a fully built manager; it stays null until
     * first requested.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set by inject() before the lookup, so later attaches do nothing.
     */
    public boolean injected = false;

    // Hilt-generated — do not modify
    public FragmentContextWrapper hiltContextWrapper;
    /**
     * If true, getContext keeps returning the wrapper after the base context becomes null.
     */
    public boolean hiltDisableGetContext;

    // Hilt-generated — do not modify
    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists; the second check inside the lock
        // prevents two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Hilt-generated — do not modify
    public FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    // Hilt-generated — do not modify
    @Override
    public final Context getContext() {
        // Null when there is no base context (before attach or after detach), unless the flag
        // keeps the wrapper available.
        if (super.getContext() == null && !hiltDisableGetContext) {
            return null;
        }
        initContextWrapper();
        return hiltContextWrapper;
    }

    // Hilt-generated — do not modify
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    // Hilt-generated — do not modify
    public final void initContextWrapper() {
        // The wrapper is created once and reused by getContext and both onAttach overloads.
        if (hiltContextWrapper == null) {
            Context base = super.getContext();
            hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this);
            // Read from the base context only when the wrapper is first built.
            hiltDisableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called from both onAttach overloads. Because the flag is set before the lookup, a lookup
     * that throws is not retried on a later attach.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be both a DialogComponent and an ApplicationComponentImpl. The
            // value stored is whatever its singletonComponent cookie provider returns, and any
            // subclass other than MatchDialog throws ClassCastException.
            DialogComponent component = (DialogComponent) generatedComponent();
            ((MatchDialog) this).amazonPublicCookiesSingleton = (CookieManager)
                    ((ApplicationComponentImpl) component).singletonComponent.cookieManagerProvider.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // If onAttach(Activity) has already injected, inject() returns without touching the
        // component.
        inject();
    }

    // Hilt-generated — do not modify
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt context wrapper, so inflated views get a fragment-bound
        // context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    // Hilt-generated — do not modify
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // meaning the instance is being reused on a new host.
        Preconditions.checkState(
                hiltContextWrapper == null
                        || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Runs after the check, so a first attach builds the wrapper from this host.
        initContextWrapper();
        inject();
    }
}
