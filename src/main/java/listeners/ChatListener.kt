package listeners

/**
 * The listener a chat list row (ChatAdapter, ListenerViewHolder) hands its clicks to; the holder
 * behind it (app.ui2.ProfileOwnerHolder) keeps the chat list screen that acts on them.
 */
interface ChatListener
