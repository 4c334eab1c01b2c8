/*
 * Declares the four views and four bound values of the text-message status binding. The
 * constructor stores the views and hands the root to ViewDataBinding with no binding component and
 * no observed fields. MessageStatusBinding reads timeText, statusText, isSent and isOutgoing on
 * each rebind pass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MessageTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int sDirtyFlagsNone = 0;

    public final AppCompatTextView statusView;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView timeView;

    public String timeText;
    public String statusText;
    public boolean isSent;
    public boolean isOutgoing;

    public MessageTextBaseBinding(View _root, AppCompatTextView statusView, ConstraintLayout rootLayout,
            AppCompatImageView statusIcon, AppCompatTextView timeView) {
        super(null, _root, 0);
        this.statusView = statusView;
        this.rootLayout = rootLayout;
        this.statusIcon = statusIcon;
        this.timeView = timeView;
    }

}
