/*
 * Holds preference values in a map keyed by Key and allows changes only while the mutable flag is
 * clear. copyPreferences builds one with the flag clear so its block can edit it. editPreferences
 * then sets the flag, after which set and remove fail in checkMutable with IllegalStateException.
 * Equality and hash code depend on the map alone.
 */
package datastore.preferences

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [Preferences] that provides mutation methods.
 */
class MutablePreferences(val preferencesMap: MutableMap<Key<*>, Any> = mutableMapOf(), initiallyMutable: Boolean = true) : Preferences() {
    // While this flag is set, every change is refused
    val mutable: AtomicBoolean = AtomicBoolean(initiallyMutable)

    override fun <T> get(key: Key<T>): T? = preferencesMap[key] as T

    fun checkMutable() {
        check(!mutable.get()) { "Do mutate preferences once returned to DataStore." }
    }

    fun <T> set(key: Key<T>, value: T) {
        checkMutable()
        // A null value removes the key. A Set is stored as an unmodifiable copy, so later changes
        // to the caller's set do not reach the stored value.
        if (value == null) {
            remove(key)
        } else if (value is Set<*>) {
            preferencesMap[key] = Collections.unmodifiableSet(value.toSet()) as Any
        } else {
            preferencesMap[key] = value as Any
        }
    }

    /**
     * Removes the value of [key], if present.
     */
    fun <T> remove(key: Key<T>) {
        checkMutable()
        preferencesMap.remove(key)
    }

    override fun equals(other: Any?): Boolean = other is MutablePreferences && preferencesMap == other.preferencesMap

    override fun hashCode(): Int = preferencesMap.hashCode()

    override fun toString(): String =
        preferencesMap.entries.joinToString(separator = ",\n", prefix = "{\n", postfix = "\n}") { "  ${it.key.name} = ${it.value}" }
}
