package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sylalor.social.app.valrolix.fragments.ResetPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for fragments that wraps the fragment's context and inflater in a FragmentContextWrapper
 * and runs the injection step once, on first attach.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
   // region fields
   /** Lock for the lazily created component manager. */
   public final Object componentLock = new Object();
   /** Component manager, or {@code null} if it has not been created yet. */
   public @Nullable volatile FragmentComponentManager cachedComponentManager;
   /** The context wrapper, or {@code null} if one has not been created yet. */
   public @Nullable ContextWrapper hiltContextWrapper;
   /** Flag computed from the parent context when the wrapper is created. */
   public boolean hasHiltParentContext;
   /** Whether the injection has been done. */
   public boolean injected = false;
   // endregion fields

   // region component manager
   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   /**
    * Returns the component manager of this fragment, creating it on first use.
    */
   public @NonNull GeneratedComponentManager<Object> componentManager() {
       // Double-checked locking. The volatile field lets the unlocked read skip the lock once the
       // manager exists. The second check inside the lock stops two threads from each creating
       // one.
       if (cachedComponentManager == null) {
         synchronized (componentLock) {
            if (cachedComponentManager == null) {
               cachedComponentManager = new FragmentComponentManager(this);
            }
         }
       }
       return cachedComponentManager;
   }
   // endregion component manager

   // region overrides
   @Override
   public final Context getContext() {
      // Before attach there is no parent context and no wrapper, so null is returned rather than a
      // wrapper around null.
      if (super.getContext() == null && !hasHiltParentContext) {
         return null;
      }
      ensureContextInitialized();
      return hiltContextWrapper;
   }

   @NonNull
   @Override
   public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
      LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater see the fragment's wrapped context instead of the
      // parent inflater's.
      return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
   }

   @Override
   public final void onAttach(@NonNull Activity activity) {
      super.onAttach(activity);
      // The condition holds on first attach, when no wrapper exists yet, or when the wrapper
      // already belongs to this same activity. A fragment re-attached to a different activity
      // fails it.
      Preconditions.checkState(
         hiltContextWrapper == null
         || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
      ensureContextInitialized();
      // The flag is set before the casts so that the other onAttach overload, if also called, does
      // not repeat them.
      if (!injected) {
          injected = true;
          // The component has nothing to inject here; only the types are checked.
          ShareTag injector = (ShareTag) generatedComponent();
          ResetPasswordFragment fragment = (ResetPasswordFragment) this;
      }
   }

   @Override
   public final void onAttach(@NonNull Context context) {
      super.onAttach(context);
      ensureContextInitialized();
      if (!injected) {
          injected = true;
          // The component has nothing to inject here; only the types are checked.
          ShareTag injector = (ShareTag) generatedComponent();
          ResetPasswordFragment fragment = (ResetPasswordFragment) this;
      }
   }
   // endregion overrides

   // region helpers
   public final void ensureContextInitialized() {
      if (hiltContextWrapper == null) {
         Context parentContext = super.getContext();
         hiltContextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
         // This is computed only once, from the parent context at the time the wrapper is created.
         hasHiltParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(parentContext);
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }
   // endregion helpers

}
