/*
 * Copies sign-in field edits into the fragment's view model: mode 0 forwards each change as the
 * email, and any other mode forwards it as the password. Only onTextChanged acts; the other two
 * callbacks just check that their text argument is non-null.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalor.social.app.valrolix.fragments.SignInFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignInTextWatcher implements TextWatcher {
    /**
     * 0 routes text to setEmail; every other value routes it to setPassword.
     */
    public final int $explicit;
    public final SignInFragment $listener;

    public SignInTextWatcher(SignInFragment signinfragment, int i) {
        $explicit = i;
        $listener = signinfragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch ($explicit) {
            default:
                Intrinsics.checkNotNullParameter(editable, "s");
                break;

            case 0:
                Intrinsics.checkNotNullParameter(editable, "s");
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        switch ($explicit) {
            default:
                Intrinsics.checkNotNullParameter(charsequence, "s");
                break;

            case 0:
                Intrinsics.checkNotNullParameter(charsequence, "s");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        int l = $explicit;
        SignInFragment signinfragment = $listener;
        switch (l) {
            // Returns right after setting the password, so it never reaches the email setter
            // below.
            default:
                Intrinsics.checkNotNullParameter(charsequence, "s");
                signinfragment.getViewModel().setPassword(charsequence.toString());
                return;

            case 0:
                Intrinsics.checkNotNullParameter(charsequence, "s");
                // Breaks out of the switch to the shared setEmail call after it.
                break;
        }
        // Stores the whole current text as a String on each change, not just the edited part.
        signinfragment.getViewModel().setEmail(charsequence.toString());
    }
}
