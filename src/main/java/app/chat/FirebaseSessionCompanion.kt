package app.chat

/**
 * What FirebaseSession's companion offers: the one cached session, tied to a user id.
 */
interface FirebaseSessionCompanion {
    fun getOrCreateSession(userId: Long): FirebaseSession
}
