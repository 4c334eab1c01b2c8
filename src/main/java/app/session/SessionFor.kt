package app.session

import app.chat.FirebaseSession
import app.chat.FirebaseSessionCompanion
import app.ui2.BaseAnalyticsFragment

/**
 * The chat session of the signed-in user a screen belongs to: the one [sessions] keeps for the
 * user id stored in the screen's preferences.
 */
fun sessionFor(screen: BaseAnalyticsFragment, sessions: FirebaseSessionCompanion): FirebaseSession =
    sessions.getOrCreateSession(screen.appPreferences.userId)
