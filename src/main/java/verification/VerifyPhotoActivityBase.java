/*
 * Base for activities that HiltInjectionListener casts to VerifyPhotoActivity. The constructor
 * registers that listener with kind 3, handled by the listener's default branch. That branch
 * creates the component but assigns no fields. A single ActivityComponentManager is created lazily
 * under a lock and shared by both accessors.
 */
package verification;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt-compatible Activity base class
public abstract class VerifyPhotoActivityBase extends AppCompatActivity implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked lock below never exposes a partly built manager.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set to true by the listener before injecting, so injection runs at most once.
   */
  public boolean injected = false;

  // Constructor that enables Hilt
  public VerifyPhotoActivityBase() {
    addOnContextAvailableListener(new HiltInjectionListener(this, 3));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips synchronisation after creation; the locked recheck stops two
    // threads both creating a manager.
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
   * Shares generatedComponent's lazy creation, so both use one manager.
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
    // Hilt's factory wraps the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
