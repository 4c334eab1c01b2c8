/*
 * Gives fragments that extend it a Hilt-wrapped context and a one-time fill of the four
 * BaseAnalyticsFragment fields from the application component data. Either onAttach overload
 * builds the context wrapper once and then calls injectIfNeeded. After that, getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views resolve through the
 * fragment component. The attach check requires the fragment to stay with one activity for its
 * whole life.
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

public abstract class HiltBaseFragment extends BaseAnalyticsFragment {
    /**
     * Holds the flag read from FragmentGetContextFix when the wrapper is built; getContext
     * consults it once the base context has gone.
     */
    public boolean contextInitialized2;
    public ContextWrapper contextWrapper2;
    public boolean injected2 = false;

    private void ensureContextWrapper2() {
        if (this.contextWrapper2 == null) {
            Context context = super.getContext();
            this.contextWrapper2 = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A detached fragment gets null, unless the fix flag read at build time was true, in which
        // case the earlier wrapper is still returned.
        if (super.getContext() == null && !this.contextInitialized2) {
            return null;
        }
        ensureContextWrapper2();
        return this.contextWrapper2;
    }

    @Override
    public void injectIfNeeded() {
        if (this.injected2) {
            return;
        }
        // Set before any lookup, so a second attach never repeats the injection, even if the first
        // attempt threw part way.
        this.injected2 = true;
        // Requires the component to be an ApplicationComponentImpl and this object to be a
        // NotificationCancelFragment; otherwise the casts throw ClassCastException.
        SecondaryImageListener injector = (SecondaryImageListener) generatedComponent();
        BaseAnalyticsFragment fragment = (NotificationCancelFragment) this;
        ApplicationComponentData componentData = ((ApplicationComponentImpl) injector).componentData;
        fragment.appPreferences = (AppPreferences) componentData.appPreferencesProvider.get();
        fragment.profileManager = (ProfileManager) componentData.profileManagerProvider.get();
        fragment.cookieManager = (CookieManager) componentData.cookieManagerProvider.get();
        fragment.remoteConfigHolder = (RemoteConfigHolder) componentData.remoteConfigHolderProvider.get();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean sameActivity;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper2;
        // A wrapper from an earlier attach that belongs to another activity fails the state check;
        // a first attach, with no wrapper yet, always passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper2();
        injectIfNeeded();
    }
}
