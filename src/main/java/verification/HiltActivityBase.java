/*
 * Activity base that lazily creates one Hilt ActivityComponentManager per instance and exposes it,
 * or the component it builds, through GeneratedComponentManager. The constructor registers an l_2
 * made from this activity and 29 as a context-available listener. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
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
public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a manager published by one thread is seen fully built by the others in the
     * double-checked lock below.
     */
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; it is public so code outside this class can mark injection as done.
     */
    public boolean injected = false;

    // Constructor that enables Hilt
    public HiltActivityBase() {
        addOnContextAvailableListener(new l_2(this, 29));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one.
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
     * Uses the same lazy creation as generatedComponent, so both return results from one manager
     * instance.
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
        // Wraps the superclass factory instead of replacing it, so it stays available as the
        // fallback passed to Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
