package model

/** Where the conversation list stands for the home screen's chat tab. */
enum class ChatState {
    /** Not loaded yet (chat not signed in, or the first load still running). */
    LOADING,

    /** Loaded: its unread count is the chat tab's badge. */
    LOADED,
}
