/*
 * Forwards checkbox changes on the blur-photos screen to the fragment's view model. Action id 0
 * sets the first checkbox and any other id sets the second. Both then ask the fragment to
 * recompute whether submit is enabled.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles OnCheckedChangeListener callback methods in {@link BlurPhotosFragment}
 * for its corresponding R.id
 */
public final class BlurPhotosCheckListener implements CompoundButton.OnCheckedChangeListener {
   // region overrides
   @Override
   public final void onCheckedChanged(
      final CompoundButton button,
      final boolean isChecked
   ) {
      if (actionId == 0) {
         int initialFlag = BlurPhotosFragment.INITIAL_FLAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // The new value is stored before updateSubmitEnabled runs, so the recomputation happens
         // after the change.
         fragment.getBlurViewModel().setFirstCheckbox(isChecked);
         fragment.updateSubmitEnabled();
      } else {
         int initialFlag = BlurPhotosFragment.INITIAL_FLAG;
         Intrinsics.checkNotNullParameter(this.fragment, "this$0");
         this.fragment.getBlurViewModel().setSecondCheckbox(isChecked);
         this.fragment.updateSubmitEnabled();
      }
   }
   // endregion overrides

   // region fields
   public final int actionId;
   public final BlurPhotosFragment fragment;
   // endregion fields

   public BlurPhotosCheckListener(
      final BlurPhotosFragment fragment,
      final int actionId
   ) {
      this.actionId = actionId;
      this.fragment = fragment;
   }
}
