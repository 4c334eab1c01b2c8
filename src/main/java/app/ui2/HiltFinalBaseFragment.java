/*
 * Gives a fragment final Hilt wiring: a lazily built context wrapper, wrapped layout inflaters and
 * one-time injection of four objects into the inherited BaseAnalyticsFragment fields. Both
 * onAttach overloads build the wrapper first and inject second, so the component is reached only
 * once the fragment has a context. Because every override is final, subclasses cannot reorder
 * attaching or skip injection.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.prefs.AppPreferences;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFinalBaseFragment extends BaseAnalyticsFragment {
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context is null.
     */
    public boolean contextInitialized3;
    public boolean injected52 = false;
    public ContextWrapper contextWrapper3;

    /**
     * Only the first call builds a wrapper; later calls keep it even if the base context has since
     * changed.
     */
    private void ensureContextWrapper3() {
        if (this.contextWrapper3 == null) {
            Context context = super.getContext();
            this.contextWrapper3 = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInitialized3) {
            return null;
        }
        ensureContextWrapper3();
        return this.contextWrapper3;
    }

    @Override
    public final void injectIfNeeded() {
        if (this.injected52) {
            return;
        }
        this.injected52 = true;
        ComponentMarker injector = (ComponentMarker) generatedComponent();
        // This cast ties injection to EmailSignUpFragment instances; the four providers are then
        // read in the order shown and stored on that object.
        BaseAnalyticsFragment fragment = (EmailSignUpFragment) this;
        ApplicationComponentData componentData = ((ApplicationComponentImpl) injector).componentData;
        fragment.appPreferences = (AppPreferences) componentData.appPreferencesProvider.get();
        fragment.profileManager = (ProfileManager) componentData.profileManagerProvider.get();
        fragment.cookieManager = (CookieManager) componentData.cookieManagerProvider.get();
        fragment.remoteConfigHolder = (RemoteConfigHolder) componentData.remoteConfigHolderProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper3();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned against a wrapper of itself, so views inflated by this fragment
        // see the Hilt fragment context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper3;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching; a different activity throws IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper3();
        injectIfNeeded();
    }
}
