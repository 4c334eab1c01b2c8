/*
 * Serves as the Hilt component manager for a fragment by keeping one FragmentComponentManager,
 * created on first demand under componentLock. Attaching builds the context wrapper first and then
 * calls injectIfNeeded, which asks that manager for the component and reads four providers from
 * its application component data. getDefaultViewModelProviderFactory routes view model creation
 * through Hilt on top of the inherited factory.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.prefs.AppPreferences;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base fragment for Hilt. It wraps the context, builds the fragment component lazily and fills the
 * four shared BaseAnalyticsFragment fields once.
 */
public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; getContext returns the wrapper
     * even with no base context only while this is true.
     */
    public boolean contextInitialized;
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation below hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public boolean injected = false;
    /**
     * Shared by generatedComponent and componentManager, so the two getters cannot each create
     * their own manager.
     */
    public final Object componentLock = new Object();

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once a manager exists; the second read inside the lock
        // stops two racing threads from both creating one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is created once, but each call asks it again for the component it holds.
        return this.generatedComponent.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the Hilt factory, and any other view model falls back to the
        // factory from the base class.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the manager itself, not its component, using the same lazy creation and lock as
     * generatedComponent.
     */
    public GeneratedComponentManager componentManager() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent;
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read only together with a new wrapper, so getContext keeps a fixed
            // answer for this instance afterwards.
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // Set first, so that when both onAttach overloads call this method, the four fields are
        // filled only once per instance.
        this.injected = true;
        ClearClickListener injector = (ClearClickListener) generatedComponent();
        // Assumes every subclass is a BaseAnalyticsFragment; any other subclass fails here with
        // ClassCastException.
        BaseAnalyticsFragment fragment = (BaseAnalyticsFragment) this;
        ApplicationComponentData componentData = ((ApplicationComponentImpl) injector).componentData;
        fragment.appPreferences = (AppPreferences) componentData.appPreferencesProvider.get();
        fragment.profileManager = (ProfileManager) componentData.profileManagerProvider.get();
        fragment.cookieManager = (CookieManager) componentData.cookieManagerProvider.get();
        fragment.remoteConfigHolder = (RemoteConfigHolder) componentData.remoteConfigHolderProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a Hilt wrapper around the inflater's own context rather than the
        // plain activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean sameActivity;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper already bound to another activity fails this test, and checkState then throws
        // IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
