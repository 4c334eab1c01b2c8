package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout with title and subtitle views. getRoot returns the root as View.
 */
public final class TwoTextBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public TwoTextBinding(ConstraintLayout cl, AppCompatTextView tv, AppCompatTextView tv2) {
        this.root = cl;
        this.titleView = tv;
        this.subtitleView = tv2;
    }

    public View getRoot() {
        return this.root;
    }
}
