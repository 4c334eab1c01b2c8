/*
 * Base for the sign-in fragment. It supplies a Hilt context wrapper and, on first attach, fills
 * the analytics base fields from the application component. The context is wrapped lazily:
 * getContext and both onAttach overloads go through ensureContextInitialized, which builds the
 * wrapper once from the real context. Both onAttach overloads then call injectIfNeeded, and the
 * injected flag limits it to one run per instance.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks.RemoteConfigHolder;
import app.di.ApplicationComponentData;
import app.di.ApplicationComponentImpl;
import app.prefs.AppPreferences;

import com.sylalor.social.app.valrolix.fragments.SignInFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class BaseHiltSignInFragment extends BaseAnalyticsFragment {
  /**
   * Built once and kept across detach. onAttach(Activity) checks that it still belongs to the
   * activity being attached.
   */
  public FragmentContextWrapper hiltContextWrapper;

  public boolean hasHiltParentContext;

  @Override
  public final Context getContext() {
    // Returns null only when there is no real context and the flag is false. When
    // isFragmentGetContextFixDisabled returned true, the cached wrapper is still returned after
    // super.getContext() becomes null.
    if ((super.getContext() == null) && !hasHiltParentContext) {
      return null;
    }
    ensureContextInitialized();
    return hiltContextWrapper;
  }

  private void ensureContextInitialized() {
    if (hiltContextWrapper == null) {
      // Read only when the wrapper is first built. super.onAttach runs before this call in both
      // overloads, so this is the attached context.
      final Context parentContext = super.getContext();
      this.hiltContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      this.hasHiltParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(parentContext);
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    final FragmentContextWrapper hiltContextWrapper = this.hiltContextWrapper;
    // True on first attach, when there is no wrapper yet, or when reattaching to the same
    // activity. A different activity makes checkState throw.
    boolean hasHiltContextWrapperSet =
        hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity;
    Preconditions.checkState(
        hasHiltContextWrapperSet,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextInitialized();
    injectIfNeeded();
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextInitialized();
    injectIfNeeded();
  }

  @Override
  public final @NonNull LayoutInflater onGetLayoutInflater(final @Nullable Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the parent inflater, so views inflated with the clone
    // get a context tied to this fragment.
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  public boolean injected = false;

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the casts, so if a cast throws, the next attach does not try again.
      injected = true;
      // These casts throw ClassCastException if the generated component is not an
      // ApplicationComponentImpl or this instance is not a SignInFragment.
      SignInFragmentInjector injector = (SignInFragmentInjector) generatedComponent();
      BaseAnalyticsFragment provider = (SignInFragment) (this);
      ApplicationComponentImpl injectorImpl = (ApplicationComponentImpl) injector;
      ApplicationComponentData applicationComponentData = injectorImpl.componentData;

      // Each provider's get() result goes into a field declared on BaseAnalyticsFragment, so all
      // four are set by the time onAttach returns.
      provider.appPreferences = (AppPreferences) (applicationComponentData.preferencesProvider.get());
      provider.profileManager = (ProfileManager) (applicationComponentData.profileManagerProvider.get());
      provider.cookieManager = (CookieManager) (applicationComponentData.cookieManagerProvider.get());
      provider.remoteConfigHolder = (RemoteConfigHolder) (applicationComponentData.remoteConfigProvider.get());
    }
  }
}
