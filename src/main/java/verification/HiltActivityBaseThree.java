/*
 * Activity base that lazily creates one Hilt ActivityComponentManager per instance and exposes it,
 * or its component, through GeneratedComponentManager. The constructor registers an l_2 made from
 * this activity and 3 as a context-available listener. ViewModels come from Hilt's activity
 * factory. Subclasses must implement initializeViews. Unlike the sibling bases, this class has no
 * injected field.
 */
package verification;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt-compatible Activity base class
public abstract class HiltActivityBaseThree extends AppCompatActivity implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked lock below publishes the manager fully built.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  public HiltActivityBaseThree() {
    super();
    addOnContextAvailableListener(new l_2(this, 3));
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once created; the inner one keeps a racing thread from making
    // a second manager.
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
   * Same lazy creation as generatedComponent, so both use one instance.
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
    // The superclass factory is passed to Hilt as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Each concrete subclass supplies this; nothing in this class calls it.
   */
  public abstract void initializeViews();
}
