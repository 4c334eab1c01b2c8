package datastore.preferences

import java.util.Collections

/**
 * Returns a modifiable copy of these preferences after running [block] on the copy.
 *
 * @param [block] modifications to perform on the new, mutable [Preferences] copy.
 */
suspend fun Preferences.copyPreferences(block: suspend (MutablePreferences) -> Unit): MutablePreferences {
    // Throws ClassCastException unless the receiver is a MutablePreferences.
    val preferencesMap = Collections.unmodifiableMap((this as MutablePreferences).preferencesMap)
    // The copy starts with the flag cleared so block can change it; toMutableMap copies, so the
    // source map is left unchanged.
    val newPreferences = MutablePreferences(preferencesMap.toMutableMap(), initiallyMutable = false)
    return newPreferences.apply { block(this) }
}
