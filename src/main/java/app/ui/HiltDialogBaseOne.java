/*
 * Sets up dependency injection for a PhotoGalleryChoiceDialogFragment: a lazily built per-fragment
 * component, a context wrapper tied to it, and a one-time injection step. The component manager is
 * created once and is shared by generatedComponent and componentManager. Each onAttach overload
 * calls super, builds the wrapper through initContext, then runs an injection block guarded by the
 * injected flag. getContext and onGetLayoutInflater return wrapped contexts so code and views
 * reached through this dialog can use its component.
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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDialogBaseOne extends DialogFragment implements GeneratedComponentManagerHolder {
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
        // each creating a manager.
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
        // is returned as for a plain fragment.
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
     * Not final: an override must call super, or the wrapper and the injection step are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        // By the time this check runs, the super call has already passed through
        // onAttach(Activity), so the flag is normally true here.
        if (!this.injected) {
            this.injected = true;
            // The component has no members to inject into this dialog.
            OptionsComponent optionsComponent = (OptionsComponent) this.generatedComponent();
            // The casts still run: they throw ClassCastException unless this object is a
            // PhotoGalleryChoiceDialogFragment and the component is an OptionsComponent.
            PhotoGalleryChoiceDialogFragment photoGalleryChoiceDialogFragment = (PhotoGalleryChoiceDialogFragment) this;
        }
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
        // Reattaching to another activity than the wrapper's fails checkState with an
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // AndroidX's onAttach(Context) calls this overload when a host activity exists, so in one
        // attach this block runs first and the later block finds injected already true.
        if (!this.injected) {
            this.injected = true;
            // The component has no members to inject into this dialog.
            OptionsComponent optionsComponent = (OptionsComponent) this.generatedComponent();
            PhotoGalleryChoiceDialogFragment photoGalleryChoiceDialogFragment = (PhotoGalleryChoiceDialogFragment) this;
        }
    }
}
