/*
 * Base for activities that HiltInjectionListener casts to UserDetailActivity. The constructor
 * registers that listener with kind 0. The listener sets injected to true before fetching the
 * component, so injection runs at most once per instance. A single ActivityComponentManager is
 * created lazily under a lock and shared by generatedComponent and componentManager. ViewModels
 * come from Hilt's activity factory.
 */
package verification;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UserDetailActivityBase extends AppCompatActivity implements GeneratedComponentManager {

    // Hilt component manager
    public volatile ActivityComponentManager hiltComponentManager;

    /**
     * Guards the one-time creation of hiltComponentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Read and set by HiltInjectionListener as its once-only guard.
     */
    public boolean injected = false;

    // Constructor that enables Hilt
    public UserDetailActivityBase() {
        addOnContextAvailableListener(new HiltInjectionListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking after creation; the second stops a racing thread from
        // making another manager.
        if (hiltComponentManager == null) {
            synchronized (componentManagerLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return hiltComponentManager.generatedComponent();
    }

    /**
     * Returns the manager itself, created by the same rule as in generatedComponent.
     */
    public GeneratedComponentManager componentManager() {
        if (hiltComponentManager == null) {
            synchronized (componentManagerLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return hiltComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as Hilt's delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
