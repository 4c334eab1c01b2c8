// Stand-in for datastore-preferences-core's Preferences and Preferences.Key, whose constructors are
// internal there, in the package MutablePreferences and its edit/copy functions use.
package datastore.preferences

abstract class Preferences {
    abstract operator fun <T> get(key: Key<T>): T?
}

data class Key<T>(val name: String)
