package app.prefs;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of RatherNotSayPrefs. It holds no state; code that wipes the rather-not-say file
 * locks on RatherNotSayPrefs.Companion so the wipe is serialized with other code locking it.
 */
public final class RatherNotSayPrefsCompanion
{
    /**
     * The marker only tells this constructor apart; its value is never read.
     */
    public RatherNotSayPrefsCompanion(final DefaultConstructorMarker marker) {
        super();
    }
}
