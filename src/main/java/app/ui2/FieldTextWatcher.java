/*
 * Pushes each edit of a sign-up form field into the fragment's view model and re-runs the
 * fragment's validation. One watcher is created per field, and its field code picks which view
 * model setter runs. Only onTextChanged acts; the other two callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class FieldTextWatcher implements TextWatcher {
    // Which form field this watcher updates: 0, 1, or any other value for the password
    public final int field;
    public final EmailSignUpFragment owner;

    public FieldTextWatcher(EmailSignUpFragment emailSignUpFragment, int field) {
        this.field = field;
        this.owner = emailSignUpFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EmailSignUpFragment fragment = this.owner;
        // Every branch stores the new text before calling validateForm, so the form check sees the
        // current value; for example, field 1 calls setName(s) and then validateForm.
        switch (this.field) {
            case 0:
                fragment.getViewModel().setEmail(s.toString());
                fragment.validateForm();
                return;
            case 1:
                fragment.getViewModel().setName(s.toString());
                fragment.validateForm();
                return;
            default:
                fragment.getViewModel().setPassword(s.toString());
                // The password is read back from the view model rather than taken from s, and
                // validatePassword runs before validateForm.
                fragment.validatePassword(fragment.getViewModel().getPassword(), false);
                fragment.validateForm();
                return;
        }
    }
}
