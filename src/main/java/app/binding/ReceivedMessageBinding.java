package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root, message and time views, with no status icon. getRoot returns the root passed in.
 */
public final class ReceivedMessageBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView messageView;

    public final AppCompatTextView timeView;

    public ReceivedMessageBinding(ConstraintLayout rootLayout, AppCompatTextView messageView,
                                  AppCompatTextView timeView) {
        this.rootLayout = rootLayout;
        this.messageView = messageView;
        this.timeView = timeView;
    }

    public View getRoot() {
        return rootLayout;
    }

}
