/*
 * Adds Hilt support to a DialogFragment: one lazily created FragmentComponentManager, a context
 * wrapper used by getContext and by layout inflation, and a Hilt-aware ViewModel factory. Each
 * onAttach overload builds the context wrapper and then calls initInjection, which runs its body
 * once thanks to the injected flag. initInjection reads AppPreferences from the singleton
 * component's preferences provider and stores it in the fragment's sharedPreferencesData, so this
 * fragment must be an AskReviewDialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponentImpl;
import app.prefs.AppPreferences;

public abstract class HiltFragmentBaseC
        extends androidx.fragment.app.DialogFragment
        implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set on the first initContext call and never replaced; getContext returns it.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Becomes true when Hilt's getContext fix is disabled, so getContext keeps returning the
     * wrapper after detach.
     */
    public boolean contextInitialized;
    /**
     * Volatile, as needed for the double-checked creation below to publish a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lock only when the manager is missing; recheck inside the lock so concurrent callers
        // create a single manager.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    /**
     * Same lazy creation as generatedComponent, returning the manager instead of its component.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder;
    }

    @Override
    public final Context getContext() {
        // No host context and no contextInitialized means not attached yet, so null is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void initInjection() {
        // injected is never cleared, so preferences are fetched once per fragment instance even
        // when both attach overloads run.
        if (!injected) {
            injected = true;
            // These casts throw ClassCastException unless the component object is both an
            // AddPhotosLambda and a FragmentComponentImpl.
            AddPhotosLambda addPhotosLambda = ((AddPhotosLambda) generatedComponent());
            ((AskReviewDialog) this).sharedPreferencesData = (AppPreferences) ((FragmentComponentImpl) addPhotosLambda).singletonComponent.preferencesProvider.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        initInjection();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must point at the same activity; a different activity
        // fails the check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        initInjection();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // Inflation through this inflater uses the Hilt context wrapper.
        return defaultInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes this fragment's ViewModel creation through Hilt's fragment factory, falling back
        // to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
