/*
 * Abstract data-binding base for a GIF message bubble: it keeps six views that a subclass finds in
 * the layout, plus four plain value fields that GiphyMessageBindingImpl's executeBindings copies
 * onto those views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.MessagesGiphyImageView;

public abstract class GiphyMessageBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ConstraintLayout bubbleLayout;


    public final AppCompatImageView shadowView;
    public final MessagesGiphyImageView giphyView;
    public final ConstraintLayout giphyRootLayout;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView timeView;


    public GiphyMessageBinding2(View root,
                                         AppCompatImageView shadowView, MessagesGiphyImageView giphyView, ConstraintLayout giphyRootLayout,ConstraintLayout bubbleLayout,AppCompatImageView statusIcon,AppCompatTextView timeView) {
        // Passes no binding component and 0 observed fields, so the base class watches no
        // observable objects and views change only on passes the subclass requests.
        super(null, root, 0);

        this.shadowView = shadowView;
        this.giphyView = giphyView;
        this.giphyRootLayout = giphyRootLayout;

        this.bubbleLayout = bubbleLayout;
        this.statusIcon = statusIcon;
        this.timeView = timeView;
    }


    /**
     * Writing these fields sets no dirty bit by itself; a new value reaches the views only on a
     * pass whose flags cover it.
     */
    public String gifUrl;

    public boolean isSent;
    public boolean isSeen;

    public String timeValue;

}
