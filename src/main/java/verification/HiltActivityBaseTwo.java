/*
 * Activity base that lazily creates one Hilt ActivityComponentManager per instance and exposes it,
 * or its component, through GeneratedComponentManager. The constructor registers an l_2 made from
 * this activity and 2 as a context-available listener. The default ViewModel factory is Hilt's
 * activity factory wrapping the superclass one.
 */
package verification;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Injectable Activity base class
public abstract class HiltActivityBaseTwo extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock below never hands out a partly constructed manager.
     */
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; it is public so code outside this class can mark injection done.
     */
    public boolean injected = false;

    // Constructor that enables Hilt
    public HiltActivityBaseTwo() {
        addOnContextAvailableListener(new l_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips synchronisation once the manager exists. The locked recheck
        // keeps two threads from both creating it.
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
     * Shares generatedComponent's lazy creation, so both return results from the same manager.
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
        // Hilt's factory keeps the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
