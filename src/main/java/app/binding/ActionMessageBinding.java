package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root, a message text and two buttons. The constructor takes root, first button, text,
 * second button, which is not the field order.
 */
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

}
