/*
 * Declares the data-binding base for a photo chat message with an icon, a photo view, an avatar, a
 * caption and the caption's layout. photoUrl, mediaItem, premium and text are inputs for a
 * subclass to read during binding; no setters are declared here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.model.GlideUrl;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;
import com.sylalor.social.app.valrolix.customviews.MessagesPhotoImageView;

public abstract class PhotoMessageBase extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final MessagesPhotoImageView photoView;
    public final MessagesCircleImageView avatarView;
    public final ConstraintLayout textLayout;
    public final AppCompatTextView captionView;
    public String photoUrl;
    /**
     * This is a GlideUrl rather than a String, so it can carry request headers along with the
     * address.
     */
    public GlideUrl mediaItem;
    public Boolean premium;
    public String text;
    public final static int NO_FLAGS =  0;

    public PhotoMessageBase(View root, AppCompatImageView iv, MessagesPhotoImageView piv, MessagesCircleImageView av, ConstraintLayout tl, AppCompatTextView tv) {
        super(null, root, 0);
        this.iconView = iv;
        this.photoView = piv;
        this.avatarView = av;
        this.textLayout = tl;
        this.captionView = tv;
    }

}
