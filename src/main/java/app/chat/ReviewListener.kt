package app.chat

/**
 * A screen's listener on the chat session (FirebaseSession.listeners): runDispatch when the
 * session changes state (signed in, or the token request or sign-in failed), so the screen picks
 * up the new state; runCleanup when the session signs out, so the screen drops its chat caches.
 */
interface ReviewListener {
    fun runDispatch()

    fun runCleanup()
}
