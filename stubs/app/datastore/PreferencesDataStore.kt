// Stand-in for datastore-preferences' internal singleton delegate behind preferencesDataStore(),
// under the name PreferencesDataStoreKt builds: one store, made on first read from the
// application context.
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Builds one preferences store on first read and takes the lock on every read, unlike the
 * library's delegate, which skips locking once the store exists.
 */
class PreferencesDataStore(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private var store: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        val context = thisRef.applicationContext
        store ?: PreferenceDataStoreFactory.create(corruptionHandler, produceMigrations(context), scope) {
            context.preferencesDataStoreFile(name)
        }.also { store = it }
    }
}
