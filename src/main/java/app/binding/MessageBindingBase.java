/*
 * Forms the data-binding base for a message row. It holds the four bound values (image URL, badge
 * flag, subtitle, title) and the four views they are written into. The subclass reads the values
 * and pushes them to the views when it executes its bindings.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

public abstract class MessageBindingBase extends androidx.databinding.ViewDataBinding {

    public java.lang.String imageUrl;
    public Boolean showBadge;
    public java.lang.String subtitle;
    public java.lang.String title;
    public static final int sDefaultFlag = 0;
    public final AppCompatTextView titleView;
    public final MessagesCircleImageView avatarView;
    public final ConstraintLayout container;
    public final AppCompatTextView subtitleView;

    public MessageBindingBase(View root, androidx.appcompat.widget.AppCompatTextView titleView, com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView avatarView, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView subtitleView) {
        // No binding component is passed, and the library base is told there are zero observed
        // local fields.
        super(null, root, 0);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.container = container;
        this.subtitleView = subtitleView;
    }
}
