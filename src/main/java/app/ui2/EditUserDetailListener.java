/*
 * Holds the edit-user-detail fragment as a PhotoListener2, and declares no methods of its own.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment;

import app.chat.messages.PhotoListener2;

public final class EditUserDetailListener implements PhotoListener2 {
    public final EditUserDetailFragment fragment;

    public EditUserDetailListener(EditUserDetailFragment fragment) {
        this.fragment = fragment;
    }

}
