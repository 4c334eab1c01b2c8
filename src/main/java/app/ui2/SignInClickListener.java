/*
 * Handles the two sign-in buttons. Action id 0 logs login_clicked and asks the view model to sign
 * in. Any other id logs forgot_password_clicked and opens ResetPasswordActivity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.sylalor.social.app.valrolix.activities.ResetPasswordActivity;
import com.sylalor.social.app.valrolix.fragments.SignInFragment;
import com.sylalor.social.app.valrolix.viewmodels.SignInViewModel;

/**
 * Handles OnClickListener callback methods in {@link SignInFragment}
 * for its corresponding R.id
 */
public final class SignInClickListener implements View.OnClickListener
{
   // region overrides
   @Override
   public final void onClick(
      final View view
   ) {
      if (actionId == 0) {
         int initialValue = SignInFragment.INITIAL_VALUE;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.logEvent("login_clicked");
         // signIn takes no arguments, so the credentials must already be in the view model when
         // the button is clicked.
         fragment.getViewModel().signIn();
      } else {
         int initialValue = SignInFragment.INITIAL_VALUE;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
            this.fragment,
            "this$0");
         this.fragment.logEvent("forgot_password_clicked");
         // Unlike the login branch, this navigation is started by the fragment directly, with no
         // view model involved.
         this.fragment.startActivity(
            new Intent(
               this.fragment.getContext(),
               ResetPasswordActivity.class));
      }
   }
   // endregion overrides

   // region fields
   public final int actionId;
   public final SignInFragment fragment;
   // endregion fields

   public SignInClickListener(
      final SignInFragment fragment,
      final int actionId
   ) {
      this.actionId = actionId;
      this.fragment = fragment;
   }
}
