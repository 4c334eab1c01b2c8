/*
 * Wraps a ConstraintLayout root and the TabLayout inside it, both supplied ready-made; getRoot
 * returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;

    public TabsBinding(ConstraintLayout cl, TabLayout tl) {
        this.root = cl;
        this.tabLayout = tl;
    }

    public View getRoot() {
        return this.root;
    }
}
