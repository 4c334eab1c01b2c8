/*
 * Declares the data-binding base for a message list item with a days label, an avatar, a button
 * root and an activated label. text, premium and avatarUrl are inputs that a subclass reads when
 * it rebinds; no setters are declared here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

public abstract class MessageItemBase extends ViewDataBinding {
    public final AppCompatTextView daysView;
    public final ConstraintLayout buttonRoot;
    public final MessagesCircleImageView avatarView;
    public final AppCompatTextView activatedView;
    public String text;
    public Boolean premium;
    public String avatarUrl;
    public final static int NO_FLAGS =  0;

    public MessageItemBase(View root, AppCompatTextView daysView, MessagesCircleImageView av, ConstraintLayout br, AppCompatTextView ag) {
        // No DataBindingComponent is used and no observable fields are tracked.
        super(null, root, 0);
        this.daysView = daysView;
        this.avatarView = av;
        this.buttonRoot = br;
        this.activatedView = ag;
    }

}
