/*
 * Activity base that lazily creates one Hilt ActivityComponentManager per instance and exposes it,
 * or its component, through GeneratedComponentManager. The constructor registers an l_2 made from
 * this activity and 1 as a context-available listener. The default ViewModel factory is the
 * superclass factory wrapped by Hilt's activity factory.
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
public abstract class HiltActivityBaseOne extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock below publishes the manager to all threads fully
     * constructed.
     */
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; it is public so code outside this class can set it.
     */
    public boolean injected = false;

    // Constructor that enables Hilt
    public HiltActivityBaseOne() {
        addOnContextAvailableListener(new l_2(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation. The inner check, under the lock, keeps
        // two threads from both building a manager.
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
     * Uses the same creation rule as generatedComponent, so both methods see one manager.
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
        // Keeps the superclass factory as the delegate passed to Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
