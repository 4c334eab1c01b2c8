/*
 * Holds the views of a panel with one button and one text view inside a ConstraintLayout root.
 * bind finds both children by id through required and wraps them with the root. The two getters
 * return the same objects as the public fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ButtonTextPanelBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final AppCompatTextView textView;

    public ButtonTextPanelBinding(ConstraintLayout cl, AppCompatButton v, AppCompatTextView tv) {
        this.root = cl;
        this.button = v;
        this.textView = tv;
    }

    public View getRoot() {
        return this.root;
    }

    public AppCompatButton getContinueButton() {
        return button;
    }

    public AppCompatTextView getTitleVerified() {
        return textView;
    }

    /** Looks up the views of R.layout.dialog_verified. */
    public static ButtonTextPanelBinding bind(View root) {
        AppCompatButton v0 = required(root, R.id.continue_button);
        AppCompatTextView v1 = required(root, R.id.title_verified);
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ButtonTextPanelBinding((ConstraintLayout) root, v0, v1);
    }
}
