/*
 * Dispatches clicks on the allow-notification screen using the action id fixed when the listener
 * is built. Id 0 asks for notification permission or moves on, id 1 opens the app's system
 * settings page, and any other id calls onSkipDenied. Each branch first checks that the fragment
 * reference is non-null, then returns.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment;

/**
 * Handles OnClickListener callback methods in {@link AllowNotificationFragment}
 * for its corresponding R.id
 */
public final class AllowNotificationClickListener implements View.OnClickListener {
   // region overrides
   @Override
   public final void onClick(
      final View view
   ) {
      switch (actionId) {
         case 0: {
            {
               int initialFlag = AllowNotificationFragment.INITIAL_FLAG;
               // Throws at once if the fragment is null, so no branch reaches a later null
               // dereference.
               Intrinsics.checkNotNullParameter(
                  fragment, "this$0");
               fragment.logEvent("allow_notification_clicked");
               // The notification permission needs a runtime request only from API 33. On older
               // versions the flow skips straight on. If the fragment has no activity, the click
               // does nothing.
               if (Build.VERSION.SDK_INT >= 33) {
                  FragmentActivity activity = fragment.getActivity();
                  if (activity != null) {
                     // 0 is PackageManager.PERMISSION_GRANTED. An already granted permission needs
                     // no dialog, so the flow continues through onSkip.
                     if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        fragment.onSkip();
                     } else {
                        // The request goes through the activity, so the result arrives in the
                        // activity's onRequestPermissionsResult with request code 889, not in this
                        // listener.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 889);
                     }
                  }
               } else {
                  fragment.onSkip();
               }
               return;
            }
         }
         case 1: {
            {
               int initialFlag = AllowNotificationFragment.INITIAL_FLAG;
               Intrinsics.checkNotNullParameter(
                  fragment, "this$0");
               Context cx = fragment.getContext();
               // Without a context the fragment is not attached, and nothing is opened.
               if (cx != null) {
                  // The package: URI points the system settings screen at this app's own details
                  // page, where the user can switch notifications on by hand.
                  Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                             Uri.fromParts("package", cx.getPackageName(), null));
                  fragment.startActivity(intent);
               }
               return;
            }
         }
         case 2: {
            {
               int initialFlag = AllowNotificationFragment.INITIAL_FLAG;
               Intrinsics.checkNotNullParameter(
                  fragment, "this$0");
               fragment.onSkipDenied();
               return;
            }
         }
         // Id 2, ids above 2 and negative ids all call onSkipDenied, so case 2 and default behave
         // the same.
         default: {
            {
               int initialFlag = AllowNotificationFragment.INITIAL_FLAG;
               Intrinsics.checkNotNullParameter(
                  fragment, "this$0");
               fragment.onSkipDenied();
               return;
            }
         }
      }
   }
   // endregion overrides

   // region fields
   public final int actionId;
   public final AllowNotificationFragment fragment;
   // endregion fields

   public AllowNotificationClickListener(
      final AllowNotificationFragment fragment,
      final int actionId
   ) {
      this.actionId = actionId;
      this.fragment = fragment;
   }
}
