/*
 * Abstract data-binding base for a text message bubble, keeping four views and the sent, seen,
 * time and message values that TextMessageBindingImpl copies onto them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TextMessageBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final ConstraintLayout bubbleLayout;

    public final AppCompatTextView messageView;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView timeView;


    /**
     * Parameters put messageView before bubbleLayout, unlike the field order; callers must follow
     * the parameter order.
     */
    public TextMessageBinding(View root, AppCompatTextView messageView, ConstraintLayout bubbleLayout,
                              AppCompatImageView statusIcon, AppCompatTextView timeView) {
        super(null, root, 0);

        this.bubbleLayout = bubbleLayout;
        this.messageView = messageView;
        this.statusIcon = statusIcon;
        this.timeView = timeView;
    }


    /**
     * Assigning these sets no dirty bit by itself.
     */
    public boolean isSent;
    public boolean isSeen;

    public String timeValue;
    public String messageValue;

}
