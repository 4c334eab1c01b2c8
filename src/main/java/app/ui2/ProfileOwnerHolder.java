/*
 * Holds the chat fragment as a ChatListener and declares no methods of its own.
 */
package app.ui2;

import listeners.ChatListener;

public final class ProfileOwnerHolder implements ChatListener {
    public final ChatFragment owner;

    public ProfileOwnerHolder(ChatFragment owner) {
        this.owner = owner;
    }
}
