/*
 * Holds a ConstraintLayout root and two text views; bind finds them by id, and the getters return
 * them under the ids' names, getCloseTextView giving messageView and getSettingsTextView giving
 * timeView.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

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

    public AppCompatTextView getCloseTextView() {
        return messageView;
    }

    public AppCompatTextView getSettingsTextView() {
        return timeView;
    }

    /** Looks up the views of R.layout.dialog_location_resolution. */
    public static ReceivedMessageBinding bind(View root) {
        AppCompatTextView v0 = required(root, R.id.close_text_view);
        AppCompatTextView v1 = required(root, R.id.settings_text_view);
        // The passed view itself is cast to be the root, so bind throws ClassCastException when it
        // is not a ConstraintLayout.
        return new ReceivedMessageBinding((ConstraintLayout) root, v0, v1);
    }
}
