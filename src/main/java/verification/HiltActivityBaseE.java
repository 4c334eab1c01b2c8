package verification;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily creates one ActivityComponentManager per activity instance and routes the default
 * ViewModel factory through a helper.
 */
public abstract class HiltActivityBaseE extends AppCompatActivity
        implements GeneratedComponentManager {

    /**
     * Volatile is required by the double-checked locking below; without it another thread could
     * see the reference before the manager is fully built.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityBaseE() {
        // Register a callback that runs when the Activity's context is ready.
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 11));
    }

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking.
        // The outer check improves performance after initialization is complete.
        if (componentHolder == null) {
            // The inner check avoids duplicate initializations if multiple threads attempt
            // to initialize the ComponentHolder concurrently.
            synchronized (componentLock) {
                // Both accessors share this field and lock, so whichever runs first creates the
                // single manager the other reuses.
                if (componentHolder == null)
                    componentHolder = new ActivityComponentManager((Activity) this);

            }
        }
        // Never null here, because nothing in this class clears the field once it is set.
        return componentHolder.generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public GeneratedComponentManager componentManager() {
        // Double-checked locking.
        // The outer check improves performance after initialization is complete.
        if (componentHolder == null) {
            // The inner check avoids duplicate initializations if multiple threads attempt
            // to initialize the ComponentHolder concurrently.
            synchronized (componentLock) {
                if (componentHolder == null)
                    componentHolder = new ActivityComponentManager((Activity) this);

            }
        }
        return componentHolder;
    }

    /**
     * Final, so subclasses cannot swap the factory; the framework default is passed to the helper
     * rather than dropped.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
