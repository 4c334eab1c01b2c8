package datastore.preferences

/**
 * Runs [block] on these preferences and sets the [MutablePreferences.mutable] flag of its
 * result, after which the result refuses further changes.
 *
 * @param block A function that transforms the preferences.
 */
suspend fun Preferences.editPreferences(block: suspend (Preferences) -> Preferences): Preferences {
    val preferences = block(this)
    (preferences as MutablePreferences).mutable.set(true)
    return preferences
}
