/*
 * Holds the add-more-photos fragment as a PhotoListener, and declares no methods of its own.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment;

import app.chat.messages.PhotoListener;

public final class AddMorePhotosHolder implements PhotoListener {
    public final AddMorePhotosFragment fragment;

    public AddMorePhotosHolder(AddMorePhotosFragment fragment) {
        this.fragment = fragment;
    }
}
