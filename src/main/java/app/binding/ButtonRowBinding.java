/*
 * Holds a RelativeLayout root and two buttons; with no lookup method of its own, the caller must
 * find both buttons and pass them to the constructor, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonRowBinding {

    public final RelativeLayout root;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;

    public ButtonRowBinding(RelativeLayout root, AppCompatButton firstButton,
                                    AppCompatButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public View getRoot() {
        return root;
    }

}
