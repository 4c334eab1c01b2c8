/*
 * Gives a TutorialLikeDialogFragment its dependency-injection setup: a per-fragment component, a
 * context wrapper tied to it, and an AppPreferences instance. The component manager is built
 * lazily once and is shared by generatedComponent and componentManager. Each onAttach overload
 * calls super, builds the wrapper through initContext, then calls injectFields, which the injected
 * flag limits to a single run. getContext and onGetLayoutInflater return wrapped contexts so code
 * and views reached through this dialog can use its component.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.ApplicationComponentImpl;
import app.prefs.AppPreferences;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDialogBaseSix extends DialogFragment implements GeneratedComponentManagerHolder {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    /**
     * Read from the get-context fix flag; when true, getContext keeps returning the wrapper after
     * super.getContext() becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check sees a manager that another thread has fully published.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check under the lock stops two racing threads from
        // each building a manager.
        if (this.componentManagerCache == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    public FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and contextInjected is false, so null
        // comes back as for a plain fragment.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Only the first call builds the wrapper, so contextInjected reflects the context present
        // at that call.
        if (this.hiltContextWrapper == null) {
            Context context = super.getContext();
            this.hiltContextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Not final: an override must call super, or the wrapper and the preferences are never set up.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this dialog get a context linked to this fragment's component.
        return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.hiltContextWrapper;
        // Reattaching to a different activity than the wrapper's fails checkState with an
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFields();
    }

    public final void injectFields() {
        // AndroidX's onAttach(Context) also calls onAttach(Activity) when a host activity exists,
        // so one attach reaches here twice; only the first call injects.
        if (!this.injected) {
            // The flag is set first; the casts below require this object to be a
            // TutorialLikeDialogFragment, or a ClassCastException is thrown.
            this.injected = true;
            ((TutorialLikeDialogFragment)this).sharedPreferencesData = (AppPreferences)((ApplicationComponentImpl)((PreviewComponent)this.generatedComponent())).appComponent.preferencesProvider.get();
        }
    }
}
