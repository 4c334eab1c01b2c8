/*
 * Keeps a reference to the messages fragment, and the class defines no behavior of its own.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.fragments.MessagesFragment;

public final class MessagesFragmentHolder {
    public final MessagesFragment fragment;

    public MessagesFragmentHolder(MessagesFragment fragment) {
        this.fragment = fragment;
    }
}
