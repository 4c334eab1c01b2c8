/*
 * Declares the data-binding base for a chat row that shows a GIF message with an avatar, an icon
 * and text. The view fields are fixed at construction. photoUrl, premium, text and giphyUrl are
 * inputs the subclass reads when it rebinds, and this class declares no setters for them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;
import com.sylalor.social.app.valrolix.customviews.MessagesGiphyImageView;

public abstract class GiphyMessageBase extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final MessagesGiphyImageView giphyView;
    public final ConstraintLayout giphyRoot;
    public final MessagesCircleImageView avatarView;
    public final ConstraintLayout avatarRoot;
    public final AppCompatTextView textView;
    public String photoUrl;
    public Boolean premium;
    public String text;
    public String giphyUrl;
    public final static int NO_FLAGS =  0;

    public GiphyMessageBase(View root, AppCompatImageView iv, MessagesGiphyImageView miv, ConstraintLayout gr, MessagesCircleImageView av, ConstraintLayout ar, AppCompatTextView tv) {
        // No DataBindingComponent is used and no observable fields are tracked.
        super(null, root, 0);
        this.iconView = iv;
        this.giphyView = miv;
        this.giphyRoot = gr;
        this.avatarView = av;
        this.avatarRoot = ar;
        this.textView = tv;
    }

}
