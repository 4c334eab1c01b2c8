/*
 * Holds one EditUserPropertyFragment reference, set at construction, and adds no behaviour.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment;

public final class EditUserPropertyHolder {
    public final EditUserPropertyFragment fragment;

    public EditUserPropertyHolder(EditUserPropertyFragment editUserPropertyFragment) {
        this.fragment = editUserPropertyFragment;
    }
}
