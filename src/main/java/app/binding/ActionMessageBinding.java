/*
 * Holds the three views of a layout with two buttons and a subtitle text under a ConstraintLayout
 * root; bind looks each one up by id, and the getters return the same fields under other names.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ActionMessageBinding {
    public final AppCompatButton firstButton;

    public final AppCompatTextView messageText;

    public final AppCompatButton secondButton;

    public final ConstraintLayout rootLayout;

    public ActionMessageBinding(ConstraintLayout rootLayout, AppCompatButton firstButton,
                                       AppCompatTextView messageText, AppCompatButton secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.messageText = messageText;
        this.secondButton = secondButton;
    }

    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the button that bind looked up as R.id.selfie_not_now_button; getSelfieTakeButton
     * likewise returns the one from R.id.selfie_take_button.
     */
    public AppCompatButton getSelfieNotNowButton() {
        return firstButton;
    }

    public AppCompatTextView getSelfiePhotoSubtitle() {
        return messageText;
    }

    public AppCompatButton getSelfieTakeButton() {
        return secondButton;
    }

    /** Looks up the views of R.layout.fragment_selfie_explain. */
    public static ActionMessageBinding bind(View root) {
        AppCompatButton v0 = required(root, R.id.selfie_not_now_button);
        AppCompatTextView v1 = required(root, R.id.selfie_photo_subtitle);
        AppCompatButton v2 = required(root, R.id.selfie_take_button);
        // The passed view itself is cast, so bind throws ClassCastException when the layout's top
        // view is not a ConstraintLayout.
        return new ActionMessageBinding((ConstraintLayout) root, v0, v1, v2);
    }
}
