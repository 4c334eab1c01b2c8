package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import compat.ContextFix;
import components.ComponentProvider;
import dagger.hilt.android.internal.managers.g_2;
import app.di.ApplicationComponentImpl;
import app.prefs.AppPreferences;
import util.Checks;
import viewmodel.ViewModelFactories;

/**
 * Base for TutorialLikeDialogFragment only; injectFields casts this to that class.
 */
public abstract class HiltDialogBaseSix extends DialogFragment implements ComponentProvider {
    public dagger.hilt.android.internal.managers.k_2 hiltContextWrapper;
    public boolean contextInjected;
    public volatile g_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Volatile field plus lock ensure only one manager is created per dialog, even across
        // threads.
        if (this.componentManagerCache == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new g_2(this);
                }
            }
        }
        return this.componentManagerCache.c();
    }

    public ComponentProvider componentManager() {
        if (this.componentManagerCache == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new g_2(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextInjected is set; after that, callers get
        // the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initContext();
        return this.hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Runs once per instance: an existing wrapper is never replaced.
        if (this.hiltContextWrapper == null) {
            Context context = super.getContext();
            this.hiltContextWrapper = new dagger.hilt.android.internal.managers.k_2(context, this);
            this.contextInjected = ContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first, so super.getContext() is set before the wrapper is built.
        super.onAttach(context);
        this.initContext();
        this.injectFields();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Builds a fresh wrapper per call, so inflated views use the wrapped context.
        return layoutInflater.cloneInContext((Context)new dagger.hilt.android.internal.managers.k_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.k_2 contextWrapper = this.hiltContextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, or the check fails.
        Checks.checkState(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFields();
    }

    /**
     * Sets preferences once per instance. The flag is raised before the lookup, so if the lookup
     * throws, later attaches do not retry.
     */
    public final void injectFields() {
        if (!this.injected) {
            this.injected = true;
            ((TutorialLikeDialogFragment)this).preferences = (AppPreferences)((ApplicationComponentImpl)((PreviewComponent)this.generatedComponent())).appComponent.preferencesProvider.get();
        }
    }
}
