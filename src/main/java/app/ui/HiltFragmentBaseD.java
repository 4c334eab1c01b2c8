package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Hilt base for DialogFragmentD. It wraps the fragment's context and inflater, and it builds the
 * component holder once.
 */
public abstract class HiltFragmentBaseD
        extends androidx.fragment.app.o_2
        implements me.b_2 {
    public dagger.hilt.android.internal.managers.k_2 contextWrapper;
    public boolean contextInitialized;
    /**
     * volatile so the double-checked creation below publishes a fully built holder to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        // Double-checked locking keeps creation to one holder, even when several threads call at
        // the same time.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponentHolder.c();
    }

    public me.b_2 componentManager() {
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponentHolder;
    }

    @Override
    public final Context getContext() {
        // Returns null before attach. Once contextInitialized is set, the existing wrapper is
        // returned even if the base context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // The wrapper is built once. Later calls reuse it.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = new dagger.hilt.android.internal.managers.k_2(parentContext, this);
            contextInitialized = z.d_2.u(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Both onAttach overloads can run, and the flag keeps the component lookup to one run.
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            DialogFragmentDInjector injector = (DialogFragmentDInjector) c();
            DialogFragmentD fragment = (DialogFragmentD) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.k_2 wrapper = contextWrapper;
        // Fails if the fragment is reattached to a different activity than the one its wrapper was
        // built on.
        fc.a_2.e(wrapper == null || dagger.hilt.android.internal.managers.g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            DialogFragmentDInjector injector = (DialogFragmentDInjector) c();
            DialogFragmentD fragment = (DialogFragmentD) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper, so views inflated by this fragment get the wrapped
        // context.
        return defaultInflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(defaultInflater, this));
    }

    @Override
    public final androidx.lifecycle.j1_2 getDefaultViewModelProviderFactory() {
        return d0.g_2.y(this, super.getDefaultViewModelProviderFactory());
    }
}
