/*
 * Base for activities that HiltInjectionListener casts to VerificationFailedActivity. The
 * constructor registers that listener with kind 1, the only kind that assigns fields:
 * appPreferences and profileManager. A single ActivityComponentManager is created lazily under a
 * lock and shared by generatedComponent and componentManager.
 */
package verification;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt-compatible Activity base class
public abstract class VerificationFailedActivityBase extends AppCompatActivity implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked lock below publishes the manager fully built.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The listener sets this to true before injecting, so a second callback skips injection.
   */
  public boolean injected = false;

  // Constructor that enables Hilt
  public VerificationFailedActivityBase() {
    addOnContextAvailableListener(new HiltInjectionListener(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists; the inner check prevents a second
    // one being created.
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
   * Same lazy creation as generatedComponent, so both return one instance.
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
    // Hilt's factory delegates to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
