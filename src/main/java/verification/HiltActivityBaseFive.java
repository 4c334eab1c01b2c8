/*
 * Activity base that lazily creates one Hilt ActivityComponentManager per instance and exposes it,
 * or its component, through GeneratedComponentManager. The constructor registers an l_2 made from
 * this activity and 5 as a context-available listener. getDefaultViewModelProviderFactory hands
 * the superclass factory to Hilt's activity factory.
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
public abstract class HiltActivityBaseFive extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock below never sees a partly built manager from another
     * thread.
     */
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false; it is public so code outside this class can set it.
     */
    public boolean injected = false;

    // Constructor that enables Hilt
    public HiltActivityBaseFive() {
        addOnContextAvailableListener(new l_2(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, keeps a racing thread from creating another one.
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
     * Creates the manager by the same rule as generatedComponent, so both methods work on one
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
        // Passes the superclass factory to Hilt as the delegate instead of discarding it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
