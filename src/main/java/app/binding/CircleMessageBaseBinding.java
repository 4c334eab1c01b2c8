/*
 * Declares the views and bound values shared by the circle-message data binding. The constructor
 * stores four view references and passes the root to ViewDataBinding with no binding component and
 * zero observed fields. The subclass reads dateText, messageText and isRead on each rebind pass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

public abstract class CircleMessageBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int sDirtyFlagsNone = 0;

    public final AppCompatButton reviewButton;

    public final MessagesCircleImageView avatarView;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView nameView;

    /**
     * Plain fields: assigning one sets no dirty bit, so the views change only on a pass whose mask
     * already matches.
     */
    public String dateText;
    public String messageText;
    public Boolean isRead;

    public CircleMessageBaseBinding(View _root, AppCompatButton reviewButton, MessagesCircleImageView avatarView,
            ConstraintLayout rootLayout, AppCompatTextView nameView) {
        super(null, _root, 0);
        this.reviewButton = reviewButton;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

}
