package app.prefs;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of AppPreferences. It holds no state; code that wipes the whole preference file
 * locks on AppPreferences.Companion so the wipe is serialized with other code locking it.
 */
public final class PreferencesCompanion
{
    /**
     * The marker only tells this constructor apart; its value is never read.
     */
    public PreferencesCompanion(final DefaultConstructorMarker marker) {
        super();
    }
}
